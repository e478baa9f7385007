/*
 * Reads the shared "cn.ralrotra.client3483468_preferences" settings on every path. For the push
 * action, the extras become a status-bar notification, but only inside the allowed hours and with
 * background notification on; tapping it opens AlarmAlert with the same six values. For the
 * restart actions, a service starts only when a saved login exists, and otherwise
 * MyApplication.helper.reset() runs.
 */
package cn.ralrotra.client3483468;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.PushInfo;

/**
 * Handles the app-specific push action by posting a notification. Boot completion and
 * "cn.ralrotra.push.destroy" instead restart the background check service.
 */
public class BootReceiver extends BroadcastReceiver{

	/**
	 * Fetched on the first push broadcast and reused if the same receiver instance gets another.
	 */
	private NotificationManager notificationManager;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ApiClient.log("TuisongService","in BootReceivce");
		ApiClient.log("TuisongService","android.cn.zhui.push"+context.getString(R.string.push_action_suffix));
		ApiClient.log("TuisongService","intent.getAction() = " + intent.getAction());
		// The push action is "android.cn.zhui.push" plus the push_action_suffix string; actions
		// matching neither branch are only logged.
		if(intent.getAction().equals("android.cn.zhui.push"+context.getString(R.string.push_action_suffix))){ 
			if(notificationManager == null)
				notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			
			SharedPreferences settings = context.getSharedPreferences("cn.ralrotra.client3483468_preferences", Context.MODE_PRIVATE);
			// Allowed hours are string preferences defaulting to "7" and "20"; a non-numeric
			// stored value makes parseInt throw out of onReceive.
			int startTime = Integer.parseInt(settings.getString("starttime", "7"));
        	int endTime = Integer.parseInt(settings.getString("endtime", "20"));
			boolean vibrate = settings.getBoolean("vibrate", false);
			
			SimpleDateFormat formatter = new SimpleDateFormat ("HH");   
	    	Date curDate = new Date(System.currentTimeMillis());//获取当前时间   
	    	// Hour of day, 0 to 23, in the device's default time zone.
	    	int hour  = Integer.parseInt(formatter.format(curDate));
	    	// Both ends are inclusive: with 7 and 20, a push at 20:59 is shown, while one at 21:00
	    	// or 6:59 is dropped, not delayed.
	    	if(hour >= startTime && hour <= endTime)
	    	{
	    		// Defaults to true only when the notification string resource is "1".
	    		boolean notification = settings.getBoolean("bgnotification", context.getString(R.string.notification).equals("1"));
	    		if (notification){   			
	    			Bundle bundle = intent.getExtras();
	    			// A broadcast without extras posts nothing.
	    			if(bundle != null){
	    				PushInfo pushInfo = new PushInfo();
	    				pushInfo.scId = bundle.getInt("SCID");
	    				pushInfo.softId = bundle.getInt("SoftID");
	    				pushInfo.newLastId =bundle.getLong("NewLastID");
	    				pushInfo.newContent = bundle.getString("NewContent");
	    				pushInfo.zhuiType = bundle.getInt("ZhuiType");
	    				pushInfo.zhuiId = bundle.getInt("ZhuiID");
	    				
	    				Notification pushNofitication = new Notification(R.drawable.push,context.getString(R.string.push_ticker), System.currentTimeMillis());
	    				// DEFAULT_ALL adds vibration and lights to the default sound; without the
	    				// vibrate setting only the sound plays.
	    				if (vibrate){
	    		    	    pushNofitication.defaults = Notification.DEFAULT_ALL;
	    		    	}else{
	    		    		pushNofitication.defaults = Notification.DEFAULT_SOUND;
	    		    	}
	    				// Removes the notification once the user taps it.
	    				pushNofitication.flags |= Notification.FLAG_AUTO_CANCEL;
	    				
	    	    		// These six keys are the ones AlarmAlert reads in onCreate, so renaming
	    	    		// one needs both sides changed.
	    	    		Intent startActive = new Intent(context,AlarmAlert.class) ;
	    	    		Bundle data = new Bundle();    
	    	    		data.putInt("SCID",pushInfo.scId);
	    	    		data.putInt("SoftID",pushInfo.softId);
	    	    		data.putLong("NewLastID",pushInfo.newLastId);    
	    	    		data.putString("NewContent", pushInfo.newContent);
	    	    		data.putInt("ZhuiType",pushInfo.zhuiType);
	    	    		data.putInt("ZhuiID",pushInfo.zhuiId);
	    	    		startActive.putExtras(data); 
	    	    		
	    	    		// NEW_TASK is required to start an activity from a receiver's context;
	    	    		// CLEAR_TOP finishes activities above an existing AlarmAlert in its task.
	    	    		startActive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	    		// The request code is the notice's id, as the notify id is, so each
	    	    		// notification keeps its own PendingIntent and extras.
	    	    		PendingIntent pendingIntent = PendingIntent.getActivity(context,(int) pushInfo.newLastId,startActive,PendingIntent.FLAG_UPDATE_CURRENT);
	    	    		
	    	    		pushNofitication.setLatestEventInfo(context, context.getString(R.string.appname),
	    	    				pushInfo.newContent, pendingIntent);
	    	    		
	    	    		// A later push with the same id replaces the earlier notification instead
	    	    		// of adding a second one.
	    	    		notificationManager.notify((int) pushInfo.newLastId, pushNofitication);
	    			}
	    		}
	    	}
		}else if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED") || intent.getAction().equals("cn.ralrotra.push.destroy")){
			ApiClient.log("CheckNewService", "program start");
			SharedPreferences preferences = context.getSharedPreferences("cn.ralrotra.client3483468_preferences", Context.MODE_PRIVATE);
			SharedPreferences loginPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
			// Restarting needs background notification on (default taken from the notification
			// resource) and a non-empty stored login string.
			if (preferences.getBoolean("bgnotification",context.getString(R.string.notification).equals("1"))){
				String loginString = loginPreferences.getString("loginstr", "");
				if (loginString.length() > 0) {
					ApiClient.log("CheckNewService", "user has login");
					// The stored login string is published through AppConfig before any service
					// starts.
					AppConfig.loginString = loginString;
					// The pushtype resource picks the service: "http" starts CheckNewService,
					// "socket" starts TuisongService, any other value starts neither.
					// isServiceRunning keeps a running service from being started again.
					if (context.getString(R.string.pushtype).equals("http")){
						if (!main.isServiceRunning(context, "cn.ralrotra.client3483468.CheckNewService")) {
							// setPackage limits the intent to this app, so only its own service
							// with that action matches.
							context.startService(new Intent("cn.ralrotra.client3483468.CheckNewService").setPackage(context.getPackageName()));
						}
					}
					if (context.getString(R.string.pushtype).equals("socket"))
					{
						if (!main.isServiceRunning(context, "cn.ralrotra.push.TuisongService"))
							context.startService(new Intent("cn.ralrotra.push.TuisongService").setPackage(context.getPackageName()));
					}
				} else
				{
					ApiClient.log("CheckNewService", "user has no login");
					MyApplication.helper.reset();
				}
			}else
			{
				ApiClient.log("CheckNewService", "bgnotification is false");
				MyApplication.helper.reset();
			}
		}
	}
}
