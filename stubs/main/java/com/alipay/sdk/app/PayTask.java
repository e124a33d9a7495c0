// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android), which no registry here serves.
// It takes no payment and never reports one as paid: every payV2 call answers as if the user had
// left the Alipay page without paying (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
