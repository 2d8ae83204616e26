/*
 * Builds and holds the schedule for a cup competition as three lists that each have 15 entries: a
 * type code per week, a fixture week per slot and a week number per slot taken from a table chosen
 * by the country symbol. The constructor does all the setup. The first two fixture weeks are
 * filled with ten fixed pairings each, and the other thirteen start with no matches. Two flags
 * record whether the player takes part and is still in it, and the getters and setters expose
 * every field directly. Because the class is Serializable, every one of these fields is written
 * when the object is serialized.
 */
package pl.norvimex.Manager;

import java.io.Serializable;
import java.util.ArrayList;

public class SChampionsCup implements Serializable
{
	/**
	 * Set once from the constructor argument, and changed afterwards only through the setter.
	 */
	private boolean isPlayerAttending;
	/**
	 * Starts equal to isPlayerAttending, so a player who is not attending is never marked as in
	 * the cup at creation.
	 */
	private boolean isPlayerInGame;
	/**
	 * The same list object the caller passed in, not a copy, so changes made through either
	 * reference show in both.
	 */
	private ArrayList<STeam> playingTeams;
	/**
	 * Fifteen type codes in a fixed order, where index k belongs with index k of fixtureWeeks and
	 * weekNumbers.
	 */
	private ArrayList<Integer> weekTypes;
	/**
	 * Fifteen fixture weeks in the same index order as weekTypes; only the first two hold matches
	 * after construction.
	 */
	private ArrayList<NFixtureWeek> fixtureWeeks;
	/**
	 * Fifteen increasing week numbers for the chosen symbol; stays null if the symbol matches none
	 * of the listed ones.
	 */
	private ArrayList<Integer> weekNumbers;
	
	/**
	 * The flag accessors read and write the fields directly, with no check tying isPlayerInGame to
	 * isPlayerAttending.
	 */
	public boolean isPlayerAttending(){return isPlayerAttending;}
	public void setPlayerAttending(boolean what){isPlayerAttending = what;}
	public boolean isPlayerInGame(){return isPlayerInGame;}
	public void setPlayerInGame(boolean what){isPlayerInGame = what;}

	/**
	 * Each list getter returns the live list, so a caller that adds or removes entries changes
	 * this object's schedule and can break the 15-entry alignment.
	 */
	public ArrayList<Integer> getWeekTypes(){return weekTypes;}
	public void setWeekTypes(ArrayList<Integer> what){weekTypes = what;}

	public ArrayList<Integer> getWeekNumbers(){return weekNumbers;}
	public void setWeekNumbers(ArrayList<Integer> what){weekNumbers = what;}

	public ArrayList<NFixtureWeek> getFixtureWeeks(){return fixtureWeeks;}
	public void setFixtureWeeks(ArrayList<NFixtureWeek> what){fixtureWeeks = what;}
	
	public ArrayList<STeam> getPlayingTeams(){return playingTeams;}
	public void setPlayingTeams(ArrayList<STeam> what){playingTeams = what;}
	
	/**
	 * leagueSize is not read here. The symbol must not be null, because symbol.equals would then
	 * throw NullPointerException before any week numbers are set.
	 */
	public SChampionsCup(ArrayList<STeam> teams, int leagueSize, String symbol, boolean playerAttending)
	{	
		// One loop counter, reused by all four fill loops below.
		int i = 0;
		
		isPlayerAttending = playerAttending;
		isPlayerInGame = isPlayerAttending;
		
		playingTeams = teams;
		// List holding Integer values. The order matters.
		// Type 0 sits at indices 0, 8, 10 and 12, with type 1 right after each of them. Type 3
		// fills indices 2 to 7, and type 2 appears only at the last index, 14.
		weekTypes = new ArrayList();
		// Eight adds on this line and seven on the next give the 15 entries that match
		// fixtureWeeks and weekNumbers.
		weekTypes.add(0);weekTypes.add(1);weekTypes.add(3);weekTypes.add(3);weekTypes.add(3);weekTypes.add(3);weekTypes.add(3);weekTypes.add(3);
		weekTypes.add(0);weekTypes.add(1);weekTypes.add(0);weekTypes.add(1);weekTypes.add(0);weekTypes.add(1);weekTypes.add(2);
		
		fixtureWeeks = new ArrayList<NFixtureWeek>();	
		// The loops write slots 0 to 9, so the week has to be created with room for ten matches.
		NFixtureWeek fw = new NFixtureWeek(10);
		// The first loop pairs 23 with 28 up to 27 with 32, and the second pairs 33 with 38 up to
		// 37 with 42, so each of the twenty numbers from 23 to 42 appears exactly once in this
		// week.
		for (i=0;i<5;i++) fw.getFixtureMatches()[i] = new FixtureMatch(i+23,i+28);
		for (i=0;i<5;i++) fw.getFixtureMatches()[i+5] = new FixtureMatch(i+33,i+38);
		fixtureWeeks.add(fw);
		
		fw = new NFixtureWeek(10);
		// Same ten pairs as the first week with the two arguments swapped, for example (28,23)
		// instead of (23,28), so each pairing is played again in reverse order.
		for (i=0;i<5;i++) fw.getFixtureMatches()[i] = new FixtureMatch(i+28,i+23);
		for (i=0;i<5;i++) fw.getFixtureMatches()[i+5] = new FixtureMatch(i+38,i+33);
		fixtureWeeks.add(fw);
		
		// Thirteen empty weeks, added over these four lines, bring fixtureWeeks to 15 entries,
		// lined up with weekTypes index 2 to 14.
		fixtureWeeks.add(new NFixtureWeek(0));fixtureWeeks.add(new NFixtureWeek(0));fixtureWeeks.add(new NFixtureWeek(0));fixtureWeeks.add(new NFixtureWeek(0));
		fixtureWeeks.add(new NFixtureWeek(0));fixtureWeeks.add(new NFixtureWeek(0));fixtureWeeks.add(new NFixtureWeek(0));fixtureWeeks.add(new NFixtureWeek(0));
		fixtureWeeks.add(new NFixtureWeek(0));fixtureWeeks.add(new NFixtureWeek(0));fixtureWeeks.add(new NFixtureWeek(0));fixtureWeeks.add(new NFixtureWeek(0));
		fixtureWeeks.add(new NFixtureWeek(0));
		
		// Each branch builds a fresh list, so countries that share identical numbers still get
		// separate objects. For example, with "EN" index 8 has weekTypes 0, weekNumbers 24 and an
		// empty fixture week.
		if (symbol.equals("PL"))
		{
			weekNumbers = new ArrayList();	
			// The same fifteen numbers are used for CZ and SV; HR shares the first eleven and
			// differs only in the last four.
			weekNumbers.add(2);weekNumbers.add(3);weekNumbers.add(5);weekNumbers.add(7);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(13);weekNumbers.add(15);weekNumbers.add(20);weekNumbers.add(21);
			weekNumbers.add(22);weekNumbers.add(23);weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);
		}
		else if (symbol.equals("EN"))
		{
			weekNumbers = new ArrayList();
			// Identical to the SC list further down.
			weekNumbers.add(0);weekNumbers.add(1);weekNumbers.add(3);weekNumbers.add(5);weekNumbers.add(7);
			weekNumbers.add(9);weekNumbers.add(11);weekNumbers.add(13);weekNumbers.add(24);weekNumbers.add(26);
			weekNumbers.add(29);weekNumbers.add(30);weekNumbers.add(33);weekNumbers.add(34);weekNumbers.add(37);
		}
		else if (symbol.equals("ES"))
		{
			weekNumbers = new ArrayList();
			// Differs from EN only at indices 4 to 9 and keeps the same last five numbers, 29 to
			// 37.
			weekNumbers.add(0);weekNumbers.add(1);weekNumbers.add(3);weekNumbers.add(5);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(12);weekNumbers.add(14);weekNumbers.add(22);weekNumbers.add(24);
			weekNumbers.add(29);weekNumbers.add(30);weekNumbers.add(33);weekNumbers.add(34);weekNumbers.add(37);
		}
		else if (symbol.equals("FR"))
		{
			weekNumbers = new ArrayList();
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(7);weekNumbers.add(9);
			weekNumbers.add(11);weekNumbers.add(13);weekNumbers.add(15);weekNumbers.add(22);weekNumbers.add(24);
			weekNumbers.add(28);weekNumbers.add(29);weekNumbers.add(32);weekNumbers.add(33);weekNumbers.add(36);
		}
		else if (symbol.equals("DE"))
		{
			weekNumbers = new ArrayList();
			// The same list is repeated for TR, RO, AT and CH.
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(12);weekNumbers.add(14);weekNumbers.add(20);weekNumbers.add(23);
			weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(30);weekNumbers.add(31);weekNumbers.add(33);
		}
		else if (symbol.equals("NL"))
		{
			weekNumbers = new ArrayList();
			// Matches DE except that the last three numbers are 29, 30 and 33 instead of 30, 31
			// and 33.
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(12);weekNumbers.add(14);weekNumbers.add(20);weekNumbers.add(23);
			weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);weekNumbers.add(30);weekNumbers.add(33);
		}
		else if (symbol.equals("IT"))
		{
			weekNumbers = new ArrayList();
			// The only list that starts 0, 1, 2 with three weeks in a row.
			weekNumbers.add(0);weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);
			weekNumbers.add(9);weekNumbers.add(11);weekNumbers.add(13);weekNumbers.add(22);weekNumbers.add(25);
			weekNumbers.add(28);weekNumbers.add(29);weekNumbers.add(32);weekNumbers.add(33);weekNumbers.add(37);
		}
		else if (symbol.equals("PT"))
		{
			weekNumbers = new ArrayList();
			// The same list is repeated for UA, GR, BG, BE, SE and HU, and its last value of 29 is
			// the lowest final week of any symbol here except HR's 31.
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(9);weekNumbers.add(12);weekNumbers.add(13);weekNumbers.add(18);weekNumbers.add(21);
			weekNumbers.add(24);weekNumbers.add(25);weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);
		}
		else if (symbol.equals("TR"))
		{
			weekNumbers = new ArrayList();
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(12);weekNumbers.add(14);weekNumbers.add(20);weekNumbers.add(23);
			weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(30);weekNumbers.add(31);weekNumbers.add(33);
		}
		else if (symbol.equals("RU"))
		{
			weekNumbers = new ArrayList();	
			// It has the highest values of any symbol, running up to 42, with an eleven-week gap
			// between indices 7 and 8.
			weekNumbers.add(2);weekNumbers.add(3);weekNumbers.add(5);weekNumbers.add(7);weekNumbers.add(9);
			weekNumbers.add(12);weekNumbers.add(14);weekNumbers.add(16);weekNumbers.add(27);weekNumbers.add(29);
			weekNumbers.add(31);weekNumbers.add(32);weekNumbers.add(38);weekNumbers.add(39);weekNumbers.add(42);
		}
		else if (symbol.equals("UA"))
		{
			weekNumbers = new ArrayList();
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(9);weekNumbers.add(12);weekNumbers.add(13);weekNumbers.add(18);weekNumbers.add(21);
			weekNumbers.add(24);weekNumbers.add(25);weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);
		}
		else if (symbol.equals("GR"))
		{
			weekNumbers = new ArrayList();
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(9);weekNumbers.add(12);weekNumbers.add(13);weekNumbers.add(18);weekNumbers.add(21);
			weekNumbers.add(24);weekNumbers.add(25);weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);
		}
		else if (symbol.equals("SC"))
		{
			// Copies the EN numbers exactly.
			weekNumbers = new ArrayList();
			weekNumbers.add(0);weekNumbers.add(1);weekNumbers.add(3);weekNumbers.add(5);weekNumbers.add(7);
			weekNumbers.add(9);weekNumbers.add(11);weekNumbers.add(13);weekNumbers.add(24);weekNumbers.add(26);
			weekNumbers.add(29);weekNumbers.add(30);weekNumbers.add(33);weekNumbers.add(34);weekNumbers.add(37);
		}
		else if (symbol.equals("BG"))
		{
			weekNumbers = new ArrayList();
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(9);weekNumbers.add(12);weekNumbers.add(13);weekNumbers.add(18);weekNumbers.add(21);
			weekNumbers.add(24);weekNumbers.add(25);weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);
		}
		else if (symbol.equals("BE"))
		{
			weekNumbers = new ArrayList();
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(9);weekNumbers.add(12);weekNumbers.add(13);weekNumbers.add(18);weekNumbers.add(21);
			weekNumbers.add(24);weekNumbers.add(25);weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);
		}
		else if (symbol.equals("SE"))
		{
			weekNumbers = new ArrayList();
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(9);weekNumbers.add(12);weekNumbers.add(13);weekNumbers.add(18);weekNumbers.add(21);
			weekNumbers.add(24);weekNumbers.add(25);weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);
		}
		else if (symbol.equals("HU"))
		{
			weekNumbers = new ArrayList();
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(9);weekNumbers.add(12);weekNumbers.add(13);weekNumbers.add(18);weekNumbers.add(21);
			weekNumbers.add(24);weekNumbers.add(25);weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);
		}
		else if (symbol.equals("RO"))
		{
			weekNumbers = new ArrayList();
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(12);weekNumbers.add(14);weekNumbers.add(20);weekNumbers.add(23);
			weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(30);weekNumbers.add(31);weekNumbers.add(33);
		}
		else if (symbol.equals("AT"))
		{
			weekNumbers = new ArrayList();	
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(12);weekNumbers.add(14);weekNumbers.add(20);weekNumbers.add(23);
			weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(30);weekNumbers.add(31);weekNumbers.add(33);
		}
		else if (symbol.equals("CH"))
		{
			weekNumbers = new ArrayList();	
			weekNumbers.add(1);weekNumbers.add(2);weekNumbers.add(4);weekNumbers.add(6);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(12);weekNumbers.add(14);weekNumbers.add(20);weekNumbers.add(23);
			weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(30);weekNumbers.add(31);weekNumbers.add(33);
		}
		else if (symbol.equals("CZ"))
		{
			weekNumbers = new ArrayList();	
			// Same numbers as PL.
			weekNumbers.add(2);weekNumbers.add(3);weekNumbers.add(5);weekNumbers.add(7);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(13);weekNumbers.add(15);weekNumbers.add(20);weekNumbers.add(21);
			weekNumbers.add(22);weekNumbers.add(23);weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);
		}
		else if (symbol.equals("SV"))
		{
			weekNumbers = new ArrayList();
			weekNumbers.add(2);weekNumbers.add(3);weekNumbers.add(5);weekNumbers.add(7);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(13);weekNumbers.add(15);weekNumbers.add(20);weekNumbers.add(21);
			weekNumbers.add(22);weekNumbers.add(23);weekNumbers.add(26);weekNumbers.add(27);weekNumbers.add(29);
		}
		else if (symbol.equals("HR"))
		{
			weekNumbers = new ArrayList();
			// Like PL up to index 10, then 24, 25, 28, 29, 31 instead of 22, 23, 26, 27, 29.
			weekNumbers.add(2);weekNumbers.add(3);weekNumbers.add(5);weekNumbers.add(7);weekNumbers.add(8);
			weekNumbers.add(10);weekNumbers.add(13);weekNumbers.add(15);weekNumbers.add(20);weekNumbers.add(21);
			weekNumbers.add(24);weekNumbers.add(25);weekNumbers.add(28);weekNumbers.add(29);weekNumbers.add(31);
		}
	}
	
	

}
