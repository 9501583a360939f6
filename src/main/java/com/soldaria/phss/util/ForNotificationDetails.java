/*
 * Holds one notification row as strings, fixed by the constructor and read back through getters.
 */
package com.soldaria.phss.util;

/**
 * One row of NotificationTable, in the order of insertNotification.
 */
public class ForNotificationDetails {

    String objectID;
    String user;
    String notificationTitle;
    String notificationText;
    String notificationMessage;
    String vehicleModel;
    String vehicleRegNum;
    String addedTimeInMills;
    /**
     * The due date stays as text and is not parsed here.
     */
    String dueDate;
    String isSeen;
    String isDeleted;

    /**
     * Arguments follow the field order, which matches the order of NotificationTable's insert, so
     * swapping two arguments of the same type stores them under the wrong names without any error.
     */
    public ForNotificationDetails(String objectID, String user, String notificationTitle, String notificationText, String notificationMessage, String vehicleModel, String vehicleRegNum, String addedTimeInMills, String dueDate, String isSeen, String isDeleted) {
        this.objectID = objectID;
        this.user = user;
        this.notificationTitle = notificationTitle;
        this.notificationText = notificationText;
        this.notificationMessage = notificationMessage;
        this.vehicleModel = vehicleModel;
        this.vehicleRegNum = vehicleRegNum;
        // A time in milliseconds held as text, which must be parsed before any comparison or
        // arithmetic.
        this.addedTimeInMills = addedTimeInMills;
        this.dueDate = dueDate;
        this.isSeen = isSeen;
        this.isDeleted = isDeleted;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getUser() {
        return user;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleRegNum() {
        return vehicleRegNum;
    }

    public String getAddedTimeInMills() {
        return addedTimeInMills;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getIsDeleted() {
        return isDeleted;
    }
}
