/*
 * One transfer entry: recipient, operator reference, operator and amount as strings, and Status as
 * an int that reads 0 when the key is absent.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class ItemData {

    private String UserTo;
    private String OperatorTxnId;
    private String Operator;
    private String Amount;
    private int Status;

    public String getUserTo() {
        return UserTo;
    }

    public String getOperatorTxnId() {
        return OperatorTxnId;
    }

    public String getOperator() {
        return Operator;
    }

    public String getAmount() {
        return Amount;
    }

    public int getStatus() {
        return Status;
    }
}
