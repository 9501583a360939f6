// Stand-in for the YouTube Android Player API's YouTubePlayer. No video service runs here: the
// player keeps the video it is given.
package com.google.android.youtube.player;

public final class YouTubePlayer {

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    private String videoId;

    YouTubePlayer() {
    }

    /** Readies the video without playing it. */
    public void cueVideo(String videoId) {
        this.videoId = videoId;
    }

    /** Readies the video and plays it. */
    public void loadVideo(String videoId) {
        // Nothing plays; the id is kept as cueVideo keeps it.
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
