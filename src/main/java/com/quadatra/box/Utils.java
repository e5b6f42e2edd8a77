/*
 * Switches an activity's window into or out of full-screen mode and picks the method by API level.
 * On API 30 and above it uses the window's insets controller. On API 28 and above it also sets the
 * display cutout mode. Below API 30 it uses the FLAG_FULLSCREEN window flag and system UI
 * visibility flags on the decor view. Changes to the window attributes take effect only when
 * setAttributes is called with them.
 */
package com.quadatra.box;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public class Utils {
    /**
     * fullScreen chooses between hiding and showing the bars; hideNavigationBar matters only when
     * hiding on API 30 and above.
     */
    public static void FullScreen(Activity activity, boolean fullScreen, boolean hideNavigationBar) {
        int apiNum = Build.VERSION.SDK_INT;  //api版本
        Window window = activity.getWindow();
        View decorView = window.getDecorView(); //decorView是window中的最顶层view
        // Edited in place and applied through setAttributes on the return paths below.
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (fullScreen) {
            //设置全屏标志
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            //android9
            if (apiNum >= Build.VERSION_CODES.P) {
                //让 window 显示在刘海区域
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            // On API 30 and above, bars are hidden through the insets controller. Navigation bars
            // are included only when hideNavigationBar is true, because otherwise the mask adds 0.
            if(apiNum>=Build.VERSION_CODES.R){
                // Content is laid out under the system bar areas instead of being inset from them.
                window.setDecorFitsSystemWindows(false);
                WindowInsetsController controller = window.getInsetsController();
                // getInsetsController may return null; in that case only the flag and cutout
                // changes are applied.
                if(null== controller){
                    window.setAttributes(attributes);
                    return;
                }
                //隐藏状态栏，按需隐藏导航栏
                controller.hide(WindowInsets.Type.statusBars() | (hideNavigationBar?WindowInsets.Type.navigationBars():0));
                window.setAttributes(attributes);
                return;
            }else{
                // Below API 16 only the window flag is applied, and the method returns before any
                // system UI visibility flags are set.
                if (apiNum < Build.VERSION_CODES.JELLY_BEAN) {
                    window.setAttributes(attributes);
                    return;
                }
            }
        }else{
            // Clears only the full-screen bit and keeps the other window flags.
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (apiNum >= Build.VERSION_CODES.P) {
                // Puts the cutout handling back to the default, undoing the short-edges mode set
                // when going full-screen.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            }
            if(apiNum>=Build.VERSION_CODES.R){
                window.setDecorFitsSystemWindows(true);
                WindowInsetsController controller = window.getInsetsController();
                if(null== controller){
                    window.setAttributes(attributes);
                    return;
                }
                // Both bar types are shown again, whatever hideNavigationBar says.
                controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                window.setAttributes(attributes);
                return;
            }else{
                // 清除全屏相关标志
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility()
                                & ~(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                );
                window.setAttributes(attributes);
                return;
            }
        }
        // Reached only when fullScreen is true on API 16 to 29. It replaces all visibility flags
        // with the same immersive sticky set that NotifyActivity uses.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }
}
