/*
 * Holds one payment option's settings: a trade type, an app id, and disabled and checked flags.
 */
package com.zalverio.telribex.bean;

import android.text.TextUtils;

public class PayConfig extends BaseBean {

    public String trade_type;
    public boolean disabled;
    public String appid;
    public boolean checked;

    public String getAppid() {
        return appid;
    }

    /**
     * Falls back to "APP" when trade_type is null or empty, so a config that never had a trade
     * type set still yields one; reading the public field directly skips this default.
     */
    public String getTrade_type() {
        if(TextUtils.isEmpty(trade_type)){
            return "APP";
        }
        return trade_type;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }
}
