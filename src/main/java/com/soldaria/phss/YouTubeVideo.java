/*
 * Starts the YouTube player view with the developer key and takes its initialization outcome
 * itself. On failure it shows the reason in a toast; on success it loads the video code from the
 * starting intent.
 */
package com.soldaria.phss;

import android.os.Bundle;
import android.widget.Toast;

import com.soldaria.phss.util.YouTubeConfig;
import com.soldaria.puncture.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays one video tip, the YouTube video whose code MagazineActivity passes as "videoCode".
 */
public class YouTubeVideo extends YouTubeBaseActivity implements OnInitializedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_video);
		((YouTubePlayerView) findViewById(R.id.youtube_view)).initialize(YouTubeConfig.DEVELOPER_KEY, this);
	}

	@Override
	public void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason) {
		// The reason's text fills the %1$s slot of the message.
		Toast.makeText(this, String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString()), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
		// A restored player already holds its video.
		if (!wasRestored) {
			// loadVideo starts playing the video once it has loaded, with no tap needed.
			youTubePlayer.loadVideo(getIntent().getStringExtra("videoCode"));
		}
	}
}
