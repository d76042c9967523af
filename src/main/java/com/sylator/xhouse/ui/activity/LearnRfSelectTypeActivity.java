/*
 * Builds a list of eight rows, one per key count, and turns a tap into the next step. The row's
 * position plus one becomes the key count, which is sent on together with the RF host id read from
 * the intent.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of adding a learning RF remote: the user says how many keys the remote has (1 to 8),
 * and LearnRfDeviceActivity then learns that many keys through the gateway. Extra: "rfHostId"
 * (long), handed on with "keyNum" (int).
 */
public class LearnRfSelectTypeActivity extends BaseActivity {
    private static final int MAX_KEY_NUM = 8;

    /**
     * Read from the launching intent and 0 when the extra is absent; it is passed on unchanged
     * either way.
     */
    private long rfHostId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_rf_select_type);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        rfHostId = getIntent().getLongExtra("rfHostId", 0L);
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.add_device_txt_rf_learn_remote));
        List<String> names = new ArrayList<>();
        // Counts start at 1, so row position p always stands for p + 1 keys; changing this range
        // means changing the mapping in the click listener too.
        for (int keyNum = 1; keyNum <= MAX_KEY_NUM; keyNum++) {
            names.add(getString(R.string.learn_rf_select_txt_keys, keyNum));
        }
        ListView listView = (ListView) findViewById(R.id.list_key_num);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LearnRfSelectTypeActivity.this, LearnRfDeviceActivity.class);
                intent.putExtra("rfHostId", rfHostId);
                // Position is zero-based, so tapping the third row sends keyNum 3.
                intent.putExtra("keyNum", position + 1);
                startActivity(intent);
            }
        });
    }
}
