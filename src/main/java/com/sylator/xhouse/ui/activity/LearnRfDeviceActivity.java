/*
 * Runs the screen that puts an RF host into learning mode for a remote with a chosen number of
 * keys, then polls the server until every key is reported learned. The Start button posts an
 * add-learn request. Its reply reaches mHandler, which stores the remote-control id and starts a
 * 2-second timer whose finish posts a status request. Each status reply recolours the key images,
 * counts learned keys in sum, and either closes the screen once the count reaches keyNum or
 * restarts the timer. Each request passes mHandler with a success code and a failure code, and the
 * handler branches on those codes. Leaving by either back path cancels the timer and, once a
 * remote id exists, posts a stop request whose success closes the screen.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.enums.EnumDeviceCommand;
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfRCKeyVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 学习射频设备
 */
public class LearnRfDeviceActivity extends BaseActivity {

    /**
     * Opened in initData on the "xhouse" preferences file. It is read there for token and userId,
     * and written again in handler case 100 when the stored login is cleared.
     */
    private SharedPreferences sp;
    private String token;
    /**
     * Stays 0 when the stored string is empty, because parsing is skipped. It is sent both as a
     * request argument and inside every JSON body.
     */
    private long userId;
    @BindView(R.id.img_learn_rf_top)
    ImageView imgLearnRfTop;
    /**
     * Number of keys reported learned by the latest status reply only. Handler case 2 resets it to
     * 0 and setBtnKeyBackground raises it, so it is recounted on every poll and is not a running
     * total across polls.
     */
    private int sum = 0;
    private Long rfHostId; //主机ID
    /**
     * Null until the add-learn reply (case 0) supplies it. Both back paths treat null or 0 as
     * "nothing started on the server" and finish directly instead of posting a stop request.
     */
    private Long rfRemoteControlId; //射频遥控器ID
    /**
     * Read from the intent, defaulting to 0. It picks the key row shown in initViews and the
     * branch in upKeysUI, and it is the target that sum must reach.
     */
    private Integer keyNum;
    /**
     * Built in initData and used here only to parse the rfRCKeys list in handler case 2.
     */
    private Gson mGson;

    /**
     * Created lazily by startTimer and shared by the whole poll loop. onDestroy and both back
     * paths cancel it and set it to null, so a later startTimer builds a new one.
     */
    private CountDownTimer timeCount;

    /**
     * Greyed out and disabled while a learn request is outstanding. Several error branches put
     * back the default drawable and enable it so the user can retry.
     */
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.layout_key_1)
    LinearLayout layoutKey1;
    @BindView(R.id.img_1key_1)
    ImageView img1key1;
    @BindView(R.id.layout_key_2)
    LinearLayout layoutKey2;
    @BindView(R.id.img_2key_1)
    ImageView img2key1;
    @BindView(R.id.img_2key_2)
    ImageView img2key2;
    @BindView(R.id.layout_key_3)
    LinearLayout layoutKey3;
    @BindView(R.id.img_3key_1)
    ImageView img3key1;
    @BindView(R.id.img_3key_2)
    ImageView img3key2;
    @BindView(R.id.img_3key_3)
    ImageView img3key3;
    @BindView(R.id.layout_key_4)
    LinearLayout layoutKey4;
    @BindView(R.id.img_4key_1)
    ImageView img4key1;
    @BindView(R.id.img_4key_2)
    ImageView img4key2;
    @BindView(R.id.img_4key_3)
    ImageView img4key3;
    @BindView(R.id.img_4key_4)
    ImageView img4key4;
    @BindView(R.id.layout_key_5)
    LinearLayout layoutKey5;
    @BindView(R.id.img_5key_1)
    ImageView img5key1;
    @BindView(R.id.img_5key_2)
    ImageView img5key2;
    @BindView(R.id.img_5key_3)
    ImageView img5key3;
    @BindView(R.id.img_5key_4)
    ImageView img5key4;
    @BindView(R.id.img_5key_5)
    ImageView img5key5;
    @BindView(R.id.layout_key_6)
    LinearLayout layoutKey6;
    @BindView(R.id.img_6key_1)
    ImageView img6key1;
    @BindView(R.id.img_6key_2)
    ImageView img6key2;
    @BindView(R.id.img_6key_3)
    ImageView img6key3;
    @BindView(R.id.img_6key_4)
    ImageView img6key4;
    @BindView(R.id.img_6key_5)
    ImageView img6key5;
    @BindView(R.id.img_6key_6)
    ImageView img6key6;
    @BindView(R.id.layout_key_7)
    LinearLayout layoutKey7;
    @BindView(R.id.img_7key_1)
    ImageView img7key1;
    @BindView(R.id.img_7key_2)
    ImageView img7key2;
    @BindView(R.id.img_7key_3)
    ImageView img7key3;
    @BindView(R.id.img_7key_4)
    ImageView img7key4;
    @BindView(R.id.img_7key_5)
    ImageView img7key5;
    @BindView(R.id.img_7key_6)
    ImageView img7key6;
    @BindView(R.id.img_7key_7)
    ImageView img7key7;
    @BindView(R.id.layout_key_8)
    LinearLayout layoutKey8;
    @BindView(R.id.img_8key_1)
    ImageView img8key1;
    @BindView(R.id.img_8key_2)
    ImageView img8key2;
    @BindView(R.id.img_8key_3)
    ImageView img8key3;
    @BindView(R.id.img_8key_4)
    ImageView img8key4;
    @BindView(R.id.img_8key_5)
    ImageView img8key5;
    @BindView(R.id.img_8key_6)
    ImageView img8key6;
    @BindView(R.id.img_8key_7)
    ImageView img8key7;
    @BindView(R.id.img_8key_8)
    ImageView img8key8;

    /**
     * Shows the 1-based number of the next key to learn: "1" when Start is pressed, then sum + 1
     * after every unfinished poll.
     */
    @BindView(R.id.tv_key_num)
    TextView tvKeyNum;

    /**
     * Progress panel. It is shown on Start and hidden on add-learn failure, status failure,
     * completion and system back.
     */
    @BindView(R.id.layout_process)
    LinearLayout layoutProcess;

    //使用Handler方法来实现handleMessage(Message msg)方法，这个handleMessage(Message msg)方法并不需要我们手动调用，
    // 它会在UI线程上运行，主线程负责更新用户界面。因此工作线程（非UI线程）并不能直接去操作UI控件。通过Handler来传递信息。
    private Handler mHandler = new Handler() {
        // An activity field is built on the main thread, so this handler runs there and may touch
        // views. The casts show that msg.obj always holds a String: the JSON reply for success
        // codes and the error text for failure codes.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // addLearnControl succeeded. The reply must hold a numeric rfRemoteControlId, and
                // polling starts only after it is stored, because every status request sends it.
                case 0:
                    String json2 = (String) msg.obj;
                    try {
                        JSONObject response2 = new JSONObject(json2);
                        rfRemoteControlId = response2.getLong("rfRemoteControlId");
                        startTimer();
                    } catch (Exception e) {
                        // 恢复按钮初始状态
                        btnStart.setEnabled(true);
                        btnStart.setBackgroundResource(R.drawable.wifi_add_btn_bg);
                        e.printStackTrace();
                    }
                    break;
                // addLearnControl failed on the server or while the request was built. Start
                // becomes usable again and the panel is hidden so a new attempt can begin.
                case 1:
                    // 恢复按钮初始状态
                    btnStart.setEnabled(true);
                    btnStart.setBackgroundResource(R.drawable.wifi_add_btn_bg);
                    String errMsg = (String) msg.obj;
                    showToastShort(errMsg);
                    layoutProcess.setVisibility(View.GONE);
                    break;

                // getLearnControl succeeded. The rfRCKeys field is read with getString and that
                // text is handed to Gson as a list of RfRCKeyVo.
                case 2:
                    // sum must count only this reply, so it is zeroed before upKeysUI counts
                    // learned keys again.
                    sum = 0;
                    String json = (String) msg.obj;
                    try {
                        JSONObject response = new JSONObject(json);
                        String rfRCKeys = response.getString("rfRCKeys");
                        Type type = new TypeToken<List<RfRCKeyVo>>() {
                        }.getType();
                        List<RfRCKeyVo> rfRCKeyVoList = mGson.fromJson(rfRCKeys, type);
                        // An exception thrown inside upKeysUI, for example from an entry whose key
                        // is null, also lands in the catch below. No timer is restarted there, so
                        // polling ends.
                        upKeysUI(rfRCKeyVoList);
                    } catch (Exception e) {
                        // 恢复按钮初始状态
                        btnStart.setEnabled(true);
                        btnStart.setBackgroundResource(R.drawable.wifi_add_btn_bg);
                        e.printStackTrace();
                        layoutProcess.setVisibility(View.GONE);
                    }
                    break;

                // getLearnControl failed, on the server or locally. The error is shown and the
                // screen closes without any stop request.
                case 3:
                    String errMsg3 = (String) msg.obj;
                    showToastShort(errMsg3);
                    layoutProcess.setVisibility(View.GONE);
                    finish();
                    break;
                // stopLearnControl succeeded, so the screen closes.
                case 4:
                    finish();
                    break;

                // stopLearnControl failed and only a toast appears. The screen stays open, the
                // timer is already cleared, and pressing back again retries the stop.
                case 5:
                    String errMsg5 = (String) msg.obj;
                    showToastShort(errMsg5);
                    break;

                // None of the requests here passes code 100 as its own code. This branch blanks
                // the stored token and userId and commits synchronously before going to login, so
                // later reads of the preferences find no login.
                case 100:
                    String errMsg100 = (String) msg.obj;
                    Toast.makeText(LearnRfDeviceActivity.this, errMsg100, Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(LearnRfDeviceActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * initData must run before initViews. initViews switches on the boxed keyNum, which would
     * still be null and throw when unboxed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_rf_device);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.learn_rf_device_title));

        // 顶部图片
        Glide.with(this).load(R.drawable.gif_learn_remote).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgLearnRfTop);
        // Only the row matching keyNum is made visible. For example, keyNum 3 shows layoutKey3
        // with img3key1 to img3key3. Values outside 1 to 8 match no case, so no row is shown.
        switch (keyNum) {
            case 1:
                layoutKey1.setVisibility(View.VISIBLE);
                break;
            case 2:
                layoutKey2.setVisibility(View.VISIBLE);
                break;
            case 3:
                layoutKey3.setVisibility(View.VISIBLE);
                break;
            case 4:
                layoutKey4.setVisibility(View.VISIBLE);
                break;
            case 5:
                layoutKey5.setVisibility(View.VISIBLE);
                break;
            case 6:
                layoutKey6.setVisibility(View.VISIBLE);
                break;
            case 7:
                layoutKey7.setVisibility(View.VISIBLE);
                break;
            case 8:
                layoutKey8.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing, and is boxed into the Long field.
        rfHostId = getIntent().getLongExtra("rfHostId", 0L);
        keyNum = getIntent().getIntExtra("keyNum", 0);
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userId2 = sp.getString("userId", "");
        // An empty string means no user is stored. userId then keeps its default of 0.
        if (!"".equals(userId2)) {
            userId = Long.parseLong(userId2);
        }
        // The serialization options do not affect the fromJson call in case 2, which is the only
        // use here.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    /**
     * 更新Keys UI
     */
    private void upKeysUI(List<RfRCKeyVo> rfRCKeyVoList) {
        // A null or empty list returns before the timer restart at the end. No further poll is
        // scheduled, and the counter keeps its last value.
        if (rfRCKeyVoList == null || rfRCKeyVoList.size() == 0) {
            return;
        }
        // Each branch walks the whole list and sends the entry with code LEARN_CODE_n to image n
        // of the row for keyNum. Codes above keyNum, or unknown codes, are skipped. Repeated
        // entries with the same code each call setBtnKeyBackground and each count if learned.
        switch (keyNum) {
            case 1:
                for (int i = 0; i < rfRCKeyVoList.size(); i++) {
                    if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_1.getKeyCode())) {
                        setBtnKeyBackground(img1key1, rfRCKeyVoList.get(i));
                    }
                }
                break;
            case 2:
                for (int i = 0; i < rfRCKeyVoList.size(); i++) {
                    if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_1.getKeyCode())) {
                        setBtnKeyBackground(img2key1, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_2.getKeyCode())) {
                        setBtnKeyBackground(img2key2, rfRCKeyVoList.get(i));
                    }
                }
                break;
            case 3:
                for (int i = 0; i < rfRCKeyVoList.size(); i++) {
                    if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_1.getKeyCode())) {
                        setBtnKeyBackground(img3key1, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_2.getKeyCode())) {
                        setBtnKeyBackground(img3key2, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_3.getKeyCode())) {
                        setBtnKeyBackground(img3key3, rfRCKeyVoList.get(i));
                    }
                }
                break;
            case 4:
                for (int i = 0; i < rfRCKeyVoList.size(); i++) {
                    if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_1.getKeyCode())) {
                        setBtnKeyBackground(img4key1, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_2.getKeyCode())) {
                        setBtnKeyBackground(img4key2, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_3.getKeyCode())) {
                        setBtnKeyBackground(img4key3, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_4.getKeyCode())) {
                        setBtnKeyBackground(img4key4, rfRCKeyVoList.get(i));
                    }
                }
                break;
            case 5:
                for (int i = 0; i < rfRCKeyVoList.size(); i++) {
                    if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_1.getKeyCode())) {
                        setBtnKeyBackground(img5key1, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_2.getKeyCode())) {
                        setBtnKeyBackground(img5key2, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_3.getKeyCode())) {
                        setBtnKeyBackground(img5key3, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_4.getKeyCode())) {
                        setBtnKeyBackground(img5key4, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_5.getKeyCode())) {
                        setBtnKeyBackground(img5key5, rfRCKeyVoList.get(i));
                    }
                }
                break;
            case 6:
                for (int i = 0; i < rfRCKeyVoList.size(); i++) {
                    if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_1.getKeyCode())) {
                        setBtnKeyBackground(img6key1, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_2.getKeyCode())) {
                        setBtnKeyBackground(img6key2, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_3.getKeyCode())) {
                        setBtnKeyBackground(img6key3, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_4.getKeyCode())) {
                        setBtnKeyBackground(img6key4, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_5.getKeyCode())) {
                        setBtnKeyBackground(img6key5, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_6.getKeyCode())) {
                        setBtnKeyBackground(img6key6, rfRCKeyVoList.get(i));
                    }
                }
                break;
            case 7:
                for (int i = 0; i < rfRCKeyVoList.size(); i++) {
                    if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_1.getKeyCode())) {
                        setBtnKeyBackground(img7key1, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_2.getKeyCode())) {
                        setBtnKeyBackground(img7key2, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_3.getKeyCode())) {
                        setBtnKeyBackground(img7key3, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_4.getKeyCode())) {
                        setBtnKeyBackground(img7key4, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_5.getKeyCode())) {
                        setBtnKeyBackground(img7key5, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_6.getKeyCode())) {
                        setBtnKeyBackground(img7key6, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_7.getKeyCode())) {
                        setBtnKeyBackground(img7key7, rfRCKeyVoList.get(i));
                    }
                }
                break;
            case 8:
                for (int i = 0; i < rfRCKeyVoList.size(); i++) {
                    if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_1.getKeyCode())) {
                        setBtnKeyBackground(img8key1, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_2.getKeyCode())) {
                        setBtnKeyBackground(img8key2, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_3.getKeyCode())) {
                        setBtnKeyBackground(img8key3, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_4.getKeyCode())) {
                        setBtnKeyBackground(img8key4, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_5.getKeyCode())) {
                        setBtnKeyBackground(img8key5, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_6.getKeyCode())) {
                        setBtnKeyBackground(img8key6, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_7.getKeyCode())) {
                        setBtnKeyBackground(img8key7, rfRCKeyVoList.get(i));
                    } else if (rfRCKeyVoList.get(i).getKey().equals(EnumDeviceCommand.LEARN_CODE_8.getKeyCode())) {
                        setBtnKeyBackground(img8key8, rfRCKeyVoList.get(i));
                    }
                }
                break;
            default:
                break;
        }

        // Compares int sum with the unboxed keyNum. Example: for keyNum 3, keys 1 and 2 at status
        // 1 and key 3 at 0 give sum 2, so the timer restarts and the counter shows 3. When all
        // three report 1, sum reaches 3 and learning ends. With keyNum 0 nothing is counted, so
        // any non-empty reply ends it at once.
        if (sum == keyNum) {
            if (timeCount != null) {
                timeCount.cancel();
            }
            showToastShort(getString(R.string.learn_rf_device_learn_finish));
            // Learning is complete. The timer was cancelled just above so no pending poll fires.
            // AppManager is then called with MainActivity.class, and this screen is finished.
            AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
            finish();
            // This still runs after finish(), because finish only schedules the close and does not
            // return from the method.
            layoutProcess.setVisibility(View.GONE);
        } else {
            startTimer();
            // The next key to learn, counted from 1, because sum keys are already done.
            tvKeyNum.setText((sum + 1) + "");
        }
    }

    /**
     * Status 1 marks a learned key: it gets the pressed image and adds one to sum. Any other
     * status draws the default image, so a key later reported unlearned is redrawn as unlearned
     * and is not counted.
     */
    private void setBtnKeyBackground(ImageView view, RfRCKeyVo rfRCKey) {
        if (rfRCKey.getStatus() == 1) {
            sum++;
            view.setBackgroundResource(R.mipmap.rf_remote_detail_btn_press);
        } else {
            view.setBackgroundResource(R.mipmap.rf_remote_detail_btn_default);
        }
    }

    /*
     * 间隔时间取学习状态
     */
    private void startTimer() {
        // One CountDownTimer is reused. start() on the existing timer restarts the 2 s countdown
        // instead of creating a second one. onTick does nothing; only onFinish sends the poll. The
        // chain is: request 0 succeeds, wait 2 s, poll, get result 2, then either finish or wait 2
        // s again. A reply that arrives after the screen is destroyed starts no new countdown.
        if (isDestroyed()) {
            return;
        }
        if (timeCount == null) {
            timeCount = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    getLearnControl();
                }
            };
            timeCount.start();
        } else {
            timeCount.start();
        }
    }

    /*
     * 开启学习模式
     */
    private void startLearnControl() {
        // 禁用按钮
        btnStart.setEnabled(false);
        // Each poll applies this grey again, so Start stays disabled and grey through the whole
        // learning loop.
        btnStart.setBackgroundColor(Color.parseColor("#D5D5D5"));
        JSONObject json = new JSONObject();
        try {
            json.put("rfHostId", rfHostId);
            json.put("keyNum", keyNum);
            json.put("userId", userId);
            json.put("language", Utils.getAppLanguage());
            // Code 0 on success and 1 on failure send the reply to handler cases 0 and 1. The body
            // carries keyNum, so the server learns how many keys to expect.
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/addLearnControl", 0, 1, json.toString(), TAG);
        } catch (Exception e) {
            // An exception from building the body or making the call is written to the crash file.
            // It is then reported through handler case 1, the same path as a server error.
            FileUtil.saveCrashInfo2File(this, e, e);
            // 恢复按钮初始状态
            btnStart.setEnabled(true);
            btnStart.setBackgroundResource(R.drawable.wifi_add_btn_bg);
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    /*
     * 取学习状态
     */
    private void getLearnControl() {
        // 禁用按钮
        btnStart.setEnabled(false);
        // Repeats the disabled look that startLearnControl set, so Start stays blocked while
        // polling.
        btnStart.setBackgroundColor(Color.parseColor("#D5D5D5"));
        JSONObject json = new JSONObject();
        try {
            json.put("rfHostId", rfHostId);
            json.put("userId", userId);
            json.put("rfRemoteControlId", rfRemoteControlId);
            // Code 2 on success and 3 on failure. Sending rfRemoteControlId ties each poll to the
            // session started in case 0.
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/getLearnControl", 2, 3, json.toString(), TAG);
        } catch (Exception e) {
            // 恢复按钮初始状态
            btnStart.setEnabled(true);
            btnStart.setBackgroundResource(R.drawable.wifi_add_btn_bg);
            // A local failure closes the screen through case 3, the same as a server-side failure.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    /*
     * 停止学习
     */
    private void stopLearnControl() {
        // 启用按钮
        btnStart.setEnabled(true);
        // Start is enabled before the stop request is sent, whatever that request returns.
        btnStart.setBackgroundResource(R.drawable.wifi_add_btn_bg);

        JSONObject json = new JSONObject();
        try {
            json.put("rfHostId", rfHostId);
            json.put("userId", userId);
            json.put("rfRemoteControlId", rfRemoteControlId);
            // Code 4 closes the screen on success. Code 5 only shows the error and leaves the
            // screen open.
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/stopLearnControl", 4, 5, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 5);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // startTimer does nothing from here on, so a reply still in flight cannot poll again.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /*
     * 点击事件
     */
    @OnClick({R.id.btn_start, R.id.title_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start: //开始学习
                // The panel is shown and the counter reset to "1" before the request is sent. A
                // failure reply hides the panel again.
                layoutProcess.setVisibility(View.VISIBLE);
                tvKeyNum.setText("1");
                startLearnControl();
                break;
            case R.id.title_btn_back://返回
                // The timer is cancelled first, so a pending onFinish cannot post another status
                // request while the stop is sent or the screen closes.
                if (timeCount != null) {
                    timeCount.cancel();
                    timeCount = null;
                }
                // With no remote id, the server never started learning, so nothing needs stopping
                // and the screen closes directly.
                if (rfRemoteControlId == null || rfRemoteControlId == 0) {
                    finish();
                } else {
                    stopLearnControl();
                }
                break;
        }
    }

    /**
     * 实现点击返回按钮
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The screen closes either here through finish or later
        // in handler case 4 once the stop succeeds.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        // The panel is hidden at once. If the stop fails (case 5), the screen stays open without
        // the panel and the timer stays cleared.
        layoutProcess.setVisibility(View.GONE);
        if (rfRemoteControlId == null || rfRemoteControlId == 0) {
            finish();
        } else {
            stopLearnControl();
        }
    }
}
