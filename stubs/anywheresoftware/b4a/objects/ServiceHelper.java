package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's ServiceHelper: puts the module's Service into and out of the
 * foreground. Written from this project's calls.
 */
public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Nothing to set up once per process in this program. */
	public static void init() {
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	/** Leaves the foreground and removes its notification. */
	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	/**
	 * Stand-in for the starter-service gate. This program has no starter service, so a service's
	 * create and start events are never deferred.
	 */
	public static class StarterHelper {
		/** Set by the services for a deferred start; never run here, since nothing is deferred. */
		public static Runnable waitForLayout;

		public static boolean startFromServiceCreate(BA ba, boolean unused) {
			return true;
		}

		public static boolean onStartCommand(BA ba) {
			return true;
		}
	}
}
