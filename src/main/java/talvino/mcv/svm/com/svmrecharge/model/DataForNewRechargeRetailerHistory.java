/*
 * One recharge transaction row as Gson reads it: transaction id, operator name, recharged number,
 * amount as a double, status text, operator reference, remark and created date. Only Gson's field
 * mapping applies, so dates and statuses stay raw text.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class DataForNewRechargeRetailerHistory {

    private int TxnId;
    private String OpName;
    private String RechargeNo;
    private double Amount;
    private String StrStatus;
    private String MerOperatorTxnId;
    private String Remark;
    private String CreatedDate;

    public int getTxnId() {
        return TxnId;
    }

    public String getOpName() {
        return OpName;
    }

    public String getRechargeNo() {
        return RechargeNo;
    }

    public double getAmount() {
        return Amount;
    }

    public String getStrStatus() {
        return StrStatus;
    }

    public String getMerOperatorTxnId() {
        return MerOperatorTxnId;
    }

    public String getRemark() {
        return Remark;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }
}
