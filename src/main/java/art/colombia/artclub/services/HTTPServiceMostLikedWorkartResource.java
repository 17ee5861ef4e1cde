/*
 * Pages through the most-liked artworks, optionally restricted to one country code.
 */
package art.colombia.artclub.services;

public class HTTPServiceMostLikedWorkartResource  extends HTTPService{
    /**
     * The only constructor overwrites both defaults.
     */
    int limit = 20;
    int offset = 0;
    String code;

    public HTTPServiceMostLikedWorkartResource( String code, int limit, int offset) {
        this.code = code;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public String getConnectURL() {
        // code must be non-null; an empty one drops the country filter but keeps limit and offset.
        if(!code.isEmpty()){
            return URL + "/artwork/most-liked-activity/?country=" + code + "&limit=" + limit + "&offset=" + offset;
        }
        return URL + "/artwork/most-liked-activity/?limit=" + limit + "&offset=" + offset;
    }
}
