/*
 * Declares an empty, package-private EnterPinActivity class with no members.
 */
package talvino.mcv.svm.com.svmrecharge.retailer;

class EnterPinActivity {
}
