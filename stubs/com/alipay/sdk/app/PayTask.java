// Stand-in for Alipay SDK com.alipay.sdk.app.PayTask: no payment service here, so every payment ends unpaid as cancelled by the user.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * Test-only: when not null, payV2 answers this resultStatus instead of "6001". Only test
     * code may set it (and must reset it to null); app code never touches it.
     */
    public static String testResultStatus = null;

    public PayTask(Activity activity) {
    }

    /**
     * Answers resultStatus "6001" (user cancelled), memo "用户取消" and result "": no order is
     * ever paid. orderInfo and showLoading are not used.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus != null ? testResultStatus : "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
