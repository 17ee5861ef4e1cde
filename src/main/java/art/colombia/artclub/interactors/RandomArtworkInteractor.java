/*
 * Loads a set of random artwork resources and passes them to the daily-art presenter.
 * getRandomImages starts an asynchronous request and returns at once. The success callback later
 * parses the JSON array with JsonUtilities and forwards the resulting list. The presenter given to
 * the constructor is the only state the class holds.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.contracts.DailyArtContract;
import art.colombia.artclub.models.ResourceRandom;
import art.colombia.artclub.services.HTTPServiceRandomArtworkResource;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONArray;

public class RandomArtworkInteractor implements DailyArtContract.Model {

    private DailyArtContract.Presenter dailyArtPresenter;


    public RandomArtworkInteractor(DailyArtContract.Presenter dailyArtPresenter) {

        this.dailyArtPresenter = dailyArtPresenter;
    }

    @Override
    public void getRandomImages() {

        // Unlike the other interactors, this response arrives as a JSONArray, so the listener's
        // type parameter has to be JSONArray to match what this service delivers.
        new HTTPServiceRandomArtworkResource().executeService(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {


                List<ResourceRandom> numbers = JsonUtilities.getURLRandomImages(response);

                dailyArtPresenter.showRandomImages(numbers);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                //TODO: Handle error
                System.out.println("");


            }
        });
    }



}
