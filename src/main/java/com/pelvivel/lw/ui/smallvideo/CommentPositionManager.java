package com.pelvivel.lw.ui.smallvideo;

/**
 * Keeps which video's comments are open: its position in the video list and its id.
 */
public enum CommentPositionManager {
    INSTANCE;

    private int position;
    private String videoId;

    public int getPosition() {
        return position;
    }

    public String getVideoId() {
        return videoId;
    }

    public void set(int position, String videoId) {
        this.position = position;
        this.videoId = videoId;
    }
}
