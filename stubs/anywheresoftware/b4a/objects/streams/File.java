package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the B4A runtime's File keyword. A file is a (dir, name) pair; the name may be "" to
 * mean the dir itself. The dir "AssetsDir" (getDirAssets) stands for the app's assets, which every
 * reading method opens through BA.applicationContext.getAssets(). Text is UTF-8. Written from this
 * project's calls only.
 */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static String getDirDefaultExternal() {
		return BA.applicationContext.getExternalFilesDir(null).getAbsolutePath();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String Combine(String dir, String fileName) {
		return dir + "/" + fileName;
	}

	public static boolean Exists(String dir, String fileName) {
		if (dir.equals(ASSETS)) {
			try {
				BA.applicationContext.getAssets().open(fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean IsDirectory(String dir, String fileName) {
		return new java.io.File(dir, fileName).isDirectory();
	}

	public static long Size(String dir, String fileName) {
		return new java.io.File(dir, fileName).length();
	}

	public static long LastModified(String dir, String fileName) {
		return new java.io.File(dir, fileName).lastModified();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	/** Makes the directory and any missing parents. */
	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	/** The names in the dir, unsorted; an uninitialized List when the dir cannot be listed. */
	/** Throws when the folder cannot be listed (existfile records that as its last exception). */
	public static List ListFiles(String dir) throws IOException {
		String[] names = new java.io.File(dir).list();
		if (names == null)
			throw new FileNotFoundException(dir);
		List list = new List();
		list.Initialize();
		for (String name : names)
			list.Add(name);
		return list;
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		if (dir.equals(ASSETS))
			return new InputStreamWrapper(BA.applicationContext.getAssets().open(fileName));
		return new InputStreamWrapper(new FileInputStream(new java.io.File(dir, fileName)));
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		return new OutputStreamWrapper(new FileOutputStream(new java.io.File(dir, fileName), append));
	}

	/** Overwrites the target file. */
	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (InputStream in = OpenInput(dirSource, fileSource).getObject();
				OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
			in.transferTo(out);
		}
	}

	public static String GetText(String dir, String fileName) throws IOException {
		try (InputStream in = OpenInput(dir, fileName).getObject()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		return GetText(dir, fileName);
	}

	/** Overwrites the file with the text. */
	public static void WriteString(String dir, String fileName, String text) throws IOException {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8)) {
			w.write(text);
		}
	}

	/** Adds the key=value lines of a properties text file to the map and returns the map. */
	public static Map ReadMap2(String dir, String fileName, Map map) throws IOException {
		Properties p = new Properties();
		try (InputStream in = OpenInput(dir, fileName).getObject()) {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		for (String key : p.stringPropertyNames())
			map.Put(key, p.getProperty(key));
		return map;
	}

	/** Writes the map as a properties text file, keys and values as strings. */
	public static void WriteMap(String dir, String fileName, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8)) {
			p.store(w, null);
		}
	}

	/** The stream OpenInput opened. */
	public static class InputStreamWrapper {
		private final InputStream stream;

		private InputStreamWrapper(InputStream stream) {
			this.stream = stream;
		}

		public InputStream getObject() {
			return stream;
		}
	}

	/** The stream OpenOutput opened. */
	public static class OutputStreamWrapper {
		private final OutputStream stream;

		private OutputStreamWrapper(OutputStream stream) {
			this.stream = stream;
		}

		public OutputStream getObject() {
			return stream;
		}

		public void Close() throws IOException {
			stream.close();
		}
	}

	/** Reads UTF-8 text line by line. */
	public static class TextReaderWrapper {
		private BufferedReader reader;

		public void Initialize(InputStream in) {
			reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		}

		/** The next line without its end, or null at the end of the text. */
		public String ReadLine() throws IOException {
			return reader.readLine();
		}

		public void Close() throws IOException {
			reader.close();
		}
	}
}
