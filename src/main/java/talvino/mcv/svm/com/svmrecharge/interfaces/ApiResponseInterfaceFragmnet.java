package talvino.mcv.svm.com.svmrecharge.interfaces;

/**
 * Interface to get api response
 */
public interface ApiResponseInterfaceFragmnet
{
    /**
     * Same shape as ApiResponse, kept as a separate type for fragment implementers.
     */
    void getResponse(Object o, String url);
}
