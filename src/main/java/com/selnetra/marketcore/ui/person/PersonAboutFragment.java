/*
 * Shows the nebula value and a formatted time for another user, filled in from OtherPersonEvent
 * posts on the EventBus rather than from arguments. The fragment subscribes in onCreate and
 * unsubscribes in onDestroy, so it receives events for its whole lifetime, not only while its view
 * exists.
 */
package com.selnetra.marketcore.ui.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.OtherPersonEvent;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.TimeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonAboutFragment extends BaseFragment {




  @BindView(R.id.tv_nebula)
  TextView tvNebula;
  @BindView(R.id.tv_time)
  TextView tvTime;


  public PersonAboutFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_community_person_about, container, false);
    ButterKnife.bind(this,view);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void initViews(){

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(OtherPersonEvent event) {
    // Events are delivered on the main thread, so the views can be set directly. This writes into
    // fields bound in onCreateView, so it relies on the view having been bound when the event
    // arrives.
    tvNebula.setText(event.getNebula());
    tvTime.setText(TimeFormatter.format(event.getTime()));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }
}
