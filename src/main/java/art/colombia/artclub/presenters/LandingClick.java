/*
 * A click listener that opens ArtworkDataDialogActivity with the artist and, when given, the
 * artwork id as extras, then slides the dialog in.
 */
package art.colombia.artclub.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import art.colombia.artclub.R;
import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.user_interface.ArtworkDataDialogActivity;

public class LandingClick implements View.OnClickListener {

	ArtistLanding artist;
	Activity activity;
	Integer artworkId;

	public LandingClick(ArtistLanding artist, Integer artworkId, Activity activity) {
		this.artist = artist;
		this.artworkId = artworkId;

		this.activity = activity;
	}

	/**
	 * This constructor leaves artworkId null, so no "artwork_select" extra is sent.
	 */
	public LandingClick(ArtistLanding artist,
	                    Activity activity) {
		this.artist = artist;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ArtworkDataDialogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("artist", artist);
		if (artworkId != null) {
			bundle.putSerializable("artwork_select", artworkId);
		}
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Uses a custom enter animation and no exit animation for the current screen.
		activity.overridePendingTransition(R.anim.slidestart, R.anim.no_animation);
	}

}
