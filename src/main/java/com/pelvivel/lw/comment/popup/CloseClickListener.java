/*
 * Dismisses the owning CommentPopup's window when the close view is tapped; CommentPopupTest
 * checks that the window stops showing.
 */
package com.pelvivel.lw.comment.popup;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final CommentPopup owner;

    CloseClickListener(CommentPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
    }
}
