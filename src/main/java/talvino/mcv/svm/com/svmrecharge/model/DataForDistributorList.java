/*
 * One row of a user list as Gson parses it: user and role ids, name, mobile and company name, and
 * a balance held as a double so fractional amounts survive parsing.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class DataForDistributorList {

    private int UserId;
    private int RoleId;
    private String Name;
    private String Mobile;
    private String CompanyName;
    private double Balance;

    public int getUserId() {
        return UserId;
    }

    public int getRoleId() {
        return RoleId;
    }

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public double getBalance() {
        return Balance;
    }
}
