/*
 * Resource linked to the artwork it shows.
 */
package art.colombia.artclub.models;

public class ResourceRandom extends Resource {

    private ArtworkLanding artwork;


    /**
     * Returns "" instead of null when no artwork is set, so callers can display the name without a
     * null check.
     */
    public String getNameArtwork() {
        if (artwork != null)
            return artwork.getName();
        return "";
    }


    public ArtworkLanding getArtwork() {
        return artwork;
    }

    public void setArtwork(ArtworkLanding artwork) {
        this.artwork = artwork;
    }
}
