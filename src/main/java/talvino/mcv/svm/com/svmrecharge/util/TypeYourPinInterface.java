/*
 * Callback that receives the completed PIN as a string of digits.
 */
package talvino.mcv.svm.com.svmrecharge.util;

public interface TypeYourPinInterface {
    void onPinTyped(String pin);
}
