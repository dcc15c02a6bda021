/*
 * Shows recommended games in a horizontal RecyclerView backed by gameList. Once the view exists,
 * it first builds an adapter with the default span count of 9. It then asks PushGamePresenter for
 * games, with itself as the callback. The first onLoaded rebuilds the adapter with the row size
 * the loader reports and marks the request done. Every onLoaded appends its games to the shared
 * list and refreshes the adapter.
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

import com.selnetra.marketcore.GameListIntCallback;
import com.selnetra.marketcore.PushGamePresenter;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.GameCardAdapter;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends BaseFragment implements  GameListIntCallback {

    /**
     * The adapter gets this list by reference, so appending here and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private List<GameInfo> gameList = new ArrayList<>();

    @BindView(R.id.rv_hr_main)
    RecyclerView rvHrMain;
    /**
     * Stays false until the first onLoaded, so registerLoader starts a new load on every view
     * creation until one result has arrived.
     */
    private boolean requested = false;
    private GameCardAdapter adapter;
    private final int pageSize=20;
    private int spanCount=9;


    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }


    private void registerLoader(){
        if(!requested){
            PushGamePresenter presenter= PushGamePresenter.create(getContext());
            presenter.loadPushGames(this);
        }

    }

    private void setupRecyclerView(){
        adapter=new GameCardAdapter(getContext(),gameList,spanCount);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHrMain.setLayoutManager(gridLayoutManager);
        rvHrMain.setAdapter(adapter);
    }


    @Override
    public void onError(int status, String message) {

    }

    @Override
    public void onLoaded(List<GameInfo> games,int rowSize) {
        // Example: a first result with rowSize 3 rebuilds the adapter with span count 3; every
        // later result only appends.
        if(!requested){
            spanCount=rowSize;
            setupRecyclerView();
            requested = true;
        }
        gameList.addAll(games);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.item_fragment_hr_list, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built over whatever gameList already holds, so a recreated view shows
        // earlier results, and registerLoader then skips a new load once requested is true.
        setupRecyclerView();
        registerLoader();

    }




}
