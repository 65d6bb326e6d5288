package talvino.mcv.svm.com.svmrecharge.interfaces;

/**
 * Interface to get api response
 */
public interface ApiResponse
{
    /**
     * The result arrives as an untyped Object; implementers cast it, using url to tell calls
     * apart.
     */
    void getResponse(Object o,String url);
}
