/*
 * Plain holder for a video's comment total and its position in the list, delivered over EventBus
 * to the subscribers in SmallVideoActivity and CommentPopupTest.
 */
package com.pelvivel.lw.module.smallvideo.model;

public class CommentCountChangedEvent {

    private int commentCount;
    private int position;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
