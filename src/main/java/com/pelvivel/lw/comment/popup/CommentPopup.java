/*
 * Builds and drives a bottom popup that lists a video's comments. initView inflates the layout and
 * wires the list, the close button, the input box and the publish button to helper listener
 * classes, then wraps everything in a PopupDialog. Loading is paged: refreshComments resets the
 * paging state, and loadComments asks BusinessRequest for 30 comments at pageIndex and hands the
 * result to a CommentCallback. showComments merges a returned page into the comments list, updates
 * the empty view and the count title, and posts a CommentCountChangedEvent on the default
 * EventBus.
 */
package com.pelvivel.lw.comment.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.lw.ui.dialog.PopupDialog;
import com.pelvivel.lw.ui.smallvideo.CommentPositionManager;
import com.pelvivel.lw.ui.smallvideo.adapter.CommentAdapter;
import com.pelvivel.lw.util.LogUtils;
import com.pelvivel.lw.util.ScreenUtils;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.smallvideo.model.CommentCountChangedEvent;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoCommentData;
import com.pelvivel.lw.module.widget.InputCommentDialog;
import com.pelvivel.xiangcao.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CommentPopup {

    static final String TAG = "CommentPopup";
    /**
     * List given to CommentAdapter; showComments clears or appends to it in place and then
     * notifies that adapter, rather than replacing the list.
     */
    private ArrayList<SmallVideoCommentData.CommentData> comments;
    private View contentView;
    private RecyclerView commentRecycler;
    /**
     * Set from outside through setLoading; showComments reads it to choose the position it sends
     * in its event.
     */
    private boolean loading;
    PopupDialog popupWindow;

    Context context;
    /**
     * Page number sent with each request; refreshComments sets it to 0, and showComments sets it
     * back to 0 when a page comes back empty.
     */
    int pageIndex = 0;
    /**
     * Set once an empty page arrives; refreshComments clears it.
     */
    boolean endReached = false;

    InputCommentDialog.onInputDoneListener inputDoneListener;

    public CommentPopup(Context context) {
        this.context = context;
        initView();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        comments = new ArrayList<>();
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_video_comment_info, null);

        commentRecycler = contentView.findViewById(R.id.small_pop_comment_recycler);
        commentRecycler.setLayoutManager(new LinearLayoutManager(context));
        CommentAdapter commentAdapter = new CommentAdapter(context, comments);
        commentRecycler.setAdapter(commentAdapter);

        FrameLayout titleLayout = contentView.findViewById(R.id.pop_comment_title_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // The title bar is 7% of the screen height, so a 2000 px screen gives 140 px, with the
        // cast truncating. The cast to LinearLayout.LayoutParams requires the title's parent in
        // this layout to be a LinearLayout.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) * 0.07);
        titleLayout.setLayoutParams(layoutParams);

        commentRecycler.addOnScrollListener(new CommentScrollListener(this));

        ImageView closeView = contentView.findViewById(R.id.small_pop_comment_close);
        closeView.setOnClickListener(new CloseClickListener(this));

        //输入评论以及发布
        EditText inputEdit = contentView.findViewById(R.id.small_pop_input_comment_edit);
        TextView publishButton = contentView.findViewById(R.id.small_pop_publish);
        // Starts disabled so an empty box cannot be published; PublishTextWatcher turns it on and
        // off as the text changes.
        publishButton.setEnabled(false);
        inputEdit.addTextChangedListener(new PublishTextWatcher(this, publishButton));

        publishButton.setOnClickListener(new PublishClickListener(this, inputEdit));

        PopupDialog.Builder builder = new PopupDialog.Builder(context);
        builder.setContentView(contentView);
        // Full width and 47% of the screen height, which is 940 px on a 2000 px screen.
        builder.setSize(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(context) * 0.47));
        builder.setAnimationStyle(R.style.AnimUp);
        popupWindow = builder.build();
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the input row stays visible,
        // and STATE_UNCHANGED leaves the keyboard as it was when the popup appears.
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );

        LogUtils.d(TAG, "small init comment pop view");
    }

    public boolean isLoading() {
        return loading;
    }

    public void show(View anchor) {
        if (popupWindow == null) return;
        // The isShowing check keeps a repeated call from showing the popup again while it is
        // already on screen.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setInputDoneListener(InputCommentDialog.onInputDoneListener inputDoneListener) {
        this.inputDoneListener = inputDoneListener;
    }

    /**
     * 刷新评论
     */
    public void refreshComments(String videoId) {
        //重置状态
        endReached = false;
        // Both resets happen before the request, so a refresh for a new video always asks for page
        // 0.
        pageIndex = 0;
        loadComments(videoId, false);
    }

    public void loadComments(String videoId, boolean isLoadMore) {
        LogUtils.d(TAG, "small refresh comment list pageIndex:" + pageIndex);
        // The page size is fixed at 30. isLoadMore is only passed into the callback, and the
        // request is the same either way.
        BusinessRequest.requestVideoComment(videoId, 30, pageIndex, new CommentCallback(this, isLoadMore));
    }

    public void showComments(SmallVideoCommentData smallVideoCommentData) {
        if (popupWindow != null && smallVideoCommentData != null) {
            View rootView = popupWindow.getContentView();
            TextView commentTitleText = rootView.findViewById(R.id.small_pop_count_title_text);
            LinearLayout noComment = rootView.findViewById(R.id.small_pop_video_item_no_comment);

            LogUtils.d(TAG, "----small page comment list ------" + smallVideoCommentData.getData().size() + " is nextPage:" + smallVideoCommentData.isNextPage());

            // A response not marked as a next page replaces the list, while a next-page response
            // is added after the items already shown.
            if (!smallVideoCommentData.isNextPage()) {
                comments.clear();
            }
            // For example, after 60 comments have loaded, a next page with 0 items sets
            // endReached, puts pageIndex back to 0 and leaves the 60 items on screen.
            if (smallVideoCommentData.getData().size() == 0) {
                endReached = true;
                pageIndex = 0;
            }
            comments.addAll(smallVideoCommentData.getData());

            commentRecycler.getAdapter().notifyDataSetChanged();
            // The empty view follows the merged list size, not the page size, so an empty
            // follow-up page does not show it.
            noComment.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
            // The title uses the server's total count, which can be larger than the number of
            // items loaded so far.
            commentTitleText.setText(smallVideoCommentData.getCount() + "条评论");

            LogUtils.d(TAG, "----small comment list size------" + comments.size());
            CommentCountChangedEvent event = new CommentCountChangedEvent();
            event.setCommentCount(smallVideoCommentData.getCount());
            // While loading is set, the event carries position 0; otherwise it carries the
            // position held by CommentPositionManager.
            event.setPosition(isLoading() ? 0 : CommentPositionManager.INSTANCE.getPosition());
            EventBus.getDefault().post(event);
        } else {
            LogUtils.e(TAG, "---small videoCommentWindow or smallVideoCommentData is null ");
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
