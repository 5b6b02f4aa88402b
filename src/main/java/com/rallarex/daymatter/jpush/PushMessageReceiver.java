/*
 * Handles JPush callbacks for the app. A custom message whose extras parse into a PushModel with a
 * non-empty action and type posts a signal on a LiveEventBus key, asking listeners to pull data.
 * When a notification is opened, its extras are parsed the same way and routed by action and type
 * to a web view, an H5 page or an event detail screen. Each screen gets the notification title and
 * content. The remaining callbacks only log or defer to JPushMessageReceiver.
 */
package com.rallarex.daymatter.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rallarex.basecomponent.login.activity.WebViewActivity;
import com.rallarex.daymatter.days.DaysDetailActivity;
import com.rallarex.daymatter.main.bean.PushModel;
import com.rallarex.daymatter.main.ui.H5Activity;

import app.util.DebugLog;
import app.util.UserPreferences;

/**
 * Description 自定义 JPush message 接收器,包括操作tag/alias的结果返回(仅仅包含tag/alias新接口部分)
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    /**
     * Created on first use and reused by both onMessage and onNotifyMessageOpened, the only
     * callbacks that parse payloads.
     */
    public Gson gson;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        DebugLog.logWarning("PushMessageReceiver", "[onMessage] " + customMessage.extra);
        try {
            if (gson == null) {
                gson = new Gson();
            }
            // Gson returns null for null input, and malformed JSON throws into the catch below. A
            // bad payload therefore only prints a stack trace and posts nothing.
            PushModel pushModel = gson.fromJson(customMessage.extra, PushModel.class);
            if (pushModel != null && !TextUtils.isEmpty(pushModel.action) && !TextUtils.isEmpty(pushModel.type)) {
                // The payload "a" is only a signal: listeners learn that something changed, not
                // what the push carried.
                LiveEventBus.get("LIVE_EVENT_BUS_KEY_PULL_DATA").post("a");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        DebugLog.logWarning("PushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // This reads the extra that JPush attaches to the tapped notification button. A missing
        // extra yields null, which the check below turns into an early return.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            return;
        }
        // Every branch only logs which button was tapped. No button starts any action here.
        if (nActionExtra.equals("my_extra1")) {
            DebugLog.logWarning("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            DebugLog.logWarning("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            DebugLog.logWarning("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            DebugLog.logWarning("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        DebugLog.logWarning("PushMessageReceiver", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        DebugLog.logWarning("PushMessageReceiver", "[onNotifyMessageOpened] " + message.notificationExtras);
        // Empty or null extras skip routing entirely, so opening such a notification launches
        // nothing from this receiver.
        if (!TextUtils.isEmpty(message.notificationExtras)) {
            try {
                if (gson == null) {
                    gson = new Gson();
                }
                PushModel pushModel = gson.fromJson(message.notificationExtras, PushModel.class);
                if (pushModel == null) return;
                // For the "notice" action, type "url" opens WebViewActivity with the remark as the
                // URL to load, and type "active" opens H5Activity. Any other type under "notice"
                // does nothing.
                if (TextUtils.equals("notice", pushModel.getAction())) {
                    if (TextUtils.equals("url", pushModel.getType())) {
                        Intent notificationIntent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
                        bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
                        notificationIntent.putExtra("webviewloadUrl", pushModel.getRemark());
                        notificationIntent.putExtras(bundle);
                        // A receiver context is not an Activity, so Android needs NEW_TASK to
                        // start one from it. CLEAR_TOP removes activities above an existing
                        // instance of the target.
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(notificationIntent);
                    } else if (TextUtils.equals("active", pushModel.getType())) {
                        Intent intent = new Intent(context, H5Activity.class);
                        Bundle bundle = new Bundle();
                        String remark = pushModel.getRemark();
                        // The share token is appended only when the remark is non-empty and has no
                        // query yet. For example, "page/a" becomes
                        // "page/a?share_token=T&from_product=connections" for token T. An empty
                        // remark, or one containing "?", passes through unchanged.
                        intent.putExtra("showUrl", TextUtils.isEmpty(remark) || remark.indexOf("?") != -1 ? remark : remark + "?share_token=" + UserPreferences.getShareToken() + "&from_product=connections");
                        bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
                        bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                } else if (TextUtils.equals("event_notice", pushModel.getAction())) {//日程
                    Intent intent = new Intent(context, DaysDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
                    bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
                    intent.putExtra("daysEventId", pushModel.getId());
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The tag, alias and mobile-number result callbacks only defer to JPushMessageReceiver and
     * keep no result here.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // Command results are logged and not acted on.
        DebugLog.logWarning("PushMessageReceiver", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        DebugLog.logWarning("PushMessageReceiver", "[onConnected] " + isConnected);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Arrival and dismissal are only logged. Routing happens only when a notification is opened.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        DebugLog.logWarning("PushMessageReceiver", "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        DebugLog.logWarning("PushMessageReceiver", "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration id is only logged here and not stored by this receiver.
        DebugLog.logWarning("PushMessageReceiver", "[onRegister] " + registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
