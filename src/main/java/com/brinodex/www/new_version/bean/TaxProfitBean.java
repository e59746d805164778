/*
 * Holds a reply's status code and one entry with tax and profit, both strings, so arithmetic needs
 * parsing them first.
 */
package com.brinodex.www.new_version.bean;

public class TaxProfitBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tax;
        private String profit;

        public String getTax() {
            return tax;
        }

        public String getProfit() {
            return profit;
        }
    }
}
