/*
 * View callback that receives the adapter once home class entries have loaded.
 */
package com.brinodex.www.new_version.fragment.main_new.item_class;

public interface IHomeItemClass {
    void showHomeClass(HomeItemClassAdapter homeItemClassAdapter);
}
