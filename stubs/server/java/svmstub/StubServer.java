package svmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for the app's server (its maker's API cannot be had), used by the tests and the start.
 * It answers the SOService endpoints from state seeded out of stubs/server/seed.json and kept in
 * memory while it runs. Bodies are {"Iv","Text"} encrypted as the app's CryptLib does (see Crypto);
 * retailer/HistoryApp is plain JSON. Replies are {status "1"|"0", message[, data, iv]}.
 */
public class StubServer {
    /** One endpoint: the decrypted request and the calling user (null where no login is needed). */
    interface Endpoint {
        JsonObject call(JsonObject req, JsonObject user) throws Exception;
    }

    static final String PLAIN = "retailer/HistoryApp";
    /** Each panel's endpoints answer only their own role. */
    private static final Map<String, Integer> PANEL_ROLES = Map.of("MstDistributor", 3, "Distributor", 4, "FOS", 5);
    static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] KEPT = {"transactions", "complaints", "payRequests", "dthBookings", "simBookings"};

    final JsonObject db;
    final Map<String, String> otps = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final HttpServer http;
    private int nextTxn = 1001;

    public StubServer(int port) throws IOException {
        this(port, Paths.get("stubs/server/seed.json"));
    }

    public StubServer(int port, Path seed) throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String kind : KEPT) if (!db.has(kind)) db.add(kind, new JsonArray());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        AccountApi.register(this);
        RetailApi.register(this);
    }

    public void start() {
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = args.length > 1 ? new StubServer(Integer.parseInt(args[0]), Paths.get(args[1]))
                : new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("http://127.0.0.1:" + s.port() + "/");
    }

    // ---- state the tests may look at (copies) ----

    public synchronized JsonObject user(String mobile) {
        JsonObject u = userByMobile(mobile);
        return u == null ? null : u.deepCopy();
    }

    public synchronized List<JsonObject> transactions() {
        return kept("transactions");
    }

    /** Kept records of one kind: transactions, complaints, payRequests, dthBookings or simBookings. */
    public synchronized List<JsonObject> kept(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(kind)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    /** The OTP "sent" to this mobile and not yet used, or null. */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    // ---- HTTP ----

    void on(String path, boolean needsLogin, Endpoint e) {
        endpoints.put(path, e);
        if (!needsLogin) open.add(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Endpoint e = endpoints.get(path);
        String reply;
        synchronized (this) {
            reply = e == null ? null : dispatch(path, e, body).toString();
        }
        byte[] out = (reply == null ? fail("No such endpoint: " + path).toString() : reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject dispatch(String path, Endpoint e, String body) {
        boolean plain = path.equals(PLAIN);
        JsonObject req;
        try {
            if (body.trim().isEmpty()) {
                req = new JsonObject();
            } else {
                JsonObject raw = parse(body);
                req = plain ? raw : parse(Crypto.decrypt(str(raw, "Text"), str(raw, "Iv")));
            }
        } catch (Exception x) {
            return fail("Could not read the request");
        }
        System.out.println("[svm-stub] " + path + " " + req);
        JsonObject user = null;
        if (!open.contains(path)) {
            user = userById(num(req, "userId", "UserId"));
            if (user == null || !user.has("Token") || !Objects.equals(str(req, "Token"), str(user, "Token")))
                return fail("Session expired, please log in again");
            Integer role = PANEL_ROLES.get(path.substring(0, path.indexOf('/')));
            if (role != null && num(user, "RoleId") != role)
                return fail("Not allowed for this account");
        }
        JsonObject reply;
        try {
            reply = e.call(req, user);
            if (!plain && reply.has("data")) {
                String iv = Crypto.newIv();
                reply.addProperty("data", Crypto.encrypt(reply.get("data").toString(), iv));
                reply.addProperty("iv", iv);
            }
        } catch (Exception x) {
            reply = fail("Bad request: " + x);
        }
        return reply;
    }

    // ---- helpers for the endpoint classes ----

    static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = ok(message);
        o.add("data", data);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = ok(message);
        o.addProperty("status", "0");
        return o;
    }

    /** The first of keys present with a non-null value, as a string; null if none. */
    static String str(JsonObject o, String... keys) {
        for (String k : keys)
            if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
        return null;
    }

    static String text(JsonObject o, String... keys) {
        String s = str(o, keys);
        return s == null ? "" : s.trim();
    }

    static int num(JsonObject o, String... keys) {
        try {
            return (int) Double.parseDouble(text(o, keys));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A positive amount, or null when missing or not a number. */
    static Double amount(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return d > 0 ? Math.round(d * 100) / 100.0 : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A numeric string without a needless ".0", e.g. "150" or "99.5". */
    static String money(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A date sent as yyyy-MM-dd or unpadded y-M-d (time part ignored); null if absent or unreadable. */
    static LocalDate day(String s) {
        try {
            String[] p = s.trim().split("[ T]")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** True when date lies within the request's from/to dates (each bound applies only if sent). */
    static boolean inDates(String date, JsonObject req, String fromKey, String toKey) {
        LocalDate d = day(date), from = day(text(req, fromKey)), to = day(text(req, toKey));
        return d == null || (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    /** Page number (1-based) and page size as the app sends them; size defaults to 10. */
    static JsonArray page(List<JsonObject> rows, int pageNo, int size) {
        if (size <= 0) size = 10;
        JsonArray out = new JsonArray();
        for (int i = (Math.max(pageNo, 1) - 1) * size; i < rows.size() && out.size() < size; i++) out.add(rows.get(i));
        return out;
    }

    /** A copy holding only the given keys: the fields of the app's model class for this row. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    static List<JsonObject> pick(List<JsonObject> rows, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(pick(r, keys));
        return out;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(r);
        return out;
    }

    static boolean contains(String hay, String needle) {
        return needle.isEmpty() || hay != null && hay.toLowerCase().contains(needle.toLowerCase());
    }

    JsonArray arr(String kind) {
        return db.getAsJsonArray(kind);
    }

    List<JsonObject> list(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(kind)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String kind, String key, String value) {
        for (JsonObject o : list(kind)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    JsonObject userById(int id) {
        return find("users", "UserId", String.valueOf(id));
    }

    JsonObject userByMobile(String mobile) {
        return find("users", "Mobile", mobile == null ? null : mobile.trim());
    }

    /** The user as the app sees it: everything but the password and PIN. */
    static JsonObject pub(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("Password");
        o.remove("Pin");
        return o;
    }

    /** True when other sits anywhere below boss in the chain. */
    boolean inDownline(JsonObject boss, JsonObject other) {
        for (JsonObject u = other == null ? null : userById(num(other, "ParentId")); u != null; u = userById(num(u, "ParentId")))
            if (u == boss) return true;
        return false;
    }

    static double balance(JsonObject u) {
        return u.get("Balance").getAsDouble();
    }

    int newTxnId() {
        return nextTxn++;
    }

    /** Changes the user's balance and records it as one transaction row. */
    JsonObject record(int txn, JsonObject user, String type, double credit, double debit, int operatorId, String opName,
                      String number, String remark) {
        double open = balance(user), close = Math.round((open + credit - debit) * 100) / 100.0;
        user.addProperty("Balance", close);
        JsonObject t = new JsonObject();
        t.addProperty("TxnId", txn);
        t.addProperty("UserId", num(user, "UserId"));
        t.addProperty("Type", type);
        t.addProperty("OperatorId", operatorId);
        t.addProperty("OpName", opName);
        t.addProperty("Number", number);
        t.addProperty("Amount", credit + debit);
        t.addProperty("Credit", credit);
        t.addProperty("Debit", debit);
        t.addProperty("OpBal", open);
        t.addProperty("ClBal", close);
        t.addProperty("Status", 2);
        t.addProperty("StrStatus", "SUCCESS");
        t.addProperty("OpTxnId", "OP" + txn);
        t.addProperty("Remark", remark);
        t.addProperty("Date", now());
        arr("transactions").add(t);
        return t;
    }

    /** Moves an amount between two users as one transaction id with a row for each side. */
    int move(JsonObject from, JsonObject to, double amount, String type, String remark) {
        int txn = newTxnId();
        record(txn, from, type, 0, amount, 0, type, str(to, "Mobile"), remark);
        record(txn, to, type, amount, 0, 0, type, str(from, "Mobile"), remark);
        return txn;
    }
}
