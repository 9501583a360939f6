/*
 * Carries the details of one shop: a code and message, its identity, image URL, address and
 * landmark, phone, opening days and hours, coordinates, like count, comment lists, a comment count
 * and a distance. Of the two constructors, the sixteen-argument one omits the comment count and
 * distance and leaves them null, while the eighteen-argument one sets every field. Everything is
 * read through getters, and there are no setters.
 */
package com.soldaria.phss.util;

import java.util.ArrayList;

public class PunctureShopDetailsClass {
    String code;
    String message;
    String shopID;
    String shopName;

    /**
     * Leaves shopCommentsCount and distance null, so getCommentCount() and getDistance() return
     * null for objects built this way.
     */
    public PunctureShopDetailsClass(String code, String message, String shopID, String shopName, String shopImageURL, String shopAddress, String shopLandmark, String shopPhoneNumber, String shopOpenDays, String shopOpenTime, String shopCloseTime, String shopLat, String shopLng, String shopLikeCount, ArrayList<String> shopComments, ArrayList<String> commentTimes) {
        this.code = code;
        this.message = message;
        this.shopID = shopID;
        this.shopName = shopName;
        this.shopImageURL = shopImageURL;
        this.shopAddress = shopAddress;
        this.shopLandmark = shopLandmark;
        this.shopPhoneNumber = shopPhoneNumber;
        this.shopOpenDays = shopOpenDays;
        this.shopOpenTime = shopOpenTime;
        this.shopCloseTime = shopCloseTime;
        this.shopLat = shopLat;
        this.shopLng = shopLng;
        this.shopLikeCount = shopLikeCount;
        // The list references are stored, not copied, so later changes the caller makes to these
        // lists show through the getters.
        this.shopComments = shopComments;
        this.commentTimes = commentTimes;
    }

    String shopImageURL;
    String shopAddress;
    String shopLandmark;
    String shopPhoneNumber;
    String shopOpenDays;
    String shopOpenTime;
    String shopCloseTime;
    /**
     * Coordinates stay as text; nothing here parses or range-checks them.
     */
    String shopLat;
    String shopLng;
    String shopLikeCount;
    /**
     * Only the longer constructor sets this, and its format is whatever the caller supplies.
     */
    String distance;

    public PunctureShopDetailsClass(String code, String message, String shopID, String shopName,
                                        String shopImageURL, String shopAddress,
                                        String shopLandmark, String shopPhoneNumber, String shopOpenDays,
                                        String shopOpenTime, String shopCloseTime, String shopLat,
                                        String shopLng, String shopLikeCount,
                                        ArrayList<String> shopComments, ArrayList<String> commentTimes,
                                        String shopCommentsCount,String distance) {
        this.code = code;
        this.message = message;
        this.shopID = shopID;
        this.shopName = shopName;
        this.shopImageURL = shopImageURL;
        this.shopAddress = shopAddress;
        this.shopLandmark = shopLandmark;
        this.shopPhoneNumber = shopPhoneNumber;
        this.shopOpenDays = shopOpenDays;
        this.shopOpenTime = shopOpenTime;
        this.shopCloseTime = shopCloseTime;
        this.shopLat = shopLat;
        this.shopLng = shopLng;
        this.shopLikeCount = shopLikeCount;
        this.shopComments = shopComments;
        this.commentTimes = commentTimes;
        this.shopCommentsCount = shopCommentsCount;
        this.distance=distance;
    }

    ArrayList<String> shopComments;
    ArrayList<String> commentTimes;
    /**
     * Supplied separately from shopComments and never computed from it, so it can differ from
     * getShopCommentsList().size().
     */
    String shopCommentsCount;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImageURL() {
        return shopImageURL;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopLandmark() {
        return shopLandmark;
    }

    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public String getShopOpenDays() {
        return shopOpenDays;
    }

    public String getShopOpenTime() {
        return shopOpenTime;
    }

    public String getShopCloseTime() {
        return shopCloseTime;
    }

    public String getShopLat() {
        return shopLat;
    }

    public String getShopLng() {
        return shopLng;
    }

    public String getShopLikeCount() {
        return shopLikeCount;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes both this object's state
     * and the original list passed in.
     */
    public ArrayList<String> getShopCommentsList() {
        return shopComments;
    }

    public ArrayList<String> getCommentTimesList() {
        return commentTimes;
    }

    /**
     * Returns the count string as given, which can be "3" even when the list holds two entries,
     * and null when the shorter constructor was used.
     */
    public String getCommentCount() {
        return shopCommentsCount;
    }

    public String getDistance(){
        return distance;
    }
}
