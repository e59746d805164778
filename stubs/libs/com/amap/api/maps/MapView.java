// Stand-in for the AMap 3D map SDK (com.amap.api.maps.MapView): a plain area that shows the markers and calls the map's listeners.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * No tiles are drawn: the area is a plain colour, each marker is its icon with its title, placed
 * by latitude and longitude within the span of all markers. A tap on a marker calls the marker
 * listener and, unless that returns true, shows its info window (a tap on which calls the info
 * window listener); a tap elsewhere hides it and calls the map click listener.
 */
public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<View> markerViews = new ArrayList<>();
    private View infoWindow;
    private Marker infoMarker;
    private float touchX = -1;
    private float touchY = -1;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE3));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInfoWindow();
                if (map.mapClickListener != null) {
                    float x = touchX < 0 ? getWidth() / 2f : touchX;
                    float y = touchY < 0 ? getHeight() / 2f : touchY;
                    map.mapClickListener.onMapClick(toLatLng(x, y));
                }
                touchX = touchY = -1;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Unlike the AMap SDK, whose onCreate creates the map, this stub only posts the map-loaded
     * callback, so it runs on the UI thread once the view is attached.
     */
    public void onCreate(Bundle savedInstanceState) {
        post(new Runnable() {
            @Override
            public void run() {
                if (map.mapLoadedListener != null) {
                    map.mapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    /**
     * This is an empty body in this stub, while the SDK's onResume resumes drawing the map.
     */
    public void onResume() {
    }

    /**
     * This is empty here, while the SDK's onPause pauses map drawing.
     */
    public void onPause() {
    }

    /**
     * This stub saves nothing into outState, unlike the SDK, which saves the map's state there.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The SDK's onDestroy destroys the map; this stub only removes an open info window, and its
     * markers and listeners stay.
     */
    public void onDestroy() {
        hideInfoWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    void addMarker(final Marker marker) {
        TextView view = new TextView(getContext());
        view.setText(marker.getTitle());
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        if (marker.getIcon() != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, marker.getIcon().getResourceId());
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    showInfoWindow(marker);
                }
            }
        });
        markers.add(marker);
        markerViews.add(view);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        View window = map.infoWindowAdapter == null ? null : map.infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            View contents = map.infoWindowAdapter == null ? null : map.infoWindowAdapter.getInfoContents(marker);
            if (contents == null) {
                TextView text = new TextView(getContext());
                text.setTextColor(Color.BLACK);
                text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
                contents = text;
            }
            FrameLayout frame = new FrameLayout(getContext());
            frame.setBackgroundColor(Color.WHITE);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            frame.setPadding(pad, pad, pad, pad);
            frame.addView(contents);
            window = frame;
        }
        window.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.infoWindowClickListener != null) {
                    map.infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoWindow = window;
        infoMarker = marker;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
            infoMarker = null;
        }
    }

    /** Latitude/longitude span of the markers, widened a little so none sits on the edge. */
    private double[] span() {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        if (markers.isEmpty()) {
            minLat = maxLat = minLng = maxLng = 0;
        }
        double padLat = Math.max((maxLat - minLat) * 0.15, 0.01);
        double padLng = Math.max((maxLng - minLng) * 0.15, 0.01);
        return new double[]{minLat - padLat, maxLat + padLat, minLng - padLng, maxLng + padLng};
    }

    /**
     * The SDK converts a screen point through the camera's projection; this stub interpolates
     * linearly across span(), so the result depends only on the markers added.
     */
    private LatLng toLatLng(float x, float y) {
        double[] s = span();
        double lat = s[1] - (s[1] - s[0]) * y / Math.max(getHeight(), 1);
        double lng = s[2] + (s[3] - s[2]) * x / Math.max(getWidth(), 1);
        return new LatLng(lat, lng);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        double[] s = span();
        int width = right - left;
        int height = bottom - top;
        int markerX = 0, markerY = 0;
        for (int i = 0; i < markers.size(); i++) {
            LatLng p = markers.get(i).getPosition();
            View view = markerViews.get(i);
            int x = (int) ((p.longitude - s[2]) / (s[3] - s[2]) * width);
            int y = (int) ((s[1] - p.latitude) / (s[1] - s[0]) * height);
            int l = x - view.getMeasuredWidth() / 2;
            int t = y - view.getMeasuredHeight();
            view.layout(l, t, l + view.getMeasuredWidth(), t + view.getMeasuredHeight());
            if (markers.get(i) == infoMarker) {
                markerX = x;
                markerY = t;
            }
        }
        if (infoWindow != null) {
            int l = Math.max(0, Math.min(markerX - infoWindow.getMeasuredWidth() / 2, width - infoWindow.getMeasuredWidth()));
            int t = Math.max(0, markerY - infoWindow.getMeasuredHeight());
            infoWindow.layout(l, t, l + infoWindow.getMeasuredWidth(), t + infoWindow.getMeasuredHeight());
        }
    }
}
