/*
 * Artist data extended with that artist's artworks as ArtworkLanding items. The list is serialized
 * along with the artist.
 */
package art.colombia.artclub.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ArtistInfo extends Artist implements Serializable {

    private ArrayList<ArtworkLanding> artworks;

    public ArrayList<ArtworkLanding> getArtworks() {
        return artworks;
    }

    public void setArtworks(ArrayList<ArtworkLanding> artworks) {
        this.artworks = artworks;
    }
}
