/*
 * Pairs a display Text with a Value string, both set and read through plain accessors with no
 * checks.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class StateList {

    private String Text;
    private String Value;
    public void setText(String Text) {
        this.Text = Text;
    }
    public void setValue(String Value) {
        this.Value = Value;
    }
    public String getText() {
        return Text;
    }

    public String getValue() {
        return Value;
    }
}
