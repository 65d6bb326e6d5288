/*
 * Wraps one nested Bill object with the client name and the EMI amount; the amount stays a string,
 * and getBill returns null when the reply has no Bill key.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class DataForHomeCredit {

    private BillBean Bill;

    public BillBean getBill() {
        return Bill;
    }

    public static class BillBean {
        private String ClientName;
        private String EMIAmount;

        public String getClientName() {
            return ClientName;
        }

        public String getEMIAmount() {
            return EMIAmount;
        }
    }
}
