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
 * tables, isNextMatchType and the European group tables, on the states of a new game and on
 * those the weekly engine (Util.nextWeek) makes from it: the split and the group draws.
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
	// weeks 0 and 1 (teams numbered from 1): 1-2 2:0, 3-4 5:0, 5-6 1:1, then 6-1 1:0
	league(game, 0, 0, 2, 0);
	league(game, 0, 1, 5, 0);
	league(game, 0, 2, 1, 1);
	league(game, 1, 2, 1, 0);

	// 4 points beat 3 with a better goal difference, which beats 3 with a worse one; equal
	// teams keep their order
	ArrayList<STeam> table = Util.getLeagueTable(game);
	ArrayList<STeam> expected = new ArrayList<STeam>(Arrays.asList(teams[5], teams[2], teams[0], teams[4]));
	expected.addAll(Arrays.asList(teams).subList(6, 16));
	expected.addAll(Arrays.asList(teams[1], teams[3]));
	assertEquals(expected, table);
	// fixtures and chosenTeam index the array: it keeps its order
	assertArrayEquals(before, teams);

	// the split (week 30): the upper half of the table plays in the first half of each week's
	// slots, the lower half in the second, each a double round robin
	game.setCurrentWeek(29);
	Util.nextWeek(menu, game);
	assertEquals(30, game.getCurrentWeek());
	ArrayList<STeam>[] groups = Util.getLeagueTables(game);
	for (int g = 0; g < 2; g++) {
	    HashSet<STeam> group = new HashSet<STeam>(table.subList(8 * g, 8 * g + 8));
	    assertEquals(group, new HashSet<STeam>(groups[g]));
	    HashSet<String> pairs = new HashSet<String>();
	    for (int week = 30; week < 44; week++)
		for (int j = 4 * g; j < 4 * g + 4; j++) {
		    FixtureMatch m = game.getLeague().fixtures.fixtureWeeks[week].getFixtureMatches()[j];
		    assertTrue(group.contains(teams[m.getHomeTeam() - 1]) && group.contains(teams[m.getAwayTeam() - 1]));
		    pairs.add(m.getHomeTeam() + "-" + m.getAwayTeam());
		}
	    assertEquals(8 * 7, pairs.size());
	}
	// a team of the lower group stays there however many points it gains: the last wins its
	// first two split matches 5:0 and tops the whole table
	for (int week = 30; week < 32; week++) {
	    FixtureMatch[] matches = game.getLeague().fixtures.fixtureWeeks[week].getFixtureMatches();
	    for (int j = 0; j < matches.length; j++)
		if (matches[j].getHomeTeam() == 4 || matches[j].getAwayTeam() == 4)
		    league(game, week, j, matches[j].getHomeTeam() == 4 ? 5 : 0, matches[j].getHomeTeam() == 4 ? 0 : 5);
	}
	assertSame(teams[3], Util.getLeagueTable(game).get(0));
	groups = Util.getLeagueTables(game);
	assertSame(teams[3], groups[1].get(0));
	assertEquals(expected.subList(0, 4), groups[0].subList(0, 4));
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
	// Austria: both cups' qualifying rounds are played in weeks 1 and 2; the engine plays
	// them and draws the groups
	MainMenuActivity menu = newGame(R.string.austria, CHAMPION);
	SGameData game = GameTestSupport.game(menu);
	game.setCurrentWeek(game.getChampionsCup().getWeekNumbers().get(0));
	while (game.getCurrentWeek() <= game.getEuropaCup().getWeekNumbers().get(1))
	    Util.nextWeek(menu, game);
	ArrayList<NFixtureWeek> weeks = game.getChampionsCup().getFixtureWeeks();
	ArrayList<STeam> teams = game.getChampionsCup().getPlayingTeams();
	// group g is the teams of matches 2g and 2g+1 of the first group week
	FixtureMatch[] first = weeks.get(2).getFixtureMatches();
	STeam a0 = teams.get(first[0].getHomeTeam() - 1), a1 = teams.get(first[0].getAwayTeam() - 1);
	STeam a2 = teams.get(first[1].getHomeTeam() - 1), a3 = teams.get(first[1].getAwayTeam() - 1);
	// group A: a0-a1 0:1, a2-a3 2:2, a0-a2 3:0 and the other three left unplayed
	play(first[0], 0, 1);
	play(first[1], 2, 2);
	play(match(weeks, first[0].getHomeTeam(), first[1].getHomeTeam()), 3, 0);
	// group B: 0:0 and 2:2; equal points and difference, more goals go first
	play(first[2], 0, 0);
	play(first[3], 2, 2);

	List<?> groups = Util.getChampionsCupTables(game);
	assertEquals(8, groups.size());
	for (int g = 0; g < 8; g++)
	    assertEquals(names(teams, first[2 * g], first[2 * g + 1]), names((List<?>) groups.get(g)));
	List<?> a = (List<?>) groups.get(0);
	assertRow(a.get(0), a0, 1, 0, 1, 3, 1);
	assertRow(a.get(1), a1, 1, 0, 0, 1, 0);
	assertRow(a.get(2), a3, 0, 1, 0, 2, 2);
	assertRow(a.get(3), a2, 0, 1, 1, 2, 5);
	List<?> b = (List<?>) groups.get(1);
	assertEquals(new HashSet<Object>(Arrays.asList(teams.get(first[3].getHomeTeam() - 1).getName(), teams.get(first[3].getAwayTeam() - 1).getName())),
		names(b.subList(0, 2)));

	// the Europa Cup: 12 groups, the last one read from matches 22 and 23
	weeks = game.getEuropaCup().getFixtureWeeks();
	teams = game.getEuropaCup().getPlayingTeams();
	FixtureMatch m = weeks.get(2).getFixtureMatches()[23];
	play(m, 0, 1);
	groups = Util.getEuropaCupTables(game);
	assertEquals(12, groups.size());
	List<?> l = (List<?>) groups.get(11);
	assertEquals(names(teams, weeks.get(2).getFixtureMatches()[22], m), names(l));
	assertRow(l.get(0), teams.get(m.getAwayTeam() - 1), 1, 0, 0, 1, 0);
	assertRow(l.get(3), teams.get(m.getHomeTeam() - 1), 0, 0, 1, 0, 1);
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

    /** Sets the match's score. */
    static void play(FixtureMatch m, int home, int away) {
	m.setHomeResult(home);
	m.setAwayResult(away);
    }

    /** The group match home against away, in the six group weeks. */
    static FixtureMatch match(ArrayList<NFixtureWeek> weeks, int home, int away) {
	for (int k = 2; k < 8; k++)
	    for (FixtureMatch m : weeks.get(k).getFixtureMatches())
		if (m.getHomeTeam() == home && m.getAwayTeam() == away)
		    return m;
	throw new AssertionError("no match " + home + "-" + away);
    }

    /**
     * Plays the league match as MatchActivity.setResults leaves it: the score, and the two teams'
     * table counters.
     */
    static void league(SGameData game, int week, int match, int home, int away) {
	FixtureMatch m = game.getLeague().fixtures.fixtureWeeks[week].getFixtureMatches()[match];
	play(m, home, away);
	STeam h = game.getLeague().getTeams()[m.getHomeTeam() - 1], a = game.getLeague().getTeams()[m.getAwayTeam() - 1];
	h.setGoalsScored(h.getGoalsScored() + home);
	h.setGoalsLost(h.getGoalsLost() + away);
	a.setGoalsScored(a.getGoalsScored() + away);
	a.setGoalsLost(a.getGoalsLost() + home);
	if (home > away) {
	    h.setWins(h.getWins() + 1);
	    a.setLosses(a.getLosses() + 1);
	}
	else if (home == away) {
	    h.setDraws(h.getDraws() + 1);
	    a.setDraws(a.getDraws() + 1);
	}
	else {
	    h.setLosses(h.getLosses() + 1);
	    a.setWins(a.getWins() + 1);
	}
    }

    /** The user's match in a cup week whose team numbers index teams. */
    static FixtureMatch userMatch(NFixtureWeek week, ArrayList<STeam> teams, SGameData game) {
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	for (FixtureMatch m : week.getFixtureMatches())
	    if (teams.get(m.getHomeTeam() - 1) == user || teams.get(m.getAwayTeam() - 1) == user)
		return m;
	throw new AssertionError("the user's team does not play that week");
    }

    /** The names of the teams of the two matches. */
    private static HashSet<Object> names(ArrayList<STeam> teams, FixtureMatch m1, FixtureMatch m2) {
	return new HashSet<Object>(Arrays.asList(teams.get(m1.getHomeTeam() - 1).getName(), teams.get(m1.getAwayTeam() - 1).getName(),
		teams.get(m2.getHomeTeam() - 1).getName(), teams.get(m2.getAwayTeam() - 1).getName()));
    }

    /** The names in the group table's rows. */
    private static HashSet<Object> names(List<?> rows) {
	HashSet<Object> names = new HashSet<Object>();
	for (Object row : rows)
	    names.add(((List<?>) row).get(0));
	return names;
    }

    private static void assertRow(Object row, STeam team, int wins, int draws, int losses, int scored, int lost) {
	assertEquals(Arrays.<Object>asList(team.getName(), wins, draws, losses, scored, lost), row);
    }
}
