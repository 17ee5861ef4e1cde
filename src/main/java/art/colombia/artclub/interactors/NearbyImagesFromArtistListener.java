/*
 * Callback through which NearbyArtistsInteractor hands back the parsed artworks of one artist.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.models.ArtworkInfoData;

import java.util.List;

public interface NearbyImagesFromArtistListener {

    void nearbyImageFinish(List<ArtworkInfoData> artworks);

}
