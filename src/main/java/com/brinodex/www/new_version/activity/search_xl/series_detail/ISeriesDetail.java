/*
 * View contract for a series detail page: it takes the three list adapters and scrolls the type
 * and price lists back to the top.
 */
package com.brinodex.www.new_version.activity.search_xl.series_detail;

public interface ISeriesDetail {
    void onShowSeriesSon(SeriesSonAdapter seriesSonAdapter);

    void onShowSeriesType(SeriesTypeAdapter seriesTypeAdapter);

    void onShowSeriesPrice(SeriesPriceAdapter seriesPriceAdapter);

    void onSeriesTypeGoTop();

    void onSeriesPriceGoTop();
}
