package cb56.FullScreenPicPro;

import anywheresoftware.b4a.BA;

/**
 * Process-wide settings and the shared database handle. All fields are static, so every caller
 * reads and writes the same values.
 */
public class gl {
    private static gl mostCurrent = new gl();
    public static String _appname = "";
    public static String _dbname = "";
    public static anywheresoftware.b4a.sql.SQL _sql1 = null;
    public static anywheresoftware.b4a.objects.collections.List _fullscreenpicservice_listfolderpath = null;
    public static int _startdelay = 0;
    public static boolean _startserviceduringsleep = false;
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

public static boolean _servicedestroy = false;
/**
 * Brings the Folders table in line with the default folders. It creates the table if it is absent,
 * replaces the default rows, and restarts the service when any default folder exists. It always
 * returns "", even on failure, so callers cannot detect an error from the result.
 */
public static String  _createdbtables(BA ba) throws Exception{
boolean _createpicturesfolder = false;
String _foldername = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _csr1 = null;
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.False;
// The third argument is False, so the database file must already exist in the default external
// folder. If it does not, Initialize throws and the catch block runs.
try { _sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_dbname,anywheresoftware.b4a.keywords.Common.False);
// Every delete and insert below runs in one transaction, so a failure part way leaves the table as
// it was before the call.
_sql1.BeginTransaction();
_csr1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// An empty result from sqlite_master means the Folders table has not been created yet.
_csr1.setObject(_sql1.ExecQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='Folders';"));
 // no Folders table yet: create it, otherwise drop the rows of the default folders before adding them again
if (_csr1.getRowCount()==0) { 
_csr1.Close();
_sql1.ExecNonQuery("CREATE TABLE Folders (IdFolder INTEGER PRIMARY KEY, FolderPath TEXT, LastFolderPath TEXT, LastVisit Long, Visits INTEGER, Favorite INTEGER)");
 }else {
_csr1.Close();
if ((_dcim_folder).equals("") == false) { 
// Only non-empty paths are deleted. A default path that is "" leaves any row matching ""
// untouched.
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_dcim_folder));
 };
if ((_dcim2_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_dcim2_folder));
 };
if ((_dcim3_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_dcim3_folder));
 };
if ((_picture_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_picture_folder));
 };
if ((_photoeditor_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_photoeditor_folder));
 };
if ((_wa_images_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_images_folder));
 };
if ((_wa_imagessent_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_imagessent_folder));
 };
if ((_wa_video_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_video_folder));
 };
if ((_wa_videosent_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_videosent_folder));
 };
if ((_wa_profile_photos_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_profile_photos_folder));
 };
if ((_wa_profile_animated_gifs_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_profile_animated_gifs_folder));
 };
if ((_wa_profile_animated_gifssent_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_profile_animated_gifssent_folder));
 };
 };
// The label is the last path segment, for example "/storage/emulated/0/DCIM" gives "DCIM". A path
// with no "/" gives lastIndexOf -1, so substring(0) keeps the whole string.
_foldername = _dcim_folder.substring((int) (_dcim_folder.lastIndexOf("/")+1));
// A row is added only if the folder exists on disk now. A default folder that has gone keeps no
// row, because its old row was deleted above.
if ((_dcim_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_dcim_folder,"")) { 
// Every default row starts with zero visits and Favorite set to 1.
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_dcim_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_dcim2_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_dcim2_folder,"")) { 
_foldername = _dcim2_folder.substring((int) (_dcim2_folder.lastIndexOf("/")+1));
// The same segment rule applies with " Ext Sd" appended, so "DCIM" becomes "DCIM Ext Sd".
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_dcim2_folder)+", "+_sqlx(ba,_foldername+" Ext Sd")+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_dcim3_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_dcim3_folder,"")) { 
_foldername = _dcim3_folder.substring((int) (_dcim3_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_dcim3_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_picture_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_picture_folder,"")) { 
_foldername = _picture_folder.substring((int) (_picture_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_picture_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_photoeditor_folder,"") && anywheresoftware.b4a.keywords.Common.File.Exists(_photoeditor_folder,"")) { 
_foldername = _photoeditor_folder.substring((int) (_photoeditor_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_photoeditor_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_wa_images_folder,"") && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_images_folder,"")) { 
_foldername = _wa_images_folder.substring((int) (_wa_images_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_images_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_wa_imagessent_folder,"") && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_imagessent_folder,"")) { 
_foldername = _wa_imagessent_folder.substring((int) (_wa_imagessent_folder.lastIndexOf("/")+1));
// This row uses a fixed label instead of the last path segment; the computed _foldername is not
// used here.
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_imagessent_folder)+", "+_sqlx(ba,"WhatsApp Images (Sent)")+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_wa_video_folder,"") && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_video_folder,"")) { 
_foldername = _wa_video_folder.substring((int) (_wa_video_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_video_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_wa_videosent_folder,"") && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_videosent_folder,"")) { 
_foldername = _wa_videosent_folder.substring((int) (_wa_videosent_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_videosent_folder)+", "+_sqlx(ba,"WhatsApp Video (Sent)")+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_wa_profile_photos_folder,"") && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_profile_photos_folder,"")) { 
_foldername = _wa_profile_photos_folder.substring((int) (_wa_profile_photos_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_profile_photos_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_wa_profile_animated_gifs_folder,"") && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_profile_animated_gifs_folder,"")) { 
_foldername = _wa_profile_animated_gifs_folder.substring((int) (_wa_profile_animated_gifs_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_profile_animated_gifs_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_wa_profile_animated_gifssent_folder,"") && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_profile_animated_gifssent_folder,"")) { 
_foldername = _wa_profile_animated_gifssent_folder.substring((int) (_wa_profile_animated_gifssent_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_profile_animated_gifssent_folder)+", "+_sqlx(ba,"WhatsApp Animated Gifs (Sent)")+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
// The transaction must be marked successful before EndTransaction, or the deletes and inserts are
// rolled back.
_sql1.TransactionSuccessful();
_sql1.EndTransaction();
_sql1.Close();
 // a folder was added: restart the service so it picks up the new folder list
if (_createpicturesfolder==anywheresoftware.b4a.keywords.Common.True) { 
// The list is initialized if needed and then emptied, so the restarted service starts from an
// empty folder list.
if (_fullscreenpicservice_listfolderpath.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_fullscreenpicservice_listfolderpath.Initialize();};
_fullscreenpicservice_listfolderpath.Clear();
// This flag is set before the service is stopped.
_servicedestroy = anywheresoftware.b4a.keywords.Common.True;
// The service is stopped only if it is running; StartServiceAt below schedules a fresh start.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,mostCurrent._fullscreenpicservice.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(ba,mostCurrent._fullscreenpicservice.getObject());
 };
// The start time is now plus _startdelay seconds, for example a _startdelay of 5 starts it 5000 ms
// later. The 1000L keeps the multiplication in long arithmetic.
anywheresoftware.b4a.keywords.Common.StartServiceAt(ba,mostCurrent._fullscreenpicservice.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_startdelay*1000L,_startserviceduringsleep);
 };
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox2(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),_appname,_trad(ba,"Close"),"","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit.png").getObject(),ba);
_csr1.Close();
// EndTransaction runs without TransactionSuccessful, so every change made before the failure is
// rolled back.
_sql1.EndTransaction();
_sql1.Close();
 };
return "";
}
}
