/*
 * Artwork variant that carries its full artist object and can build a display line from the two.
 */
package art.colombia.artclub.models;

import java.io.Serializable;

public class ArtworkLanding extends Artwork implements Serializable {

    private ArtistLanding artist;

    public ArtistLanding getArtist() {
        return artist;
    }

    public void setArtist(ArtistLanding artist) {
        this.artist = artist;
    }

    /**
     * Throws NullPointerException when no artist is set. For example, an artist complete name "Ana
     * Ruiz" and an artwork name "Mar" give "Ana Ruiz - Obra:Mar".
     */
    public String getFullDescription(){

        return getArtist().getCompleteName()+" - Obra:"+getName();

    }
}
