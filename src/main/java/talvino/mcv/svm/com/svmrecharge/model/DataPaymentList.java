/*
 * One payment request row with the requester's name and mobile, remark, status text and creator
 * id. Params arrives as a plain string, not as the Params model object.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class DataPaymentList {

    private int Id;
    private String UserName;
    private String UserMobile;
    private String Remark;
    private String Status;
    private int CreatedBy;
    private String Params;

    public int getId() {
        return Id;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public String getRemark() {
        return Remark;
    }

    public String getStatus() {
        return Status;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public String getParams() {
        return Params;
    }
}
