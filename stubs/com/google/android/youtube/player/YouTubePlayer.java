// Stand-in for the YouTube Android Player API's YouTubePlayer. No video service runs here: the
// player keeps the video it is given and whether it was told to play it.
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
    private boolean playing;

    YouTubePlayer() {
    }

    /** Readies the video without playing it. */
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        playing = false;
    }

    /** Readies the video and plays it. */
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        playing = true;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
