/*
 * One complaint row as Gson parses it: the ids and the status code as ints, and the texts and the
 * created date as strings, matched to the capitalized field names. Int fields absent from the JSON
 * read as 0 and strings as null.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class ComplaintListData {

    private int Id;
    private int TxnId;
    private String OpName;
    private String RechargeNo;
    private String Query;
    private String AdminRemark;
    private int RecStatus;
    private String CreatedDate;

    public int getId() {
        return Id;
    }

    public int getTxnId() {
        return TxnId;
    }

    public String getOpName() {
        return OpName;
    }

    public String getRechargeNo() {
        return RechargeNo;
    }

    public String getQuery() {
        return Query;
    }

    public String getAdminRemark() {
        return AdminRemark;
    }

    public int getRecStatus() {
        return RecStatus;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }
}
