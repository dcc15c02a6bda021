/*
 * Requests the replies in onViewCreated. onLoaded replaces the contents of the comments list, and
 * setReverseOrder flips that list in place. reverseOrder is remembered so that replies arriving
 * after a flip appear in the same order. The adapter is built over the comments list, and every
 * change is followed by notifyDataSetChanged instead of a new adapter.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ReplyCommentListCallback;
import com.selnetra.marketcore.ReplyCommentRequest;
import com.selnetra.marketcore.adapter.ReplyCommentAdapter;
import com.selnetra.marketcore.bean.replyCommentBean.ReplyCommentInfo;
import com.selnetra.marketcore.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message center tab: the replies to this device's game comments. A reply opens its thread.
 */
public class UserCommentBackFragment extends BaseFragment implements ReplyCommentListCallback {

    private RecyclerView rvComment;
    private ReplyCommentAdapter adapter;
    /**
     * Never reassigned. onLoaded and setReverseOrder only change its contents.
     */
    private List<ReplyCommentInfo> comments = new ArrayList<>();
    private boolean reverseOrder;

    public static UserCommentBackFragment newInstance() {
        return new UserCommentBackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_user_comment_back, null);
        rvComment = view.findViewById(R.id.rv_comment);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReplyCommentAdapter(comments, getContext());
        rvComment.setAdapter(adapter);
        ReplyCommentRequest.create(getContext()).requestReplyList(this);
    }

    public void setReverseOrder(boolean reverseOrder) {
        // Only a real change of order reverses the list, so a repeated call with the current value
        // does nothing.
        if (this.reverseOrder != reverseOrder) {
            this.reverseOrder = reverseOrder;
            Collections.reverse(comments);
            // adapter is null until onViewCreated. A call before then only flips the flag and the
            // list.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoaded(List<ReplyCommentInfo> data) {
        comments.clear();
        comments.addAll(data);
        // The server's order is the normal one. With reverseOrder set, replies [a, b, c] show as
        // [c, b, a].
        if (reverseOrder) {
            Collections.reverse(comments);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {
    }
}
