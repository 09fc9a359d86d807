/*
 * Shows centred toasts with custom layouts. showTipWithIcon and showTip use the LwVideoApp
 * instance as context, and showTipInActivity uses the given activity. Each one catches
 * WindowManager.BadTokenException and prints its stack trace instead of letting it escape.
 */
package com.pelvivel.lw.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.xiangcao.R;

public class ToastUtils {
    public static void showTipWithIcon(String tip, int iconResId) {
        try {
            Toast toast = new Toast(LwVideoApp.getInstance());

            View toastView = LayoutInflater.from(LwVideoApp.getInstance())
                    .inflate(R.layout.dialog_complains_success, null);
            TextView tv = toastView.findViewById(R.id.toast_text);
            tv.setText(tip);
            ImageView img = toastView.findViewById(R.id.toast_img);
            // A positive resource id shows the icon, while 0 or a negative value hides the image
            // view. Unlike the other methods, this one does not check for empty text.
            if (iconResId > 0) {
                img.setVisibility(View.VISIBLE);
                img.setImageResource(iconResId);
            } else {
                img.setVisibility(View.GONE);
            }
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public static void showTip(String tip) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(tip)) return;
        try {
            Toast toast = new Toast(LwVideoApp.getInstance());
            View toastView = LayoutInflater.from(LwVideoApp.getInstance())
                    .inflate(R.layout.publish_success_tip, null);
            TextView tv = toastView.findViewById(R.id.toast_text);
            tv.setText(tip);
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public static void showTipInActivity(Activity activity, String tip) {
        // A null or finishing activity is skipped before anything is inflated, and empty text is
        // skipped after that.
        if (activity == null || activity.isFinishing()) return;
        if (TextUtils.isEmpty(tip)) return;
        try {
            Toast toast = new Toast(activity);
            View toastView = LayoutInflater.from(activity).inflate(R.layout.publish_success_tip, null);
            TextView tv = toastView.findViewById(R.id.toast_text);
            tv.setText(tip);
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
