/*
 * Holds only the callback type for finished comment text.
 */
package com.pelvivel.lw.module.widget;

public class InputCommentDialog {

    public interface onInputDoneListener {
        void onInputDone(String content);
    }
}
