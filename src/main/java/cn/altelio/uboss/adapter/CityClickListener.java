/*
 * Handles a tap on a city cell and returns the chosen name to the calling screen.
 */
package cn.altelio.uboss.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.altelio.uboss.model.CityInfo;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CityClickListener implements View.OnClickListener {

  final CityAdapter adapter;
  final int position;

  CityClickListener(CityAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View viewClicked) {

    NBSEventTraceEngine.onClickEventEnter(viewClicked, this);

    // The adapter's context is cast to Activity, so the grid must be built with an Activity. The
    // city at the captured position goes back under select_city_name with RESULT_OK, and then that
    // Activity finishes.
    Intent intent = new Intent();
    intent.putExtra("select_city_name", ((CityInfo) adapter.cities.get(position)).city_name);
    ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
    ((Activity) adapter.context).finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
