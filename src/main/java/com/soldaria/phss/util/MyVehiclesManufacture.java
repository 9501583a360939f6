/*
 * Wraps a single manufacturer name string with a constructor, getter and setter, so the name can
 * be changed after creation.
 */
package com.soldaria.phss.util;

public class MyVehiclesManufacture {

    String manufacturerName;

    public MyVehiclesManufacture(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }
}
