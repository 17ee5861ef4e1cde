/*
 * Serializable holder for social network links; only an Instagram value is kept.
 */
package art.colombia.artclub.models;

import java.io.Serializable;

public class SocialNetworks implements Serializable {

    private String instagram;

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }
}
