/*
 * An image entry like CertificationImageModel but without an id, holding only url and
 * width_height.
 */
package com.brinodex.www.model;

public class CertificationMapModel {
    private String url;
    private float width_height;

    public String getUrl() {
        return url;
    }

    public float getWidth_height() {
        return width_height;
    }
}
