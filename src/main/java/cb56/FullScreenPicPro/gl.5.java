package cb56.FullScreenPicPro;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * Process-wide state kept in static fields: settings, well-known folder paths and the shared
 * database handle.
 */
public class gl {

	public static String _settings_statusbarcolor = "";
	public static String _settings_coloredicons = "";
	public static String _filename = "";
	public static String _filepath = "";
	public static String _filenameandpath = "";
	public static String _dbname = "";
	public static SQL _sql1 = null;
	public static boolean _bforcerefreshlistfolders = false;
	public static String _dcim_folder = "";
	public static String _dcim2_folder = "";
	public static String _dcim3_folder = "";
	public static String _picture_folder = "";
	public static String _photoeditor_folder = "";
	public static String _wa_images_folder = "";
	public static String _wa_imagessent_folder = "";
	public static String _wa_video_folder = "";
	public static String _wa_videosent_folder = "";
	public static String _wa_profile_photos_folder = "";
	public static String _wa_profile_animated_gifs_folder = "";
	public static String _wa_profile_animated_gifssent_folder = "";
	
	public static String _hiddenfilesprefix = "";
	public static int _color_orange = 0;
	/**
	 * Output holder filled by _getfilenameandpathfromuristring.
	 */
	public static class _typefilenameandpath {
		public boolean IsInitialized;
public String FName;
public String FPath;
public String FNameAndPath;
public void Initialize() {
IsInitialized = true;
FName = "";
FPath = "";
FNameAndPath = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Mutable box so a called method can hand back an int, since Java passes primitives by value.
 */
public static class _byrefint {
		public boolean IsInitialized;
public int val;
public void Initialize() {
IsInitialized = true;
val = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Float counterpart of _byrefint, used for the scale values.
 */
public static class _byreffloat {
		public boolean IsInitialized;
public float val;
public void Initialize() {
IsInitialized = true;
val = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static String  _gesttablefolder(
		final BA ba,
		String Fn_Folder,
		boolean bUpdateVisit,
		boolean bForceRefreshListFolders) throws Exception {int isFavorite = 0;

List ListFiles = null;
boolean videoexist = false;
int idFolder = 0;
existfile ExistFnSh = null;
	
	// Fn_Folder must be at least three characters long. "///storage/x" becomes "/storage/x" by
	// dropping the first two slashes.
	if (Fn_Folder.substring((int) (0), (int) (3)).equals("///")) {
Fn_Folder = Fn_Folder.substring((int) (2));
}
	
	
	// Map the legacy camera paths to the detected DCIM folders
	if (
			(Fn_Folder.toUpperCase().equals("/storage/sdcard0/DCIM/Camera".toUpperCase())) ||
			(Fn_Folder.toUpperCase().equals("/mnt/sdcard/DCIM/Camera".toUpperCase()))
			) 
	{
		
		if (anywheresoftware.b4a.keywords.Common.File.Exists(_dcim_folder, "")) {
			Fn_Folder = _dcim_folder;
		}
	}
	if (
			(Fn_Folder.toUpperCase().equals("/storage/sdcard0/DCIM/Camera/Gear".toUpperCase())) ||
			(Fn_Folder.toUpperCase().equals("/mnt/sdcard/DCIM/Camera/Gear".toUpperCase()))
			)
	{
		
		if (anywheresoftware.b4a.keywords.Common.File.Exists(_dcim3_folder, "")) {
			Fn_Folder = _dcim3_folder;
		}
	}
	
	
	// Fn_Folder needs at least four characters here. "/mnt/sdcard/Pictures" is rewritten to
	// "/storage/sdcard/Pictures", but only when that path exists.
	if (Fn_Folder.toLowerCase().substring((int) (0), (int) (4)).equals("/mnt")) {
		_logga(ba, "****Folder: " + Fn_Folder);
		if (anywheresoftware.b4a.keywords.Common.File.Exists("/storage" + Fn_Folder.substring(4), "")) {
			Fn_Folder = "/storage" + Fn_Folder.substring(4);
			_logga(ba, "****Folder: " + Fn_Folder);
		}
		
	}
	
	
// The lookup runs after all path rewrites because Folders rows are matched on the exact rewritten
// FolderPath. A result of -1 means there is no row yet.
idFolder = _getidfolder(ba, Fn_Folder);

boolean boolImage = false;
 if ((!Fn_Folder.toUpperCase().equals(_dcim_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_dcim2_folder.toUpperCase())) &&
		 (!Fn_Folder.toUpperCase().equals(_dcim3_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_picture_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_photoeditor_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_images_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_imagessent_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_video_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_videosent_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_profile_photos_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_profile_animated_gifs_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_profile_animated_gifssent_folder.toUpperCase())))  {
	// If the list comes back uninitialized, the content check is skipped and the folder is still
	// written to Folders below.
	ListFiles = anywheresoftware.b4a.keywords.Common.File.ListFiles(Fn_Folder);
	 if (ListFiles.IsInitialized()) {
		 // An empty folder returns before any database access.
		 if (ListFiles.getSize() == 0) {
			 return "";
		 }
		 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmapV = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		 ExistFnSh = new existfile();
			if (idFolder > 0) {
				 BA ba1 = ba.processBA == null ? ba : ba.processBA;
				// Hidden-file markers live in a per-folder directory named by the folder id. For
				// example, id 7 gives DirDefaultExternal + "/Thumbnails/7".
				ExistFnSh._initialize(ba1,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(idFolder));
			}
		
		 boolImage = false;
		 if (idFolder > 0) {
			 // Does the thumbnails folder hold any hidden-file markers?
			 if (ExistFnSh._searchstartfor(_hiddenfilesprefix)) {
				 boolImage = true;
			 }
		 }
		// The folder is kept only if it holds at least one visible video or loadable image
		boolean imageFileCheck = false;
		for (int step1 = 0; step1 <= ListFiles.getSize() - 1; step1++) {
			boolean isNotHiddenSh = false;
			try {
				 String FileName = BA.ObjectToString(ListFiles.Get(step1));
			 if (!anywheresoftware.b4a.keywords.Common.File.IsDirectory(Fn_Folder, FileName)) {
				  // Dot files and Thumbs.db never make a folder qualify. An empty name throws in
				  // substring and is logged by the catch.
				  if ((!FileName.substring((int) (0), (int) (1)).equals(".")) && (!FileName.toUpperCase().equals("THUMBS.DB"))) {
				  if (idFolder > 0) {
					  if (boolImage) {
	                   // A file counts as hidden when a marker named prefix + file name exists.
	                   if (!ExistFnSh._search(_hiddenfilesprefix + FileName)) {
	                    isNotHiddenSh = true;
	                   }
					  } else {
	                   isNotHiddenSh = true;
					  }	
				  } else {
	                isNotHiddenSh = true;
				  }
				  if (isNotHiddenSh) {
					
					 // Videos qualify by MIME type alone, without decoding.
					 videoexist = (_getvideomimetype(ba, FileName).equals("")) == false;
					 if (videoexist == false) {
					 // A file that does not decode as a bitmap throws here, so the two lines below
					 // are skipped and the loop moves on to the next file. The 1x1 target keeps
					 // decoding cheap.
					 bitmapV.InitializeSample(Fn_Folder,FileName,(int) (1),(int) (1));
					 }
					
					 imageFileCheck = true;
					 break;
					
				}
				  
				  
				  }
			}
			} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
				_logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
			}
			
			
		}
		// With no visible video or decodable image, the method returns with nothing written to
		// Folders.
		if (imageFileCheck == false) {
							
							return ""; 	
						}

	}
	
}
 else {
	// Well-known media folders are stored as favorites
	isFavorite = 1;
 }

anywheresoftware.b4a.sql.SQL.CursorWrapper Cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
	
	
	 _sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), _dbname, false);
 String sqltmp = "";
 sqltmp = sqltmp + "SELECT * from Folders ";
 sqltmp = sqltmp + "WHERE ";
 sqltmp = sqltmp + "(";
 sqltmp = sqltmp + "FolderPath = " + _sqlx(ba, Fn_Folder);
 sqltmp = sqltmp + ") ";
 sqltmp = sqltmp + "order by IdFolder asc;";
 
 Cursor1.setObject(_sql1.ExecQuery(sqltmp));

String FnNoPath = "";
// This takes the last path segment, so "/storage/emulated/0/DCIM/Camera" gives "Camera". A path
// without "/" is kept whole.
FnNoPath = Fn_Folder.substring(Fn_Folder.lastIndexOf("/") + 1);
 sqltmp = "";
if (Cursor1.getRowCount() == 0) 
{

	 sqltmp = sqltmp + "INSERT INTO Folders ";
	 sqltmp = sqltmp + "(";
	 sqltmp = sqltmp + "FolderPath, ";
	 sqltmp = sqltmp + "LastFolderPath, ";
	 sqltmp = sqltmp + "LastVisit, ";
	 sqltmp = sqltmp + "Visits, ";
	 sqltmp = sqltmp + "Favorite ";
	 sqltmp = sqltmp + ") ";
	 sqltmp = sqltmp + "values ";
	 sqltmp = sqltmp + "(";
	 sqltmp = sqltmp + _sqlx(ba, Fn_Folder) + ", ";
	_logga(ba, "Folder: " + Fn_Folder);
	_logga(ba, "DCIM2_folder: " + _dcim2_folder);
	// Unlike the folder checks above, this comparison is case-sensitive. A match stores a label
	// such as "Camera Ext Sd".
	if (Fn_Folder.equals(_dcim2_folder)) {
		sqltmp = sqltmp + _sqlx(ba, FnNoPath + " Ext Sd") + ", ";
	}
	else {
		sqltmp = sqltmp + _sqlx(ba, FnNoPath) + ", ";
	}
	
	// When the visit counts, LastVisit holds DateTime.Now in milliseconds and Visits starts at 1.
	// Otherwise LastVisit is left null and Visits is 0.
	if (bUpdateVisit) {
		 sqltmp = sqltmp + BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()) + ", ";
		 sqltmp = sqltmp + BA.NumberToString(1) + ", ";
	}
	else {
		 sqltmp = sqltmp + BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null) + ", ";
		 sqltmp = sqltmp + BA.NumberToString(0) + ", ";
	}
	
	
	// Favorite is set only when the row is first inserted. The UPDATE below never changes it.
	sqltmp = sqltmp + BA.NumberToString(isFavorite);
	sqltmp = sqltmp + ")";
	
	 _sql1.ExecNonQuery(sqltmp);
}//if
else {
	if (bUpdateVisit) {
	//devo aggiornare il Visits field

		 Cursor1.setPosition((int) (0));
		 // Visits is read from the lowest-IdFolder row, but the UPDATE writes to every row with
		 // this FolderPath.
		 int Visits = Cursor1.GetInt("Visits");
		Visits = Visits + 1;
		
		 sqltmp = sqltmp + "UPDATE Folders ";
		 sqltmp = sqltmp + "SET ";
		 sqltmp = sqltmp + "LastVisit = " +  BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()) + ", ";
		 sqltmp = sqltmp + "Visits = " + BA.NumberToString(Visits) + " ";
		 sqltmp = sqltmp + "WHERE FolderPath = " + _sqlx(ba, Fn_Folder);
		
		 _sql1.ExecNonQuery(sqltmp);
	}
		
}//else
// This is reached only when the folder was not rejected above and no database error occurred.
if (bForceRefreshListFolders) {
	_bforcerefreshlistfolders = true;
}
Cursor1.Close();
 _sql1.Close();
	} catch (Exception e) {
		(ba.processBA == null ? ba : ba.processBA).setLastException(e);
		_logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage() + " " + Fn_Folder);
	}
	
// The method always returns an empty string.
return "";
}

public static float  _getcurrentbrightness(BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection Reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
Reflector.Target = Reflector.GetActivity(ba.processBA != null ? ba.processBA : ba);
Reflector.Target = Reflector.RunMethod("getWindow");
Reflector.Target = Reflector.RunMethod("getAttributes");
Reflector.Target = Reflector.GetField("screenBrightness");//answer must contain the Brightness level
// screenBrightness is a float from 0 to 1, or negative when the window follows the system setting.
return (float) (BA.ObjectToNumber(Reflector.Target));
}
public static String  _getdeviceapi(BA ba) throws Exception{
int sdkNDK = 0;
sdkNDK = 0;
try {
	sdkNDK = (int)(BA.ObjectToNumber(new anywheresoftware.b4a.agraham.reflection.Reflection().GetStaticField("android.os.Build$VERSION","SDK_INT")));
	
	
} catch (Exception e) {
		(ba.processBA == null ? ba : ba.processBA).setLastException(e);

	// Any reflection failure reports API level "0".
	sdkNDK = 0;
}
return BA.NumberToString(sdkNDK);
}
/**
 * Returns the EXIF DateTime as ticks, or -1 when the tag is empty or the file cannot be read or
 * parsed.
 */
public static long  _getexifdatetime(final BA ba,String ffolder,String filename) throws Exception{
long ret = 0L;
ExifUtils exifUtils1 = null;

		try {
			 exifUtils1 = new ExifUtils();
			exifUtils1.Initialize(ffolder,filename);
			 String dateTaken = exifUtils1.getAttribute("DateTime");
			 if (dateTaken.equals("") == false) {
			 // This sets the app-wide DateTime format and does not restore it. Later DateParse and
			 // Date calls anywhere use the EXIF pattern until something sets another.
			 anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy:MM:dd HH:mm:ss");
			 ret = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(dateTaken);
			}
			 else {
			 ret = -1;
			 }
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);

			 ret = -1;
			_logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
		}
		
		return ret;
}
public static boolean  _getfilenameandpathfromuristring(final BA ba,String UriStringToPopulateThePicture,final _typefilenameandpath FileParams) throws Exception{
String UrlPopulate = "";
boolean ret = false;
ret = false;

FileParams.FName = "";
FileParams.FPath = "";
FileParams.FNameAndPath = "";
if (UriStringToPopulateThePicture.indexOf("file://",(int) (0)) < 0) {
 UrlPopulate = _getpathfromcontentresult(ba, UriStringToPopulateThePicture);
}
else {
 UrlPopulate = BA.ObjectToString(_decodeuri(ba, UriStringToPopulateThePicture));
}
// A null path leaves all three fields empty and returns false.
if (UrlPopulate != null) {
FileParams.FNameAndPath = UrlPopulate;

 if (FileParams.FNameAndPath.indexOf("file:",(int) (0)) >= 0) {
 FileParams.FNameAndPath = FileParams.FNameAndPath.substring((int) (5));
}
 if ( FileParams.FNameAndPath.lastIndexOf("/") >= 0) {
FileParams.FName = FileParams.FNameAndPath.substring(FileParams.FNameAndPath.lastIndexOf("/") + 1);
}
if ( FileParams.FNameAndPath.lastIndexOf("/") >= 0) {
FileParams.FPath = FileParams.FNameAndPath.substring((int) (0), (int) ( FileParams.FNameAndPath.lastIndexOf("/")));
}

if (anywheresoftware.b4a.keywords.Common.Not(FileParams.FName.equals("")) && anywheresoftware.b4a.keywords.Common.Not(FileParams.FPath.equals("")) && anywheresoftware.b4a.keywords.Common.Not(FileParams.FNameAndPath.equals(""))) {
	ret = true;
}
}
return ret;
}
/**
 * Same split as above, but it writes into the static _filename, _filepath and _filenameandpath,
 * which are cleared first even when the call returns false.
 */
public static boolean  _getfilenameandpathfromuristringandsetglobals(final BA ba,String UriStringToPopulateThePicture) throws Exception{
String UrlPopulate = "";
boolean ret = false;
ret = false;
	_filename = "";
      _filepath = "";
      _filenameandpath = "";
	if (UriStringToPopulateThePicture.indexOf("file://",(int) (0)) < 0) {
	 UrlPopulate = _getpathfromcontentresult(ba, UriStringToPopulateThePicture);
	}
	else {
	 UrlPopulate = BA.ObjectToString(_decodeuri(ba, UriStringToPopulateThePicture));
	}

	if (UrlPopulate.indexOf("file:",(int) (0)) >= 0) {
		 UrlPopulate = UrlPopulate.substring((int) (5));
	}
	if (UrlPopulate.indexOf("///",(int) (0)) >= 0) {
		 UrlPopulate = UrlPopulate.substring((int) (2));
	}
	 _filenameandpath = UrlPopulate;
	
	if ( UrlPopulate.lastIndexOf("/") >= 0) {
		 _filename = UrlPopulate.substring(UrlPopulate.lastIndexOf("/") + 1);
	}
	if ( UrlPopulate.lastIndexOf("/") >= 0) {
		 _filepath = UrlPopulate.substring((int) (0), (int) ( UrlPopulate.lastIndexOf("/")));
	}

	if (anywheresoftware.b4a.keywords.Common.Not(_filename.equals("")) && anywheresoftware.b4a.keywords.Common.Not(_filepath.equals("")) && anywheresoftware.b4a.keywords.Common.Not(_filenameandpath.equals(""))) {
		ret = true;
	}

return ret;
}
/**
 * Counts visible files and sums their byte sizes. A folder with no Folders row returns zero counts
 * without scanning.
 */
public static main._numfilesandsize  _getfoldernumfiles(final BA ba,String subfolder) throws Exception{
String filename = "";
main._numfilesandsize F = null;
List ListFiles = null;
int idFolder = 0;
existfile ExistFnSh = null;
boolean isHiddenSh = false;
int loop = 0;
F = new main._numfilesandsize();
F.Initialize();
F.NumFiles = 0L;
F.Size = 0;
ListFiles = new List();

ListFiles = anywheresoftware.b4a.keywords.Common.File.ListFiles(subfolder);

if (ListFiles.IsInitialized()) {
	idFolder = _getidfolder(ba, subfolder);
	
	if (idFolder != -1) {
	BA ba1 = ba.processBA == null ? ba : ba.processBA;
	ExistFnSh = new existfile();
	ExistFnSh._initialize(ba1,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(idFolder));
	  isHiddenSh = false;
	if (ExistFnSh._searchstartfor(_hiddenfilesprefix)) {
		isHiddenSh = true;
	}
	
	for (int step11 = 0; step11 <= ListFiles.getSize() - 1; step11++) {
		 filename = BA.ObjectToString(ListFiles.Get(step11));
		 if ((!anywheresoftware.b4a.keywords.Common.File.IsDirectory(subfolder, filename)) && (filename.substring((int) (0), (int) (1)).equals(".") == false) && (filename.toUpperCase().equals("THUMBS.DB") == false)) {
			// Files marked as hidden are not counted
			if (isHiddenSh == false || ExistFnSh._search(_hiddenfilesprefix + filename) == false) {
			F.NumFiles++;
			F.Size = F.Size + anywheresoftware.b4a.keywords.Common.File.Size(subfolder, filename) / (double)1;
			}
		}
		 // Keep the UI responsive on large folders
		 loop = loop + 1;
		// The counter advances for every entry, directories included, so DoEvents runs once per
		// 500 entries.
		if (loop == 500) {
			anywheresoftware.b4a.keywords.Common.DoEvents();
			loop = 0;
		}
	}//for
	}//if
	 
}
return F;
}
/**
 * Picks a text color from the status bar color code. "LISTFILES" in any case with colored icons
 * set to "1" uses the first table; anything else uses the second. Unknown codes give White in
 * both.
 */
public static int  _getforecolor(final BA ba,String s) throws Exception{
if (s.toUpperCase().equals("LISTFILES") && (_settings_coloredicons.equals("1"))) {
if ((_settings_statusbarcolor.equals("010"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Cyan;
}
else if ((_settings_statusbarcolor.equals("020"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("030"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Cyan;
}
else if ((_settings_statusbarcolor.equals("040"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("050"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("060"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("070"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("080"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("085"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("090"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("100"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("110"))) {
return _color_orange;
}
else {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
} else {
if ((_settings_statusbarcolor.equals("010"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("020"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("030"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("040"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("050"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("060"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("070"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Black;
}
else if ((_settings_statusbarcolor.equals("080"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("085"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("090"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("100"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("110"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Black;
}
else {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
}
}
/**
 * Returns the IdFolder of the lowest-id row whose FolderPath equals TableName, or -1 when there is
 * no row or the query fails.
 */
public static int  _getidfolder(final BA ba,String TableName) throws Exception{
int ret = 0;
SQL.CursorWrapper cursor1 = null;
ret = 0;
 cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

try {
	
	 _sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), _dbname, false);
 String sqltmp = "";
 sqltmp = sqltmp + "SELECT * from Folders ";
 sqltmp = sqltmp + "WHERE ";
 sqltmp = sqltmp + "(";
 sqltmp = sqltmp + "FolderPath = " + _sqlx(ba, TableName);
 sqltmp = sqltmp + ") ";
 sqltmp = sqltmp + "order by IdFolder asc;";
 
 cursor1.setObject(_sql1.ExecQuery(sqltmp));
		

if (cursor1.getRowCount() == 0) {
	cursor1.Close();
	 _sql1.Close();
	return -1;
}
cursor1.setPosition((int) (0));
ret = cursor1.GetInt("IdFolder");
cursor1.Close();
 _sql1.Close();
} catch (Exception e) {
	(ba.processBA == null ? ba : ba.processBA).setLastException(e);

	_logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
return -1;
}

return ret;
}
public static boolean  _getimvsizetoscaleimage(final BA ba,CanvasWrapper.BitmapWrapper RotatedImageBitmap,int width,int height,final _byrefint Width,final _byrefint Height) throws Exception{
_byreffloat picScale = null;
_byreffloat screenScale = null;
_byreffloat ratio = null;
float dblScale = 0;
picScale = new _byreffloat();
screenScale = new _byreffloat();
_getscreenandpicscale(ba, RotatedImageBitmap, width, height, screenScale, picScale);
ratio = new _byreffloat();
// Worked example for 1080x1920 (portrait branch). With screenScale 0.5625 and picScale 0.5, ratio
// is 1.125 and the result is 1215x1920. With picScale 0.75, ratio is 0.75 and the result is
// 1080x2560. One side matches the input and the other grows past it.
ratio.val = (float)(screenScale.val / (double)picScale.val);
if (width > height) {
if (picScale.val <= screenScale.val) {
// Landscape image whose scale fits within the screen scale
Width.val = (int)(width);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2(height * ratio.val, (int) (0)));
Height.val = (int) (dblScale);
}
else {
Height.val = (int)(height);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2((float)(width / (double)ratio.val), (int) (0)));
Width.val = (int) (dblScale);
}		
}
else {
if (picScale.val <= screenScale.val) {
Height.val = (int)(height);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2(width * ratio.val, (int) (0)));
Width.val = (int) (dblScale);
}
else {
Width.val = (int)(width);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2((float)(height / (double)ratio.val), (int) (0)));
Height.val = (int) (dblScale);
}
}
// Always returns true. Results come back through Width and Height.
return true;
}
public static boolean  _getimvsizetoshowallimage(final BA ba,CanvasWrapper.BitmapWrapper RotatedImageBitmap,int width,int height,final _byrefint Width,final _byrefint Height) throws Exception{
_byreffloat picScale = null;
_byreffloat screenScale = null;
_byreffloat ratio = null;
float dblScale = 0;
picScale = new _byreffloat();
screenScale = new _byreffloat();
_getscreenandpicscale(ba, RotatedImageBitmap, width, height, screenScale, picScale);
ratio = new _byreffloat();
ratio.val = (float)(screenScale.val / (double)picScale.val);
if (width > height) {
if (picScale.val <= screenScale.val) {
Height.val = (int)(height);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2((float)(width / (double)ratio.val), (int) (0)));
Width.val = (int) (dblScale);
}
else {
Width.val = (int)(width);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2(height * ratio.val, (int) (0)));
Height.val = (int) (dblScale);
}		
}
else {
if (picScale.val <= screenScale.val) {
Width.val = (int)(width);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2((float)(height / (double)ratio.val), (int) (0)));
Height.val = (int) (dblScale);
}
else {
Height.val = (int)(height);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2(width * ratio.val, (int) (0)));
Width.val = (int) (dblScale);
}
}
return true;
}
public static List  _getinstalledpackages(final BA ba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
List ls = null;
ls = pm.GetInstalledPackages();
return ls;}
}
