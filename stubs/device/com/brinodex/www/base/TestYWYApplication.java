// Stands in for a phone's storage: the app's Application as Robolectric runs it (the manifest's name with "Test"), with external storage mounted.
package com.brinodex.www.base;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/** For ./start and the tests alike: the phone starts with its external storage mounted. */
public class TestYWYApplication extends YWYApplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
