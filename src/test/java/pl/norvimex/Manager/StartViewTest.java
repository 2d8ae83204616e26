/*
 * Robolectric tests for the title screen and the data it builds on. They cover the language flags,
 * the new-game pickers and game creation, and the loading of save slots, including conversion of
 * two older serialized formats. They also cover the about page and the bundled SQLite database.
 * Saves are written directly with Java serialization: the game object goes into the slot file and
 * a SaveInfo into the file with "Info" appended to the slot name. Expected values come from the
 * same DataBaseHelper the app uses and from resources looked up by name, so the assertions follow
 * the packaged data.
 */
package pl.norvimex.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartViewTest {
    /**
     * The application context opens app files and resolves resources for the expected values.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Each flag sets its language and restarts the title screen, which then marks that flag alone. */
    @Test
    public void languageFlagsSetTheLocaleAndMarkTheChosenFlag() {
	// The three arrays are paired by index. codes is the locale language each flag sets and flags
	// is its drawable base name, so the English button uses "uk".
	int[] buttons = { R.id.plLang, R.id.enLang, R.id.itLang, R.id.ptLang, R.id.deLang, R.id.frLang, R.id.nlLang,
		R.id.swLang, R.id.esLang, R.id.inLang, R.id.elLang, R.id.trLang, R.id.viLang };
	String[] codes = { "pl", "en", "it", "pt", "de", "fr", "nl", "sw", "es", "in", "el", "tr", "vi" };
	String[] flags = { "pl", "uk", "it", "pt", "de", "fr", "nl", "sw", "es", "in", "el", "tr", "vi" };
	// A click changes the JVM-wide default locale, so the previous one is restored in finally even
	// if an assertion fails.
	Locale before = Locale.getDefault();
	try {
	    StartView title = GameTestSupport.startTitleScreen();
	    for (int i = 0; i < buttons.length; i++) {
		title.findViewById(buttons[i]).performClick();
		assertEquals(new Locale(codes[i]), Locale.getDefault());
		// Each click finishes the screen and starts a new StartView. The test builds it with
		// create only, which is enough to check the flag backgrounds.
		assertTrue(title.isFinishing());
		Intent restart = shadowOf(title).getNextStartedActivity();
		assertEquals(StartView.class.getName(), restart.getComponent().getClassName());
		title = Robolectric.buildActivity(StartView.class, restart).create().get();
		for (int j = 0; j < buttons.length; j++)
		    assertEquals(codes[i] + " " + flags[j], drawable(flags[j] + (i == j ? "h" : "")),
			    shadowOf(title.findViewById(buttons[j]).getBackground()).getCreatedFromResId());
	    }
	} finally {
	    Locale.setDefault(before);
	}
    }

    /**
     * New game: the league and team pickers show the team's data, custom data waits for the
     * editor's names, and Start builds the whole game, runs the first week and opens the main menu.
     */
    @Test
    public void newGameShowsTheTeamAndBuildsTheGame() throws Exception {
	ActivityController<StartView> screen = Robolectric.buildActivity(StartView.class, GameTestSupport.launchIntent()).setup();
	StartView title = screen.get();
	// The custom-data option stays disabled until a "customDataSaved" file exists. It turns on
	// once that empty file is written and the screen is paused and resumed.
	assertFalse(((RadioButton) title.findViewById(R.id.customRB)).isEnabled());
	title.openFileOutput("customDataSaved", Context.MODE_PRIVATE).close();
	screen.pause().resume();
	assertTrue(((RadioButton) title.findViewById(R.id.customRB)).isEnabled());
	assertTrue(((RadioButton) title.findViewById(R.id.randomRB)).isChecked());

	title.findViewById(R.id.newGameButton1).performClick();
	// Child 1 of the flipper is the new-game page.
	assertEquals(1, ((ViewFlipper) title.findViewById(R.id.viewFlipper9)).getDisplayedChild());
	Spinner leagues = (Spinner) title.findViewById(R.id.spinner789);
	// The 23 entries match the 23 leagues listed in dataBaseHoldsEveryLeagueAndCup.
	assertEquals(23, leagues.getCount());
	// Position 12 is Poland. Idling the looper delivers the selection so the flag and the team
	// list update.
	leagues.setSelection(12);
	ShadowLooper.idleMainLooper();
	assertEquals(context.getString(R.string.poland), leagues.getSelectedItem());
	assertEquals(drawable("pol_big"), createdFrom(title, R.id.leagueFlag));
	Spinner teams = (Spinner) title.findViewById(R.id.spinner12);
	teams.setSelection(3);
	ShadowLooper.idleMainLooper();
	// Row 3 of country id 1 matches team position 3 of the Poland entry, so the expected name,
	// emblem, skill, capacity and budget come from that row.
	HashMap row = teamsInfo(1)[3];
	assertEquals(row.get("name"), teams.getSelectedItem());
	assertEquals(drawable(row.get("emblem").toString()), createdFrom(title, R.id.teamEmblem));
	assertEquals(Util.getSkill(row.get("skill").toString()), text(title, R.id.skillTV2));
	assertEquals(row.get("capacity"), text(title, R.id.capacityTV2));
	// The budget is shown with "M" added after the stored value.
	assertEquals(row.get("budget") + "M", text(title, R.id.budgetTV2));

	title.findViewById(R.id.button1).performClick();
	// waitForNextActivity returns the intent the Start button started.
	Intent next = GameTestSupport.waitForNextActivity(title);
	assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
	SGameData game = GameTestSupport.game(title);
	assertEquals("PL", game.getLeagueSymbol());
	assertEquals(0, game.getCurrentSeason());
	assertEquals(0, game.getCurrentWeek());
	STeam userTeam = game.getLeague().getTeams()[game.getChosenTeam()];
	assertEquals(row.get("name"), userTeam.getName());
	// Sixteen teams match country 1's row in the database table. Each of them gets a full first
	// team of eleven.
	assertEquals(16, game.getLeague().getTeams().length);
	for (STeam t : game.getLeague().getTeams())
	    assertEquals(11, t.getFirstTeam().size());
	assertEquals(32, game.getDomesticCup().getTeams().size());
	assertTrue(game.getDomesticCup().getTeams().contains(userTeam));
	// The whole game is built at once: European pool, both European cups, finances, the first
	// messages and contacts.
	assertEquals(55, game.getEuropeanTeams().size());
	assertTrue(game.getChampionsCup() != null && game.getEuropaCup() != null && game.getFinances() != null);
	assertEquals(R.string.chairman, game.getMessages().get(0).getAuthorStringId());
	// The chairman's message, message 0, carries three format parameters. Message 2 comes from the
	// doctor.
	assertEquals(3, game.getMessages().get(0).getContentStringParams().size());
	assertEquals(R.string.doctor, game.getMessages().get(2).getAuthorStringId());
	assertEquals(4, game.getContacts().size());
	MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
	assertTrue(text(menu, R.id.nextMatchTV).contains(userTeam.getName()));
    }

    /**
     * Load: the slots show their saves' labels (empty ones can't be pressed), and both older save
     * formats, NGameData and GameData, are converted into a game the main menu opens, which stays
     * the same when saved again.
     */
    @Test
    public void loadGameLabelsTheSlotsAndConvertsBothOlderFormats() throws Exception {
	// An NGameData with an 18-team league, symbol DE, chosen team 7 and week 2. The slot label
	// shows its SaveInfo numbers as stored: season 1, week 3.
	NGameData ngd = new NGameData();
	NLeague nl = new NLeague(18);
	nl.setTeams(oldTeams("Neu", 18));
	ngd.setLeague(nl);
	ngd.setLeagueSymbol("DE");
	ngd.setChosenTeam(7);
	ngd.setCurrentWeek(2);
	ngd.setFinances(new ArrayList<Finance>());
	// The old finance entry carries texts instead of a resource id. Conversion maps it to
	// incomeFromSponsors.
	ngd.getFinances().add(new Finance("Wpływy od sponsorów", "Income from sponsors", 300));
	// This player's team is not in the league. After conversion his team is named by the "abroad"
	// string.
	ngd.getTransferList().add(oldTeams("Fremd", 1)[0].getFirstTeam().get(4));
	save("slot1", ngd, new SaveInfo("Neu 7", 1, 3));

	// Fields of GameData are set by reflection, and no league symbol is set on it.
	GameData gd = new GameData();
	League league = new League();
	league.setTeams(oldTeams("Alt", 16));
	set(gd, "league", league);
	set(gd, "chosenTeam", 5);
	set(gd, "currentWeek", 3);
	// The old league keeps its fixtures in an array. This result must show up at
	// fixtures.fixtureWeeks[1] after conversion.
	league.fixtures[0].fixtureWeeks[1].fixtureMatches[0].setHomeResult(4);
	gd.getFinances().add(new Finance("Wpływy z biletów", "Ticket income", 1200));
	// Of the two old entries, only the ticket income is left in the converted game, with its
	// amount of 1200.
	gd.getFinances().add(new Finance("Inne", "Other", 7));
	// A reserve of team 2. After conversion he must point to the converted team 2 itself.
	gd.getTransferList().add(league.getTeams()[2].getReserveTeam().get(0));
	save("slot2", gd, new SaveInfo("Alt 5", 2, 4));

	StartView title = GameTestSupport.startTitleScreen();
	title.findViewById(R.id.loadGameButton).performClick();
	// Child 2 of the flipper is the load page.
	assertEquals(2, ((ViewFlipper) title.findViewById(R.id.viewFlipper9)).getDisplayedChild());
	String season = context.getString(R.string.season), week = context.getString(R.string.week);
	assertTrue(text(title, R.id.slot1TV).matches("Neu 7\n" + season + " 1, " + week + " 3\n\\d\\d\\.\\d\\d\\.\\d\\d, \\d\\d:\\d\\d"));
	assertTrue(text(title, R.id.slot2TV).startsWith("Alt 5\n" + season + " 2, " + week + " 4\n"));
	assertEquals(String.format(context.getString(R.string.slotEmpty), "3"), text(title, R.id.slot3TV));
	int[] slots = { R.id.slot1Button, R.id.slot2Button, R.id.slot3Button, R.id.slot4Button, R.id.slot5Button, R.id.slot6Button };
	// Only the two written slots, 1 and 2, have enabled buttons.
	for (int i = 0; i < 6; i++)
	    assertEquals(i < 2, title.findViewById(slots[i]).isEnabled());

	// The reference is taken once. Each load writes into it, so the asserts after each load read
	// that load's game.
	SGameData game = GameTestSupport.game(title);
	// The editor opens on the converted game, which has no European teams.
	EditActivity editor = GameTestSupport.openScreen(loadAndCheck(title, R.id.slot1Button, "Neu 7"), R.id.editButton, EditActivity.class);
	assertEquals("Neu 0", text(editor, R.id.teamName));
	assertEquals("DE", game.getLeagueSymbol());
	assertEquals(18, game.getLeague().getTeams().length);
	assertEquals(2, game.getCurrentWeek());
	assertEquals(R.string.incomeFromSponsors, game.getFinances().get(0).getWhatStringId());
	assertEquals(context.getString(R.string.abroad), ((SPlayer) game.getTransferList().get(0)).getTeam().getName());

	MainMenuActivity menu = loadAndCheck(title, R.id.slot2Button, "Alt 5");
	// The GameData had no symbol and converts to "PL".
	assertEquals("PL", game.getLeagueSymbol());
	assertEquals(3, game.getCurrentWeek());
	assertEquals(1, game.getFinances().size());
	assertEquals(R.string.ticketIncome, game.getFinances().get(0).getWhatStringId());
	assertEquals(1200, game.getFinances().get(0).getHowMuch());
	assertSame(game.getLeague().getTeams()[2], ((SPlayer) game.getTransferList().get(0)).getTeam());
	assertEquals(4, game.getLeague().fixtures.fixtureWeeks[1].fixtureMatches[0].getHomeResult());

	// saved over its slot in the current format, the converted game loads back as it was
	final ViewFlipper flipper = (ViewFlipper) menu.findViewById(R.id.viewFlipper12);
	// Saving the converted game over slot 2 writes it in the current format. Loading it again must
	// pass the same checks.
	menu.findViewById(R.id.saveMenuButton).performClick();
	menu.findViewById(R.id.slot2Button).performClick();
	GameTestSupport.waitUntil(() -> flipper.getDisplayedChild() == 0);
	loadAndCheck(title, R.id.slot2Button, "Alt 5");
    }

    /** Custom data that can't be read (as a failed editor save leaves it): the database's names. */
    @Test
    public void newGameWithUnreadableCustomDataKeepsTheDatabasesNames() throws Exception {
	// Both files exist but are empty. The new game still takes its team name and cup size from the
	// database.
	context.openFileOutput("customDataSaved", Context.MODE_PRIVATE).close();
	context.openFileOutput("customData", Context.MODE_PRIVATE).close();
	SGameData game = GameTestSupport.game(GameTestSupport.newGame(12, 3, true));
	assertEquals(teamsInfo(1)[3].get("name"), game.getLeague().getTeams()[game.getChosenTeam()].getName());
	assertEquals(32, game.getDomesticCup().getTeams().size());
    }

    /** About: the credits page, whose link opens the web page, and Back returns to the title. */
    @Test
    public void aboutShowsTheCreditsAndOpensTheLink() {
	StartView title = GameTestSupport.startTitleScreen();
	title.findViewById(R.id.aboutButton).performClick();
	ViewFlipper flipper = (ViewFlipper) title.findViewById(R.id.viewFlipper9);
	// Child 3 of the flipper is the about page. Back returns to child 0 without finishing.
	assertEquals(3, flipper.getDisplayedChild());
	assertEquals(context.getString(R.string.thang), text(title, R.id.info16TV2));
	title.findViewById(R.id.facebookTV).performClick();
	Intent link = shadowOf(title).getNextStartedActivity();
	assertEquals(Intent.ACTION_VIEW, link.getAction());
	assertEquals("http", link.getData().getScheme());
	title.onBackPressed();
	assertEquals(0, flipper.getDisplayedChild());
	assertFalse(title.isFinishing());
    }

    /**
     * The data asset is copied and opened, and every playable league has as many top-division teams
     * as its league holds, with its cup filled exactly, listed in the spinner's order.
     */
    @Test
    public void dataBaseHoldsEveryLeagueAndCup() throws Exception {
	// The copied database file is deleted so that copyDataBase writes it again from the asset.
	new File("/data/data/pl.norvimex.Manager/databases/data44.sqlite").delete();
	DataBaseHelper dbh = new DataBaseHelper(context);
	dbh.copyDataBase();
	assertTrue(dbh.open());
	// country id, league size, domestic cup size
	int[][] leagues = { { 1, 16, 32 }, { 2, 20, 64 }, { 3, 20, 32 }, { 4, 20, 32 }, { 5, 20, 64 }, { 6, 18, 64 },
		{ 7, 18, 64 }, { 8, 16, 64 }, { 9, 18, 32 }, { 10, 16, 32 }, { 11, 16, 32 }, { 12, 18, 32 }, { 13, 16, 32 },
		{ 15, 10, 32 }, { 16, 10, 32 }, { 19, 12, 32 }, { 20, 16, 32 }, { 21, 12, 32 }, { 22, 18, 32 },
		{ 23, 16, 32 }, { 25, 16, 32 }, { 28, 16, 32 }, { 29, 16, 32 } };
	for (int[] l : leagues) {
	    HashMap[] info = dbh.getTeamsInfo(l[0]);
	    ArrayList<STeam> teams = dbh.getTeams(l[0]);
	    assertEquals("league " + l[0], l[1], info.length);
	    // League teams plus getDomesticCupTeams(id, false) must fill the cup exactly. For example,
	    // country 1 needs 16 more teams to reach 32.
	    assertEquals("cup " + l[0], l[2], teams.size() + dbh.getDomesticCupTeams(l[0], false).size());
	    int k = 0;
	    // Teams flagged isLeague must come in the same order as the info rows, which is the order
	    // of the team spinner.
	    for (STeam t : teams)
		if (t.isLeague())
		    assertEquals(info[k++].get("name"), t.getName());
	}
	dbh.close();
    }

    /** Loads a slot and checks the converted game and the main menu it opens. */
    private MainMenuActivity loadAndCheck(StartView title, int slotButton, String teamName) {
	// The click starts loading. The menu is built from the intent it starts, then the loaded game
	// is checked.
	title.findViewById(slotButton).performClick();
	Intent next = GameTestSupport.waitForNextActivity(title);
	MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
	SGameData game = GameTestSupport.game(title);
	STeam team = game.getLeague().getTeams()[game.getChosenTeam()];
	assertEquals(teamName, team.getName());
	assertEquals(11, team.getFirstTeam().size());
	assertSame(team, team.getFirstTeam().get(0).getTeam());
	// Conversion leaves the first starter with fatigue 100, a single message, four contacts, no
	// domestic cup and realistic mode off.
	assertEquals(100, team.getFirstTeam().get(0).getFatigue());
	assertEquals(1, game.getMessages().size());
	assertEquals(4, game.getContacts().size());
	assertNull(game.getDomesticCup());
	assertFalse(game.isRealisticMode());
	assertTrue(text(menu, R.id.nextMatchTV).contains(teamName));
	return menu;
    }

    /** Teams of the older formats, each with a first team of eleven and five reserves. */
    private static Team[] oldTeams(String prefix, int count) {
	Team[] teams = new Team[count];
	for (int i = 0; i < count; i++) {
	    Formation f = new Formation(4, 4, 2);
	    teams[i] = new Team(prefix + " " + i, 1, 1.2f, f, "abergow", 300, 2000, 8000, new ArrayList<Rivalry>());
	    for (int j = 0; j < 16; j++) {
		EnumMap<Position, Integer> skill = new EnumMap<Position, Integer>(Position.class);
		for (Position p : Position.values())
		    skill.put(p, 50);
		Player p = new Player(prefix + " player " + i + "." + j, "POL", j < 11 ? f.getPositions()[j] : Position.CM, skill, 25, j < 11, teams[i]);
		(j < 11 ? teams[i].getFirstTeam() : teams[i].getReserveTeam()).add(p);
	    }
	}
	return teams;
    }

    private void save(String slot, Object data, SaveInfo info) throws Exception {
	// Writes the slot file first and the "Info" file second, the two files the load page reads.
	ObjectOutputStream os = new ObjectOutputStream(context.openFileOutput(slot, Context.MODE_PRIVATE));
	os.writeObject(data);
	os.close();
	os = new ObjectOutputStream(context.openFileOutput(slot + "Info", Context.MODE_PRIVATE));
	os.writeObject(info);
	os.close();
    }

    /**
     * Sets a field declared directly on the target's runtime class, whatever its access modifier.
     */
    private static void set(Object target, String field, Object value) throws Exception {
	Field f = target.getClass().getDeclaredField(field);
	f.setAccessible(true);
	f.set(target, value);
    }

    /**
     * Copies and opens the database on each call and closes it before returning the rows.
     */
    private HashMap[] teamsInfo(int country) throws Exception {
	DataBaseHelper dbh = new DataBaseHelper(context);
	dbh.copyDataBase();
	dbh.open();
	HashMap[] info = dbh.getTeamsInfo(country);
	dbh.close();
	return info;
    }

    private int drawable(String name) {
	// Looks up a drawable id by name. getIdentifier returns 0 when no drawable has that name.
	return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static int createdFrom(android.app.Activity screen, int imageView) {
	// Robolectric's shadow records the resource id an ImageView's drawable was created from.
	return shadowOf(((ImageView) screen.findViewById(imageView)).getDrawable()).getCreatedFromResId();
    }

    private static String text(android.app.Activity screen, int id) {
	return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
