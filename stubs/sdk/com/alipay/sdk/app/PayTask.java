// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). Not the real SDK and no billing: every payment answers
// "user cancelled" (resultStatus 6001), never success.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    // Blocking in the real SDK (callers run it on a worker thread); answers at once here.
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
