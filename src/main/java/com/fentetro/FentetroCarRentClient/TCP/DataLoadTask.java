/*
 * Passes a command id, its text payload and a listener to DataCenter for sending, through one
 * process-wide instance. Callers get that instance from getInstance and call one of the loadData
 * overloads; the shorter overload passes -1 as the message id. Before handing off, loadData checks
 * connectivity through the app context and reports a failure to the listener unless the command is
 * in the quiet set. When DataCenter has no instance, the request is logged instead of sent.
 */
package com.fentetro.FentetroCarRentClient.TCP;

import com.fentetro.FentetroCarRentClient.Common.MyLog;
import com.fentetro.FentetroCarRentClient.Common.NetworkUtil;
import com.fentetro.FentetroCarRentClient.Config.BaseApp;
import com.fentetro.FentetroCarRentClient.Service.DataCenter;

/**
 * 访问网络服务类
 */
public class DataLoadTask {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DataLoadTask instance;
    protected MyLog mylog = new MyLog(getClass());

    private DataLoadTask() {
    }

    public static DataLoadTask getInstance() {
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // calls still share one instance.
        synchronized (DataLoadTask.class) {
            if (instance == null) {
                instance = new DataLoadTask();
            }
            return instance;
        }
    }

    /**
     * @param commandid
     * @param content
     * @param callbackBlock
     * @category 加载数据
     */
    public void loadData(Short commandid, String content, IResponseListener callbackBlock) {
        // -1 marks a request with no message id chosen by the caller; DataCenter receives it
        // unchanged.
        loadData(commandid, content, -1, callbackBlock);
    }

    /**
     * @param commandid
     * @param content
     * @param msg_id
     * @param callbackBlock
     * @category 加载数据
     */
    public void loadData(Short commandid, String content, Integer msg_id, IResponseListener callbackBlock) {
        // With no application context the connectivity check is skipped and the request goes
        // straight to DataCenter.
        if (BaseApp.context != null) {
            if (!NetworkUtil.isNetworkAvailable(BaseApp.context)) {
                // Commands in the quiet set get no failure callback; the others get code 1100000
                // with the no-network text. Either way, execution goes on to the send below, so
                // the listener may also hear from DataCenter.
                if (!cmdNotNeedShowNoNetWork(commandid)) {
                    callbackBlock.messageBackFailed(1100000, "无法连接到网络,请检查网络设置");
                }
            }
        }

        // getInstance is called twice. The send happens only when it returns non-null; otherwise
        // the command, payload and message id are logged.
        if (DataCenter.getInstance() != null) {
            DataCenter.getInstance().sendContent(commandid, content, msg_id, callbackBlock);
        } else {
            mylog.e("DataCenter is null when：{" + commandid + "," + content + "," + msg_id + "}");
        }

    }

    /**
     * True for any id from 0x4000 through 0x48FF, or for one of the listed ids. For example,
     * 0x4100 matches by range and 0x1050 by the list.
     */
    private boolean cmdNotNeedLogin(int commandid) {
        if (commandid >= 0x4000 && commandid < 0x4900) {
            return true;
        }
        if (commandid == 0x1050
                || commandid == 0x1000
                || commandid == 0x1100
                || commandid == 0x1101
                || commandid == 0x1102
                || commandid == 0x1103
                || commandid == 0x1104
                || commandid == 0x1301
                || commandid == 0x1302
                || commandid == 0x1501
                || commandid == 0x1531
                || commandid == 0x1505
                || commandid == 0x1507
                || commandid == 0x1510
                || commandid == 0x2741
                || commandid == 0x2721
                || commandid == 0x2123
                || commandid == 0x2453
                || commandid == 0x2910
                || commandid == 0x2912
                || commandid == 0x2921
                || commandid == 0x2922
                || commandid == 0x2923
                || commandid == 0x2740
                || commandid == 0x2710
                || commandid == 0x2945
                || commandid == 0x2471
                || commandid == 0x2926
                || commandid == 0x2927
                || commandid == 0x2906
                || commandid == 0x2907
                || commandid == 0x2928
                || commandid == 0x2475
                || commandid == 0x1251
                || commandid == 0x1240
                || commandid == 0x1253
                || commandid == 0x1532
                || commandid == 0x1021
                || commandid == 0x1023
                || commandid == 0x1025
                || commandid == 0x1027
                || commandid == 0x2998
                || commandid == 0x2883
                || commandid == 0x1018
                || commandid == 0x2476
                || commandid == 0x2941
                || commandid == 0x2222
                || commandid == 0x2223
                || commandid == 0x6207
                || commandid == 0x6015) {
            return true;
        }
        return false;
    }

    /**
     * Chooses which commands stay silent when the device is offline: the same 0x4000–0x48FF range
     * plus its own list, which differs from cmdNotNeedLogin's. So 0x2141 is silent here, but
     * 0x2123 is not.
     */
    private boolean cmdNotNeedShowNoNetWork(int commandid) {
        if (commandid >= 0x4000 && commandid < 0x4900) {
            return true;
        }

        if (commandid == 0x1050
                || commandid == 0x2141
                || commandid == 0x1545
                || commandid == 0x1401
                || commandid == 0x1105
                || commandid == 0x1532
                || commandid == 0x2856
                || commandid == 0x2956
                || commandid == 0x1531
                || commandid == 0x1251
                || commandid == 0x1018
                || commandid == 0x2727
                || commandid == 0x1025
                || commandid == 0x1563
                || commandid == 0x2480
                || commandid == 0x2481
                || commandid == 0x1561
                || commandid == 0x2870
                || commandid == 0x2871
                || commandid == 0x2941
                || commandid == 0x1401
                || commandid == 0x6301
                || commandid == 0x1510
                || commandid == 0x1000
        ) {
            return true;
        }
        return false;
    }
}
