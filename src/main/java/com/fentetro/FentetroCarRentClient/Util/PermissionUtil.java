package com.fentetro.FentetroCarRentClient.Util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * @param context  上下文，判断权限
     * @param ac       需要打开权限的Activity
     * @param manifest 单个权限，参考 {@link android.Manifest.permission}
     * @param code     对应权限的code，用于接受打开权限后的回调 onRequestPermissionsResult
     * @return true 表示权限未授予，已发起申请
     */
    public static boolean getPermission(Context context, Activity ac, String manifest, int code) {
        boolean isNeedGain = false;
        if (ContextCompat.checkSelfPermission(context, manifest)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ac,
                    new String[]{manifest},
                    code);
            isNeedGain = true;
        }
        return isNeedGain;
    }


    /**
     * @param context 上下文，判断权限
     * @param ac      需要打开权限的Activity
     * @param code    对应权限的code，用于接受打开权限后的回调 onRequestPermissionsResult
     * @param des     批量权限，参考 Manifest.permission 例如
     *                {@link android.Manifest.permission#CAMERA}
     *                {@link android.Manifest.permission#ACCESS_FINE_LOCATION}
     * @return true 表示存在未授予的权限，已发起申请
     */
    public static boolean getPermissions(Context context, Activity ac, int code, String... des) {
        boolean isNeedGain = false;
        List<String> permissionList = new ArrayList<>();
        for (String permission : des) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        String[] deniedPermissiones = permissionList.toArray(new String[permissionList.size()]);
        if (deniedPermissiones.length > 0) {
            ActivityCompat.requestPermissions(ac, deniedPermissiones, code);
            isNeedGain = true;
        }
        return isNeedGain;
    }
}
