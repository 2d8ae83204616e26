/*
 * Builds a fixed season schedule from one integer code and stores it as an array of weeks, each an
 * NFixtureWeek filled with FixtureMatch pairs of 1-based team numbers. All the work happens in the
 * constructor. It first sizes fixtureWeeks and sets leagueSize from the code. A switch on the same
 * code then writes a block of weeks by hand and derives the later weeks by rebuilding earlier ones
 * with each pair reversed. Codes 112 and 116 reuse the 12- and 16-team weeks with different week
 * totals. Codes with no case leave the array unfilled or null.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

/**
 * Serializing an instance also writes the fixtureWeeks array and every week and match inside it.
 * Java serialization therefore needs NFixtureWeek and FixtureMatch to be serializable as well, or
 * writing a built schedule throws NotSerializableException.
 */
public class NFixtures implements Serializable {
	/**
	 * Indexed by week from 0; its length is fixed by the constructor code: 36 for 10, 38 for 12
	 * and 20, 30 for 16, 34 for 18, 33 for 112 and 44 for 116. Being a public field, any caller
	 * can read or overwrite single weeks directly. It stays null when the code is 100 or more but
	 * is neither 112 nor 116.
	 */
	public NFixtureWeek[] fixtureWeeks;
	/**
	 * Holds the number of teams the schedule covers, not the raw constructor code, so 112 stores
	 * 12 and 116 stores 16. It keeps its default of 0 when the code is 100 or more and matches
	 * neither 112 nor 116.
	 */
	public int leagueSize;

	/**
	 * Returns the stored count as is. It is not recomputed from fixtureWeeks, so after
	 * setLeagueSize the value can differ from the number of teams that actually appear in the
	 * weeks.
	 */
	public int getLeagueSize() {
		return leagueSize;
	}

	/**
	 * Only replaces the count. fixtureWeeks keeps the weeks built in the constructor and is
	 * neither resized nor regenerated. For example, setting 16 on an object built with 12 still
	 * leaves 6 matches per week, numbered 1 to 12.
	 */
	public void setLeagueSize(int leagueSize) {
		this.leagueSize = leagueSize;
	}

	/**
	 * teamNumber is a code: below 100 it is the team count, while 112 and 116 stand for 12 and 16
	 * teams with other week totals. Sizing must run before the switch, because every case writes
	 * into fixtureWeeks by index and would meet a null array otherwise. Each supported code gets
	 * an array exactly as long as the weeks its case writes. For example, 12 gives 38: three
	 * passes of 11 weeks make 33, plus 5 placeholder weeks.
	 */
	public NFixtures(int teamNumber) {
		// Codes below 100 take this branch, including zero and negative values. In this branch
		// leagueSize always equals the code itself.
		if ( teamNumber < 100 ) {
			// The single & evaluates both comparisons; for two plain comparisons the result is the
			// same as with &&. Every count except 10 and 12 gets the default length, which is two
			// weeks for each opponent: (n - 1) * 2.
			if ( teamNumber != 10 & teamNumber != 12 ) {
				// Worked values: 16 gives 30, 18 gives 34 and 20 gives 38. A count with no switch
				// case, such as 14, still gets an array (26 entries), but every entry stays null.
				// A count of 1 gives an empty array. A count of 0 or below gives a negative
				// length, so the array creation throws NegativeArraySizeException.
				fixtureWeeks = new NFixtureWeek[ ( teamNumber - 1 ) * 2 ];
				// Set here only for codes that reach the default formula; 10 and 12 set the same
				// value in their own branches below.
				leagueSize = teamNumber;
			}
			else if ( teamNumber == 12 ) {
				// The default formula would give (12 - 1) * 2 = 22 for 12 teams. The 38 used here
				// matches case 12 below: 33 generated weeks followed by 5 placeholder weeks.
				fixtureWeeks = new NFixtureWeek[ 38 ];
				// leagueSize is 12, so the six-match weeks written in case 12 use team numbers 1
				// to 12.
				leagueSize = teamNumber;
			}
			else if ( teamNumber == 10 ) {
				// The default formula would give 18 for 10 teams. The 36 here holds four passes of
				// the 9 hand-written weeks, which case 10 fills by chaining reversals.
				fixtureWeeks = new NFixtureWeek[ 36 ];
				// leagueSize is 10, matching the five matches per week that case 10 writes.
				leagueSize = teamNumber;
			}
		}
		else {
			// values above 100 select a longer schedule for a league of (value - 100) teams
			if ( teamNumber == 116 ) {
				// 44 weeks: 30 real weeks from the 16-team weeks played twice, followed by 14
				// placeholder weeks that case 116 fills.
				fixtureWeeks = new NFixtureWeek[ 44 ];
				// 116 - 100 = 16, so leagueSize matches the team numbers 1 to 16 used in case 116.
				leagueSize = teamNumber - 100;
			}
			// This is a separate if rather than an else-if, but 116 and 112 cannot both match, so
			// at most one of the two assigns. Any other code of 100 or more assigns nothing:
			// fixtureWeeks stays null, leagueSize stays 0, and the switch below has no case for
			// that value.
			if ( teamNumber == 112 ) {
				// 33 weeks is exactly three passes of the 11 twelve-team weeks with no
				// placeholders, against 38 for code 12.
				fixtureWeeks = new NFixtureWeek[ 33 ];
				// 112 - 100 = 12; the stored count therefore matches the team numbers used in case
				// 112 rather than the code.
				leagueSize = teamNumber - 100;
			}
		}

		// Switches on the raw code, so 112 and 116 have their own cases even though they share
		// team counts with 12 and 16. In each case the hand-written weeks come first, then loops
		// fill the later weeks by reading earlier ones. The hand-written weeks must therefore be
		// complete before any loop runs. A code with no case leaves the array exactly as sized
		// above.
		switch ( teamNumber ) {
			// Ten teams: 9 hand-written weeks of 5 matches give 45 pairings. That equals the
			// number of distinct pairs among 10 teams, 10 * 9 / 2.
			case 10: {
				// Each week is created with its match count, half the team count. Its matches are
				// then written through getFixtureMatches() at indices 0 to 4. The same index j is
				// used later to copy each match into the reversed weeks.
				fixtureWeeks[ 0 ] = new NFixtureWeek( 5 );

				// In every case, week 0 pairs neighbours in order: 1 with 2, 3 with 4, and so on
				// up to the league size.
				fixtureWeeks[ 0 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 2 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 4 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 6 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 8 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 9, 10 );

				// Worked check for team 1 across weeks 0 to 8: it meets 2, 6, 3, 4, 10, 9, 5, 7
				// and 8 in turn. That is each of the other nine teams once, so one pass through
				// these weeks gives team 1 a single meeting with every opponent.
				fixtureWeeks[ 1 ] = new NFixtureWeek( 5 );

				fixtureWeeks[ 1 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 4, 5 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 6, 1 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 2, 7 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 8, 9 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 10, 3 );

				fixtureWeeks[ 2 ] = new NFixtureWeek( 5 );

				fixtureWeeks[ 2 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 7, 4 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 2, 6 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 8, 10 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 9, 5 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 3 );

				fixtureWeeks[ 3 ] = new NFixtureWeek( 5 );

				fixtureWeeks[ 3 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 2, 5 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 4, 1 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 10, 7 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 6, 8 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 3, 9 );

				fixtureWeeks[ 4 ] = new NFixtureWeek( 5 );

				fixtureWeeks[ 4 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 8, 2 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 7, 6 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 3 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 1, 10 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 9, 4 );

				fixtureWeeks[ 5 ] = new NFixtureWeek( 5 );

				fixtureWeeks[ 5 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 5, 8 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 4, 6 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 9, 1 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 3, 7 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 10, 2 );

				fixtureWeeks[ 6 ] = new NFixtureWeek( 5 );

				fixtureWeeks[ 6 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 8, 3 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 2, 4 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 1, 5 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 9 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 10 );

				fixtureWeeks[ 7 ] = new NFixtureWeek( 5 );

				fixtureWeeks[ 7 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 3, 2 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 1, 7 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 9, 6 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 4, 8 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 5, 10 );

				fixtureWeeks[ 8 ] = new NFixtureWeek( 5 );

				fixtureWeeks[ 8 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 8, 1 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 6, 3 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 10, 4 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 5 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 2, 9 );

				// Weeks 9 to 35 are built from the week nine places earlier. For i of 18 or more,
				// the source week i - 9 is itself a generated week, so the loop must run in
				// increasing i. Week 18 reverses week 9, which reversed week 0, so week 18
				// restores week 0's order. The 36 weeks are therefore four passes of the 9-week
				// block, alternating between the original and the reversed order.
				for (int i = 9; i < 36; i++) {
					// Each derived week gets the same match count of 5 as the week it copies, so
					// index j below stays within both weeks.
					fixtureWeeks[ i ] = new NFixtureWeek( 5 );
					// The bound 5 must equal the count passed to NFixtureWeek above; a larger
					// bound would write past the week's matches.
					for (int j = 0; j < 5; j++) {
						// getAwayTeam() is passed first and getHomeTeam() second, so the pair is
						// reversed. Example: week 0 slot 0 is FixtureMatch(1, 2). Week 9 slot 0
						// becomes (2, 1), week 18 becomes (1, 2) and week 27 becomes (2, 1). Teams
						// 1 and 2 therefore meet four times, twice in each order.
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( fixtureWeeks[ i - 9 ].getFixtureMatches()[ j ].getAwayTeam(),
								fixtureWeeks[ i - 9 ].getFixtureMatches()[ j ].getHomeTeam() );
					}
				}
				// Without this break, control would fall into case 12. It would replace the weeks
				// with 6-match weeks and then throw ArrayIndexOutOfBoundsException at index 36,
				// one past the end of the 36-entry array.
				break;
			}
			// Twelve teams: 11 hand-written weeks of 6 matches give 66 pairings, which equals 12 *
			// 11 / 2.
			case 12: {
				fixtureWeeks[ 0 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 0 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 2 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 4 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 6 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 8 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 9, 10 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 11, 12 );

				fixtureWeeks[ 1 ] = new NFixtureWeek( 6 );

				// Worked check for team 1 across weeks 0 to 10: its opponents are 2, 4, 10, 6, 5,
				// 3, 9, 8, 11, 7 and 12. That is each of the other eleven teams once.
				fixtureWeeks[ 1 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 4, 1 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 6, 7 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 10, 5 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 3 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 2, 9 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 8, 11 );

				fixtureWeeks[ 2 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 2 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 9, 12 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 11, 6 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 3, 8 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 2 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 10 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 7, 4 );

				fixtureWeeks[ 3 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 3 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 6, 1 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 9 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 2, 3 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 4, 11 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 12, 5 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 10, 7 );

				fixtureWeeks[ 4 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 4 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 3, 6 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 9, 11 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 7, 12 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 1 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 10, 2 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 8, 4 );

				fixtureWeeks[ 5 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 5 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 5 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 6, 10 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 4, 9 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 8 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 3 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 2, 7 );

				fixtureWeeks[ 6 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 6 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 9, 1 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 5 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 6, 2 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 10, 11 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 12, 4 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 7, 3 );

				fixtureWeeks[ 7 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 7 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 7 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 10 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 9, 6 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 2, 12 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 5, 4 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 1, 8 );

				fixtureWeeks[ 8 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 8 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 1 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 6 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 7, 9 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 3 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 12, 10 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 4, 2 );

				fixtureWeeks[ 9 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 9 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 3, 11 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 9, 5 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 6, 12 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 10, 4 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 7 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 2, 8 );

				fixtureWeeks[ 10 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 10 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 10, 8 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 9 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 11, 2 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 5 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 12 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 4, 6 );

				// Declared once so the three loops below can share it; each loop resets it, so no
				// value carries over. The case's braces limit its scope, which lets case 112
				// declare its own i.
				int i;
				// Weeks 11 to 21 reverse weeks 0 to 10 slot by slot. For example, week 11 slot 0
				// is (2, 1), built from week 0's (1, 2).
				for (i = 11; i < 22; i++) {
					// Every derived week keeps 6 matches, the same count as its source week, so
					// slot j exists on both sides.
					fixtureWeeks[ i ] = new NFixtureWeek( 6 );
					for (int j = 0; j < 6; j++) {
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( fixtureWeeks[ i - 11 ].getFixtureMatches()[ j ].getAwayTeam(),
								fixtureWeeks[ i - 11 ].getFixtureMatches()[ j ].getHomeTeam() );
					}
				}
				// Weeks 22 to 32 also read i - 11, which here lands in 11 to 21, the weeks that
				// are already reversed. Reversing again restores the order of weeks 0 to 10, so
				// week 22 equals week 0. This only holds because the previous loop has finished
				// before this one starts.
				for (i = 22; i < 33; i++) {
					fixtureWeeks[ i ] = new NFixtureWeek( 6 );
					for (int j = 0; j < 6; j++) {
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( fixtureWeeks[ i - 11 ].getFixtureMatches()[ j ].getAwayTeam(),
								fixtureWeeks[ i - 11 ].getFixtureMatches()[ j ].getHomeTeam() );
					}
				}
				// remaining weeks hold placeholder matches without teams
				for (i = 33; i < 38; i++) {
					// Weeks 33 to 37 fill the last five entries of the 38-entry array, so none of
					// its entries is left null. Each placeholder week still holds 6 matches, the
					// same shape as the real weeks.
					fixtureWeeks[ i ] = new NFixtureWeek( 6 );
					for (int j = 0; j < 6; j++) {
						// -1 lies outside the team numbers 1 to 12 used by the real weeks, so
						// these matches can be told apart from scheduled ones by their team values
						// alone.
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( -1, -1 );
					}
				}
				// Ends case 12 after 38 weeks. Falling through into case 16 would overwrite weeks
				// 0 to 29 with 8-match weeks and leave weeks 30 to 37 as they are.
				break;
			}
			// Sixteen teams: 15 hand-written weeks of 8 matches give 120 pairings, which equals 16
			// * 15 / 2. The default formula sized the array at (16 - 1) * 2 = 30, exactly the
			// number of weeks written here.
			case 16: {
				fixtureWeeks[ 0 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 0 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 2 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 4 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 6 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 8 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 9, 10 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 11, 12 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 13, 14 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 15, 16 );

				fixtureWeeks[ 1 ] = new NFixtureWeek( 8 );

				// Worked check for team 1 across weeks 0 to 14: its opponents are 2, 6, 14, 10,
				// 11, 9, 13, 4, 15, 8, 7, 3, 5, 16 and 12. That covers every other team from 2 to
				// 16 once.
				fixtureWeeks[ 1 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 3, 8 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 14, 11 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 6, 1 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 13 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 2, 7 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 16, 9 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 10, 5 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 4, 15 );

				fixtureWeeks[ 2 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 2 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 3 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 1, 14 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 7, 6 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 15, 13 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 5, 16 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 2, 10 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 12 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 8, 4 );

				fixtureWeeks[ 3 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 3 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 15 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 16, 8 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 6, 2 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 13, 3 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 10, 1 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 4, 9 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 14, 7 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 12, 5 );

				fixtureWeeks[ 4 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 4 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 5, 13 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 1, 11 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 9, 15 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 8, 14 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 10 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 3, 16 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 7, 12 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 2, 4 );

				fixtureWeeks[ 5 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 5 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 15, 5 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 12, 3 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 11, 8 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 14, 2 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 16, 10 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 13, 7 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 1 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 4, 6 );

				fixtureWeeks[ 6 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 6 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 13 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 15 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 8, 12 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 2, 16 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 14 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 10, 4 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 7, 11 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 5, 9 );

				fixtureWeeks[ 7 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 7 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 16 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 7 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 9, 6 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 8 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 4 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 15, 2 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 13, 10 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 12, 14 );

				fixtureWeeks[ 8 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 8 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 16, 6 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 4, 7 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 11, 5 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 15, 1 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 13, 9 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 14, 3 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 12, 2 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 10, 8 );

				fixtureWeeks[ 9 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 9 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 2, 9 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 1 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 7, 5 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 3, 10 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 4, 12 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 6, 11 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 16, 13 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 14, 15 );

				fixtureWeeks[ 10 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 10 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 10, 11 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 12, 16 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 13, 2 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 3 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 7 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 15, 6 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 8 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 14, 4 );

				fixtureWeeks[ 11 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 11 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 5, 2 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 6, 13 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 16, 14 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 10, 12 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 11, 4 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 8, 15 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 3, 1 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 7, 9 );

				fixtureWeeks[ 12 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 12 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 14, 10 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 9, 3 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 15, 7 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 6 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 2, 11 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 1, 5 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 4, 16 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 13, 8 );

				fixtureWeeks[ 13 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 13 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 8, 2 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 7, 10 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 13, 11 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 1, 16 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 5, 4 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 15, 12 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 14 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 3, 6 );

				fixtureWeeks[ 14 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 14 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 16, 7 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 2, 3 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 4, 13 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 1 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 8 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 11, 9 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 14, 5 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 10, 15 );

				// Unlike cases 10 and 12, every source index i - 15 falls in 0 to 14, which are
				// the hand-written weeks. Each week is therefore reversed exactly once, with no
				// chaining. For example, week 16 slot 0 is (8, 3), the reverse of week 1's (3, 8).
				for (int i = 15; i < 30; i++) {
					// Each derived week is created with 8 matches, the count of its source week,
					// keeping index j valid for both.
					fixtureWeeks[ i ] = new NFixtureWeek( 8 );
					for (int j = 0; j < 8; j++) {
						// The source match sits at the same slot j, so the reversed weeks keep the
						// slot order of the originals.
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( fixtureWeeks[ i - 15 ].getFixtureMatches()[ j ].getAwayTeam(),
								fixtureWeeks[ i - 15 ].getFixtureMatches()[ j ].getHomeTeam() );
					}
				}
				// Ends case 16 at the 30th week. Falling through into case 18 would write 9-match
				// weeks up to index 33 and throw at index 30, past the end of the 30-entry array.
				break;
			}
			// Eighteen teams: 17 hand-written weeks of 9 matches give 153 pairings, which equals
			// 18 * 17 / 2. They sit in the 34-entry array sized by the default formula.
			case 18: {
				fixtureWeeks[ 0 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 0 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 2 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 4 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 6 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 8 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 9, 10 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 11, 12 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 13, 14 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 15, 16 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 17, 18 );

				fixtureWeeks[ 1 ] = new NFixtureWeek( 9 );

				// Worked check for team 1 across weeks 0 to 16: its opponents are 2, 10, 14, 16,
				// 13, 9, 15, 7, 5, 11, 3, 12, 17, 4, 18, 6 and 8. That is each team from 2 to 18
				// once.
				fixtureWeeks[ 1 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 2, 13 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 14, 9 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 8, 15 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 10, 1 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 12, 17 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 4, 11 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 18, 3 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 6, 7 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 16, 5 );

				fixtureWeeks[ 2 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 2 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 18, 12 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 1, 14 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 3, 16 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 10 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 17, 2 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 5, 8 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 11, 6 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 15, 4 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 9, 13 );

				fixtureWeeks[ 3 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 3 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 13, 3 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 6, 17 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 10, 5 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 8, 12 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 14, 7 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 2, 11 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 16, 1 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 9, 15 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 4, 18 );

				fixtureWeeks[ 4 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 4 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 7, 16 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 9 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 18, 6 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 17, 8 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 15, 10 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 1, 13 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 5, 2 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 11, 14 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 12, 4 );

				fixtureWeeks[ 5 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 5 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 8, 3 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 2, 18 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 10, 12 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 13, 7 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 14, 5 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 16, 11 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 6, 15 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 9, 1 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 4, 17 );

				fixtureWeeks[ 6 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 6 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 3, 2 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 18, 14 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 7, 9 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 15, 1 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 4, 8 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 12, 6 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 17, 16 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 11, 10 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 5, 13 );

				fixtureWeeks[ 7 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 7 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 6, 3 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 10, 17 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 8, 18 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 1, 7 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 14, 15 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 16, 12 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 13, 11 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 9, 5 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 2, 4 );

				fixtureWeeks[ 8 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 8 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 5, 1 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 17, 13 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 3, 10 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 18, 16 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 12, 14 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 15, 7 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 4, 6 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 8, 2 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 11, 9 );

				fixtureWeeks[ 9 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 9 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 7, 5 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 14, 3 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 13, 15 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 10, 18 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 8 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 1, 11 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 2, 12 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 16, 4 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 9, 17 );

				fixtureWeeks[ 10 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 10 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 8, 16 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 4, 10 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 18, 9 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 17, 14 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 12, 13 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 3, 1 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 15, 5 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 11, 7 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 2, 6 );

				fixtureWeeks[ 11 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 11 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 15, 3 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 13, 18 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 1, 12 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 10, 6 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 14, 8 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 5, 11 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 16, 2 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 9, 4 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 7, 17 );

				fixtureWeeks[ 12 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 12 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 6, 16 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 4, 14 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 18, 5 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 9 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 8, 13 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 17, 1 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 3, 7 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 2, 10 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 11, 15 );

				fixtureWeeks[ 13 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 13 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 18 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 14, 6 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 1, 4 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 12 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 13, 16 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 10, 8 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 2 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 5, 3 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 15, 17 );

				fixtureWeeks[ 14 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 14 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 16, 10 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 9 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 17, 5 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 18, 1 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 13 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 12, 15 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 3, 11 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 2, 14 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 4, 7 );

				fixtureWeeks[ 15 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 15 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 13, 4 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 11, 8 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 12 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 15, 2 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 14, 10 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 7, 18 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 16 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 1, 6 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 3, 17 );

				fixtureWeeks[ 16 ] = new NFixtureWeek( 9 );

				fixtureWeeks[ 16 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 17, 11 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 10, 13 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 12, 3 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 16, 14 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 8, 1 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 2, 7 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 4, 5 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 6, 9 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 18, 15 );

				// Weeks 17 to 33 reverse weeks 0 to 16. Since i - 17 never exceeds 16, only
				// hand-written weeks are read. For example, week 17 slot 8 is (18, 17), built from
				// week 0's (17, 18). The loop end 34 equals the array length, so the whole array
				// is filled.
				for (int i = 17; i < 34; i++) {
					fixtureWeeks[ i ] = new NFixtureWeek( 9 );
					for (int j = 0; j < 9; j++) {
						// getAwayTeam() is passed first and getHomeTeam() second, the same
						// reversal used in every other case.
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( fixtureWeeks[ i - 17 ].getFixtureMatches()[ j ].getAwayTeam(),
								fixtureWeeks[ i - 17 ].getFixtureMatches()[ j ].getHomeTeam() );
					}
				}
				// Ends case 18. Falling through into case 20 would write 10-match weeks up to
				// index 37 and throw at index 34, past the end of the 34-entry array.
				break;
			}
			// Twenty teams: 19 hand-written weeks of 10 matches give 190 pairings, which equals 20
			// * 19 / 2. They sit in the 38-entry array from (20 - 1) * 2.
			case 20: {
				fixtureWeeks[ 0 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 0 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 2 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 4 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 6 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 8 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 9, 10 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 11, 12 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 13, 14 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 15, 16 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 17, 18 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 19, 20 );

				fixtureWeeks[ 1 ] = new NFixtureWeek( 10 );

				// Worked check for team 1 across weeks 0 to 18: its opponents are 2, 4, 20, 3, 12,
				// 11, 17, 7, 19, 10, 14, 9, 13, 18, 6, 15, 8, 5 and 16. That is each team from 2
				// to 20 once.
				fixtureWeeks[ 1 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 6, 11 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 12, 5 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 4, 1 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 20, 7 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 18, 9 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 14, 15 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 10, 13 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 2, 3 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 8, 17 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 16, 19 );

				fixtureWeeks[ 2 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 2 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 4, 2 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 9, 7 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 1, 20 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 14, 10 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 18, 6 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 5, 8 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 11, 3 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 19, 17 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 15, 13 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 16, 12 );

				fixtureWeeks[ 3 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 3 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 20, 4 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 17, 9 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 13, 5 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 6, 14 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 2, 19 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 12, 18 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 8, 16 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 10, 15 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 3, 1 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 7, 11 );

				fixtureWeeks[ 4 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 4 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 12 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 4, 11 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 8, 10 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 20, 9 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 18, 15 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 2, 7 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 19, 5 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 3, 17 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 6, 13 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 16, 14 );

				fixtureWeeks[ 5 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 5 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 17, 20 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 12, 8 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 14, 18 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 2 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 11, 1 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 15, 3 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 19 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 13, 16 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 7, 4 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 10, 6 );

				fixtureWeeks[ 6 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 6 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 20, 5 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 4, 9 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 1, 17 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 16, 10 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 15 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 2, 11 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 8, 14 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 3, 7 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 18, 13 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 19, 12 );

				fixtureWeeks[ 7 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 7 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 5, 16 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 17, 4 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 10, 18 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 1 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 13, 3 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 9, 8 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 14, 20 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 15, 2 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 12, 6 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 11, 19 );

				fixtureWeeks[ 8 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 8 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 2, 18 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 11, 9 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 4, 15 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 8, 6 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 5, 10 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 12, 13 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 3, 20 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 16, 17 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 1, 19 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 7, 14 );

				fixtureWeeks[ 9 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 9 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 20, 16 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 14, 12 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 17, 2 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 10, 1 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 4 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 18, 8 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 3 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 15, 5 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 19, 7 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 13, 11 );

				fixtureWeeks[ 10 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 10 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 20 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 12, 15 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 4, 10 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 1, 14 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 5, 18 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 16, 6 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 7, 17 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 2, 9 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 8, 13 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 3, 19 );

				fixtureWeeks[ 11 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 11 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 10, 12 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 20, 2 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 17, 11 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 13, 7 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 3 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 15, 8 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 1 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 18, 16 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 14, 5 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 19, 4 );

				fixtureWeeks[ 12 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 12 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 13, 1 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 20 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 14, 2 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 16, 11 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 10, 7 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 6, 9 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 15, 19 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 12, 3 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 18, 4 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 5, 17 );

				fixtureWeeks[ 13 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 13 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 14 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 19, 8 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 9, 12 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 1, 18 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 17, 10 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 7, 15 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 4, 16 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 20, 13 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 2, 6 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 3, 5 );

				fixtureWeeks[ 14 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 14 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 12, 20 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 4 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 7 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 16, 2 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 10, 11 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 18, 3 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 15, 9 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 6, 1 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 13, 19 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 14, 17 );

				fixtureWeeks[ 15 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 15 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 15 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 20, 10 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 3, 8 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 11, 18 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 2, 13 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 9, 14 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 7, 16 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 4, 5 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 19, 6 );
				fixtureWeeks[ 15 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 17, 12 );

				fixtureWeeks[ 16 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 16 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 2, 10 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 1, 8 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 4, 12 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 17, 13 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 11, 15 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 7, 6 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 5 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 20, 18 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 3, 16 );
				fixtureWeeks[ 16 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 19, 14 );

				fixtureWeeks[ 17 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 17 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 14, 3 );
				fixtureWeeks[ 17 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 11 );
				fixtureWeeks[ 17 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 1 );
				fixtureWeeks[ 17 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 16, 9 );
				fixtureWeeks[ 17 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 20 );
				fixtureWeeks[ 17 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 15, 17 );
				fixtureWeeks[ 17 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 13, 4 );
				fixtureWeeks[ 17 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 12, 2 );
				fixtureWeeks[ 17 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 18, 7 );
				fixtureWeeks[ 17 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 10, 19 );

				fixtureWeeks[ 18 ] = new NFixtureWeek( 10 );

				fixtureWeeks[ 18 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 5, 11 );
				fixtureWeeks[ 18 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 16, 1 );
				fixtureWeeks[ 18 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 12, 7 );
				fixtureWeeks[ 18 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 8, 2 );
				fixtureWeeks[ 18 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 14, 4 );
				fixtureWeeks[ 18 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 10, 3 );
				fixtureWeeks[ 18 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 13, 9 );
				fixtureWeeks[ 18 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 18, 19 );
				fixtureWeeks[ 18 ].getFixtureMatches()[ 8 ] = new FixtureMatch( 15, 20 );
				fixtureWeeks[ 18 ].getFixtureMatches()[ 9 ] = new FixtureMatch( 6, 17 );

				// Weeks 19 to 37 reverse weeks 0 to 18 one for one, reading only hand-written
				// weeks. The loop end 38 equals the array length, so every entry is filled and no
				// placeholder weeks are needed.
				for (int i = 19; i < 38; i++) {
					fixtureWeeks[ i ] = new NFixtureWeek( 10 );
					for (int j = 0; j < 10; j++) {
						// For example, week 19 slot 9 is built as (20, 19) from week 0's (19, 20).
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( fixtureWeeks[ i - 19 ].getFixtureMatches()[ j ].getAwayTeam(),
								fixtureWeeks[ i - 19 ].getFixtureMatches()[ j ].getHomeTeam() );
					}
				}
				// Ends case 20. Falling through would run case 112, which would write 6-match
				// weeks over weeks 0 to 32 and leave weeks 33 to 37 as 20-team weeks.
				break;
			}
			// Code 112 uses the same 11 hand-written 12-team weeks as case 12, slot for slot, and
			// the same two reversal loops. Its array has 33 entries, so the case ends after week
			// 32 with no placeholder weeks.
			case 112: {
				// The 6 matches per week follow leagueSize 12, set above, rather than the switch
				// value 112.
				fixtureWeeks[ 0 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 0 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 2 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 4 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 6 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 8 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 9, 10 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 11, 12 );

				fixtureWeeks[ 1 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 1 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 4, 1 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 6, 7 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 10, 5 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 3 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 2, 9 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 8, 11 );

				fixtureWeeks[ 2 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 2 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 9, 12 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 11, 6 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 3, 8 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 2 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 10 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 7, 4 );

				fixtureWeeks[ 3 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 3 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 6, 1 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 9 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 2, 3 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 4, 11 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 12, 5 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 10, 7 );

				fixtureWeeks[ 4 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 4 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 3, 6 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 9, 11 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 7, 12 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 1 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 10, 2 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 8, 4 );

				fixtureWeeks[ 5 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 5 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 5 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 6, 10 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 4, 9 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 8 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 3 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 2, 7 );

				fixtureWeeks[ 6 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 6 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 9, 1 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 5 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 6, 2 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 10, 11 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 12, 4 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 7, 3 );

				fixtureWeeks[ 7 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 7 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 7 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 10 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 9, 6 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 2, 12 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 5, 4 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 1, 8 );

				fixtureWeeks[ 8 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 8 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 1 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 6 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 7, 9 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 3 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 12, 10 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 4, 2 );

				fixtureWeeks[ 9 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 9 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 3, 11 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 9, 5 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 6, 12 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 10, 4 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 7 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 2, 8 );

				fixtureWeeks[ 10 ] = new NFixtureWeek( 6 );

				fixtureWeeks[ 10 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 10, 8 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 9 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 11, 2 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 5 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 12 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 4, 6 );

				// This separate declaration compiles because each case body is its own brace
				// block, so the i from case 12 is out of scope here.
				int i;
				// Weeks 11 to 21 reverse weeks 0 to 10. For example, week 21 slot 4 is (12, 1),
				// built from week 10's (1, 12).
				for (i = 11; i < 22; i++) {
					// Each derived week keeps 6 matches, matching the j bound below.
					fixtureWeeks[ i ] = new NFixtureWeek( 6 );
					for (int j = 0; j < 6; j++) {
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( fixtureWeeks[ i - 11 ].getFixtureMatches()[ j ].getAwayTeam(),
								fixtureWeeks[ i - 11 ].getFixtureMatches()[ j ].getHomeTeam() );
					}
				}
				// This loop reads the reversed weeks 11 to 21 and reverses them again, so weeks 22
				// to 32 repeat weeks 0 to 10. i stops at 33, the array length set for code 112, so
				// the last write is at index 32 and no entry is left null.
				for (i = 22; i < 33; i++) {
					fixtureWeeks[ i ] = new NFixtureWeek( 6 );
					for (int j = 0; j < 6; j++) {
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( fixtureWeeks[ i - 11 ].getFixtureMatches()[ j ].getAwayTeam(),
								fixtureWeeks[ i - 11 ].getFixtureMatches()[ j ].getHomeTeam() );
					}
				}
				// Ends case 112. Falling through would run case 116, which writes 8-match weeks up
				// to index 43 and would throw at index 33, past the end of the 33-entry array.
				break;
			}
			// Code 116 uses the same 15 hand-written weeks as case 16, slot for slot, followed by
			// the same single reversal loop. The 44-entry array then receives placeholder weeks
			// after week 29.
			case 116: {
				// Team numbers run 1 to 16, which matches leagueSize 116 - 100 = 16.
				fixtureWeeks[ 0 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 0 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 2 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 4 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 5, 6 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 7, 8 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 9, 10 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 11, 12 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 13, 14 );
				fixtureWeeks[ 0 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 15, 16 );

				fixtureWeeks[ 1 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 1 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 3, 8 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 14, 11 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 6, 1 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 13 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 2, 7 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 16, 9 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 10, 5 );
				fixtureWeeks[ 1 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 4, 15 );

				fixtureWeeks[ 2 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 2 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 3 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 1, 14 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 7, 6 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 15, 13 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 5, 16 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 2, 10 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 12 );
				fixtureWeeks[ 2 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 8, 4 );

				fixtureWeeks[ 3 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 3 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 15 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 16, 8 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 6, 2 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 13, 3 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 10, 1 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 4, 9 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 14, 7 );
				fixtureWeeks[ 3 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 12, 5 );

				fixtureWeeks[ 4 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 4 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 5, 13 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 1, 11 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 9, 15 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 8, 14 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 10 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 3, 16 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 7, 12 );
				fixtureWeeks[ 4 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 2, 4 );

				fixtureWeeks[ 5 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 5 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 15, 5 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 12, 3 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 11, 8 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 14, 2 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 16, 10 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 13, 7 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 1 );
				fixtureWeeks[ 5 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 4, 6 );

				fixtureWeeks[ 6 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 6 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 1, 13 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 15 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 8, 12 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 2, 16 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 14 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 10, 4 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 7, 11 );
				fixtureWeeks[ 6 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 5, 9 );

				fixtureWeeks[ 7 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 7 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 11, 16 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 3, 7 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 9, 6 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 8 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 4 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 15, 2 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 13, 10 );
				fixtureWeeks[ 7 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 12, 14 );

				fixtureWeeks[ 8 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 8 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 16, 6 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 4, 7 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 11, 5 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 15, 1 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 13, 9 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 14, 3 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 12, 2 );
				fixtureWeeks[ 8 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 10, 8 );

				fixtureWeeks[ 9 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 9 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 2, 9 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 8, 1 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 7, 5 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 3, 10 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 4, 12 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 6, 11 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 16, 13 );
				fixtureWeeks[ 9 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 14, 15 );

				fixtureWeeks[ 10 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 10 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 10, 11 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 12, 16 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 13, 2 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 5, 3 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 1, 7 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 15, 6 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 8 );
				fixtureWeeks[ 10 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 14, 4 );

				fixtureWeeks[ 11 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 11 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 5, 2 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 6, 13 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 16, 14 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 10, 12 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 11, 4 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 8, 15 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 3, 1 );
				fixtureWeeks[ 11 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 7, 9 );

				fixtureWeeks[ 12 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 12 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 14, 10 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 9, 3 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 15, 7 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 6 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 2, 11 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 1, 5 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 4, 16 );
				fixtureWeeks[ 12 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 13, 8 );

				fixtureWeeks[ 13 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 13 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 8, 2 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 7, 10 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 13, 11 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 1, 16 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 5, 4 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 15, 12 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 9, 14 );
				fixtureWeeks[ 13 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 3, 6 );

				fixtureWeeks[ 14 ] = new NFixtureWeek( 8 );

				fixtureWeeks[ 14 ].getFixtureMatches()[ 0 ] = new FixtureMatch( 16, 7 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 1 ] = new FixtureMatch( 2, 3 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 2 ] = new FixtureMatch( 4, 13 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 3 ] = new FixtureMatch( 12, 1 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 4 ] = new FixtureMatch( 6, 8 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 5 ] = new FixtureMatch( 11, 9 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 6 ] = new FixtureMatch( 14, 5 );
				fixtureWeeks[ 14 ].getFixtureMatches()[ 7 ] = new FixtureMatch( 10, 15 );

				// Weeks 15 to 29 reverse weeks 0 to 14 exactly as in case 16. Only hand-written
				// weeks are read, so these weeks do not depend on any week being reversed twice.
				for (int i = 15; i < 30; i++) {
					// Derived weeks keep 8 matches, the count of the week they are built from.
					fixtureWeeks[ i ] = new NFixtureWeek( 8 );
					for (int j = 0; j < 8; j++) {
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( fixtureWeeks[ i - 15 ].getFixtureMatches()[ j ].getAwayTeam(),
								fixtureWeeks[ i - 15 ].getFixtureMatches()[ j ].getHomeTeam() );
					}
				}
				// remaining weeks hold placeholder matches without teams
				for (int i = 30; i < 44; i++) {
					// Weeks 30 to 43 complete the 44-entry array with 14 weeks of 8 matches each,
					// so every entry of fixtureWeeks holds a week. The loop end 44 has to equal
					// the length set for code 116 above. A smaller end would leave null entries,
					// and a larger one would write past the end.
					fixtureWeeks[ i ] = new NFixtureWeek( 8 );
					for (int j = 0; j < 8; j++) {
						// -1 is outside the range 1 to 16 used by the real matches. The 14 weeks
						// of 8 matches give 112 placeholder matches in all.
						fixtureWeeks[ i ].getFixtureMatches()[ j ] = new FixtureMatch( -1, -1 );
					}
				}
				// This is the last case. The break only ends the switch, and the constructor then
				// returns with all 44 weeks of code 116 in place.
				break;
			}
		}
	}
}
