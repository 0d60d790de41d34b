/*
 * Drives the GameThread activity under Robolectric and checks what it does on launch, on button
 * and banner clicks, on back and through the exit dialog, over timed hints, and with storage
 * mounted. It reads the results from ShadowLog entries, shadow intents, dialogs and toasts. The ad
 * and analytics classes write each call to the log under the tags AdController, AdView and
 * MobclickAgent, so most checks look for one exact message there. Each test builds its own
 * activity and moves the main looper's clock by hand with idle, while the banner's Timer runs on
 * wall-clock time and needs real sleeping.
 */
package decoration.pretty.bedroom.dressup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameThreadTest {
	private static final String STORE_PAGE = "market://details?id=decoration.pretty.bedroom.dressup";

	/**
	 * Takes the activity through create, start and resume only; tests that must later pause or
	 * destroy it keep the ActivityController instead.
	 */
	private GameThread launch() {
		return Robolectric.buildActivity(GameThread.class).create().start().resume().get();
	}

	/**
	 * Matches the whole message of entries under the given tag only, so a section id counts only
	 * when the full "loadAd <id>" string was logged.
	 */
	private static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
	}

	/**
	 * Moves the main looper's clock forward and runs every task due by then; idle(0) runs only
	 * tasks already due, such as ones the Timer thread posted.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Returns the newest dialog Robolectric recorded, which the test expects to be the one the
	 * back press opened.
	 */
	private static AlertDialog exitDialog(GameThread game) {
		game.onBackPressed();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void launchRequestsLeadBoltAdsAndTheBanner() throws Exception {
		// Snapshot of the threads alive before launch, so the banner's Timer thread can be told
		// apart from threads that already existed.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<GameThread> controller = Robolectric.buildActivity(GameThread.class).setup();
		GameThread game = controller.get();
		assertTrue(logged("AdController", "loadAd " + GameValue.LeadBt_alert_appAd));
		assertTrue(logged("AdController", "loadAudioAd " + GameValue.LeadBt_audio_appAd));
		LinearLayout banner = game.findViewById(R.id.googlemoblayout);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// The banner's Timer runs on real time: wait for its first tick.
		for (int i = 0; i < 500 && !logged("AdView", "loadAd " + GameValue.AdMob_GG_ad); i++) {
			// Up to 500 rounds of 10 ms, about 5 s of wall time; each idle(0) runs whatever the
			// Timer posted to the main looper since the last round.
			Thread.sleep(10);
			idle(0);
		}
		assertTrue(logged("AdView", "loadAd " + GameValue.AdMob_GG_ad));
		// Destroying the activity stops the banner's Timer thread.
		Thread timer = Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).findFirst().get();
		controller.pause().stop().destroy();
		// Waits at most 5 s; if the thread is still alive after that, the Timer was not cancelled
		// when the activity was destroyed.
		timer.join(5000);
		assertFalse(timer.isAlive());
	}

	@Test
	public void adButtonsRequestLeadBoltAds() {
		GameThread game = launch();
		game.findViewById(R.id.topapps).performClick();
		assertTrue(logged("AdController", "loadAd " + GameValue.LeadBt_wall_appAd));
		game.findViewById(R.id.bestapps).performClick();
		assertTrue(logged("AdController", "loadAd " + GameValue.LeadBt_intersitial_appAd));
		// Counted over launch and both clicks: exactly two audio-ad requests with the audio
		// section id must be logged, so one extra request or one missing request fails.
		assertEquals(2, ShadowLog.getLogsForTag("AdController").stream()
				.filter(item -> item.msg.equals("loadAudioAd " + GameValue.LeadBt_audio_appAd)).count());
	}

	@Test
	public void bannerClickThroughHidesTheBanner() {
		GameThread game = launch();
		View banner = ((LinearLayout) game.findViewById(R.id.googlemoblayout)).getChildAt(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The click runs the listener's present, leave-application and dismiss callbacks in that
		// order; after them the banner must be GONE.
		banner.performClick();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void resumeAndPauseReachAnalytics() {
		ActivityController<GameThread> controller = Robolectric.buildActivity(GameThread.class).setup();
		// The message carries the calling context's class name, so the activity itself must make
		// the call.
		assertTrue(logged("MobclickAgent", "onResume " + GameThread.class.getName()));
		controller.pause();
		assertTrue(logged("MobclickAgent", "onPause " + GameThread.class.getName()));
	}

	@Test
	public void rateButtonOpensTheStorePage() {
		GameThread game = launch();
		game.findViewById(R.id.rating).performClick();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE_PAGE, intent.getDataString());
	}

	@Test
	public void backShowsTheExitDialogAndItsItemsWork() {
		GameThread game = launch();
		AlertDialog dialog = exitDialog(game);
		ShadowAlertDialog shown = shadowOf(dialog);
		assertTrue(dialog.isShowing());
		assertEquals(game.getString(R.string.exitTitle), shown.getTitle().toString());
		assertEquals(R.drawable.myapp, shown.getIconId());
		// Only the first five items are compared, and their order must match exactly.
		String[] items = new String[5];
		for (int i = 0; i < 5; i++) items[i] = shown.getItems()[i].toString();
		assertArrayEquals(new String[] {game.getString(R.string.exitRank), game.getString(R.string.exitApp),
				game.getString(R.string.exitShare), game.getString(R.string.exitCancel),
				game.getString(R.string.exitExit)}, items);

		// The same dialog is clicked item after item; each started activity is taken with
		// getNextStartedActivity, so the next check reads a fresh intent.
		shown.clickOnItem(0);
		assertEquals(STORE_PAGE, shadowOf(game).getNextStartedActivity().getDataString());

		shown.clickOnItem(1);
		// The test accepts either the wall or the interstitial section id for this item.
		assertTrue(logged("AdController", "loadAd " + GameValue.LeadBt_wall_appAd)
				|| logged("AdController", "loadAd " + GameValue.LeadBt_intersitial_appAd));

		shown.clickOnItem(2);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(game.getString(R.string.gamename), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(game.getString(R.string.gameshare), share.getStringExtra(Intent.EXTRA_TEXT));

		// Clears the log so the alert-ad request checked below can only come from the Cancel
		// click, not from the one made at launch.
		ShadowLog.clear();
		dialog = exitDialog(game);
		shadowOf(dialog).clickOnItem(3);
		assertTrue(logged("AdController", "loadAd " + GameValue.LeadBt_alert_appAd));
		assertFalse(dialog.isShowing());
		// Null means Cancel started no activity, because every earlier intent was already taken
		// above.
		assertEquals(null, shadowOf(game).getNextStartedActivity());
	}

	@Test
	@SuppressWarnings("removal")
	public void exitItemEndsTheProcessWithStatusZero() {
		GameThread game = launch();
		AlertDialog dialog = exitDialog(game);
		// checkExit records the code and throws, so System.exit cannot end the test JVM.
		// checkPermission allows everything, so the old manager can be put back. A status still at
		// -1 means exit was never reached.
		SecurityManager old = System.getSecurityManager();
		int[] status = {-1};
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			shadowOf(dialog).clickOnItem(4);
		} catch (SecurityException expected) {
		} finally {
			// Restored in finally, so later tests run without this manager even if the click
			// throws something other than SecurityException.
			System.setSecurityManager(old);
		}
		assertEquals(0, status[0]);
	}

	@Test
	public void timedHintsFollowTheLooperClock() {
		launch();
		// Clock sums: 15665 ms shows no toast, and 1 ms more reaches 15666, where gamehint
		// appears. Another 10221 ms reaches 25887 with one toast still shown, and 25888 brings
		// clickme. Then 64777 ms reaches 90665 with two toasts, and the step to 90666 shows a
		// third, again clickme.
		idle(15665);
		assertEquals(0, ShadowToast.shownToastCount());
		idle(1);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gamehint), ShadowToast.getTextOfLatestToast());
		idle(25887 - 15666);
		assertEquals(1, ShadowToast.shownToastCount());
		idle(1);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.clickme), ShadowToast.getTextOfLatestToast());
		idle(90665 - 25888);
		assertEquals(2, ShadowToast.shownToastCount());
		idle(1);
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.clickme), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noFlashHintWhenThePlayerIsInstalled() {
		PackageInfo player = new PackageInfo();
		player.packageName = "com.adobe.flashplayer";
		player.applicationInfo = new ApplicationInfo();
		player.applicationInfo.packageName = player.packageName;
		// Registers a package under this name in the shadow package manager. The 20000 ms run
		// covers the 15666 and 25888 marks from the test above, yet no toast at all is expected.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(player);
		launch();
		idle(20000);
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void mountedStorageUnpacksTheGameIntoTheCacheAndLoadsIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		File game = new File(cache, GameValue.target_gmsf_data);
		// Pre-fills the cache file with 4096 bytes, so the length check below compares the asset's
		// size with content the launch must replace.
		Files.write(game.toPath(), new byte[4096]);
		long assetSize;
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(GameValue.data_bindb_org)) {
			assetSize = in.readAllBytes().length;
		}
		WebView view = launch().findViewById(R.id.webgameappview);
		assertEquals(assetSize, game.length());
		// The page must load the cache copy through a file URL, with JavaScript and plugins
		// enabled in the view's settings.
		assertEquals("file://" + game.getAbsolutePath(), shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		assertTrue(view.getSettings().getPluginsEnabled());
	}
}
