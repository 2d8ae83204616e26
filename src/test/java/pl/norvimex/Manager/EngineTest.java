package pl.norvimex.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the engine (Util.nextWeek and Util.afterCupMatch): the cup ties and the draws,
 * and the weekly step.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    @Test
    public void tiesGoOnAggregateThenAwayGoalsThenTheShootOut() throws Exception {
	// England's club at position 10 plays the Champions Cup qualifying round in weeks 0 and 1.
	MainMenuActivity menu = GameTestSupport.newGame(5, 10);
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	SChampionsCup cup = game.getChampionsCup();
	Util.nextWeek(menu, game);
	FixtureMatch[] firstLegs = cup.getFixtureWeeks().get(0).getFixtureMatches();
	FixtureMatch[] secondLegs = cup.getFixtureWeeks().get(1).getFixtureMatches();
	// {first leg home, away, second leg home, away, whether the first leg's home side goes on};
	// a shoot-out winner's goals are stored minus 100.
	int[][] ties = {
		{ 2, 0, 1, 0, 1 }, // aggregate
		{ 1, 2, 0, 1, 0 }, // away goals, for the second leg's home side
		{ 1, 0, 2, 1, 1 }, // away goals, for its away side
		{ 1, 1, -99, 1, 0 }, // shoot-out, won at home
		{ 0, 0, 0, -100, 1 }, // shoot-out, won away
		{ 0, 1, 0, 2, 1 }, // aggregate, after losing the first leg
		{ 2, 2, 0, 0, 0 }, // away goals after two draws
		{ 0, 2, 3, 0, 0 }, { 1, 0, 0, 0, 1 }, { 3, 0, 1, 0, 1 } };
	// The user's club loses its tie.
	int userTie = -1;
	for (int i = 0; i < firstLegs.length; i++)
	    if (cup.getPlayingTeams().get(firstLegs[i].getHomeTeam() - 1) == user || cup.getPlayingTeams().get(firstLegs[i].getAwayTeam() - 1) == user)
		userTie = i;
	boolean userAtHomeFirst = cup.getPlayingTeams().get(firstLegs[userTie].getHomeTeam() - 1) == user;
	int[] userLoses = userAtHomeFirst ? ties[7] : ties[9];
	ties[userAtHomeFirst ? 7 : 9] = ties[userTie];
	ties[userTie] = userLoses;
	Set<Integer> winners = new HashSet<Integer>();
	Set<STeam> losers = new HashSet<STeam>();
	for (int i = 0; i < ties.length; i++) {
	    FixtureMatch first = firstLegs[i], second = secondLegs[i];
	    assertEquals(first.getHomeTeam(), second.getAwayTeam());
	    first.setHomeResult(ties[i][0]);
	    first.setAwayResult(ties[i][1]);
	    second.setHomeResult(ties[i][2]);
	    second.setAwayResult(ties[i][3]);
	    winners.add(ties[i][4] == 1 ? first.getHomeTeam() : first.getAwayTeam());
	    losers.add(cup.getPlayingTeams().get((ties[i][4] == 1 ? first.getAwayTeam() : first.getHomeTeam()) - 1));
	}
	// As after the user's second leg.
	Util.afterCupMatch(menu, game, 1, false);

	// The winners join the 22 clubs already in the groups; the losers take the Europa Cup's ten
	// empty places, the user's club with them.
	Set<Integer> groups = teamsOf(cup.getFixtureWeeks().get(2));
	for (int n = 1; n <= 22; n++)
	    winners.add(n);
	assertEquals(winners, groups);
	for (int k = 2; k < 8; k++)
	    assertEquals(16, cup.getFixtureWeeks().get(k).getFixtureMatches().length);
	assertEquals(losers, new HashSet<STeam>(game.getEuropaCup().getPlayingTeams().subList(0, 10)));
	assertFalse(cup.isPlayerInGame());
	assertTrue(game.getEuropaCup().isPlayerAttending());
	assertTrue(game.getEuropaCup().isPlayerInGame());
	assertEquals(1, game.getCurrentWeek());
    }

    @Test
    public void theCupsArePlayedAndDrawnRoundByRoundToTheirFinals() throws Exception {
	// England: the domestic cup has replays; the user's club starts in the Champions Cup.
	MainMenuActivity menu = GameTestSupport.newGame(5, 10);
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	while (game.getCurrentWeek() < 38)
	    Util.nextWeek(menu, game);

	SDomesticCup domestic = game.getDomesticCup();
	int winner = checkKnockOut(domestic.getWeekTypes(), domestic.getFixtureWeeks(), 0, null, true);
	assertEquals(domestic.getTeams().get(winner - 1) == user, domestic.isPlayerInGame());

	SChampionsCup champions = game.getChampionsCup();
	List<FixtureMatch> qualifying = Arrays.asList(champions.getFixtureWeeks().get(0).getFixtureMatches());
	Set<Integer> qualified = winners(champions.getFixtureWeeks(), 0);
	Set<STeam> qualifyingLosers = new HashSet<STeam>();
	for (FixtureMatch m : qualifying)
	    qualifyingLosers.add(champions.getPlayingTeams().get((qualified.contains(m.getHomeTeam()) ? m.getAwayTeam() : m.getHomeTeam()) - 1));
	for (int n = 1; n <= 22; n++)
	    qualified.add(n);
	assertEquals(qualified, teamsOf(champions.getFixtureWeeks().get(2)));
	ArrayList<ArrayList<ArrayList<Object>>> tables = Util.getChampionsCupTables(game);
	Set<Integer> thirds = new HashSet<Integer>();
	Set<Integer> advancing = checkGroups(champions.getPlayingTeams(), champions.getFixtureWeeks(), tables, thirds);
	winner = checkKnockOut(champions.getWeekTypes(), champions.getFixtureWeeks(), 8, advancing, false);
	assertEquals(champions.getPlayingTeams().get(winner - 1) == user, champions.isPlayerInGame());

	// The Europa Cup's ten empty places hold the Champions Cup qualifying losers, and the
	// Champions Cup group thirds join it for the round of 32.
	SEuropaCup europa = game.getEuropaCup();
	assertEquals(qualifyingLosers, new HashSet<STeam>(europa.getPlayingTeams().subList(0, 10)));
	Set<STeam> thirdTeams = new HashSet<STeam>();
	for (int n : thirds)
	    thirdTeams.add(champions.getPlayingTeams().get(n - 1));
	assertEquals(94, europa.getPlayingTeams().size());
	assertEquals(thirdTeams, new HashSet<STeam>(europa.getPlayingTeams().subList(86, 94)));
	Set<Integer> europaGroups = winners(europa.getFixtureWeeks(), 0);
	for (int n = 1; n <= 10; n++)
	    europaGroups.add(n);
	assertEquals(europaGroups, teamsOf(europa.getFixtureWeeks().get(2)));
	advancing = checkGroups(europa.getPlayingTeams(), europa.getFixtureWeeks(), Util.getEuropaCupTables(game), new HashSet<Integer>());
	for (int n = 87; n <= 94; n++)
	    advancing.add(n);
	winner = checkKnockOut(europa.getWeekTypes(), europa.getFixtureWeeks(), 8, advancing, false);
	assertEquals(europa.getPlayingTeams().get(winner - 1) == user, europa.isPlayerInGame());
	// The user's club moves to the Europa Cup when it falls out of the Champions Cup before the
	// knock-out rounds in a place that leads there.
	assertEquals(europa.getPlayingTeams().contains(user), europa.isPlayerAttending());
	assertEquals(qualifyingLosers.contains(user) || thirdTeams.contains(user), europa.getPlayingTeams().contains(user));
    }

    @Test
    public void theWeekBooksItsMoneyAndCountsDownBansAndInjuries() throws Exception {
	MainMenuActivity menu = GameTestSupport.newGame(12, 3);
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	for (int week = 0; week < 2; week++) {
	    // What the week's matches and screens leave behind: a ban and a booking, a new and an
	    // older injury, a promoted youth player and a fixed match.
	    ArrayList<SPlayer> reserves = user.getReserveTeam();
	    reserves.get(0).setSuspended(2);
	    reserves.get(1).setSuspended(-1);
	    reserves.get(2).setInjured((byte) 1);
	    reserves.get(3).setInjured((byte) 3);
	    reserves.get(4).setInjured((byte) 2);
	    game.setYouthPromotedThisWeek(true);
	    game.setHomeFixedMatch(true);
	    game.setAwayFixedMatch(true);
	    ArrayList<SPlayer> squad = new ArrayList<SPlayer>(reserves.subList(0, 5));
	    long salaries = 0;
	    for (SPlayer p : user.getFirstTeam())
		salaries += p.getSalary();
	    for (SPlayer p : reserves)
		salaries += p.getSalary();
	    int money = user.getMoney();

	    MatchTest.forfeit(menu);
	    assertEquals(week + 1, game.getCurrentWeek());
	    int booked = 0;
	    Integer tickets = null, salaryEntry = null, sponsorEntry = null;
	    for (SFinance f : game.getFinances()) {
		booked += f.getHowMuch();
		if (f.getWhatStringId() == R.string.ticketIncome)
		    tickets = f.getHowMuch();
		if (f.getWhatStringId() == R.string.playersSalaries)
		    salaryEntry = f.getHowMuch();
		if (f.getWhatStringId() == R.string.incomeFromSponsors)
		    sponsorEntry = f.getHowMuch();
	    }
	    assertEquals(money + booked, user.getMoney());
	    assertEquals((Integer) (int) -salaries, salaryEntry);
	    assertEquals((Integer) user.getSponsor().getWeeklyPay(), sponsorEntry);
	    if (game.isLastMatchHome())
		assertEquals((Integer) ((game.getLastAttendance1() * game.getTicketPrice1() + game.getLastAttendance2() * game.getTicketPrice2() + game.getLastAttendance3() * game.getTicketPrice3()) / 1000), tickets);
	    else
		assertNull(tickets);
	    assertEquals(1, squad.get(0).getSuspended());
	    assertEquals(0, squad.get(1).getSuspended());
	    assertTrue(squad.get(2).getInjured() > 1);
	    assertEquals(2, squad.get(3).getInjured());
	    assertEquals(0, squad.get(4).getInjured());
	    assertFalse(game.isYouthPromotedThisWeek());
	    assertFalse(game.isHomeFixedMatch());
	    assertFalse(game.isAwayFixedMatch());
	    for (SPlayer p : squad) {
		p.setSuspended(0);
		p.setInjured((byte) 0);
	    }
	}
    }

    /**
     * Checks the knock-out rounds from cup week s to the final: each round holds exactly the
     * teams that went on from the round before (all of them when goingOn is null), every match is
     * played and a tie that must be decided is. Returns the final's winner.
     */
    private static int checkKnockOut(ArrayList<Integer> types, ArrayList<NFixtureWeek> weeks, int s, Set<Integer> goingOn, boolean domestic) {
	while (true) {
	    Set<Integer> teams = teamsOf(weeks.get(s));
	    assertEquals(2 * weeks.get(s).getFixtureMatches().length, teams.size());
	    if (goingOn != null)
		assertEquals(goingOn, teams);
	    int type = types.get(s);
	    if (type == 0) {
		goingOn = winners(weeks, s);
		s += 2;
	    }
	    else if (type == 3 && domestic) {
		// A draw is replayed the next week, the other club at home.
		goingOn = new HashSet<Integer>();
		for (FixtureMatch m : weeks.get(s).getFixtureMatches()) {
		    assertPlayed(m);
		    if (m.getHomeResult() != m.getAwayResult())
			goingOn.add(winner(m, null));
		    else
			goingOn.add(winner(match(weeks.get(s + 1), m.getAwayTeam(), m.getHomeTeam()), null));
		}
		assertEquals(teams.size() / 2, goingOn.size());
		s += 2;
	    }
	    else {
		assertEquals(2, type);
		goingOn = new HashSet<Integer>();
		for (FixtureMatch m : weeks.get(s).getFixtureMatches())
		    goingOn.add(winner(m, null));
		s++;
	    }
	    if (s == types.size()) {
		assertEquals(1, goingOn.size());
		return goingOn.iterator().next();
	    }
	}
    }

    /** The winners of the two-legged round whose first legs are cup week s. */
    private static Set<Integer> winners(ArrayList<NFixtureWeek> weeks, int s) {
	Set<Integer> winners = new HashSet<Integer>();
	for (FixtureMatch first : weeks.get(s).getFixtureMatches()) {
	    assertPlayed(first);
	    assertTrue(first.getHomeResult() >= 0 && first.getAwayResult() >= 0);
	    winners.add(winner(match(weeks.get(s + 1), first.getAwayTeam(), first.getHomeTeam()), first));
	}
	assertEquals(weeks.get(s).getFixtureMatches().length, weeks.get(s + 1).getFixtureMatches().length);
	return winners;
    }

    /**
     * Six matchdays: each group's four clubs meet twice, once at home. Returns the group winners
     * and runners-up (by the tables shown), and adds the thirds to thirds.
     */
    private static Set<Integer> checkGroups(ArrayList<STeam> teams, ArrayList<NFixtureWeek> weeks, ArrayList<ArrayList<ArrayList<Object>>> tables, Set<Integer> thirds) {
	Set<Integer> advancing = new HashSet<Integer>();
	FixtureMatch[] first = weeks.get(2).getFixtureMatches();
	assertEquals(2 * tables.size(), first.length);
	for (int g = 0; g < tables.size(); g++) {
	    List<Integer> group = Arrays.asList(first[2 * g].getHomeTeam(), first[2 * g].getAwayTeam(), first[2 * g + 1].getHomeTeam(), first[2 * g + 1].getAwayTeam());
	    Set<String> pairs = new HashSet<String>();
	    for (int k = 2; k < 8; k++)
		for (int i = 2 * g; i < 2 * g + 2; i++) {
		    FixtureMatch m = weeks.get(k).getFixtureMatches()[i];
		    assertPlayed(m);
		    assertTrue(group.contains(m.getHomeTeam()) && group.contains(m.getAwayTeam()));
		    pairs.add(m.getHomeTeam() + "-" + m.getAwayTeam());
		}
	    assertEquals(12, pairs.size());
	    for (int row = 0; row < 3; row++)
		for (int n : group)
		    if (teams.get(n - 1).getName().equals(tables.get(g).get(row).get(0)))
			(row < 2 ? advancing : thirds).add(n);
	}
	assertEquals(2 * tables.size(), advancing.size());
	return advancing;
    }

    /**
     * The tie's winner by the rules: a shoot-out winner (goals stored minus 100, only when the
     * tie was level), else the aggregate with the first leg, else away goals.
     */
    private static int winner(FixtureMatch m, FixtureMatch firstLeg) {
	assertPlayed(m);
	int h = m.getHomeResult(), a = m.getAwayResult();
	int firstHome = firstLeg == null ? 0 : firstLeg.getHomeResult(), firstAway = firstLeg == null ? 0 : firstLeg.getAwayResult();
	if (h < 0 || a < 0) {
	    assertFalse("two shoot-out winners", h < 0 && a < 0);
	    int goals = h < 0 ? h + 100 : a + 100;
	    assertTrue(goals >= 0 && goals < 30);
	    h = h < 0 ? goals : h;
	    a = a < 0 ? goals : a;
	    assertEquals("a shoot-out after a decided tie", h + firstAway, a + firstHome);
	    if (firstLeg != null)
		assertEquals("a shoot-out after a tie decided on away goals", firstAway, a);
	    return m.getHomeResult() < 0 ? m.getHomeTeam() : m.getAwayTeam();
	}
	if (h + firstAway != a + firstHome)
	    return h + firstAway > a + firstHome ? m.getHomeTeam() : m.getAwayTeam();
	assertNotNull("a level single match", firstLeg);
	assertNotEquals("a level tie without a shoot-out", firstAway, a);
	return firstAway > a ? m.getHomeTeam() : m.getAwayTeam();
    }

    private static FixtureMatch match(NFixtureWeek week, int home, int away) {
	for (FixtureMatch m : week.getFixtureMatches())
	    if (m.getHomeTeam() == home && m.getAwayTeam() == away)
		return m;
	throw new AssertionError("no match " + home + "-" + away);
    }

    private static void assertPlayed(FixtureMatch m) {
	assertTrue(m.getHomeResult() != -1 && m.getAwayResult() != -1);
    }

    private static Set<Integer> teamsOf(NFixtureWeek week) {
	Set<Integer> teams = new HashSet<Integer>();
	for (FixtureMatch m : week.getFixtureMatches()) {
	    teams.add(m.getHomeTeam());
	    teams.add(m.getAwayTeam());
	}
	return teams;
    }
}
