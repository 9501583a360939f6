/*
 * Stores an expense record with an amount, date, remarks, vehicle details, file path and status
 * flags. The fourteen-argument constructor fills every field, while the two-argument one sets only
 * the amount and date and leaves the rest null. Added time, vehicle id and file path have setters;
 * the other fields are read through getters only.
 */
package com.soldaria.phss.util;

/**
 * Holds one other expense for a vehicle (not fuel, service or insurance); every value is a String.
 */
public class OtherExpense {
    String user;
    String objectID;
    public String getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(String addedTime) {
        this.addedTime = addedTime;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
    /**
     * Declared below the methods that use them; field order in Java has no effect on access.
     */
    String addedTime;
    String vehicleId;
    /**
     * Holds the expense's amount despite its name; the short constructor's Amount argument lands
     * here.
     */
    String serviceAmount;
    String serviceDate;
    String remarks;
    String vehicleName;
    String manufacturer;
    String registrationNumber;
    String isSaved;
    String isDeleted;
    String expenseType;
    String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Arguments run date then amount, so new OtherExpense("d", "250") yields getServiceDate() "d"
     * and getServiceAmount() "250", with getRemarks() null.
     */
    public OtherExpense(String date,String Amount) {
        this.serviceAmount = Amount;
        this.serviceDate = date;
    }

    /**
     * All fourteen String arguments bind by position; filePath, addedTime and vehicleId come last,
     * after the two status flags.
     */
    public OtherExpense(String user, String objectID, String expenseType, String serviceAmount,
                        String serviceDate, String remarks, String vehicleName, String manufacturer,
                        String registrationNumber, String isSaved, String isDeleted,String filePath,
                        String addedTime,String vehicleId) {
        this.user = user;
        this.objectID = objectID;
        this.expenseType = expenseType;
        this.serviceAmount = serviceAmount;
        this.serviceDate = serviceDate;
        this.remarks = remarks;
        this.vehicleName = vehicleName;
        this.manufacturer = manufacturer;
        this.registrationNumber = registrationNumber;
        this.isDeleted = isDeleted;
        this.isSaved = isSaved;
        this.filePath=filePath;
        this.addedTime=addedTime;
        this.vehicleId=vehicleId;
    }

    public String getUser() {
        return user;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getIsSaved() {
        return isSaved;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

}
