/*
 * Bill fetch reply that nests name, account number and amount inside a Bill object; all three stay
 * strings, and getBill returns null when the reply has no Bill.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class FetchBillData {

    private BillBean Bill;

    public BillBean getBill() {
        return Bill;
    }

    public static class BillBean {
        private String Name;
        private String AccountNumber;
        private String Amount;

        public String getName() {
            return Name;
        }

        public String getAccountNumber() {
            return AccountNumber;
        }

        public String getAmount() {
            return Amount;
        }
    }
}
