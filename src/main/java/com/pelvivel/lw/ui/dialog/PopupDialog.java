/*
 * Extends PopupWindow with fixed touch settings and a builder that configures a single instance in
 * place.
 */
package com.pelvivel.lw.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A focusable PopupWindow, so that its input fields take typing, made by its Builder.
 */
public class PopupDialog extends PopupWindow {

    /**
     * Package-private, so code outside this package gets instances through Builder.
     */
    PopupDialog(Context context) {
        super(context);
        setFocusable(true);
        setOutsideTouchable(true);
        // With outside touches enabled and a transparent background (colour 0), a tap outside the
        // window can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Every setter changes the single PopupDialog made in the Builder's constructor right away.
     */
    public static class Builder {
        private final PopupDialog popupDialog;

        public Builder(Context context) {
            popupDialog = new PopupDialog(context);
        }

        public Builder setContentView(View contentView) {
            popupDialog.setContentView(contentView);
            return this;
        }

        public Builder setSize(int width, int height) {
            popupDialog.setWidth(width);
            popupDialog.setHeight(height);
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            popupDialog.setAnimationStyle(animationStyle);
            return this;
        }

        /**
         * Returns that same object, so calling build twice gives one window, not two.
         */
        public PopupDialog build() {
            return popupDialog;
        }
    }
}
