/*
 * Holds one cup competition's schedule as three parallel 17-entry lists built by the constructor:
 * a fixed Integer code per cup week, the fixtures for each week, and a list of week numbers picked
 * by a two-letter league symbol. The constructor fills the first two fixture weeks with 38
 * pairings each, the second mirroring the first, and builds the other fifteen with size argument
 * 0. Two flags record the player's part in the cup, and both start from the same constructor
 * argument. The list of teams is kept exactly as passed in. Getters and setters hand out and
 * replace the live lists, so a change made through them is seen by every holder of the object.
 */
package pl.norvimex.Manager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, so writing an instance out also needs the STeam, NFixtureWeek and
 * FixtureMatch objects it references to be serializable, or Java throws NotSerializableException
 * at write time.
 */
public class SEuropaCup implements Serializable {
   /**
    * Set only by the constructor and by setPlayerAttending.
    */
   private boolean isPlayerAttending;
   /**
    * Starts with the same value as isPlayerAttending but is stored on its own, so setPlayerInGame
    * can change it without touching the attending flag.
    */
   private boolean isPlayerInGame;
   /**
    * The same list object the constructor received; nothing in this class copies it or reads its
    * contents.
    */
   private ArrayList<STeam> playingTeams;
   /**
    * List of Integer codes, one per cup week. Entry k lines
    * up with entry k of fixtureWeeks and weekNumbers.
    */
   private ArrayList<Integer> weekTypes;
   /**
    * After construction this holds 17 weeks: indexes 0 and 1 hold 38 matches each, and indexes 2
    * to 16 are built with size argument 0.
    */
   private ArrayList<NFixtureWeek> fixtureWeeks;
   /**
    * List of Integer values, 17 per league table and ascending within each. It stays null if
    * the constructor gets a symbol with no branch.
    */
   private ArrayList<Integer> weekNumbers;

    public boolean isPlayerAttending() {
        return isPlayerAttending;
    }

    public void setPlayerAttending(boolean playerAttending) {
        isPlayerAttending = playerAttending;
    }

    public boolean isPlayerInGame() {
        return isPlayerInGame;
    }

    public void setPlayerInGame(boolean playerInGame) {
        isPlayerInGame = playerInGame;
    }

    /**
     * Returns the live list, so edits made through it change this object's week codes directly.
     */
    public ArrayList<Integer> getWeekTypes() {
        return weekTypes;
    }

    /**
     * Replaces the list without checks; keep it at 17 entries, since index k is read as the same
     * cup week in weekTypes, fixtureWeeks and weekNumbers.
     */
    public void setWeekTypes(ArrayList<Integer> weekTypes) {
        this.weekTypes = weekTypes;
    }

    /**
     * Returns null when the constructor got a symbol that matched none of its branches, so callers
     * must check before indexing.
     */
    public ArrayList<Integer> getWeekNumbers() {
        return weekNumbers;
    }

    public void setWeekNumbers(ArrayList<Integer> weekNumbers) {
        this.weekNumbers = weekNumbers;
    }

    /**
     * Returns the live list; NFixtureWeek objects taken from it or put into it are shared with the
     * caller.
     */
    public ArrayList<NFixtureWeek> getFixtureWeeks() {
        return fixtureWeeks;
    }

    /**
     * Like setWeekTypes, this keeps no length check, so the 17-entry alignment with the other two
     * lists is up to the caller.
     */
    public void setFixtureWeeks(ArrayList<NFixtureWeek> fixtureWeeks) {
        this.fixtureWeeks = fixtureWeeks;
    }

    public ArrayList<STeam> getPlayingTeams() {
        return playingTeams;
    }

    /**
     * Stores the reference as given; later changes to the caller's list show up here.
     */
    public void setPlayingTeams(ArrayList<STeam> playingTeams) {
        this.playingTeams = playingTeams;
    }

    /**
     * leagueSymbol must not be null: the first equals call would throw NullPointerException, and
     * since weekTypes and fixtureWeeks are built before that call, the exception only comes after
     * they are filled.
     */
    public SEuropaCup (ArrayList<STeam> teams, int playingTeamsNumber, String leagueSymbol, boolean isPlayerAttending){
        this.isPlayerAttending=isPlayerAttending;
        // Both flags start from the same argument, so a player who does not attend is never marked
        // in game when the object is created.
        this.isPlayerInGame=isPlayerAttending;
        this.playingTeams=teams;
        // Raw ArrayList filled with boxed Integer codes. The pattern runs 0, 1, then six 3s for
        // indexes 2 to 7, then 0/1 pairs for indexes 8 to 15, and a single 2 at index 16, giving
        // 17 entries.
        weekTypes=new ArrayList();
        weekTypes.add(0);      //week number 0
        weekTypes.add(1);      //week number 1
        weekTypes.add(3);      //week number 2
        weekTypes.add(3);      //week number 3
        weekTypes.add(3);      //week number 4
        weekTypes.add(3);      //week number 5
        weekTypes.add(3);      //week number 6
        weekTypes.add(3);      //week number 7
        weekTypes.add(0);      //week number 8
        weekTypes.add(1);      //week number 9
        weekTypes.add(0);      //week number 10
        weekTypes.add(1);      //week number 11
        weekTypes.add(0);      //week number 12
        weekTypes.add(1);      //week number 13
        weekTypes.add(0);      //week number 14
        weekTypes.add(1);      //week number 15
        weekTypes.add(2);      //week number 16

        fixtureWeeks =new ArrayList();
        // In the first week slot i pairs i+11 with i+49, so i=0 gives (11, 49) and i=37 gives (48,
        // 86). The 38 slots set 11..48 against 49..86, and no value appears twice.
        NFixtureWeek fw= new NFixtureWeek(38);
        int i;
        for (i=0; i<38; i++){
            fw.getFixtureMatches()[i]= new FixtureMatch(i+11,i+49);//inicial matches
        }
        fixtureWeeks.add(fw);
        // A new NFixtureWeek is needed here: filling fw again would overwrite the first week's
        // matches, because the list holds that same reference.
        fw= new NFixtureWeek(38);
        // Same 38 pairs with the two arguments swapped, so i=0 gives (49, 11) and i=37 gives (86,
        // 48).
        for (i=0; i<38; i++){
            fw.getFixtureMatches()[i]= new FixtureMatch(i+49,i+11);//inicial matches reverse
        }
        fixtureWeeks.add(fw);
        // remaining fixture weeks start empty
        fixtureWeeks.add(new NFixtureWeek(0));//week3
        fixtureWeeks.add(new NFixtureWeek(0));//week4
        fixtureWeeks.add(new NFixtureWeek(0));//week5
        fixtureWeeks.add(new NFixtureWeek(0));//week6
        fixtureWeeks.add(new NFixtureWeek(0));//week7
        fixtureWeeks.add(new NFixtureWeek(0));//week8
        fixtureWeeks.add(new NFixtureWeek(0));//week9
        fixtureWeeks.add(new NFixtureWeek(0));//week10
        fixtureWeeks.add(new NFixtureWeek(0));//week11
        fixtureWeeks.add(new NFixtureWeek(0));//week12
        fixtureWeeks.add(new NFixtureWeek(0));//week13
        fixtureWeeks.add(new NFixtureWeek(0));//week14
        fixtureWeeks.add(new NFixtureWeek(0));//week15
        fixtureWeeks.add(new NFixtureWeek(0));//week16
        fixtureWeeks.add(new NFixtureWeek(0));//week17
        // Exact, case-sensitive match on the symbol. A lower-case symbol or one with spaces falls
        // through every branch and leaves weekNumbers null, while weekTypes and fixtureWeeks are
        // already complete.
        if (leagueSymbol.equals("PL")) {
            // Each branch builds its own fresh list of 17 ascending values. Read alongside
            // weekTypes, for PL index 0 (code 0) pairs with 2, index 2 (code 3) pairs with 5, and
            // index 16 (code 2) pairs with 29.
            weekNumbers =new ArrayList();
            weekNumbers.add(2); weekNumbers.add(3); weekNumbers.add(5); weekNumbers.add(7); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(13); weekNumbers.add(15); weekNumbers.add(16); weekNumbers.add(17);
            weekNumbers.add(20); weekNumbers.add(21); weekNumbers.add(22); weekNumbers.add(23);
            weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29);
              }
        else if (leagueSymbol.equals("EN")) {
            // EN and SC carry identical values, running from 0 to 37.
            weekNumbers =new ArrayList();
            weekNumbers.add(0); weekNumbers.add(1); weekNumbers.add(3); weekNumbers.add(5); weekNumbers.add(7); weekNumbers.add(9);
            weekNumbers.add(11); weekNumbers.add(13); weekNumbers.add(18); weekNumbers.add(21); weekNumbers.add(24); weekNumbers.add(26);
            weekNumbers.add(29); weekNumbers.add(30); weekNumbers.add(33); weekNumbers.add(34); weekNumbers.add(37);
        }
        else if (leagueSymbol.equals("ES")) {
            // The ES list matches no other branch; it starts 0, 1, 3, 5 like EN, then moves to 8
            // at index 4 where EN has 7.
            weekNumbers =new ArrayList();
            weekNumbers.add(0); weekNumbers.add(1); weekNumbers.add(3); weekNumbers.add(5); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(12); weekNumbers.add(14); weekNumbers.add(21); weekNumbers.add(22); weekNumbers.add(23); weekNumbers.add(24);
            weekNumbers.add(29); weekNumbers.add(30); weekNumbers.add(33); weekNumbers.add(34); weekNumbers.add(37);
        }
        else if (leagueSymbol.equals("FR")) {
            // FR is the only branch whose list opens 1, 2, 4, 7; it ends at 36.
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(7); weekNumbers.add(9); weekNumbers.add(11);
            weekNumbers.add(13); weekNumbers.add(15); weekNumbers.add(20); weekNumbers.add(22); weekNumbers.add(23); weekNumbers.add(24);
            weekNumbers.add(28); weekNumbers.add(29); weekNumbers.add(32); weekNumbers.add(33); weekNumbers.add(36);
        }
        else if (leagueSymbol.equals("DE")) {
            // DE, TR, RO, AT and CH carry the same seventeen values, ending at 33. Because each
            // branch builds its own list, editing one branch leaves the others unchanged.
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(12); weekNumbers.add(14); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21); weekNumbers.add(23);
            weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(30); weekNumbers.add(31); weekNumbers.add(33);
        }
        else if (leagueSymbol.equals("NL")) {
            // NL matches DE up to index 7, where both have 14, then continues from 20 instead of
            // 18 and ends at 33.
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(12); weekNumbers.add(14); weekNumbers.add(20); weekNumbers.add(21); weekNumbers.add(22); weekNumbers.add(23);
            weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29); weekNumbers.add(30); weekNumbers.add(33);
        }
        else if (leagueSymbol.equals("IT")) {
            // IT is the only list that opens with three consecutive values, 0, 1, 2; like EN, SC
            // and ES it ends at 37.
            weekNumbers =new ArrayList();
            weekNumbers.add(0); weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(9);
            weekNumbers.add(11); weekNumbers.add(13); weekNumbers.add(21); weekNumbers.add(22); weekNumbers.add(23); weekNumbers.add(25);
            weekNumbers.add(28); weekNumbers.add(29); weekNumbers.add(32); weekNumbers.add(33); weekNumbers.add(37);
        }
        else if (leagueSymbol.equals("PT")) {
            // PT, UA, GR, BG, BE, SE and HU share one list ending at 29, the lowest final value,
            // which PL, CZ and SV also reach.
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(9);
            weekNumbers.add(12); weekNumbers.add(13); weekNumbers.add(16); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21);
            weekNumbers.add(24); weekNumbers.add(25); weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29);
        }
        else if (leagueSymbol.equals("TR")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(12); weekNumbers.add(14); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21); weekNumbers.add(23);
            weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(30); weekNumbers.add(31); weekNumbers.add(33);
        }
        else if (leagueSymbol.equals("RU")) {
            // RU has the highest values of any branch, reaching 42 at index 16, with a jump from
            // 32 to 38 between indexes 13 and 14.
            weekNumbers =new ArrayList();
            weekNumbers.add(2); weekNumbers.add(3); weekNumbers.add(5); weekNumbers.add(7); weekNumbers.add(9); weekNumbers.add(12);
            weekNumbers.add(14); weekNumbers.add(16); weekNumbers.add(23); weekNumbers.add(24); weekNumbers.add(27); weekNumbers.add(29);
            weekNumbers.add(31); weekNumbers.add(32); weekNumbers.add(38); weekNumbers.add(39); weekNumbers.add(42);
        }
        else if (leagueSymbol.equals("UA")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(9);
            weekNumbers.add(12); weekNumbers.add(13); weekNumbers.add(16); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21);
            weekNumbers.add(24); weekNumbers.add(25); weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29);
        }
        else if (leagueSymbol.equals("GR")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(9);
            weekNumbers.add(12); weekNumbers.add(13); weekNumbers.add(16); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21);
            weekNumbers.add(24); weekNumbers.add(25); weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29);
        }
        else if (leagueSymbol.equals("SC")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(0); weekNumbers.add(1); weekNumbers.add(3); weekNumbers.add(5); weekNumbers.add(7); weekNumbers.add(9);
            weekNumbers.add(11); weekNumbers.add(13); weekNumbers.add(18); weekNumbers.add(21); weekNumbers.add(24); weekNumbers.add(26);
            weekNumbers.add(29); weekNumbers.add(30); weekNumbers.add(33); weekNumbers.add(34); weekNumbers.add(37);
        }
        else if (leagueSymbol.equals("BG")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(9);
            weekNumbers.add(12); weekNumbers.add(13); weekNumbers.add(16); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21);
            weekNumbers.add(24); weekNumbers.add(25); weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29);
        }
        else if (leagueSymbol.equals("BE")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(9);
            weekNumbers.add(12); weekNumbers.add(13); weekNumbers.add(16); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21);
            weekNumbers.add(24); weekNumbers.add(25); weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29);
        }
        else if (leagueSymbol.equals("SE")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(9);
            weekNumbers.add(12); weekNumbers.add(13); weekNumbers.add(16); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21);
            weekNumbers.add(24); weekNumbers.add(25); weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29);
        }
        else if (leagueSymbol.equals("HU")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(9);
            weekNumbers.add(12); weekNumbers.add(13); weekNumbers.add(16); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21);
            weekNumbers.add(24); weekNumbers.add(25); weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29);
        }
        else if (leagueSymbol.equals("RO")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(12); weekNumbers.add(14); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21); weekNumbers.add(23);
            weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(30); weekNumbers.add(31); weekNumbers.add(33);
        }
        else if (leagueSymbol.equals("AT")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(12); weekNumbers.add(14); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21); weekNumbers.add(23);
            weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(30); weekNumbers.add(31); weekNumbers.add(33);
        }
        else if (leagueSymbol.equals("CH")) {
            weekNumbers =new ArrayList();
            weekNumbers.add(1); weekNumbers.add(2); weekNumbers.add(4); weekNumbers.add(6); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(12); weekNumbers.add(14); weekNumbers.add(18); weekNumbers.add(19); weekNumbers.add(21); weekNumbers.add(23);
            weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(30); weekNumbers.add(31); weekNumbers.add(33);
        }
        else if (leagueSymbol.equals("CZ")) {
            // CZ repeats the PL list exactly, value for value.
            weekNumbers =new ArrayList();
            weekNumbers.add(2); weekNumbers.add(3); weekNumbers.add(5); weekNumbers.add(7); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(13); weekNumbers.add(15); weekNumbers.add(16); weekNumbers.add(17); weekNumbers.add(20); weekNumbers.add(21);
            weekNumbers.add(22); weekNumbers.add(23); weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29);
        }
        else if (leagueSymbol.equals("HR")) {
            // HR matches PL through index 11, where both have 21, then runs 24, 25, 28, 29, 31
            // where PL has 22, 23, 26, 27, 29.
            weekNumbers =new ArrayList();
            weekNumbers.add(2); weekNumbers.add(3); weekNumbers.add(5); weekNumbers.add(7); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(13); weekNumbers.add(15); weekNumbers.add(16); weekNumbers.add(17); weekNumbers.add(20); weekNumbers.add(21);
            weekNumbers.add(24); weekNumbers.add(25); weekNumbers.add(28); weekNumbers.add(29); weekNumbers.add(31);
        }
        else if (leagueSymbol.equals("SV")) {
            // SV also repeats the PL list exactly; any symbol not listed above leaves weekNumbers
            // null.
            weekNumbers =new ArrayList();
            weekNumbers.add(2); weekNumbers.add(3); weekNumbers.add(5); weekNumbers.add(7); weekNumbers.add(8); weekNumbers.add(10);
            weekNumbers.add(13); weekNumbers.add(15); weekNumbers.add(16); weekNumbers.add(17); weekNumbers.add(20); weekNumbers.add(21);
            weekNumbers.add(22); weekNumbers.add(23); weekNumbers.add(26); weekNumbers.add(27); weekNumbers.add(29);
        }
    }
}
