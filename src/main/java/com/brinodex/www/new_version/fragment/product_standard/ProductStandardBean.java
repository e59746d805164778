/*
 * Both fields start null and are filled only through setters; nothing here checks or formats them,
 * so callers decide what an empty row shows.
 */
package com.brinodex.www.new_version.fragment.product_standard;

/** One name/value row of the product standard table (built locally). */
public class ProductStandardBean {
    private String standardName;
    private String standardValue;

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }
}
