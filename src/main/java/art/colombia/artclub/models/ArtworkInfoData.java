/*
 * Artwork variant that refers to its artist only by an Integer id, whereas ArtworkLanding holds a
 * full ArtistLanding.
 */
package art.colombia.artclub.models;

import java.io.Serializable;

public class ArtworkInfoData extends Artwork implements Serializable {

    private Integer artist;

    public Integer getArtist() {
        return artist;
    }

    public void setArtist(Integer artist) {
        this.artist = artist;
    }
}
