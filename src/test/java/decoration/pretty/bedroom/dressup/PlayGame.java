package decoration.pretty.bedroom.dressup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as a device would: storage mounted, GameThread launched, then about three
 * minutes of the main looper's clock. Prints what a person would see. Run with
 * mvn -B -q test -Dtest=PlayGame
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	@Test
	public void play() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GameThread game = Robolectric.buildActivity(GameThread.class).create().start().resume().get();
		System.out.println("WebView loaded: " + shadowOf((WebView) game.findViewById(R.id.webgameappview)).getLastLoadedUrl());
		for (int id : new int[] {R.id.topapps, R.id.rating, R.id.bestapps}) {
			System.out.println("Button: " + ((Button) game.findViewById(id)).getText());
		}
		Thread.sleep(500); // the banner's Timer runs on real time
		int toasts = 0;
		// One-second steps, so a toast is reported at the next whole second: the 15666 ms hint
		// prints as 16 s.
		for (int second = 1; second <= 180; second++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// Several toasts within one second print as one line, showing only the last.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("Toast at " + second + " s: " + ShadowToast.getTextOfLatestToast());
			}
		}
		// Only these three tags are printed; other log output is dropped.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("AdView") || item.tag.equals("AdController") || item.tag.equals("MobclickAgent")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
	}
}
