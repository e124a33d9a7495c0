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
import com.zalverio.telribex.bean.LoginInfo2;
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

import i.b.a.b.g_2;

import java.util.List;
import java.util.Map;

import m.k0.c_2;
import m.k0.d_2;
import m.k0.e_2;
import m.k0.l_2;
import m.k0.q;

/**
 * Many methods share one path, so the server can tell them apart only by the map contents.
 */
public interface ApiService {
    @d_2
    @l_2("v3/sendsms.php")
    g_2<BaseResponse> sendSms(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/appauth.php")
    g_2<NetResponse<AppAuth>> getAppAuth(@c_2 Map<String, String> map);

    /**
     * userguest.php also serves the add, remove, edit, reset, delete, update, invite, cancel,
     * confirm and transfer calls, so their maps must differ.
     */
    @d_2
    @l_2("v3/userguest.php")
    g_2<NetResponse<NewguestListBean>> getGuestList(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/getpayment.php")
    g_2<NetResponse<PaymentListBean>> getPaymentList(@c_2 Map<String, String> map);

    /**
     * account.php is shared with the login, password, user info, logout and verify calls, so the
     * map must identify the action.
     */
    @d_2
    @l_2("v3/account.php")
    g_2<BaseResponse> updateAccount(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/userguest.php")
    g_2<BaseResponse> addGuest(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/userguest.php")
    g_2<BaseResponse> removeGuest(@c_2 Map<String, String> map);

    /**
     * system is fixed in the path, so callers pass only the four remaining parameters.
     */
    @e_2("v3/messagebox.php?system=android")
    g_2<MessageBean> getMessages(@q("username") String str, @q("accesstoken") String str2, @q("channel") String str3, @q("hver") String str4);

    /**
     * The path is matched literally; changing its spelling changes which endpoint is called.
     */
    @d_2
    @l_2("v3/userlisence.php")
    g_2<NetResponse<List<LisenceInfo>>> getLicenses(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/userguest.php")
    g_2<BaseResponse> editGuest(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/userguest.php")
    g_2<BaseResponse> resetGuest(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/account.php")
    g_2<NetResponse<LoginInfo2>> login(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/account.php")
    g_2<BaseResponse> changePassword(@c_2 Map<String, String> map);

    /**
     * Here system is a caller-supplied query parameter rather than fixed in the path.
     */
    @e_2("v3/service.php?action=getProductAd")
    g_2<NetResponse<List<ADInfo>>> getProductAds(@q("channel") String str, @q("system") String str2, @q("client_version") String str3);

    @e_2("v3/product.php?action=get_renew_list&system=android")
    g_2<NetResponse<List<HardwareDeviceProduct>>> getRenewList(@q("channel") String str);

    @d_2
    @l_2("v3/userguest.php")
    g_2<BaseResponse> deleteGuest(@c_2 Map<String, String> map);

    /**
     * accessctrl.php also handles the update, bind, unbind, reset and sub-account listing calls,
     * depending on the map.
     */
    @d_2
    @l_2("v3/accessctrl.php")
    g_2<BaseResponse> setAccessControl(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/userguest.php")
    g_2<BaseResponse> updateGuest(@c_2 Map<String, String> map);

    /**
     * product.php is reached both with a map, as here, and with query strings in the list calls.
     */
    @d_2
    @l_2("v3/product.php")
    g_2<NetResponse<UpgradeBean>> getUpgradeInfo(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/account.php")
    g_2<NetResponse<UserInfo>> getUserInfo(@c_2 Map<String, String> map);

    /**
     * Takes no parameters; the action is fixed entirely in the path.
     */
    @e_2("v3/service.php?action=getDeviceModel")
    g_2<NetResponse<List<DeviceInfo>>> getDeviceModels();

    @d_2
    @l_2("v3/userlisence.php")
    g_2<NetResponse<List<LisenceRecordBean>>> getLicenseRecords(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/pay.php")
    g_2<NetResponse<PrePayInfo>> prePay(@c_2 Map<String, String> map);

    @e_2("v3/service.php?action=getPopupAd")
    g_2<NetResponse<List<PopupADInfo>>> getPopupAds(@q("channel") String str, @q("system") String str2, @q("client_version") String str3);

    @d_2
    @l_2("v3/userlisence.php")
    g_2<NetResponse<LisenceActivateInfo>> activateLicense(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/userguest.php")
    g_2<BaseResponse> inviteGuest(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/account.php")
    g_2<NetResponse<LoginInfo2>> loginByToken(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/accessctrl.php")
    g_2<BaseResponse> updateAccessCtrl(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/userguest.php")
    g_2<BaseResponse> cancelGuest(@c_2 Map<String, String> map);

    /**
     * Unlike the rest, this returns m.d_2 rather than g_2, so it cannot be used where g_2 is
     * expected.
     */
    @d_2
    @l_2("v3/payresult.php")
    m.d_2<BaseResponse> getPayResult(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/product.php")
    g_2<NetResponse<List<HardwareDeviceProduct>>> getProducts(@c_2 Map<String, String> map);

    @e_2("v3/service.php?action=getBanner&system=android")
    g_2<NetResponse<List<BannerAdInfo>>> getBanners(@q("client_version") String str, @q("channel") String str2);

    @d_2
    @l_2("v3/accessctrl.php")
    g_2<NetResponse<List<SubAccount>>> getSubAccounts(@c_2 Map<String, String> map);

    /**
     * This method and getContactInfo use the new_market prefix instead of v3.
     */
    @e_2("new_market/service.php?action=YsCloudUpdate&system=android")
    g_2<NetResponse<UpdateInfo>> checkUpdate(@q("client_version") String str, @q("channel") String str2);

    @d_2
    @l_2("v3/userguest.php")
    g_2<BaseResponse> confirmGuest(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/accessctrl.php")
    g_2<BaseResponse> bindAccessCtrl(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/product.php")
    g_2<NetResponse<RechargeList>> getRechargeList(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/account.php")
    g_2<NetResponse<LoginInfo2>> loginByCode(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/account.php")
    g_2<BaseResponse> logoutAccount(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/account.php")
    g_2<BaseResponse> resetPassword(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/account.php")
    g_2<BaseResponse> verifyAccount(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/accessctrl.php")
    g_2<BaseResponse> unbindAccessCtrl(@c_2 Map<String, String> map);

    @e_2("v3/product.php?action=get_product_list&system=android")
    g_2<NetResponse<List<HardwareDeviceProduct>>> getProductList(@q("channel") String str);

    /**
     * Unlike the other product.php calls, action is a caller-supplied query parameter here.
     */
    @e_2("v3/product.php?system=android")
    g_2<NetResponse<CalPrice>> calculatePrice(@q("action") String str, @q("productid") String str2, @q("count") String str3, @q("duration") String str4);

    @d_2
    @l_2("v3/account.php")
    g_2<NetResponse<LoginInfo2>> refreshLogin(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/userguest.php")
    g_2<BaseResponse> transferGuest(@c_2 Map<String, String> map);

    @d_2
    @l_2("v3/accessctrl.php")
    g_2<BaseResponse> resetAccessCtrl(@c_2 Map<String, String> map);

    /**
     * Takes four query parameters; system is not fixed in the path here, unlike in getBanners.
     */
    @e_2("v3/service.php?action=get_support_app")
    g_2<NetResponse<List<SupportApp>>> getSupportApps(@q("channel") String str, @q("package_type") String str2, @q("system") String str3, @q("client_version") String str4);

    @e_2("new_market/service.php?action=contactus&system=android")
    g_2<NetResponse<ContactInfo>> getContactInfo(@q("client_version") String str, @q("channel") String str2);

    /**
     * Uses calc.php, a path separate from the query-string calculatePrice call.
     */
    @d_2
    @l_2("v3/calc.php")
    g_2<NetResponse<CalPrice>> calculatePriceForm(@c_2 Map<String, String> map);
}
