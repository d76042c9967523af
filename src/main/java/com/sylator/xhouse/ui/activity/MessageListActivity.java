/*
 * Lists the account's push notices in a RecyclerView. onCreate binds the views, reads the
 * credentials, then posts one JSON request whose reply comes back to mHandler. The handler refills
 * the shared messages list in place, notifies MessageAdapter and toggles the no-message text.
 * MessageAdapter and its holder read that same list to draw each row, and PushMessage is the Gson
 * target for one entry.
 */
package com.sylator.xhouse.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息列表
 * The push notices the server has sent to this account (device alarms and state changes; the
 * phone's JPushReceiver only shows them and keeps none), newest first, as the server keeps them:
 * host/queryPushMessages. Replies: 0/1 list, 100 session ended.
 */
public class MessageListActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null until then and must not be
     * used before it.
     */
    @BindView(R.id.recycle_message)
    RecyclerView recycleMessage;
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;

    private SharedPreferences sp;
    private String token;
    private Long userId;
    /**
     * Final and shared with MessageAdapter, which reads it on every bind; it is only changed
     * inside the handler, on the thread that created the activity.
     */
    private final List<PushMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Must run before initViews, which uses recycleMessage.
        ButterKnife.bind(this);
        initData();
        initViews();
        queryPushMessages();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.message_list_txt_title));
        registerBack();
        recycleMessage.setLayoutManager(new LinearLayoutManager(this));
        recycleMessage.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new MessageAdapter();
        recycleMessage.setAdapter(adapter);
    }

    /**
     * Builds the body {userId, language} and posts it. org.json's put with a null value removes
     * the key, so with no stored user id the body carries only language. If building the JSON
     * throws, the exception's message goes to the handler as a code-1 failure, so the user still
     * sees a toast.
     */
    private void queryPushMessages() {
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("language", Utils.getAppLanguage());
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/queryPushMessages", 0, 1, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                case 0:
                    result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        List<PushMessage> list = null;
                        // Both a missing key and a JSON null count as an empty list rather than a
                        // parse error.
                        if (jsonObject.has("pushMessages") && !jsonObject.isNull("pushMessages")) {
                            list = new Gson().fromJson(jsonObject.getString("pushMessages"), new TypeToken<List<PushMessage>>() {
                            }.getType());
                        }
                        messages.clear();
                        if (list != null) {
                            messages.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        // Recomputed after each reply, so the placeholder shows exactly when the
                        // list has no rows.
                        tvNoMessage.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        // Parse failures are only logged, so the rows and the placeholder keep
                        // their previous state.
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                    }
                    break;
                case 1:
                    result = (String) msg.obj;
                    showToastShort(result);
                    // On failure the old rows stay, and the placeholder appears only when none
                    // were loaded yet.
                    tvNoMessage.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                case 100:
                    result = (String) msg.obj;
                    showToastShort(result);
                    // Code 100 wipes the stored credentials with a synchronous commit before going
                    // to the login screen.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(MessageListActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /** One notice: its title and text, the device it is about, and when it was sent (ms). */
    private static class PushMessage {
        /**
         * Gson fills these fields by matching their names to the JSON keys, so renaming a field
         * leaves it null without any error.
         */
        Long id;
        String title;
        String content;
        Long deviceId;
        String deviceType;
        Long createTime;
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MessageListActivity.this).inflate(R.layout.item_message, parent, false);
            return new MessageHolder(view);
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            PushMessage message = messages.get(position);
            // Null strings become empty text. An empty or null content also hides its view, so the
            // row shrinks to title and time.
            holder.tvTitle.setText(message.title == null ? "" : message.title);
            holder.tvContent.setText(message.content == null ? "" : message.content);
            holder.tvContent.setVisibility(TextUtils.isEmpty(message.content) ? View.GONE : View.VISIBLE);
            // createTime is epoch milliseconds; a null value shows no time at all.
            holder.tvTime.setText(message.createTime == null ? ""
                    : TimeUtil.dateToString(new Date(message.createTime), "yyyy-MM-dd HH:mm"));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Looks up its three views once, so that each bind only has to set text.
         */
        class MessageHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvContent;
            TextView tvTime;

            MessageHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_msg_title);
                tvContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
                tvTime = (TextView) itemView.findViewById(R.id.tv_msg_time);
            }
        }
    }
}
