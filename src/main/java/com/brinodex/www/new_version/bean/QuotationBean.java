/*
 * Plain mutable holder of one quoted line's identity, pricing and notes, with a getter and setter
 * per field and no logic, so every value is exactly what the last setter stored.
 */
package com.brinodex.www.new_version.bean;

import java.io.Serializable;

/** One row of the quotation list, kept in Hawk under "QuotationInfo" (not from the server). */
public class QuotationBean implements Serializable {
    private long specID;
    private String seriesName;
    private String voltageLevel;
    private String specName;
    /**
     * Stored as a binary double, so a price like 0.1 is not exact; a sum such as 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double unitPrice;
    private int num;
    private String unit;
    private String remark;
    /**
     * Stored, not derived: with unitPrice 12.5 and num 4 a total of 50.0 stays 50.0 after
     * setNum(5) until setTotalPrice(62.5) is called.
     */
    private double totalPrice;

    public long getSpecID() {
        return specID;
    }

    public void setSpecID(long specID) {
        this.specID = specID;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getVoltageLevel() {
        return voltageLevel;
    }

    public void setVoltageLevel(String voltageLevel) {
        this.voltageLevel = voltageLevel;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
