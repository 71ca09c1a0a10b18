/*
 * Launcher screen whose buttons open the asset-based Weex page, the network Weex page (from two
 * buttons) and the fragment-hosted page.
 */
package cn.altelio.uboss.weex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import cn.altelio.uboss.R;

public class IndexActivity extends AppCompatActivity {

    private EditText etUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Each listener keeps this activity and uses it both as the Intent context and to start
        // the target screen.
        findViewById(R.id.btn_local).setOnClickListener(new OpenLocalClickListener(this));
        findViewById(R.id.btn_network).setOnClickListener(new OpenNetworkClickListener(this));
        findViewById(R.id.btn_fragment).setOnClickListener(new OpenFragmentClickListener(this));
        etUrl = (EditText) findViewById(R.id.et_url);
        findViewById(R.id.btn_network2).setOnClickListener(new OpenNetwork2ClickListener(this));
    }
}
