/*
 * One operator entry: id, name, image URL, provider id, digit bounds, offer and plan codes, and a
 * numeric Type.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class OperatorDataAfterDecrypt {

    private int Id;
    private String Name;
    private String ImageUrl;
    private int ProviderId;
    /**
     * Both bounds are plain ints as parsed and read 0 when absent; nothing here checks that
     * MinDigit is no greater than MaxDigit.
     */
    private int MaxDigit;
    private int MinDigit;
    private String ROfferCode;
    private String RecPlanCode;
    private int Type;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getProviderId() {
        return ProviderId;
    }

    public int getMaxDigit() {
        return MaxDigit;
    }

    public int getMinDigit() {
        return MinDigit;
    }

    public String getROfferCode() {
        return ROfferCode;
    }

    public String getRecPlanCode() {
        return RecPlanCode;
    }

    public int getType() {
        return Type;
    }
}
