/*
 * Runs an Alipay SDK authorization for a given auth info string on a background thread. The result
 * map goes to the caller's Handler, tagged with AliPayDetailsRecheck.SDK_AUTH_FLAG so the handler
 * can tell it apart from other messages. Each checkAuth call starts a new thread.
 */
package com.fentetro.FentetroCarRentClient.Common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.fentetro.FentetroCarRentClient.Activity.AliPayDetailsRecheck;

import java.util.Map;

/**
* @Description: 支付宝认证
*/
public class AlipayAuthTask
{
    private Handler mHandler;
    private Activity ac;
    private String authInfo;
    
    public AlipayAuthTask(Activity ac, Handler mHandler, String UrlStr)
    {
        this.mHandler = mHandler;
        this.ac = ac;
        this.authInfo = UrlStr;
    }
    
    public void checkAuth()
    {
        new Thread(authRunnable).start();
    }
    
    Runnable authRunnable = new Runnable()
    {
        
        @Override
        public void run()
        {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(ac);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfo, true);
            
            // The raw result map is passed as msg.obj, and the handler is left to parse it.
            Message msg = new Message();
            msg.what = AliPayDetailsRecheck.SDK_AUTH_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };
    
}
