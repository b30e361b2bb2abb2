/*
 * Checks either camera and storage, or those plus microphone and phone state, and asks the system
 * for every permission not yet held in a single request under REQUEST_CODE. The request methods
 * return true only when nothing was missing. Otherwise the answer arrives later: the hosting
 * activity must forward it to onRequestPermissionsResult, which shows a toast unless every entry
 * was granted.
 */
package app.session;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.project.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * Shared by both request methods and matched in onRequestPermissionsResult, which ignores
     * results carrying any other code.
     */
    public static final int REQUEST_CODE = 124;

    public Activity activity;

    public PermissionHelper(Activity context) {
        activity = context;
    }

    /**
     * 验证所有权限是否都已通过
     */
    private boolean allGranted(int[] grantResults) {
        // An empty result array counts as a denial, so an empty answer never passes as fully
        // granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when camera and storage are both already held. For example, if storage is
     * granted and the camera is not, deniedPermissions holds only CAMERA, the system request goes
     * out for that one permission, and the method returns false.
     */
    @TargetApi(23)
    public boolean requestBasicPermissions(String function) {
        boolean result = true;
        List<String> denied = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        // addIfDenied appends the permission and returns false when it is not held. denied
        // therefore gains a display label in step, so the two lists keep the same order and
        // length.
        if (!addIfDenied(deniedPermissions, Manifest.permission.CAMERA)) {
            denied.add("\u76F8\u673A");
        }
        if (!addIfDenied(deniedPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            denied.add("\u5B58\u50A8");
        }
        int size2 = denied.size();
        if (size2 > 0) {
            // Joins the display labels with commas and places them, together with the function
            // argument, inside a sentence. denied is non-empty here because the size check passed.
            String message = "\u6211\u4EEC\u9700\u8981\u60A8\u6388\u4E88 " + denied.get(0);
            int i = 1;
            for (; i < denied.size(); i++) {
                message = message + ", " + denied.get(i);
            }
            message = message + "\u6743\u9650\uff0C\u4EE5\u4FDD\u8BC1" + function + "\u529F\u80FD\u6B63\u5E38\u8FD0\u884C\u3002";
            // The rationale check looks only at the first missing permission, and both of its
            // outcomes send the same system request.
            if (!activity.shouldShowRequestPermissionRationale(deniedPermissions.get(0))) {
                activity.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CODE);
            } else {
                activity.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CODE);
            }
            // false tells the caller that a request is in flight and the result will come through
            // onRequestPermissionsResult.
            result = false;
        }
        return result;
    }

    /**
     * 请求所有的权限
     */
    @TargetApi(23)
    public boolean requestAllPermissions(String function) {
        // Follows the same flow as requestBasicPermissions over four permissions. Labels and
        // requested permissions stay in the order camera, microphone, storage, phone state,
        // skipping any that are already held.
        boolean result = true;
        List<String> denied = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        if (!addIfDenied(deniedPermissions, Manifest.permission.CAMERA)) {
            denied.add("\u76F8\u673A");
        }
        if (!addIfDenied(deniedPermissions, Manifest.permission.RECORD_AUDIO)) {
            denied.add("\u9EA6\u514B\u98CE");
        }
        if (!addIfDenied(deniedPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            denied.add("\u5B58\u50A8");
        }
        if (!addIfDenied(deniedPermissions, Manifest.permission.READ_PHONE_STATE)) {
            denied.add("\u8BBE\u5907\u552F\u4E00\u6807\u8BC6");
        }
        int size2 = denied.size();
        if (size2 > 0) {
            String message = "\u6211\u4EEC\u9700\u8981\u60A8\u6388\u4E88 " + denied.get(0);
            int i = 1;
            for (; i < denied.size(); i++) {
                message = message + ", " + denied.get(i);
            }
            message = message + "\u6743\u9650\uff0C\u4EE5\u4FDD\u8BC1" + function + "\u529F\u80FD\u6B63\u5E38\u8FD0\u884C\u3002";
            if (!activity.shouldShowRequestPermissionRationale(deniedPermissions.get(0))) {
                activity.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CODE);
            } else {
                activity.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CODE);
            }
            result = false;
        }
        return result;
    }

    /**
     * 添加权限
     */
    @TargetApi(23)
    private boolean addIfDenied(List<String> deniedPermissions, String permission) {
        boolean result = true;
        // Any result other than PERMISSION_GRANTED counts as missing and is appended to the
        // caller's list. The method returns true only when the permission is held.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(permission);
            result = false;
        }

        return result;
    }

    /**
     * 请求权限结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for other request codes are ignored. When everything is granted nothing happens
        // here, so callers continue their own flow after forwarding.
        if (requestCode == REQUEST_CODE) {
            boolean anyAllow = allGranted(grantResults);
            if (!anyAllow) {
                ToastUtils.show("some permissions denied");
                return;
            }
        }
    }

}
