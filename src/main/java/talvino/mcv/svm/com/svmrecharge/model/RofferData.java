/*
 * Holds a reply with an error flag, an exception message, an untyped status and a list of DataBean
 * entries, each pairing an amount with a benefit text; every member is a field with a plain setter
 * and getter.
 */
package talvino.mcv.svm.com.svmrecharge.model;

import java.util.List;

public class RofferData {

        /**
         * status is Object, so its type depends on what was stored; IsError defaults to false when
         * unset.
         */
        private Object status;
        private String ExcMessage;
        private boolean IsError;
        private List<DataBean> data;

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setExcMessage(String ExcMessage) {
            this.ExcMessage = ExcMessage;
        }

        public void setIsError(boolean IsError) {
            this.IsError = IsError;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public Object getStatus() {
            return status;
        }

        public String getExcMessage() {
            return ExcMessage;
        }

        public boolean isIsError() {
            return IsError;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * amount is a String, not a number, so callers must parse it before doing arithmetic.
             */
            private String amount;
            private String benefit;

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setBenefit(String benefit) {
                this.benefit = benefit;
            }

            public String getAmount() {
                return amount;
            }

            public String getBenefit() {
                return benefit;
            }
        }
    }
