package art.colombia.artclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import art.colombia.artclub.models.list.ListDataToArtwork;
import art.colombia.artclub.user_interface.ArtworkLandingActivity;

import org.junit.Test;

public class LandingTest extends ArtClubTestCase {

    @Test
    public void startShowsTheFeedOfTheDeviceCountry() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        assertEquals(20, itemCount(activity, R.id.list_new_workart));
        waitFor("the most liked", () -> itemCount(activity, R.id.list_mostliked_resource) > 0);
        waitFor("the metadata lists", () -> ListDataToArtwork.getCurrencies() != null);
        EditText search = activity.findViewById(R.id.main_search_text);
        waitFor("the country on the hint", () -> search.getHint().toString().contains("Colombia"));
    }
}
