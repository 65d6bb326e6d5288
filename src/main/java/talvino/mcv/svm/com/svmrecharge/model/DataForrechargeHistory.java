/*
 * One ledger row: an item with its type and reference, the opening balance, credit and debit as
 * doubles, and the date as text. The getters only return what Gson parsed; no balance is worked
 * out here.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class DataForrechargeHistory {

    private String Item;
    private String ItemType;
    private String Reference;
    private double OpBal;
    private double Credit;
    private double Debit;
    private String RechargeDate;

    public String getItem() {
        return Item;
    }

    public String getItemType() {
        return ItemType;
    }

    public String getReference() {
        return Reference;
    }

    public double getOpBal() {
        return OpBal;
    }

    public double getCredit() {
        return Credit;
    }

    public double getDebit() {
        return Debit;
    }

    public String getRechargeDate() {
        return RechargeDate;
    }
}
