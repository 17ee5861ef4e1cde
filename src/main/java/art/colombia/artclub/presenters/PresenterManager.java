/*
 * Replays like changes kept in shared preferences onto a list of artworks. Each method reads a
 * SEPARATOR-joined string of artwork ids, parses each piece and, for the first artwork whose id
 * matches, passes its list index to the ActionLikeDialog callback.
 */
package art.colombia.artclub.presenters;

import android.app.Activity;

import art.colombia.artclub.ConstantsCodes;
import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.models.ArtworkLanding;

import io.sentry.Sentry;

import java.util.List;

public class PresenterManager {

    public static void removingLikeFromDialog(Activity activity, List<ArtworkLanding> artworksList, ActionLikeDialog action){
        String removeLikeToArtworks = SharePreferencesApi.get(activity, "REMOVELIKETOARTWORK", "");
        String[] removeLikeToArtworksProcess = removeLikeToArtworks.split(ConstantsCodes.SEPARATOR);
        for(String id : removeLikeToArtworksProcess){
            try {
                // A piece that is not a number throws NumberFormatException; it is reported to
                // Sentry and the loop moves on to the next id.
                Integer idRemoveLike = Integer.valueOf(id);
                for(int i = 0; i < artworksList.size(); i++){
                    // equals compares the ids by value. Example: stored ids 12 and 7 with list ids
                    // [7, 3, 12] call the callback with 2, then 0.
                    if(artworksList.get(i).getId().equals(idRemoveLike)){
                        action.whenRemoveLikeToDialog(i);
                        // Stopping at the first match gives one call per stored id, even when the
                        // list holds that id twice; an id stored twice gets two calls.
                        break;
                    }
                }
            }catch(NumberFormatException e){
                Sentry.captureException(e.fillInStackTrace());
            }
        }
    }

    public static void addingLikeFromDialog(Activity activity, List<ArtworkLanding> artworksList, ActionLikeDialog action){
        String addLikeToArtworks = SharePreferencesApi.get(activity, "ADDLIKETOARTWORK", "");
        String[] addLikeToArtworksProcess = addLikeToArtworks.split(ConstantsCodes.SEPARATOR);
        for(String id : addLikeToArtworksProcess){
            try {
                Integer idAddLike = Integer.valueOf(id);
                for(int i = 0; i < artworksList.size(); i++){
                    // Same matching as the remove path, reporting through whenAddLikeToDialog
                    // instead.
                    if(artworksList.get(i).getId().equals(idAddLike)){
                        action.whenAddLikeToDialog(i);
                        break;
                    }
                }
            }catch(NumberFormatException e){
                Sentry.captureException(e.fillInStackTrace());
            }
        }
    }

    public interface ActionLikeDialog{
        void whenRemoveLikeToDialog(Integer position);
        void whenAddLikeToDialog(Integer position);
    }

}
