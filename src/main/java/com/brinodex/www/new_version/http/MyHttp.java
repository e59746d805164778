/*
 * Holds the server endpoint addresses the app's screens request. Each one is built by appending a
 * path to BaseUrl once, when the class is first initialized. The fields are only strings and make
 * no requests themselves. The search presenter, for example, posts to SearchTabUrl with an empty
 * parameter map to load its tabs. It posts to SearchUrl with search, user_id, area and page
 * parameters for keyword results. Most paths share a few prefixes such as /api/sindex, /api/spec,
 * /api/raw, /api/red and /api/home. Others, like /api/index, /api/search, /api/upload and
 * /api/Area, appear in a single constant each.
 */
package com.brinodex.www.new_version.http;

import com.brinodex.www.base.CommonData;

/**
 * Every member is a public static String that is not final, so any code can reassign one at run
 * time. Reassigning one leaves the others unchanged, because each was concatenated once and
 * strings are immutable.
 */
public class MyHttp {

    /**
     * Must stay the first field, because static initializers run in textual order and each later
     * constant reads this value when it is built. CommonData.mainUrl is read once at class
     * initialization, so changing it afterwards alters neither BaseUrl nor any address derived
     * from it. If this declaration moved below the others, constants reading it as MyHttp.BaseUrl
     * would see null and start with the text "null". Those using the bare name BaseUrl would no
     * longer compile.
     */
    public static String BaseUrl = CommonData.mainUrl;

    /*系列分类接口*/
    public static String SeriesUrl = BaseUrl + "/api/sindex/series";

    /*搜常用系列*/
    public static String CommonSeriesUrl = MyHttp.BaseUrl + "/api/sindex/common";
    /*系列下子系列*/
    public static String SonSeriesUrl = MyHttp.BaseUrl + "/api/sindex/son_series";

    /*获取原材料*/
    public static String GetrawUrl = MyHttp.BaseUrl + "/api/raw/getraw";

    /*首页三个广告*/
    public static String HomeAdvUrl = MyHttp.BaseUrl + "/api/sindex/ad_3";
    /*首页广告轮播速度和状态*/
    public static String HomeAdvSpeedUrl = MyHttp.BaseUrl + "/api/sindex/slide_speed";


    /*系列下类别*/
    public static String SeriesTypeUrl = MyHttp.BaseUrl + "/api/sindex/type";

    /*系列下类别规格参考材料*/
    public static String TypeRawUrl = MyHttp.BaseUrl + "/api/raw/type_raw";

    /*系列下类别规格*/
    public static String TypeRawSpecUrl = MyHttp.BaseUrl + "/api/sindex/spec2";


    /*添加常用系列*/
    public static String AddCommonUrl = MyHttp.BaseUrl + "/api/sindex/add_comm";

    /*删除常用系列*/
    public static String DeleteCommonUrl = MyHttp.BaseUrl + "/api/sindex/commom_del";

    /*顶部常用系列*/
    public static String TopCommonUrl = MyHttp.BaseUrl + "/api/sindex/top_common";
    /*设置取消顶部的常用系列*/
    public static String TopCancleCommonUrl = MyHttp.BaseUrl + "api/sindex/cancel_top_common";

    /**
     * Like GetrawUrl and TypeRawUrl, it sits under the /api/raw prefix rather than /api/sindex.
     */
    public static String UpdatePriceUrl = MyHttp.BaseUrl + "/api/raw/updatePrice";

    /**
     * Also under /api/raw; it differs from UpdatePriceUrl only in the final path segment.
     */
    public static String UpdateUsageUrl = MyHttp.BaseUrl + "/api/raw/updateUsage";

    /*规格默认*/
    public static String SpecDefaultUrl = MyHttp.BaseUrl + "api/sindex/spec_default";

    /*设置默认*/
    public static String DefaultSetUrl = MyHttp.BaseUrl + "/api/sindex/default_set";

    /*原材料默认*/
    public static String RawDefaultUrl = MyHttp.BaseUrl + "/api/sindex/raw_default";

    /*添加税率*/
    public static String AddTaxUrl = MyHttp.BaseUrl + "/api/sindex/add_tax";

    /*系数和利润率*/
    public static String TaxProfitUrl = MyHttp.BaseUrl + "/api/sindex/tax_profit";

    /*检测规格是否已存在*/
    public static String IsexistUrl = MyHttp.BaseUrl + "/api/sindex/isexist";
    /*规格下原材料列表*/
    public static String SepcRawListUrl = MyHttp.BaseUrl + "/api/sindex/spec_raw_list2";
    /*规格列表*/
    public static String SepcListUrl = MyHttp.BaseUrl + "/api/sindex/spec_list";

    /*系列点击*/
    public static String SeriesClickUrl = MyHttp.BaseUrl + "/api/sindex/series_click";

    /*类别点击*/
    public static String TypeClickUrl = MyHttp.BaseUrl + "/api/sindex/type_click";
    /*规格点击*/
    public static String SpecClickUrl = MyHttp.BaseUrl + "/api/sindex/spec_click";
    /*首页广告图*/
    public static String IndexAdUrl = MyHttp.BaseUrl + "/api/sindex/index_ad";
    /*类别图*/
    public static String TypeAdUrl = MyHttp.BaseUrl + "/api/sindex/type_ad";

    /**
     * The only address under /api/log. It names BaseUrl without the class prefix, which inside
     * this class gives the same value as MyHttp.BaseUrl.
     */
    public static String UseNumUrl = BaseUrl + "/api/log/useNum";

    /**
     * The only address under /api/user. Like SeriesUrl, UseNumUrl and VersionUrl, it uses the bare
     * BaseUrl name with the same result.
     */
    public static String UserInfoUrl = BaseUrl + "/api/user/index";

    /*版本更新*/
    public static String VersionUrl = BaseUrl + "/api/home/version";

    /*首页系列左边菜单*/
    public static String HomeSeriesSortUrl = MyHttp.BaseUrl + "/api/sindex/common2";

    /*首页常用系列*/
    public static String HomeCommonSeriesUrl = MyHttp.BaseUrl + "/api/sindex/getLatelyCommon2";
    /*首页某个系列下所有系列*/
    public static String HomeSeriesListUrl = MyHttp.BaseUrl + "/api/sindex/commin_child";
    /*首页推荐店铺*/
    public static String CompanyUrl = MyHttp.BaseUrl + "/api/sindex/company";
    /**
     * Shares the /api/sindex prefix and the company path stem with CompanyUrl just above, but ends
     * in companyPreferred instead.
     */
    public static String BestUrl = MyHttp.BaseUrl + "/api/sindex/companyPreferred";

    /*获取logo*/
    public static String companyLogoUrl = MyHttp.BaseUrl + "/api/sindex/company_logo";
    /*搜索店铺结果*/
    public static String SearchShopUrl = MyHttp.BaseUrl + "/api/sindex/search_shop";
    /*搜索材料结果*/
    public static String SearchMaterialUrl = MyHttp.BaseUrl + "/api/sindex/searchShop";
    /*搜索关键字*/
    public static String SearchKeyUrl = MyHttp.BaseUrl + "/api/sindex/search_key";
    /*首页系列点击*/
    public static String AddSeriesClickUrl = MyHttp.BaseUrl + "/api/sindex/addSeriesClick";
    /*公司点击*/
    public static String companyClickUrl = MyHttp.BaseUrl + "/api/sindex/company_click";


    /*首页点击找材料的界面的类*/
    public static String SearchTabUrl = MyHttp.BaseUrl + "/api/index/index";
    /*首页点击找材料的界面的类对应的对应的类*/
    public static String HomeClassIndexUrl = MyHttp.BaseUrl + "/api/sindex/home_class_index";
    /*首页找材料选择地区*/
    public static String HomeRegionUrl = MyHttp.BaseUrl + "/api/sindex/home_region";
    /*首页找材料选择地区(带分类的)*/
    public static String HomeRegion2Url = MyHttp.BaseUrl + "/api/sindex/home_region2";
    /*首页找材料的广告*/
    public static String HomeClassAdUrl = MyHttp.BaseUrl + "/api/sindex/home_class_ad";
    /*首页找材料类型的图标*/
    public static String HomeClassLogoUrl = MyHttp.BaseUrl + "/api/sindex/home_class_logo";
   /*首页找材料类的公司列表*/
    public static String HomeClassHomeUrl = MyHttp.BaseUrl + "/api/sindex/home_class_shop";
   /*首页找材料二级*/
    public static String HomeSeriesUrl = MyHttp.BaseUrl + "/api/sindex/home_class_index_son";
    /*首页找材料一级点击*/
    public static String AddHomeTabClickUrl = MyHttp.BaseUrl + "/api/sindex/addHomeClassLogClick";
    /*首页找材料二级点击*/
    public static String AddLogoClickUrl = MyHttp.BaseUrl + "/api/sindex/addHomeClassSonLogClick";
    /*搜索结果*/
    public static String SearchUrl = MyHttp.BaseUrl + "/api/search/index";
    /*二手机械*/
    public static String UsedDataUrl = MyHttp.BaseUrl + "/api/home/used_data/";
    /*二手机械*/
    public static String UsedDataSonUrl = MyHttp.BaseUrl + "/api/home/used_data_son";
    /*二手机械*/
    public static String UsedDataEssayUrl = MyHttp.BaseUrl + "/api/home/used_data_essay";

    /*分类第一层_分类广告*/
    public static String GetGeneralClassAdUrl = MyHttp.BaseUrl + "/api/sindex/getGeneralClassAd";

    /*分类首页*/
    public static String GetGeneralClassUrl = MyHttp.BaseUrl + "/api/sindex/getGeneralClass";
    /*分类二级点击事件*/
    public static String GetHomeClassUrl = MyHttp.BaseUrl + "/api/sindex/GetHomeClass";

    /*首页红包*/
    public static String GetIndexRedUrl = MyHttp.BaseUrl + "/api/red/getIndexRed";
    /*领取红包*/
    public static String ReceiveRedEnvelopeUrl = MyHttp.BaseUrl + "/api/red/ReceiveRedEnvelope";
    /*系列页面的红包*/
    public static String GetSeriesRedUrl = MyHttp.BaseUrl + "/api/red/getSeriesRed";
    /*红包列表*/
    public static String GetRedLogUrl = MyHttp.BaseUrl + "/api/red/getRedLog";
    /*点击二级*/
    public static String GeneralClassClickUrl = MyHttp.BaseUrl + "/api/sindex/GeneralClassClick";
    /*定位一级*/
    public static String AreaIndexUrl = MyHttp.BaseUrl + "/api/Area/index";
    /*搜索系列*/
    public static String SearchSeriesUrl = MyHttp.BaseUrl + "/api/spec/series_list";
    /*子系列*/
    public static String SonSeriesListUrl = MyHttp.BaseUrl + "/api/spec/son_series_list";
    /*实体数据打样系列*/
    public static String SonSeriesTypeUrl = MyHttp.BaseUrl + "/api/spec/son_series_type_list";
    /*实体数据打样类别规格*/
    public static String SonSeriesSpecUrl = MyHttp.BaseUrl + "/api/spec/series_type_spec_list";
    /*实体数据打样规格详细*/
    public static String SpecDetailUrl = MyHttp.BaseUrl + "/api/spec/spec_detail";
    /*实体数据打样地区列表*/
    public static String SpecAreaUrl = MyHttp.BaseUrl + "/api/spec/area_list";
    /*优选品牌*/
    public static String SpecCompanyUrl = MyHttp.BaseUrl + "/api/spec/brand_optimization";
    /*认证公司*/
    public static String SpecAuthUrl = MyHttp.BaseUrl + "/api/spec/spec_auth";
    /*提交图片*/
    public static String uploadImgUrl = MyHttp.BaseUrl + "/api/upload/uploadImg";
    /*保存图片*/
    public static String SaveImgUrl = MyHttp.BaseUrl + "/api/spec/save_image";
    /*系列列表*/
    public static String SeriesSearchUrl = MyHttp.BaseUrl + "/api/spec/series_search";
    /*搜索记录*/
    public static String SearchRecordUrl = MyHttp.BaseUrl + "/api/spec/search_record";
    /*关键词是否有系列价格*/
    public static String OnIsHaveSeriesUrl = MyHttp.BaseUrl + "/api/spec/is_have_series";
}
