/*
 * Exercises the landing activity: the country-scoped feed and most-liked lists, the catalog lists
 * and rooms loaded at start, paging and pull-to-refresh, the empty-country message, switching
 * between the world and the device's country, search with paging and accent-free matching, and
 * tags that become searches. The artwork helper reads the LandingAdapterPresenter's data behind a
 * list, and mostLikedNames collects the names in the most-liked adapter, so checks can be made on
 * the data as well as the views. Which of the overlapping cards is in front is checked through the
 * inherited isOnTop helper.
 */
package art.colombia.artclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.models.list.ListDataToArtwork;
import art.colombia.artclub.presenters.ArtworkMostLikedAdapterPresenter;
import art.colombia.artclub.presenters.LandingAdapterPresenter;
import art.colombia.artclub.user_interface.ArtworkLandingActivity;
import art.colombia.artclub.user_interface.RoomDataModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LandingTest extends ArtClubTestCase {

    static ArtworkLanding artwork(ArtworkLandingActivity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // Casts the list's adapter to LandingAdapterPresenter, so the helper serves only lists
        // backed by that adapter: the feed and the search results.
        return ((LandingAdapterPresenter) recycler.getAdapter()).getArtworkList().get(position);
    }

    @Test
    public void startShowsTheDeviceCountryWithItsListsAndRooms() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        assertEquals(20, itemCount(activity, R.id.list_new_workart));
        // A device in Colombia starts with a first page of 20 artworks, all from artists whose
        // country code is "CO".
        assertEquals("CO", artwork(activity, R.id.list_new_workart, 0).getArtist().getCountry().getCode());
        waitFor("the most liked", () -> itemCount(activity, R.id.list_mostliked_resource) == 20);
        EditText search = activity.findViewById(R.id.main_search_text);
        waitFor("the country on the hint", () -> search.getHint().toString().endsWith(" Colombia"));
        assertTrue(shows(activity.findViewById(R.id.navigation_artworks_country), "Colombia"));
        // The currency, material, technique and style lists and the room data load in the
        // background; a 60 × 40 cm artwork fitting all three rooms shows that the rooms have
        // arrived.
        waitFor("the lists and rooms", () -> ListDataToArtwork.getCurrencies() != null && ListDataToArtwork.getMaterials() != null
                && ListDataToArtwork.getListTechniques() != null && ListDataToArtwork.getListArtisticStyles() != null
                && RoomDataModel.getInstance().getEnableRooms(60, 40).size() == 3);
        // The technique list maps the key "oil_on_fabric" to its display text.
        assertEquals("Oil on canvas", ListDataToArtwork.getListTechniques().getTranslatedValue("oil_on_fabric"));
    }

    @Test
    public void theFeedPagesOnScrollAndRefreshesToPageOne() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        scrollToEnd(activity, R.id.list_new_workart);
        // Scrolling to the end adds a second page, taking the feed from 20 to 30 items.
        waitFor("the second page", () -> itemCount(activity, R.id.list_new_workart) == 30);

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_random_resource);
        RecyclerView recycler = activity.findViewById(R.id.list_new_workart);
        recycler.scrollToPosition(0);
        pullToRefresh(refresh);
        // Pulling to refresh from the top reloads page one, so the count drops back to 20 and the
        // spinner must stop.
        waitFor("page one again", () -> itemCount(activity, R.id.list_new_workart) == 20 && !refresh.isRefreshing());
    }

    @Test
    public void aCountryWithoutArtworksSaysSo() throws Exception {
        setSimCountry("mx");
        ArtworkLandingActivity activity = launch();
        TextView message = activity.findViewById(R.id.register_user);
        // With a Mexican SIM there are no artworks, so the error card comes to the front with the
        // no_artworks_in_your_country text.
        waitFor("the message", () -> message.getText().toString().equals(activity.getString(R.string.no_artworks_in_your_country)));
        assertTrue(isOnTop(activity.findViewById(R.id.card_main_error_message)));

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_random_resource);
        pullToRefresh(refresh);
        // Even with nothing to load, the refresh must end and stop its spinner.
        waitFor("the refresh's end", () -> !refresh.isRefreshing());
    }

    @Test
    public void tabsAndDrawerSwitchBetweenTheWorldAndTheCountry() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_nav_view);
        tabs.findViewById(R.id.navigation_all_artworks).performClick();
        // The all-artworks tab switches to the world's feed, whose first artwork differs from the
        // country's, and stores "0" under SEARCH_IN_MY_COUNTRY_KEY.
        waitFor("the world's feed", () -> artwork(activity, R.id.list_new_workart, 0).getName().equals("Tejido andino"));
        assertEquals("0", SharePreferencesApi.get(activity, "SEARCH_IN_MY_COUNTRY_KEY", ""));
        waitFor("the world's most liked", () -> mostLikedNames(activity).contains("Tejido andino"));

        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The drawer's country entry switches back: the feed's first artwork is from "CO", the
        // country tab is selected and the key is set to "1".
        drawer.getMenu().performIdentifierAction(R.id.gps_country_menu, 0);
        waitFor("the country's feed", () -> artwork(activity, R.id.list_new_workart, 0).getArtist().getCountry().getCode().equals("CO"));
        assertEquals(R.id.navigation_artworks_country, tabs.getSelectedItemId());
        assertEquals("1", SharePreferencesApi.get(activity, "SEARCH_IN_MY_COUNTRY_KEY", ""));
        // The most-liked list follows the same scope, so the world-only artwork disappears from
        // it.
        waitFor("the country's most liked", () -> !mostLikedNames(activity).contains("Tejido andino"));
    }

    static List<String> mostLikedNames(ArtworkLandingActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.list_mostliked_resource);
        List<String> names = new ArrayList<>();
        for (ArtworkLanding artwork : ((ArtworkMostLikedAdapterPresenter) recycler.getAdapter()).getArtworkLandings()) {
            names.add(artwork.getName());
        }
        return names;
    }

    @Test
    public void searchShowsTheMatchesOfTheScopeWithNextPages() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        EditText search = activity.findViewById(R.id.main_search_text);
        search.setText("rojas");
        // A search for "rojas" brings the results card to the front with a first page of 20
        // results, and scrolling adds two more.
        waitFor("the matches", () -> itemCount(activity, R.id.list_new_workart_search) == 20);
        assertTrue(isOnTop(activity.findViewById(R.id.card_main_list_search)));
        scrollToEnd(activity, R.id.list_new_workart_search);
        waitFor("the next page", () -> itemCount(activity, R.id.list_new_workart_search) == 22);

        search.setText("bogota");
        // "bogota" matches a title written with an accent, so matching ignores accents and case.
        waitFor("the accent-free match", () -> itemCount(activity, R.id.list_new_workart_search) == 1);
        assertEquals("Atardecer en Bogotá", artwork(activity, R.id.list_new_workart_search, 0).getName());

        search.setText("zzzz");
        TextView message = activity.findViewById(R.id.register_user);
        // A query with no matches shows the search_not_found message on the error card, and
        // refreshing the search list must still end.
        waitFor("not found", () -> message.getText().toString().equals(activity.getString(R.string.search_not_found)));
        assertTrue(isOnTop(activity.findViewById(R.id.card_main_error_message)));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_random_resource_search);
        pullToRefresh(refresh);
        waitFor("the refresh's end", () -> !refresh.isRefreshing());

        search.setText("zz");
        // A two-letter query shows the main feed card again instead of search results.
        assertTrue(isOnTop(activity.findViewById(R.id.card_main_list)));
    }

    @Test
    public void aTappedTagBecomesTheSearch() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        TextView tags = row(activity, R.id.list_new_workart, 0).findViewById(R.id.landing_artwork_card_tags);
        ClickableSpan[] spans = ((Spanned) tags.getText()).getSpans(0, tags.length(), ClickableSpan.class);
        // The second clickable span is matched with the second tag in the comma-separated tags of
        // the first artwork.
        String tag = artwork(activity, R.id.list_new_workart, 0).getTags().split(",")[1];
        spans[1].onClick(tags);
        EditText search = activity.findViewById(R.id.main_search_text);
        // Clicking a tag fills the search field with it and switches the search toggle on.
        assertEquals(tag, search.getText().toString());
        assertTrue(((ToggleButton) activity.findViewById(R.id.artwork_search)).isChecked());
        waitFor("the tag's matches", () -> itemCount(activity, R.id.list_new_workart_search) > 0);
        // The first search result carries the tapped tag among its tags.
        assertTrue(artwork(activity, R.id.list_new_workart_search, 0).getTags().contains(tag));
    }
}
