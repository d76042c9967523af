/*
 * Shows three remote categories the user can pick from, then opens the learning screen for the
 * chosen one. Tapping a category stores a type string in selectType and calls upUI. upUI repaints
 * every entry in viewList so that only the tapped one looks selected. The confirm button reads
 * that string to choose which activity to start, then closes this one. Pressing confirm before any
 * category was tapped only shows a toast.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.ArrayList;
import java.util.List;

public class SelectInfraredLearnTypeActivity extends BaseActivity {

    @BindView(R.id.tv_remote_learn_tv)
    TextView tvRemoteLearnTv;
    @BindView(R.id.tv_remote_learn_air)
    TextView tvRemoteLearnAir;
    @BindView(R.id.tv_remote_learn_fan)
    TextView tvRemoteLearnFan;
    @BindView(R.id.btn_select_ok)
    Button btnSelectOk;

    /**
     * Holds the three category views in a fixed order (air, fan, TV) so upUI can restyle them in
     * one loop; it is filled in initData.
     */
    private List<TextView> viewList;
    private GizWifiDevice currGizWifiDevice;
    /**
     * Stays null until a category is tapped, which the confirm branch treats as nothing selected.
     */
    private String selectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_infrared_learn_type);
 
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);

        // initData must run first: initViews calls upUI, which loops over viewList and would fail
        // if the list were still null.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        viewList = new ArrayList<TextView>();
        viewList.add(tvRemoteLearnAir);
        viewList.add(tvRemoteLearnFan);
        viewList.add(tvRemoteLearnTv);

        currGizWifiDevice = Common.currGizWifiDevice;
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.select_infrared_learn_title));
        // Passing null matches no entry, so all three categories start in the unselected style.
        upUI(null);
    }

    @OnClick({R.id.tv_remote_learn_tv, R.id.tv_remote_learn_air, R.id.tv_remote_learn_fan, R.id.btn_select_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remote_learn_tv:
                selectType = "INFRARED_LEARN_TV";
                upUI(tvRemoteLearnTv);
                break;
            case R.id.tv_remote_learn_air:
                selectType = "INFRARED_LEARN_AIR_CONDITIONING";
                upUI(tvRemoteLearnAir);
                break;
            case R.id.tv_remote_learn_fan:
                selectType = "INFRARED_LEARN_FAN";
                upUI(tvRemoteLearnFan);
                break;
            case R.id.btn_select_ok:
                // Confirming before any tap leaves selectType null, so the user is asked to pick a
                // type and stays on this screen.
                if (selectType == null || "".equals(selectType)) {
                    showToastShort(getString(R.string.select_infrared_learn_select_type));
                    return;
                }

                if (selectType.equals("INFRARED_LEARN_AIR_CONDITIONING")) {
                    startActivity(new Intent(this, YKLearnAirRemoteActivity.class));
                } else if (selectType.equals("INFRARED_LEARN_TV")) {
                    startActivity(new Intent(this, YKLearnTvRemoteActivity.class));
                } else if (selectType.equals("INFRARED_LEARN_FAN")) {
                    startActivity(new Intent(this, YKLearnFanRemoteActivity.class));
                }
                // This screen closes after starting the next one, so leaving the learning screen
                // does not return to this picker.
                finish();
                break;
        }
    }

    /**
     * Repaints every category. The view equal to the argument gets the highlight colours with a
     * fully opaque background (alpha 255). All others get the default colours at alpha 100 of 255.
     * For example, upUI(tvRemoteLearnFan) highlights index 1 and dims indices 0 and 2.
     */
    private void upUI(TextView view) {
        for (int i = 0; i < viewList.size(); i++) {
            if (view != null && view.equals(viewList.get(i))) {
                viewList.get(i).setBackgroundColor(Color.parseColor("#EC921A"));
                viewList.get(i).setTextColor(Color.parseColor("#FFFFFF"));
                // getBackground() returns the colour drawable set on the line above, so the alpha
                // changes only the background's opacity, not the text.
                viewList.get(i).getBackground().setAlpha(255);
            } else {
                viewList.get(i).setBackgroundColor(Color.parseColor("#BFBFBF"));
                viewList.get(i).setTextColor(Color.parseColor("#212121"));
                viewList.get(i).getBackground().setAlpha(100);
            }
        }
    }
}
