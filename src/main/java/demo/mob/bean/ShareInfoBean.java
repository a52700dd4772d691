/*
 * A plain holder for one share's fields, filled through its setters; every field starts null, and
 * each getter returns exactly what was last set.
 */
package demo.mob.bean;

/**
 * One share: the page's url, title and text, an image url, and the QR image as a base64 data url.
 */
public class ShareInfoBean {

    private String url;
    private String title;
    private String text;
    private String imageUrl;
    private String qrcodeUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    /**
     * qrcodeUrl is left out of this text, so a logged bean doesn't carry the base64 image.
     */
    @Override
    public String toString() {
        return "ShareInfoBean{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
