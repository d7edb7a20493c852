package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the reflection library the project uses: reads fields and calls methods of Target,
 * or of a class named by a string, through java.lang.reflect. Type names are class names as
 * Class.forName takes them ("java.lang.String", "[Ljava.lang.String;"), or primitive names, also
 * written as "java.lang.int". Written from this project's calls only.
 */
public class Reflection {
	public Object Target;

	/** The Context of the module that owns ba (its Service or Activity, or the application). */
	public Object GetContext(BA ba) {
		return ba.context;
	}

	/**
	 * The module's Activity: ba's context when that is one, else the current instance
	 * (static field mostCurrent) of ba's module, since an activity's process BA holds the
	 * application context.
	 */
	public Object GetActivity(BA ba) throws Exception {
		if (ba.context instanceof Activity)
			return ba.context;
		return staticField(Class.forName(ba.className), "mostCurrent");
	}

	/** The current instance of the app's module moduleName (its static field mostCurrent). */
	public Object GetMostCurrent(String moduleName) throws Exception {
		return staticField(Class.forName(BA.packageName + "." + moduleName.toLowerCase()), "mostCurrent");
	}

	/** A field of Target, declared in its class or a superclass, at any access level. */
	public Object GetField(String fieldName) throws Exception {
		return field(Target.getClass(), fieldName).get(Target);
	}

	public Object GetStaticField(String className, String fieldName) throws Exception {
		return staticField(Class.forName(className), fieldName);
	}

	public Object CreateObject(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	public Object RunMethod(String methodName) throws Exception {
		return invoke(Target, Target.getClass(), methodName, new Object[0], new String[0]);
	}

	/** arg is given as text and converted to type (e.g. "1024" for "java.lang.int"). */
	public Object RunMethod2(String methodName, String arg, String type) throws Exception {
		Class<?> c = type(type);
		return invoke(Target, Target.getClass(), methodName, new Object[] {c.isPrimitive() ? parse(c, arg) : arg}, new String[] {type});
	}

	public Object RunMethod4(String methodName, Object[] args, String[] types) throws Exception {
		return invoke(Target, Target.getClass(), methodName, args, types);
	}

	/** Null args and types mean a method without parameters. */
	public Object RunStaticMethod(String className, String methodName, Object[] args, String[] types) throws Exception {
		return invoke(null, Class.forName(className), methodName, args == null ? new Object[0] : args, types == null ? new String[0] : types);
	}

	/**
	 * Target must be a View. Its touches raise subName(viewTag As Object, action As Int, x As Float,
	 * y As Float, motionEvent As Object) in ba's module, with the view as sender; the sub's boolean
	 * result says whether the touch is consumed (false when the sub is missing).
	 */
	public void SetOnTouchListener(BA ba, String subName) {
		((View) Target).setOnTouchListener((view, event) -> {
			Object consumed = ba.raiseEvent(view, subName, view.getTag(), event.getAction(), event.getX(), event.getY(), event);
			return Boolean.TRUE.equals(consumed);
		});
	}

	private static Object staticField(Class<?> c, String fieldName) throws Exception {
		return field(c, fieldName).get(null);
	}

	private static Field field(Class<?> c, String fieldName) throws NoSuchFieldException {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(fieldName);
				f.trySetAccessible();
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(c.getName() + "." + fieldName);
	}

	/** Finds the method by name and parameter types; an exception it throws is rethrown as is. */
	private static Object invoke(Object target, Class<?> c, String methodName, Object[] args, String[] types) throws Exception {
		Class<?>[] params = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			params[i] = type(types[i]);
		Method m = method(c, methodName, params);
		m.trySetAccessible();
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	/** Public methods (also inherited from interfaces) first, then any declared in the class chain. */
	private static Method method(Class<?> c, String methodName, Class<?>[] params) throws NoSuchMethodException {
		try {
			return c.getMethod(methodName, params);
		} catch (NoSuchMethodException e) {
			for (Class<?> k = c; k != null; k = k.getSuperclass()) {
				try {
					return k.getDeclaredMethod(methodName, params);
				} catch (NoSuchMethodException e2) {
					// look in the superclass
				}
			}
			throw e;
		}
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name.startsWith("java.lang.") ? name.substring(10) : name) {
			case "int":
				return int.class;
			case "long":
				return long.class;
			case "float":
				return float.class;
			case "double":
				return double.class;
			case "boolean":
				return boolean.class;
			default:
				return Class.forName(name);
		}
	}

	private static Object parse(Class<?> c, String text) {
		if (c == int.class)
			return Integer.valueOf(text);
		if (c == long.class)
			return Long.valueOf(text);
		if (c == float.class)
			return Float.valueOf(text);
		if (c == double.class)
			return Double.valueOf(text);
		return Boolean.valueOf(text);
	}
}
