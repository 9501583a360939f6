/*
 * Holds one place as latitude and longitude strings with an id and a name, set once in the
 * constructor and read through getters; callers must parse the coordinates themselves.
 */
package com.soldaria.phss.util;

public class PlacesToGeofecne {

    String lat;
    String lng;
    String placeID;
    String placeName;

    public PlacesToGeofecne(String lat, String lng, String placeID, String placeName) {
        this.lat = lat;
        this.lng = lng;
        this.placeID = placeID;
        this.placeName = placeName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPlaceID() {
        return placeID;
    }

    public String getPlaceName() {
        return placeName;
    }
}
