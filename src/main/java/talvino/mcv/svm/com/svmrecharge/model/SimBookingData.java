/*
 * Holds one record of id, operator, SIM number and amount, each stored and returned unchanged
 * through its setter and getter.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class SimBookingData {

    private double Amount;
    private int Id;
    private String Operator;
    /**
     * SimNumber is text, so leading zeros survive; Amount is a double that defaults to 0.0.
     */
    private String SimNumber;
    public void setAmount(double Amount) {
        this.Amount = Amount;
    }
    public void setId(int Id) {
        this.Id = Id;
    }
    public void setOperator(String Operator) {
        this.Operator = Operator;
    }
    public void setSimNumber(String SimNumber) {
        this.SimNumber = SimNumber;
    }
    public double getAmount() {
        return Amount;
    }

    public int getId() {
        return Id;
    }

    public String getOperator() {
        return Operator;
    }

    public String getSimNumber() {
        return SimNumber;
    }
}
