package cb56.FullScreenPicPro;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import com.maximus.mimetype.MimeType;

/**
 * Static globals shared by the whole process, mostly set by _inizialize.
 */
public class gl {
    //Global variables
    public static boolean _bpro = false;
    /**
     * Read by _inizialize only when _bpro is false. It must then use the "yyyy-MM-dd HH:mm:ss"
     * layout.
     */
    public static String _appscadenza = "";
    public static boolean _appscaduta = false;

    public static String _urlmyapps = "";
    public static String _urlpro = "";
    public static String _urllite = "";
    public static String _appname = "";

    public static String _settings_maxpicsinfolder = "";
    public static String _settings_camerafolder = "";

    public static String _filename = "";
    public static String _dbname = "";
    public static SQL _sql1 = null;

    public static String _sharepicturefilename = "";
    public static String _sharepath = "";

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

    public static int _apiversion = 0;
    public static float _maxmemory = 0f;
    /**
     * Set in _inizialize to the max-pics setting plus 10%, truncated: a setting of 100 gives 110,
     * and 15 gives 16.
     */
    public static int _maxpicsinfolderpiutolleranza = 0;
    public static float _maxpicsinfoldertolleranza = 0f;

    public static int _numfilesforprogressbar = 0;
    public static int _thumbscompressquality  = 0;
    public static String _extsd = "";

    /**
     * Looks for removable storage. It tries vold.fstab entries first, then a fixed list of paths
     * in order, then /proc/mounts, and returns the first existing directory that differs from the
     * primary external root. It returns "/" when nothing matches or on error, and callers test for
     * that value.
     */
    public static String _getsdcardpath(BA ba) throws Exception{
        int i;
        String path; // directory path
        int startIndex;
        int endIndex;
        File.TextReaderWrapper reader;

        try{

            //get mount point from the system file
            if (Common.File.Exists("/system/etc/", "vold.fstab")) {
                String s1 = BA.ObjectToString(Common.Chr(10));
                String s2 = BA.ObjectToString(Common.Chr(13));
                String s = Common.File.ReadString("/system/etc/", "vold.fstab");

                s = s.replace("\t", " ");
                // Carriage returns become line feeds so CRLF files split into records the same way
                // as LF files.
                s = s.replace(s2, s1);
                // Colons become spaces, so a colon between the mount point and "auto" is dropped
                // by the trim below.
                s = s.replace(":", " ");

                i = 0;
                do {
                    // Searching for a line feed plus "dev_mount " matches only at the start of a
                    // line. The +1 skips the line feed, and a miss gives -1 + 1 = 0, so a start
                    // below 1 means no further entry.
                    startIndex = s.indexOf(s1 + "dev_mount ", i) + 1;
                    if (startIndex < 1)
                        break;
                    endIndex = s.indexOf(s1, startIndex);
                    // Moving the search start to this record's line feed lets each continue below
                    // go on to the next entry. A record with no line feed after it ends the loop.
                    i = endIndex;
                    if (endIndex < 0)
                        break;
                    String rec = s.substring(startIndex, endIndex);
                    startIndex = rec.indexOf("/");
                    if (startIndex < 0)
                        continue;
                    // The mount point is the text between the first slash and the following
                    // "auto", trimmed. For example, "dev_mount sdcard /mnt/sdcard auto
                    // /devices/..." gives "/mnt/sdcard".
                    endIndex = rec.indexOf("auto", startIndex);
                    if (endIndex < 0)
                        continue;
                    path = rec.substring(startIndex, endIndex).trim();
                    if (Common.File.getDirRootExternal().equals(path)) {
                        continue;
                    }
                    if (!Common.File.Exists(path, ""))
                        continue;
                    return path;

                }while(true);

            }

            //try all known paths
            path = "/mnt/extSdCard";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/storage/extSdCard";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/storage/sdcard";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/sdcard/sdcard";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/external_sd";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = Common.File.getDirRootExternal() + "/external_sd";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/sdcard/Removable/MicroSD";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/sdcard/Removable/SD";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = Common.File.getDirRootExternal() + "/sd";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/sdcard-ext";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }


            //try to detect mount point
            reader = new File.TextReaderWrapper();
            try {
                reader.Initialize(Common.File.OpenInput("/proc","mounts").getObject());
                String line = reader.ReadLine().trim();
                while (line != null) {

                    // Only lines whose first field starts with "/mnt" are considered.
                    if (line.indexOf("/mnt", 0) != 0) {
                        line = reader.ReadLine().trim();
                        continue;
                    }

                    startIndex = line.indexOf(" ", 0); // first space start
                    if (startIndex > 0) {
                        endIndex = line.indexOf(" ", startIndex + 1); // second space start
                        if (endIndex > 0) {
                            // The text between the first and second spaces is the second field,
                            // which /proc/mounts uses for the mount point.
                            path = line.substring(startIndex + 1, endIndex); // field is the mount point
                            if (Common.File.Exists(path, "")) {
                                if (!path.equals(Common.File.getDirRootExternal())) {
                                    reader.Close();
                                    return path;
                                }
                            }
                        }
                    }
                    line = reader.ReadLine().trim();
                }
            }catch (Exception ex){
                (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
                reader.Close();
            }

            return "/";
        }catch (Exception e){
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            _logga(ba,Common.LastException(ba).getMessage());
            return "/";
        }
    }

    /**
     * Opens the database, counts Folders rows matching `where`, and closes it again. It returns 0
     * for an empty result or any error.
     */
    public static int _gettotfolders(BA ba,String where) throws Exception{
        SQL.CursorWrapper cur1 = new SQL.CursorWrapper();
        try{
            // _sql1 must already be a constructed object; each call re-opens it on the database
            // file in the default external folder.
            _sql1.Initialize(Common.File.getDirDefaultExternal(),_dbname,false);

            String sql = "";
            sql = "";
            // `where` is appended as is, so it must be empty or a complete clause such as "WHERE
            // ...".
            sql = sql + "SELECT COUNT(Idfolder) from Folders ";
            sql = sql + where+";";

            cur1.setObject(_sql1.ExecQuery(sql));

            int totcur1 = 0;
            if (cur1.getRowCount() == 0){
                totcur1 = 0;
            }else{
                cur1.setPosition(0);
                // The column is read by the name SQLite gives the unaliased expression, so
                // changing the SELECT text means changing this name too.
                totcur1 = cur1.GetInt("COUNT(Idfolder)");
            }
            cur1.Close();
            _sql1.Close();


            return totcur1;

        } catch (Exception e1) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e1);
            _logga(ba,Common.LastException(ba).getMessage());
            return 0;
        }//end try
    }

    /**
     * Returns the video MIME type for the file extension, or "" when the type is not video or an
     * error occurs.
     */
    public static String _getvideomimetype(BA ba,String path) throws Exception{
        String mime = "";
        try{
            // Without a dot, lastIndexOf gives -1 and the whole path is taken as the extension.
            String ext = path.substring(path.lastIndexOf(".") + 1);
            ext = ext.toLowerCase();

            if (ext.equals("flv")) {
                mime = "video/*";
            }else if (ext.equals("divx")) {
                mime = "video/*";
            }else{
                MimeType mt = new MimeType();
                mime = mt.getMimeTypeFromExt(ext);
                // Keeps only types beginning with "video" in any case, so for example "image/jpeg"
                // becomes "".
                if (mime.toUpperCase().indexOf("VIDEO",0) != 0) {
                    mime = "";
                }
            }
        }catch (Exception e){
            if (ba.processBA != null) {
                ba = ba.processBA;
            }
            ba.setLastException(e);
            mime = "";
        }

        return mime;
    }

    public static boolean _hasfeature(BA ba, String featureName) throws Exception{
        Reflection reflection = new Reflection();
        reflection.Target = reflection.GetContext(ba.processBA != null ? ba.processBA : ba);
        reflection.Target = reflection.RunMethod("getPackageManager");

        // Asks Android's PackageManager.hasSystemFeature through reflection, using the process
        // context when there is one.
        return BA.ObjectToBoolean(reflection.RunMethod2("hasSystemFeature", featureName, "java.lang.String"));
    }

    /**
     * Fills the static globals, prepares storage folders, settings and the database. It must run
     * before the other fields are used and always returns "".
     */
    public static String _inizialize(BA ba) throws Exception{

        _logga(ba,"********Inizialize");

        // Parsing as a double and truncating accepts both "14" and "14.0".
        _apiversion = (int)Double.parseDouble(_getdeviceapi(ba));

        //numero di file da conteggiare durante il caricamento: 101 (API < 14), 201 (API >= 14)
        if (_apiversion >= Double.parseDouble("14")){
            _numfilesforprogressbar = 201;
        }else{
            _numfilesforprogressbar = 101;
        }

        //JPEG quality level for thumbnail compression: 30
        _thumbscompressquality = 30;


        //Calcolo memoria massima (del periferico)
        _maxmemory = _getmaxmemory(ba);


        //Check se app scaduta
        _appscaduta = false;
        if (_bpro == false) {
            // These formats must match the substrings parsed below. They stay in effect after this
            // method returns.
            Common.DateTime.setDateFormat("yyyy-MM-dd");
            Common.DateTime.setTimeFormat("HH:mm:ss");
            long t = Common.DateTime.getNow();
            // Characters 0 to 9 are read as the date and 11 to 18 as the time, so when _bpro is
            // false _appscadenza must be at least 19 characters in the "yyyy-MM-dd HH:mm:ss"
            // layout, or substring throws.
            long scadenza = Common.DateTime.DateTimeParse(_appscadenza.substring(0, 10),_appscadenza.substring(11, 19));
            if (t > scadenza) {
                _appscaduta = true;
            }
        }


        _appname = _trad(ba,"Full Screen Pic");
        _urlmyapps = "http://apps.example/";
        _urlpro    = "market://details?id=cb56.FullScreenPicPro";
        _urllite   = "market://details?id=cb56.FullScreenPic";

        _sharepicturefilename = "full screen pic.png";

        _sharepath = Common.File.getDirDefaultExternal() + "/Shared";
        if (Common.File.Exists(_sharepath,"") == false) {
            Common.File.MakeDir(Common.File.getDirDefaultExternal(), "Shared");
        }



        // Impostazioni
        _readsettings(ba);



         //////////Calcola la massima tolleranza
        _maxpicsinfoldertolleranza = 0.10f;

        //Calcola il massimo di foto da visualizzare
        _maxpicsinfolderpiutolleranza = (int)( Double.parseDouble(_settings_maxpicsinfolder) + (Double.parseDouble(_settings_maxpicsinfolder) * _maxpicsinfoldertolleranza) );




        //Setta percorso immagini fotocamera
        _dcim_folder = "";
        // (Primario)
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/DCIM/Camera","")){
            _dcim_folder = Common.File.getDirRootExternal() + "/DCIM/Camera";
        }
        _logga(ba,"DCIM_folder: "+_dcim_folder);

        // (Secondario)
        _dcim2_folder = "";
        // A removable path counts only if it has an Android folder at its root. Otherwise it is
        // reset to "/", the value meaning none.
        _extsd = _getsdcardpath(ba);
        if (_extsd.equals("/") == false) {
            if (Common.File.Exists(_extsd,"Android") == false) {
                _extsd = "/";
            }
        }

        if (_extsd.equals("") == false && _extsd.equals("/") == false) {
            if (_extsd.equals(Common.File.getDirRootExternal()) == false) {
                if (Common.File.Exists(_extsd + "/DCIM/Camera","")){
                    _dcim2_folder = _extsd + "/DCIM/Camera";
                }
            }
        }
        _logga(ba,"DCIM2_folder: "+_dcim2_folder);


        // A camera folder is chosen automatically only when the setting is empty, preferring
        // primary over secondary storage. It is saved only when one is found.
        if (_settings_camerafolder.equals("")) {

            if (_dcim_folder.equals("")) {
                if (_dcim2_folder.equals("") == false) {
                    _settings_camerafolder = _dcim2_folder;
                    _savesettings(ba);
                }
            }else{
                _settings_camerafolder = _dcim_folder;
                _savesettings(ba);
            }

        }

        // (Gear - Primario)
        _dcim3_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/DCIM/Camera/Gear","")){
            _dcim3_folder = Common.File.getDirRootExternal() + "/DCIM/Camera/Gear";
        }
        _logga(ba,"DCIM3_folder: "+_dcim3_folder);


        // (Picture)
        _picture_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/Pictures","")){
            _picture_folder = Common.File.Combine(Common.File.getDirRootExternal(),"Pictures");
        }
        // Combine can yield a path starting with "///". Dropping two characters leaves a single
        // slash, for example "///mnt/sdcard/Pictures" becomes "/mnt/sdcard/Pictures". The same
        // clean-up follows each folder below.
        if (_picture_folder.length() > 3 && _picture_folder.substring(0, 3).equals("///")){
            _picture_folder = _picture_folder.substring(2);
        }
        _logga(ba,"Picture_folder: "+_picture_folder);


        // (Photo Editor)
        _photoeditor_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/PhotoEditor","")){
            _photoeditor_folder = Common.File.Combine(Common.File.getDirRootExternal(),"PhotoEditor");
        }
        if (_photoeditor_folder.length() > 3 && _photoeditor_folder.substring(0, 3).equals("///")){
            _photoeditor_folder = _photoeditor_folder.substring(2);
        }
        _logga(ba,"PhotoEditor_folder: "+_photoeditor_folder);

        // (Whatsapp Images)
        _wa_images_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Images","")){
            _wa_images_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Images");
        }
        if (_wa_images_folder.length() > 3 && _wa_images_folder.substring(0, 3).equals("///")){
            _wa_images_folder = _wa_images_folder.substring(2);
        }
        _logga(ba,"WA_Images_folder: "+_wa_images_folder);

        // (Whatsapp Images Sent)
        _wa_imagessent_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Images/Sent","")){
            _wa_imagessent_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Images/Sent");
        }
        if (_wa_imagessent_folder.length() > 3 && _wa_imagessent_folder.substring(0, 3).equals("///")){
            _wa_imagessent_folder = _wa_imagessent_folder.substring(2);
        }
        _logga(ba,"WA_ImagesSent_Folder: "+_wa_imagessent_folder);

        // (Whatsapp Video)
        _wa_video_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Video","")){
            _wa_video_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Video");
        }
        if (_wa_video_folder.length() > 3 && _wa_video_folder.substring(0, 3).equals("///")){
            _wa_video_folder = _wa_video_folder.substring(2);
        }
        _logga(ba,"WA_Video_Folder: "+_wa_video_folder);

        // (Whatsapp Video Sent)
        _wa_videosent_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Video/Sent","")){
            _wa_videosent_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Video/Sent");
        }
        if (_wa_videosent_folder.length() > 3 && _wa_videosent_folder.substring(0, 3).equals("///")){
            _wa_videosent_folder = _wa_videosent_folder.substring(2);
        }
        _logga(ba,"WA_VideoSent_Folder: "+_wa_videosent_folder);


        // (Whatsapp Profile Photos)
        _wa_profile_photos_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Profile Photos","")){
            _wa_profile_photos_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Profile Photos");
        }
        if (_wa_profile_photos_folder.length() > 3 && _wa_profile_photos_folder.substring(0, 3).equals("///")){
            _wa_profile_photos_folder = _wa_profile_photos_folder.substring(2);
        }
        _logga(ba,"WA_Profile_Photos_folder: "+_wa_profile_photos_folder);

        // (Whatsapp Animated Gifs)
        _wa_profile_animated_gifs_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Animated Gifs","")){
            _wa_profile_animated_gifs_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Animated Gifs");
        }
        if (_wa_profile_animated_gifs_folder.length() > 3 && _wa_profile_animated_gifs_folder.substring(0, 3).equals("///")){
            _wa_profile_animated_gifs_folder = _wa_profile_animated_gifs_folder.substring(2);
        }
        _logga(ba,"WA_Profile_Animated_Gifs_folder: "+_wa_profile_animated_gifs_folder);

        // (Whatsapp Animated Gifs Sent)
        _wa_profile_animated_gifssent_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Animated Gifs/Sent","")){
            _wa_profile_animated_gifssent_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Animated Gifs/Sent");
        }
        if (_wa_profile_animated_gifssent_folder.length() > 3 && _wa_profile_animated_gifssent_folder.substring(0, 3).equals("///")){
            _wa_profile_animated_gifssent_folder = _wa_profile_animated_gifssent_folder.substring(2);
        }
        _logga(ba,"WA_Profile_Animated_GifsSent_folder: "+_wa_profile_animated_gifssent_folder);


        //Create db if not exist
        boolean dbcreato = false;
        // The database is copied from the assets only when it is missing. Only a successful copy
        // leads to table creation below.
        if (Common.File.Exists(Common.File.getDirDefaultExternal(),_dbname) == false) {
            //crea db copiandolo da assets (empty)

            try{
                Common.File.Copy(Common.File.getDirAssets(), "empty.db",Common.File.getDirDefaultExternal(),_dbname);
                dbcreato = true;
            }catch(Exception e){
                (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                dbcreato = false;
                // If the copy fails, the message is shown and the tables are not created.
                Common.Msgbox2(Common.LastException(ba).getMessage(),_appname,_trad(ba,"Close"),"","",
                        Common.LoadBitmap(Common.File.getDirAssets(), "exit.png").getObject(),ba);
            }

        }else{
            //Demo
            if (Common.File.Exists(Common.File.getDirDefaultExternal() + "/DemoImages", "demo15.jpg") == true) {

                //Controllo e cancello vecchie immagini demo
                _filename = "";
                for ( int ii=15; ii <= 25; ii=ii + 0 + 1) {

                    _filename = BA.NumberToString(ii);
                    _filename = "00" + _filename.trim();
                    // Zero-pads to two digits by keeping the last two characters: 7 gives "007",
                    // then "07"; 15 gives "0015", then "15".
                    _filename = _filename.substring(_filename.length() - 2, _filename.length());
                    _filename = "demo" + _filename + ".jpg";

                    //Cancella vecchie immagini demo
                    if (Common.File.Exists(Common.File.getDirDefaultExternal() + "/DemoImages", _filename) == true) {
                        try {
                            Common.File.Delete(Common.File.getDirDefaultExternal() + "/DemoImages", _filename);
                        }catch(Exception e){
                            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                            _logga(ba,Common.LastException(ba).getMessage());
                        }
                    }

                }

                try {
                    Common.File.MakeDir(Common.File.getDirDefaultExternal(), "DemoImages");

                    // A .nomedia file keeps Android's media scanner out of the demo folder.
                    Common.File.Copy(Common.File.getDirAssets(), "nomedia", Common.File.getDirDefaultExternal() + "/DemoImages", ".nomedia");

                    for (int ii = 1; ii <= 14; ii = ii + 0 + 1) {
                        _filename = BA.NumberToString(ii);
                        _filename = "00" + _filename.trim();
                        _filename = _filename.substring(_filename.length() - 2, _filename.length());
                        _filename = "demo" + _filename + ".jpg";
                        Common.File.Copy(Common.File.getDirAssets(), _filename, Common.File.getDirDefaultExternal() + "/DemoImages", _filename);
                    }

                    // This branch runs only for an existing database, so tables are never created
                    // here.
                    dbcreato = false;
                }catch(Exception e){
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    _logga(ba,Common.LastException(ba).getMessage());
                    dbcreato = false;
                }
            }
        }

        // Tables are created only right after a fresh copy of the empty database.
        if (dbcreato == true) {
            //Crea struttura tabelle
            _createdbtables(ba);
            Common.ToastMessageShow(_trad(ba,"Please use menu key to add Folder Shortcut."),false);
        }



        return "";
    }
}
