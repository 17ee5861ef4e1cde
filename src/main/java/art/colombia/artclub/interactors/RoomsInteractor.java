/*
 * Downloads the room data for a month and stores it in the shared RoomDataModel singleton instead
 * of calling a presenter. Anything reading that singleton sees the new rooms only after the
 * asynchronous response has arrived and been parsed. The interactor itself holds no state.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.contracts.RoomContract;
import art.colombia.artclub.models.RoomData;
import art.colombia.artclub.services.HTTPServiceRooms;
import art.colombia.artclub.user_interface.RoomDataModel;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONObject;

public class RoomsInteractor implements RoomContract.Model {




    public RoomsInteractor() {
    }

    @Override
    public void getRoomsFromMonth(int month) {

        new HTTPServiceRooms(month).executeService(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                List<RoomData> rooms = JsonUtilities.getRooms(response);

                // Rooms from this response are handed to the singleton through setAllRooms, so any
                // reader of RoomDataModel sees them only once this callback has run.
                RoomDataModel.getInstance().setAllRooms(rooms);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                System.out.println("");

            }
        });
    }
}
