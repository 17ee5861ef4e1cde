/*
 * Lists artists, filtered and paged only when a country code is given.
 */
package art.colombia.artclub.services;

public class HTTPServiceArtists extends HTTPService{

    String code;
    int limit;
    int offset;

    public HTTPServiceArtists(String code, int limit, int offset) {
        this.code = code;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public String getConnectURL() {
        // With code "AB", limit 10 and offset 20 the path is
        // "/artist/?filter_by_country=AB&limit=10&offset=20". A null or empty code drops limit and
        // offset as well.
        if(code != null && !code.isEmpty()){
            return URL + "/artist/?filter_by_country=" + code + "&limit=" + limit + "&offset=" + offset;
        }
        return URL + "/artist/";
    }
}
