/*
 * Receives one page of comments for a CommentPopup and clears the popup's loading flag on either
 * outcome, so that the scroll listener can ask again.
 */
package com.pelvivel.lw.comment.popup;

import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoCommentData;
import com.pelvivel.lw.util.LogUtils;

class CommentCallback implements BusinessRequest.RequestCallback<SmallVideoCommentData> {

    final CommentPopup owner;
    final boolean isLoadMore;

    CommentCallback(CommentPopup owner, boolean isLoadMore) {
        this.owner = owner;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(SmallVideoCommentData data) {
        // The page's nextPage flag carries whether this request came from a scroll-triggered load,
        // so showComments can tell the two cases apart.
        data.setNextPage(isLoadMore);
        owner.showComments(data);
        owner.setLoading(false);
    }

    @Override
    public void onFailure(Exception e) {
        // A failure is only logged; this callback leaves the list that is already shown as it was.
        LogUtils.e(CommentPopup.TAG, "small comment request failed: " + e);
        owner.setLoading(false);
    }
}
