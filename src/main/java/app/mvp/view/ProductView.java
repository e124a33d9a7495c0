/*
 * Declares how a product screen shows hardware products inside their raw network response, a price
 * with its unit, recharge options, device modules, an ad and price detail, plus module-loaded and
 * refresh events.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.RechargeInfo;

import app.ui.base.BaseView;

import java.util.List;

public interface ProductView extends BaseView {


    void showProducts(NetResponse<List<HardwareDeviceProduct>> rechargeInfoList);
    void showPrice(CalPrice price, String unit);
    void showRecharges(List<RechargeInfo> ratioList);

    void showModules(List<DeviceModuleBean> deviceModuleBeans);

    void showAd(ADInfo ad);
    void showPriceDetail(CalPrice billing);
    void onModulesLoaded();
    void onProductRefresh();
}
