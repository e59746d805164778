/*
 * A ViewPager whose setOffscreenPageLimit writes the limit straight into ViewPager's private field
 * by reflection. It then applies the new value by calling the private populate method.
 */
package com.brinodex.www.new_version.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewPagerWithLimit extends ViewPager {

    public ViewPagerWithLimit(Context context) {
        super(context);
    }

    public ViewPagerWithLimit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        // An unchanged limit returns early, avoiding a needless re-populate of the pages.
        if (limit == getOffscreenPageLimit())
            return;
        try {
            Field field = Class.forName("androidx.viewpager.widget.ViewPager").getDeclaredField("mOffscreenPageLimit");
            field.setAccessible(true);
            field.setInt(this, limit);

            // call the populate() method to re-instantiate the pages
            Method method = ViewPager.class.getDeclaredMethod("populate");
            method.setAccessible(true);
            method.invoke(this);
        } catch (Exception e) {
            // Any reflection failure is only printed, and the previous limit stays in place.
            e.printStackTrace();
        }

    }


}
