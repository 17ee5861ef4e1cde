/*
 * Lists all countries sorted by name when no code is set, and otherwise fetches that one country;
 * an empty code yields "/country/".
 */
package art.colombia.artclub.services;

public class HTTPServiceCountry extends HTTPService {

    String code;

    public HTTPServiceCountry(final String code) {
        this.code = code;
    }

    public HTTPServiceCountry() {
    }

    @Override
    public String getConnectURL() {
        if(code == null){
            return URL + "/country/?order_by=name" ;
        }else{
            return URL + "/country/" + code ;
        }
    }
}
