/*
 * A plan with an id, a name and an int amount; Gson fails to parse a fractional amount into this
 * int field.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class DthPlanData {

    private int Id;
    private String PlanName;
    private int Amount;

    public int getId() {
        return Id;
    }

    public String getPlanName() {
        return PlanName;
    }

    public int getAmount() {
        return Amount;
    }
}
