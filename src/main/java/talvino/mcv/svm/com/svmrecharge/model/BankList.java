/*
 * Data record for one bank account entry, filled by Gson from JSON whose keys match the
 * capitalized field names; it has getters only, so any field missing from the JSON stays null.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class BankList {

    private String BankName;
    private String AccountName;
    private String AccNo;
    private String IFSC;
    private String Address;
    private String AvailableOptions;

    public String getBankName() {
        return BankName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getAccNo() {
        return AccNo;
    }

    public String getIFSC() {
        return IFSC;
    }

    public String getAddress() {
        return Address;
    }

    public String getAvailableOptions() {
        return AvailableOptions;
    }
}
