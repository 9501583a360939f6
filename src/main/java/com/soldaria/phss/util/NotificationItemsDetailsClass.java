/*
 * Holds one notification for a vehicle: description, link, time, a local id, a separate server id,
 * an added time in milliseconds as text, and a type. The constructor fills all nine fields. Only
 * the vehicle id and the server id have setters, so those two can be changed after creation.
 */
package com.soldaria.phss.util;

public class NotificationItemsDetailsClass {
    String notificationVehicle;
    String notificationDesc;
    String notificationLink;

    public String getNotificationVehicle() {
        return notificationVehicle;
    }

    public String getNotificationVehicleId() {
        return notificationVehicleId;
    }

    public void setNotificationVehicleId(String notificationVehicleId) {
        this.notificationVehicleId = notificationVehicleId;
    }

    String notificationTime;
    String notificationId;
    /**
     * Filled from the constructor's vehicleId parameter, the eighth argument.
     */
    String notificationVehicleId;

    public String getNotificationIdServer() {
        return notificationIdServer;
    }

    public void setNotificationIdServer(String notificationIdServer) {
        this.notificationIdServer = notificationIdServer;
    }

    /**
     * Kept apart from notificationId; the constructor takes it as remIdServer, the last argument.
     */
    String notificationIdServer;
    /**
     * Milliseconds are held as a String, so compare or sort them only after parsing, since text
     * order differs from numeric order when lengths differ: "999" sorts after "1000".
     */
    String notificationAddedTimeInMills;
    String notificationType;

    public NotificationItemsDetailsClass(String notificationVehicle, String notificationDesc, String notificationLink, String notificationTime, String notificationId, String notificationAddedTimeInMills, String notificationType,String vehicleId,String remIdServer) {
        this.notificationVehicle = notificationVehicle;
        this.notificationDesc = notificationDesc;
        this.notificationLink = notificationLink;
        this.notificationTime = notificationTime;
        this.notificationId = notificationId;
        this.notificationAddedTimeInMills = notificationAddedTimeInMills;
        this.notificationType = notificationType;
        this.notificationVehicleId=vehicleId;
        this.notificationIdServer=remIdServer;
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

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationAddedTimeInMills() {
        return notificationAddedTimeInMills;
    }

    public String getNotificationType() {
        return notificationType;
    }
}
