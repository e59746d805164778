// Stands in for a person's eyes on a device screen: lists, finds and draws the views of the app's windows.
package standin.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives a text and picture view of the app's windows. printTree, shown and summary walk the views
 * depth-first and drop any view that is not VISIBLE or that lies wholly left or right of the root,
 * such as another pager page; views scrolled above or below the root are kept but marked "(off
 * screen)". describe builds each printed line from the row position, id name, class, text or
 * content description, hint and state. printTree skips plain containers that add nothing and keeps
 * their children at the same depth. shot draws the first window on white, then each later window
 * at the spot place works out from its gravity and x/y, dimming first when FLAG_DIM_BEHIND is set.
 */
final class Views {

    private Views() {
    }

    /** The view's id name (entry name of its resource id), or null (no id, or a generated one: no resource). */
    static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() >>> 24 == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** One line: [row n] #id Class "text" hint="…" [x] (disabled) (selected) (off screen). */
    static String describe(View v, View root) {
        StringBuilder sb = new StringBuilder();
        if (v.getParent() instanceof RecyclerView) {
            sb.append("[row ").append(((RecyclerView) v.getParent()).getChildAdapterPosition(v)).append("] ");
        } else if (v.getParent() instanceof AbsListView) {
            sb.append("[row ").append(((AbsListView) v.getParent()).getPositionForView(v)).append("] ");
        }
        String id = idName(v);
        if (id != null) {
            sb.append('#').append(id).append(' ');
        }
        sb.append(className(v));
        String text = text(v);
        if (text != null) {
            sb.append(" \"").append(oneLine(text)).append('"');
        }
        if (v instanceof EditText && ((EditText) v).length() == 0 && ((EditText) v).getHint() != null) {
            sb.append(" hint=\"").append(oneLine(((EditText) v).getHint().toString())).append('"');
        }
        if (v instanceof Checkable) {
            sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        }
        if (!v.isEnabled()) {
            sb.append(" (disabled)");
        }
        if (v.isSelected()) {
            sb.append(" (selected)");
        }
        if (offScreen(v, root)) {
            sb.append(" (off screen)");
        }
        return sb.toString();
    }

    static String className(View v) {
        String n = v.getClass().getName();
        return n.substring(n.lastIndexOf('.') + 1);
    }

    static String text(View v) {
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return t == null ? "" : t.toString();
        }
        return v.getContentDescription() == null ? null : v.getContentDescription().toString();
    }

    private static String oneLine(String s) {
        s = s.replace("\n", "\u23ce");
        return s.length() > 80 ? s.substring(0, 77) + "..." : s;
    }

    /** Prints the window's views as an indented tree; containers that add nothing are left out. */
    static void printTree(PrintStream out, View root) {
        print(out, root, root, 0);
    }

    private static void print(PrintStream out, View v, View root, int depth) {
        if (v.getVisibility() != View.VISIBLE || sideways(v, root)) {
            return;
        }
        List<View> children = children(v);
        boolean plain = v instanceof ViewGroup || v.getClass() == View.class;
        boolean skip = plain && !v.isClickable() && !(v instanceof AbsListView || v instanceof RecyclerView)
                && !(v.getParent() instanceof AbsListView || v.getParent() instanceof RecyclerView) // a row keeps [row n]
                && (idName(v) == null || v.getId() >>> 24 == 1 || "action_bar_root".equals(idName(v)))
                && children.size() <= 1;
        if (!skip) {
            StringBuilder indent = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                indent.append("  ");
            }
            out.println(indent + describe(v, root));
        }
        for (View c : children) {
            print(out, c, root, skip ? depth : depth + 1);
        }
    }

    private static List<View> children(View v) {
        List<View> list = new ArrayList<>();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.getVisibility() == View.VISIBLE) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    /** Every view a person could see in this window, in tree order. */
    static List<View> shown(View root) {
        List<View> list = new ArrayList<>();
        collect(root, root, list);
        return list;
    }

    private static void collect(View v, View root, List<View> list) {
        if (v.getVisibility() != View.VISIBLE || sideways(v, root)) {
            return;
        }
        list.add(v);
        for (View c : children(v)) {
            collect(c, root, list);
        }
    }

    /** Left or right of the window (another page of a pager): not shown at all. */
    private static boolean sideways(View v, View root) {
        if (v == root || v.getWidth() == 0) {
            return false;
        }
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[0] + v.getWidth() <= 0 || xy[0] >= root.getWidth();
    }

    /** Above or below the window (scrolled away): listed, marked. */
    private static boolean offScreen(View v, View root) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return root.getHeight() > 0 && (xy[1] + v.getHeight() <= 0 || xy[1] >= root.getHeight());
    }

    /** The texts a window shows, for a one-line note about a dialog or popup. */
    static String summary(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : shown(root)) {
            if (v instanceof TextView && ((TextView) v).length() > 0 && texts.size() < 8) {
                texts.add(oneLine(((TextView) v).getText().toString()));
            }
        }
        return String.join(" | ", texts);
    }

    /** Draws the activity's window and the dialogs and popups over it into a PNG file. */
    static String shot(List<View> windows, File file) throws IOException {
        View base = windows.get(0);
        if (base.getWidth() == 0 || base.getHeight() == 0) {
            throw new IllegalStateException("the window is not laid out");
        }
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        for (View w : windows.subList(1, windows.size())) {
            WindowManager.LayoutParams lp = w.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) w.getLayoutParams() : new WindowManager.LayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            int[] xy = place(w, lp, base);
            canvas.save();
            canvas.translate(xy[0], xy[1]);
            w.draw(canvas);
            canvas.restore();
        }
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** Where the window manager would put a window of this size: by its gravity and x/y. */
    private static int[] place(View w, WindowManager.LayoutParams lp, View base) {
        int g = lp.gravity == 0 ? Gravity.CENTER : lp.gravity;
        int free = base.getWidth() - w.getWidth();
        int x;
        switch (g & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                x = free / 2 + lp.x;
                break;
            case Gravity.RIGHT:
                x = free - lp.x;
                break;
            default:
                x = lp.x;
        }
        free = base.getHeight() - w.getHeight();
        int y;
        switch (g & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                y = free / 2 + lp.y;
                break;
            case Gravity.BOTTOM:
                y = free - lp.y;
                break;
            default:
                y = lp.y;
        }
        return new int[] {x, y};
    }
}
