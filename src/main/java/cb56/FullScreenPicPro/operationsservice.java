package cb56.FullScreenPicPro;

/**
 * The file operations service: only named as a field type here.
 */
public class operationsservice extends android.app.Service {
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
}
