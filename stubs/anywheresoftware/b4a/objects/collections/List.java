package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Stand-in for the B4A runtime's List: an ArrayList that exists only after Initialize() (until then
 * IsInitialized() is false). Written from this project's calls only.
 */
public class List {
	private ArrayList<Object> list;

	public void Initialize() {
		list = new ArrayList<Object>();
	}

	public boolean IsInitialized() {
		return list != null;
	}

	public void Add(Object item) {
		list.add(item);
	}

	public Object Get(int index) {
		return list.get(index);
	}

	public int getSize() {
		return list.size();
	}

	public void Clear() {
		list.clear();
	}

	/** Sorts Comparable items (e.g. file names). */
	@SuppressWarnings("unchecked")
	public void Sort(boolean ascending) {
		Comparator<Object> order = (a, b) -> ((Comparable<Object>) a).compareTo(b);
		list.sort(ascending ? order : order.reversed());
	}

	/** Sorts objects by the text of their public field fieldName, ignoring case. */
	public void SortTypeCaseInsensitive(String fieldName, boolean ascending) {
		Comparator<Object> order = Comparator.comparing(o -> String.valueOf(fieldValue(o, fieldName)), String.CASE_INSENSITIVE_ORDER);
		list.sort(ascending ? order : order.reversed());
	}

	private static Object fieldValue(Object o, String fieldName) {
		try {
			Field f = o.getClass().getField(fieldName);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
