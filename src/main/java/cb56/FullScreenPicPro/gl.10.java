package cb56.FullScreenPicPro;

import anywheresoftware.b4a.BA;

/**
 * This class holds the app-wide settings as strings, read from Settings.txt by _readsettings.
 * Flags use "0" for off and "1" for on.
 */
public class gl {

    public static boolean _bpro = false;
    /**
     * This is the raw key-to-value map read from the file. Keys are the upper-case setting names
     * used below.
     */
    public static anywheresoftware.b4a.objects.collections.Map _msettings = null;
    public static String _settings_openlastfolder = "";
    public static String _settings_lastfolder = "";
    public static String _settings_coloredicons = "";
    public static String _settings_lastpicfilenameandpath = "";
    public static String _settings_openlastpic = "";
    public static String _settings_maxscreenbrightness = "";
    public static String _settings_enhancedtransition = "";
    public static String _settings_enhancedtransitionpics = "";
    public static String _settings_enhancedtransitionpicsfast = "";
    public static String _settings_fullscreenextreme = "";
    public static String _settings_fullscreenextremesquare = "";
    public static String _settings_zoomincrease = "";
    public static String _settings_zoomshow = "";
    public static String _settings_slideshowinterval = "";
    public static String _settings_slideshowrandom = "";
    public static String _settings_slideshowzoom = "";
    public static String _settings_slideshowzoomextreme = "";
    public static String _settings_maxlistfoldersitems = "";
    public static String _settings_shownumfilesinlistfolders = "";
    public static String _settings_maxlistfilesitems = "";
    public static String _settings_nofullscreenpic = "";
    public static String _settings_backgroundcolor = "";
    public static String _settings_backgroundcolorpic = "";
    public static String _settings_listfolderssortorder = "";
    public static String _settings_listfilessortorder = "";
    public static String _settings_listfilesmode = "";
    public static String _settings_listfilesfiletimecolor = "";
    public static String _settings_listfilesfiletimemode = "";
    public static String _settings_gridcolumnsportrait = "";
    public static String _settings_gridcolumnslandscape = "";
    public static String _settings_highresolutionthumbs = "";
    public static String _settings_thumbsizenormalresolution = "";
    public static String _settings_thumbsizehightresolution = "";
    public static String _settings_highresolutionpics = "";
    public static String _settings_widget1action = "";
    public static String _settings_widget2action = "";
    public static String _settings_widget3action = "";
    public static String _settings_widget1favoritepicfilenameandpath = "";
    public static String _settings_widget2favoritepicfilenameandpath = "";
    public static String _settings_widget3favoritepicfilenameandpath = "";
    public static String _settings_nowidgetscale = "";
    public static String _settings_gridswitchmenu = "";
    public static String _settings_showmsgmapswarning = "";
    public static String _settings_mainshowmsglongtouch = "";
    public static String _settings_lastdestinationintfolder = "";
    public static String _settings_lastdestinationextfolder = "";
    public static String _settings_biglistsize = "";
    public static String _settings_biglistsizeportrait = "";
    public static String _settings_biglistsizelandscape = "";
    public static String _settings_splashscreen = "";
    public static String _settings_splashscreenanimato = "";
    public static String _settings_showgrid = "";
    public static String _settings_themeimprovement = "";
    public static String _settings_smartswipezoomedpics = "";
    public static String _settings_statusbarcolor = "";
    public static String _settings_picinfopersistent = "";
    public static String _settings_showmsgtoomanypics = "";
    public static String _settings_maxpicsinfolder = "";
    public static String _settings_compressquality = "";
    public static String _settings_gridshowstar = "";
    public static String _settings_screensize = "";
    public static String _settings_camerafolder = "";
    public static String _settings_showmsgfoundpicstocompress = "";
    public static String _settings_shownotificationthumscreated = "";
    public static String _settings_hidestatusbar = "";

    // Loads the saved settings from Settings.txt and fills in defaults for missing or invalid values.
    public static String _readsettings(anywheresoftware.b4a.BA ba) throws Exception{
        // Initializing before ReadMap2 means the map holds only the keys from this read.
        _msettings.Initialize();

        // This must run before the defaults below, which pick larger list limits from API 21 up.
        // The (int) cast drops any fractional part of the reported level.
        _apiversion = (int)(Double.parseDouble(_getdeviceapi(ba)));

        try {
            // read from file into a map
            anywheresoftware.b4a.objects.streams.File.ReadMap2(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings.txt",_msettings);
        } catch (Exception e1) {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e1);
            // _bpro selects which default set is applied when the file cannot be read.
            if (_bpro) {
                _prodefaultsettings(ba); //default settings
            }
            else
            {
				_litedefaultsettings(ba); //default settings
            }
            // If the file cannot be read, the method returns right after the pro or lite defaults.
            // Every step below is skipped on this path, including the thumbnail sizes, _screensize
            // and the status bar colour call.
            return "";
        }

        // BA.ObjectToString turns a key missing from the file into the text "null", so every
        // default below is keyed on that exact string. A key saved with empty text is not "null"
        // and stays empty, unless its block also requires IsNumber.
        _settings_fullscreenextreme = BA.ObjectToString(_msettings.Get("FULLSCREENEXTREME"));
        _settings_fullscreenextremesquare = BA.ObjectToString(_msettings.Get("FULLSCREENEXTREMESQUARE"));
        _settings_zoomincrease = BA.ObjectToString(_msettings.Get("ZOOMINCREASE"));
        _settings_zoomshow = BA.ObjectToString(_msettings.Get("ZOOMSHOW"));
        _settings_slideshowinterval = BA.ObjectToString(_msettings.Get("SLIDESHOWINTERVAL"));
        _settings_slideshowrandom = BA.ObjectToString(_msettings.Get("SLIDESHOWRANDOM"));
        _settings_slideshowzoom = BA.ObjectToString(_msettings.Get("SLIDESHOWZOOM"));
        _settings_slideshowzoomextreme = BA.ObjectToString(_msettings.Get("SLIDESHOWZOOMEXTREME"));
        _settings_openlastfolder = BA.ObjectToString(_msettings.Get("OPENLASTFOLDER"));
        _settings_lastfolder = BA.ObjectToString(_msettings.Get("LASTFOLDER"));
        _settings_openlastpic = BA.ObjectToString(_msettings.Get("OPENLASTPIC"));
        _settings_lastpicfilenameandpath = BA.ObjectToString(_msettings.Get("LASTPICFILENAMEANDPATH"));
        _settings_maxscreenbrightness = BA.ObjectToString(_msettings.Get("MAXSCREENBRIGHTNESS"));
        _settings_enhancedtransition = BA.ObjectToString(_msettings.Get("ENHANCEDTRANSITION"));
        _settings_enhancedtransitionpics = BA.ObjectToString(_msettings.Get("ENHANCEDTRANSITIONPICS"));
        _settings_enhancedtransitionpicsfast = BA.ObjectToString(_msettings.Get("ENHANCEDTRANSITIONPICSFAST"));
        _settings_coloredicons = BA.ObjectToString(_msettings.Get("COLOREDICONS"));
        _settings_screensize = BA.ObjectToString(_msettings.Get("SCREENSIZE"));
        // This logs before the fallback below runs. A missing key ("null") is also non-numeric, so
        // a missing key is logged too.
        if (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_screensize)==false) {
            _logga(ba,"************ errore ReadSettings: Settings_ScreenSize");
        }
        _settings_maxlistfoldersitems = BA.ObjectToString(_msettings.Get("MAXLISTFOLDERSITEMS"));
        _settings_shownumfilesinlistfolders = BA.ObjectToString(_msettings.Get("SHOWNUMFILESINLISTFOLDERS"));
        _settings_maxlistfilesitems = BA.ObjectToString(_msettings.Get("MAXLISTFILESITEMS"));
        _settings_nofullscreenpic = BA.ObjectToString(_msettings.Get("NOFULLSCREENPIC"));
        _settings_backgroundcolor = BA.ObjectToString(_msettings.Get("BACKGROUNDCOLOR"));
        _settings_backgroundcolorpic = BA.ObjectToString(_msettings.Get("BACKGROUNDCOLORPIC"));
        _settings_listfolderssortorder = BA.ObjectToString(_msettings.Get("LISTFOLDERSSORTORDER"));
        _settings_listfilessortorder = BA.ObjectToString(_msettings.Get("LISTFILESSORTORDER"));
        _settings_listfilesmode = BA.ObjectToString(_msettings.Get("LISTFILESMODE"));
        _settings_listfilesfiletimecolor = BA.ObjectToString(_msettings.Get("LISTFILESFILETIMECOLOR"));
        _settings_gridcolumnsportrait = BA.ObjectToString(_msettings.Get("GRIDCOLUMNSPORTRAIT"));
        _settings_gridcolumnslandscape = BA.ObjectToString(_msettings.Get("GRIDCOLUMNSLANDSCAPE"));
        _settings_listfilesfiletimemode = BA.ObjectToString(_msettings.Get("LISTFILESFILETIMEMODE"));
        _settings_highresolutionthumbs = BA.ObjectToString(_msettings.Get("HIGHRESOLUTIONTHUMBS"));
        _settings_thumbsizenormalresolution = BA.ObjectToString(_msettings.Get("THUMBSIZENORMALRESOLUTION"));
        _settings_thumbsizehightresolution = BA.ObjectToString(_msettings.Get("THUMBSIZEHIGHTRESOLUTION"));
        _settings_highresolutionpics = BA.ObjectToString(_msettings.Get("HIGHRESOLUTIONPICS"));

        _settings_widget1action = BA.ObjectToString(_msettings.Get("WIDGET1ACTION"));
        _settings_widget2action = BA.ObjectToString(_msettings.Get("WIDGET2ACTION"));
        _settings_widget3action = BA.ObjectToString(_msettings.Get("WIDGET3ACTION"));
        _settings_widget1favoritepicfilenameandpath = BA.ObjectToString(_msettings.Get("WIDGET1FAVORITEPICFILENAMEANDPATH"));
        _settings_widget2favoritepicfilenameandpath = BA.ObjectToString(_msettings.Get("WIDGET2FAVORITEPICFILENAMEANDPATH"));
        _settings_widget3favoritepicfilenameandpath = BA.ObjectToString(_msettings.Get("WIDGET3FAVORITEPICFILENAMEANDPATH"));
        _settings_nowidgetscale = BA.ObjectToString(_msettings.Get("NOWIDGETSCALE"));
        _settings_gridswitchmenu = BA.ObjectToString(_msettings.Get("GRIDSWITCHMENU"));

        _settings_showmsgtoomanypics = BA.ObjectToString(_msettings.Get("SHOWMSGTOOMANYPICS"));
        _settings_showmsgfoundpicstocompress = BA.ObjectToString(_msettings.Get("SHOWMSGFOUNDPICSTOCOMPRESS"));

        _settings_maxpicsinfolder = BA.ObjectToString(_msettings.Get("MAXPICSINFOLDER"));
        _settings_gridshowstar = BA.ObjectToString(_msettings.Get("GRIDSHOWSTAR"));
        _settings_compressquality = BA.ObjectToString(_msettings.Get("COMPRESSQUALITY"));

        _settings_showmsgmapswarning = BA.ObjectToString(_msettings.Get("SHOWMSGMAPSWARNING"));
        _settings_mainshowmsglongtouch = BA.ObjectToString(_msettings.Get("MAINSHOWMSGLONGTOUCH"));

        _settings_lastdestinationintfolder = BA.ObjectToString(_msettings.Get("LASTDESTINATIONINTFOLDER"));
        _settings_lastdestinationextfolder = BA.ObjectToString(_msettings.Get("LASTDESTINATIONEXTFOLDER"));

        _settings_biglistsize = BA.ObjectToString(_msettings.Get("BIGLISTSIZE"));
        _settings_biglistsizeportrait = BA.ObjectToString(_msettings.Get("BIGLISTSIZEPORTRAIT"));
        _settings_biglistsizelandscape = BA.ObjectToString(_msettings.Get("BIGLISTSIZELANDSCAPE"));

        _settings_splashscreen = BA.ObjectToString(_msettings.Get("SPLASHSCREEN"));
        _settings_splashscreenanimato = BA.ObjectToString(_msettings.Get("SPLASHSCREENANIMATO"));

        _settings_showgrid = BA.ObjectToString(_msettings.Get("SHOWGRID"));
        _settings_themeimprovement = BA.ObjectToString(_msettings.Get("THEMEIMPROVEMENT"));
        _settings_smartswipezoomedpics = BA.ObjectToString(_msettings.Get("SMARTSWIPEZOOMEDPICS"));
        _settings_statusbarcolor = BA.ObjectToString(_msettings.Get("STATUSBARCOLOR"));
        _settings_hidestatusbar = BA.ObjectToString(_msettings.Get("HIDESTATUSBAR"));
        _settings_picinfopersistent = BA.ObjectToString(_msettings.Get("PICINFOPERSISTENT"));
        _settings_camerafolder = BA.ObjectToString(_msettings.Get("CAMERAFOLDER"));
        _settings_shownotificationthumscreated = BA.ObjectToString(_msettings.Get("SHOWNOTIFICATIONTHUMSCREATED"));

        //-------------------------------------------------------------------
        if (_settings_fullscreenextreme.equals("null")) {
            _settings_fullscreenextreme = "0";
        }

        if (_settings_fullscreenextremesquare.equals("null")) {
            _settings_fullscreenextremesquare = "0";
        }

        if (_settings_zoomincrease.equals("null")) {
            _settings_zoomincrease = "25";
        } else {
            // Stored values "0" and "1" are translated to the percentages 25 and 50. Any other
            // value, including non-numeric text, is kept as read.
            if (_settings_zoomincrease.equals("0")) {
                _settings_zoomincrease = "25";
            } else if (_settings_zoomincrease.equals("1")) {
                _settings_zoomincrease = "50";
            }
        }

        if (_settings_zoomshow.equals("null")) {
           _settings_zoomshow = "0";
        }

        // The interval must be numeric. Missing or non-numeric text falls back to "5".
        if (_settings_slideshowinterval.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_slideshowinterval)==false)) {
            _settings_slideshowinterval = "5";
        }

        if (_settings_slideshowrandom.equals("null")) {
            _settings_slideshowrandom = "0";
        }

        if (_settings_slideshowzoom.equals("null")) {
            _settings_slideshowzoom = "1";
        }

        if (_settings_slideshowzoomextreme.equals("null")) {
            _settings_slideshowzoomextreme = "0";
        }

        if (_settings_openlastfolder.equals("null")) {
            _settings_openlastfolder = "0";
        }

        // Missing paths become empty text, not the "null" string, so callers can test for an empty
        // path.
        if (_settings_lastfolder.equals("null")) {
            _settings_lastfolder = "";
        }

        if (_settings_openlastpic.equals("null")) {
            _settings_openlastpic = "0";
        }

        if (_settings_lastpicfilenameandpath.equals("null")) {
            _settings_lastpicfilenameandpath = "";
        }

        if (_settings_maxscreenbrightness.equals("null")) {
            _settings_maxscreenbrightness = "1";
        }

        if (_settings_enhancedtransition.equals("null")) {
            _settings_enhancedtransition = "0";
        }

        if (_settings_enhancedtransitionpics.equals("null")) {
            _settings_enhancedtransitionpics = "0";
        }

        if (_settings_enhancedtransitionpicsfast.equals("null")) {
            _settings_enhancedtransitionpicsfast = "0";
        }

        if (_settings_coloredicons.equals("null")) {
            _settings_coloredicons = "0";
        }

        // _screensize is set only from a positive number. Missing, non-numeric, zero or negative
        // input resets both the stored string and _screensize to 4, so _screensize is always above
        // 0 after a successful read.
        if (!_settings_screensize.equals("null") && anywheresoftware.b4a.keywords.Common.IsNumber(_settings_screensize) && (Double.parseDouble(_settings_screensize)>(Double.parseDouble("0")))) {
            _screensize = (Double.parseDouble(_settings_screensize));
        } else {
            _settings_screensize = BA.NumberToString(4);
            _screensize = 4;
        }

        if (_settings_maxlistfoldersitems.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_maxlistfoldersitems)==false)) {
            // From API 21 up the folder list default is 30, below it 10. Non-numeric text is
            // replaced as well as a missing key.
            if (_apiversion>=(Double.parseDouble("21"))) {
                _settings_maxlistfoldersitems = "30";
            }
            else
            {
                _settings_maxlistfoldersitems = "10";
            }
        }

        if (_settings_shownumfilesinlistfolders.equals("null")) {
            // File counts in the folder list default to on only from API 21 up.
            if (_apiversion>=(Double.parseDouble("21"))) {
                _settings_shownumfilesinlistfolders = "1";
            }
            else
            {
                _settings_shownumfilesinlistfolders = "0";
            }
        }

        if (_settings_maxlistfilesitems.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_maxlistfilesitems)==false)) {
            // From API 21 up the file list default is 100, below it 50.
            if (_apiversion>=(Double.parseDouble("21"))) {
                _settings_maxlistfilesitems = "100";
            }
            else
            {
                _settings_maxlistfilesitems = "50";
            }
        }

        if (_settings_nofullscreenpic.equals("null")) {
            _settings_nofullscreenpic = "0";
        }

        // Colours are stored by name here and default to BLACK for both the background and the
        // picture background.
        if (_settings_backgroundcolor.equals("null")) {
            _settings_backgroundcolor = "BLACK";
        }

        if (_settings_backgroundcolorpic.equals("null")) {
            _settings_backgroundcolorpic = "BLACK";
        }

        if (_settings_listfolderssortorder.equals("null")) {
            _settings_listfolderssortorder = "2";
        }

        if (_settings_listfilessortorder.equals("null")) {
            _settings_listfilessortorder = "2";
        }

        if (_settings_listfilesmode.equals("null")) {
            _settings_listfilesmode = "0";
        }

        if (_settings_listfilesfiletimecolor.equals("null")) {
            _settings_listfilesfiletimecolor = "9";
        }

        // The IsNumber check keeps the parseDouble on the next check from throwing.
        if (_settings_gridcolumnsportrait.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_gridcolumnsportrait)==false)) {
            _settings_gridcolumnsportrait = "3";
        }
        // This runs after the IsNumber check above, so the parse cannot meet "null" or text. A
        // value over 4 is reset to 3, not clamped to 4, so "7" becomes "3". There is no lower
        // bound, so "0" or a negative count is kept.
        if ((Double.parseDouble(_settings_gridcolumnsportrait))>(Double.parseDouble("4"))) {
            _settings_gridcolumnsportrait = "3";
        }

        if (_settings_gridcolumnslandscape.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_gridcolumnslandscape)==false)) {
            _settings_gridcolumnslandscape = "5";
        }
        // Landscape follows the same rule with a cap of 6: "9" becomes "5". Zero and negative
        // counts pass through.
        if ((Double.parseDouble(_settings_gridcolumnslandscape))>(Double.parseDouble("6"))) {
            _settings_gridcolumnslandscape = "5";
        }

        if (_settings_listfilesfiletimemode.equals("null")) {
            _settings_listfilesfiletimemode = "0";
        }

        if (_settings_highresolutionthumbs.equals("null")) {
            // High-resolution thumbnails default to on, so the high-resolution size is used below
            // unless the file stores "0".
            _settings_highresolutionthumbs = "1"; //high resolution is on by default
        }
        if (_settings_thumbsizenormalresolution.equals("null")) {
            _settings_thumbsizenormalresolution = "0";
        }
        if (_settings_thumbsizehightresolution.equals("null")) {
            _settings_thumbsizehightresolution = "0";
        }
        // Any value other than "0" selects the high-resolution size, so an unexpected flag such as
        // "2" counts as on. Both thumb size strings are parsed without an IsNumber check, so they
        // must hold numeric text here. The (int) cast truncates, for example "120.7" gives 120.
        // _thumbsize and _firstthumbsize always leave this block equal.
        if (_settings_highresolutionthumbs.equals("0")) {
            _thumbsize = (int)(Double.parseDouble(_settings_thumbsizenormalresolution));
            _firstthumbsize = (int)(Double.parseDouble(_settings_thumbsizenormalresolution));
        } else {
            _thumbsize = (int)(Double.parseDouble(_settings_thumbsizehightresolution));
            _firstthumbsize = (int)(Double.parseDouble(_settings_thumbsizehightresolution));
        }

        if (_settings_highresolutionpics.equals("null")) {
            _settings_highresolutionpics = "0";
        }

        // All three widget actions share the same default of "2".
        if (_settings_widget1action.equals("null")) {
            _settings_widget1action = "2";
        }

        if (_settings_widget2action.equals("null")) {
            _settings_widget2action = "2";
        }

        if (_settings_widget3action.equals("null")) {
            _settings_widget3action = "2";
        }

        if (_settings_widget1favoritepicfilenameandpath.equals("null")) {
            _settings_widget1favoritepicfilenameandpath = "";
        }

        if (_settings_widget2favoritepicfilenameandpath.equals("null")) {
            _settings_widget2favoritepicfilenameandpath = "";
        }

        if (_settings_widget3favoritepicfilenameandpath.equals("null")) {
            _settings_widget3favoritepicfilenameandpath = "";
        }
        if (_settings_nowidgetscale.equals("null")) {
            _settings_nowidgetscale = "0";
        }

        if (_settings_gridswitchmenu.equals("null")) {
            _settings_gridswitchmenu = "0";
        }
        if (_settings_gridshowstar.equals("null")) {
            _settings_gridshowstar = "1";
        }

        if (_settings_showmsgtoomanypics.equals("null")) {
            _settings_showmsgtoomanypics = "1";
        }

        if (_settings_showmsgfoundpicstocompress.equals("null")) {
            _settings_showmsgfoundpicstocompress = "1";
        }

        if (_settings_maxpicsinfolder.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_maxpicsinfolder)==false)) {
            // From API 21 up the picture limit default is 100, below it 50. Non-numeric values are
            // replaced.
            if (_apiversion>=(Double.parseDouble("21"))) {
                _settings_maxpicsinfolder = "100";
            }
            else
            {
                _settings_maxpicsinfolder = "50";
            }
        }

        // The quality must be numeric. Missing or non-numeric text falls back to "50".
        if (_settings_compressquality.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_compressquality)==false)) {
            _settings_compressquality = "50";
        }

        if (_settings_showmsgmapswarning.equals("null")) {
            _settings_showmsgmapswarning = "1";
        }

        if (_settings_mainshowmsglongtouch.equals("null")) {
            _settings_mainshowmsglongtouch = "1";
        }

        if (_settings_lastdestinationintfolder.equals("null")) {
            _settings_lastdestinationintfolder = "";
        }
        if (_settings_lastdestinationextfolder.equals("null")) {
            _settings_lastdestinationextfolder = "";
        }

        if (_settings_biglistsize.equals("null")) {
            _settings_biglistsize = "1";
        }

        if (_settings_biglistsizeportrait.equals("null")) {
            _settings_biglistsizeportrait = "1";
        }
        if (_settings_biglistsizelandscape.equals("null")) {
            _settings_biglistsizelandscape = "0";
        }

        if (_settings_splashscreen.equals("null")) {
            _settings_splashscreen = "1";
        }
        if (_settings_splashscreenanimato.equals("null")) {
            // This asks _getdeviceapi again instead of using _apiversion. The threshold is the
            // same: level 21 or higher turns the animation on.
            if ((Double.parseDouble(_getdeviceapi(ba)))>=(Double.parseDouble("21"))) {
                _settings_splashscreenanimato = "1";
            }
            else
            {
                _settings_splashscreenanimato = "0";
            }
        }
        if (_settings_showgrid.equals("null")) {
            _settings_showgrid = "1";
        }

        if (_settings_themeimprovement.equals("null")) {
            _settings_themeimprovement = "0";
        }

        if (_settings_smartswipezoomedpics.equals("null")) {
            _settings_smartswipezoomedpics = "1";
        }

        if (_settings_statusbarcolor.equals("null")) {
            // The default is kept as the text "060", with its leading zero, because the value
            // stays a string.
            _settings_statusbarcolor = "060";
        }
        // This is called only after the status bar colour has its default, so it never sees the
        // "null" text. It runs before the hide-status-bar default is applied.
        _setpaneltitleandstatusbarcolor(ba);

        if (_settings_hidestatusbar.equals("null")) {
            _settings_hidestatusbar = "0";
        }

        if (_settings_picinfopersistent.equals("null")) {
            _settings_picinfopersistent = "0";
        }

        if (_settings_camerafolder.equals("null")) {
            _settings_camerafolder = "";
        }

        if (_settings_shownotificationthumscreated.equals("null")) {
            _settings_shownotificationthumscreated = "0";
        }
        return "";
    }
/**
 * _thumbsize and _firstthumbsize are assigned only when the settings file was read successfully.
 */
public static int _thumbsize = 0;

public static int _firstthumbsize = 0;

/**
 * This holds the device API level, truncated to a whole number.
 */
public static int _apiversion = 0;




/**
 * After a successful read this is always greater than 0, with 4 as the fallback.
 */
public static double _screensize = 0;
}
