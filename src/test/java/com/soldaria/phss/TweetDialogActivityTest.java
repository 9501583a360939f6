/*
 * Checks that the tweet dialog's speaker icon and the settings screen's switch both read and write
 * the "selection" key of the "switch" preferences file. It also checks that the tweets button
 * opens the dashboard with the city passed in. The assertions read that preferences file directly
 * rather than the widgets, so a change to the key or file name breaks them.
 */
package com.soldaria.phss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Switch;

import com.soldaria.puncture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TweetDialogActivityTest {

    @Test
    public void theSpeakerAndTheSettingsSwitchLiveTrafficAndTweetsGoToTheDashboardWithTheCity() {
        // The dialog reads these extras when it is created, and cityName must come back unchanged
        // on the dashboard intent at the end.
        TweetDialogActivity dialog = Robolectric.buildActivity(TweetDialogActivity.class, new Intent()
                .putExtra("message", "Slow traffic on MG Road").putExtra("cityName", "Bengaluru")).setup().get();
        SharedPreferences prefs = dialog.getSharedPreferences("switch", Context.MODE_PRIVATE);

        // With nothing stored yet, one click turns live traffic off and swaps the icon to
        // speaker_off.
        dialog.findViewById(R.id.tweetsIcon).performClick();
        assertEquals("off", prefs.getString("selection", null));
        assertEquals(R.drawable.speaker_off, shadowOf(((android.widget.ImageView) dialog.findViewById(R.id.tweetsIcon))
                .getDrawable()).getCreatedFromResId());
        // the settings' switch is the same live traffic setting
        Switch settings = (Switch) Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.switchButton);
        // The settings switch opens unchecked because the dialog has just stored off.
        assertFalse(settings.isChecked());
        settings.setChecked(true);
        assertEquals("on", prefs.getString("selection", null));
        settings.setChecked(false);
        // After the switch is turned back off, one more click on the icon must leave the shared
        // setting on.
        dialog.findViewById(R.id.tweetsIcon).performClick();
        assertEquals("on", prefs.getString("selection", null));

        dialog.findViewById(R.id.tweetsBtn).performClick();
        // getNextStartedActivity removes the recorded intent, so this is the one the tweets button
        // started.
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(NewNewDashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("Bengaluru", next.getStringExtra("cityName"));
        assertEquals("dashBoard", next.getStringExtra("goTo"));
    }
}
