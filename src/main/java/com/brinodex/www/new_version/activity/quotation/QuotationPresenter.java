/*
 * Builds a quotation spreadsheet from the item list cached under the Hawk key "QuotationInfo" and
 * shares the written file to WeChat. The context passed to initContext must be set before
 * onCreateExcel, because getSDPath and the share callback both read mContext. onCreateExcel picks
 * a storage root, creates its Record folder and checks whether any item has a voltage level. It
 * then chooses the matching header, builds one row per item through getRecordData and hands
 * everything to ExcelUtils.onWriteExcel.
 */
package com.brinodex.www.new_version.activity.quotation;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.brinodex.www.R;
import com.brinodex.www.new_version.bean.QuotationBean;
import com.brinodex.www.new_version.utils.ExcelUtils;
import com.ym.ymbasic.util.LogUtils;
import com.brinodex.www.utils.ShareUntils;
import com.ym.ymbasic.util.DateUtil;
import com.ym.ymbasic.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuotationPresenter{

    private final IQuotation iQuotation;
    private File mExcelFile;
    private ArrayList<ArrayList<String>> recordList;
    private static String[] mExcelAllTitle={"序号","型号","电压等级","规格","单价（元）","数量","单位","总价（元）","备注"};
    private static String[] mExcelNoVTitle={"序号","型号","规格","单价（元）","数量","单位","总价（元）","备注"};
    private String mExcelFileName;
    private Context mContext;

    public QuotationPresenter(IQuotation iQuotationFragment) {
        this.iQuotation=iQuotationFragment;
    }

    public void initContext(Context context){
        this.mContext=context;
    }

    /**
     * 根据数据生成Excel（报价单）
     */
    public void onCreateExcel(String consumerName,String consumerPhone){
        // The export folder is Record under whichever root getSDPath picks for the current API
        // level and storage state.
        mExcelFile = new File(getSDPath()+"/Record");
        // makeDir creates any missing parent folders first, so the later write has a folder to go
        // into.
        makeDir(mExcelFile);
        String datetime = DateUtil.getDatetime(System.currentTimeMillis(), DateUtil.TimeFormatFive);
        //获取缓存的数据
        List<QuotationBean> quotationBeans = Hawk.get("QuotationInfo", new ArrayList<QuotationBean>());
        boolean isVList=false;
        // One item with a non-empty voltage level is enough to give the whole sheet a voltage
        // column. For example, if only the second of three items has one, the loop stops at i = 1
        // and every row gets the 9-column layout.
        loop:for (int i = 0; i < quotationBeans.size(); i++) {
            if (quotationBeans.get(i).getVoltageLevel()!=null&&!TextUtils.isEmpty(quotationBeans.get(i).getVoltageLevel())) {//判断有没有电压等级的值
                isVList = true;
                break loop;
            }
        }
        // Header and rows must agree on column count: 9 titles with the voltage column, 8 without,
        // which matches the isVList branch in getRecordData.
        String[] TittleList=isVList?mExcelAllTitle:mExcelNoVTitle;
        // The file name is the formatted timestamp followed by the quotation suffix and .xls. The
        // listener shares the resulting file only when ExcelUtils reports success.
        ExcelUtils.onWriteExcel(mExcelFile.toString() + "/" + datetime + "报价单.xls", TittleList, this.getRecordData(isVList), consumerName, consumerPhone, mExcelFileName, mContext, new ExcelUtils.OnExcelCreateListener() {
            @Override
            public void onExcelCreateSuccess(File file) {
                ShareUntils.shareFileToWechat(mContext, file, R.mipmap.icon_logo_default);
            }
        });
    }

    /**
     * 创建文件夹
     */
    public void makeDir(File file) {
        // Recursion climbs to the first ancestor that exists and then creates folders on the way
        // back down, because mkdir makes only one level.
        if (!file.getParentFile().exists()) {
            makeDir(file.getParentFile());
        }
        file.mkdir();
    }

    /**
     * The cache is read again here, and its order sets the row order. Each row follows the header
     * order for the given isVList.
     */
    private ArrayList<ArrayList<String>> getRecordData(boolean isVList) {
        //获取缓存的数据
        List<QuotationBean> quotationBeans = Hawk.get("QuotationInfo", new ArrayList<QuotationBean>());
        LogUtils.e("报价单："+new Gson().toJson(quotationBeans));
        // The field is replaced on every call, so rows from an earlier export are not carried
        // over.
        recordList = new ArrayList<>();
        for (int i = 0; i < quotationBeans.size(); i++) {
            QuotationBean carBox = quotationBeans.get(i);
            ArrayList<String> recordItemList = new ArrayList<>();
            // Addition runs before string concatenation, so i = 0 yields "1" and row numbers start
            // at 1.
            recordItemList.add(i + 1 + "");
            recordItemList.add(carBox.getSeriesName());
            if (isVList){
                recordItemList.add(carBox.getVoltageLevel()); //有电压等级时增加电压等级列
            }
            recordItemList.add(carBox.getSpecName());
            // Each price goes through String.valueOf and then UIUtils.subZeroAndDot before it is
            // stored as text.
            recordItemList.add(UIUtils.subZeroAndDot(String.valueOf(carBox.getUnitPrice())) + "");
            recordItemList.add(carBox.getNum() + "");
            // Concatenating with an empty string turns a null value into the text null.
            recordItemList.add(carBox.getUnit() + "");
            recordItemList.add(UIUtils.subZeroAndDot(String.valueOf(carBox.getTotalPrice())) + "");
            recordItemList.add(carBox.getRemark() + "");
            recordList.add(recordItemList);
        }
        return recordList;
    }

    private String getSDPath() {
        // Two of the three branches call into mContext, so initContext must have been called
        // first.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            LogUtils.e("getSDPath - 1");
            // From API 29 the app's own external files directory is used instead of the shared
            // storage root. Without mounted storage the app's internal files directory is returned.
            if (Build.VERSION.SDK_INT >= 29) {
                LogUtils.e("getSDPath - 2");
                sdDir = mContext.getExternalFilesDir(null);   //获取应用外部文件目录
            } else {
                LogUtils.e("getSDPath - 3");
                // Below API 29 the file goes under the shared external storage root.
                sdDir = Environment.getExternalStorageDirectory();   //获取跟目录
            }
        }else {
            LogUtils.e("getSDPath - 4");
            sdDir = mContext.getFilesDir();   //获取应用内部文件目录
        }
        return sdDir.toString();
    }

}
