package com.brinodex.www.new_version.event;

/**
 * Posted by a model advert page when its call dialog opens (true) or closes (false), so the
 * models' carousel pauses meanwhile.
 */
public class ModelAdvEvent {
    private final boolean isShow;

    public ModelAdvEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
