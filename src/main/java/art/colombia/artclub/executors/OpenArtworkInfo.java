/*
 * Opens the artwork detail screen for an artist. execute builds an Intent for
 * ArtworkDataDialogActivity and packs the artist and an optional selected artwork id into its
 * extras. It then starts the screen from the held activity with a fade-in transition.
 */
package art.colombia.artclub.executors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import art.colombia.artclub.R;
import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.user_interface.ArtworkDataDialogActivity;

public class OpenArtworkInfo {

    Activity activity;

    public OpenArtworkInfo(Activity activity) {
        this.activity = activity;
    }

    public void execute(ArtistLanding artistLanding, Integer artworkSelect) {
        Intent intent = getIntent(artistLanding, artworkSelect);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_animation);
    }

    private Intent getIntent(ArtistLanding artistLanding, Integer artworkSelect) {
        Intent intent = new Intent(activity.getApplication(), ArtworkDataDialogActivity.class);
        intent.putExtras(getBundle(artistLanding, artworkSelect));
        return intent;
    }

    private Bundle getBundle(ArtistLanding artistLanding, Integer artworkSelect) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("artist", artistLanding);
        // With no artwork chosen the "artwork_select" key is left out entirely, so the receiving
        // screen finds it absent rather than holding null.
        if (artworkSelect != null) {
            bundle.putSerializable("artwork_select", artworkSelect);
        }
        return bundle;
    }

}
