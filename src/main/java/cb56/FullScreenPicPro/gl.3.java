package cb56.FullScreenPicPro;

import android.graphics.Bitmap;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import com.rootsoft.imageprocessing.RSImageProcessing;

import flm.media.browser.MediaBrowser;

/**
 * Static settings and folder paths read by _createthumbs. The twelve folder paths mark the known
 * media folders whose database rows are kept when empty.
 */
public class gl {
    private static gl mostCurrent = new gl();
    public static int _thumbsize = 0;
    public static int _firstthumbsize = 0;
    public static String _dbname = "";
    public static String _firstthumbname = "";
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
    public static String _hiddenfilesprefix = "";
    public static boolean _servicedestroy = false;
    public static SQL _sql2 = null;
    public static RSImageProcessing _rsimage = null;
    public static int _thumbscompressquality = 0;

    /**
     * Scans one folder and writes a thumbnail for each new media file into Thumbnails/<idfolder>
     * under the default external dir. Returns -1 when nothing is processed: a bad id or path, an
     * empty folder, or a stop during the scan. Otherwise it returns how many per-file thumbnails
     * were written, which may be 0.
     */
    public static long _createthumbs(BA ba, String _folderpath, int _idfolder, long _maxexecutiontimemilliseconds,
            boolean _usedoevents, boolean _fromservice) throws Exception {
        if (_fromservice) {
            _loggaservice(ba, "***CreateThumbs: FolderPath= " + _folderpath + " IdFolder= " + BA.NumberToString(_idfolder));
        } else {
            _logga(ba, "***CreateThumbs: FolderPath= " + _folderpath + " IdFolder= " + BA.NumberToString(_idfolder));
        }
        long _totthumbcreated = 0L;
        // -1 is rejected because it cannot name a thumbnail directory.
        if (_idfolder == -1) {
            return -1L;
        }
        if (!File.IsDirectory(_folderpath, "")) {
            return -1L;
        }
        List _fileslist = File.ListFiles(_folderpath);
        if (!_fileslist.IsInitialized() || _fileslist.getSize() == 0) {
            // Known media folders are kept in the database even when empty
            if (_folderpath.toUpperCase().equals(_dcim_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_dcim2_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_dcim3_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_picture_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_photoeditor_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_images_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_imagessent_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_video_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_videosent_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_photos_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_animated_gifs_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_animated_gifssent_folder.toUpperCase())) {
            } else {
                try {
                    _sql2.Initialize(File.getDirDefaultExternal(), _dbname, false);
                    String _qr = "";
                    _qr = _qr + "DELETE from Folders ";
                    _qr = _qr + "WHERE FolderPath = " + _sqlx(ba, _folderpath);
                    _sql2.ExecNonQuery(_qr);
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    _logga(ba, Common.LastException(ba).getMessage());
                    return -1L;
                }
                _sql2.Close();
            }
            return -1L;
        }
        List _fileandtime = new List();
        _fileandtime.Initialize();
        int _doevents2pointer = 0;
        MediaBrowser _mb = new MediaBrowser();
        _mb.Initialize(ba.processBA == null ? ba : ba.processBA, "");
        existfile _fnameon = new existfile();
        _fnameon._initialize(ba.processBA == null ? ba : ba.processBA,
                File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder));
        boolean _hidden = false;
        // If _fnameon matches the hidden-files prefix, each file is checked below against that
        // prefix plus its name, and matching files get no thumbnail.
        if (_fnameon._searchstartfor(_hiddenfilesprefix)) {
            _hidden = true;
        }
        final int _limit1 = _fileslist.getSize() - 1;
        for (int _i = 0; _i <= _limit1; _i++) {
            // Checked for every entry so a stop request ends the scan quickly. It returns -1
            // because nothing has been written yet.
            if (_servicedestroy) {
                return -1L;
            }
            main._fileandtimeforfistthumb _fnameandtimeforfistthumb = new main._fileandtimeforfistthumb();
            _fnameandtimeforfistthumb.Name = BA.ObjectToString(_fileslist.Get(_i));
            if (!File.IsDirectory(_folderpath, _fnameandtimeforfistthumb.Name)) {
                // Dot-files and Thumbs.db are never thumbnailed.
                if (!_fnameandtimeforfistthumb.Name.substring(0, 1).equals(".")
                        && !_fnameandtimeforfistthumb.Name.toUpperCase().equals("THUMBS.DB")) {
                    boolean _creathumb;
                    if (!_hidden) {
                        _creathumb = true;
                    } else if (_fnameon._search(_hiddenfilesprefix + _fnameandtimeforfistthumb.Name)) {
                        _creathumb = false;
                    } else {
                        _creathumb = true;
                    }
                    if (_creathumb) {
                        _fnameandtimeforfistthumb.Time = File.LastModified(_folderpath, _fnameandtimeforfistthumb.Name);
                        // Sort key: yyyyMMdd followed by the file name
                        String _year = BA.NumberToString(DateTime.GetYear(_fnameandtimeforfistthumb.Time));
                        String _month = "00" + BA.NumberToString(DateTime.GetMonth(_fnameandtimeforfistthumb.Time));
                        String _day = "00" + BA.NumberToString(DateTime.GetDayOfMonth(_fnameandtimeforfistthumb.Time));
                        // The month and day are zero-padded to two digits so the keys sort by
                        // date. For example, month 3 becomes "003", and its last two characters
                        // give "03". The name is appended so files with the same date still get
                        // distinct, ordered keys.
                        _fnameandtimeforfistthumb.SortKey = _year + _month.substring(_month.length() - 2)
                                + _day.substring(_day.length() - 2) + _fnameandtimeforfistthumb.Name;
                        _logga(ba, _fnameandtimeforfistthumb.SortKey);
                        _fileandtime.Add(_fnameandtimeforfistthumb);
                    }
                }
                // DoEvents runs after every 30 non-directory entries, so long listings keep the
                // message queue moving. Directories are not counted.
                if (_usedoevents) {
                    _doevents2pointer = _doevents2pointer + 1;
                    if (_doevents2pointer == 30) {
                        Common.DoEvents();
                        _doevents2pointer = 0;
                    }
                }
            }
        }
        if (_servicedestroy) {
            return -1L;
        }
        _doevents2pointer = 0;
        if (_fileandtime.getSize() == 0) {
            // After filtering, a known media folder keeps its database row, but its stale first
            // thumbnail is removed. Any other folder is dropped from Folders.
            if (_folderpath.toUpperCase().equals(_dcim_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_dcim2_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_dcim3_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_picture_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_photoeditor_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_images_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_imagessent_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_video_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_videosent_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_photos_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_animated_gifs_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_animated_gifssent_folder.toUpperCase())) {
                try {
                    File.Delete(File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                            _firstthumbname);
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    _logga(ba, Common.LastException(ba).getMessage());
                }
                return -1L;
            } else {
                try {
                    _sql2.Initialize(File.getDirDefaultExternal(), _dbname, false);
                    String _qr = "";
                    _qr = _qr + "DELETE from Folders ";
                    _qr = _qr + "WHERE FolderPath = " + _sqlx(ba, _folderpath);
                    _sql2.ExecNonQuery(_qr);
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    _logga(ba, Common.LastException(ba).getMessage());
                    return -1L;
                }
                _sql2.Close();
                return -1L;
            }
        }
        if (_servicedestroy) {
            return -1L;
        }
        // The sort is descending by SortKey, so the newest file comes first. That file is the one
        // used to build the folder's first thumbnail.
        _fileandtime.SortTypeCaseInsensitive("SortKey", false);
        boolean _firstthumbsetted = false;
        // When the first thumbnail file already exists, only files without a thumbnail are
        // processed below.
        if (_fnameon._search(_firstthumbname)) {
            if (_fromservice) {
                _loggaservice(ba, "************ESISTE FirstThumbName");
            } else {
                _logga(ba, "************ESISTE FirstThumbName");
            }
            _firstthumbsetted = true;
        }
        try {
            // A failure here is only logged; any later write error is caught per file.
            File.MakeDir(File.getDirDefaultExternal() + "/Thumbnails", BA.NumberToString(_idfolder));
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            _logga(ba, Common.LastException(ba).getMessage());
        }
        try {
            // The .nomedia file stops the Android media scanner from listing the thumbnail files
            // as pictures.
            File.Copy(File.getDirAssets(), "nomedia",
                    File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder), ".nomedia");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            _logga(ba, Common.LastException(ba).getMessage());
        }
        boolean _firstthumbalredydone = false;
        final int _limit2 = _fileandtime.getSize() - 1;
        for (int _i = 0; _i <= _limit2; _i++) {
            if (_servicedestroy) {
                // Unlike the scan phase, a stop here returns the count so far, because thumbnails
                // have already been written.
                return _totthumbcreated;
            }
            main._fileandtimeforfistthumb _fileandtimeforfistthumb = (main._fileandtimeforfistthumb) _fileandtime.Get(_i);
            // Files that already have a thumbnail are skipped once the folder's first thumbnail exists
            if (!_fnameon._search(_fileandtimeforfistthumb.Name) || !_firstthumbsetted) {
                if (_fromservice) {
                    _loggaservice(ba, "***CreateThumbs: FolderPath= " + _folderpath + " IdFolder= " + BA.NumberToString(_idfolder)
                            + " Fname= " + _fileandtimeforfistthumb.Name + " #" + BA.NumberToString(_i));
                } else {
                    _logga(ba, "***CreateThumbs: FolderPath= " + _folderpath + " IdFolder= " + BA.NumberToString(_idfolder)
                            + " Fname= " + _fileandtimeforfistthumb.Name + " #" + BA.NumberToString(_i));
                }
                try {
                    CanvasWrapper.BitmapWrapper _thumbbmp = new CanvasWrapper.BitmapWrapper();
                    CanvasWrapper.BitmapWrapper _thumbbmpforvideo = new CanvasWrapper.BitmapWrapper();
                    String _videomimetype = _getvideomimetype(ba, _fileandtimeforfistthumb.Name);
                    boolean _thumbsourceimagealredone = false;
                    if (_videomimetype.equals("")) {
                        _thumbbmp = _resizeandrotatebitmap(ba, _folderpath, _fileandtimeforfistthumb.Name, _thumbsize, _thumbsize);
                    } else if (_apiversion >= Double.parseDouble("9")) {
                        try {
                            _logga(ba, _fileandtimeforfistthumb.Name);
                            _thumbbmpforvideo.setObject(_mb.GetVideoThumbnailByID(BA.ObjectToLongNumber(
                                    _mb.GetExtVideoFileInfo(_folderpath + "/" + _fileandtimeforfistthumb.Name).Get("ID0")),
                                    true));
                            _thumbbmp = _thumbbmpforvideo;
                            _logga(ba, "Thumb dimension 1:");
                            _logga(ba, BA.NumberToString(_thumbbmpforvideo.getWidth()) + " x "
                                    + BA.NumberToString(_thumbbmpforvideo.getHeight()));
                            _logga(ba, "ThumbSize: " + BA.NumberToString(_thumbsize));
                        } catch (Exception e) {
                            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                            // No video thumbnail available: use the placeholder images
                            if (!_fnameon._search(_fileandtimeforfistthumb.Name)) {
                                // The placeholder is written at quality 100 and counts as a
                                // created thumbnail.
                                _thumbbmp.InitializeSample(File.getDirAssets(), "movie480.png", _thumbsize, _thumbsize);
                                _rsimage.writeBitmapToFile(_thumbbmp.getObject(),
                                        File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                        _fileandtimeforfistthumb.Name, 100);
                                _totthumbcreated = _totthumbcreated + 1L;
                                if (_fromservice && !_firstthumbalredydone) {
                                    Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                    _firstthumbalredydone = true;
                                }
                                _thumbsourceimagealredone = true;
                            }
                            if (!_firstthumbsetted) {
                                _thumbbmp.InitializeSample(File.getDirAssets(), "movies480.png", _thumbsize, _thumbsize);
                                _rsimage.writeBitmapToFile(_thumbbmp.getObject(),
                                        File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                        _firstthumbname, 100);
                                if (_fromservice && !_firstthumbalredydone) {
                                    Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                    _firstthumbalredydone = true;
                                }
                                _firstthumbsetted = true;
                            }
                        }
                    } else {
                        // Video thumbnails are not read on older API versions: use the placeholder images
                        if (!_fnameon._search(_fileandtimeforfistthumb.Name)) {
                            _thumbbmp.InitializeSample(File.getDirAssets(), "movie480.png", _thumbsize, _thumbsize);
                            _rsimage.writeBitmapToFile(_thumbbmp.getObject(),
                                    File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                    _fileandtimeforfistthumb.Name, 100);
                            _totthumbcreated = _totthumbcreated + 1L;
                            if (_fromservice && !_firstthumbalredydone) {
                                Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                _firstthumbalredydone = true;
                            }
                            _thumbsourceimagealredone = true;
                        }
                        if (!_firstthumbsetted) {
                            _thumbbmp.InitializeSample(File.getDirAssets(), "movies480.png", _thumbsize, _thumbsize);
                            _rsimage.writeBitmapToFile(_thumbbmp.getObject(),
                                    File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                    _firstthumbname, 100);
                            if (_fromservice && !_firstthumbalredydone) {
                                Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                _firstthumbalredydone = true;
                            }
                            _firstthumbsetted = true;
                        }
                    }
                    // Skipped when a placeholder was just written, so the crop-and-write path
                    // cannot overwrite it.
                    if (!_thumbsourceimagealredone && _thumbbmp.IsInitialized()) {
                        _thumbbmp = _resizeimage(ba, _cropcenterfromrectimg(ba, _thumbbmp), _thumbsize, _thumbsize);
                        // Videos also get the movie marker drawn over the cropped thumbnail.
                        if (!_videomimetype.equals("") && _apiversion >= Double.parseDouble("9")) {
                            _thumbbmp = _modifythumbformovie(ba, _thumbbmp);
                        }
                        if (!_fnameon._search(_fileandtimeforfistthumb.Name)) {
                            File.OutputStreamWrapper _out = File.OpenOutput(
                                    File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                    _fileandtimeforfistthumb.Name, false);
                            // Per-file thumbnails are JPEG at _thumbscompressquality and count
                            // toward the returned total. An existing file is never rewritten.
                            _thumbbmp.WriteToStream(_out.getObject(), _thumbscompressquality,
                                    BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
                            _out.Close();
                            _totthumbcreated = _totthumbcreated + 1L;
                            // ServiceThumbCreated is raised at most once per call and only for
                            // service callers, on the first thumbnail file written.
                            if (_fromservice && !_firstthumbalredydone) {
                                Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                _firstthumbalredydone = true;
                            }
                        }
                        if (!_firstthumbsetted) {
                            try {
                                if (!_videomimetype.equals("") && _apiversion >= Double.parseDouble("9")) {
                                    // _thumbbmp was replaced by a new bitmap during the resize, so
                                    // _thumbbmpforvideo still holds the full video frame for the
                                    // larger first thumbnail.
                                    _thumbbmpforvideo = _resizeimage(ba, _cropcenterfromrectimg(ba, _thumbbmpforvideo),
                                            _firstthumbsize, _firstthumbsize);
                                    _thumbbmpforvideo = _modifythumbformovie(ba, _thumbbmpforvideo);
                                } else {
                                    // For images, the source is decoded again at _firstthumbsize.
                                    // _thumbbmp has already been reduced to _thumbsize and would
                                    // be upscaled.
                                    _thumbbmpforvideo = _resizeimage(ba, _cropcenterfromrectimg(ba,
                                            _resizeandrotatebitmap(ba, _folderpath, _fileandtimeforfistthumb.Name,
                                                    _firstthumbsize, _firstthumbsize)),
                                            _firstthumbsize, _firstthumbsize);
                                }
                                File.OutputStreamWrapper _out = File.OpenOutput(
                                        File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                        _firstthumbname, false);
                                _thumbbmpforvideo.WriteToStream(_out.getObject(), _thumbscompressquality,
                                        BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
                                _out.Close();
                                if (_fromservice && !_firstthumbalredydone) {
                                    Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                    _firstthumbalredydone = true;
                                }
                                _firstthumbsetted = true;
                            } catch (Exception e) {
                                (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                                _logga(ba, Common.LastException(ba).getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    _logga(ba, Common.LastException(ba).getMessage());
                }
            }
            // This is an absolute deadline compared with DateTime.Now, not a duration; -1 disables
            // it. It is only checked after a whole file is finished, so one slow file can overrun
            // it.
            if (_maxexecutiontimemilliseconds != -1L) {
                if (DateTime.getNow() >= _maxexecutiontimemilliseconds) {
                    return _totthumbcreated;
                }
            }
            if (_usedoevents) {
                _doevents2pointer = _doevents2pointer + 1;
                // DoEvents runs every second file here, because each thumbnail is slow to make.
                if (_doevents2pointer == 2) {
                    Common.DoEvents();
                    _doevents2pointer = 0;
                }
            }
        }
        return _totthumbcreated;
    }
}
