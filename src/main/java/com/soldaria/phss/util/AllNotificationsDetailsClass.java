/*
 * Holds one notification entry as strings: vehicle, description, link, time, push time and title,
 * ids, added time and type. The constructor fills every field. Afterwards only the vehicle id and
 * server id can change through setters. The fields are package-private, so code in the same
 * package can also reach them directly.
 */
package com.soldaria.phss.util;

public class AllNotificationsDetailsClass {
    String notificationVehicle;
    String notificationDesc;
    String notificationLink;
    String notificationTime;
    String notificationVehicleId;
    String notificationServerId;

    String pushTime;
    String pushTitle;

    /**
     * Returns the id passed to the constructor; Java lets a method use a field that is declared
     * further down the class.
     */
    public String getNotificationId() {
        return notificationId;
    }

    String notificationId;
    String notificationAddedTimeInMills;
    String notificationType;

    /**
     * The argument order differs from the field order: the vehicle id and server id come last.
     */
    public AllNotificationsDetailsClass(String notificationVehicle, String notificationDesc, String notificaitonLink, String notificaitonTime, String pushTime, String pushTitle, String notificationId, String notificationAddedTimeInMills, String notificationType, String notificationVehicleId, String notificationServerId) {
        // Each argument is stored as given, nulls included; the parameters spelled
        // notificaitonLink and notificaitonTime fill notificationLink and notificationTime.
        this.notificationVehicle = notificationVehicle;
        this.notificationDesc = notificationDesc;
        this.notificationLink = notificaitonLink;
        this.notificationTime = notificaitonTime;
        this.pushTime = pushTime;
        this.pushTitle = pushTitle;
        this.notificationId = notificationId;
        this.notificationAddedTimeInMills = notificationAddedTimeInMills;
        this.notificationType = notificationType;
        this.notificationVehicleId = notificationVehicleId;
        this.notificationServerId = notificationServerId;
    }

    public String getNotificationVehicle() {
        return notificationVehicle;
    }

    public String getNotificationDesc() {
        return notificationDesc;
    }

    public String getNotificationLink() {
        return notificationLink;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public String getNotificationVehicleId() {
        return notificationVehicleId;
    }

    /**
     * Together with setNotificationServerId, this is the only way to change a field after
     * construction.
     */
    public void setNotificationVehicleId(String notificationVehicleId) {
        this.notificationVehicleId = notificationVehicleId;
    }

    public String getNotificationServerId() {
        return notificationServerId;
    }

    public void setNotificationServerId(String notificationServerId) {
        this.notificationServerId = notificationServerId;
    }

    public String getNotificationAddedTimeInMills() {
        return notificationAddedTimeInMills;
    }

    public String getNotificationType() {
        return notificationType;
    }

}
