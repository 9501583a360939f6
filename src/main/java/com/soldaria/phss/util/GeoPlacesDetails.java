/*
 * Holds one place's id, name and coordinates as strings, fixed by the constructor.
 */
package com.soldaria.phss.util;

/**
 * A place kept in GeoFencesTable.
 */
public class GeoPlacesDetails {

    String placeID;
    String placeName;
    String lat;
    String lng;

    /**
     * JSONParser stores every nearby station as one such place, with its placeId, placeName, lat
     * and lng.
     */
    public GeoPlacesDetails(String placeID, String placeName, String lat, String lng) {
        this.placeID = placeID;
        this.placeName = placeName;
        this.lat = lat;
        this.lng = lng;
    }

    public String getPlaceID() {
        return placeID;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
