/*
 * Registers the retailer-side handlers on StubServer. They read the seeded lists (operators,
 * plans, bills, packs, SIMs) and append to transactions, complaints and bookings. Recharges and
 * bookings are written through s.record and read back newest first by services and report.
 */
package svmstub;

import static svmstub.StubServer.amount;
import static svmstub.StubServer.array;
import static svmstub.StubServer.balance;
import static svmstub.StubServer.contains;
import static svmstub.StubServer.fail;
import static svmstub.StubServer.inDates;
import static svmstub.StubServer.money;
import static svmstub.StubServer.num;
import static svmstub.StubServer.ok;
import static svmstub.StubServer.page;
import static svmstub.StubServer.pick;
import static svmstub.StubServer.str;
import static svmstub.StubServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Operators, plans, bills, recharges, bookings, histories, reports, complaints and the lookup lists. */
final class RetailApi {
    private RetailApi() {
    }

    static void register(StubServer s) {
        s.on("Retailer/GetOperator", true, (r, u) -> ok("Operators", s.arr("operators")));
        s.on("Retailer/CircleList", false, (r, u) -> ok("Circles", array(pick(s.list("circles"), "Id", "Name"))));
        s.on("Retailer/Plan", false, (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.list("plans"))
                if (num(p, "OperatorId") == num(r, "OperatorId") && (num(p, "CircleId") == 0 || num(p, "CircleId") == num(r, "CircleId")))
                    rows.add(p);
            return rows.isEmpty() ? fail("No plans found for this operator")
                    : ok("Plans", array(pick(rows, "Recharge_type", "Recharge_amount", "Recharge_validity", "Recharge_long_desc")));
        });
        s.on("Retailer/ROffer", false, (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.list("roffers"))
                if (num(o, "OperatorId") == num(r, "OperatorId") && (!o.has("Circle") || text(o, "Circle").equalsIgnoreCase(text(r, "CircleId"))))
                    rows.add(o);
            return ok(rows.size() + " offers for " + text(r, "Mobile"), array(pick(rows, "Amount", "Benefit")));
        });
        s.on("Retailer/FetchBill", true, (r, u) -> {
            JsonObject b = bill(s, r);
            if (b == null) return fail("No bill found for this number");
            return ok("Bill fetched successfully", pick(b, "Name", "Mobile", "AccountNumber", "BillNumber", "DueDate", "Amount", "Balance", "Message"));
        });
        s.on("Retailer/Makerecharge", true, (r, u) -> {
            JsonObject op = s.find("operators", "Id", String.valueOf(num(r, "OperatorId")));
            String number = text(r, "RechargeNo");
            if (op == null) return fail("Unknown operator");
            if (number.isEmpty()) return fail("Enter the number to recharge");
            Double amt = amount(text(r, "Amount"));
            if (amt == null) return fail("Enter a valid amount");
            if (balance(u) < amt) return fail("Insufficient balance");
            JsonObject b = bill(s, r);
            // A payment lowers the matching seeded bill's Amount, floored at 0. A 500 bill paid
            // with 200 leaves 300; paid with 700, it leaves 0.
            if (b != null) b.addProperty("Amount", money(Math.max(0, Double.parseDouble(text(b, "Amount")) - amt)));
            int type = num(op, "Type");
            // Operator types 3, 6 and 9 are booked as Bill Payment and every other type as
            // Recharge. The kind also starts the reply, followed directly by the txn id.
            String kind = type == 3 || type == 6 || type == 9 ? "Bill Payment" : "Recharge";
            int txn = s.newTxnId();
            s.record(txn, u, kind, 0, amt, num(op, "Id"), str(op, "Name"), number, text(r, "CustName"));
            return ok(kind + " successful." + txn);
        });

        s.on("Retailer/HistoryLastTenNew", true, (r, u) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject t : services(s, u)) {
                // count falls back to 10 when it is missing, zero or negative.
                if (rows.size() >= (num(r, "count") > 0 ? num(r, "count") : 10)) break;
                JsonObject o = new JsonObject();
                o.add("TxnId", t.get("TxnId"));
                o.add("OpName", t.get("OpName"));
                o.add("CreatedDate", t.get("Date"));
                o.add("Amount", t.get("Amount"));
                o.add("RechargeNo", t.get("Number"));
                o.add("MerOperatorTxnId", t.get("OpTxnId"));
                o.add("StrStatus", t.get("StrStatus"));
                o.add("Remark", t.get("Remark"));
                rows.add(o);
            }
            return ok("Last transactions", rows);
        });
        s.on(StubServer.PLAIN, true, (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : services(s, u)) {
                if (!inDates(str(t, "Date"), r, "StartDate", "EndDate") || !contains(str(t, "Number"), text(r, "MobileNo"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("RowNum", rows.size() + 1);
                o.add("TxnId", t.get("TxnId"));
                o.add("Amount", t.get("Amount"));
                o.add("OpBal", t.get("OpBal"));
                o.add("ClBal", t.get("ClBal"));
                o.add("OpName", t.get("OpName"));
                o.add("OpTxnId", t.get("OpTxnId"));
                o.add("RechargeDate", t.get("Date"));
                o.add("RechargeNo", t.get("Number"));
                o.add("Remark", t.get("Remark"));
                o.add("Status", t.get("Status"));
                o.add("StrStatus", t.get("StrStatus"));
                rows.add(o);
            }
            return ok("Recharge history", page(rows, num(r, "PageNo"), num(r, "Count")));
        });
        for (String path : new String[]{"Retailer/History", "MstDistributor/HistorySerach", "Distributor/HistorySerach", "FOS/HistorySerach"})
            s.on(path, true, (r, u) -> report(s, r, u));

        s.on("retailer/Complaint", true, (r, u) -> {
            JsonObject t = null;
            for (JsonObject x : s.list("transactions"))
                if (text(x, "TxnId").equals(text(r, "TxnId")) && num(x, "UserId") == num(u, "UserId")) t = x;
            if (t == null) return fail("No transaction " + text(r, "TxnId") + " found");
            if (text(r, "Query").isEmpty()) return fail("Enter your query");
            JsonObject c = new JsonObject();
            c.addProperty("Id", s.arr("complaints").size() + 1);
            c.addProperty("UserId", num(u, "UserId"));
            c.add("TxnId", t.get("TxnId"));
            c.add("RechargeNo", t.get("Number"));
            c.add("OpName", t.get("OpName"));
            c.addProperty("Query", text(r, "Query"));
            c.addProperty("AdminRemark", "");
            c.addProperty("RecStatus", 2);
            c.addProperty("CreatedDate", StubServer.now());
            s.arr("complaints").add(c);
            return ok("Complaint registered successfully");
        });
        s.on("retailer/ComplaintList", true, (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.list("complaints")) if (num(c, "UserId") == num(u, "UserId")) rows.add(0, c);
            return ok("Complaints", array(pick(rows, "Id", "TxnId", "OpName", "RechargeNo", "Query", "AdminRemark", "RecStatus", "CreatedDate")));
        });

        s.on("Retailer/DTHBookingPlan", true, (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.list("dthPacks")) if (num(p, "OperatorId") == num(r, "OperatorId")) rows.add(p);
            return rows.isEmpty() ? fail("No packs for this operator") : ok("Packs", array(pick(rows, "Id", "PlanName", "Amount")));
        });
        s.on("Retailer/DTHBooking", true, (r, u) -> {
            JsonObject pack = s.find("dthPacks", "Id", String.valueOf(num(r, "PlanId")));
            if (pack == null || num(pack, "OperatorId") != num(r, "OperatorId")) return fail("Choose a pack");
            for (String k : new String[]{"Name", "Mobile", "State", "City", "PinCode", "Address"})
                if (text(r, k).isEmpty()) return fail(k + " is required");
            double amt = pack.get("Amount").getAsDouble();
            if (balance(u) < amt) return fail("Insufficient balance");
            JsonObject op = s.find("operators", "Id", text(pack, "OperatorId"));
            int txn = s.newTxnId();
            s.record(txn, u, "DTH Booking", 0, amt, num(op, "Id"), str(op, "Name"), text(r, "Mobile"), str(pack, "PlanName"));
            JsonObject b = r.deepCopy();
            b.remove("Token");
            b.addProperty("TxnId", txn);
            b.addProperty("Amount", money(amt));
            b.addProperty("CreatedDate", StubServer.now());
            s.arr("dthBookings").add(b);
            return ok("DTH booking successful." + txn);
        });
        s.on("retailer/simbookingplan", true, (r, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.list("simPlans")) if (!p.has("BookedBy")) rows.add(pick(p, "Amount", "Id", "Operator", "SimNumber"));
            return ok("SIM plans", page(rows, num(r, "startPage"), num(r, "endPage")));
        });
        s.on("retailer/simbooking", true, (r, u) -> {
            // A SIM can be booked only once. BookedBy marks the plan, which hides it from
            // simbookingplan and makes a second booking fail.
            JsonObject p = s.find("simPlans", "Id", String.valueOf(num(r, "Id")));
            if (p == null || p.has("BookedBy")) return fail("This SIM is not available");
            if (text(r, "CustomerName").isEmpty() || !text(r, "CustomerNumber").matches("\\d{10}"))
                return fail("Enter the customer's name and 10-digit number");
            p.addProperty("BookedBy", num(u, "UserId"));
            JsonObject b = p.deepCopy();
            b.addProperty("CustomerName", text(r, "CustomerName"));
            b.addProperty("CustomerNumber", text(r, "CustomerNumber"));
            b.addProperty("CreatedDate", StubServer.now());
            s.arr("simBookings").add(b);
            return ok("SIM " + str(p, "SimNumber") + " booked for " + text(r, "CustomerName"));
        });

        s.on("MoneyTransfer/GetStates", true, (r, u) -> ok("States", s.arr("states")));
        s.on("MoneyTransfer/GetCity", true, (r, u) -> {
            JsonArray cities = s.db.getAsJsonObject("cities").getAsJsonArray(text(r, "StateId"));
            return ok("Cities", cities == null ? new JsonArray() : cities);
        });
        s.on("Common/LatestNews", true, (r, u) -> ok("News", s.db.get("news")));
        s.on("Common/GetBankList", true, (r, u) -> ok("Banks", s.arr("banks")));
    }

    /** The seeded bill for the number sent (and the operator, where the bill names one). */
    private static JsonObject bill(StubServer s, JsonObject r) {
        for (JsonObject b : s.list("bills"))
            if (text(b, "RechargeNo").equals(text(r, "RechargeNo")) && (!b.has("OperatorId") || num(b, "OperatorId") == num(r, "OperatorId")))
                return b;
        return null;
    }

    /** The user's recharges, bill payments and bookings, newest first. */
    private static List<JsonObject> services(StubServer s, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.list("transactions"))
            if (num(t, "UserId") == num(u, "UserId") && num(t, "OperatorId") > 0) rows.add(0, t);
        return rows;
    }

    /** Account report / history search: every balance change of the caller, filtered and paged. */
    private static JsonObject report(StubServer s, JsonObject r, JsonObject u) {
        int operator = num(r, "operatorId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.list("transactions")) {
            if (num(t, "UserId") != num(u, "UserId") || operator > 0 && num(t, "OperatorId") != operator
                    || !inDates(str(t, "Date"), r, "startDate", "endDate") || !contains(str(t, "Number"), text(r, "mobileNo")))
                continue;
            JsonObject item = new JsonObject();
            item.add("UserTo", t.get("Number"));
            item.add("OperatorTxnId", t.get("OpTxnId"));
            item.add("Operator", t.get("OpName"));
            item.add("Status", t.get("Status"));
            item.addProperty("Amount", money(t.get("Amount").getAsDouble()));
            JsonObject o = new JsonObject();
            o.addProperty("Reference", str(t, "TxnId"));
            o.add("RechargeDate", t.get("Date"));
            o.add("OpBal", t.get("OpBal"));
            o.add("Credit", t.get("Credit"));
            o.add("Debit", t.get("Debit"));
            o.add("ItemType", t.get("Type"));
            o.addProperty("Item", item.toString());
            rows.add(0, o);
        }
        return ok("Transactions", page(rows, num(r, "startPage"), num(r, "endPage")));
    }
}
