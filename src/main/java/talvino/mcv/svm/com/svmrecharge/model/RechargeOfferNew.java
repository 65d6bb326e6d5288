/*
 * A pair of an offer's amount and benefit text, both strings, read only through getters.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class RechargeOfferNew {

    private String Amount;
    private String Benefit;

    public String getAmount() {
        return Amount;
    }

    public String getBenefit() {
        return Benefit;
    }
}
