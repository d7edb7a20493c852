/*
 * Holds the file names in one directory, read once and sorted, and answers whether a name is
 * present or whether any name starts with a given prefix. _initialize must run first. Both
 * searches scan from the start, linear in the list size, and leave _listaindex at the matching
 * position or at the list size after a miss. Each search also writes the name it is checking into
 * the shared _existfilefileandtime.Name.
 */
package cb56.FullScreenPicPro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class existfile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cb56.FullScreenPicPro.existfile");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", cb56.FullScreenPicPro.existfile.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
}

public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
        public Common __c = null;
public anywheresoftware.b4a.objects.collections.List _lista = null;
public int _listaindex = 0;
/**
 * Record of a file name and a long time value; the methods here fill only Name.
 */
public static class _existfilefileandtime{
public boolean IsInitialized;
public String Name;
public long Time;
public void Initialize() {
IsInitialized = true;
Name = "";
Time = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public _existfilefileandtime _existfilefileandtime = null;
public b4a.example.dateutils _dateutils = null;
public cb56.FullScreenPicPro.main _main = null;
public cb56.FullScreenPicPro.listfolders _listfolders = null;
public cb56.FullScreenPicPro.listfiles _listfiles = null;
public cb56.FullScreenPicPro.options1 _options1 = null;
public cb56.FullScreenPicPro.gl _gl = null;
public cb56.FullScreenPicPro.fullscreenpicservice _fullscreenpicservice = null;
public cb56.FullScreenPicPro.fullscreenpicwidget1 _fullscreenpicwidget1 = null;
public cb56.FullScreenPicPro.fullscreenpicwidget2 _fullscreenpicwidget2 = null;
public cb56.FullScreenPicPro.fullscreenpicwidget3 _fullscreenpicwidget3 = null;
public cb56.FullScreenPicPro.operationsservice _operationsservice = null;
public String  _class_globals() throws Exception{
_lista = new anywheresoftware.b4a.objects.collections.List();
_listaindex = 0;
_existfilefileandtime = new _existfilefileandtime();
return "";
}
/**
 * class_globals has just replaced _lista with a new uninitialized list, so the Initialize branch
 * runs here. If ListFiles then throws, the exception is stored with setLastException and the
 * method returns before sorting, leaving an empty initialized list on which both searches return
 * False.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dir) throws Exception{
innerInitialize(_ba);
try { if (_lista.IsInitialized()) { 
_lista.Clear();
 }else {
_lista.Initialize();
 };
_lista = __c.File.ListFiles(_dir);
 } 
       catch (Exception e9) {
			ba.setLastException(e9); return "";
 };
// Sorts the names ascending, so the first prefix match, where _listaindex stops, is the
// lowest-sorting one.
_lista.Sort(__c.True);
return "";
}
public boolean  _search(String _name) throws Exception{
if (_lista.IsInitialized()==__c.False) { 
return __c.False;};
if (_lista.getSize()==0) { 
return __c.False;};
{
final int step2 = 1;
final int limit2 = (int) (_lista.getSize()-1);
_listaindex = (int) (0) ;
// step2 is fixed at 1, so the loop runs _listaindex from 0 to size-1 and stops at the first exact,
// case-sensitive match.
for (;(step2 > 0 && _listaindex <= limit2) || (step2 < 0 && _listaindex >= limit2) ;_listaindex = ((int)(0 + _listaindex + step2))  ) {
_existfilefileandtime.Name = BA.ObjectToString(_lista.Get(_listaindex));
if (_existfilefileandtime.Name.equals(_name)) { 
return __c.True;};
 };
return __c.False;
}
}
public boolean  _searchstartfor(String _name) throws Exception{
if (_lista.IsInitialized()==__c.False) { 
return __c.False;};
if (_lista.getSize()==0) { 
return __c.False;};
{
final int step2 = 1;
final int limit2 = (int) (_lista.getSize()-1);
_listaindex = (int) (0) ;
for (;(step2 > 0 && _listaindex <= limit2) || (step2 < 0 && _listaindex >= limit2) ;_listaindex = ((int)(0 + _listaindex + step2))  ) {
_existfilefileandtime.Name = BA.ObjectToString(_lista.Get(_listaindex));
// True if any file name starts with the given prefix
if (_existfilefileandtime.Name.length()>=_name.length()) { 
if (_existfilefileandtime.Name.substring((int) (0),_name.length()).equals(_name)) { 
return __c.True;};};
 };
return __c.False;
}
}
}
