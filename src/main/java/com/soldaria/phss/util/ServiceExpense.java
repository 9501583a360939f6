/*
 * Carries one vehicle expense record, with every value, including amount, date and odometer
 * reading, stored as a string. The full constructor fills all sixteen fields. The two-argument
 * constructor fills only date and amount and leaves the rest null. Only filePath, addedTime and
 * vehicleId can be changed afterwards through setters.
 */
package com.soldaria.phss.util;

public class ServiceExpense {

	String user;
	String vehicleName;
	String manufacturer;
	String registrationNumber;
	String isSaved;
	String isDeleted;
	String objectID;
	String expenseType;
	String serviceAmount;
	String serviceDate;
	String placeName;
	String serviceOdometerReading;
	String remarks;
	String filePath;
	String vehicleId;
	public String getAddedTime() {
		return addedTime;
	}
	public void setAddedTime(String addedTime) {
		this.addedTime = addedTime;
	}
	/**
	 * Declared after its accessors. Its position has no effect, because both constructors assign
	 * fields explicitly, and the short constructor leaves it null.
	 */
	String addedTime;
	
/**
 * Parameter order differs from field order: placeName comes before serviceOdometerReading, and the
 * vehicle details follow remarks. Callers must match this list exactly, since every argument is a
 * String and a swap would not fail to compile.
 */
public ServiceExpense(String user,String objectID,String expenseType,String serviceAmount,String serviceDate,String placeName,String serviceOdometerReading,String remarks,String vehicleName,String manufacturer,String registrationNumber,String isSaved,String isDeleted,String filePath,String addedTime,String vehicleId)
{
	this.user=user;
	this.objectID=objectID;
	this.expenseType=expenseType;
	this.serviceAmount=serviceAmount;
	this.serviceDate=serviceDate;
	this.serviceOdometerReading=serviceOdometerReading;
	this.placeName=placeName;
	this.remarks=remarks;
	this.vehicleName=vehicleName;
	this.manufacturer=manufacturer;
	this.registrationNumber=registrationNumber;
	this.isSaved=isSaved;
	this.isDeleted=isDeleted;
	this.filePath=filePath;
	this.addedTime=addedTime;
	this.vehicleId = vehicleId;
	
}
	public String getVehicleId() {
	return vehicleId;
}
public void setVehicleId(String vehicleId) {
	this.vehicleId = vehicleId;
}
	/**
	 * Takes the date first and the amount second. Every other field, including user, isSaved and
	 * isDeleted, stays null, so those getters return null on such an object.
	 */
	public ServiceExpense(String date,String Amount)
	{
		this.serviceAmount=Amount;
		this.serviceDate=date;
	}
	
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getUser()
	
	{
		return user;
	}

	public String getObjectID() {
		return objectID;
	}

	public String getRegistrationNumber() 
	{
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

	public String getPlaceName() {
		return placeName;
	}

	public String getServiceOdometerReading() {
		return serviceOdometerReading;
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
