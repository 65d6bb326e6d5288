/*
 * Holds a user's name, email and address, read only through getters; nothing in the class assigns
 * these fields.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class ProfileData {

    private String Name;
    private String Email;
    private String Address;

    public String getName() {
        return Name;
    }

    public String getEmail() {
        return Email;
    }

    public String getAddress() {
        return Address;
    }
}
