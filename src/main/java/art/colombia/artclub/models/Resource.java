/*
 * Image resource holding both a url and an image string, plus an optional decoded Bitmap and a
 * featured flag. getDefaultImage chooses which of the two strings to show.
 */
package art.colombia.artclub.models;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Resource implements Serializable {


    private String url;
    private Double id;
    private Bitmap imageBitmap;
    private String image;
    private boolean featured;


    public void setUrl(String url) {
        this.url = url;
    }


    public Double getId() {
        return id;
    }

    public void setId(Double id) {
        this.id = id;
    }


    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Prefers image when it is non-null and non-empty, and otherwise falls back to url, which may
     * itself be null. For example, image "" with url "u" returns "u".
     */
    public String getDefaultImage() {

        if (getImage() != null && getImage().length() > 0) {
            return getImage();
        }
        return url;
    }

    public String getImage() {

        return image;
    }


    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }
}
