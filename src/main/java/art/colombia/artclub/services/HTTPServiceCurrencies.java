/*
 * Points the inherited GET at the currency list endpoint, with no parameters.
 */
package art.colombia.artclub.services;

public class HTTPServiceCurrencies  extends HTTPService{
    public HTTPServiceCurrencies() {
    }

    @Override
    public String getConnectURL() {
        return URL + "/currency/";
    }
}
