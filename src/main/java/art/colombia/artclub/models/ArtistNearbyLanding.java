/*
 * ArtistLanding extended with a list of ArtworkInfoData, the same element type that
 * NearbyImagesFromArtistListener delivers.
 */
package art.colombia.artclub.models;

import java.io.Serializable;
import java.util.List;

public class ArtistNearbyLanding extends ArtistLanding implements Serializable {


    private List<ArtworkInfoData> artworks;

    public List<ArtworkInfoData> getArtworks() {
        return artworks;
    }

    public void setArtworks(List<ArtworkInfoData> artworks) {
        this.artworks = artworks;
    }
}
