/*
 * Shows the brands that the IR remote service offers for one device type, and opens the next
 * screen for the brand the user picks. onCreate runs initViews before initData because initViews
 * copies the current GizWifiDevice from Common and reads tid, and the fetch needs both. getBrands
 * queries on a worker thread. Its success callback stores the Brand list and posts a message;
 * mHandler then copies the names into the adapter's list and attaches the adapter. A click uses
 * its adapter position as an index back into that same Brand list.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.ui.adapter.BrandAdapter;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.yaokan.sdk.ir.YKanHttpListener;
import com.yaokan.sdk.ir.YkanIRInterface;
import com.yaokan.sdk.ir.YkanIRInterfaceImpl;
import com.yaokan.sdk.model.BaseResult;
import com.yaokan.sdk.model.Brand;
import com.yaokan.sdk.model.BrandResult;
import com.yaokan.sdk.model.YKError;

import java.util.ArrayList;
import java.util.List;

public class BrandActivity extends BaseActivity {

    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;

    /**
     * The only what code mHandler acts on. The posted message's obj is never read; the handler
     * reads the brands field instead.
     */
    public static final int MSG_GET_BRAND_SUCCESS = 0;

    /**
     * Display names kept in the same order as brands, so an adapter position is also an index into
     * brands. The adapter holds this same list instance, and the list is refilled in place.
     */
    private List<String> nameBrands = new ArrayList<>();
    private List<Brand> brands = new ArrayList<>();

    private BrandAdapter brandAdapter;

    private GizWifiDevice currGizWifiDevice;
    private YkanIRInterface ykanInterface;
    private int tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this);
        ykanInterface = new YkanIRInterfaceImpl(getApplicationContext());
        initViews();
        initData();
    }


    @Override
    public void initViews() {
        registerBack();
        currGizWifiDevice = Common.currGizWifiDevice;
        // A missing extra yields 0, which gets the generic title and is still passed unchanged to
        // the brand query. Values 7, 2 and 6 each select their own title string.
        tid = getIntent().getIntExtra("tid", 0);
        if (tid == 7) {
            setBarTitle(getApplication().getString(R.string.add_device_txt_select_air));
        } else if (tid == 2) {
            setBarTitle(getApplication().getString(R.string.add_device_txt_select_tv));
        } else if (tid == 6) {
            setBarTitle(getApplication().getString(R.string.add_device_txt_select_fan));
        } else {
            setBarTitle(getString(R.string.add_device_txt_select_brand));
        }
        rvBrand.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new BrandAdapter(this, nameBrands);
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes tid, the chosen Brand as a Parcelable, and its name, so the next screen
                // has the brand together with the device type.
                Intent intent = new Intent(BrandActivity.this, RemoteMatchedActivity.class);
                intent.putExtra("tid", tid);
                brands.get(position).setName(brands.get(position).getName());
                intent.putExtra("brand", (Parcelable) brands.get(position));
                intent.putExtra("brandName", brands.get(position).getName());
                startActivity(intent);
            }
        });
    }


    @Override
    public void initData() {

        try {


            // Without a current device there is no MAC address to query with. The list stays empty
            // and no adapter is ever attached.
            if (currGizWifiDevice == null) {
                return;
            }
            getBrands();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the activity. handleMessage therefore runs there and can touch rvBrand, which the
     * network callback never does directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GET_BRAND_SUCCESS) {
                if (brands != null) {
                    nameBrands.clear();
                    for (int i = 0; i < brands.size(); i++) {
                        nameBrands.add(brands.get(i).getName());
                    }
                }
                // The adapter is attached only when a success message arrives, so the RecyclerView
                // stays blank until brands are loaded.
                rvBrand.setAdapter(brandAdapter);
                brandAdapter.notifyDataSetChanged();
            }
        }
    };


    /**************************************************遥控接口********************************************************************/


    /**
     * 获取该类型设备支持的品牌，失败时重试
     */
    private void getBrands() {
        // The query runs off the calling thread. onSuccess overwrites the brands field and hands
        // off to mHandler instead of updating views itself.
        new Thread() {
            public void run() {
                super.run();

                try {
                    // The device's MAC address and tid are the query parameters. onFail only logs,
                    // so a reported failure leaves the list as it was.
                    ykanInterface.getBrandsByType(currGizWifiDevice.getMacAddress(), tid, new YKanHttpListener() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            Message msg = mHandler.obtainMessage();
                            BrandResult br = (BrandResult) result;
                            brands = br.getRs();
                            msg.what = MSG_GET_BRAND_SUCCESS;
                            msg.obj = brands;
                            mHandler.sendMessage(msg);
                            Log.d(TAG, " 设备品牌 :" + br);
                        }

                        @Override
                        public void onFail(YKError ykError) {
                            Log.e(TAG, "ykError:" + ykError.toString());
                        }
                    });
                } catch (Exception e) {
                    // Only an exception thrown out of getBrandsByType itself reaches here. It
                    // calls getBrands again, which starts a new thread and repeats the query
                    // without any attempt counter.
                    Log.e(TAG, "getBrands: " + e.getMessage());
                    getBrands();
                }

            }
        }.start();

    }


}
