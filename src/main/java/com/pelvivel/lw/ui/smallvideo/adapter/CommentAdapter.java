/*
 * Shows each comment as one item_video_comment row with avatar, nickname and text, reading
 * directly from the list it was given.
 */
package com.pelvivel.lw.ui.smallvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.lw.module.smallvideo.model.SmallVideoCommentData;
import com.pelvivel.lw.util.ImageLoadUtils;
import com.pelvivel.xiangcao.R;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<SmallVideoCommentData.CommentData> comments;

    public CommentAdapter(Context context, ArrayList<SmallVideoCommentData.CommentData> comments) {
        this.context = context;
        // The list is stored by reference, not copied, so it shows the owner's later changes once
        // it is notified.
        this.comments = comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; viewType is ignored because
        // every row uses the same layout.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_comment, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position must lie within the list; the row's views are looked up on every bind instead
        // of being cached in the holder.
        SmallVideoCommentData.CommentData comment = comments.get(position);
        View item = holder.itemView;
        // The placeholder stays until the avatar has loaded, as UtilsTest checks for
        // loadImageWithPlaceholder.
        ImageLoadUtils.loadImageWithPlaceholder(context, comment.avatar, item.findViewById(R.id.comment_item_avatar));
        ((TextView) item.findViewById(R.id.comment_item_nickname)).setText(comment.nickname);
        ((TextView) item.findViewById(R.id.comment_item_content)).setText(comment.content);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
