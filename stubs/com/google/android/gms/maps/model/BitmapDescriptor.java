// Stand-in for Play services' BitmapDescriptor: the look of a marker, here the hue of the
// default pin.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
