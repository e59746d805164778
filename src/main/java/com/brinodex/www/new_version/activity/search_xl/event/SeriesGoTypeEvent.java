/*
 * Carries a request to jump inside one series: the series ID picks the target, and the son and
 * type names say which sub-series and type to open. SeriesDetailFragment acts on it only when
 * seriesID equals its own ID as a string.
 */
package com.brinodex.www.new_version.activity.search_xl.event;

public class SeriesGoTypeEvent {
    private String seriesID;
    private String seriesSonName;
    private String seriesTypeName;

    public SeriesGoTypeEvent(String seriesID, String seriesSonName, String seriesTypeName) {
        this.seriesID = seriesID;
        this.seriesSonName = seriesSonName;
        this.seriesTypeName = seriesTypeName;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public String getSeriesSonName() {
        return seriesSonName;
    }

    public void setSeriesSonName(String seriesSonName) {
        this.seriesSonName = seriesSonName;
    }

    public String getSeriesTypeName() {
        return seriesTypeName;
    }

    public void setSeriesTypeName(String seriesTypeName) {
        this.seriesTypeName = seriesTypeName;
    }
}
