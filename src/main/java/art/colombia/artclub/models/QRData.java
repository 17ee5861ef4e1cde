package art.colombia.artclub.models;

/**
 * What a QR code of the app holds: an artist and one of its artworks.
 */
public class QRData {

    private Integer artistId;
    private Integer artworkId;

    public QRData(Integer artistId, Integer artworkId) {
        this.artistId = artistId;
        this.artworkId = artworkId;
    }

    public Integer getArtistId() {
        return artistId;
    }

    public Integer getArtworkId() {
        return artworkId;
    }
}
