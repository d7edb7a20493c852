package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

/**
 * Stand-in for the B4A runtime's Map: a LinkedHashMap made by Initialize(); Get gives null for a
 * missing key. Written from this project's calls only.
 */
public class Map {
	private LinkedHashMap<Object, Object> map;

	public void Initialize() {
		map = new LinkedHashMap<Object, Object>();
	}

	/** Returns the previous value, or null. */
	public Object Put(Object key, Object value) {
		return map.put(key, value);
	}

	public Object Get(Object key) {
		return map.get(key);
	}

	/** The entries, for File.WriteMap. */
	public java.util.Map<Object, Object> getObject() {
		return map;
	}
}
