/*
 * An empty type with an empty nested ResultBean; neither holds any data.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class BrowsePlanData {

    public static class ResultBean {
    }
}
