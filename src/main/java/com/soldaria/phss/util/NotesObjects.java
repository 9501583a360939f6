/*
 * Holds one note attached to a vehicle: user, vehicle name and id, text, date-time, note id and
 * two status flags, all Strings read through getters only.
 */
package com.soldaria.phss.util;

public class NotesObjects {

    /**
     * These empty-string defaults never survive, because the only constructor assigns all eight
     * fields; a null argument leaves that field null.
     */
    String userName = "";
    String vehicleName = "";
    String vehicleID = "";
    String notesDesc = "";
    String notesDateTime = "";
    String notesID = "";
    String isSaved = "";
    String isDeleted = "";

    public NotesObjects(String userName, String vehicleName, String vehicleID, String notesDesc,
                        String notesDateTime, String notesID, String isSaved, String isDeleted) {
        this.userName = userName;
        this.vehicleName = vehicleName;
        this.vehicleID = vehicleID;
        this.notesDesc = notesDesc;
        this.notesDateTime = notesDateTime;
        this.notesID = notesID;
        this.isSaved = isSaved;
        this.isDeleted = isDeleted;
    }

    public String getUserName() {
        return userName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    /**
     * Returned as stored, with no trimming or length limit applied.
     */
    public String getNotesDesc() {
        return notesDesc;
    }

    public String getNotesDateTime() {
        return notesDateTime;
    }

    public String getNotesID() {
        return notesID;
    }

    public String getIsSaved() {
        return isSaved;
    }

    public String getIsDeleted() {
        return isDeleted;
    }


}
