package cb56.FullScreenPicPro;

/**
 * The file list screen: only named as a field type here.
 */
public class listfiles extends android.app.Activity {
}
