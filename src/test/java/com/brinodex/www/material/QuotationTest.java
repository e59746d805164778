/*
 * Exercises the quotation screen against the list it keeps in Hawk under the key "QuotationInfo":
 * each test seeds or clears that list, opens the activity, drives the add/edit dialog, the rows,
 * the clear button or the share button, and then checks both the stored list and the bottom bar's
 * total. The helpers share that one storage key, so what a test stores is what the screen shows,
 * and what the screen saves is what stored() reads back. Totals are checked as display strings and
 * as stored doubles.
 */
package com.brinodex.www.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinodex.www.R;
import com.brinodex.www.new_version.activity.quotation.QuotationActivity;
import com.brinodex.www.new_version.bean.QuotationBean;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import standin.device.Idle;

/** The quotation (报价单): add, edit and delete, reorder, clear, export. */
@RunWith(RobolectricTestRunner.class)
public class QuotationTest {

    /**
     * The key persists across tests, so each test starts from an empty quotation unless it stores
     * lines itself.
     */
    @Before
    public void emptyQuotation() {
        Hawk.delete("QuotationInfo");
    }

    /**
     * Builds a stored line whose total is price times quantity, with an empty voltage level. For
     * example, line(2, "BV", 3.5, 4) has a total of 14.
     */
    private static QuotationBean line(long id, String name, double price, int num) {
        QuotationBean b = new QuotationBean();
        b.setSpecID(id);
        b.setSeriesName(name);
        b.setVoltageLevel("");
        b.setSpecName("3*2.5");
        b.setUnitPrice(price);
        b.setNum(num);
        b.setUnit("米");
        b.setTotalPrice(price * num);
        return b;
    }

    private static void store(QuotationBean... lines) {
        ArrayList<QuotationBean> list = new ArrayList<>();
        for (QuotationBean b : lines) {
            list.add(b);
        }
        // Stores the lines in the given order, which is the order of the rows on screen.
        Hawk.put("QuotationInfo", list);
    }

    private static List<QuotationBean> stored() {
        // An empty list stands in when nothing is stored, so size checks also work after a clear.
        return Hawk.get("QuotationInfo", new ArrayList<QuotationBean>());
    }

    /**
     * With "IsShowEdit" true, the add dialog is already showing when setup returns, as the first
     * test relies on. With false, only the stored rows show.
     */
    private static ActivityController<QuotationActivity> open(boolean showEdit) {
        Intent intent = new Intent().putExtra("IsShowEdit", showEdit);
        ActivityController<QuotationActivity> c = Robolectric.buildActivity(QuotationActivity.class, intent).setup();
        Idle.settle();
        return c;
    }

    private static Dialog dialog(QuotationActivity a) {
        // Adding and editing both use the dialog fragment tagged "AddQuotation". The cast fails if
        // no dialog is open.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AddQuotation");
        return f.getDialog();
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static void tap(View v) {
        v.performClick();
        Idle.settle();
    }

    /** The bottom bar's total (the rows hold views of the same id). */
    private static String total(QuotationActivity a) {
        // Searches from the share button's parent so that a row's view with the same id is not
        // found first.
        View bar = (View) a.findViewById(R.id.ll_share_wx).getParent();
        return ((TextView) bar.findViewById(R.id.tv_total_price)).getText().toString();
    }

    @Test
    public void addLineTotalsQuantityTimesPrice() {
        QuotationActivity a = open(true).get();
        Dialog d = dialog(a);
        assertEquals("米", ((EditText) d.findViewById(R.id.et_unit)).getText().toString());
        type(d, R.id.et_name, "YJV");
        type(d, R.id.et_dy_level, "0.6/1kV");
        type(d, R.id.et_spec, "3*2.5");
        type(d, R.id.et_unit_price, "0.125");
        type(d, R.id.et_num, "3");
        // 0.125 × 3 = 0.375, which is shown rounded to two places as 0.38.
        assertEquals("0.38", ((TextView) d.findViewById(R.id.tv_total_price)).getText().toString());
        tap(d.findViewById(R.id.tv_add));

        List<QuotationBean> list = stored();
        assertEquals(1, list.size());
        // The stored total is the rounded 0.38, not 0.375.
        assertEquals(0.38, list.get(0).getTotalPrice(), 1e-9);
        assertEquals("米", list.get(0).getUnit());
        assertEquals("合计总价：0.38元", total(a));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void editAndDeleteKeepTheStoredList() {
        store(line(1, "YJV", 10, 2), line(2, "BV", 3.5, 4));
        QuotationActivity a = open(false).get();
        // 10 × 2 + 3.5 × 4 = 20 + 14 = 34. A whole number shows without decimals.
        assertEquals("合计总价：34元", total(a));
        RecyclerView rv = a.findViewById(R.id.recyclerview);

        // Tapping a row opens the same dialog in edit mode, filled from that line.
        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Dialog d = dialog(a);
        type(d, R.id.et_num, "10");
        tap(d.findViewById(R.id.tv_save));
        // The second line becomes 3.5 × 10 = 35, so the total is 20 + 35 = 55.
        assertEquals(35.0, stored().get(1).getTotalPrice(), 1e-9);
        assertEquals("合计总价：55元", total(a));

        // Deleting the first line leaves only the 35 line.
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        tap(dialog(a).findViewById(R.id.tv_delete));
        assertEquals(1, stored().size());
        assertEquals("合计总价：35元", total(a));

        // A fresh activity reads the stored list again, which proves that the edit and the delete
        // were saved and not only shown.
        QuotationActivity again = open(false).get();
        assertEquals("合计总价：35元", total(again));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void draggingALineMovesItInTheStoredOrder() {
        store(line(1, "YJV", 10, 1), line(2, "BV", 20, 1), line(3, "RVV", 30, 1));
        QuotationActivity a = open(false).get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // The touch starts in the middle of the first row.
        float x = first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        float step = first.getHeight();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for 800 ms before moving lets the long press start the drag.
        looper.idleFor(Duration.ofMillis(800));
        for (int i = 1; i <= 10; i++) {
            long now = SystemClock.uptimeMillis();
            // The move covers 1.1 row heights in ten steps of 20 ms each, so the drag passes the
            // middle of the second row and swaps the two rows.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, now, MotionEvent.ACTION_MOVE, x, y + step * 1.1f * i / 10, 0));
            looper.idleFor(Duration.ofMillis(20));
        }
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, now, MotionEvent.ACTION_UP, x, y + step * 1.1f, 0));
        // The time after the release lets the drop animation finish and the new order be saved.
        looper.idleFor(Duration.ofMillis(500));

        List<QuotationBean> list = stored();
        assertEquals("BV", list.get(0).getSeriesName());
        assertEquals("YJV", list.get(1).getSeriesName());
        // The title starts with the series name, so the first word separated by a space identifies
        // the row.
        assertEquals("YJV", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title))
                .getText().toString().trim().split(" ")[0]);
    }

    @Test
    public void clearAsksThenEmptiesTheQuotation() {
        store(line(1, "YJV", 10, 2));
        QuotationActivity a = open(false).get();
        // The right-hand title button asks for confirmation before anything is cleared.
        tap(a.findViewById(R.id.tv_right));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请确认是否清空数据", ((TextView) ask.findViewById(R.id.tv_showdialog_text)).getText().toString());
        tap(ask.findViewById(R.id.tv_dialog_ok));
        assertEquals(0, stored().size());
        // After the clear, both the storage and the shown total are empty or zero.
        assertEquals("合计总价：0元", total(a));
    }

    @Test
    public void exportWritesTheXlsAndHandsItToWechat() throws Exception {
        // Only this line has a voltage level. The sheet then gets the voltage column for every
        // line.
        QuotationBean withVoltage = line(1, "YJV", 10, 2);
        withVoltage.setVoltageLevel("0.6/1kV");
        store(withVoltage, line(2, "BV", 3.5, 4));
        QuotationActivity a = open(false).get();
        ((EditText) a.findViewById(R.id.et_remark)).setText("含运费");
        tap(a.findViewById(R.id.ll_share_wx));

        // The file name uses today's date in yyyy-MM-dd form, followed by the quotation suffix.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        File xls = new File(a.getExternalFilesDir(null), "Record/" + date + "报价单.xls");
        assertTrue(xls.getPath(), xls.exists());
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // a line with a voltage level adds that column (9 columns)
        assertEquals("序号", sheet.getCell(0, 0).getContents());
        assertEquals("电压等级", sheet.getCell(2, 0).getContents());
        assertEquals("备注", sheet.getCell(8, 0).getContents());
        assertEquals("YJV", sheet.getCell(1, 1).getContents());
        assertEquals("0.6/1kV", sheet.getCell(2, 1).getContents());
        // Row 2 is the second line. Column 7 holds its total, 3.5 × 4 = 14.
        assertEquals("14", sheet.getCell(7, 2).getContents());
        // The remark and the grand total follow the lines, in rows 3 and 4.
        assertEquals("含运费", sheet.getCell(1, 3).getContents());
        assertEquals("34元", sheet.getCell(1, 4).getContents());
        // The file is written before the handoff. The handoff then ends in the not-installed
        // toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
