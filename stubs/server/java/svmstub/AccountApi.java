/*
 * Registers login, profile, downline, transfer and payment-request handlers on the StubServer.
 * Each handler reads the request body r and, on routes registered with true, a user object u. It
 * answers through ok or fail. Every balance change goes through s.move, and every cross-user
 * action is first checked with s.inDownline.
 */
package svmstub;

import static svmstub.StubServer.amount;
import static svmstub.StubServer.balance;
import static svmstub.StubServer.contains;
import static svmstub.StubServer.fail;
import static svmstub.StubServer.inDates;
import static svmstub.StubServer.money;
import static svmstub.StubServer.num;
import static svmstub.StubServer.ok;
import static svmstub.StubServer.page;
import static svmstub.StubServer.pick;
import static svmstub.StubServer.pub;
import static svmstub.StubServer.str;
import static svmstub.StubServer.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Login, the user's own account, the downline (lists, new users, transfers, withdrawals) and payment requests. */
final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer s) {
        s.on("user/sendotp", false, (r, u) -> {
            JsonObject user = s.userByMobile(str(r, "username"));
            if (user == null || !text(r, "password").equals(str(user, "Password")))
                return fail("Invalid mobile number or password");
            // Six-digit OTP: 100000 plus 0..899999 gives 100000..999999. Only the latest OTP per
            // mobile is kept, and VerifyOTP removes it after one match, so a second try with the
            // same OTP fails.
            String otp = String.valueOf(100000 + StubServer.RANDOM.nextInt(900000));
            s.otps.put(str(user, "Mobile"), otp);
            sms(user, "your login OTP is " + otp);
            return ok("OTP sent to your registered mobile number");
        });
        s.on("user/VerifyOTP", false, (r, u) -> {
            String mobile = text(r, "UserName");
            String otp = s.otps.get(mobile);
            if (otp == null || !otp.equals(text(r, "OTP"))) return fail("Invalid OTP");
            s.otps.remove(mobile);
            JsonObject user = s.userByMobile(mobile);
            // The token is two fresh iv strings, 32 hex characters in all, and is replaced on
            // every verified login.
            user.addProperty("Token", Crypto.newIv() + Crypto.newIv());
            return ok("Login successful", pub(user));
        });
        s.on("user/ForgotPassword", false, (r, u) -> {
            JsonObject user = s.userByMobile(str(r, "Mobile"));
            if (user == null || !text(r, "Email").equalsIgnoreCase(str(user, "Email")))
                return fail("Mobile number and email do not match");
            user.addProperty("Password", newSecret(8));
            sms(user, "your new password is " + str(user, "Password"));
            return ok("A new password has been sent to your mobile number");
        });
        s.on("Common/GetUser", true, (r, u) -> ok("User details", pub(u)));
        s.on("Common/GetProfile", true, (r, u) -> ok("Profile details", pick(u, "Name", "Email", "Address")));
        s.on("Common/UpdateProfile", true, (r, u) -> {
            if (text(r, "name").isEmpty() || text(r, "email").isEmpty() || text(r, "address").isEmpty())
                return fail("Name, email and address are required");
            u.addProperty("Name", text(r, "name"));
            u.addProperty("Email", text(r, "email"));
            u.addProperty("Address", text(r, "address"));
            return ok("Profile updated successfully");
        });
        s.on("Common/resetpin", true, (r, u) ->
                change(u, "Pin", "PIN", text(r, "oldpin"), text(r, "pin"), text(r, "confirmpin")));
        s.on("Common/resetPassword", true, (r, u) ->
                change(u, "Password", "Password", text(r, "oldpassword"), text(r, "password"), text(r, "confirmpassword")));
        s.on("Common/ChainPasswordReset", true, (r, u) -> {
            JsonObject target = s.userByMobile(str(r, "Mobile"));
            if (!s.inDownline(u, target)) return fail("This mobile number is not in your downline");
            if (text(r, "Password").isEmpty()) return fail("Enter the new password");
            target.addProperty("Password", text(r, "Password"));
            return ok("Password of " + str(target, "Name") + " has been reset");
        });

        s.on("MstDistributor/GetDistributor", true, (r, u) -> downline(s, r, u, 4));
        s.on("MstDistributor/GetRetailer", true, (r, u) -> downline(s, r, u, 6));
        s.on("Distributor/GetRetailer", true, (r, u) -> downline(s, r, u, 6));
        s.on("Distributor/GetFOS", true, (r, u) -> downline(s, r, u, 5));
        s.on("FOS/GetRetailer", true, (r, u) -> downline(s, r, u, 6));

        s.on("MstDistributor/AddDistributor", true, (r, u) -> add(s, r, u, 4));
        s.on("MstDistributor/AddRetailer", true, (r, u) -> add(s, r, u, 6));
        s.on("Distributor/AddRetailer", true, (r, u) -> add(s, r, u, 6));
        s.on("Distributor/AddFOS", true, (r, u) -> add(s, r, u, 5));
        s.on("FOS/AddRetailer", true, (r, u) -> add(s, r, u, 6));

        for (String path : new String[]{"MstDistributor/Recharge", "Distributor/Recharge", "FOS/RechargeRetailer"})
            s.on(path, true, (r, u) -> {
                JsonObject to = s.userByMobile(str(r, "MobileNoTo"));
                if (!s.inDownline(u, to)) return fail("This mobile number is not in your downline");
                Double amt = amount(text(r, "Amount"));
                if (amt == null) return fail("Enter a valid amount");
                if (balance(u) < amt) return fail("Insufficient balance");
                return ok("Balance transferred successfully." + s.move(u, to, amt, "Balance Transfer", text(r, "Remark")));
            });
        s.on("Common/Withdraw", true, (r, u) -> {
            JsonObject from = s.userById(num(r, "UserID_From"));
            if (!s.inDownline(u, from)) return fail("This user is not in your downline");
            Double amt = amount(text(r, "Amount"));
            if (amt == null) return fail("Enter a valid amount");
            if (balance(from) < amt) return fail("Insufficient balance with " + str(from, "Name"));
            return ok("Amount withdrawn successfully." + s.move(from, u, amt, "Withdraw", text(r, "Remark")));
        });

        s.on("Common/AddPayRequest", true, (r, u) -> {
            Double amt = amount(text(r, "Amount"));
            if (amt == null) return fail("Enter a valid amount");
            JsonObject params = new JsonObject();
            params.addProperty("Amount", money(amt));
            for (String k : new String[]{"Bank", "RefNo", "PaymentDate"}) params.addProperty(k, text(r, k));
            JsonObject p = new JsonObject();
            // Ids follow the list size, so the first request gets 1, the second 2.
            p.addProperty("Id", s.arr("payRequests").size() + 1);
            p.addProperty("CreatedBy", num(u, "UserId"));
            p.addProperty("ToUserId", num(u, "ParentId"));
            p.addProperty("UserName", str(u, "Name"));
            p.addProperty("UserMobile", str(u, "Mobile"));
            p.addProperty("Remark", text(r, "Remark"));
            p.addProperty("Status", "New");
            p.addProperty("CreatedDate", StubServer.now());
            p.addProperty("Params", params.toString());
            p.addProperty("PaymentMode", text(r, "PaymentMode"));
            if (r.has("CashDeposit")) p.add("CashDeposit", r.get("CashDeposit"));
            s.arr("payRequests").add(p);
            return ok("Payment request submitted successfully");
        });
        s.on("Common/GetPayRequestList", true, (r, u) -> {
            String rtype = text(r, "rtype"), status = text(r, "status");
            // Only rtype "2" or "Received" lists requests addressed to the caller. Any other
            // value, including an empty one, lists the caller's own requests.
            boolean sent = !(rtype.equals("2") || rtype.equalsIgnoreCase("Received"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.list("payRequests"))
                if (num(p, sent ? "CreatedBy" : "ToUserId") == num(u, "UserId")
                        && (status.isEmpty() || status.equalsIgnoreCase("All") || status.equalsIgnoreCase(str(p, "Status")))
                        && inDates(str(p, "CreatedDate"), r, "startDate", "endDate"))
                    rows.add(0, p);
            rows = pick(rows, "Id", "UserName", "UserMobile", "Remark", "Status", "CreatedBy", "Params");
            return ok("Payment requests", page(rows, num(r, "startPage"), num(r, "endPage")));
        });
        s.on("Common/ProcessPayRequest", true, (r, u) -> {
            JsonObject p = s.find("payRequests", "Id", String.valueOf(num(r, "ReqId")));
            if (p == null || num(p, "ToUserId") != num(u, "UserId")) return fail("Payment request not found");
            if (!"New".equals(str(p, "Status"))) return fail("This request is already " + str(p, "Status"));
            p.addProperty("Message", text(r, "Message"));
            if ("Rejected".equalsIgnoreCase(text(r, "Status"))) {
                p.addProperty("Status", "Rejected");
                return ok("Payment request rejected");
            }
            if (!"Accepted".equalsIgnoreCase(text(r, "Status"))) return fail("Unknown action");
            Double amt = amount(text(r, "Amount"));
            if (amt == null) return fail("Enter a valid amount");
            if (balance(u) < amt) return fail("Insufficient balance");
            s.move(u, s.userById(num(p, "CreatedBy")), amt, "Payment Request", text(r, "Message"));
            p.addProperty("Status", "Accepted");
            return ok("Payment request accepted");
        });
    }

    private static JsonObject change(JsonObject u, String field, String label, String old, String value, String confirm) {
        if (!old.equals(str(u, field))) return fail("Old " + label + " is wrong");
        if (value.isEmpty() || !value.equals(confirm)) return fail("New " + label + " and confirmation do not match");
        u.addProperty(field, value);
        return ok(label + " changed successfully");
    }

    /** The caller's downline users of one role, filtered by the Mobile or Name sent, one page. */
    private static JsonObject downline(StubServer s, JsonObject r, JsonObject u, int role) {
        String mobile = text(r, "Mobile"), name = text(r, "Name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : s.list("users"))
            if (num(x, "RoleId") == role && s.inDownline(u, x) && contains(str(x, "Mobile"), mobile) && contains(str(x, "Name"), name))
                rows.add(pick(x, "UserId", "RoleId", "Name", "Mobile", "CompanyName", "Balance"));
        return ok("Users", page(rows, num(r, "startPage"), num(r, "endPage")));
    }

    private static JsonObject add(StubServer s, JsonObject r, JsonObject u, int role) {
        String name = text(r, "Name"), mobile = text(r, "Mobile");
        if (name.isEmpty() || !mobile.matches("\\d{10}")) return fail("Enter a name and a 10-digit mobile number");
        if (s.userByMobile(mobile) != null) return fail("This mobile number is already registered");
        JsonObject n = new JsonObject();
        int id = 0;
        // The new UserId is one above the highest existing id, so it stays unique even when the
        // seeded ids have gaps.
        for (JsonObject x : s.list("users")) id = Math.max(id, num(x, "UserId"));
        n.addProperty("UserId", id + 1);
        n.addProperty("RoleId", role);
        n.addProperty("ParentId", num(u, "UserId"));
        n.addProperty("Name", name);
        n.addProperty("Email", text(r, "Email"));
        n.addProperty("Mobile", mobile);
        n.addProperty("Address", text(r, "Address"));
        n.addProperty("CompanyName", text(r, "CompanyName"));
        n.addProperty("Balance", 0.0);
        for (String k : new String[]{"KitLimit", "MarginRate", "IsOnFlatMargin"}) if (r.has(k)) n.addProperty(k, text(r, k));
        n.addProperty("Password", newSecret(8));
        n.addProperty("Pin", newSecret(4));
        s.arr("users").add(n);
        sms(n, "your password is " + str(n, "Password") + " and PIN " + str(n, "Pin"));
        JsonObject d = new JsonObject();
        d.addProperty("Message", name + " added successfully");
        return ok(name + " added successfully", d);
    }

    private static String newSecret(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(StubServer.RANDOM.nextInt(10));
        return b.toString();
    }

    /** The SMS gateway stand-in: the message goes to the server's log. */
    private static void sms(JsonObject user, String text) {
        System.out.println("[svm-stub] SMS to " + str(user, "Mobile") + ": " + text);
    }
}
