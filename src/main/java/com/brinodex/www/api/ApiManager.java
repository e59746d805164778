/*
 * Declares the backend's endpoints as a Retrofit interface and exposes one shared implementation
 * through getInstance. Retrofit turns each annotated method into a call whose @Field arguments
 * become the url-encoded body, and methods without @FormUrlEncoded send an empty POST. The Gson
 * converter maps the JSON reply onto the return type. Types such as SigninBean extend BaseBean, so
 * callers check getCode() before reading data. Nothing is sent until an Observable is subscribed,
 * and each subscription makes its own request through the shared OkHttp client.
 */
package com.brinodex.www.api;

import com.brinodex.www.base.BaseBean;
import com.brinodex.www.base.CommonData;
import com.brinodex.www.bean.login.SigninBean;
import com.brinodex.www.bean.main.CodeBean;
import com.brinodex.www.bean.main.CommonDataCategoryBean;
import com.brinodex.www.bean.main.CommonDataListBean;
import com.brinodex.www.bean.main.CommonListDiaBean;
import com.brinodex.www.bean.main.HomeAdvertCategoryBean;
import com.brinodex.www.bean.main.HomeAdvertListBean;
import com.brinodex.www.bean.main.HomeCategoryBean;
import com.brinodex.www.bean.main.HomeLogisticsAreaBean;
import com.brinodex.www.bean.main.HomeLogisticsListBean;
import com.brinodex.www.bean.main.HomeLogisticsParkAreaBean;
import com.brinodex.www.bean.main.HomeLogisticsRecentBean;
import com.brinodex.www.bean.main.HomeLogisticsStatementBean;
import com.brinodex.www.bean.main.HomePositionBean;
import com.brinodex.www.bean.main.HomeSetBean;
import com.brinodex.www.bean.main.HomeStandardBean;
import com.brinodex.www.bean.main.HomeVersionBean;
import com.brinodex.www.bean.main.PriceListBean;
import com.brinodex.www.bean.main.PriceListCategoryBean;
import com.brinodex.www.bean.main.RawMaterialBean;
import com.brinodex.www.bean.main.SearchCategoryBean;
import com.brinodex.www.bean.compe.ReliableListBean;
import com.brinodex.www.bean.personal.FreeEntryBean;
import com.brinodex.www.bean.personal.StoreManageBean;
import com.brinodex.www.bean.personal.UserInfoBean;
import com.brinodex.www.bean.search.ProximitySearchBean;
import com.brinodex.www.bean.search.SearchCompeBean;
import com.brinodex.www.model.DetailsModel;
import com.brinodex.www.model.LikeModel;
import com.brinodex.www.model.CallRecordsModel;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The old screens' API (Retrofit + RxJava 1): each method posts a form to CommonData.mainUrl + its
 * path and emits the parsed bean. Callers subscribe on io and observe on the main thread.
 */
public interface ApiManager {

    /**
     * Holder is a nested class, so the JVM initialises it on its first access, under its
     * class-initialisation lock. Concurrent first calls therefore still build the Retrofit
     * instance exactly once, and later calls only read the field.
     */
    static ApiManager getInstance() {
        // This read is what triggers the build. If the build throws, for example on a malformed
        // base address, the first call fails with ExceptionInInitializerError and later calls fail
        // with NoClassDefFoundError rather than retrying.
        return Holder.INSTANCE;
    }

    /**
     * Built on first use, so the base address in force then (app.server) is the one taken.
     */
    final class Holder {
        /**
         * Retrofit rejects a base URL that does not end in "/", and relative paths are resolved
         * against it. For example, base ".../" plus "api/home/set" gives ".../api/home/set". The
         * OkHttp client is created only for this instance, so LogInterceptor and OkHttp's default
         * timeouts apply to every method. GsonConverterFactory fills fields by name, so bean
         * fields such as is_shop must match the JSON keys. RxJavaCallAdapterFactory is what allows
         * the methods to return rx.Observable.
         */
        static final ApiManager INSTANCE = new Retrofit.Builder()
                .baseUrl(CommonData.mainUrl)
                .client(new OkHttpClient.Builder().addInterceptor(new LogInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiManager.class);
    }

    /*登录：发送验证码*/
    @FormUrlEncoded
    @POST("api/login/send_code")
    Observable<BaseBean> sendVerifiCode(@Field("phone") String phone);

    /*手机号验证码登录*/
    @FormUrlEncoded
    @POST("api/login/signin")
    Observable<SigninBean> signin(@Field("phone") String phone, @Field("code") String code);

    /*微信登录*/
    @FormUrlEncoded
    @POST("api/login/wx_login")
    Observable<SigninBean> wxLogin(@Field("unionid") String unionid);

    /*微信绑定手机号*/
    @FormUrlEncoded
    @POST("api/login/wx_bind_phone")
    Observable<SigninBean> wxBindPhone(@Field("unionid") String unionid, @Field("openid") String openid,
                                       @Field("nickname") String nickname, @Field("headimgurl") String headimgurl,
                                       @Field("phone") String phone, @Field("code") String code);

    /*用户协议、隐私政策、关于我们：type "agreement" / "privacy" / "about"，data 为文本*/
    @FormUrlEncoded
    @POST("api/user/about")
    Observable<FreeEntryBean> about(@Field("type") String type);

    /*个人信息*/
    @FormUrlEncoded
    @POST("api/user/index")
    Observable<UserInfoBean> userInfo(@Field("user_id") String userId);

    /*入驻须知*/
    @POST("api/entry/free_entry")
    Observable<FreeEntryBean> freeEntry();

    /*客服热线*/
    @POST("api/home/consumer_hotline")
    Observable<FreeEntryBean> consumerHotline();

    /*版本更新*/
    @FormUrlEncoded
    @POST("api/home/version")
    Observable<HomeVersionBean> homeVersion(@Field("version") String version);

    /*首页分类（code 102：账号被限制）*/
    @FormUrlEncoded
    @POST("api/home/category")
    Observable<HomeCategoryBean> homeNewCategory(@Field("user_id") int userId);

    /*首页功能点击次数*/
    @FormUrlEncoded
    @POST("api/log/user_click")
    Observable<BaseBean> homeUserClick(@Field("type") int type, @Field("user_id") int userId, @Field("source") String source);

    /*常用资料（榜单）*/
    @POST("api/home/used_data/")
    Observable<CommonListDiaBean> homeUsedData();

    /*首页分类点击*/
    @FormUrlEncoded
    @POST("api/sindex/addHomeClassLogClick")
    Observable<BaseBean> homeClassLog(@Field("home_class_id") int classId, @Field("uid") int userId);

    /*首页子分类点击*/
    @FormUrlEncoded
    @POST("api/sindex/addHomeClassSonLogClick")
    Observable<BaseBean> homeClassSonLog(@Field("home_class_id") int classId, @Field("uid") int userId);

    /*首页分类下的商家（code 102：账号被限制）*/
    @FormUrlEncoded
    @POST("api/home/shop_list")
    Observable<SearchCompeBean> homeShopList(@Field("class_id") int classId, @Field("area_name") String area,
                                             @Field("page") int page, @Field("limit") int limit, @Field("user_id") int userId);

    /*申请入驻*/
    @FormUrlEncoded
    @POST("api/entry/settled")
    Observable<BaseBean> homeEntrySettled(@Field("user_id") int userId, @Field("type") String type, @Field("name") String name,
                                          @Field("contacts") String contacts, @Field("area") String area, @Field("phone") String phone);

    /*入驻验证码*/
    @FormUrlEncoded
    @POST("api/entry/send_code")
    Observable<CodeBean> sendEntryVerifiCode(@Field("phone") String phone);

    /*物流声明*/
    @FormUrlEncoded
    @POST("api/logistics/statement")
    Observable<HomeLogisticsStatementBean> homeLogisticsStatement(@Field("user_id") int userId);

    /*同意物流声明*/
    @FormUrlEncoded
    @POST("api/logistics/agree_statement")
    Observable<BaseBean> homeLogisticsIsAgreeStatement(@Field("user_id") int userId, @Field("is_agree") int isAgree);

    /*物流园区（最近使用 + 按地区）*/
    @FormUrlEncoded
    @POST("api/logistics/park_area")
    Observable<HomeLogisticsParkAreaBean> homeLogisticsParkArea(@Field("user_id") int userId);

    /*记录最近使用的园区*/
    @FormUrlEncoded
    @POST("api/logistics/recent_use")
    Observable<BaseBean> homeLogisticsRecentUse(@Field("user_id") int userId, @Field("park_id") int parkId);

    /*最近使用的园区*/
    @FormUrlEncoded
    @POST("api/logistics/recent_list")
    Observable<HomeLogisticsRecentBean> homeLogisticsRecentList(@Field("user_id") int userId);

    /*园区内的区域*/
    @FormUrlEncoded
    @POST("api/logistics/area")
    Observable<HomeLogisticsAreaBean> homeLogisticsArea(@Field("park_id") int parkId, @Field("user_id") int userId);

    /*区域内的物流公司*/
    @FormUrlEncoded
    @POST("api/logistics/list")
    Observable<HomeLogisticsListBean> homeLogisticsList(@Field("area_id") int areaId, @Field("user_id") int userId);

    /*拨打物流电话记录*/
    @FormUrlEncoded
    @POST("api/log/logistics_dial")
    Observable<BaseBean> homeDial(@Field("id") int logisticsId, @Field("user_id") int userId);

    /*电缆市场*/
    @FormUrlEncoded
    @POST("api/market/position")
    Observable<HomePositionBean> homePosition(@Field("search") String search);

    /*电缆市场足迹*/
    @FormUrlEncoded
    @POST("api/log/market")
    Observable<BaseBean> homePositionLog(@Field("id") int marketId, @Field("user_id") int userId);

    /*分享设置：1 常用资料，2 执行标准，3 电缆市场，4 物流信息，5 广告设计，7 价格表*/
    @FormUrlEncoded
    @POST("api/home/set")
    Observable<HomeSetBean> homeSet(@Field("type") int type);

    /*执行标准*/
    @FormUrlEncoded
    @POST("api/standard/index")
    Observable<HomeStandardBean> homeStandard(@Field("search") String search, @Field("page") int page, @Field("limit") int limit);

    /*执行标准足迹*/
    @FormUrlEncoded
    @POST("api/log/standard")
    Observable<BaseBean> homeStandardLog(@Field("id") int standardId, @Field("user_id") int userId);

    /*广告分类*/
    @POST("api/advert/type")
    Observable<HomeAdvertCategoryBean> homeAdvertType();

    /*分类下的广告*/
    @FormUrlEncoded
    @POST("api/advert/index")
    Observable<HomeAdvertListBean> homeAdvert(@Field("type") int type, @Field("page") int page, @Field("limit") int limit);

    /*广告分类足迹*/
    @FormUrlEncoded
    @POST("api/log/advert_type")
    Observable<BaseBean> homeAdvertTypeLog(@Field("id") int typeId, @Field("user_id") int userId);

    /*广告足迹*/
    @FormUrlEncoded
    @POST("api/log/advert")
    Observable<BaseBean> homeAdvertLog(@Field("id") int advertId, @Field("user_id") int userId);

    /*常用资料的分类*/
    @FormUrlEncoded
    @POST("api/home/used_data_son")
    Observable<CommonDataCategoryBean> commonDataCategory(@Field("used_id") int usedId);

    /*常用资料分类下的文档*/
    @FormUrlEncoded
    @POST("api/home/used_data_essay")
    Observable<CommonDataListBean> commonDataList(@Field("used_son_id") int usedSonId, @Field("page") int page, @Field("limit") int limit);

    /*常用资料足迹*/
    @FormUrlEncoded
    @POST("api/log/used_data")
    Observable<BaseBean> homeUsedDataLog(@Field("id") int usedId, @Field("user_id") int userId);

    /*文档足迹*/
    @FormUrlEncoded
    @POST("api/log/essay")
    Observable<BaseBean> homeEssayLog(@Field("id") int essayId, @Field("user_id") int userId);

    /*价格表系列*/
    @POST("api/price/category")
    Observable<PriceListCategoryBean> priceListCategory();

    /*系列下的型号价格*/
    @FormUrlEncoded
    @POST("api/price/index")
    Observable<PriceListBean> priceList(@Field("id") int seriesId);

    /*系列点击*/
    @FormUrlEncoded
    @POST("api/sindex/series_click")
    Observable<BaseBean> homeSeriesLog(@Field("id") int seriesId, @Field("uid") int userId);

    /*型号点击*/
    @FormUrlEncoded
    @POST("api/sindex/type_click")
    Observable<BaseBean> homeModelLog(@Field("id") int modelId, @Field("uid") int userId);

    /*搜索分类*/
    @POST("api/index/index")
    Observable<SearchCategoryBean> searchCategory();

    /*联想搜索*/
    @FormUrlEncoded
    @POST("api/search/proximity")
    Observable<ProximitySearchBean> proximitySearch(@Field("search") String search);

    /*搜索商家*/
    @FormUrlEncoded
    @POST("api/search/compe")
    Observable<SearchCompeBean> searchCompe(@Field("name") String name, @Field("latitude") String latitude,
                                            @Field("longitude") String longitude, @Field("create") String create);

    /*修改昵称*/
    @FormUrlEncoded
    @POST("api/user/edit")
    Observable<BaseBean> editNickname(@Field("user_id") String userId, @Field("nickname") String nickname);

    /*恢复默认设置：清除用户自己改过的价格、用量、税率和利润*/
    @FormUrlEncoded
    @POST("api/sindex/default_set")
    Observable<BaseBean> defaultSet(@Field("uid") String userId);

    /*注销账号*/
    @FormUrlEncoded
    @POST("api/user/cancel")
    Observable<BaseBean> cancelAccount(@Field("user_id") String userId);

    /*意见反馈*/
    @FormUrlEncoded
    @POST("api/user/feedback")
    Observable<BaseBean> feedback(@Field("user_id") String userId, @Field("content") String content);

    /*店铺管理：店铺信息、谁看过我 / 通话记录 / 靠谱数、红包领取结果*/
    @FormUrlEncoded
    @POST("api/shop/manage")
    Observable<StoreManageBean> storeManage(@Field("shop_id") String shopId);

    /*谁看过我*/
    @FormUrlEncoded
    @POST("api/shop/visitor_list")
    Observable<LikeModel> storeVisitors(@Field("shop_id") String shopId);

    /*通话记录*/
    @FormUrlEncoded
    @POST("api/shop/call_records")
    Observable<CallRecordsModel> storeCallRecords(@Field("shop_id") String shopId);

    /*靠谱*/
    @FormUrlEncoded
    @POST("api/shop/reliable_list")
    Observable<ReliableListBean> storeReliable(@Field("shop_id") String shopId);

    /*商家详情（计一次访问）；未知的商家 code 0*/
    @FormUrlEncoded
    @POST("api/shop/details")
    Observable<DetailsModel> shopDetails(@Field("shop_id") int shopId, @Field("user_id") String userId);

    /*点赞 / 取消点赞：data 为 is_like、like_num、like*/
    @FormUrlEncoded
    @POST("api/shop/like")
    Observable<DetailsModel> shopLike(@Field("shop_id") int shopId, @Field("user_id") String userId);

    /*点赞的人*/
    @FormUrlEncoded
    @POST("api/shop/like_list")
    Observable<LikeModel> likeList(@Field("shop_id") int shopId);

    /*产品目录（按分类）：data.catalogue*/
    @FormUrlEncoded
    @POST("api/shop/catalogue")
    Observable<DetailsModel> shopCatalogue(@Field("shop_id") int shopId);

    /*相册：type 1 商家实景、2 商家证书（id 为商家），3 一本证书（id 为证书）：data.album*/
    @FormUrlEncoded
    @POST("api/shop/album")
    Observable<DetailsModel> shopAlbum(@Field("id") String id, @Field("type") String type);

    /*原料行情（type "0"：各原料的最新价）、历史铜价（type "1"）*/
    @FormUrlEncoded
    @POST("api/raw/market")
    Observable<RawMaterialBean> rawMaterial(@Field("type") String type);
}
