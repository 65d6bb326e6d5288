/*
 * Holds one bank option's full name, set once through the constructor and only read afterwards.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class BankAvailiableOption {

    private String FullName;

    public BankAvailiableOption(String FullName) {
        this.FullName = FullName;
    }

    public String getFullName() {
        return FullName;
    }
}
