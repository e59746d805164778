/*
 * Callbacks a view implements: a success notice, an adapter to display, and an all-data-loaded
 * flag.
 */
package com.brinodex.www.new_version.fragment.main.main_factory;

public interface IMainFactory {
    void getFactorySuccess();
    void showFactory(MainFactoryAdapter adapter);
    void onLoadAllData(boolean loadAllData);
}
