/*
 * Flat bill details: customer name and mobile, account and bill numbers, due date, amount, balance
 * and a message. Every field is a string, so dates and amounts reach callers exactly as the server
 * formatted them.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class FetchBillNewData {

    private String Name;
    private String Mobile;
    private String AccountNumber;
    private String BillNumber;
    private String DueDate;
    private String Amount;
    private String Balance;
    private String Message;

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getBillNumber() {
        return BillNumber;
    }

    public String getDueDate() {
        return DueDate;
    }

    public String getAmount() {
        return Amount;
    }

    public String getBalance() {
        return Balance;
    }

    public String getMessage() {
        return Message;
    }
}
