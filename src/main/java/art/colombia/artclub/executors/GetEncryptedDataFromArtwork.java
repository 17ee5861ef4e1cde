/*
 * Builds the text a QR code carries for an artwork: the artist id and artwork id joined by the
 * shared separator, then encrypted. GetDecryptedDataFromQR reverses this.
 */
package art.colombia.artclub.executors;

import art.colombia.artclub.api.EncriptEasy;

public class GetEncryptedDataFromArtwork {

    Integer artistId;
    Integer artworkId;

    public GetEncryptedDataFromArtwork(Integer artistId, Integer artworkId) {
        this.artistId = artistId;
        this.artworkId = artworkId;
    }

    public String execute() {
        String data = artistId + EncriptEasy.SEPARATOR_ENC + artworkId;
        EncriptEasy encriptEasy = new EncriptEasy();
        return encriptEasy.encrypt(data);
    }

}
