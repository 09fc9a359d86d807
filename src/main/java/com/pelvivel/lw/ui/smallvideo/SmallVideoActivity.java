/*
 * Connects the comment popup to this screen. A tap on the entry records the video, reloads the
 * popup and shows it. Text typed in the popup comes back through onInputDone and is published.
 * Count events from EventBus rewrite the entry's label.
 */
package com.pelvivel.lw.ui.smallvideo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.pelvivel.lw.comment.popup.CommentPopup;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.smallvideo.model.CommentCountChangedEvent;
import com.pelvivel.lw.module.widget.InputCommentDialog;
import com.pelvivel.lw.util.LogUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.xiangcao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One video's screen: the video id and its position in the list come with the launching intent.
 * Its comment entry opens the comment popup and shows the count that the popup reports.
 */
public class SmallVideoActivity extends Activity implements InputCommentDialog.onInputDoneListener {

    public static final String EXTRA_VIDEO_ID = "videoId";
    public static final String EXTRA_POSITION = "position";

    private String videoId;
    private int position;
    private TextView commentEntry;
    private CommentPopup commentPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video);
        videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        // When the extra is absent, the position is 0.
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        // One popup per activity, reused on every tap.
        commentPopup = new CommentPopup(this);
        commentPopup.setInputDoneListener(this);
        commentEntry = findViewById(R.id.video_comment_entry);
        commentEntry.setOnClickListener(v -> {
            // Recorded before refreshComments because the popup's scroll listener reads the video
            // id from CommentPositionManager when it loads later pages.
            CommentPositionManager.INSTANCE.set(position, videoId);
            commentPopup.refreshComments(videoId);
            commentPopup.show(commentEntry);
        });
        // Registered for the activity's lifetime and unregistered in onDestroy, so events stop
        // arriving once the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode delivers on the UI thread whichever thread posted the event, so the TextView can
     * be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentCountChanged(CommentCountChangedEvent event) {
        commentEntry.setText("评论 " + event.getCommentCount());
    }

    @Override
    public void onInputDone(String content) {
        // On success the popup reloads, so the new comment and the new total appear. On failure
        // the error is only logged and the user sees nothing.
        BusinessRequest.publishComment(videoId, content, new BusinessRequest.RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                ToastUtils.showTip("评论发布成功");
                commentPopup.refreshComments(videoId);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("SmallVideoActivity", "publish comment failed: " + e);
            }
        });
    }
}
