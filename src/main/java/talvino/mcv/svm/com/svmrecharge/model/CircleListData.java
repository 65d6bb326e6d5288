/*
 * A circle's numeric Id and its Name as Gson parses them; a missing Id reads as 0.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class CircleListData {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
