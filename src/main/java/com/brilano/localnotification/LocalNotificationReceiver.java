/*
 * Turns a received broadcast into a status-bar notification that reopens Main when tapped. Its
 * text and ticker come from the intent's alertText and alertAction extras. Sound and vibration
 * depend on the local hour, and badgeNumber serves as the notification id.
 */
package com.brilano.localnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilano.bigcasino.R;
import com.brilano.log.MyLog;
import com.brilano.worldtourcasino.Main;

import java.util.Calendar;

public class LocalNotificationReceiver extends BroadcastReceiver {
	private static final String TAG = "LocalNotificationReceiver";

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String alertText = intent.getStringExtra("alertText");
		String alertAction = intent.getStringExtra("alertAction");
		// Defaults to -1 when the extra is absent, which below means nothing is posted.
		int badgeNumber = intent.getIntExtra("badgeNumber", -1);
		
		NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		
		Intent mainIntent = new Intent(context, Main.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);		
		
		// Request code 0 with FLAG_UPDATE_CURRENT makes every post reuse one PendingIntent for
		// Main.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	
		Notification notification;

		android.app.Notification.Builder noti=new android.app.Notification.Builder(context);
		noti.setContentIntent(contentIntent);
		noti.setTicker(alertAction);
		noti.setSmallIcon(R.drawable.icon);
		noti.setWhen(System.currentTimeMillis());
		noti.setContentText(alertText);
		notification = noti.getNotification();

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		int hour = cal.get(Calendar.HOUR_OF_DAY);

		// sound and vibration only during daytime hours
		if (hour <= 22 && hour >= 7) {

			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}

		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The badge number is the notification id, so alerts with equal numbers replace each other
		// instead of stacking.
		if(badgeNumber >= 0)
			mNM.notify(badgeNumber, notification);
		
		MyLog.i(TAG,"LocalNotificationReceiver::onReceive End.");
	}

}
