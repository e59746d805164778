package com.brinodex.www.new_version.event;

/**
 * Posted while a call dialog is up (true) and when it closes (false), so advert carousels pause.
 */
public class HomeAdvEvent {
    private final boolean isShow;

    public HomeAdvEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
