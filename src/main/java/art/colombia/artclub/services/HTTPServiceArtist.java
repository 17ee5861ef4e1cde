/*
 * Targets one artist's record: for id 7 the GET goes to URL + "/artist/7/", and a null id puts
 * "null" in the path.
 */
package art.colombia.artclub.services;

public class HTTPServiceArtist extends HTTPService {

    Integer idArtist;

    public HTTPServiceArtist(final Integer idArtist) {
        this.idArtist = idArtist;
    }

    @Override
    public String getConnectURL() {
        return URL + "/artist/" + idArtist + "/";
    }
}
