// Stands in for a phone a person uses: runs the app's activities under Robolectric, one command a line from stdin.
package standin.device;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/** Not a test: the session ./start runs (through {@link Start}); see stubs/device/README.md. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceSession {

    static final String ARGS = "device.args";
    private static final String HELP = "commands: start <Activity> [key=value | key:int=5 | key:bool=true …], screen,"
            + " tap <#id|text>, longtap <#id|text>, type <#id> <text>, enter <#id>, item <#id> <n>, scroll <#id>, back,"
            + " wait <ms>, shot <file.png>, allow | deny (a permission request), hangup (a call), quit";

    /** An activity on the back stack, with who started it for a result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry caller;
        final int requestCode;
        boolean resumed;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Entry caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** A mistake in a command (not the app's). */
    private static final class Mistake extends RuntimeException {
        Mistake(String message) {
            super(message);
        }
    }

    private interface Action {
        void run() throws Exception;
    }

    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, UTF_8);
    private final List<Entry> stack = new ArrayList<>();
    private Activity any;
    private String shownStack = "";
    private int toastsSeen;
    private List<View> overlaysSeen = new ArrayList<>();
    private int said;
    private ShadowActivity.PermissionsRequest permissionsShown;
    private ShadowActivity.PermissionsRequest permissionsAnswered;

    @Test
    public void run() throws IOException {
        StandInServer.ensureStarted();
        // The installed build's version (JAVA_OPTS=-Ddevice.versionName=2.1.0), else the manifest's.
        String version = System.getProperty("device.versionName");
        if (version != null) {
            shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = version;
        }
        String joined = System.getProperty(ARGS, "");
        List<String> args = joined.isEmpty() ? Collections.emptyList() : Arrays.asList(joined.split("\n", -1));
        step(() -> {
            if (args.isEmpty()) {
                startLauncher();
            } else {
                start(args.get(0), args.subList(1, args.size()));
            }
        });
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; prompt(echo) && (line = in.readLine()) != null; ) {
            String command = line.trim();
            if (command.isEmpty()) {
                continue;
            }
            if (echo) {
                out.println("> " + command);
            }
            if (command.equals("quit")) {
                break;
            }
            step(() -> command(command));
        }
    }

    private boolean prompt(boolean echo) {
        if (!echo) {
            out.print("> ");
            out.flush();
        }
        return true;
    }

    private void say(String line) {
        out.println(line);
        said++;
    }

    /** Runs one command, follows what the app did, and tells what changed. */
    private void step(Action action) {
        said = 0;
        try {
            action.run();
            follow();
        } catch (Mistake m) {
            say("error: " + m.getMessage());
        } catch (Throwable t) {
            appError(t);
            try {
                follow();
            } catch (Throwable again) {
                appError(again);
            }
        }
        try {
            report();
        } catch (Throwable t) {
            appError(t);
        }
        if (said == 0) {
            say("ok");
        }
        out.flush();
    }

    private void appError(Throwable t) {
        say("app error: " + t);
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c != t) {
                say("  caused by: " + c);
            }
            int n = 0;
            for (StackTraceElement e : c.getStackTrace()) {
                if (e.getClassName().startsWith("standin.device.") || n++ == 15) {
                    break; // the rest is this driver
                }
                say("    at " + e);
            }
        }
    }

    private void command(String line) throws Exception {
        String[] p = line.split("\\s+", 2);
        String rest = p.length > 1 ? p[1].trim() : "";
        switch (p[0]) {
            case "start": {
                List<String> words = words(rest);
                if (words.isEmpty()) {
                    throw new Mistake("start <Activity> [extras…]");
                }
                start(words.get(0), words.subList(1, words.size()));
                break;
            }
            case "screen":
                screen();
                break;
            case "tap":
                tap(find(need(rest, "tap <#id|text>")), false);
                break;
            case "longtap":
                tap(find(need(rest, "longtap <#id|text>")), true);
                break;
            case "type": {
                String[] q = need(rest, "type <#id> <text>").split(" ", 2);
                TextView tv = field(find(q[0]));
                tv.requestFocus();
                tv.setText(q.length > 1 ? q[1] : "");
                if (tv instanceof EditText) {
                    ((EditText) tv).setSelection(tv.length());
                }
                break;
            }
            case "enter": {
                TextView tv = field(find(need(rest, "enter <#id>")));
                int action = tv.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                if (action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE) {
                    action = EditorInfo.IME_ACTION_DONE;
                }
                tv.onEditorAction(action);
                break;
            }
            case "item": {
                String[] q = need(rest, "item <#id> <n>").split("\\s+");
                if (q.length < 2) {
                    throw new Mistake("item <#id> <n>");
                }
                item(find(q[0]), Integer.parseInt(q[1]));
                break;
            }
            case "scroll":
                scroll(find(need(rest, "scroll <#id>")));
                break;
            case "back":
                back();
                break;
            case "wait":
                waitFor(Long.parseLong(need(rest, "wait <ms>")));
                break;
            case "shot": {
                File file = new File(need(rest, "shot <file.png>"));
                say("saved " + file + " (" + Views.shot(windows(), file) + ")");
                break;
            }
            case "allow":
            case "deny":
                answerPermissions(p[0].equals("allow"));
                break;
            case "hangup":
                callState(android.telephony.TelephonyManager.CALL_STATE_IDLE);
                break;
            case "help":
                say(HELP);
                break;
            default:
                throw new Mistake("unknown command; " + HELP);
        }
    }

    /** The view itself when it shows text, else the one EditText inside it. */
    private static TextView field(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        List<EditText> inside = new ArrayList<>();
        for (View c : Views.shown(v)) {
            if (c instanceof EditText) {
                inside.add((EditText) c);
            }
        }
        if (inside.size() != 1) {
            throw new Mistake(Views.describe(v, v.getRootView()) + " is not a text field");
        }
        return inside.get(0);
    }

    private static String need(String arg, String usage) {
        if (arg.isEmpty()) {
            throw new Mistake(usage);
        }
        return arg;
    }

    /** Splits on spaces; "double quotes" keep spaces. */
    private static List<String> words(String s) {
        List<String> list = new ArrayList<>();
        StringBuilder w = null;
        boolean quoted = false;
        for (char c : s.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                w = w == null ? new StringBuilder() : w;
            } else if (c == ' ' && !quoted) {
                if (w != null) {
                    list.add(w.toString());
                    w = null;
                }
            } else {
                w = w == null ? new StringBuilder() : w;
                w.append(c);
            }
        }
        if (w != null) {
            list.add(w.toString());
        }
        return list;
    }

    // ---- starting activities ----

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private void startLauncher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new Mistake("the manifest has no launcher activity: name one (./start <Activity>, or: start <Activity>)");
        }
        ActivityInfo info = found.get(0).activityInfo;
        launch(main.setComponent(new ComponentName(info.packageName, info.name)), -1);
    }

    private void start(String name, List<String> extras) {
        Intent intent = new Intent(app(), activityClass(name));
        for (String e : extras) {
            int eq = e.indexOf('=');
            if (eq <= 0) {
                throw new Mistake("an extra is key=value, key:int=5, key:long=5, key:double=1.5 or key:bool=true: " + e);
            }
            String key = e.substring(0, eq);
            String value = e.substring(eq + 1);
            String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (type) {
                case "int":
                    intent.putExtra(key, Integer.parseInt(value));
                    break;
                case "long":
                    intent.putExtra(key, Long.parseLong(value));
                    break;
                case "double":
                    intent.putExtra(key, Double.parseDouble(value));
                    break;
                case "bool":
                    intent.putExtra(key, Boolean.parseBoolean(value));
                    break;
                case "string":
                    intent.putExtra(key, value);
                    break;
                default:
                    throw new Mistake("unknown extra type " + type + " (int, long, double, bool)");
            }
        }
        launch(intent, -1);
    }

    /** A simple name among the manifest's activities, or a full class name. */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(String name) {
        String full = name;
        if (!name.contains(".")) {
            List<String> matches = new ArrayList<>();
            try {
                ActivityInfo[] declared = app().getPackageManager()
                        .getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo a : declared == null ? new ActivityInfo[0] : declared) {
                    if (a.name.endsWith("." + name)) {
                        matches.add(a.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (matches.size() != 1) {
                throw new Mistake(matches.isEmpty() ? "no activity " + name + " in the manifest (or give the full class name)"
                        : name + " is several activities: " + matches);
            }
            full = matches.get(0);
        }
        try {
            Class<?> c = Class.forName(full, false, getClass().getClassLoader());
            if (!Activity.class.isAssignableFrom(c)) {
                throw new Mistake(full + " is not an activity");
            }
            return (Class<? extends Activity>) c;
        } catch (ClassNotFoundException e) {
            throw new Mistake("no class " + full);
        }
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts what the intent names the way the system would: launch modes and flags, back stack. */
    private void launch(Intent intent, int requestCode) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo r = app().getPackageManager().resolveActivity(intent, 0);
            if (r != null && r.activityInfo != null && app().getPackageName().equals(r.activityInfo.packageName)) {
                c = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
            }
        }
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            return; // told as "permission request" (report)
        }
        if (c == null || !app().getPackageName().equals(c.getPackageName())) {
            say("outside the app: " + describe(intent));
            if (Intent.ACTION_CALL.equals(intent.getAction())) {
                // the other side answers at once; "hangup" ends the call
                callState(android.telephony.TelephonyManager.CALL_STATE_OFFHOOK);
                say("phone: the call is answered (hangup ends it)");
            }
            return;
        }
        Class<? extends Activity> cls = activityClass(c.getClassName());
        intent.setComponent(new ComponentName(app(), cls));
        int flags = intent.getFlags();
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            mode = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // not in the manifest: standard
        }
        // On a device FLAG_ACTIVITY_CLEAR_TASK takes effect only together with
        // FLAG_ACTIVITY_NEW_TASK. Here it empties the stack whatever other flags are set.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                remove(stack.size() - 1, false);
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            // On a device, CLEAR_TOP on a standard-mode activity without FLAG_ACTIVITY_SINGLE_TOP
            // finishes that activity and creates it again. Here the existing one is always kept
            // and given onNewIntent. singleTask and singleInstance also search only this one
            // stack; a device would give a singleInstance activity a task of its own.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == cls) {
                    while (stack.size() > i + 1) {
                        remove(stack.size() - 1, false);
                    }
                    bringBack(stack.get(i), intent);
                    return;
                }
            }
        } else if (((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TOP)
                && top() != null && top().activity().getClass() == cls) {
            bringBack(top(), intent);
            return;
        }
        Entry caller = top();
        if (caller != null && caller.resumed) {
            caller.controller.pause();
            caller.resumed = false;
        }
        // A requestCode of -1 means a plain start, so the new entry gets no caller and sends no
        // result back when it ends.
        Entry e = new Entry(Robolectric.buildActivity(cls, intent), requestCode >= 0 ? caller : null, requestCode);
        any = e.activity();
        stack.add(e);
        try {
            e.controller.setup();
            e.resumed = true;
        } catch (RuntimeException crash) {
            stack.remove(e);
            if (caller != null) {
                bringBack(caller, null);
            }
            throw crash;
        }
        if (caller != null) {
            // On a device the activity below stays started when the new one is translucent or
            // dialog-themed. Here the caller is always stopped once the new activity is set up.
            caller.controller.stop();
            caller.stopped = true;
        }
    }

    private static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder(intent.getAction() == null ? "(no action)" : intent.getAction());
        if (intent.getDataString() != null) {
            sb.append(' ').append(intent.getDataString());
        }
        if (intent.getType() != null) {
            sb.append(" type=").append(intent.getType());
        }
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                sb.append(' ').append(key).append('=').append(intent.getExtras().get(key));
            }
        }
        return sb.toString();
    }

    /** Brings an activity of the stack to the front again, with a new intent (or none). */
    private void bringBack(Entry e, Intent intent) {
        if (e.resumed) {
            e.controller.pause();
            e.resumed = false;
        }
        if (e.stopped) {
            e.controller.restart();
            e.stopped = false;
        }
        if (intent != null) {
            e.controller.newIntent(intent);
        }
        e.controller.resume();
        e.resumed = true;
    }

    /** Ends the activity at this index of the stack; when it was on top, the one under it may come back. */
    private void remove(int index, boolean uncover) {
        Entry e = stack.remove(index);
        if (e.resumed) {
            e.controller.pause();
            e.resumed = false;
        }
        boolean wasTop = uncover && index == stack.size();
        Entry under = top();
        if (wasTop && under != null && under.stopped) {
            under.controller.restart();
            under.stopped = false;
        }
        if (e.caller != null && stack.contains(e.caller)) {
            ShadowActivity child = shadowOf(e.activity());
            shadowOf(e.caller.activity()).internalCallDispatchActivityResult(null, e.requestCode,
                    child.getResultCode(), child.getResultIntent());
        }
        if (wasTop && under != null && !under.resumed) {
            under.controller.resume();
            under.resumed = true;
        }
        if (!e.stopped) {
            e.controller.stop();
        }
        e.controller.destroy();
    }

    /** Settles, then starts what the app started and ends what it finished, until nothing more happens. */
    private void follow() {
        for (int round = 0; round < 50; round++) {
            Idle.settle();
            boolean changed = false;
            if (any != null) {
                ShadowActivity record = shadowOf(any);
                List<ShadowActivity.IntentForResult> started = new ArrayList<>();
                for (ShadowActivity.IntentForResult s; (s = record.getNextStartedActivityForResult()) != null; ) {
                    started.add(0, s);
                }
                while (record.getNextStartedActivity() != null) {
                    // the same starts, recorded twice by Robolectric
                }
                for (ShadowActivity.IntentForResult s : started) {
                    launch(s.intent, s.requestCode);
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).activity();
                if (a.isFinishing() || a.isDestroyed()) {
                    remove(i, true);
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    // ---- what a person sees ----

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The top activity's window, then the dialogs and popups over it, bottom to top. */
    private List<View> windows() {
        if (top() == null) {
            throw new Mistake("no activity is open");
        }
        Activity a = top().activity();
        View decor = a.getWindow().getDecorView();
        List<View> list = new ArrayList<>();
        list.add(decor);
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v != decor && v.getVisibility() == View.VISIBLE && activityOf(v.getContext()) == a) {
                list.add(v);
            }
        }
        return list;
    }

    private Dialog dialogOf(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                return d;
            }
        }
        return null;
    }

    private String kind(View root) {
        Dialog d = dialogOf(root);
        return d != null ? "dialog (" + d.getClass().getSimpleName() + ")" : "popup";
    }

    private void screen() {
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            say(i == 0 ? "== " + top().activity().getClass().getSimpleName() : "== " + kind(windows.get(i)));
            Views.printTree(out, windows.get(i));
        }
    }

    /** #id or text (whole, else a part), searched from the topmost window down. */
    private View find(String target) {
        List<View> windows = windows();
        for (int pass = 0; pass < 2; pass++) {
            for (int w = windows.size() - 1; w >= 0; w--) {
                for (View v : Views.shown(windows.get(w))) {
                    if (target.startsWith("#") ? target.substring(1).equals(Views.idName(v))
                            : matches(Views.text(v), target, pass == 1)) {
                        return v;
                    }
                }
            }
            if (target.startsWith("#")) {
                break;
            }
        }
        throw new Mistake("nothing shows " + target + " (see: screen)");
    }

    private static boolean matches(String text, String target, boolean part) {
        return text != null && (part ? text.contains(target) : text.trim().equals(target));
    }

    /** Clicks the view, or the nearest one around it that takes clicks; rows of a ListView click as items. */
    private void tap(View v, boolean longPress) {
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (longPress ? t.isLongClickable() : t.isClickable()) {
                if (!t.isEnabled()) {
                    throw new Mistake(Views.describe(t, t.getRootView()) + " is disabled");
                }
                if (longPress) {
                    t.performLongClick();
                } else {
                    t.performClick();
                }
                return;
            }
            if (t.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) t.getParent();
                int pos = list.getPositionForView(t);
                if (!longPress) {
                    list.performItemClick(t, pos, list.getItemIdAtPosition(pos));
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, t, pos, list.getItemIdAtPosition(pos));
                }
                return;
            }
        }
        int[] mid = new int[2];
        v.getLocationOnScreen(mid);
        View under = v instanceof ViewGroup
                ? clickableAt((ViewGroup) v, mid[0] + v.getWidth() / 2, mid[1] + v.getHeight() / 2, longPress) : null;
        if (under != null) {
            tap(under, longPress); // as a finger on its middle: a banner's page, a card's content
            return;
        }
        throw new Mistake("nothing takes a " + (longPress ? "long " : "") + "tap at " + Views.describe(v, v.getRootView()));
    }

    /** The topmost shown view inside group under the screen point (x, y) that takes the tap; or null. */
    private static View clickableAt(ViewGroup group, int x, int y, boolean longPress) {
        int[] at = new int[2];
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View c = group.getChildAt(i);
            c.getLocationOnScreen(at);
            if (c.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + c.getWidth() || y >= at[1] + c.getHeight()) {
                continue;
            }
            if (longPress ? c.isLongClickable() : c.isClickable()) {
                return c;
            }
            View inner = c instanceof ViewGroup ? clickableAt((ViewGroup) c, x, y, longPress) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Clicks row n (0 = first, as [row n] in screen) of a RecyclerView, ListView or GridView. */
    private void item(View list, int n) {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            if (n < 0 || n >= count) {
                throw new Mistake("no row " + n + ": the list has " + count);
            }
            rv.scrollToPosition(n);
            Idle.settle();
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new Mistake("row " + n + " is not laid out");
            }
            if (!holder.itemView.performClick()) {
                int[] mid = new int[2];
                View row = holder.itemView;
                row.getLocationOnScreen(mid);
                View under = row instanceof ViewGroup
                        ? clickableAt((ViewGroup) row, mid[0] + row.getWidth() / 2, mid[1] + row.getHeight() / 2, false) : null;
                if (under != null) {
                    under.performClick(); // as a finger on the row's middle
                } else {
                    say("row " + n + " takes no click itself; tap a view in it");
                }
            }
        } else if (list instanceof AbsListView) {
            AbsListView lv = (AbsListView) list;
            if (n < 0 || n >= lv.getCount()) {
                throw new Mistake("no row " + n + ": the list has " + lv.getCount());
            }
            lv.setSelection(n);
            Idle.settle();
            View row = lv.getChildAt(n - lv.getFirstVisiblePosition());
            if (row == null) {
                throw new Mistake("row " + n + " is not laid out");
            }
            if (row.isClickable()) {
                row.performClick();
            } else {
                lv.performItemClick(row, n, lv.getItemIdAtPosition(n));
            }
        } else {
            throw new Mistake(Views.describe(list, list.getRootView()) + " is not a list");
        }
    }

    /** Scrolls the list (the view, else the first one in it) down by its height, as a finger would. */
    private void scroll(View target) {
        for (View v : Views.shown(target)) {
            if (v instanceof AbsListView) {
                ((AbsListView) v).scrollListBy(v.getHeight());
            } else if (v instanceof ScrollingView || v instanceof ScrollView) {
                v.scrollBy(0, v.getHeight());
            } else {
                continue;
            }
            // What the next drawn frame does after a scroll (a refresh layout's load-more at the end watches it).
            ReflectionHelpers.callInstanceMethod(v.getViewTreeObserver(), "dispatchOnScrollChanged");
            return;
        }
        throw new Mistake(Views.describe(target, target.getRootView()) + " is not a list");
    }

    /** Back goes to the topmost window: a dialog, a popup (a tooltip too), else the activity. */
    private void back() {
        List<View> windows = windows();
        View topmost = windows.get(windows.size() - 1);
        if (windows.size() > 1) {
            Dialog d = dialogOf(topmost);
            if (d != null) {
                // This calls onBackPressed directly, so the dialog's OnKeyListener and any
                // key-handling override never run. On a device the back key goes through
                // Dialog.dispatchKeyEvent, which asks the listener first.
                d.onBackPressed();
                return;
            }
            // On a device only a focusable window receives the back key, so a popup without focus
            // stays open and the activity gets the key. Here the topmost popup or other window is
            // always closed.
            Object owner = topmost.getClass().getName().endsWith("PopupDecorView")
                    ? ReflectionHelpers.getField(topmost, "this$0") : null;
            if (owner instanceof PopupWindow) {
                ((PopupWindow) owner).dismiss();
            } else {
                WindowManagerGlobal.getInstance().removeView(topmost, true); // a window of its own, e.g. a tooltip
            }
            return;
        }
        // The key itself, as a device sends it: an activity may handle it in onKeyDown / onKeyUp.
        Activity activity = top().activity();
        // Down then up, the order a device sends them. If the activity consumes neither,
        // Activity's default handling of the up event calls onBackPressed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The request the app made last and no one answered yet: its activity, or null. */
    private Activity permissionAsker() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ShadowActivity.PermissionsRequest r = shadowOf(stack.get(i).activity()).getLastRequestedPermission();
            if (r != null && r != permissionsAnswered) {
                return stack.get(i).activity();
            }
        }
        return null;
    }

    /** Grants or refuses what the app asked, as a person does in the system's permission dialog. */
    private void answerPermissions(boolean allow) {
        Activity asker = permissionAsker();
        if (asker == null) {
            throw new Mistake("no permission request is open");
        }
        ShadowActivity.PermissionsRequest r = shadowOf(asker).getLastRequestedPermission();
        permissionsAnswered = r;
        int[] results = new int[r.requestedPermissions.length];
        for (String permission : r.requestedPermissions) {
            if (allow) {
                shadowOf(app()).grantPermissions(permission);
            } else {
                shadowOf(app()).denyPermissions(permission);
            }
        }
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On a device the system permission dialog pauses the asking activity and resumes it
        // around this callback. Here the result is delivered directly, with no pause or resume.
        asker.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    private void callState(int state) {
        android.telephony.TelephonyManager phone = (android.telephony.TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(state);
    }

    /** Lets time pass: the app's clock and real time (for its background work) alike. */
    private void waitFor(long ms) {
        for (long left = ms; left > 0; left -= 50) {
            long step = Math.min(50, left);
            Idle.sleep(step);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /** Prints the activity when it changed, new toasts, and dialogs and popups opened or closed. */
    private void report() {
        StringBuilder sig = new StringBuilder();
        for (Entry e : stack) {
            sig.append(sig.length() == 0 ? "" : " > ").append(e.activity().getClass().getSimpleName());
        }
        if (!sig.toString().equals(shownStack)) {
            shownStack = sig.toString();
            say(stack.isEmpty() ? "activity: none (the app is closed)"
                    : "activity: " + top().activity().getClass().getSimpleName()
                    + (stack.size() > 1 ? "    [" + shownStack + "]" : ""));
        }
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast t = toasts.get(toastsSeen);
            String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            say("toast: " + (text != null ? text : t.getView() != null ? Views.summary(t.getView()) : ""));
        }
        List<View> overlays = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = activityOf(v.getContext());
            if (owner != null && v != owner.getWindow().peekDecorView() && v.getVisibility() == View.VISIBLE) {
                overlays.add(v);
            }
        }
        for (View v : overlays) {
            if (!overlaysSeen.contains(v)) {
                say(kind(v) + ": " + Views.summary(v));
            }
        }
        for (View v : overlaysSeen) {
            if (!overlays.contains(v)) {
                say("closed: " + kind(v));
            }
        }
        overlaysSeen = overlays;
        Activity asker = permissionAsker();
        ShadowActivity.PermissionsRequest r = asker == null ? null : shadowOf(asker).getLastRequestedPermission();
        if (r != null && r != permissionsShown) {
            permissionsShown = r;
            say("permission request: " + String.join(", ", r.requestedPermissions) + " (allow / deny)");
        }
    }
}
