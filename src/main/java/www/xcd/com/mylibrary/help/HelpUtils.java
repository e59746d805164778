package www.xcd.com.mylibrary.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class HelpUtils {

    public static int imageDip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Calls the number: directly when direct is true (needs CALL_PHONE), else opens the dialer with it.
     */
    public static void call(Activity activity, String phone, boolean direct) {
        Intent intent = new Intent(direct ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
