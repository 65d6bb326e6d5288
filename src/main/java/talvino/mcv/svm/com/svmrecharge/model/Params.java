/*
 * Payment details: bank, reference number, payment date and amount, all strings with getters only.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class Params {

    private String Bank;
    private String RefNo;
    private String PaymentDate;
    private String Amount;

    public String getBank() {
        return Bank;
    }

    public String getRefNo() {
        return RefNo;
    }

    public String getPaymentDate() {
        return PaymentDate;
    }

    public String getAmount() {
        return Amount;
    }
}
