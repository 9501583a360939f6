// Stand-in for Play services' UiSettings: the map's controls that the app turns on or off.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    /**
     * Ignored: nothing is drawn.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
