/*
 * Static status-bar colouring helper on the base of the library's activities.
 */
package www.xcd.com.mylibrary.base.activity;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Colours the status bar; on a light colour its icons turn dark.
     */
    public static void setTransparent(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status must be cleared and system bar backgrounds drawn, or
        // setStatusBarColor shows no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Luminance above 0.5, e.g. white at 1.0, turns the icons dark; a darker colour leaves the
        // icon mode as it was.
        if (ColorUtils.calculateLuminance(color) > 0.5) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }
}
