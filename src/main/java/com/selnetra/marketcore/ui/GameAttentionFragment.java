/*
 * Lists the followed games in a RecyclerView. onViewCreated builds the adapter on the games list
 * and asks AttentionGamePresenter for the follow list, which comes back through onLoaded.
 * setReverseOrder flips that same list in place, so the order shown matches the flag whichever of
 * the two calls comes first.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.AttentionGamePresenter;
import com.selnetra.marketcore.GameInfoListCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.GameAttentionAdapter;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message center tab: the games this user follows, in the order the server lists them or the
 * reverse.
 */
public class GameAttentionFragment extends BaseFragment implements GameInfoListCallback {

    @BindView(R.id.rv_hr_main)
    RecyclerView rvHrMain;
    /**
     * The adapter is built on this same object, and it is only ever changed in place, never
     * reassigned.
     */
    private List<GameInfo> games = new ArrayList<>();
    private GameAttentionAdapter adapter;
    private boolean reverseOrder;

    public static GameAttentionFragment newInstance() {
        return new GameAttentionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_game_attention, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new GameAttentionAdapter(games, getContext());
        rvHrMain.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHrMain.setAdapter(adapter);
        AttentionGamePresenter.create(getContext()).loadFollowList(this);
    }

    public void setReverseOrder(boolean reverseOrder) {
        // Reverses only when the flag changes, so calling it twice with true keeps the order;
        // before the view exists there is no adapter to refresh.
        if (this.reverseOrder != reverseOrder) {
            this.reverseOrder = reverseOrder;
            Collections.reverse(games);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoaded(List<GameInfo> data) {
        games.clear();
        games.addAll(data);
        // Server order is restored first, then reversed if the flag is set; for example, A, B, C
        // with reverseOrder true shows C, B, A.
        if (reverseOrder) {
            Collections.reverse(games);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {
    }
}
