/*
 * Declares the Retrofit endpoints the app calls, each method mapping to one relative path resolved
 * against the base URL the Retrofit instance was built with. POST methods marked @FormUrlEncoded
 * send their @FieldMap or @Field values as a form body, while GET methods merge the fixed query
 * text in the path with their @Query arguments. Every method except getPayResult returns an RxJava
 * 3 Observable, so its request goes out only when something subscribes. Replies decode into
 * BaseResponse or into a NetResponse wrapping a typed payload. Many methods share a path, so for
 * those the caller's field map is the only part of the request that differs.
 */
package app.api;

import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.AppAuth;
import com.zalverio.telribex.bean.BannerAdInfo;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.ContactInfo;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceRecordBean;
import com.zalverio.telribex.bean.LoginInfo;
import com.zalverio.telribex.bean.MessageBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.PaymentListBean;
import com.zalverio.telribex.bean.PopupADInfo;
import com.zalverio.telribex.bean.PrePayInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.SubAccount;
import com.zalverio.telribex.bean.SupportApp;
import com.zalverio.telribex.bean.UpdateInfo;
import com.zalverio.telribex.bean.UpgradeBean;
import com.zalverio.telribex.bean.UserInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from the annotations alone; method names never reach the
 * network, only the HTTP method, path and parameters do.
 */
public interface ApiService {
    /**
     * Map entries become form fields in the map's iteration order; Retrofit rejects a null map, or
     * a null key or value inside it, with IllegalArgumentException instead of sending the request.
     */
    @FormUrlEncoded
    @POST("v3/sendsms.php")
    Observable<BaseResponse> sendSms(@FieldMap Map<String, String> map);

    /**
     * The NetResponse type argument declares the payload shape, here a single AppAuth object
     * rather than a list.
     */
    @FormUrlEncoded
    @POST("v3/appauth.php")
    Observable<NetResponse<AppAuth>> getAppAuth(@FieldMap Map<String, String> map);

    /**
     * First of many methods on userguest.php; since they share path and body encoding, the fields
     * the caller puts in the map are what set these requests apart.
     */
    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<NetResponse<NewguestListBean>> getGuestList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/getpayment.php")
    Observable<NetResponse<PaymentListBean>> getPaymentList(@FieldMap Map<String, String> map);

    /**
     * account.php is shared by this method and the login, password, logout, verify, third-party,
     * rebind and heartbeat calls; only the map contents distinguish them.
     */
    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<BaseResponse> updateAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> addGuest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> removeGuest(@FieldMap Map<String, String> map);

    @GET("v3/messagebox.php?system=android")
    Observable<MessageBean> getMessages(@Query("username") String username, @Query("accesstoken") String accessToken, @Query("channel") String channel, @Query("hver") String hver);

    /**
     * userlisence.php serves getLicenses, getLicenseRecords, activateLicense and useLicenseKey,
     * each declaring a different payload type.
     */
    @FormUrlEncoded
    @POST("v3/userlisence.php")
    Observable<NetResponse<List<LisenceInfo>>> getLicenses(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> editGuest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> resetGuest(@FieldMap Map<String, String> map);

    /**
     * login, loginByToken, loginByCode, refreshLogin and thirdPartyLogin all declare a LoginInfo
     * payload, so one handler can process the reply of any of them.
     */
    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<NetResponse<LoginInfo>> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<BaseResponse> changePassword(@FieldMap Map<String, String> map);

    /**
     * The action is fixed in the path but system comes from the caller here, unlike the GET
     * methods that hard-code system=android.
     */
    @GET("v3/service.php?action=getProductAd")
    Observable<NetResponse<List<ADInfo>>> getProductAds(@Query("channel") String channel, @Query("system") String system, @Query("client_version") String clientVersion);

    /**
     * Action and system are fixed in the path, so channel is the only value the caller supplies.
     */
    @GET("v3/product.php?action=get_renew_list&system=android")
    Observable<NetResponse<List<HardwareDeviceProduct>>> getRenewList(@Query("channel") String channel);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> deleteGuest(@FieldMap Map<String, String> map);

    /**
     * accessctrl.php is shared by the access-control, sub-account and authorize methods;
     * getSubAccounts is the only one declaring a typed payload.
     */
    @FormUrlEncoded
    @POST("v3/accessctrl.php")
    Observable<BaseResponse> setAccessControl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> updateGuest(@FieldMap Map<String, String> map);

    /**
     * Same POST path as getProducts and getRechargeList, each declaring a different payload; the
     * GET methods on product.php instead put the action in the query string.
     */
    @FormUrlEncoded
    @POST("v3/product.php")
    Observable<NetResponse<UpgradeBean>> getUpgradeInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<NetResponse<UserInfo>> getUserInfo(@FieldMap Map<String, String> map);

    /**
     * Takes no arguments, so every call sends the identical request.
     */
    @GET("v3/service.php?action=getDeviceModel")
    Observable<NetResponse<List<DeviceInfo>>> getDeviceModels();

    @FormUrlEncoded
    @POST("v3/userlisence.php")
    Observable<NetResponse<List<LisenceRecordBean>>> getLicenseRecords(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/pay.php")
    Observable<NetResponse<PrePayInfo>> prePay(@FieldMap Map<String, String> map);

    /**
     * Same three query parameters as getProductAds, in the same order, against a different fixed
     * action.
     */
    @GET("v3/service.php?action=getPopupAd")
    Observable<NetResponse<List<PopupADInfo>>> getPopupAds(@Query("channel") String channel, @Query("system") String system, @Query("client_version") String clientVersion);

    @FormUrlEncoded
    @POST("v3/userlisence.php")
    Observable<NetResponse<LisenceActivateInfo>> activateLicense(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> inviteGuest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<NetResponse<LoginInfo>> loginByToken(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/accessctrl.php")
    Observable<BaseResponse> updateAccessCtrl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> cancelGuest(@FieldMap Map<String, String> map);

    /**
     * Unlike the rest, this returns Call rather than Observable, so it cannot be used where an
     * Observable is expected.
     */
    @FormUrlEncoded
    @POST("v3/payresult.php")
    Call<BaseResponse> getPayResult(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/product.php")
    Observable<NetResponse<List<HardwareDeviceProduct>>> getProducts(@FieldMap Map<String, String> map);

    /**
     * Argument order here is client_version then channel, the reverse of the order getProductAds
     * and getPopupAds take them in.
     */
    @GET("v3/service.php?action=getBanner&system=android")
    Observable<NetResponse<List<BannerAdInfo>>> getBanners(@Query("client_version") String clientVersion, @Query("channel") String channel);

    @FormUrlEncoded
    @POST("v3/accessctrl.php")
    Observable<NetResponse<List<SubAccount>>> getSubAccounts(@FieldMap Map<String, String> map);

    /**
     * Uses the new_market prefix instead of v3, still resolved against the same base URL, as does
     * getContactInfo.
     */
    @GET("new_market/service.php?action=YsCloudUpdate&system=android")
    Observable<NetResponse<UpdateInfo>> checkUpdate(@Query("client_version") String clientVersion, @Query("channel") String channel);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> confirmGuest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/accessctrl.php")
    Observable<BaseResponse> bindAccessCtrl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/product.php")
    Observable<NetResponse<RechargeList>> getRechargeList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<NetResponse<LoginInfo>> loginByCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<BaseResponse> logoutAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<BaseResponse> resetPassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<BaseResponse> verifyAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/accessctrl.php")
    Observable<BaseResponse> unbindAccessCtrl(@FieldMap Map<String, String> map);

    /**
     * Differs from getRenewList only in the fixed action value in the path; both take just the
     * channel.
     */
    @GET("v3/product.php?action=get_product_list&system=android")
    Observable<NetResponse<List<HardwareDeviceProduct>>> getProductList(@Query("channel") String channel);

    /**
     * Only system is fixed in the path; action is a caller argument, and count and duration travel
     * as strings, so a numeric count of 2 must be formatted by the caller to send count=2.
     */
    @GET("v3/product.php?system=android")
    Observable<NetResponse<CalPrice>> calculatePrice(@Query("action") String action, @Query("productid") String productId, @Query("count") String count, @Query("duration") String duration);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<NetResponse<LoginInfo>> refreshLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> transferGuest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/accessctrl.php")
    Observable<BaseResponse> resetAccessCtrl(@FieldMap Map<String, String> map);

    /**
     * Takes package_type in addition to the channel, system and version arguments the ad endpoints
     * use.
     */
    @GET("v3/service.php?action=get_support_app")
    Observable<NetResponse<List<SupportApp>>> getSupportApps(@Query("channel") String channel, @Query("package_type") String packageType, @Query("system") String system, @Query("client_version") String clientVersion);

    @GET("new_market/service.php?action=contactus&system=android")
    Observable<NetResponse<ContactInfo>> getContactInfo(@Query("client_version") String clientVersion, @Query("channel") String channel);

    /**
     * Declares the same CalPrice payload as calculatePrice but posts a form to calc.php instead of
     * querying product.php.
     */
    @FormUrlEncoded
    @POST("v3/calc.php")
    Observable<NetResponse<CalPrice>> calculatePriceForm(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> getGuestUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> modifyNametag(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> deleteExpireGuest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> cancelAssistance(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> acceptAssistance(@FieldMap Map<String, String> map);

    /**
     * Serves the restore and outmigration actions.
     */
    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> guestOperation(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> cloneGuest(@FieldMap Map<String, String> map);

    /**
     * The only userguest.php mutation declaring a typed payload, the same NewguestListBean type
     * getGuestList returns.
     */
    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<NetResponse<NewguestListBean>> addGroup(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> modifyGroup(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> deleteGroup(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userguest.php")
    Observable<BaseResponse> groupRename(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/accessctrl.php")
    Observable<BaseResponse> authorize(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/accessctrl.php")
    Observable<BaseResponse> changeRamPass(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/accessctrl.php")
    Observable<BaseResponse> removeRam(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<NetResponse<LoginInfo>> thirdPartyLogin(@FieldMap Map<String, String> map);

    /**
     * Serves the bindthirdparty and unbindthirdparty actions.
     */
    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<BaseResponse> thirdPartyAction(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<BaseResponse> rebindPhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/account.php")
    Observable<BaseResponse> heartbeat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v3/userlisence.php")
    Observable<BaseResponse> useLicenseKey(@Field("username") String username, @Field("accesstoken") String accessToken, @Field("channel") String channel, @Field("app_pkg_name") String appPkgName, @Field("app_user_id") String appUserId, @Field("recommend_id") String recommendId);
}
