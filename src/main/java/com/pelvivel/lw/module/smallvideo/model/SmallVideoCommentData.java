/*
 * One page of a comment list reply: the server's total count, this page's comments, and a flag
 * that CommentCallback sets.
 */
package com.pelvivel.lw.module.smallvideo.model;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoCommentData {

    private int count;
    /**
     * Starts empty and getData returns the list itself, which is how parseComments appends to it.
     */
    private List<CommentData> data = new ArrayList<>();
    private boolean nextPage;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommentData> getData() {
        return data;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }

    public static class CommentData {
        public String nickname;
        public String avatar;
        public String content;
    }
}
