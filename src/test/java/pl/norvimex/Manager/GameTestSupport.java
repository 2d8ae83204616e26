package pl.norvimex.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests share: starting the game from its launcher and waiting for the work that the
 * screens hand to their worker threads, as a user waits behind the progress dialog.
 */
final class GameTestSupport {
    private GameTestSupport() {
    }

    /** The title screen, started from the launcher intent. */
    static StartView startTitleScreen() {
	return Robolectric.buildActivity(StartView.class, launchIntent()).setup().get();
    }

    static Intent launchIntent() {
	android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
	return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Starts a new game on the title screen with the league at spinner position league and the
     * team at position team, with random data, and returns the main menu it opens.
     */
    static MainMenuActivity newGame(int league, int team) {
	return newGame(league, team, false);
    }

    /** The same with the editor's custom data when custom is set. */
    static MainMenuActivity newGame(int league, int team, boolean custom) {
	StartView title = startTitleScreen();
	title.findViewById(R.id.newGameButton1).performClick();
	if (custom)
	    title.findViewById(R.id.customRB).performClick();
	((Spinner) title.findViewById(R.id.spinner789)).setSelection(league);
	ShadowLooper.idleMainLooper();
	((Spinner) title.findViewById(R.id.spinner12)).setSelection(team);
	ShadowLooper.idleMainLooper();
	title.findViewById(R.id.button1).performClick();
	Intent next = waitForNextActivity(title);
	return Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
    }

    /** Clicks the main-menu button and builds the screen it starts. */
    static <T extends Activity> T openScreen(MainMenuActivity menu, int button, Class<T> screen) {
	menu.findViewById(button).performClick();
	Intent intent = shadowOf(menu).getNextStartedActivity();
	assertEquals(screen.getName(), intent.getComponent().getClassName());
	T activity = Robolectric.buildActivity(screen, intent).setup().get();
	ShadowLooper.idleMainLooper();
	return activity;
    }

    /** Waits (at most a minute) until the activity starts another one, and returns its intent. */
    static Intent waitForNextActivity(Activity activity) {
	long end = System.currentTimeMillis() + 60000;
	Intent next = null;
	while (next == null && System.currentTimeMillis() < end) {
	    shadowOf(Looper.getMainLooper()).idle();
	    next = shadowOf(activity).getNextStartedActivity();
	    if (next == null)
		sleep(20);
	}
	assertNotNull("no screen was started", next);
	return next;
    }

    /** Waits until the condition holds, running the main looper's work meanwhile. */
    static void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
	long end = System.currentTimeMillis() + 60000;
	while (!condition.call()) {
	    if (System.currentTimeMillis() > end)
		throw new AssertionError("timed out");
	    shadowOf(Looper.getMainLooper()).idle();
	    sleep(20);
	}
    }

    /**
     * Opens the screen as Android brings it back in a new process, with no game data: it must
     * start the launcher again and close without a crash.
     */
    static void assertRelaunches(ActivityController<? extends Activity> screen) {
	screen.create();
	assertEquals(launchIntent().getComponent(), shadowOf(screen.get()).getNextStartedActivity().getComponent());
	assertTrue(screen.get().isFinishing());
	screen.destroy();
    }

    static SGameData game(Activity activity) {
	return (SGameData) activity.getApplication();
    }

    private static void sleep(long millis) {
	try {
	    Thread.sleep(millis);
	} catch (InterruptedException e) {
	    throw new RuntimeException(e);
	}
    }
}
