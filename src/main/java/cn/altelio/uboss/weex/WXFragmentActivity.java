/*
 * Hosts a WeexFragment built for a fixed remote bundle URL inside the activity_fragment layout,
 * and sets that layout's toolbar as the action bar.
 */
package cn.altelio.uboss.weex;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import cn.altelio.uboss.R;

public class WXFragmentActivity extends AppCompatActivity {
  private static final String DEFAULT_BUNDLE_URL = "http://dotwe.org/raw/dist/b22f2a3b087c7fd02471c76e066f0f23.bundle.js";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_fragment);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    WeexFragment fragment = WeexFragment.newInstance(DEFAULT_BUNDLE_URL);

    // This is the framework FragmentManager, not the support one, so WeexFragment has to be an
    // android.app.Fragment for add to compile.
    android.app.FragmentManager fragmentManager = getFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.add(R.id.content_fragment, fragment);
    // commit only schedules the transaction, so the fragment is attached after onCreate returns.
    fragmentTransaction.commit();
  }
}
