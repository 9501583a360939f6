/*
 * Holds one shop's details as strings, set by the constructor and read back through getters, with
 * nothing in this class changing them afterwards.
 */
package com.soldaria.phss.util;

/**
 * A shop kept in NearestTable for the dashboard's lists.
 */
public class DetailsForDashboard {

    String shopID;
    String shopType;
    String shopName;
    String shopAddress;
    String shopLandMark;
    /**
     * The distance is kept as the text the server sent and is not parsed here.
     */
    String shopDistance;
    String shopPhoneNumber;
    String shopLat;
    String shopLng;
    /**
     * For stations this holds the "image" value, which also tells a petrol pump from a garage.
     */
    String shopImg;
    String shopOpenDays;
    /**
     * For puncture shops, JSONParser joins the open and close times with a dash, for example
     * "09:00" and "18:00" give "09:00-18:00". Stations store an empty string here.
     */
    String shopTimings;

    /**
     * Arguments come in the same order as the fields. Every value stays a string, so coordinates
     * and distance must be parsed by whoever uses them.
     */
    public DetailsForDashboard(String shopID, String shopType, String shopName, String shopAddress, String shopLandMark, String shopDistance, String shopPhoneNumber, String shopLat, String shopLng, String shopImg, String shopOpenDays, String shopTimings) {
        this.shopID = shopID;
        this.shopType = shopType;
        this.shopName = shopName;
        this.shopAddress = shopAddress;
        this.shopLandMark = shopLandMark;
        this.shopDistance = shopDistance;
        this.shopPhoneNumber = shopPhoneNumber;
        this.shopLat = shopLat;
        this.shopLng = shopLng;
        this.shopImg = shopImg;
        this.shopOpenDays = shopOpenDays;
        this.shopTimings = shopTimings;
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopType() {
        return shopType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopLandMark() {
        return shopLandMark;
    }

    public String getShopDistance() {
        return shopDistance;
    }

    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public String getShopLat() {
        return shopLat;
    }

    public String getShopLng() {
        return shopLng;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getShopOpenDays() {
        return shopOpenDays;
    }

    public String getShopTimings() {
        return shopTimings;
    }
}
