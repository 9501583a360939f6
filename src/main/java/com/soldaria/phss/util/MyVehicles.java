/*
 * Holds one vehicle of a user as String fields: name, maker, type, purchase year, front and rear
 * pressures, registration and chassis numbers, customer care contact, added time and two status
 * flags. The fourteen-argument constructor sets them all, and custmerCare is the only field with a
 * setter; the rest are read through getters.
 */
package com.soldaria.phss.util;

public class MyVehicles {

    String user;
    String objectID;
    String vehicleName;
    String manufacturer;
    String vehicleType;
    String purchaseYear;
    /**
     * Pressures are kept as text, so any numeric use needs the caller to parse them.
     */
    String fPressure;
    String rPressure;
    String registrationNum;
    String addedTime;
    String isSaved;
    String isDeleted;
    String chassisNumber;
    String custmerCare;

    public String getCustmerCare() {
        return custmerCare;
    }

    public void setCustmerCare(String custmerCare) {
        this.custmerCare = custmerCare;
    }

    /**
     * Arguments bind by position and all share the String type, so swapping two at a call site
     * compiles without error.
     */
    public MyVehicles(String user, String objectID, String vehicleName,
                      String manufacturer, String vehicleType, String purchaseYear, String fPressure,
                      String rPressure, String registrationNum, String addedTime, String isSaved,
                      String isDeleted,String chassisNumber,String custmerCare) {
        this.user = user;
        this.objectID = objectID;
        this.vehicleName = vehicleName;
        this.manufacturer = manufacturer;
        this.vehicleType = vehicleType;
        this.purchaseYear = purchaseYear;
        this.fPressure = fPressure;
        this.rPressure = rPressure;
        this.registrationNum = registrationNum;
        this.addedTime = addedTime;
        this.isSaved = isSaved;
        this.isDeleted = isDeleted;
        this.chassisNumber=chassisNumber;
        this.custmerCare=custmerCare;
    }

    public String getUser() {
        return user;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getPurchaseYear() {
        return purchaseYear;
    }

    public String getfPressure() {
        return fPressure;
    }

    public String getrPressure() {
        return rPressure;
    }

    /**
     * The getter name differs from the field registrationNum, but both refer to the same value.
     */
    public String getRegistrationNumber() {
        return registrationNum;
    }

    public String getAddedTime() {
        return addedTime;
    }

    public String getIsSaved() {
        return isSaved;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getChassisNumber(){return  chassisNumber;}

}
