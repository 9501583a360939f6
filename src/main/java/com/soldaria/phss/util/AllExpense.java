package com.soldaria.phss.util;

/**
 * One row of a day's expense list, of any kind: info is the remark, place or date the kind keeps.
 */
public class AllExpense {

    String expenseType;
    String vehicleName;
    String amount;
    String info;
    String addedTime;
    String isFullTank;

    /**
     * Every value is kept as the caller passes it, null included. Nothing is parsed, so amount and
     * isFullTank stay text.
     */
    public AllExpense(String expenseType, String vehicleName, String amount, String info, String addedTime, String isFullTank) {
        this.expenseType = expenseType;
        this.vehicleName = vehicleName;
        this.amount = amount;
        this.info = info;
        this.addedTime = addedTime;
        this.isFullTank = isFullTank;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getAmount() {
        return amount;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public String getInfo() {
        return info;
    }

    public String getAddedTime() {
        return addedTime;
    }

    public String getIsFullTank() {
        return isFullTank;
    }
}
