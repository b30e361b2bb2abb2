/*
 * Opens a screen by its fully qualified class name, adding FLAG_ACTIVITY_NEW_TASK so a
 * non-activity context can start it; an unknown name is printed and nothing opens.
 */
package com.project.base.ARouter;

import android.content.Context;
import android.content.Intent;

/**
 * 按类名打开页面（跨模块，没有路由路径的页面）
 */
public class ActivityRouter {

    public static void startActivity(Context context, String className) {
        try {
            Intent intent = new Intent(context, Class.forName(className));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
