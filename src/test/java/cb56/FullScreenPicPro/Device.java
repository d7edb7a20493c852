package cb56.FullScreenPicPro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Plays, under Robolectric, the parts of the device that run the app: it starts and stops the
 * services that the app asks for, fires its alarms and hosts its home-screen widgets.
 */
final class Device {
	final Application app = RuntimeEnvironment.getApplication();
	final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
	private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
	private final Map<String, Service> last = new HashMap<>();
	private int nextWidgetId = 1;

	/** A fresh process: the modules' static state from an earlier test is dropped. */
	Device() {
		try {
			for (Class<?> module : new Class<?>[] {main.class, fullscreenpicservice.class, fullscreenpicwidget1.class, fullscreenpicwidget2.class, fullscreenpicwidget3.class}) {
				for (String name : new String[] {"processBA", "mostCurrent"}) {
					java.lang.reflect.Field f = module.getDeclaredField(name);
					f.setAccessible(true);
					f.set(null, null);
				}
			}
			java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
			run.setAccessible(true);
			run.set(null, false);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** The camera folder of the device's external storage. */
	static java.io.File camera() {
		java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		return dir;
	}

	/** Writes a w x h JPEG, with that EXIF orientation when it is not 0. */
	static java.io.File picture(java.io.File dir, String name, int w, int h, int orientation) throws java.io.IOException {
		dir.mkdirs();
		java.io.File f = new java.io.File(dir, name);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(android.graphics.Color.rgb(200, 120, 40));
		try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 80, o);
		}
		if (orientation != 0) {
			android.media.ExifInterface exif = new android.media.ExifInterface(f.getPath());
			exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, Integer.toString(orientation));
			exif.saveAttributes();
		}
		return f;
	}

	/** Launches main as the home screen's launcher icon does. */
	main launch() {
		main m = Robolectric.buildActivity(main.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		settle();
		return m;
	}

	/** Runs what the main thread has queued and the service starts and stops that it asked for. */
	void settle() {
		for (boolean busy = true; busy;) {
			shadowOf(Looper.getMainLooper()).idle();
			busy = false;
			Intent in;
			while ((in = shadowOf(app).getNextStartedService()) != null) {
				start(in);
				busy = true;
			}
			while ((in = shadowOf(app).getNextStoppedService()) != null) {
				ServiceController<? extends Service> sc = running.remove(in.getComponent().getClassName());
				if (sc != null)
					sc.destroy();
				busy = true;
			}
			for (String name : running.keySet().toArray(new String[0])) {
				if (shadowOf(running.get(name).get()).isStoppedBySelf()) {
					running.remove(name).destroy();
					busy = true;
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void start(Intent in) {
		String name = in.getComponent().getClassName();
		ServiceController<? extends Service> sc = running.get(name);
		try {
			if (sc == null) {
				sc = Robolectric.buildService((Class<? extends Service>) Class.forName(name), in).create();
				running.put(name, sc);
				last.put(name, sc.get());
			}
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		sc.withIntent(in).startCommand(0, 1);
	}

	/** The last instance of that service that ran. */
	Service lastService(Class<?> service) {
		return last.get(service.getName());
	}

	boolean isRunning(Class<?> service) {
		return running.containsKey(service.getName());
	}

	/** Fires every alarm scheduled so far, as if its time had come. */
	int fireAlarms() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		java.util.List<ShadowAlarmManager.ScheduledAlarm> due = new java.util.ArrayList<>(alarms.getScheduledAlarms());
		for (ShadowAlarmManager.ScheduledAlarm alarm : due)
			alarms.fireAlarm(alarm);
		settle();
		return due.size();
	}

	/** Settles until the condition holds, while background threads work; false on time out. */
	boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		settle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(20);
			settle();
		}
		return true;
	}

	static ComponentName provider(Class<?> widgetService) {
		return new ComponentName(RuntimeEnvironment.getApplication(), widgetService.getName() + "$" + widgetService.getSimpleName() + "_BR");
	}

	/** Places a widget of that service's provider on the home screen and asks it to draw. */
	int placeWidget(Class<?> widgetService) {
		int id = nextWidgetId++;
		shadowOf(widgets).bindAppWidgetId(id, provider(widgetService));
		widgetBroadcast(widgetService, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
		return id;
	}

	void widgetBroadcast(Class<?> widgetService, String action, int id) {
		app.sendBroadcast(new Intent(action).setComponent(provider(widgetService)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
		settle();
	}

	/** The widget's ImageView1 as the home screen shows it. */
	ImageView imageView(int id, int viewId) {
		return (ImageView) shadowOf(widgets).getViewFor(id).findViewById(viewId);
	}

	static Bitmap bitmapOf(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}
}
