/*
 * Robolectric tests of two club rules: the per-stand attendance that Util.calculateAttendance
 * returns, and the slots that Formation.getPositions gives for each shape in the formations
 * resource. The attendance test works on the application object cast to SGameData, so
 * gameWithStadium installs a league and chooses its team before any calculation, and later steps
 * change one input at a time against that shared state.
 */
package pl.norvimex.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the club screens rest on: the attendance of the user's stadium and the slots of the
 * formations the Team screen offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRulesTest {
    /**
     * Capacities of stands 1 to 3, set on the team and used as each stand's upper bound.
     */
    private static final int[] CAPACITIES = { 1000, 10000, 20000 };

    @Test
    public void attendanceStaysWithinTheStandsFallsWithPricesAndRisesWithFansAndForm() {
	SGameData game = gameWithStadium();
	game.setTicketPrice1(0);
	game.setTicketPrice2(0);
	game.setTicketPrice3(0);
	game.setFanSatisfaction(10);
	game.setTeamForm(10);
	// With free tickets and fans and form at 10, every stand must be filled but never beyond
	// capacity.
	int[] packed = Util.calculateAttendance(game);
	for (int i = 0; i < 3; i++)
	    assertTrue("stand " + i + " over its capacity", packed[i] > 0 && packed[i] <= CAPACITIES[i]);

	// from the default prices with neutral fans and form, doubled prices
	game.setFanSatisfaction(0);
	game.setTeamForm(0);
	game.setTicketPrice1(90);
	game.setTicketPrice2(40);
	game.setTicketPrice3(15);
	int[] usual = Util.calculateAttendance(game);
	game.setTicketPrice1(180);
	game.setTicketPrice2(80);
	game.setTicketPrice3(30);
	// Each price is doubled from the usual case, with fans and form still at 0.
	int[] dear = Util.calculateAttendance(game);
	for (int i = 0; i < 3; i++)
	    assertTrue("stand " + i + " not emptier at a higher price", dear[i] < usual[i]);

	// at the doubled prices, happier fans and then better form fill the stands
	game.setFanSatisfaction(5);
	// Form is still 0 here, so only fan satisfaction differs from the dear case.
	int[] happy = Util.calculateAttendance(game);
	// Fans go back to 0 so the next case differs from the dear one in form alone.
	game.setFanSatisfaction(0);
	game.setTeamForm(5);
	int[] inForm = Util.calculateAttendance(game);
	for (int i = 0; i < 3; i++) {
	    assertTrue("stand " + i + " not fuller with happier fans", happy[i] > dear[i]);
	    assertTrue("stand " + i + " not fuller with better form", inForm[i] > dear[i]);
	}
    }

    @Test
    public void everyOfferedFormationHasAGoalkeeperAndItsLinesInElevenSlots() {
	List<Position> defence = Arrays.asList(Position.LB, Position.CB, Position.RB);
	List<Position> midfield = Arrays.asList(Position.LM, Position.CM, Position.RM);
	List<Position> attack = Arrays.asList(Position.LF, Position.CF, Position.RF);
	String[] offered = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.formations);
	assertEquals(7, offered.length);
	for (String shape : offered) {
	    String[] lines = shape.split("-");
	    // A shape such as "4-4-2" gives d = 4, m = 4, f = 2.
	    int d = Integer.parseInt(lines[0]), m = Integer.parseInt(lines[1]), f = Integer.parseInt(lines[2]);
	    Position[] slots = new Formation(d, m, f).getPositions();
	    assertEquals(shape, 11, slots.length);
	    assertEquals(shape, Position.GK, slots[0]);
	    for (int i = 1; i < 11; i++) {
		// For 4-4-2, slots 1 to 4 are defence, 5 to 8 midfield and 9 to 10 attack.
		List<Position> line = i <= d ? defence : i <= d + m ? midfield : attack;
		assertTrue(shape + " slot " + i + " is " + slots[i], line.contains(slots[i]));
	    }
	}
    }

    /** The application's game with a one-team league whose team is the user's, with its stands. */
    private static SGameData gameWithStadium() {
	SGameData game = (SGameData) RuntimeEnvironment.getApplication();
	STeam team = new STeam();
	team.setCapacity1(CAPACITIES[0]);
	team.setCapacity2(CAPACITIES[1]);
	team.setCapacity3(CAPACITIES[2]);
	SLeague league = new SLeague(16);
	league.setTeams(new STeam[] { team });
	game.setLeague(league);
	// Index 0 is the league's only team, so the user's stadium is the one with these capacities.
	game.setChosenTeam(0);
	return game;
    }
}
