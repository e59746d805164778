/*
 * Holds one series' name, id, count and sort letter. The sort letter has two getter and setter
 * pairs, getmSortLetters/setmSortLetters and getSortLetters/setSortLetters, which read and write
 * the same field, so a value set through one pair is returned by the other.
 */
package com.brinodex.www.new_version.activity.main;

public class SeriesSortBean {
    /**
     * 排序使用的
     */
    private String mSortLetters;

    private String series_name;
    private int num;
    private int series_id;

    public String getmSortLetters() {
        return mSortLetters;
    }

    public void setmSortLetters(String mSortLetters) {
        this.mSortLetters = mSortLetters;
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

    public int getSeries_id() {
        return series_id;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public String getSortLetters() {
        return mSortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.mSortLetters = sortLetters;
    }
}
