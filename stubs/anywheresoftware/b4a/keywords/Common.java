package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in for the B4A runtime's Common keywords. Everything is static, because the project reaches
 * these members through the never-assigned field __c as well as through the class. Modules are
 * passed as their Class (services, activities) or as an instance (B4A classes); their subs are the
 * public methods named "_" + the sub name in lower case. Written from this project's calls only.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final File File = new File();
	public static final Colors Colors = new Colors();
	public static final DateTime DateTime = new DateTime();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final float Density = Resources.getSystem().getDisplayMetrics().density;

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
		bitmap.Initialize(dir, fileName);
		return bitmap;
	}

	/** True when the trimmed text parses as a double. */
	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * A service is running between its onCreate and onDestroy, which set and clear its static field
	 * mostCurrent; so a null mostCurrent means paused.
	 */
	public static boolean IsPaused(BA ba, Object module) {
		try {
			Field f = ((Class<?>) module).getDeclaredField("mostCurrent");
			f.setAccessible(true);
			return f.get(null) == null;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static boolean SubExists(BA ba, Object module, String subName) {
		return findSub(module, subName) != null;
	}

	/** Runs the module's sub now, on this thread; null when the module has no such sub. */
	public static Object CallSubNew2(BA ba, Object module, String subName, Object arg) {
		return callSub(module, subName, arg);
	}

	public static Object CallSubNew3(BA ba, Object module, String subName, Object arg1, Object arg2) {
		return callSub(module, subName, arg1, arg2);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static double Floor(double value) {
		return Math.floor(value);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	/** Rounds half up to the given number of decimals: Round2(2.345, 2) is 2.35. */
	public static double Round2(double value, int decimals) {
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}

	public static double Sqrt(double value) {
		return Math.sqrt(value);
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	/** That percentage of the display width, in pixels. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percent / 100);
	}

	/** That percentage of the display height, in pixels. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.context.getResources().getDisplayMetrics().heightPixels * percent / 100);
	}

	public static Exception LastException(BA ba) {
		return (ba.processBA == null ? ba : ba.processBA).lastException;
	}

	/** Grouped, e.g. NumberFormat(1234, 1, 0) is "1,234" and NumberFormat(1.5, 1, 2) is "1.5". */
	public static String NumberFormat(double value, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
		nf.setGroupingUsed(true);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		return nf.format(value);
	}

	/**
	 * Nothing to do: the generated code calls this inside long loops to let queued UI messages run,
	 * but here there is no message pump it could drain from inside a sub.
	 */
	public static void DoEvents() {
	}

	/** Starts a module (its Class) or an Intent; from a non-Activity context as a new task. */
	public static void StartActivity(BA ba, Object activity) {
		Context context = context(ba);
		Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(context, (Class<?>) activity);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Schedules the service at the given tick through an alarm that fires its receiver,
	 * &lt;service class&gt;$&lt;simple name&gt;_BR, which then starts the service.
	 */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
		Context context = context(ba);
		Class<?> cls = (Class<?>) service;
		Intent intent = new Intent().setClassName(context, cls.getName() + "$" + cls.getSimpleName() + "_BR");
		PendingIntent pending = PendingIntent.getBroadcast(context, 1, intent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pending);
	}

	/** A string (the project passes "") stops the calling service; a Class stops that service. */
	public static void StopService(BA ba, Object service) {
		if (service instanceof Class) {
			Context context = context(ba);
			context.stopService(new Intent(context, (Class<?>) service));
		} else {
			ba.service.stopSelf();
		}
	}

	/** Shown on the main thread; from another thread it is posted there. */
	public static void ToastMessageShow(String text, boolean longDuration) {
		Runnable show = () -> Toast.makeText(BA.applicationContext, text,
				longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
		if (Looper.myLooper() == Looper.getMainLooper())
			show.run();
		else
			new Handler(Looper.getMainLooper()).post(show);
	}

	/**
	 * Shows a dialog with the non-empty buttons when ba.context is an Activity, else only logs the
	 * message. It does not wait for a button: no caller uses the result.
	 */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		if (ba.context instanceof Activity) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
			if (!positive.isEmpty())
				builder.setPositiveButton(positive, null);
			if (!cancel.isEmpty())
				builder.setNeutralButton(cancel, null);
			if (!negative.isEmpty())
				builder.setNegativeButton(negative, null);
			if (icon != null)
				builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
			builder.show();
		} else {
			BA.LogInfo(title + ": " + message);
		}
		return DialogInterface.BUTTON_NEGATIVE;
	}

	private static Context context(BA ba) {
		return ba.context != null ? ba.context : BA.applicationContext;
	}

	private static Method findSub(Object module, String subName) {
		Class<?> cls = module instanceof Class ? (Class<?>) module : module.getClass();
		String name = "_" + subName.toLowerCase();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name))
				return m;
		}
		return null;
	}

	private static Object callSub(Object module, String subName, Object... args) {
		Method m = findSub(module, subName);
		if (m == null)
			return null;
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : module, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
