/*
 * Requests runtime permissions and reports the result through a PermissionCallback.
 * requestPermissions finds which of the given permissions are not yet granted. If all are granted
 * it calls onPermissionGranted at once, otherwise it shows a TipDialog with the explanation and
 * asks the system for the missing ones. The callback stays in a field so that
 * onRequestPermissionsResult, which the host activity must forward its result to, can report
 * either full grant or the list of denied names. getPermissionTips maps request codes to resource
 * strings.
 */
package app.text;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.microvirt.telribex.R;
import app.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper
{
    /**
     * Replaced on each requestPermissions call, so results go to the callback stored most
     * recently.
     */
    public PermissionCallback callback;//权限授权监听

    /**
     * 申请权限
     * @Title: requestPermissions
     * @param activity
     * @param permissions 需要使用的权限
     * @param requestCode 请求码
     * @param suggestion1 提示框中“权限使用说明”之前的文字
     * @param suggestion2 提示框中“权限使用说明”之后的文字
     * @param callback 请求结果回调
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                   String suggestion1, String suggestion2, PermissionCallback callback)
    {
        // Only permissions not yet granted are collected, so ones already held are not requested
        // again.
        List<String> noPermission = new ArrayList<String>();
        for (String permission : permissions)
        {
            //未授权的权限
            if(ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
            {
                noPermission.add(permission);
            }
        }

        String[] delivery = noPermission.toArray(new String[0]);
        this.callback  = callback;

        // An empty permissions array also lands here and is reported as granted.
        if(delivery.length <= 0)
        {
            // 权限都申请通过了
            callback.onPermissionGranted(requestCode);
        }
        else
        {
            // The two suggestions wrap a fixed heading, and a null part becomes the text "null"
            // through string concatenation.
            String permissionTips = suggestion1 + "权限使用说明:\n" + suggestion2;

            TipDialog dialog = new TipDialog(activity, permissionTips);
            // The dialog is shown before the system request and is not dismissed in this method.
            dialog.show();
            // 显示说明后申请未授予的权限,结果在onRequestPermissionsResult()中处理
            ActivityCompat.requestPermissions(activity, delivery, requestCode);
        }
    }

    public static final String[] STORAGE_PERMISSIONS = //存储权限
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

    /**
     * Codes 101 and 103 share the storage text, code 102 gets the camera text, and every other
     * code gets the general not-granted text.
     */
    public String getPermissionTips(Context context, int requestCode)
    {
        String permissionTips = "";
        switch (requestCode)
        {
            case 102 : // 摄像头
                permissionTips = context.getString(R.string.permission_tips_camera);
                break;
            case 101 : // 文件存储相关
            case 103 : // 文件存储相关
                permissionTips = context.getString(R.string.permission_tips_sdcard);
                break;
            default:
                permissionTips = context.getString(R.string.permission_tips_ungranted);
                break;
        }

        return permissionTips;
    }

    /**
     * 请求权限结果回调
     * @Title: onRequestPermissionsResult
     * @param requestCode
     * @param permissions
     * @param grantResults 返回权限请求结果
     *
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Empty results or a missing callback report nothing.
        if (grantResults.length > 0 && callback != null)
        {
            int index = 0;
            List<String> noPermissionList = new ArrayList<String>();

            // grantResults is read by the same index as permissions, so the two arrays must be the
            // same length.
            for (String permission : permissions)
            {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    noPermissionList.add(permission);
                }
                ++index;
            }

            // A single denial is enough to report denied, and only the denied names are passed on.
            if (noPermissionList.size() == 0 )
            {
                // 权限都申请通过了
                callback.onPermissionGranted(requestCode);
            }else
            {
                String[] deninedArr = noPermissionList.toArray(new String[0]);
                callback.onPermissionDenied(requestCode, deninedArr);
            }
        }

    }

    /**
     *  权限请求结果回调
     */
    public interface PermissionCallback
    {
        public void onPermissionGranted(int requestCode);

        public void onPermissionDenied(int requestCode, String[] deninedArr);
    }

}
