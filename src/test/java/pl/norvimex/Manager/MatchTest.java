/*
 * Robolectric tests that start the league match from the main menu and run its clock by advancing
 * the main looper's virtual time. They then check the results written into the fixtures and team
 * records. startMatch makes every starter fit and clicks the match button. play advances time
 * until button2 shows a given label, and it handles any substitutions screen the match opens. swap
 * and backToMatch make a substitution and hand control back so the match announces it. The tests
 * reach MatchActivity's private fields by reflection and check Util's static substitution
 * counters, which the match and substitutions screens share.
 */
package pl.norvimex.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The league match and the substitutions, started from the main menu's match
 * button as the user starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    @Test
    public void leagueMatchIsPlayedSavedAndTheWeekMovesOn() throws Exception {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];

	// An injured starter blocks the match.
	user.getFirstTeam().get(3).setInjured((byte) 2);
	menu.findViewById(R.id.matchButton).performClick();
	assertEquals(menu.getString(R.string.injuredPlayers), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	assertNull(shadowOf(menu).getNextStartedActivity());
	user.getFirstTeam().get(3).setInjured((byte) 0);

	ActivityController<MatchActivity> controller = startMatch(menu);
	MatchActivity match = controller.get();
	match.findViewById(R.id.button1).performClick();
	Button button2 = (Button) match.findViewById(R.id.button2);
	// At half time button2 reads continue2. Clicking it resumes play until it reads continueString
	// at full time.
	play(controller, menu.getString(R.string.continue2));
	assertEquals(menu.getString(R.string.halfTime), text(match, R.id.commentaryTV));
	assertEquals("45'", text(match, R.id.timeTV));

	button2.performClick();
	play(controller, menu.getString(R.string.continueString));
	assertEquals(menu.getString(R.string.fullTime), text(match, R.id.commentaryTV));
	// Stoppage time is shown after "90'+", so only the prefix is checked.
	assertTrue(text(match, R.id.timeTV).startsWith("90'+"));
	int homeGoals = Integer.parseInt(text(match, R.id.homeGoalsTV));
	int awayGoals = Integer.parseInt(text(match, R.id.awayGoalsTV));
	// The report lists the goals: the last goal row holds the final score.
	match.findViewById(R.id.infoButton).performClick();
	ListView report = (ListView) match.findViewById(R.id.raport);
	String lastScore = "0:0";
	// Report rows are maps whose "center" entry is "yellow", "red" or the running score. The last
	// row that is not a card holds the final score. For example, rows "1:0", "yellow", "1:1" give
	// "1:1". With no goals the value stays "0:0".
	for (int i = 0; i < report.getAdapter().getCount(); i++) {
	    String center = (String) ((java.util.Map) report.getAdapter().getItem(i)).get("center");
	    if (!center.equals("yellow") && !center.equals("red"))
		lastScore = center;
	}
	assertEquals(homeGoals + ":" + awayGoals, lastScore);

	button2.performClick();
	// After full time, button2 closes the match. Waiting for the activity to finish also lets the
	// week advance.
	GameTestSupport.waitUntil(match::isFinishing);
	assertEquals(1, game.getCurrentWeek());
	FixtureMatch[] week = game.getLeague().fixtures.fixtureWeeks[0].getFixtureMatches();
	for (FixtureMatch m : week) {
	    // Every match of the week has a result, not just the user's.
	    assertTrue(m.getHomeResult() >= 0 && m.getAwayResult() >= 0);
	    if (m.getHomeTeam() - 1 == game.getChosenTeam() || m.getAwayTeam() - 1 == game.getChosenTeam()) {
		assertEquals(homeGoals, m.getHomeResult());
		assertEquals(awayGoals, m.getAwayResult());
	    }
	}
	// Wins, draws and losses add up to exactly the one match played.
	assertEquals(1, user.getWins() + user.getDraws() + user.getLosses());

	// Back asks, and yes forfeits the next match 0:3.
	forfeit(menu);
	assertEquals(2, game.getCurrentWeek());
	for (FixtureMatch m : game.getLeague().fixtures.fixtureWeeks[1].getFixtureMatches()) {
	    // A forfeit is always a loss: 0:3 when the user is at home and 3:0 when away.
	    if (m.getHomeTeam() - 1 == game.getChosenTeam())
		assertEquals("0:3", m.getHomeResult() + ":" + m.getAwayResult());
	    if (m.getAwayTeam() - 1 == game.getChosenTeam())
		assertEquals("3:0", m.getHomeResult() + ":" + m.getAwayResult());
	}
	// The forfeit counts as a second recorded match.
	assertEquals(2, user.getWins() + user.getDraws() + user.getLosses());
    }

    @Test
    public void anInjuryForcesASubstitutionAndNoMoreThanThreeAreMade() throws Exception {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	ActivityController<MatchActivity> controller = startMatch(menu);
	MatchActivity match = controller.get();
	match.findViewById(R.id.button1).performClick();

	// The first minute's event is the user's injury.
	float[] p = (float[]) field(match, "p");
	boolean home = (Boolean) field(match, "playerHome");
	float[] injury = new float[p.length];
	injury[home ? 13 : 14] = 1;
	setField(match, "p", injury);
	Intent next = null;
	// Polls up to 20 half-second steps, ten virtual seconds in all, until the match starts another
	// activity.
	for (int i = 0; i < 20 && next == null; i++) {
	    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	    next = shadowOf(match).getNextStartedActivity();
	}
	// The original array goes back before any assertion, so the rest of the match runs on its real
	// values.
	setField(match, "p", p);
	assertNotNull("no substitution after the injury", next);
	assertTrue(next.getBooleanExtra("injury", false));
	SPlayer injured = null;
	// The injured player is found as the first-team player whose injury value is 1.
	for (SPlayer pl : user.getFirstTeam())
	    if (pl.getInjured() == 1)
		injured = pl;
	assertNotNull(injured);

	// Leaving without replacing him is refused; one swap replaces him and closes the screen.
	ActivityController<SubsActivity> subs = Robolectric.buildActivity(SubsActivity.class, next).setup();
	// Back is refused while the injured player is still on the pitch. The dialog names him and the
	// screen stays open.
	subs.get().onBackPressed();
	assertEquals(String.format(menu.getString(R.string.playerIsInjured), injured.getName()), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	assertFalse(subs.get().isFinishing());
	// In injury mode the injured player is already selected, so one swap replaces him and closes
	// the screen.
	SPlayer in = swap(subs.get(), 0);
	assertTrue(subs.get().isFinishing());
	assertTrue(user.getReserveTeam().contains(injured));
	assertTrue(user.getFirstTeam().contains(in));
	// The swap is counted once the match has taken control back.
	backToMatch(subs, controller);
	assertEquals(1, Util.substitutionsMade);

	// Two more: the third closes the screen, and then the button opens it no more.
	match.findViewById(R.id.substitutionsButton).performClick();
	next = shadowOf(match).getNextStartedActivity();
	assertNotNull("the substitutions screen did not open", next);
	// Opened from the button, the screen gets false for the "injury" extra.
	assertFalse(next.getBooleanExtra("injury", true));
	subs = Robolectric.buildActivity(SubsActivity.class, next).setup();
	// Rows 9 and 10 are different starters. After the second swap, the third in total, the screen
	// closes by itself.
	swap(subs.get(), 9);
	assertFalse(subs.get().isFinishing());
	swap(subs.get(), 10);
	assertTrue(subs.get().isFinishing());
	backToMatch(subs, controller);
	assertEquals(3, Util.substitutionsMade);
	// Each announcement is a pair of outgoing and incoming player, in the order the swaps were
	// made.
	assertEquals(3, Util.substitutionsAnnounced.size());
	assertEquals(injured, Util.substitutionsAnnounced.get(0)[0]);
	assertEquals(in, Util.substitutionsAnnounced.get(0)[1]);
	// With three swaps made, the button starts no activity even after 20 more seconds of play.
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
	match.findViewById(R.id.substitutionsButton).performClick();
	assertNull(shadowOf(match).getNextStartedActivity());
    }

    @Test
    public void backAfterFullTimeSavesTheScorePlayed() throws Exception {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	ActivityController<MatchActivity> controller = startMatch(menu);
	MatchActivity match = controller.get();
	match.findViewById(R.id.button1).performClick();
	play(controller, menu.getString(R.string.continue2));
	match.findViewById(R.id.button2).performClick();
	play(controller, menu.getString(R.string.continueString));
	String score = text(match, R.id.homeGoalsTV) + ":" + text(match, R.id.awayGoalsTV);

	// The match is over: Back and yes leave it with its score, not a 0:3 forfeit.
	match.onBackPressed();
	ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	GameTestSupport.waitUntil(match::isFinishing);
	for (FixtureMatch m : game.getLeague().fixtures.fixtureWeeks[0].getFixtureMatches())
	    if (m.getHomeTeam() - 1 == game.getChosenTeam() || m.getAwayTeam() - 1 == game.getChosenTeam())
		assertEquals(score, m.getHomeResult() + ":" + m.getAwayResult());
    }

    @Test
    public void matchClockStopsWhenTheScreenIsClosed() throws Exception {
	ActivityController<MatchActivity> controller = startMatch(GameTestSupport.newGame(0, 0));
	MatchActivity match = controller.get();
	match.findViewById(R.id.button1).performClick();
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	controller.pause().stop().destroy();
	// Reads the clock right after the screen is destroyed. Five more virtual minutes must leave it
	// unchanged, and equals compares the boxed values.
	Object time = field(match, "time");
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
	assertEquals(time, field(match, "time"));
    }

    @Test
    public void aSwapIsAnnouncedOnceWhenTheUserLeavesTheAppAndComesBackFirst() throws Exception {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	ActivityController<MatchActivity> controller = startMatch(menu);
	MatchActivity match = controller.get();
	match.findViewById(R.id.button1).performClick();
	match.findViewById(R.id.substitutionsButton).performClick();
	ActivityController<SubsActivity> subs = Robolectric.buildActivity(SubsActivity.class, shadowOf(match).getNextStartedActivity()).setup();
	swap(subs.get(), 9);
	// Home and back to the game: the screen stops once before Back stops it again.
	subs.pause().stop().restart().start().resume();
	backToMatch(subs, controller);
	assertEquals(1, Util.substitutionsMade);
	assertEquals(1, Util.substitutionsAnnounced.size());
    }

    /**
     * After the process was recreated the game data is gone: the match, the substitutions and
     * the cup match screens start the launcher again and close.
     */
    @Test
    public void matchScreensWithoutGameDataRelaunchTheGame() {
	GameTestSupport.assertRelaunches(Robolectric.buildActivity(MatchActivity.class));
	// The substitutions screen is given its "injury" extra so that the missing game data is the
	// only thing it lacks.
	Intent subs = new Intent(RuntimeEnvironment.getApplication(), SubsActivity.class).putExtra("injury", false);
	GameTestSupport.assertRelaunches(Robolectric.buildActivity(SubsActivity.class, subs));
	GameTestSupport.assertRelaunches(Robolectric.buildActivity(CupMatchActivity.class));
    }

    /**
     * Starts the default league match screen.
     */
    private static ActivityController<MatchActivity> startMatch(MainMenuActivity menu) {
	return startMatch(menu, MatchActivity.class);
    }

    /** Clicks the main menu's match button and builds the match screen it starts, of class cls. */
    static <T extends Activity> ActivityController<T> startMatch(MainMenuActivity menu, Class<T> cls) {
	// An earlier match may have left a starter injured or banned: the user brings on a reserve.
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	// Each unfit starter is swapped with the first fit reserve, and the player who goes to the
	// bench takes that reserve's place. Setting p to r ends the inner loop, because the new
	// starter is fit. Example: row 3 injured, reserve 0 suspended, reserve 1 fit gives row 3 to
	// reserve 1. If no reserve is fit, the starter stays.
	for (int i = 0; i < user.getFirstTeam().size(); i++) {
	    SPlayer p = user.getFirstTeam().get(i);
	    for (int j = 0; (p.getInjured() > 0 || p.getSuspended() > 0) && j < user.getReserveTeam().size(); j++) {
		SPlayer r = user.getReserveTeam().get(j);
		if (r.getInjured() == 0 && r.getSuspended() <= 0) {
		    user.getFirstTeam().set(i, r);
		    user.getReserveTeam().set(j, p);
		    p = r;
		}
	    }
	}
	menu.findViewById(R.id.matchButton).performClick();
	// Removes the intent the click started. It must exist and target cls, or the test fails here.
	Intent next = shadowOf(menu).getNextStartedActivity();
	assertNotNull("no match was started", next);
	assertEquals(cls.getName(), next.getComponent().getClassName());
	// setup takes the built activity through create, start and resume.
	return Robolectric.buildActivity(cls, next).setup();
    }

    /** Starts the week's league match and leaves it by Back and yes, which forfeits it 0:3. */
    static void forfeit(MainMenuActivity menu) throws Exception {
	// The match is started but its clock is never run before Back is pressed.
	MatchActivity match = startMatch(menu).get();
	match.onBackPressed();
	AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
	// The dialog shown for Back during a match is the quitMatch one, not the menu's exit prompt.
	assertEquals(menu.getString(R.string.quitMatch), shadowOf(quit).getMessage().toString());
	quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	GameTestSupport.waitUntil(match::isFinishing);
    }

    /**
     * Lets the match run until button2 shows the label (half time or full time). An injury to the
     * user's player is answered by bringing on the first fit reserve.
     */
    static void play(ActivityController<? extends Activity> controller, String label) {
	Activity match = controller.get();
	View overlay = match.findViewById(R.id.matchvf);
	Button button2 = (Button) match.findViewById(R.id.button2);
	// Up to 20 steps of five virtual minutes each, 100 minutes in all, before giving up with an
	// AssertionError.
	for (int i = 0; i < 20; i++) {
	    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
	    // Any activity started while time runs is treated as the substitutions screen after an
	    // injury. Row 0 is then swapped and control goes back to the match before the next step.
	    Intent next = shadowOf(match).getNextStartedActivity();
	    if (next != null) {
		ActivityController<SubsActivity> subs = Robolectric.buildActivity(SubsActivity.class, next).setup();
		swap(subs.get(), 0);
		backToMatch(subs, controller);
	    }
	    else if (overlay.getVisibility() == View.VISIBLE && button2.getText().toString().equals(label))
		return;
	}
	throw new AssertionError("the match did not reach " + label);
    }

    /**
     * Swaps first-team row first (in injury mode the injured player is chosen already) with the
     * first fit reserve who was on the bench when the screen opened, and returns him.
     */
    private static SPlayer swap(SubsActivity subs, int first) {
	SGameData game = GameTestSupport.game(subs);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	// Walks the reserves in order, skipping anyone injured, suspended, or moved to the bench since
	// the screen opened, such as a player subbed off earlier. It runs past the end of the list if
	// no reserve qualifies.
	int reserve = 0;
	SPlayer in = user.getReserveTeam().get(0);
	while (in.getInjured() > 0 || in.getSuspended() > 0 || !subs.reserveOnCreate.contains(in))
	    in = user.getReserveTeam().get(++reserve);
	((ListView) subs.findViewById(R.id.firstSquad)).performItemClick(null, first, first);
	((ListView) subs.findViewById(R.id.reserve)).performItemClick(null, reserve, reserve);
	assertTrue(subs.findViewById(R.id.replace_button).isEnabled());
	subs.findViewById(R.id.replace_button).performClick();
	return in;
    }

    /** Closes the substitutions screen and returns to the match, which announces them. */
    private static void backToMatch(ActivityController<SubsActivity> subs, ActivityController<? extends Activity> match) {
	// The match is paused before subs is destroyed and resumed after, in the order of returning
	// from another screen.
	match.pause();
	subs.pause().stop().destroy();
	match.resume();
	// Fifteen virtual seconds followed by an idle pass run whatever the match posted on resume,
	// including the announcements checked afterwards.
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
	ShadowLooper.idleMainLooper();
    }

    /**
     * Shared with other tests in the package, like startMatch, forfeit and play.
     */
    static String text(Activity match, int id) {
	return ((TextView) match.findViewById(id)).getText().toString();
    }

    static Object field(Object o, String name) throws Exception {
	// getDeclaredField looks only at the runtime class itself, so the field must be declared there
	// and not in a superclass.
	java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
	f.setAccessible(true);
	return f.get(o);
    }

    /**
     * Writes a private field by reflection, with the same runtime-class lookup as field.
     */
    private static void setField(Object o, String name, Object value) throws Exception {
	java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
	f.setAccessible(true);
	f.set(o, value);
    }
}
