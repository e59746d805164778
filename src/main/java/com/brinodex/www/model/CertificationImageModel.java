/*
 * One image entry with an int id, a url and a float width_height, read through getters only; the
 * numbers stay 0 when never set.
 */
package com.brinodex.www.model;

public class CertificationImageModel {
    private int id;
    private String url;
    private float width_height;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public float getWidth_height() {
        return width_height;
    }
}
