package com.pelvivel.lw.comment.popup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelvivel.lw.ui.smallvideo.CommentPositionManager;

class CommentScrollListener extends RecyclerView.OnScrollListener {

    final CommentPopup owner;

    CommentScrollListener(CommentPopup owner) {
        this.owner = owner;
    }

    /**
     * Asks for the next page of the open video once its last comment is in view, unless a page is
     * on its way or the end was reached.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible < 0 || lastVisible != layoutManager.getItemCount() - 1) return;
        if (owner.isLoading() || owner.endReached) return;
        owner.setLoading(true);
        owner.pageIndex++;
        owner.loadComments(CommentPositionManager.INSTANCE.getVideoId(), true);
    }
}
