package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's Notification: a Notification.Builder on the application context,
 * posted and cancelled through the NotificationManager. From API 26 on it posts to one channel of
 * low importance (no sound), which it creates. Written from this project's calls.
 */
public class NotificationWrapper {
	private static final String CHANNEL_ID = "b4a_notifications";
	private Notification.Builder builder;
	private int defaults;
	private boolean insistent;

	public void Initialize() {
		Context context = BA.applicationContext;
		if (Build.VERSION.SDK_INT >= 26) {
			manager().createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		defaults = 0;
		insistent = false;
	}

	public boolean IsInitialized() {
		return builder != null;
	}

	/** The icon is the app's drawable resource of that name. */
	public void setIcon(String name) {
		Context context = BA.applicationContext;
		builder.setSmallIcon(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
	}

	public void setAutoCancel(boolean value) {
		builder.setAutoCancel(value);
	}

	public void setOnGoingEvent(boolean value) {
		builder.setOngoing(value);
	}

	public void setInsistent(boolean value) {
		insistent = value;
	}

	public void setLight(boolean value) {
		setDefault(Notification.DEFAULT_LIGHTS, value);
	}

	public void setSound(boolean value) {
		setDefault(Notification.DEFAULT_SOUND, value);
	}

	public void setVibrate(boolean value) {
		setDefault(Notification.DEFAULT_VIBRATE, value);
	}

	/** A tap on the notification opens the activity (a Class). */
	public void SetInfo(BA ba, String title, String body, Object activity) {
		Context context = BA.applicationContext;
		Intent intent = new Intent(context, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentTitle(title).setContentText(body)
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		manager().notify(id, getObject());
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}

	/** Builds a new Notification from the current settings. */
	public Notification getObject() {
		builder.setDefaults(defaults);
		Notification n = builder.build();
		if (insistent)
			n.flags |= Notification.FLAG_INSISTENT;
		return n;
	}

	private void setDefault(int flag, boolean value) {
		defaults = value ? defaults | flag : defaults & ~flag;
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
