/*
 * Minimal reply with lowercase status and message strings, both null when they are missing from
 * the JSON.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class OtpData {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
