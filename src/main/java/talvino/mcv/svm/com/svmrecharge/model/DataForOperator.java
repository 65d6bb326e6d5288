package talvino.mcv.svm.com.svmrecharge.model;

/** The same reply wrapper as DataForLogin (status, message, data, iv), under the name the other endpoints use. */
public class DataForOperator extends DataForLogin {
}
