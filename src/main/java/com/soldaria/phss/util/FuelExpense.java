/*
 * Holds one fuel expense as strings, either complete from the database or as a date and amount
 * pair for graphs. createJSONForFuelExpense in JSONParser reads the getters to build the server
 * request.
 */
package com.soldaria.phss.util;

/**
 * One fuel expense, every value kept as a string, in the column order of insertMyFuelExpense.
 */
public class FuelExpense {

    String user;
    /**
     * Sent to the server as "expenseId".
     */
    String objectID;
    String expenseType;
    String fuelAmount;
    String fuelDate;
    String fuelType;
    /**
     * Sent as "odometerReading". It is text, so any sums or differences need parsing first.
     */
    String fuelOdometerReading;
    String fuelQuantity;
    String vehicleName;
    String manufacturer;
    String registrationNumber;
    /**
     * Rows written after a server answer get "true" here and "no" in isDeleted, so both flags are
     * strings, not booleans.
     */
    String isSaved;
    String isDeleted;
    /**
     * Sent to the server under the key "receipt", and the answer's "receipt" is stored back into
     * this place.
     */
    String filePath;
    String remarks;
    String addedTime;
    /**
     * Kept as a string like the other flags and sent unchanged as "isFullTank".
     */
    String isFullTank;
    String vehicleId;

    /**
     * The argument order matches the columns of insertMyFuelExpense. Every argument is a String,
     * so a swapped pair is not caught at compile time.
     */
    public FuelExpense(String user, String objectID, String expenseType, String fuelAmount, String fuelDate, String fuelType, String fuelOdometerReading, String fuelQuantity, String vehicleName, String manufacturer, String registrationNumber, String isSaved, String isDeleted, String filePath, String remarks, String addedTime, String isFullTank, String vehicleId) {
        this.user = user;
        this.objectID = objectID;
        this.expenseType = expenseType;
        this.fuelAmount = fuelAmount;
        this.fuelDate = fuelDate;
        this.fuelType = fuelType;
        this.fuelOdometerReading = fuelOdometerReading;
        this.fuelQuantity = fuelQuantity;
        this.vehicleName = vehicleName;
        this.manufacturer = manufacturer;
        this.registrationNumber = registrationNumber;
        this.isSaved = isSaved;
        this.isDeleted = isDeleted;
        this.filePath = filePath;
        this.remarks = remarks;
        this.addedTime = addedTime;
        this.isFullTank = isFullTank;
        this.vehicleId = vehicleId;
    }

    /** Date and amount only, for the graphs. */
    public FuelExpense(String fuelDate, String fuelAmount) {
        // Only the date and amount are set, so every other getter returns null on an object built
        // this way. The arguments are date first, then amount, unlike the field order.
        this.fuelDate = fuelDate;
        this.fuelAmount = fuelAmount;
    }

    public String getFuelDate() {
        return fuelDate;
    }

    public String getFuelAmount() {
        return fuelAmount;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getFuelOdometerReading() {
        return fuelOdometerReading;
    }

    public String getFuelQuantity() {
        return fuelQuantity;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getIsSaved() {
        return isSaved;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAddedTime() {
        return addedTime;
    }

    public String getIsFullTank() {
        return isFullTank;
    }

    public String getVehicleId() {
        return vehicleId;
    }
}
