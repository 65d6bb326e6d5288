/*
 * Plain data holder for one RemiterModel record: scalar fields for identity, balance and limits,
 * plus a list of BeneficiariesBean entries, each a nested holder for one beneficiary's account
 * details and flags. Every member is a private field with a matching getter and setter that store
 * and return the value as given, with no validation and no copying, so fields can be filled and
 * read in any order.
 */
package talvino.mcv.svm.com.svmrecharge.model;

import java.util.List;

public class RemiterModel {

    /**
     * KYCStatus and MPin are typed Object, so any value, including null, is accepted; readers must
     * check the runtime type before casting.
     */
    private Object KYCStatus;
    private Object MPin;
    private String Mobile;
    private String Name;
    private String PanStatus;
    /**
     * The balance and the two limits are ints, so fractional amounts cannot be held here; an unset
     * value reads as 0, not null.
     */
    private int RemitterBalance;
    private int RemitterId;
    private int TransferLimitLeft;
    private int TransferLimitLeft_Year;
    private String UniqueRefNo;
    private String WalletType;
    /**
     * Beneficiaries stays null until setBeneficiaries is called; the getter hands back the same
     * list object, so changes made through it show in this model.
     */
    private List<BeneficiariesBean> Beneficiaries;

    public Object getKYCStatus() {
        return KYCStatus;
    }

    public void setKYCStatus(Object KYCStatus) {
        this.KYCStatus = KYCStatus;
    }

    public Object getMPin() {
        return MPin;
    }

    public void setMPin(Object MPin) {
        this.MPin = MPin;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPanStatus() {
        return PanStatus;
    }

    public void setPanStatus(String PanStatus) {
        this.PanStatus = PanStatus;
    }

    public int getRemitterBalance() {
        return RemitterBalance;
    }

    public void setRemitterBalance(int RemitterBalance) {
        this.RemitterBalance = RemitterBalance;
    }

    public int getRemitterId() {
        return RemitterId;
    }

    public void setRemitterId(int RemitterId) {
        this.RemitterId = RemitterId;
    }

    public int getTransferLimitLeft() {
        return TransferLimitLeft;
    }

    public void setTransferLimitLeft(int TransferLimitLeft) {
        this.TransferLimitLeft = TransferLimitLeft;
    }

    public int getTransferLimitLeft_Year() {
        return TransferLimitLeft_Year;
    }

    public void setTransferLimitLeft_Year(int TransferLimitLeft_Year) {
        this.TransferLimitLeft_Year = TransferLimitLeft_Year;
    }

    public String getUniqueRefNo() {
        return UniqueRefNo;
    }

    public void setUniqueRefNo(String UniqueRefNo) {
        this.UniqueRefNo = UniqueRefNo;
    }

    public String getWalletType() {
        return WalletType;
    }

    public void setWalletType(String WalletType) {
        this.WalletType = WalletType;
    }

    public List<BeneficiariesBean> getBeneficiaries() {
        return Beneficiaries;
    }

    public void setBeneficiaries(List<BeneficiariesBean> Beneficiaries) {
        this.Beneficiaries = Beneficiaries;
    }

    /**
     * Static nested class, so instances need no enclosing RemiterModel; a beneficiary's own Mobile
     * and Name are separate from the remitter fields with the same names.
     */
    public static class BeneficiariesBean {

        private String AccNo;
        private String BankIFSC;
        private int BeneficiaryId;
        /**
         * Both booleans default to false when never set.
         */
        private boolean IsImpsEnabled;
        private boolean IsNeftEnabled;
        private String Mobile;
        private String Name;
        private String Status;
        private String VeriStatus;

        public String getAccNo() {
            return AccNo;
        }

        public void setAccNo(String AccNo) {
            this.AccNo = AccNo;
        }

        public String getBankIFSC() {
            return BankIFSC;
        }

        public void setBankIFSC(String BankIFSC) {
            this.BankIFSC = BankIFSC;
        }

        public int getBeneficiaryId() {
            return BeneficiaryId;
        }

        public void setBeneficiaryId(int BeneficiaryId) {
            this.BeneficiaryId = BeneficiaryId;
        }

        /**
         * Getter names keep the Is prefix after is, giving isIsImpsEnabled and isIsNeftEnabled;
         * callers must use these exact names.
         */
        public boolean isIsImpsEnabled() {
            return IsImpsEnabled;
        }

        public void setIsImpsEnabled(boolean IsImpsEnabled) {
            this.IsImpsEnabled = IsImpsEnabled;
        }

        public boolean isIsNeftEnabled() {
            return IsNeftEnabled;
        }

        public void setIsNeftEnabled(boolean IsNeftEnabled) {
            this.IsNeftEnabled = IsNeftEnabled;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getVeriStatus() {
            return VeriStatus;
        }

        public void setVeriStatus(String VeriStatus) {
            this.VeriStatus = VeriStatus;
        }
    }
}
