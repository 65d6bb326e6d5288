/*
 * Declares an empty public class with no fields or methods.
 */
package talvino.mcv.svm.com.svmrecharge.util;

public class CommonAsyncTaskStatging {

}
