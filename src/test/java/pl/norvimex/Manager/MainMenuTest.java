/*
 * Robolectric tests for the main menu screen. They build a game through GameTestSupport and check
 * what the menu's views show against the SGameData it returns. The first test checks the
 * next-match and message labels, rebuilds the menu in the first domestic cup week, and clicks
 * every button to see which screen it starts. It ends with the Back confirmation dialog. The
 * second test saves into slot 3, changes the running game, and loads the slot from the title
 * screen. After the load it asserts on the same SGameData reference, so loading writes into that
 * object.
 */
package pl.norvimex.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * The application context resolves the string resources that the expected labels are built
     * from.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Hub: the next league or cup match and the unread-message count are shown, every button opens
     * its screen or the promo page, and Back leaves only once the user agrees.
     */
    @Test
    public void hubShowsTheNextMatchAndOpensEveryScreen() {
	MainMenuActivity menu = GameTestSupport.newGame(12, 0);
	SGameData game = GameTestSupport.game(menu);
	// Confirms which league the arguments to newGame produced.
	assertEquals("PL", game.getLeagueSymbol());
	STeam[] teams = game.getLeague().getTeams();
	int user = game.getChosenTeam();
	// Fixture team numbers are one-based, so one is subtracted before comparing with the
	// zero-based chosen-team index.
	for (FixtureMatch m : game.getLeague().fixtures.fixtureWeeks[0].fixtureMatches)
	    if (m.getHomeTeam() - 1 == user || m.getAwayTeam() - 1 == user) {
		// The label joins the two names with " -:- ", for example "Home -:- Away". It does not
		// depend on which side the user plays.
		assertEquals(teams[m.getHomeTeam() - 1].getName() + " -:- " + teams[m.getAwayTeam() - 1].getName(), text(menu, R.id.nextMatchTV));
		// The next rival is whichever side is not the user.
		assertEquals(m.getHomeTeam() - 1 == user ? m.getAwayTeam() - 1 : m.getHomeTeam() - 1, game.getNextRival());
	    }
	// This label stays empty for a league match. In a cup week it names the competition and round,
	// as checked further down.
	assertEquals("", text(menu, R.id.nextMatchTV3));
	int unread = 0;
	for (SMessage m : game.getMessages())
	    if (m.isRead())
		unread++;
	assertTrue(unread >= 3);
	TextView mail = (TextView) menu.findViewById(R.id.mailMenuButton);
	// The menu label adds the count in parentheses, for example "Messages (3)".
	assertEquals(context.getString(R.string.messages) + " (" + unread + ")", mail.getText().toString());
	assertEquals(Typeface.BOLD, mail.getTypeface().getStyle());

	// the first domestic cup round, with every message read
	for (SMessage m : game.getMessages())
	    m.setRead(false);
	// Moves the game to the first domestic cup week. A new menu is built on the next line because
	// the existing one already set its labels during setup.
	game.setCurrentWeek(game.getDomesticCup().getWeekNumbers().get(0));
	menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	// For example "(Domestic cup, Round of 32)", with both parts taken from resources.
	assertEquals("(" + context.getString(R.string.domesticCup) + ", " + context.getString(R.string.roundOf32) + ")", text(menu, R.id.nextMatchTV3));
	assertTrue(text(menu, R.id.nextMatchTV).contains(teams[user].getName()));
	// Here the label has no count in parentheses.
	assertEquals(context.getString(R.string.messages), text(menu, R.id.mailMenuButton));

	// The two arrays are paired by index, so they must keep the same length and order.
	int[] buttons = { R.id.teamMenuButton, R.id.mailMenuButton, R.id.transfersMenuButton, R.id.fixturesMenuButton,
		R.id.financeMenuButton, R.id.statsMenuButton, R.id.phoneMenuButton, R.id.youthMenuButton,
		R.id.stadiumMenuButton, R.id.cupMenuButton, R.id.editButton };
	Class[] screens = { TeamActivity.class, MailActivity.class, TransfersActivity.class, FixturesActivity.class,
		FinanceActivity.class, StatsActivity.class, PhoneActivity.class, YouthActivity.class, StadiumActivity.class,
		CupActivity.class, EditActivity.class };
	for (int i = 0; i < buttons.length; i++) {
	    menu.findViewById(buttons[i]).performClick();
	    // Each call removes the intent it returns, so every click is checked against its own
	    // started activity.
	    assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
	menu.findViewById(R.id.tf2Button).performClick();
	Intent promo = shadowOf(menu).getNextStartedActivity();
	assertEquals(Intent.ACTION_VIEW, promo.getAction());
	// The promo button starts a view intent with the "market" scheme, not one of the game's
	// screens.
	assertEquals("market", promo.getData().getScheme());

	menu.onBackPressed();
	AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
	assertEquals(context.getString(R.string.returnToMainMenu), shadowOf(ask).getMessage().toString());
	// The negative answer must dismiss the dialog and leave the menu running.
	ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	// Runs the messages the click posted to the main looper before the dialog state is read.
	ShadowLooper.idleMainLooper();
	assertFalse(ask.isShowing());
	assertFalse(menu.isFinishing());
	menu.onBackPressed();
	// The positive answer on a fresh dialog is what finishes the activity.
	ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	ShadowLooper.idleMainLooper();
	assertTrue(menu.isFinishing());
    }

    /**
     * Save: a slot is written and labelled with team, season, week and date; Back on the slot page
     * returns to the menu; the title screen loads the save back into the running game.
     */
    @Test
    public void saveWritesTheSlotAndTheTitleScreenLoadsItBack() throws Exception {
	MainMenuActivity menu = GameTestSupport.newGame(0, 2);
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	// Child 1 of this flipper is the slot page and child 0 is the menu.
	final ViewFlipper flipper = (ViewFlipper) menu.findViewById(R.id.viewFlipper12);
	menu.findViewById(R.id.saveMenuButton).performClick();
	assertEquals(1, flipper.getDisplayedChild());
	// An empty slot's text is the slotEmpty format with its number filled in.
	assertEquals(String.format(context.getString(R.string.slotEmpty), 3), text(menu, R.id.slot3TV));
	menu.findViewById(R.id.slot3Button).performClick();
	// Saving ends by flipping back to the menu, so the test polls for child 0 before reading the
	// slot.
	GameTestSupport.waitUntil(() -> flipper.getDisplayedChild() == 0);

	menu.findViewById(R.id.saveMenuButton).performClick();
	// Season and week show as 1 for a new game. The date that follows is matched only as groups of
	// two digits.
	String label = user.getName() + "\n" + context.getString(R.string.season) + " 1, " + context.getString(R.string.week) + " 1\n";
	assertTrue(text(menu, R.id.slot3TV).matches(Pattern.quote(label) + "\\d\\d\\.\\d\\d\\.\\d\\d, \\d\\d:\\d\\d"));
	assertEquals(String.format(context.getString(R.string.slotEmpty), 1), text(menu, R.id.slot1TV));
	// Back on the slot page returns to the menu instead of opening the exit dialog.
	menu.onBackPressed();
	assertEquals(0, flipper.getDisplayedChild());
	assertFalse(menu.isFinishing());

	// the game moves on; loading the slot brings the saved one back
	game.setCurrentWeek(9);
	game.setDomesticCup(null);
	StartView title = GameTestSupport.startTitleScreen();
	title.findViewById(R.id.loadGameButton).performClick();
	assertTrue(text(title, R.id.slot3TV).startsWith(label));
	// Slot 1 was never written, so its button is disabled on the title screen.
	assertFalse(title.findViewById(R.id.slot1Button).isEnabled());
	title.findViewById(R.id.slot3Button).performClick();
	menu = Robolectric.buildActivity(MainMenuActivity.class, GameTestSupport.waitForNextActivity(title)).setup().get();
	// The week is back to the saved value, 0, on the same game reference.
	assertEquals(0, game.getCurrentWeek());
	STeam loaded = game.getLeague().getTeams()[game.getChosenTeam()];
	// The loaded team is a different object with the same name. The cup holds that new object, so
	// references stay consistent after loading.
	assertNotSame(user, loaded);
	assertEquals(user.getName(), loaded.getName());
	assertTrue(game.getDomesticCup().getTeams().contains(loaded));
	assertTrue(game.isRealisticMode());
	assertTrue(text(menu, R.id.nextMatchTV).contains(user.getName()));
    }

    /**
     * Reads the text of any TextView on the given screen, such as a button label.
     */
    private static String text(Activity screen, int id) {
	return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
