package com.brinodex.www.new_version.fragment.main.main_top;

/**
 * The all-cities list of the home tab. MainPresenter and IMain only name this type; the grid a
 * person sees is HomeAllCityPopWin's.
 */
public class AllCityAdapter {
}
