/*
 * Points the inherited GET at the room list; the URL is the same for every instance.
 */
package art.colombia.artclub.services;

public class HTTPServiceRooms  extends HTTPService{
    int month;

    public HTTPServiceRooms(final int month) {
        this.month = month;
    }

    @Override
    public String getConnectURL() {
        return URL + "/room/";
    }

}
