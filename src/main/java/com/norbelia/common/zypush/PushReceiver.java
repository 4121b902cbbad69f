/*
 * Broadcast receiver that turns push-service broadcasts into log lines and stores or forwards
 * nothing. When the intent action equals the receiver action that a reports for this context, it
 * reads the extras' "key" string and branches on it. The notification-opened and location-upload
 * actions each log a single line. Most status keys carry an int "value", where 0 and 1 mean
 * failure and success and -1 means an operation in progress. Custom messages, notifications and
 * the device id carry strings.
 */
package com.norbelia.common.zypush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norbelia.util.Logger;
import com.joboevan.push.tool.a;

public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String msgAction = intent.getAction();
		// The action is compared against a's values for this context, so a different or null
		// action matches none of the branches and is ignored.
		if (a.getACTION_RECEIVER_KEY(context).equals(msgAction)) 
		{
			Bundle bundle = intent.getExtras();
			String key = bundle.getString("key");
			if ("MESSAGE_KEY_CONNECT".equals(key)) 
			{
				// getInt returns 0 when "value" is absent, so a broadcast without it logs as a
				// connection failure.
				int value = bundle.getInt("value");	
				// Values outside the listed cases fall through the switch and log nothing; the
				// same holds for every status key below.
				switch (value) 
				{
				case 0:
					Logger.d("Log", "连接失败");
					break;
				case 1:
					Logger.d("Log", "连接成功");
					break;
				}
			} else if ("MESSAGE_KEY_LOGIN".equals(key))//登陆
			{
				int value = bundle.getInt("value");				
				switch (value) 
				{
				case 0:
					Logger.d("Log", "登陆失败");
					break;
				case 1:
					Logger.d("Log", "登陆成功");
					break;
				}
			}else if("MESSAGE_KEY_SETALIAS".equals(key))//设置别名
			{
				int value = bundle.getInt("value");				
				switch (value) 
				{
				case 0:
					Logger.d("Log", "别名设置失败");
					break;
				case 1:
					Logger.d("Log", "别名设置成功");
					break;
				// -1 marks the alias request as still in progress; the clear-alias and set-tags
				// branches use the same three-way scheme.
				case -1:
					Logger.d("Log", "正在设置别名");
					break;
				}
			}
			else if("MESSAGE_KEY_CLEANALIAS".equals(key))//清除别名
			{
				int value = bundle.getInt("value");				
				switch (value) 
				{
				case 0:
					Logger.d("Log", "清除别名失败");
					break;
				case 1:
					Logger.d("Log", "清除别名成功");
					break;
				case -1:
					Logger.d("Log", "正在清除别名");
					break;
				}
			}
			else if("MESSAGE_KEY_SETTAGS".equals(key))//设置标签
			{
				int value = bundle.getInt("value");				
				switch (value) 
				{
				case 0:
					Logger.d("Log", "标签设置失败");
					break;
				case 1:
					Logger.d("Log", "标签设置成功");
					break;
				case -1:
					Logger.d("Log", "正在设置标签");
					break;
				}
			}
			else if("MESSAGE_KEY_CUSTOM".equals(key))//自定义消息
			{
				// Unlike the status keys, a custom message's value is read as a String, and its
				// message id is read under a.MESSAGE_BACK_FLAG.
				String value = bundle.getString("value");	
				String msgFlag = bundle.getString(a.MESSAGE_BACK_FLAG);
				Logger.d("Log", "推送自定义消息: "+value);          
				Logger.d("Log", "推送自定义消息id: "+msgFlag);

			} 
			else if(a.MESSAGE_KEY_NOTIFICATION
					.equals(key))//通知
			{
				// Notification fields are read under a's constants; any that are missing are
				// concatenated into the log line as "null".
				String title = bundle.getString(a.NOTIFICATION_TITLE);
				String content = bundle.getString(a.NOTIFICATION_CONTENT);
				String extea = bundle.getString(a.NOTIFICATION_EXT);
				String mid = bundle.getString(a.MESSAGE_BACK_FLAG);
				Logger.d("Log", "通知标题："+title);
				Logger.d("Log", "通知内容："+content);
				Logger.d("Log", "通知附加字段："+extea);
				Logger.d("Log", "通知消息id："+mid);
			}
			else if("MESSAGE_KEY_PUSHSTATECHANGED"
					.equals(key))//推送服务状态改变
			{
				// State 1 means connected and 2 means disconnected; any other value, including a
				// missing one read as 0, is ignored.
				int value = bundle.getInt("value");
				switch (value) 
				{
				case 1:
					Logger.d("Log", "推送服务已经连接------------------>");
					break;
				case 2:
					Logger.d("Log", "推送服务已经断开------------");
					break;
				}
			}
			else if("ACTION_RECEIVER_VERSION".equals(key))//检查版本
			{
				// Version codes: 10000 is the latest version, 10001 an old but usable one, 10002
				// an old and unusable one.
				int value = bundle.getInt("value");
				switch (value) 
				{
				// 10001 and 10002 log at error level through Log.e instead of Logger.d.
				case 10000:
					//最新版本
					Logger.d("Log", "PushTestActivity--------------------------推送版本是最新版本------>");
					break;
				case 10001:
					//老版本,可用
					Log.e("Log", "PushTestActivity--------------------------推送版本是老版本，可用------>");
					break;
				case 10002:
					//老版本，不可用
					Log.e("Log", "PushTestActivity--------------------------推送版本是老版本，不可用------>");
					break;
				}
			}
			else if("CLIENT_DEVICE_ID".equals(key))//设备唯一标识
			{
				String value = bundle.getString("value");
				// This line logs through android.util.Log directly rather than through Logger.
				Log.d("Log", "设备唯一标识------------->"+value); 
			}
		}else if(a.getActionNotificationOpened(context).equals(msgAction))
		{
			Logger.d("Log", "用户点击了通知");
		}else if(a.getActionLbsPush(context).equals(msgAction))
		{
			Logger.d("Log", "PushReceiver-------需要上传经纬度信息------->");
		}
	}
}
