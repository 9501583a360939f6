/*
 * Carries one document record tied to a user and a vehicle, with its name, location string, added
 * time and two status flags, every value held as a String. The constructor fills all ten fields,
 * and the class offers getters only.
 */
package com.soldaria.phss.util;

public class GetOneVehicleDocs {

    /**
     * These fields have package access and no setters exist, so after construction only code in
     * this package can change them.
     */
    String user;
    String vehicleID;
    String docID;
    String vehicleModel;
    String vehicleRegNum;
    String docName;
    /**
     * Holds whatever the caller passed, and nothing here checks whether it is a URL or a file
     * path.
     */
    String docURLorPath;
    String docAddedTime;
    String isSaved;
    String isDeleted;

    public GetOneVehicleDocs(String user, String vehicleID, String docID, String vehicleModel,
                                 String vehicleRegNum, String docName, String docURLorPath,
                                 String docAddedTime, String isSaved, String isDeleted) {
        this.user = user;
        this.vehicleID = vehicleID;
        this.docID = docID;
        this.vehicleModel = vehicleModel;
        this.vehicleRegNum = vehicleRegNum;
        this.docName = docName;
        this.docURLorPath = docURLorPath;
        this.docAddedTime = docAddedTime;
        this.isSaved = isSaved;
        this.isDeleted = isDeleted;
    }

    public String getUser() {
        return user;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public String getDocID() {
        return docID;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleRegNum() {
        return vehicleRegNum;
    }

    public String getDocName() {
        return docName;
    }

    public String getDocURLorPath() {
        return docURLorPath;
    }

    public String getDocAddedTime() {
        return docAddedTime;
    }

    public String getIsSaved() {
        return isSaved;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

}
