/*
 * Holds one history reply: a message and a status string plus a list of DataBean rows, where each
 * row carries the amounts, balances, identifiers and status of one transaction. All members are
 * private fields behind setters and getters that only store and return values.
 */
package talvino.mcv.svm.com.svmrecharge.model;

import java.util.List;

public class RetailerHistoryNewModelClass {

    private String message;
    private String status;
    /**
     * data is null until setData runs; getData returns that same list rather than a copy.
     */
    private List<DataBean> data;
    public void setMessage(String message) {
        this.message = message;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setData(List<DataBean> data) {
        this.data = data;
    }
    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Amount, ClBal and OpBal are doubles, so unset values read as 0.0.
         */
        private double Amount;
        private double ClBal;
        private double OpBal;
        private String OpName;
        /**
         * OpTxnId is Object, unlike the int TxnId, so it can hold null or any type; cast it only
         * after checking.
         */
        private Object OpTxnId;
        /**
         * RechargeDate is kept as raw text; no parsing or format check happens here.
         */
        private String RechargeDate;
        private String RechargeNo;
        private String Remark;
        private int RowNum;
        /**
         * Status is kept twice, as the int Status and as the text StrStatus, and nothing here
         * keeps the two in step.
         */
        private int Status;
        private String StrStatus;
        private int TxnId;

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public void setClBal(double ClBal) {
            this.ClBal = ClBal;
        }

        public void setOpBal(double OpBal) {
            this.OpBal = OpBal;
        }

        public void setOpName(String OpName) {
            this.OpName = OpName;
        }

        public void setOpTxnId(Object OpTxnId) {
            this.OpTxnId = OpTxnId;
        }

        public void setRechargeDate(String RechargeDate) {
            this.RechargeDate = RechargeDate;
        }

        public void setRechargeNo(String RechargeNo) {
            this.RechargeNo = RechargeNo;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public void setRowNum(int RowNum) {
            this.RowNum = RowNum;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setStrStatus(String StrStatus) {
            this.StrStatus = StrStatus;
        }

        public void setTxnId(int TxnId) {
            this.TxnId = TxnId;
        }

        public double getAmount() {
            return Amount;
        }

        public double getClBal() {
            return ClBal;
        }

        public double getOpBal() {
            return OpBal;
        }

        public String getOpName() {
            return OpName;
        }

        public Object getOpTxnId() {
            return OpTxnId;
        }

        public String getRechargeDate() {
            return RechargeDate;
        }

        public String getRechargeNo() {
            return RechargeNo;
        }

        public String getRemark() {
            return Remark;
        }

        public int getRowNum() {
            return RowNum;
        }

        public int getStatus() {
            return Status;
        }

        public String getStrStatus() {
            return StrStatus;
        }

        public int getTxnId() {
            return TxnId;
        }
    }
}
