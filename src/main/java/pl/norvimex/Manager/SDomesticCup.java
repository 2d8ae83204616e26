/*
 * Holds a domestic cup's schedule as three parallel lists, one schedule per league: the league
 * week in which each cup round is played, a numeric type code for each round, and the fixture week
 * holding that round's pairings. The constructor matches the league symbol against a fixed chain
 * of two-letter codes and fills in the pairings for the first round only (the first two rounds for
 * ES). Every later round is built with argument 0 and gets no matches. Index k in all three lists
 * refers to the same round, so the lists must be read and changed together by position. The
 * getters and setters hand out and replace the live lists.
 */
package pl.norvimex.Manager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable with no custom hooks, so default Java serialization writes all four
 * fields. Every STeam and NFixtureWeek reached through the lists must also be serializable, or
 * writing fails with NotSerializableException.
 */
public class SDomesticCup implements Serializable
{
	/**
	 * Starts false because the constructor never assigns it; only setPlayerInGame changes it.
	 */
	private boolean isPlayerInGame;
	/**
	 * Keeps the caller's list reference as given, not a copy, so changes made to that list later
	 * show up here. The constructor never reads it or compares its size with the pairing numbers.
	 */
	private ArrayList<STeam> teams;
	
	// Rozgrywki pucharu podzielone sa na tury.
	// Kazda tura pucharu jest przypisana do konkretnej kolejki ligowej.
	private ArrayList<Integer> weekNumbers; // Numery kolejek ligowych, w ktorych rozgrywane sa tury pucharu
	/**
	 * The values are boxed Integers. In every league a 0 is
	 * immediately followed by a 1, and a 3 by a 4. Reordering entries would split those pairs.
	 */
	private ArrayList<Integer> weekTypes; // Typ kazdej z tur pucharu (kolejnosc jak w weekNumbers)
	/**
	 * Has the same length and order as weekNumbers and weekTypes in every league built below. In a
	 * 16-match league, element 0 holds FixtureMatch(32, 16) down to FixtureMatch(17, 1).
	 */
	private ArrayList<NFixtureWeek> fixtureWeeks; // Pary meczowe w poszczegolnych turach pucharu
	
	public ArrayList<Integer> getWeekTypes()
	{
		// Returns the live list, so edits made through it change this cup directly. Its length
		// must stay equal to that of the other two lists.
		return weekTypes;
	}
	public void setWeekTypes( ArrayList<Integer> weekTypes )
	{
		// Replaces the reference without checking its length or its pairs against weekNumbers and
		// fixtureWeeks. A null argument is stored as is.
		this.weekTypes = weekTypes;
	}
	
	public boolean isPlayerInGame()
	{
		return isPlayerInGame;
	}
	public void setPlayerInGame( boolean isPlayerInGame )
	{
		this.isPlayerInGame = isPlayerInGame;
	}
	/**
	 * Returns the stored list of boxed Integers.
	 */
	public ArrayList<Integer> getWeekNumbers()
	{
		return weekNumbers;
	}
	public void setWeekNumbers( ArrayList<Integer> weekNumbers )
	{
		// Does not check that the new list is ascending or as long as weekTypes. Every schedule
		// built in the constructor is strictly ascending, for example PL with 6, 9, 18, 19, 24,
		// 25, 28.
		this.weekNumbers = weekNumbers;
	}
	public ArrayList<NFixtureWeek> getFixtureWeeks()
	{
		// Returns the live list. Only element 0 (elements 0 and 1 for ES) has matches written by
		// the constructor.
		return fixtureWeeks;
	}
	public void setFixtureWeeks( ArrayList<NFixtureWeek> fixtureWeeks )
	{
		// Replacing this list alone can leave it shorter or longer than weekNumbers, which breaks
		// the index-by-round alignment.
		this.fixtureWeeks = fixtureWeeks;
	}
	public ArrayList<STeam> getTeams()
	{
		// Returns the same list object that was passed to the constructor or to setTeams.
		return teams;
	}
	public void setTeams( ArrayList<STeam> teams )
	{
		this.teams = teams;
	}
	
	/**
	 * leagueSymbol must not be null, since the first test calls equals on it. The test is exact
	 * and case-sensitive. A symbol that matches no branch leaves weekNumbers, weekTypes and
	 * fixtureWeeks null, while teams is still assigned.
	 */
	public SDomesticCup( ArrayList<STeam> teams, int leagueSize, String leagueSymbol )
	{		
		// Przypisanie listy druzyn
		this.teams = teams;
		
		// Kalendarz pucharu zalezy od ligi; pierwsza tura laczy druzyny w pary (2N - i, N - i),
		// kolejne tury sa puste do czasu losowania
		if ( leagueSymbol.equals( "PL" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Seven rounds, in league weeks 6, 9, 18, 19, 24, 25 and 28. The positions line up
			// with the seven types and seven fixture weeks that follow.
			weekNumbers.add( 6 );
			weekNumbers.add( 9 );
			weekNumbers.add( 18 );
			weekNumbers.add( 19 );
			weekNumbers.add( 24 );
			weekNumbers.add( 25 );
			weekNumbers.add( 28 );
			
			weekTypes = new ArrayList();			
			// The two 0/1 pairs fall on consecutive weeks 18/19 and 24/25. The type-2 rounds are
			// at weeks 6, 9 and 28.
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			// The argument 16 equals the number of slots the loop fills, indices 0 to 15.
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			// Pairs count down from the top. i = 0 gives (32, 16) and i = 15 gives (17, 1), so
			// each number from 1 to 32 appears exactly once: first arguments run from 17 to 32 and
			// second arguments from 1 to 16.
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			// Six placeholders built with 0 follow the first round, giving 1 + 6 = 7 fixture
			// weeks, the same count as the week numbers.
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "EN" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Ten rounds between weeks 16 and 36, the longest schedule built here.
			weekNumbers.add( 16 );
			weekNumbers.add( 17 );
			weekNumbers.add( 19 );
			weekNumbers.add( 20 );
			weekNumbers.add( 22 );
			weekNumbers.add( 23 );
			weekNumbers.add( 27 );
			weekNumbers.add( 28 );
			weekNumbers.add( 32 );
			weekNumbers.add( 36 );
			
			weekTypes = new ArrayList();			
			// Four 3/4 pairs on weeks 16/17, 19/20, 22/23 and 27/28, then type-2 rounds in weeks
			// 32 and 36.
			weekTypes.add( 3 );
			weekTypes.add( 4 );
			weekTypes.add( 3 );
			weekTypes.add( 4 );
			weekTypes.add( 3 );
			weekTypes.add( 4 );
			weekTypes.add( 3 );
			weekTypes.add( 4 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			// A 32-slot opening round. i = 0 gives (64, 32) and i = 31 gives (33, 1), so each
			// number from 1 to 64 is used once.
			NFixtureWeek fw1 = new NFixtureWeek( 32 );
			
			for( i = 0; i < 32; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 64 - i, 32 - i );
			
			fixtureWeeks.add( fw1 );
			// Nine placeholders give ten fixture weeks, matching the ten week numbers.
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "ES" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Nine rounds: 0/1 pairs on weeks 7/9, 15/16, 17/18 and 19/20, then a single type-2
			// round in week 31. The pair 7/9 shows that a pair is adjacent in list position, not
			// necessarily in league week.
			weekNumbers.add( 7 );
			weekNumbers.add( 9 );
			weekNumbers.add( 15 );
			weekNumbers.add( 16 );
			weekNumbers.add( 17 );
			weekNumbers.add( 18 );
			weekNumbers.add( 19 );
			weekNumbers.add( 20 );
			weekNumbers.add( 31 );
			
			weekTypes = new ArrayList();
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			// The type-0 round at index 0 gets the usual 16 pairings, from (32, 16) to (17, 1).
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			
			// Rewanz pierwszej tury z zamienionymi gospodarzami
			fw1 = new NFixtureWeek( 16 );
			
			// The type-1 round at index 1 reverses the arguments: i = 0 gives (16, 32) and i = 15
			// gives (1, 17). fw1 was reassigned to a new object just before, so the round already
			// added at index 0 is left untouched.
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 16 - i, 32 - i );
			
			fixtureWeeks.add( fw1 );
			// Seven placeholders follow the two filled rounds, giving nine entries to match the
			// nine week numbers.
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "FR" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Six single rounds, all of type 2, following a 32-slot opening round.
			weekNumbers.add( 18 );
			weekNumbers.add( 19 );
			weekNumbers.add( 21 );
			weekNumbers.add( 27 );
			weekNumbers.add( 31 );
			weekNumbers.add( 34 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 32 );
			
			for( i = 0; i < 32; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 64 - i, 32 - i );
			
			fixtureWeeks.add( fw1 );
			// Five placeholders bring fixtureWeeks to six entries, one per week number.
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "DE" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Week 3 is the earliest cup round of any league in this constructor. DE has six
			// type-2 rounds and a 32-slot opening round.
			weekNumbers.add( 3 );
			weekNumbers.add( 9 );
			weekNumbers.add( 16 );
			weekNumbers.add( 17 );
			weekNumbers.add( 24 );
			weekNumbers.add( 32 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 32 );
			
			for( i = 0; i < 32; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 64 - i, 32 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "NL" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Six type-2 rounds in weeks 5, 9, 18, 19, 24 and 32. Apart from the weeks, the layout
			// matches DE.
			weekNumbers.add( 5 );
			weekNumbers.add( 9 );
			weekNumbers.add( 18 );
			weekNumbers.add( 19 );
			weekNumbers.add( 24 );
			weekNumbers.add( 32 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 32 );
			
			for( i = 0; i < 32; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 64 - i, 32 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "IT" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// The 0/1 pair sits at positions 3 and 4, which are weeks 31 and 34, three league
			// weeks apart.
			weekNumbers.add( 7 );
			weekNumbers.add( 19 );
			weekNumbers.add( 20 );
			weekNumbers.add( 31 );
			weekNumbers.add( 34 );
			weekNumbers.add( 36 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "PT" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Seven rounds with a 32-slot opening round. The 0/1 pair is at positions 4 and 5,
			// which are weeks 15 and 17.
			weekNumbers.add( 7 );
			weekNumbers.add( 10 );
			weekNumbers.add( 11 );
			weekNumbers.add( 14 );
			weekNumbers.add( 15 );
			weekNumbers.add( 17 );
			weekNumbers.add( 28 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 32 );
			
			for( i = 0; i < 32; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 64 - i, 32 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "TR" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Five type-2 rounds in weeks 9, 13, 17, 24 and 32. AT and CH below use the same weeks
			// and types.
			weekNumbers.add( 9 );
			weekNumbers.add( 13 );
			weekNumbers.add( 17 );
			weekNumbers.add( 24 );
			weekNumbers.add( 32 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "SC" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Eight rounds: 3/4 pairs on 19/20, 22/23 and 27/28, then type 2 in weeks 32 and 36.
			// This is EN's schedule without its first pair, but with a 16-slot opening round
			// instead of 32.
			weekNumbers.add( 19 );
			weekNumbers.add( 20 );
			weekNumbers.add( 22 );
			weekNumbers.add( 23 );
			weekNumbers.add( 27 );
			weekNumbers.add( 28 );
			weekNumbers.add( 32 );
			weekNumbers.add( 36 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 3 );
			weekTypes.add( 4 );
			weekTypes.add( 3 );
			weekTypes.add( 4 );
			weekTypes.add( 3 );
			weekTypes.add( 4 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			// Seven placeholders give eight fixture weeks for the eight week numbers.
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "BG" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Five type-2 rounds in weeks 7, 11, 14, 17 and 28. UA uses the identical schedule.
			weekNumbers.add( 7 );
			weekNumbers.add( 11 );
			weekNumbers.add( 14 );
			weekNumbers.add( 17 );
			weekNumbers.add( 28 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "RU" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// The rounds are 10, 6, 10 and 5 weeks apart. The last, week 41, is the latest cup
			// round of any league here.
			weekNumbers.add( 10 );
			weekNumbers.add( 20 );
			weekNumbers.add( 26 );
			weekNumbers.add( 36 );
			weekNumbers.add( 41 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "GR" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// The 0/1 pair is at positions 3 and 4, which are weeks 15 and 17. The other four
			// rounds are type 2.
			weekNumbers.add( 7 );
			weekNumbers.add( 11 );
			weekNumbers.add( 14 );
			weekNumbers.add( 15 );
			weekNumbers.add( 17 );
			weekNumbers.add( 28 );
			
			weekTypes = new ArrayList();
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "UA" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Same weeks and types as BG: five type-2 rounds from week 7 to week 28.
			weekNumbers.add( 7 );
			weekNumbers.add( 11 );
			weekNumbers.add( 14 );
			weekNumbers.add( 17 );
			weekNumbers.add( 28 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "BE" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Seven rounds with 0/1 pairs on 14/15 and 17/20. The type-2 rounds are in weeks 7, 11
			// and 28.
			weekNumbers.add( 7 );
			weekNumbers.add( 11 );
			weekNumbers.add( 14 );
			weekNumbers.add( 15 );
			weekNumbers.add( 17 );
			weekNumbers.add( 20 );
			weekNumbers.add( 28 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "SE" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Six rounds. The only 0/1 pair is at positions 3 and 4, which are weeks 17 and 20.
			weekNumbers.add( 7 );
			weekNumbers.add( 11 );
			weekNumbers.add( 14 );
			weekNumbers.add( 17 );
			weekNumbers.add( 20 );
			weekNumbers.add( 28 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "HU" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Eight rounds with three 0/1 pairs, on 11/14, 15/17 and 20/22. The pairs sit between
			// type-2 rounds in weeks 7 and 28.
			weekNumbers.add( 7 );
			weekNumbers.add( 11 );
			weekNumbers.add( 14 );
			weekNumbers.add( 15 );
			weekNumbers.add( 17 );
			weekNumbers.add( 20 );
			weekNumbers.add( 22 );
			weekNumbers.add( 28 );
			
			weekTypes = new ArrayList();			
			weekTypes.add( 2 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			// Seven placeholders give eight fixture weeks for the eight week numbers.
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "RO" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Six rounds with a 0/1 pair on consecutive weeks 24/25.
			weekNumbers.add( 9 );
			weekNumbers.add( 13 );
			weekNumbers.add( 17 );
			weekNumbers.add( 24 );
			weekNumbers.add( 25 );
			weekNumbers.add( 32 );
			
			weekTypes = new ArrayList();
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "AT" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Same five weeks and types as TR.
			weekNumbers.add( 9 );
			weekNumbers.add( 13 );
			weekNumbers.add( 17 );
			weekNumbers.add( 24 );
			weekNumbers.add( 32 );
			
			weekTypes = new ArrayList();
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "CH" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Same five weeks and types as TR and AT.
			weekNumbers.add( 9 );
			weekNumbers.add( 13 );
			weekNumbers.add( 17 );
			weekNumbers.add( 24 );
			weekNumbers.add( 32 );
			
			weekTypes = new ArrayList();
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "CZ" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Eight rounds with 0/1 pairs on 11/12, 18/19 and 24/25. The type-2 rounds are in
			// weeks 6 and 28.
			weekNumbers.add( 6 );
			weekNumbers.add( 11 );
			weekNumbers.add( 12 );
			weekNumbers.add( 18 );
			weekNumbers.add( 19 );
			weekNumbers.add( 24 );
			weekNumbers.add( 25 );
			weekNumbers.add( 28 );
			
			weekTypes = new ArrayList();
			weekTypes.add( 2 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "HR" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();

			// Seven rounds with 0/1 pairs on 18/19 and 22/23. The type-2 rounds are in weeks 6, 9
			// and 30.
			weekNumbers.add( 6 );
			weekNumbers.add( 9 );
			weekNumbers.add( 18 );
			weekNumbers.add( 19 );
			weekNumbers.add( 22 );
			weekNumbers.add( 23 );
			weekNumbers.add( 30 );
			
			weekTypes = new ArrayList();
			weekTypes.add( 2 );
			weekTypes.add( 2 );			
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 0 );
			weekTypes.add( 1 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
		else if ( leagueSymbol.equals( "SV" ) )
		{
			int i;
			
			weekNumbers = new ArrayList();
			// Five type-2 rounds in weeks 6, 9, 18, 24 and 28.
			weekNumbers.add( 6 );
			weekNumbers.add( 9 );
			weekNumbers.add( 18 );
			weekNumbers.add( 24 );
			weekNumbers.add( 28 );
			
			weekTypes = new ArrayList();
			weekTypes.add( 2 );
			weekTypes.add( 2 );			
			weekTypes.add( 2 );
			weekTypes.add( 2 );
			weekTypes.add( 2 );

			fixtureWeeks = new ArrayList();
			NFixtureWeek fw1 = new NFixtureWeek( 16 );
			
			for( i = 0; i < 16; i++ )
				fw1.getFixtureMatches()[ i ] = new FixtureMatch( 32 - i, 16 - i );
			
			fixtureWeeks.add( fw1 );
			// Four placeholders complete the five fixture weeks. As in every branch, only element
			// 0 holds matches.
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
			fixtureWeeks.add( new NFixtureWeek( 0 ) );
		}
	}
}
