/*
 * Hands the typed text to the popup's input listener, which is SmallVideoActivity in the app, and
 * then empties the field.
 */
package com.pelvivel.lw.comment.popup;

import android.view.View;
import android.widget.EditText;

class PublishClickListener implements View.OnClickListener {

    final CommentPopup owner;
    final EditText inputEdit;

    PublishClickListener(CommentPopup owner, EditText inputEdit) {
        this.owner = owner;
        this.inputEdit = inputEdit;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the text is dropped but the field is still cleared.
        if (owner.inputDoneListener != null) {
            owner.inputDoneListener.onInputDone(inputEdit.getText().toString());
        }
        inputEdit.setText("");
    }
}
