package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;

/**
 * Stand-in for the B4A runtime's Phone: screen brightness of the current activity's window, the
 * vibrator, and a partial wake lock. Written from this project's calls.
 */
public class Phone {
	/** Sets the brightness (0 to 1) of the window of the BA's module's Activity (as Reflection finds it). */
	public void SetScreenBrightness(BA ba, float value) throws Exception {
		Window window = ((Activity) new Reflection().GetActivity(ba)).getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.screenBrightness = value;
		window.setAttributes(lp);
	}

	/** Vibrates through the Vibrator system service. */
	public static class PhoneVibrate {
		/** A null BA uses the application context. */
		public void Vibrate(BA ba, long milliseconds) {
			Context context = ba == null ? BA.applicationContext : ba.context;
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
		}
	}

	/** Keeps the CPU running while a partial wake lock is held. */
	public static class PhoneWakeState {
		private PowerManager.WakeLock partialLock;

		/** Takes the lock; taking it again while held keeps the one lock (one release frees it). */
		public void PartialLock(BA ba) {
			if (partialLock == null) {
				PowerManager pm = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
				partialLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "b4a:partiallock");
				partialLock.setReferenceCounted(false);
			}
			partialLock.acquire();
		}

		/** Frees the lock when it is held; otherwise does nothing. */
		public void ReleasePartialLock() {
			if (partialLock != null && partialLock.isHeld())
				partialLock.release();
		}
	}
}
