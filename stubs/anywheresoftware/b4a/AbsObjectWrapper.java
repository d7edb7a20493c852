package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the B4A runtime's AbsObjectWrapper: puts a plain object into a wrapper through the
 * wrapper's own one-argument setObject. Written from this project's calls only.
 */
public class AbsObjectWrapper {
	/** Calls wrapper.setObject(value) and returns the wrapper. */
	public static Object ConvertToWrapper(Object wrapper, Object value) {
		for (Method m : wrapper.getClass().getMethods()) {
			if (m.getName().equals("setObject") && m.getParameterCount() == 1) {
				try {
					m.invoke(wrapper, value);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				return wrapper;
			}
		}
		throw new RuntimeException("No setObject in " + wrapper.getClass().getName());
	}
}
