/*
 * Enables the publish button with colour color_FF6C23 while the comment box holds at least one
 * character, and disables it with colour color_BFBFBF when the box is empty.
 */
package com.pelvivel.lw.comment.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.pelvivel.xiangcao.R;

class PublishTextWatcher implements TextWatcher {

    final TextView publishButton;
    final CommentPopup owner;

    PublishTextWatcher(CommentPopup owner, TextView publishButton) {
        this.owner = owner;
        this.publishButton = publishButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace counts as text, so a box holding only spaces still enables publishing.
        if (s.toString().length() > 0) {
            publishButton.setEnabled(true);
            publishButton.setTextColor(owner.context.getResources().getColor(R.color.color_FF6C23));
        } else {
            publishButton.setEnabled(false);
            publishButton.setTextColor(owner.context.getResources().getColor(R.color.color_BFBFBF));
        }
    }
}
