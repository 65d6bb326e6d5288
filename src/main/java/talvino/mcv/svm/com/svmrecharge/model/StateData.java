/*
 * Holds a state's full name, short name and code, fixed by the constructor; getFullName returns
 * the first constructor argument.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class StateData {

    private String FullName;
    private String StateName;
    private String StateCode;

    public StateData(String FullName, String StateName, String StateCode) {
        this.FullName = FullName;
        this.StateName = StateName;
        this.StateCode = StateCode;
    }

    public String getFullName() {
        return FullName;
    }
}
