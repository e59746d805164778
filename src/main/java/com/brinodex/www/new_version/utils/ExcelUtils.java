package com.brinodex.www.new_version.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brinodex.www.utils.ToastUtils;
import com.ym.ymbasic.util.LogUtils;

import java.io.File;
import java.util.ArrayList;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes a quotation as an .xls sheet: the title row, one row per line, then the remark and the
 * grand total.
 */
public class ExcelUtils {

    /**
     * @param filePath   the .xls file to (over)write
     * @param titles     the column titles
     * @param rows       one list of cell texts per line, in the order of the titles
     * @param remark     the quotation's remark
     * @param totalPrice the grand total in yuan
     * @param sheetName  the sheet's name; 报价单 when empty
     */
    public static void onWriteExcel(String filePath, String[] titles, ArrayList<ArrayList<String>> rows,
                                    String remark, String totalPrice, String sheetName, Context context,
                                    OnExcelCreateListener listener) {
        File file = new File(filePath);
        WritableWorkbook workbook = null;
        try {
            WorkbookSettings settings = new WorkbookSettings();
            settings.setEncoding("UTF-8");
            workbook = Workbook.createWorkbook(file, settings);
            WritableSheet sheet = workbook.createSheet(TextUtils.isEmpty(sheetName) ? "报价单" : sheetName, 0);
            WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD));
            for (int col = 0; col < titles.length; col++) {
                sheet.addCell(new Label(col, 0, titles[col], titleFormat));
                sheet.setColumnView(col, 14);
            }
            int row = 1;
            for (ArrayList<String> cells : rows) {
                for (int col = 0; col < cells.size(); col++) {
                    sheet.addCell(new Label(col, row, cells.get(col)));
                }
                row++;
            }
            sheet.addCell(new Label(0, row, "备注", titleFormat));
            sheet.addCell(new Label(1, row, remark == null ? "" : remark));
            row++;
            sheet.addCell(new Label(0, row, "合计总价", titleFormat));
            sheet.addCell(new Label(1, row, totalPrice + "元"));
            workbook.write();
            workbook.close();
            workbook = null;
        } catch (Exception e) {
            LogUtils.e("报价单生成失败：" + e);
            ToastUtils.showToast("报价单生成失败");
            return;
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (listener != null) {
            listener.onExcelCreateSuccess(file);
        }
    }

    public interface OnExcelCreateListener {
        void onExcelCreateSuccess(File file);
    }
}
