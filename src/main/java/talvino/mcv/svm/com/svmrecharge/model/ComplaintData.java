package talvino.mcv.svm.com.svmrecharge.model;

/** The same reply as OtpData (status, message), under the name retailer/Complaint uses. */
public class ComplaintData extends OtpData {
}
