/*
 * Reply holding only the Message text; Gson skips any other JSON keys while parsing it.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class DataForDistributorAdd {

    private String Message;

    public String getMessage() {
        return Message;
    }
}
