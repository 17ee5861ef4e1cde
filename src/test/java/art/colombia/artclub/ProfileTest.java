/*
 * Walks an artist through login, the profile screen and the multi-step form that publishes a new
 * artwork. The login is reached through the drawer's profile item. The test then builds the next
 * screen by hand from the Intent each screen starts, since Robolectric records started activities
 * but does not launch them. openForm, fillSteps and takePhoto chain into one path: log in as Ana,
 * open her profile, tap +, fill steps one to three, then supply the photo through the permission,
 * the chooser and uCrop. The publishing test reuses the profile controller kept by openForm, and
 * resumes it and the landing screen to check that both reload with the new artwork first.
 */
package art.colombia.artclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.api.ChoosePhoto;
import art.colombia.artclub.api.FileUtil;
import art.colombia.artclub.api.SharePreferencesApi;
import art.colombia.artclub.models.ArtworkInfoData;
import art.colombia.artclub.models.list.ListDataToArtwork;
import art.colombia.artclub.presenters.InfoDataAdapterPresenter;
import art.colombia.artclub.user_interface.ArtworkLandingActivity;
import art.colombia.artclub.user_interface.ArtworkNewActivity;
import art.colombia.artclub.user_interface.UserProfileArtworksActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.yalantis.ucrop.UCrop;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The artist's login, profile and publishing an artwork. The cropped photo is decoded by
 * ImageDecoder, which needs Robolectric's native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends ArtClubTestCase {

    /**
     * With no session, the drawer's profile item shows the login dialog, and this returns whatever
     * dialog was shown last.
     */
    static Dialog askProfile(ArtworkLandingActivity activity) {
        ClubTest.drawer(activity, R.id.artist_profile_menu);
        return ShadowDialog.getLatestDialog();
    }

    static void logIn(Dialog dialog, String user, String password) {
        ((EditText) dialog.findViewById(R.id.login_user)).setText(user);
        ((EditText) dialog.findViewById(R.id.login_password)).setText(password);
        // Login runs asynchronously, so callers wait for either the started profile Intent or the
        // visible error text.
        dialog.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void logInOpensTheProfileWithAllTheArtistsArtworks() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        Dialog login = askProfile(activity);
        assertTrue(login.isShowing());
        // An attempt with empty fields must not show the credentials error, even after a simulated
        // second.
        login.findViewById(R.id.login_button).performClick();
        aSecondPasses();
        assertEquals(View.INVISIBLE, login.findViewById(R.id.text_login_fail).getVisibility());

        logIn(login, "ana@artclub.art", "wrong");
        waitFor("the error", () -> login.findViewById(R.id.text_login_fail).getVisibility() == View.VISIBLE);

        logIn(login, "ana@artclub.art", "lienzo2026");
        // A correct login dismisses the dialog and starts the profile screen; the recorded Intent
        // carries whatever the profile needs to show Ana.
        Intent started = CardsTest.waitForStarted(activity);
        assertFalse(login.isShowing());
        assertEquals(UserProfileArtworksActivity.class.getName(), started.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(UserProfileArtworksActivity.class, started).setup().get();
        assertEquals("Ana Rojas", ((TextView) profile.findViewById(R.id.artwork_dialog_artist_name)).getText().toString());
        waitFor("all the artist's artworks", () -> itemCount(profile, R.id.list_new_artwork_from_artist) == 20);
        RecyclerView list = profile.findViewById(R.id.list_new_artwork_from_artist);
        // At least one inactive artwork must be listed, so the profile shows the artist's artworks
        // whether or not they are active.
        boolean inactiveShown = false;
        for (ArtworkInfoData artwork : ((InfoDataAdapterPresenter) list.getAdapter()).getArtworkList()) {
            inactiveShown |= !artwork.getActive();
        }
        assertTrue(inactiveShown);
    }

    @Test
    public void theSessionOpensTheProfileDirectlyUntilItIsClosed() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        logIn(askProfile(activity), "camilo@artclub.art", "acuarela");
        CardsTest.waitForStarted(activity);

        // The reset clears the recorded dialog, so a null result below proves that the second
        // drawer tap showed no login dialog at all.
        ShadowDialog.reset();
        ClubTest.drawer(activity, R.id.artist_profile_menu);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileArtworksActivity.class.getName(), again.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        Activity profile = Robolectric.buildActivity(UserProfileArtworksActivity.class, again).setup().get();
        // Closing the session finishes the profile, and the next drawer tap falls back to the
        // login dialog without starting any activity.
        profile.findViewById(R.id.user_profile_close_session).performClick();
        assertTrue(profile.isFinishing());
        assertTrue(askProfile(activity).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Set by openForm and used after publishing to resume the profile and check that it reloaded.
     */
    ActivityController<UserProfileArtworksActivity> profile;

    /** Logged in as Ana, her profile open, the + button tapped. */
    ArtworkNewActivity openForm() throws Exception {
        ArtworkLandingActivity activity = startLanding();
        // Waits until ListDataToArtwork has its currencies, so the lookup lists are loaded before
        // the form is built.
        waitFor("the lists", () -> ListDataToArtwork.getCurrencies() != null);
        logIn(askProfile(activity), "ana@artclub.art", "lienzo2026");
        profile = Robolectric.buildActivity(UserProfileArtworksActivity.class, CardsTest.waitForStarted(activity)).setup();
        waitFor("the artworks", () -> itemCount(profile.get(), R.id.list_new_artwork_from_artist) == 20);
        fingerTap(profile.get(), R.id.artwork_add_button);
        Intent form = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(ArtworkNewActivity.class.getName(), form.getComponent().getClassName());
        // The + button passes the reveal's centre to the form, which plays a circular reveal on
        // opening.
        assertTrue(form.hasExtra("EXTRA_CIRCULAR_REVEAL_X"));
        // Paused as it would be while the form covers it; the publishing test resumes it later to
        // trigger the reload.
        profile.pause();
        ArtworkNewActivity newArtwork = Robolectric.buildActivity(ArtworkNewActivity.class, form).setup().get();
        View root = newArtwork.findViewById(R.id.root_artwork_new);
        // The form's root stays hidden until the reveal starts on the idled main looper.
        waitFor("the reveal", () -> root.getVisibility() == View.VISIBLE);
        return newArtwork;
    }

    /** A tap, then the frame a finger takes before the next one: the step's fade starts. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling 100 ms lets posted work from the click run, such as the fade into the next step,
        // before the test touches the new views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity activity, int wrapper) {
        // Null when the field's wrapper shows no error.
        return ((TextInputLayout) activity.findViewById(wrapper)).getError();
    }

    /** Steps one to three filled in, the fourth shown. */
    static void fillSteps(ArtworkNewActivity form) {
        // These values feed later checks: width 60 and height 40 become uCrop's 60:40 aspect
        // ratio, and the tags "Lluvia, Ciudad ," are published as "lluvia,ciudad", trimmed,
        // lowercased and without the empty last entry.
        type(form, R.id.artwork_new_name, "Lluvia en La Candelaria");
        tap(form, R.id.artwork_new_next_button_first);
        type(form, R.id.artwork_new_description, "Oil on canvas, rainy afternoon.");
        tap(form, R.id.artwork_new_button_next_second);
        type(form, R.id.artwork_new_price, "900");
        type(form, R.id.artwork_new_measure_width, "60");
        type(form, R.id.artwork_new_measure_height, "40");
        type(form, R.id.artwork_new_year, "2026");
        type(form, R.id.artwork_new_tags, "Lluvia, Ciudad ,");
        tap(form, R.id.artwork_new_next_button_next_third);
    }

    @Test
    public void eachStepChecksItsFieldsAndKeepsWhatWasEntered() throws Exception {
        ArtworkNewActivity form = openForm();
        // The techniques spinner is filled from the loaded lookup list and holds four entries.
        assertEquals(4, ((Spinner) form.findViewById(R.id.artwork_new_techniques)).getCount());
        tap(form, R.id.artwork_new_next_button_first);
        assertEquals(form.getString(R.string.error_text_name_valid), error(form, R.id.new_artwork_wrapper_name));
        // The description field is not in the view hierarchy yet: the failed check kept the form
        // on step one.
        assertNull(form.findViewById(R.id.artwork_new_description));

        type(form, R.id.artwork_new_name, "Lluvia");
        tap(form, R.id.artwork_new_next_button_first);
        type(form, R.id.artwork_new_description, "Rain.");
        tap(form, R.id.artwork_new_button_next_second);
        // Pressing next with only the name and description filled in flags width, height, year and
        // tags on step three.
        tap(form, R.id.artwork_new_next_button_next_third);
        assertEquals(form.getString(R.string.error_text_name_width), error(form, R.id.new_artwork_wrapper_width));
        assertEquals(form.getString(R.string.error_text_height_valid), error(form, R.id.new_artwork_wrapper_height));
        assertEquals(form.getString(R.string.error_text_year_valid), error(form, R.id.new_artwork_wrapper_year));
        assertEquals(form.getString(R.string.validate_no_words_one_or_two_letters), error(form, R.id.new_artwork_wrapper_tags));

        type(form, R.id.artwork_new_measure_width, "60");
        // "ab" is a two-letter word, so this tag list is still rejected when the step is checked
        // again.
        type(form, R.id.artwork_new_tags, "oil,ab");
        tap(form, R.id.artwork_new_next_button_prev_third);
        // Going back through steps two and one keeps each field's text, and going forward again
        // restores step three's values.
        assertEquals("Rain.", ((EditText) form.findViewById(R.id.artwork_new_description)).getText().toString());
        tap(form, R.id.artwork_new_button_prev_second);
        assertEquals("Lluvia", ((EditText) form.findViewById(R.id.artwork_new_name)).getText().toString());
        tap(form, R.id.artwork_new_next_button_first);
        tap(form, R.id.artwork_new_button_next_second);
        assertEquals("60", ((EditText) form.findViewById(R.id.artwork_new_measure_width)).getText().toString());
        assertEquals("oil,ab", ((EditText) form.findViewById(R.id.artwork_new_tags)).getText().toString());
        tap(form, R.id.artwork_new_next_button_next_third);
        assertEquals(form.getString(R.string.validate_no_words_one_or_two_letters), error(form, R.id.new_artwork_wrapper_tags));
        // The photo button, which belongs to step four, is absent, so the rejected tags kept the
        // form on step three.
        assertNull(form.findViewById(R.id.artwork_new_photo));
    }

    /** The camera's photo, through the permission and the chooser, then uCrop's result. */
    static void takePhoto(ArtworkNewActivity form) throws Exception {
        tap(form, R.id.artwork_new_photo);
        // The photo button asks for the camera permission first; the test grants it and calls the
        // result callback itself, since no system dialog answers here.
        assertEquals(Manifest.permission.CAMERA, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.onRequestPermissionsResult(ChoosePhoto.SELECT_PICTURE_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser is answered RESULT_OK with no data Intent, and the form follows with a uCrop
        // request.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, null);

        // uCrop's own screen can't run in this host: its result is handed back as Android would,
        // a cropped picture at the output the app asked for.
        Intent crop = shadowOf(form).getNextStartedActivity();
        // The crop's aspect ratio is the width and height typed in fillSteps: 60 by 40.
        assertEquals(60f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(40f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The picture is written at the output path the form asked for, so the form finds a real
        // PNG where uCrop would have left one.
        Files.copy(Paths.get("stubs/backend/media/artwork_1.png"), Paths.get(output.getPath()));
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    @Test
    public void aGalleryImageWithoutAPathIsCroppedAndNotCopiedIntoTheGallery() throws Exception {
        ArtworkNewActivity form = openForm();
        fillSteps(form);
        tap(form, R.id.artwork_new_photo);
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.onRequestPermissionsResult(ChoosePhoto.SELECT_PICTURE_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A picked image that another app serves by content alone, with no file path.
        Uri picked = FileUtil.getInstance().createImageUri("picked");
        // The image file is placed in the cache's images folder so that the content URI just made
        // resolves to real bytes.
        Files.copy(Paths.get("stubs/backend/media/artwork_1.png"), Paths.get(form.getCacheDir().getPath(), "images", "picked.png"));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(form).getNextStartedActivity();
        // uCrop gets the picked content URI itself as input, not a copy.
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // No row was inserted through the content resolver, so nothing was added to the gallery.
        assertTrue(shadowOf(form.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void aProfileOpenedWithoutAnArtistOffersNoAddingAndResumes() throws Exception {
        // Built without any Intent extras, so the profile has no artist.
        ActivityController<UserProfileArtworksActivity> controller = Robolectric.buildActivity(UserProfileArtworksActivity.class).setup();
        fingerTap(controller.get(), R.id.artwork_add_button);
        // Tapping + starts nothing when no artist is known.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The published flag is set before resuming, so the resume goes down the reload path even
        // without an artist; the test passes when pause and resume throw nothing.
        SharePreferencesApi.put(controller.get(), "NEWARTWORKPUBLISHED", "true");
        controller.pause().resume();
    }

    @Test
    public void publishingPostsTheArtworkAndItsPhotoThenReloads() throws Exception {
        ArtworkNewActivity form = openForm();
        fillSteps(form);
        View save = form.findViewById(R.id.artwork_new_next_button_save);
        // Save stays disabled until the photo comes back from the crop.
        assertFalse(save.isEnabled());
        takePhoto(form);
        assertTrue(save.isEnabled());

        save.performClick();
        // The success dialog appears only after both the artwork and its photo have been posted.
        waitFor("the success", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // 35 is the id the backend gave the published artwork.
        JSONObject published = backend.artwork(35);
        assertEquals("Lluvia en La Candelaria", published.getString("name"));
        assertEquals("lluvia,ciudad", published.getString("tags"));
        // Artist 1 is the artist of the logged-in account, Ana.
        assertEquals(1, published.getInt("artist"));
        // The uploaded photo is stored under a name built from the artwork's id.
        assertEquals("media/upload_35.png", published.getJSONArray("resources").getJSONObject(0).getString("image"));
        assertEquals(form.getString(R.string.disclaimer1_success_published_artwork),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting starts the closing reveal, whose end finishes the form. That animator runs on
        // Android's RenderThread, which this host doesn't have: the test ends the form in its place.
        waitFor("the form closing", () -> SharePreferencesApi.get(form, "NEWARTWORKPUBLISHED", "").equals("true"));
        form.finish();
        profile.resume();
        // The profile lists newest first, so the new artwork, id 35, must lead once the reload
        // finishes.
        waitFor("the profile with it first", () -> DetailTest.artwork(profile.get(), 0).getId() == 35);
        profile.pause();
        // The landing screen also reloads on resume and shows id 35 first in its new-artworks
        // list.
        landing.resume();
        waitFor("the landing with it first", () -> LandingTest.artwork(landing.get(), R.id.list_new_workart, 0).getId() == 35);
    }

    @Test
    public void aRefusedSaveShowsTheErrorWithItsCode() throws Exception {
        ArtworkNewActivity form = openForm();
        fillSteps(form);
        takePhoto(form);
        // With the server stopped, the save gets no HTTP response at all.
        backend.stop();
        tap(form, R.id.artwork_new_next_button_save);
        waitFor("the error", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The error dialog appends the status code in brackets; with no response that code is 0.
        assertEquals(form.getString(R.string.error_saving) + "(0)", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
