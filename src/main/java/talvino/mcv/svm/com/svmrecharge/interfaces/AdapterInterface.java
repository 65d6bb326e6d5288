package talvino.mcv.svm.com.svmrecharge.interfaces;

/**
 * Interface to send data from adapter to activity/fragments
 */
public interface AdapterInterface {

    /**
     * Passes an integer response together with a url, so one receiver can handle several sources.
     */
    void sendCallback(int response,String url);

}
