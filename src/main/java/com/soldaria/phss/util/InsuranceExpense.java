/*
 * Holds one insurance expense for a vehicle as String fields: amount, company, two dates, vehicle
 * details, file path and status flags. The fifteen-argument constructor fills every field, while
 * the two-argument one fills just an amount and a purchase date and leaves the rest null. Only the
 * added time, vehicle id and file path have setters; everything else is read through getters.
 */
package com.soldaria.phss.util;

public class InsuranceExpense {

    String user;
    String objectID;
    String insuranceAmount;
    String insuranceCompName;
    String insuranceDate;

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
     * Declared after the methods that use it; Java resolves fields regardless of their order, so
     * this placement carries no meaning.
     */
    String addedTime;
    String vehicleId;
    String vehicleName;
    String manufacturer;
    String registrationNumber;
    String insurancePurchaseDate;
    String isSaved;
    String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    String isDeleted;
    String expenseType;

    /**
     * Sets only insuranceAmount and insurancePurchaseDate, and the date lands in the purchase
     * date, not insuranceDate, so new InsuranceExpense("d", "500") gives getInsuranceAmount()
     * "500" and getInsuranceDate() null.
     */
    public InsuranceExpense(String date, String Amount) {
        this.insuranceAmount = Amount;
        this.insurancePurchaseDate = date;
    }

    /**
     * Arguments match fields by position; insuranceDate and insurancePurchaseDate are separate
     * values, and neither is derived from the other.
     */
    public InsuranceExpense(String user, String objectID, String expenseType, String insuranceAmount,
                            String insuranceCompName, String insuranceDate, String vehicleName,
                            String manufacturer, String registrationNumber, String insurancePurchaseDate,
                            String isSaved, String isDeleted,String filePath,String addedTime,String vehicleId) {
        this.user = user;
        this.objectID = objectID;
        this.expenseType = expenseType;
        this.insuranceAmount = insuranceAmount;
        this.insuranceCompName = insuranceCompName;
        this.insuranceDate = insuranceDate;
        this.vehicleName = vehicleName;
        this.manufacturer = manufacturer;
        this.registrationNumber = registrationNumber;
        this.isDeleted = isDeleted;
        this.isSaved = isSaved;
        this.insurancePurchaseDate = insurancePurchaseDate;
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

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public String getInsuranceCompName() {
        return insuranceCompName;
    }

    public String getInsuranceDate() {
        return insuranceDate;
    }

    public String getInsurancePurchaseDate() {
        return insurancePurchaseDate;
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
