/*
 * Opens MagazineActivity and taps the tip at layout2. It then builds YouTubeVideo from the intent
 * that tap started and checks the player was given the expected video id.
 */
package com.soldaria.phss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.youtube.player.YouTubePlayerView;
import com.soldaria.puncture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A video tip picked from the list plays in the YouTube player. */
@RunWith(RobolectricTestRunner.class)
public class MagazineActivityTest {

    @Test
    public void aTipOpensItsVideo() {
        MagazineActivity tips = Robolectric.buildActivity(MagazineActivity.class).setup().get();
        tips.findViewById(R.id.layout2).performClick();

        // This is the intent recorded by the tap; getNextStartedActivity also removes it from the
        // queue.
        Intent started = shadowOf(tips).getNextStartedActivity();
        YouTubeVideo video = Robolectric.buildActivity(YouTubeVideo.class, started).setup().get();
        // idle runs posted work so the player holds its video before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerView player = (YouTubePlayerView) video.findViewById(R.id.youtube_view);
        assertEquals("vEdtHZwLKZ8", player.getPlayer().getVideoId());
    }
}
