package anywheresoftware.b4a.agraham.threading;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the threading library the project uses: runs one of the module's subs on a new
 * java.lang.Thread and then raises <EventName>_Ended on the main thread. Written from this
 * project's calls only.
 */
public class Threading {
	private BA ba;
	private String eventName;
	private Thread thread;
	private String name;
	private int priority = Thread.NORM_PRIORITY;

	public void Initialise(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	/** Used by the next Start. */
	public void setName(String name) {
		this.name = name;
	}

	/** Used by the next Start; 1 to 10. */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setObject(Thread thread) {
		this.thread = thread;
	}

	/**
	 * Runs the sub subName of the module with args as its parameters on a new thread; target is not
	 * needed for that. When the sub returns, <EventName>_Ended(Boolean completedWithoutException,
	 * String errorMessageOrEmpty) is raised on the main thread.
	 */
	public boolean Start(Object target, String subName, Object[] args) {
		thread = new Thread(() -> {
			boolean completed = true;
			String error = "";
			try {
				ba.raiseEvent(null, subName, args);
			} catch (Exception e) {
				completed = false;
				error = e.getMessage() == null ? e.toString() : e.getMessage();
			}
			Object[] ended = {completed, error};
			new Handler(Looper.getMainLooper()).post(() -> ba.raiseEvent(null, eventName + "_Ended", ended));
		});
		if (name != null)
			thread.setName(name);
		thread.setPriority(priority);
		thread.start();
		return true;
	}

	/** False when no thread was started. */
	public boolean getRunning() {
		return thread != null && thread.isAlive();
	}

	public void Interrupt() {
		if (thread != null)
			thread.interrupt();
	}
}
