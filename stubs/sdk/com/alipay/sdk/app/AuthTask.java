// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask). Not the real SDK and no Alipay sign-in: every
// authorisation answers "user cancelled" (resultStatus 6001), never success.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
