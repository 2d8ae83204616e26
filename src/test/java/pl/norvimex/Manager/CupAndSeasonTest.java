package pl.norvimex.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cup match and the end of the season, from the main menu's match button.
 */
@RunWith(RobolectricTestRunner.class)
public class CupAndSeasonTest {
    @Test
    public void levelTwoLegTieGoesToExtraTimeAndPenaltiesAndTheCupMovesOn() throws Exception {
	// England's club at position 10 (Marwood Rovers) plays the Champions Cup qualifying round in
	// weeks 0 and 1. Both legs are played with no chances at all: 0:0 and 0:0.
	MainMenuActivity menu = GameTestSupport.newGame(5, 10);
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	SChampionsCup cup = game.getChampionsCup();
	int number = cup.getPlayingTeams().indexOf(user) + 1;
	Field random = CupMatchActivity.class.getDeclaredField("random");
	random.setAccessible(true);
	random.set(null, new Random() {
	    @Override
	    public float nextFloat() {
		return 0f;
	    }
	});
	try {
	    CupMatchActivity match = playCupMatch(menu);
	    assertEquals("0:0", MatchTest.text(match, R.id.homeGoalsTV) + ":" + MatchTest.text(match, R.id.awayGoalsTV));
	    FixtureMatch firstLeg = userMatch(cup.getFixtureWeeks().get(0), number);
	    assertEquals("0:0", firstLeg.getHomeResult() + ":" + firstLeg.getAwayResult());
	    assertAllPlayed(cup.getFixtureWeeks().get(0));
	    // The league match of the week is still to come.
	    assertEquals(0, game.getCurrentWeek());
	    assertFalse(Util.isNextMatchType(1, game)[1]);
	    MatchTest.forfeit(menu);
	    assertEquals(1, game.getCurrentWeek());

	    // The second leg cannot be left.
	    ActivityController<CupMatchActivity> controller = MatchTest.startMatch(menu, CupMatchActivity.class);
	    match = controller.get();
	    match.onBackPressed();
	    assertEquals(menu.getString(R.string.noLeaving), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	    assertFalse(match.isFinishing());
	    play(controller);
	    assertTrue(MatchTest.text(match, R.id.timeTV).startsWith("120'+"));
	    int homePenalties = Integer.parseInt(MatchTest.text(match, R.id.homePenGoalsTV)), awayPenalties = Integer.parseInt(MatchTest.text(match, R.id.awayPenGoalsTV));
	    assertNotEquals(homePenalties, awayPenalties);
	    boolean homeWins = homePenalties > awayPenalties;
	    STeam home = cup.getPlayingTeams().get(firstLeg.getAwayTeam() - 1), away = cup.getPlayingTeams().get(firstLeg.getHomeTeam() - 1);
	    boolean userWins = homeWins == (home == user);
	    assertTrue(MatchTest.text(match, R.id.commentaryTV).contains((homeWins ? home : away).getName()));
	    save(match);

	    // The shoot-out winner's goals are stored minus 100.
	    FixtureMatch secondLeg = userMatch(cup.getFixtureWeeks().get(1), number);
	    assertEquals(homeWins ? "-100:0" : "0:-100", secondLeg.getHomeResult() + ":" + secondLeg.getAwayResult());
	    // The round is complete, so the groups are drawn; the loser goes on in the Europa Cup.
	    assertAllPlayed(cup.getFixtureWeeks().get(1));
	    for (int k = 2; k < 8; k++)
		assertEquals(16, cup.getFixtureWeeks().get(k).getFixtureMatches().length);
	    assertEquals(userWins, userMatch(cup.getFixtureWeeks().get(2), number) != null);
	    assertEquals(userWins, cup.isPlayerInGame());
	    assertEquals(!userWins, game.getEuropaCup().getPlayingTeams().subList(0, 10).contains(user));
	    assertEquals(!userWins, game.getEuropaCup().isPlayerInGame());
	    // A home match's ticket income is booked; the week stays.
	    int income = (game.getLastAttendance1() * game.getTicketPrice1() + game.getLastAttendance2() * game.getTicketPrice2() + game.getLastAttendance3() * game.getTicketPrice3()) / 1000;
	    assertEquals(home == user ? (Integer) income : null, amount(game, R.string.ticketIncome));
	    assertEquals(1, game.getCurrentWeek());
	} finally {
	    random.set(null, new Random());
	}
    }

    @Test
    public void cupMatchClockStopsWhenTheScreenIsClosedOrTheMatchQuit() throws Exception {
	// England's club at position 10 plays the Champions Cup qualifying first leg in week 0.
	MainMenuActivity menu = GameTestSupport.newGame(5, 10);
	ActivityController<CupMatchActivity> controller = MatchTest.startMatch(menu, CupMatchActivity.class);
	CupMatchActivity match = controller.get();
	match.findViewById(R.id.button1).performClick();
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	controller.pause().stop().destroy();
	Object time = MatchTest.field(match, "time");
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
	assertEquals(time, MatchTest.field(match, "time"));

	// Left by Back and yes mid-match: the forfeit is saved and the match does not play on to its end.
	match = MatchTest.startMatch(menu, CupMatchActivity.class).get();
	match.findViewById(R.id.button1).performClick();
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	match.onBackPressed();
	ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	GameTestSupport.waitUntil(match::isFinishing);
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
	assertEquals(View.GONE, match.findViewById(R.id.matchvf).getVisibility());
    }

    @Test
    public void cupFinalPaysPrizeMoney() throws Exception {
	// Poland's domestic cup final is in week 28; the weeks up to it are played by the engine.
	MainMenuActivity menu = GameTestSupport.newGame(12, 0);
	SGameData game = GameTestSupport.game(menu);
	SDomesticCup cup = game.getDomesticCup();
	while (game.getCurrentWeek() < 28)
	    Util.nextWeek(menu, game);
	FixtureMatch fin = cup.getFixtureWeeks().get(6).getFixtureMatches()[0];
	// The game as the manager of a league club in the final would have it.
	List<STeam> league = Arrays.asList(game.getLeague().getTeams());
	int chosen = league.indexOf(cup.getTeams().get(fin.getHomeTeam() - 1));
	if (chosen < 0)
	    chosen = league.indexOf(cup.getTeams().get(fin.getAwayTeam() - 1));
	if (chosen < 0) {
	    // The draw left two lower clubs in the final: a league club takes the home side's place.
	    chosen = 0;
	    fin.setHomeTeam(cup.getTeams().indexOf(league.get(0)) + 1);
	}
	game.setChosenTeam(chosen);
	cup.setPlayerInGame(true);
	STeam user = league.get(chosen);
	STeam opponent = cup.getTeams().get((cup.getTeams().get(fin.getHomeTeam() - 1) == user ? fin.getAwayTeam() : fin.getHomeTeam()) - 1);
	int money = user.getMoney();

	CupMatchActivity match = playCupMatch(menu);
	boolean userWins = MatchTest.text(match, R.id.commentaryTV).contains(user.getName());
	assertTrue(userWins || MatchTest.text(match, R.id.commentaryTV).contains(opponent.getName()));
	int prize = userWins ? 3000 : 1500;
	assertEquals((Integer) prize, amount(game, R.string.federationCupRevenue));
	// On neutral ground there is no ticket income.
	assertEquals(money + prize, user.getMoney());
	assertTrue(fin.getHomeResult() != -1);
	assertEquals(userWins, cup.isPlayerInGame());
    }

    @Test
    public void seasonEndRollsOverAtTheObjectiveAndFiresBelowIt() throws Exception {
	// A game with the editor's names for a lower club of Poland's cup and for the league club
	// that Poland sends to the Champions Cup.
	Context context = RuntimeEnvironment.getApplication();
	Generator gen = new Generator(context, false, true, true);
	String topEmblem = gen.getTopTeamsFromNation(1, 1, true, true, false).get(0).getEmblem();
	String lowerEmblem = gen.getOtherTeamsFromNation(1, true, false, false).get(0).getEmblem();
	SGameData blank = new SGameData();
	blank.setLeague(new SLeague(16));
	blank.getLeague().setTeams(new STeam[0]);
	SavedNamesInfo names = new SavedNamesInfo(blank);
	names.getTeams().add(new ArrayList<Object>(Arrays.asList(topEmblem, "Custom Top")));
	names.getTeams().add(new ArrayList<Object>(Arrays.asList(lowerEmblem, "Custom Lower")));
	for (String file : new String[] { "customData", "customDataSaved" }) {
	    ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(file, Context.MODE_PRIVATE));
	    out.writeObject(names);
	    out.close();
	}
	MainMenuActivity menu = GameTestSupport.newGame(12, 0, true);
	SGameData game = GameTestSupport.game(menu);
	STeam user = game.getLeague().getTeams()[game.getChosenTeam()];
	STeam top = null;
	for (STeam t : game.getLeague().getTeams())
	    if (t.getEmblem().equals(topEmblem))
		top = t;
	assertEquals("Custom Top", top.getName());
	int lastWeek = 30;
	while (game.getCurrentWeek() < lastWeek)
	    Util.nextWeek(menu, game);
	// The final table puts the user's club exactly at the place the chairman asked for.
	int objective = objectivePlace(menu, game, user);
	finalTable(game, user, objective);
	game.out = game.out.substring(0, 9) + '2' + game.out.substring(10);
	NFixtures oldFixtures = game.getLeague().fixtures;
	SDomesticCup oldCup = game.getDomesticCup();
	ArrayList<SPlayer> players = new ArrayList<SPlayer>(user.getFirstTeam());
	players.addAll(user.getReserveTeam());
	int[] ages = new int[players.size()];
	for (int i = 0; i < ages.length; i++)
	    ages[i] = players.get(i).getAge();

	newSeason(menu);
	assertFalse(game.isEndGame());
	assertEquals(1, game.getCurrentSeason());
	assertEquals(0, game.getCurrentWeek());
	assertEquals(1, game.getStats().getPlayedFullSeasons());
	for (STeam t : game.getLeague().getTeams())
	    assertEquals(0, t.getWins() + t.getDraws() + t.getLosses() + t.getGoalsScored() + t.getGoalsLost());
	assertNotSame(oldFixtures, game.getLeague().fixtures);
	for (NFixtureWeek w : game.getLeague().fixtures.fixtureWeeks)
	    for (FixtureMatch m : w.getFixtureMatches())
		assertEquals(-1, m.getHomeResult());
	for (int i = 0; i < ages.length; i++)
	    assertEquals(ages[i] + 1 < 35 ? ages[i] + 1 : 18, players.get(i).getAge());
	assertNotSame(oldCup, game.getDomesticCup());
	assertEquals(16, game.getDomesticCup().getFixtureWeeks().get(0).getFixtureMatches().length);
	assertAllUnplayed(game.getDomesticCup().getFixtureWeeks().get(0));
	assertAllUnplayed(game.getChampionsCup().getFixtureWeeks().get(0));
	assertEquals('0', game.out.charAt(9));
	// The new cups keep the custom names: the league's own club plays in Europe.
	assertTrue(game.getChampionsCup().getPlayingTeams().contains(top));
	boolean lowerFound = false;
	for (STeam t : game.getDomesticCup().getTeams())
	    lowerFound |= t.getName().equals("Custom Lower");
	assertTrue(lowerFound);

	// A place below the objective gets the manager fired, and the match button then says so.
	game.setCurrentWeek(lastWeek);
	finalTable(game, user, objective + 1);
	newSeason(menu);
	assertTrue(game.isEndGame());
	assertEquals(1, game.getCurrentSeason());
	menu.findViewById(R.id.matchButton).performClick();
	assertEquals(menu.getString(R.string.fired), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Starts the week's cup match from the main menu, plays it through and saves it. */
    private static CupMatchActivity playCupMatch(MainMenuActivity menu) throws Exception {
	ActivityController<CupMatchActivity> controller = MatchTest.startMatch(menu, CupMatchActivity.class);
	play(controller);
	save(controller.get());
	return controller.get();
    }

    /** Kick-off, half time and the rest, with extra time and a shoot-out when the tie needs them. */
    private static void play(ActivityController<CupMatchActivity> controller) {
	CupMatchActivity match = controller.get();
	match.findViewById(R.id.button1).performClick();
	MatchTest.play(controller, match.getString(R.string.continue2));
	match.findViewById(R.id.button2).performClick();
	MatchTest.play(controller, match.getString(R.string.continueString));
    }

    private static void save(CupMatchActivity match) throws Exception {
	match.findViewById(R.id.button2).performClick();
	GameTestSupport.waitUntil(match::isFinishing);
    }

    /** The match button in the last week: the progress dialog shows until nextWeek is done. */
    private static void newSeason(MainMenuActivity menu) throws Exception {
	menu.findViewById(R.id.matchButton).performClick();
	final Dialog dialog = ShadowDialog.getLatestDialog();
	assertNotNull(dialog);
	GameTestSupport.waitUntil(() -> !dialog.isShowing());
    }

    /**
     * The place the chairman's objective names (as the league table colours it in Poland: 4
     * European places, 2 relegated).
     */
    private static int objectivePlace(MainMenuActivity menu, SGameData game, STeam user) {
	String objective = Util.getDestination(user.getSkill(), game.getLeagueSymbol(), menu);
	int teams = game.getLeague().getTeams().length;
	if (objective.equals(menu.getString(R.string.destinationChampionship)))
	    return 1;
	else if (objective.equals(menu.getString(R.string.destinationEurope)))
	    return 4;
	else if (objective.equals(menu.getString(R.string.destinationTopHalf)))
	    return teams / 2;
	return teams - 2;
    }

    /** A final table with the user's club at place. */
    private static void finalTable(SGameData game, STeam user, int place) {
	int above = place - 1;
	for (STeam t : game.getLeague().getTeams()) {
	    if (t == user)
		t.setWins(10);
	    else
		t.setWins(above-- > 0 ? 20 : 0);
	}
    }

    private static FixtureMatch userMatch(NFixtureWeek week, int number) {
	for (FixtureMatch m : week.getFixtureMatches())
	    if (m.getHomeTeam() == number || m.getAwayTeam() == number)
		return m;
	return null;
    }

    private static void assertAllPlayed(NFixtureWeek week) {
	for (FixtureMatch m : week.getFixtureMatches())
	    assertTrue(m.getHomeResult() != -1 && m.getAwayResult() != -1);
    }

    private static void assertAllUnplayed(NFixtureWeek week) {
	for (FixtureMatch m : week.getFixtureMatches())
	    assertEquals(-1, m.getHomeResult());
    }

    /** The amount booked this week under the label, or null when nothing is. */
    private static Integer amount(SGameData game, int label) {
	Integer sum = null;
	for (SFinance f : game.getFinances())
	    if (f.getWhatStringId() == label)
		sum = (sum == null ? 0 : sum) + f.getHowMuch();
	return sum;
    }

    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(android.app.AlertDialog dialog) {
	return org.robolectric.Shadows.shadowOf(dialog);
    }

    private static org.robolectric.shadows.ShadowLooper shadowOf(Looper looper) {
	return org.robolectric.Shadows.shadowOf(looper);
    }
}
