/*
 * Carries the same shop details as a list entry: code and message, identity, image, address,
 * landmark, phone, hours, coordinates, like count, comment lists, a comment count and a distance.
 * All of them are set by a single eighteen-argument constructor and read through getters. No
 * setters exist, though the fields have package access.
 */
package com.soldaria.phss.util;

import java.util.ArrayList;

public class PunctureShopDetailsForList {
    String code;
    String message;
    String shopID;
    String shopName;
    String shopImageURL;
    String shopAddress;
    String shopLandmark;
    String shopPhoneNumber;
    String shopOpenDays;
    String shopOpenTime;
    String shopCloseTime;
    String shopLat;
    String shopLng;
    String shopLikeCount;
    /**
     * Both list fields hold the caller's references, and assignment does not copy them, so edits
     * to the passed lists are visible through this object.
     */
    ArrayList<String> shopComments;
    ArrayList<String> commentTimes;
    /**
     * Passed in as text and never derived from shopComments, so it need not match the list size.
     */
    String shopCommentsCount;
    String distance;

    /**
     * Arguments bind by position and nearly all are String, so a swapped pair compiles silently;
     * shopCommentsCount and distance come last.
     */
    public PunctureShopDetailsForList(String code, String message, String shopID, String shopName,
                                          String shopImageURL, String shopAddress,
                                          String shopLandmark, String shopPhoneNumber, String shopOpenDays,
                                          String shopOpenTime, String shopCloseTime, String shopLat,
                                          String shopLng, String shopLikeCount,
                                          ArrayList<String> shopComments, ArrayList<String> commentTimes,String shopCommentsCount,
                                      String distance) {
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
        this.shopCommentsCount=shopCommentsCount;
        this.distance=distance;
    }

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
     * Hands back the stored list, so callers that modify it change the object's data.
     */
    public ArrayList<String> getShopCommentsList() {
        return shopComments;
    }

    public ArrayList<String> getCommentTimesList() {
        return commentTimes;
    }

    /**
     * Returns shopCommentsCount unchanged, so a null argument gives null here.
     */
    public String getCommentCount() {
        return shopCommentsCount;
    }
    /**
     * Distance is returned as passed in, with no unit or formatting applied here.
     */
    public String getDistance(){
        return distance;
    }

}
