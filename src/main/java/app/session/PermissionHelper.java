/*
 * Requests runtime permissions for an Activity and reports the outcome through PermissionCallback.
 * When nothing is missing, it grants at once. Otherwise it shows a TopTipsDialog explaining the
 * use and asks the system. The Activity must forward its result to onRequestPermissionsResult,
 * which uses the stored callback and dialog, separates denied permissions and closes the dialog.
 * On Android 11 and later, the storage set sends the user to the all-files-access settings screen
 * instead.
 */
package app.session;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.telribex.device.dialog.TopTipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: PermissionHelper
 * Profile: 权限帮助类
 */
public class PermissionHelper {
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] CAMERA_STORAGE_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    //提示dialog对象
    public TopTipsDialog dialog;

    public interface PermissionCallback {
        void onPermissionsGranted(int requestCode);

        void onPermissionsDenied(int requestCode, String[] permissions);
    }

    public PermissionCallback callback;

    public void checkAndRequestPermissions(Activity activity, String[] permissions, int callBackCode, String callBackName, String callBackContent, PermissionCallback callback) {
        // Compared by reference, so only the STORAGE_PERMISSIONS array itself takes this path. An
        // equal array built elsewhere, or CAMERA_STORAGE_PERMISSIONS, goes through the
        // runtime-permission branch.
        if (permissions == STORAGE_PERMISSIONS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later, storage access is judged by isExternalStorageManager. If it
            // is already held, the callback fires synchronously.
            if (Environment.isExternalStorageManager()) {
                callback.onPermissionsGranted(callBackCode);
            } else {
                dialog = new TopTipsDialog(activity, callBackName + "权限使用说明:\n" + callBackContent);
                dialog.show();

                // The settings screen is per package, hence the package: URI. Its outcome arrives
                // in the Activity's onActivityResult with callBackCode, and this.callback is not
                // updated on this path.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, callBackCode);
            }
        } else {
            List<String> denied = new ArrayList<>();
            // Only missing permissions are requested. For example, with camera granted and storage
            // not, CAMERA_STORAGE_PERMISSIONS yields a request for just the two storage entries.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }

            String[] deniedPermissions = denied.toArray(new String[0]);
            // Stored before the request so onRequestPermissionsResult can reach it later. It
            // replaces any earlier callback, so overlapping requests share the last one.
            this.callback = callback;

            if (deniedPermissions.length > 0) {
                dialog = new TopTipsDialog(activity, callBackName + "权限使用说明:\n" + callBackContent);
                dialog.show();

                // Asynchronous: the dialog stays up until the result is forwarded to
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, deniedPermissions, callBackCode);
            } else {
                // Everything is already granted, so no dialog is shown and the callback runs
                // before this method returns.
                callback.onPermissionsGranted(callBackCode);
            }
        }
    }

    /**
     * Maps request codes to a user-facing message: 102 gives the camera text and 101 or 103 the
     * storage text. Any other code, including the 100 used by requestPermissions, gets the generic
     * text.
     */
    public String getPermissionDeniedMessage(int requestCode) {
        switch (requestCode) {
            case 102:
                return "未授权camera权限, 该功能无法使用";
            case 101:
            case 103:
                return "未授权存储卡权限, 该功能无法使用";
            default:
                return "权限未被授予，该功能无法使用";
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array is ignored entirely: neither callback runs and the dialog stays
        // open.
        if (grantResults.length > 0) {
            if (callback != null) {
                List<String> deniedList = new ArrayList<>();
                int index = 0;
                for (String permission : permissions) {
                    // grantResults is read by position alongside permissions, so both arrays must
                    // have the same length and order.
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        deniedList.add(permission);
                    }
                    index++;
                }

                // Example: permissions {CAMERA, WRITE} with results {GRANTED, DENIED} calls
                // onPermissionsDenied with {WRITE}.
                if (deniedList.size() == 0) {
                    callback.onPermissionsGranted(requestCode);
                } else {
                    //有权限被拒绝
                    callback.onPermissionsDenied(requestCode, deniedList.toArray(new String[0]));
                }

                //关闭对话框
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Shorthand that always uses request code 100.
     */
    public void requestPermissions(Activity activity, String[] permissions, String dialogTitle, String dialogContent, PermissionCallback callback) {
        checkAndRequestPermissions(activity, permissions, 100, dialogTitle, dialogContent, callback);
    }
}
