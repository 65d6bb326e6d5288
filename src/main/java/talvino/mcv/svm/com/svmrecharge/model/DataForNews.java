/*
 * News reply with two lists: image items that carry a URL and text items that carry a title.
 * Either getter returns null, not an empty list, when its key is missing, so callers must check
 * before iterating.
 */
package talvino.mcv.svm.com.svmrecharge.model;

import java.util.List;

public class DataForNews {

    private List<ImageNewsBean> ImageNews;
    private List<TextNewsBean> TextNews;

    public List<ImageNewsBean> getImageNews() {
        return ImageNews;
    }

    public List<TextNewsBean> getTextNews() {
        return TextNews;
    }

    public static class ImageNewsBean {
        private String ImgUrl;

        public String getImgUrl() {
            return ImgUrl;
        }
    }

    public static class TextNewsBean {
        private String Title;

        public String getTitle() {
            return Title;
        }
    }
}
