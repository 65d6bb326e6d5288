/*
 * Holds one plan's type, amount, validity and long description as strings, read only through
 * getters; callers must parse amount or validity to compute with them.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class RechargePlanNewData {

    private String Recharge_type;
    private String Recharge_amount;
    private String Recharge_validity;
    private String Recharge_long_desc;

    public String getRecharge_type() {
        return Recharge_type;
    }

    public String getRecharge_amount() {
        return Recharge_amount;
    }

    public String getRecharge_validity() {
        return Recharge_validity;
    }

    public String getRecharge_long_desc() {
        return Recharge_long_desc;
    }
}
