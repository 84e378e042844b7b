/*
 * Handles account login and logout over the app's TCP channel. autoLogin replays a saved login
 * through login, which sends a JSON request with code 4096. On the first reply with that code,
 * login stores credentials and fills ConfigAll and ConfigallTea with the session data, then
 * forwards the reply to the calling activity. logOut sends a 4097 request, clears both state
 * holders and, for type 1, closes the client connection. The activity passed in must implement
 * IResponseListener, because replies are forwarded to it by cast.
 */
package com.fentetro.FentetroCarRentClient.Common;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.FentetroCarRentClient.Bean.LoginData;
import com.fentetro.FentetroCarRentClient.Bean.MemberProtos;
import com.fentetro.FentetroCarRentClient.Config.BaseMember;
import com.fentetro.FentetroCarRentClient.Config.BaseSysConfig;
import com.fentetro.FentetroCarRentClient.Config.CodeNumConfig;
import com.fentetro.FentetroCarRentClient.Service.DataCenter;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.TCP.IResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Member extends BaseMember
{
    /**
     * Lets only the first reply after each login call be handled. login sets it true before
     * sending, and the first messageBack sets it false, so later replies are dropped until the
     * next login.
     */
    private static boolean awaitingReply = true;

    public static void autoLogin(Activity act)
    {
        ConfigAll.setLogin(false);
        BaseMember.LoginEntry login = BaseMember.getDefaultLogin();
        String password = BaseSysConfig.spHelper.getString("password", "");
        // Logs in only when a default entry exists and either a password was saved in preferences
        // or the entry is marked for auto-login. The saved password takes precedence over the
        // entry's own.
        if (login != null && (password.length() > 0 || login.isAutoLogin()))
        {
            login(act, login.getUserName(), password.length() > 0 ? password : login.getPassWord(),
                    login.isSavePassWord(), login.isAutoLogin());
        }
    }
    
    // 登录
    public static void login(final Activity act, final String userName, final String password,
            final boolean savePassword, final boolean autoLogin)
    {
        ConfigallTea.SystemVersion = Build.VERSION.RELEASE;
        ConfigallTea.SystemType = "android";
        
        MemberProtos.LoginReq req = new MemberProtos.LoginReq();
        req.setUsername(userName);
        req.setUserpassword(password);
        req.setType("1");
        req.setDanwei("");
        req.setVer(Func.packageInfo(act, "versionName"));
        req.setPhoneManufacturers(Build.MANUFACTURER);
        req.setPhoneModel(Build.MODEL);
        req.setSystemVersion(ConfigallTea.SystemVersion == null ? "" : ConfigallTea.SystemVersion);
        req.setSystemType(ConfigallTea.SystemType == null ? "" : ConfigallTea.SystemType);
        req.setUserToken("");
        req.setGUID(ConfigallTea.getGUID(act));
        req.setCodeNum(CodeNumConfig.CodeNum);
        
        String loginInfo = JSON.toJSONString(req);
        
        // 4096: 登录请求
        awaitingReply = true;
        DataLoadTask.getInstance().loadData((short) 4096, loginInfo, new IResponseListener()
        {
            
            @Override
            public void messageBackFailed(int code, String str)
            {
                // Failures are passed on only while the activity is still alive, so a finished
                // screen is never called.
                if (act != null && !act.isFinishing())
                    ((IResponseListener) act).messageBackFailed(code, str);
            }
            
            @Override
            public void messageBack(int code, int length, int tcpLength)
            {
                Log.i("mylog", "messageBack code: " + code);
                Log.i("mylog", "messageBack length: " + length);
                Log.i("mylog", "messageBack tcp length: " + tcpLength);
            }
            
            @Override
            public void messageBack(int code, String str)
            {
                if (awaitingReply)
                {
                    awaitingReply = false;
                    // Only a reply carrying code 4096 counts as success. Any other code skips all
                    // state changes but is still forwarded below.
                    if (code == 4096)
                    {
                        // An empty string is stored when the password should not be kept, and
                        // autoLogin treats that as no saved password.
                        BaseSysConfig.spHelper.putString("password", savePassword ? password : "");
                        new MyLog(Member.class);
                        BaseMember.autoLoginSet(userName, password, autoLogin, savePassword);
                        ConfigallTea.Username = userName;

                        LoginData loginBean;
                        try
                        {
                            JSONObject js = new JSONObject(str);
                            loginBean = LoginData.InitData(js);
                            ConfigAll.setKey(loginBean.getKey());
                            // The session string is kept in its platform-default byte encoding,
                            // since getBytes is called without a charset.
                            ConfigAll.setSession(loginBean.getSession().getBytes());
                            ConfigAll.setUserPhone(loginBean.getUserPhone());
                            ConfigAll.setUserERPName(loginBean.getUserERPName());
                            ConfigAll.setUserERPDanwei(loginBean.getUserERPDanwei());
                            ConfigAll.setUserUUID(loginBean.getUserUUID());
                            ConfigAll.setLogin(true);
                            ConfigAll.isLogining = false;

                            ConfigallTea.loginData = loginBean;
                        }catch (JSONException e)
                        {
                            // If the reply can't be parsed, the error is only logged. Preferences
                            // and the user name are already updated, but ConfigAll is not marked
                            // as logged in, and the activity still receives the reply.
                            Log.i("mylog", "messageBack: "+e);
                        }
                    }

                    if (act != null && !act.isFinishing())
                        ((IResponseListener) act).messageBack(code, str);
                }
            }
        });
        
    }

    public static void logOut(Activity act, int logoutType)
    {
        // The logout request is sent only when a user name is known. The state reset below runs in
        // every case.
        if (ConfigallTea.Username != null)
        {
            BaseSysConfig.spHelper.putString("password", "");
            autoLoginOut(ConfigallTea.Username);
            MemberProtos.LogoutReq req = new MemberProtos.LogoutReq();
            req.setUsername(ConfigallTea.Username);
            // 4097: 注销请求
            DataLoadTask.getInstance().loadData((short) 4097, JSON.toJSONString(req), (IResponseListener) act);
            // Blocks the calling thread for 400 ms after queuing the logout request, before the
            // shared state is cleared.
            SystemClock.sleep(400);
        }
        ConfigAll.reset();
        ConfigallTea.reset();

        switch (logoutType)
        {
            // Only type 1 closes the data connection and shows the success toast; other types just
            // clear state.
            case 1:
            {
                DataCenter.client.close("Logout");
                Toast.makeText(act, "注销成功", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
