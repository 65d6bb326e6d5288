package talvino.mcv.svm.com.svmrecharge.model;

public class DataForOperator {

    private String status;
    private String message;
    private String data;
    private String iv;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getIv() {
        return iv;
    }
}
