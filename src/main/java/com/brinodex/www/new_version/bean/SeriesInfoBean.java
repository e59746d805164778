/*
 * Mutable holder of one series row, with a getter and setter for every field and no logic beyond
 * them.
 */
package com.brinodex.www.new_version.bean;

/**
 * A series row of the home list; seriesType is "Normal", "Common" or "Recently". Cached as JSON in
 * prefs.
 */
public class SeriesInfoBean {
    /**
     * The id is a string, so comparisons need equals, and "7" and "07" count as different ids.
     */
    private String series_id;
    private String series_name;
    private int num;
    /**
     * Free text; nothing here restricts it to the three documented values.
     */
    private String seriesType;
    private int top;
    private String istype;
    /**
     * A String, not a char, so it may be null, empty or longer than one character.
     */
    private String letter;

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(String seriesType) {
        this.seriesType = seriesType;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getIstype() {
        return istype;
    }

    public void setIstype(String istype) {
        this.istype = istype;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
