/*
 * Holds one vehicle reminder as plain strings set once through the constructor and read back
 * through getters. No method changes a field after construction, and the saved and deleted flags
 * are kept as text rather than booleans.
 */
package com.soldaria.phss.util;

public class ReminderObjects {

	String user;
	String vehicleName;
	String vehicleID;
	String remDueDate;
	String remDesc;
	String remID;
	String isSaved;
	String isDeleted;
	String serverRemID;
	
 /**
  * Arguments arrive as remID, remDesc, remDueDate, the reverse of the field order above, so
  * positional callers must follow this parameter list, not the field list.
  */
 public ReminderObjects(String user,String vehicleName,String vehicleID,String remID,String remDesc,String remDueDate,String isSaved,String isDeleted,String serverRemID)
 {
	 this.user=user;
	 this.vehicleName=vehicleName;
	 this.vehicleID=vehicleID;
	 this.remDueDate=remDueDate;
	 this.remDesc=remDesc;
	 this.remID=remID;
	 this.isSaved=isSaved;
	 this.isDeleted=isDeleted;
	 this.serverRemID=serverRemID;
 }

public String getVehicleName() {
	return vehicleName;
}

public String getVehicleID() {
	return vehicleID;
}

public String getRemDesc() {
	return remDesc;
}

public String getRemID() {
	return remID;
}

public String getServerRemID() {
	return serverRemID;
}

public String getRemDueDate() {
	return remDueDate;
}

public String getIsSaved() {
	return isSaved;
}

public String getIsDeleted() {
	return isDeleted;
}

}
