/*
 * Carries an item's id, display name and thumbnail, each set once by the constructor; the
 * thumbnail is kept as an int.
 */
package talvino.mcv.svm.com.svmrecharge.model;

public class RechargeData {

    private String Id;
    private String Name;
    private int Thumbnail;

    public RechargeData(String Id, String Name, int Thumbnail) {
        this.Id = Id;
        this.Name = Name;
        this.Thumbnail = Thumbnail;
    }

    public String getName() {
        return Name;
    }

    public int getThumbnail() {
        return Thumbnail;
    }
}
