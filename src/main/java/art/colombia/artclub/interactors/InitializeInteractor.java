/*
 * Fetches four reference lists, techniques, artistic styles, materials and currencies, each
 * through its own HTTP service. Every response is parsed by JsonUtilities.getMetadata into a
 * ListMetadata and passed to the matching presenter save method. The four calls share no state, so
 * they can be made and can finish in any order. Errors only print a blank line, so a failed list
 * is not saved and the presenter is not told.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.contracts.InitializeContract;
import art.colombia.artclub.models.list.ListMetadata;
import art.colombia.artclub.services.HTTPServiceArtisticStyles;
import art.colombia.artclub.services.HTTPServiceCurrencies;
import art.colombia.artclub.services.HTTPServiceMaterials;
import art.colombia.artclub.services.HTTPServiceTechniques;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class InitializeInteractor implements InitializeContract.Model {

    InitializeContract.Presenter presenter;

    public InitializeInteractor(InitializeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getAllTechniques() {
        new HTTPServiceTechniques().executeService(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // One parser serves all four lists, so each endpoint has to return the
                        // shape getMetadata reads.
                        ListMetadata listTechniques = JsonUtilities.getMetadata(response);
                        presenter.saveTechniques(listTechniques);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure here leaves techniques unsaved, and nothing here retries.
                        System.out.println("");
                    }
                }
        );
    }

    @Override
    public void getAllArtisticStyles() {
        new HTTPServiceArtisticStyles().executeService(
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parsed exactly like techniques, but stored through saveArtisticStyles.
                ListMetadata listArtisticStyles = JsonUtilities.getMetadata(response);
                presenter.saveArtisticStyles(listArtisticStyles);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("");
                    }
                }
        );
    }

    @Override
    public void getAllMaterials() {
        new HTTPServiceMaterials().executeService(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ListMetadata listMaterials = JsonUtilities.getMetadata(response);
                        presenter.saveMaterials(listMaterials);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("");
                    }
                }
        );
    }

    @Override
    public void getAllCurrencies() {
        new HTTPServiceCurrencies().executeService(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The local is named for materials, but it holds the currency list, which
                        // goes to saveCurrencies.
                        ListMetadata listMaterials = JsonUtilities.getMetadata(response);
                        presenter.saveCurrencies(listMaterials);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As with the other three lists, a currency failure is silent and
                        // saveCurrencies is not called.
                        System.out.println("");
                    }
                }
        );
    }
}
