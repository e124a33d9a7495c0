package app.session;

import com.zalverio.telribex.bean.AppAuth;
import com.zalverio.telribex.bean.PayConfig;

/**
 * Pay settings loaded from appauth.php (MessageBoxPresenter.loadPayConfig): index 0 / "wx_pay" is
 * WeChat Pay, index 1 / "ali_pay" is Alipay. payConfig is the Alipay config object.
 */
public class PayConfigs {
    public static AppAuth appAuth;
    public static PayConfig aliPayConfig = new PayConfig();
    public static PayConfig wxPayConfig = new PayConfig();
    public static PayConfig payConfig = aliPayConfig;

    public static PayConfig configFor(int index) {
        return index == 0 ? wxPayConfig : aliPayConfig;
    }

    public static boolean isChecked(int index) {
        PayConfig config = configFor(index);
        return config != null && config.isChecked();
    }

    public static boolean isDisabled(int index) {
        PayConfig config = configFor(index);
        return config != null && config.isDisabled();
    }

    public static String getTradeType(String payType) {
        PayConfig config = "wx_pay".equals(payType) ? wxPayConfig : aliPayConfig;
        return config == null ? "APP" : config.getTrade_type();
    }

    public static String getWxAppId() {
        return wxPayConfig == null || wxPayConfig.getAppid() == null ? "" : wxPayConfig.getAppid();
    }
}
