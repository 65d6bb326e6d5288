/*
 * User record that ResetPasswordActivity parses from the stored user_json: ids, contact details,
 * balance and the session Token. That screen reads UserId and Token from it to fill its request
 * body.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class LoginDataAfterDecryption {

    private int UserId;
    private int RoleId;
    private String Name;
    private String Email;
    private String Mobile;
    private String Address;
    private double Balance;
    /**
     * A null value here is sent as-is in the request body.
     */
    private String Token;

    public int getUserId() {
        return UserId;
    }

    public int getRoleId() {
        return RoleId;
    }

    public String getName() {
        return Name;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getAddress() {
        return Address;
    }

    public double getBalance() {
        return Balance;
    }

    public String getToken() {
        return Token;
    }
}
