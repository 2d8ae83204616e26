package pl.norvimex.Manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rules the fixtures, cups, phone and main menu rest on: the league table and the split
 * tables, isNextMatchType and the European group tables, on the states of a new game.
 */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {
    /** Austria's champion, who plays the Champions Cup. */
    static final String CHAMPION = "SK Kitzdorf";

    @Test
    public void leagueTableIsBestFirstByPointsThenGoalDifferenceAndSplitGroupsKeepTheirTeams() {
	MainMenuActivity menu = newGame(R.string.russia, null);
	SGameData game = GameTestSupport.game(menu);
	STeam[] teams = game.getLeague().getTeams();
	STeam[] before = teams.clone();
	// 9 points by draws and a better goal difference beats 9 points by wins
	result(teams[15], 3, 0, 0, 3, 2);
	result(teams[3], 2, 3, 0, 6, 1);
	result(teams[7], 2, 0, 0, 2, 0);
	result(teams[0], 0, 1, 2, 1, 1);
	result(teams[1], 0, 0, 1, 0, 1);

	ArrayList<STeam> table = Util.getLeagueTable(game);
	assertEquals(16, table.size());
	assertEquals(new HashSet<STeam>(Arrays.asList(teams)), new HashSet<STeam>(table));
	assertSame(teams[3], table.get(0));
	assertSame(teams[15], table.get(1));
	assertSame(teams[7], table.get(2));
	assertSame(teams[0], table.get(3));
	assertSame(teams[1], table.get(15));
	// fixtures and chosenTeam index the array: it keeps its order
	assertArrayEquals(before, teams);

	// the split (week 30): the upper half plays in the first half of the week's slots
	split(game, 30);
	STeam last = table.get(15);
	result(last, 6, 0, 1, 12, 2);
	ArrayList<STeam>[] groups = Util.getLeagueTables(game);
	assertEquals(8, groups[0].size());
	assertEquals(8, groups[1].size());
	assertEquals(new HashSet<STeam>(table.subList(0, 8)), new HashSet<STeam>(groups[0]));
	// a team of the lower group stays there however many points it gains
	assertSame(last, groups[1].get(0));
	assertSame(teams[3], groups[0].get(0));
	assertSame(teams[15], groups[0].get(1));
	assertArrayEquals(before, teams);
    }

    @Test
    public void nextMatchTypeSeesARoundThisWeekAndTheUsersMatchStillToPlay() {
	// Austria's champion plays the Champions Cup qualifiers (cup week 0 = league week 1)
	MainMenuActivity menu = newGame(R.string.austria, CHAMPION);
	SGameData game = GameTestSupport.game(menu);
	assertTrue(game.getChampionsCup().isPlayerAttending());
	boolean[] none = { false, false };

	assertEquals(0, game.getCurrentWeek());
	for (int type = 0; type < 3; type++)
	    assertArrayEquals(none, Util.isNextMatchType(type, game));

	game.setCurrentWeek(game.getChampionsCup().getWeekNumbers().get(0));
	assertArrayEquals(new boolean[] { true, true }, Util.isNextMatchType(1, game));
	// the Europa Cup plays that week too, without the user
	assertArrayEquals(new boolean[] { true, false }, Util.isNextMatchType(2, game));
	assertArrayEquals(none, Util.isNextMatchType(0, game));
	FixtureMatch qualifier = userMatch(game.getChampionsCup().getFixtureWeeks().get(0), game.getChampionsCup().getPlayingTeams(), game);
	qualifier.setHomeResult(1);
	qualifier.setAwayResult(0);
	assertArrayEquals(new boolean[] { true, false }, Util.isNextMatchType(1, game));

	// the domestic cup's first round: won on penalties (1:1, the winner's goals less 100) is played
	game.setCurrentWeek(game.getDomesticCup().getWeekNumbers().get(0));
	assertArrayEquals(new boolean[] { true, true }, Util.isNextMatchType(0, game));
	FixtureMatch tie = userMatch(game.getDomesticCup().getFixtureWeeks().get(0), game.getDomesticCup().getTeams(), game);
	tie.setHomeResult(-99);
	tie.setAwayResult(1);
	assertArrayEquals(new boolean[] { true, false }, Util.isNextMatchType(0, game));

	// saves of the older formats have no cups
	game.setCurrentWeek(game.getChampionsCup().getWeekNumbers().get(0));
	game.setDomesticCup(null);
	game.setChampionsCup(null);
	game.setEuropaCup(null);
	for (int type = 0; type < 3; type++)
	    assertArrayEquals(none, Util.isNextMatchType(type, game));
    }

    @Test
    public void europeanGroupTablesHoldEachGroupsFourTeamsInStandingOrder() {
	MainMenuActivity menu = GameTestSupport.newGame(0, 0);
	SGameData game = GameTestSupport.game(menu);
	ArrayList<NFixtureWeek> weeks = game.getChampionsCup().getFixtureWeeks();
	ArrayList<STeam> teams = game.getChampionsCup().getPlayingTeams();
	int[] numbers = new int[32];
	for (int i = 0; i < 32; i++)
	    numbers[i] = i + 1;
	drawGroups(weeks, numbers);
	// group A (1-4): 1:2 0:1, 3:4 2:2, 1:3 3:0 and 2:4 left unplayed
	play(weeks.get(2), 0, 0, 1);
	play(weeks.get(2), 1, 2, 2);
	play(weeks.get(3), 0, 3, 0);
	// group B (5-8): 5:6 0:0, 7:8 2:2; equal points and difference, more goals go first
	play(weeks.get(2), 2, 0, 0);
	play(weeks.get(2), 3, 2, 2);

	List<?> groups = Util.getChampionsCupTables(game);
	assertEquals(8, groups.size());
	for (int g = 0; g < 8; g++) {
	    List<?> group = (List<?>) groups.get(g);
	    assertEquals(4, group.size());
	    HashSet<Object> names = new HashSet<Object>();
	    for (Object row : group)
		names.add(((List<?>) row).get(0));
	    HashSet<Object> drawn = new HashSet<Object>();
	    for (int j = 0; j < 4; j++)
		drawn.add(teams.get(numbers[4 * g + j] - 1).getName());
	    assertEquals(drawn, names);
	}
	List<?> a = (List<?>) groups.get(0);
	assertRow(a.get(0), teams.get(0), 1, 0, 1, 3, 1);
	assertRow(a.get(1), teams.get(1), 1, 0, 0, 1, 0);
	assertRow(a.get(2), teams.get(3), 0, 1, 0, 2, 2);
	assertRow(a.get(3), teams.get(2), 0, 1, 1, 2, 5);
	List<?> b = (List<?>) groups.get(1);
	assertEquals(new HashSet<Object>(Arrays.asList(teams.get(6).getName(), teams.get(7).getName())),
		new HashSet<Object>(Arrays.asList(((List<?>) b.get(0)).get(0), ((List<?>) b.get(1)).get(0))));

	// the Europa Cup: 12 groups, the last one read from matches 22 and 23
	weeks = game.getEuropaCup().getFixtureWeeks();
	teams = game.getEuropaCup().getPlayingTeams();
	numbers = new int[48];
	for (int i = 0; i < 48; i++)
	    numbers[i] = 48 - i;
	drawGroups(weeks, numbers);
	play(weeks.get(2), 23, 0, 1);
	groups = Util.getEuropaCupTables(game);
	assertEquals(12, groups.size());
	List<?> l = (List<?>) groups.get(11);
	assertEquals(4, l.size());
	assertRow(l.get(0), teams.get(0), 1, 0, 0, 1, 0);
	assertRow(l.get(3), teams.get(1), 0, 0, 1, 0, 1);
    }

    /**
     * A new game in the league named by the string leagueName with the club named team (null: the
     * first in the list). The leagues' places in the spinner depend on the language, so both are
     * looked up by name.
     */
    static MainMenuActivity newGame(int leagueName, String team) {
	StartView title = GameTestSupport.startTitleScreen();
	title.findViewById(R.id.newGameButton1).performClick();
	select((Spinner) title.findViewById(R.id.spinner789), title.getString(leagueName));
	if (team != null)
	    select((Spinner) title.findViewById(R.id.spinner12), team);
	title.findViewById(R.id.button1).performClick();
	Intent next = GameTestSupport.waitForNextActivity(title);
	return Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
    }

    private static void select(Spinner spinner, String item) {
	SpinnerAdapter items = spinner.getAdapter();
	int position = -1;
	for (int i = 0; i < items.getCount(); i++)
	    if (items.getItem(i).equals(item))
		position = i;
	assertNotEquals(item, -1, position);
	spinner.setSelection(position);
	ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the split week as the season's split does: the upper half of the table plays in the
     * first half of the week's slots, the lower half in the second.
     */
    static void split(SGameData game, int week) {
	ArrayList<STeam> table = Util.getLeagueTable(game);
	List<STeam> teams = Arrays.asList(game.getLeague().getTeams());
	FixtureMatch[] matches = game.getLeague().fixtures.fixtureWeeks[week].getFixtureMatches();
	for (int i = 0; i < matches.length; i++) {
	    matches[i].setHomeTeam(teams.indexOf(table.get(2 * i)) + 1);
	    matches[i].setAwayTeam(teams.indexOf(table.get(2 * i + 1)) + 1);
	}
    }

    /**
     * Draws the group stage (cup weeks 2-7): group g is the teams numbers[4g..4g+3], who play
     * each other home and away in matches 2g and 2g+1 of each week.
     */
    static void drawGroups(ArrayList<NFixtureWeek> weeks, int[] numbers) {
	int[][] rounds = { { 0, 1, 2, 3 }, { 0, 2, 1, 3 }, { 0, 3, 1, 2 }, { 1, 0, 3, 2 }, { 2, 0, 3, 1 }, { 3, 0, 2, 1 } };
	int groups = numbers.length / 4;
	for (int k = 0; k < 6; k++) {
	    NFixtureWeek week = new NFixtureWeek(2 * groups);
	    int[] r = rounds[k];
	    for (int g = 0; g < groups; g++) {
		week.getFixtureMatches()[2 * g] = new FixtureMatch(numbers[4 * g + r[0]], numbers[4 * g + r[1]]);
		week.getFixtureMatches()[2 * g + 1] = new FixtureMatch(numbers[4 * g + r[2]], numbers[4 * g + r[3]]);
	    }
	    weeks.set(k + 2, week);
	}
    }

    static void play(NFixtureWeek week, int match, int home, int away) {
	week.getFixtureMatches()[match].setHomeResult(home);
	week.getFixtureMatches()[match].setAwayResult(away);
    }

    /** The user's match in a cup week whose team numbers index teams. */
    static FixtureMatch userMatch(NFixtureWeek week, ArrayList<STeam> teams, SGameData game) {
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	for (FixtureMatch m : week.getFixtureMatches())
	    if (teams.get(m.getHomeTeam() - 1) == user || teams.get(m.getAwayTeam() - 1) == user)
		return m;
	throw new AssertionError("the user's team does not play that week");
    }

    private static void result(STeam t, int wins, int draws, int losses, int scored, int lost) {
	t.setWins(wins);
	t.setDraws(draws);
	t.setLosses(losses);
	t.setGoalsScored(scored);
	t.setGoalsLost(lost);
    }

    private static void assertRow(Object row, STeam team, int wins, int draws, int losses, int scored, int lost) {
	assertEquals(Arrays.<Object>asList(team.getName(), wins, draws, losses, scored, lost), row);
    }
}
