package anywheresoftware.b4j.object;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;

/**
 * Stand-in for the B4A runtime's JavaObject: calls public methods of a wrapped object by name
 * through reflection. A method is picked by name, argument count and argument types; boxed numbers
 * and booleans fit primitive parameters. Written from this project's calls.
 */
public class JavaObject {
	private Object target;

	public void setObject(Object target) {
		this.target = target;
	}

	/**
	 * Wraps the context (Activity or Service) of the BA. An activity's process BA holds the
	 * application context, so there the module's Activity, as Reflection finds it, is wrapped.
	 */
	public JavaObject InitializeContext(BA ba) throws Exception {
		target = ba.context instanceof Application ? new Reflection().GetActivity(ba) : ba.context;
		return this;
	}

	/** Null args means no arguments. Exceptions thrown by the method are rethrown as they are. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] actual = args == null ? new Object[0] : args;
		for (Method m : target.getClass().getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != actual.length)
				continue;
			Object[] converted = convert(m.getParameterTypes(), actual);
			if (converted == null)
				continue;
			try {
				return m.invoke(target, converted);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			}
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + name);
	}

	/** Like RunMethod, with the result wrapped in a new JavaObject. */
	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject result = new JavaObject();
		result.setObject(RunMethod(name, args));
		return result;
	}

	/** The arguments fitted to the parameter types, or null when they do not fit. */
	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (!t.isPrimitive()) {
				if (a != null && !t.isInstance(a))
					return null;
				out[i] = a;
			} else if (t == boolean.class && a instanceof Boolean) {
				out[i] = a;
			} else if (t == char.class && a instanceof Character) {
				out[i] = a;
			} else if (a instanceof Number) {
				Number n = (Number) a;
				if (t == int.class)
					out[i] = n.intValue();
				else if (t == long.class)
					out[i] = n.longValue();
				else if (t == float.class)
					out[i] = n.floatValue();
				else if (t == double.class)
					out[i] = n.doubleValue();
				else if (t == short.class)
					out[i] = n.shortValue();
				else if (t == byte.class)
					out[i] = n.byteValue();
				else
					return null;
			} else {
				return null;
			}
		}
		return out;
	}
}
