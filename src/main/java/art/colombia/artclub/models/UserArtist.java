/*
 * Serializable user record linking an external id to an Integer artist id. It also carries a token
 * that is set separately.
 */
package art.colombia.artclub.models;

import java.io.Serializable;

public class UserArtist implements Serializable {

    private String externalId;
    private Integer artist;
    private String token;


    /**
     * The constructor leaves token null. It is filled in only through setToken, so it must be set
     * before any code reads it.
     */
    public UserArtist(String externalId, Integer artist) {
        this.externalId = externalId;
        this.artist = artist;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public Integer getArtist() {
        return artist;
    }

    public void setArtist(Integer artist) {
        this.artist = artist;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
