/*
 * Runs on each alarm CheckNewService schedules and starts a NetworkCheckTask only when every gate
 * passes. The gates are: background notification on, an AppID extra equal to this package name, an
 * active connection, and the current hour inside the allowed window. The receiver stores the
 * context and a NotificationManager in fields and hands itself and the context to the task. A
 * failed gate returns after at most one log line.
 */
package cn.ralrotra.client3483468;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.NetworkCheckTask;

public class CheckAlarmReceiver extends BroadcastReceiver {

	public static int requestCount = 0;
	public NotificationManager notificationManager;
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		ApiClient.log("CheckNewService", "CheckAlarmReceiver:onReceive");

		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	SharedPreferences settings = context.getSharedPreferences("cn.ralrotra.client3483468_preferences", Context.MODE_PRIVATE);
		boolean notification = settings.getBoolean("bgnotification", context.getString(R.string.notification).equals("1"));
		if (!notification)
			return;

		try{
			Bundle bundle = intent.getExtras();
			// With no extras, bundle is null and this call throws; the catch below turns that into
			// a silent return.
			String appId = bundle.getString("AppID");

			// CheckNewService puts "cn.ralrotra.client3483468" in AppID. A missing or different value
			// ends the broadcast here.
			if(appId == null) {
				ApiClient.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
				return;
			}
			if (appId != null && !appId.equals("cn.ralrotra.client3483468"))
			{
				ApiClient.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:" + appId);
				return;
			}
		}
		catch(Exception e)
		{ // alarm without extras: ignore it
			return;
		}
    	// The same window as BootReceiver: defaults 7 and 20, both ends included, so hour 20
    	// passes and hour 21 does not.
    	int startTime = Integer.parseInt(settings.getString("starttime", "7"));
    	int endTime = Integer.parseInt(settings.getString("endtime", "20"));
    	
    	ApiClient.log("CheckNewService", "starttime:"+startTime+",endtime"+endTime);

		SimpleDateFormat formatter = new SimpleDateFormat ("HH");   
    	Date curDate = new Date(System.currentTimeMillis());//获取当前时间   
    	int hour  = Integer.parseInt(formatter.format(curDate));
    	
    	boolean isOnline = false;
    	ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	TelephonyManager phone = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // With background data turned off, isOnline stays false and no check runs.
        if (!connectivity.getBackgroundDataSetting()) {
        } else {
            // Only the active network is examined; null, meaning no connection, leaves isOnline
            // false.
            NetworkInfo[] info = new NetworkInfo[1];
            info[0] = connectivity.getActiveNetworkInfo();
            for (int i = 0; i < info.length; i++) {
                if (info[i] == null) {
                    continue;
                }
                int netType = info[i].getType();
                int netSubtype = info[i].getSubtype();
               
                if (netType == ConnectivityManager.TYPE_WIFI) {
                	isOnline = info[i].isConnected();
                    break;
                } else if (netType == ConnectivityManager.TYPE_MOBILE && netSubtype > 0) {
                	isOnline = (!phone.isNetworkRoaming()) && info[i].isConnected();
                    break;
                }
            }
        }
        if(!isOnline)
        	ApiClient.log("CheckNewService", "Network not connect");
		else if((hour < startTime || hour > endTime)){
			ApiClient.log("CheckNewService", "Time error");
		}
		else
		{
			new NetworkCheckTask(this,context).start();
		}
		
		
	}

}
