// Stand-in for JPush's JPushMessageReceiver (cn.jiguang.sdk:jpush, not served; a push service):
// a broadcast receiver that hands a custom message broadcast (its extras) to onMessage. Nothing
// sends such broadcasts here unless the start or a test does.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        CustomMessage message = new CustomMessage();
        message.messageId = intent.getStringExtra(EXTRA_MSG_ID);
        message.title = intent.getStringExtra(EXTRA_TITLE);
        message.message = intent.getStringExtra(EXTRA_MESSAGE);
        message.contentType = intent.getStringExtra(EXTRA_CONTENT_TYPE);
        message.extra = intent.getStringExtra(EXTRA_EXTRA);
        onMessage(context, message);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
