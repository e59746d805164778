package com.brinodex.www.new_version.utils;

/**
 * What ItemTouchHelperCallback hands on: a row dragged from one position to another, or swiped.
 */
public interface IMoveAndSwipeCallback {

    void onMove(int srcPosition, int targetPosition);

    void onSwiped(int position);
}
