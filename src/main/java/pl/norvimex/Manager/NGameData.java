/*
 * Holds the whole saved state of one manager game as an Android Application subclass that is also
 * Serializable. That state covers league and non-league teams, finances, messages, contacts,
 * transfers, match history, ticket prices and attendance, form and fan counters, training and
 * youth settings, and the week and season. Two setData overloads load this state from another
 * object. One takes the older GameData and rebuilds it into a 16-team NLeague holding the current
 * season's fixtures, with suspensions cleared; the other takes an NGameData and copies its fields
 * across. Both pass every instance field except out and simulate through its setter, and store
 * lists and other objects by reference, so after a load this instance and its source share them.
 */
package pl.norvimex.Manager;

import android.app.Application;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * Klasa przechowująca dane stanu gry
 */
public class NGameData extends Application implements Serializable {

    /**
     * Public and not written by either setData overload, so its value survives a load.
     */
    public String out="";
    private NLeague league;
    /**
     * Starts empty, but both setData overloads replace it with the source's own list object.
     */
    private ArrayList<Team> nonLeagueTeams=new ArrayList<Team>();
    /**
     * Has no initializer, so it stays null until setFinances or a setData call supplies a list.
     */
    private ArrayList<Finance> finances;						//lista finansów mojej druzyny
    private ArrayList<Message> messages = new ArrayList<Message>();                //lista komunikatów
    private ArrayList<Contact> contacts = new ArrayList();                        //lista kontaktów
    /**
     * Declared with a raw ArrayList type, so getTransferList hands elements back as Object and
     * callers must cast them.
     */
    private ArrayList transferList = new ArrayList<Player>();                        //lista transferowa
    private ArrayList<MatchInfo> matchesHistory = new ArrayList<MatchInfo>();                    //historia meczów
    /**
     * The three attendance fields pair by number with the three ticket prices below; all start at
     * zero until a load overwrites them.
     */
    private int lastAttendance1=0;
    private int lastAttendance2=0;
    private int lastAttendance3=0;
    /**
     * The defaults 90, 40 and 15 apply only until a setData call copies the source's prices.
     */
    private int ticketPrice1=90;                                                            //aktualna cena biletów
    private int ticketPrice2=40;
    private int ticketPrice3=15;
    /**
     * The two flags and the count are always copied together by each load.
     */
    private boolean homeFixedMatch = false;                                                //czy mecz domowy został ustalony
    private boolean awayFixedMatch = false;                                                //czy mecz wyjazdowy został ustalony
    private int fixedMatchesCount = 0;                                                    //ile ustawiono meczów
    /**
     * Static, so one generator is shared by every instance and is not written out with the
     * serialized state.
     */
    private static Random random = new Random();
    /**
     * Neither setData overload copies this flag, so loading keeps whatever simulation mode this
     * instance already had.
     */
    private boolean simulate = false;                                                        //czy tylko symulować mecze
    private boolean isEndGame = false;                                                    //czy to koniec gry
    /**
     * The default instance here is discarded on load, when the source's UserStats object is stored
     * in its place.
     */
    private UserStats stats = new UserStats();                                            //statystyki zarządzania

//zmienne używane do modelowania formy drużyny
    private int fanSatisfaction = 0;                                                    //zadowolenie kibiców
    private int teamForm;                                                                //ogolna forma zespołu
    private boolean lastMatchHome = false;                                                //czy ostatni mecz był u siebie
    /**
     * Stored in a byte, so the counter holds only -128 to 127; its getter and setter use byte too.
     */
    private byte weeksWithTopForm = 0;                                                    //liczba kolejek z topową formą
    private byte weeksWithPoorForm = 0;                                                    //liczba kolejek kiepskiej formy
//
    private int gkTrainingIntensity = 0;
    private int dTrainingIntensity = 0;
    private int mTrainingIntensity = 0;
    private int fTrainingIntensity = 0;
    private int youthFinancingLevel = 0;
    private int youthLevel = 0;
    private boolean isYouthPromotedThisWeek = false;                                    //czy juniorzy zostali promowani w tym tygodniu

    /**
     * Copied as a plain int on load, with no lookup or range check in this class.
     */
    private int nextRival;                                                                //rywal w następnej kolejce

    /**
     * Starts at -99 rather than zero; either load overwrites it with the source's value.
     */
    private int lastForm = -99;                                                                    //ostatnia forma w poprzedniej kolejce
    private int lastSatisfaction = -99;                                                            //ostatnie statysfakcja w poprzedniej kolejce

    /**
     * Week and season start at zero by Java default; in the old-format load the season also
     * selects which season's fixtures are copied.
     */
    private int currentWeek;
    private int currentSeason;
    private int chosenTeam;
    /**
     * Empty until set; the old-format load always writes "PL" here, while the new-format load
     * copies the source's symbol.
     */
    private String leagueSymbol = "";    //symbol ligi


    //wczytywanie danych zgodnie z dawnym formatem
    public void setData(GameData gData)
    {
        //ustawianie wszystkich zmiennych
        League sourceLeague=gData.getLeague();
        // The constructor already allocates a 16-slot team array and a 16-team NFixtures; setTeams
        // then replaces that array with the source league's array object itself, so both leagues
        // point at the same Team array.
        NLeague newLeague=new NLeague(16);
        newLeague.setLeagueSize(16);
        newLeague.setTeams(sourceLeague.getTeams());
        // The schedule's own leagueSize field is public and is set directly to match the league.
        newLeague.fixtures.leagueSize=16;

        //kopiowanie terminarza bieżącego sezonu
        for(int i=0;i<30;i++){
            for(int j=0;j<8;j++){
                // Copies one season of the old per-season schedule, chosen by the current season
                // index, into the single schedule of the new league. The bounds fit 16 teams: a
                // double round robin gives 2 × (16 − 1) = 30 weeks, each with 16 / 2 = 8 matches.
                // A season index outside the old fixtures array throws an
                // ArrayIndexOutOfBoundsException.
                newLeague.fixtures.fixtureWeeks[i].fixtureMatches[j] =sourceLeague.fixtures[gData.getCurrentSeason()].fixtureWeeks[i].fixtureMatches[j];
            }
        }

        // Must come before the suspension loop, which reaches the teams through getLeague().
        this.setLeague(newLeague);
        this.setLeagueSymbol("PL");
        // Likewise set before the second loop, which walks getNonLeagueTeams().
        this.setNonLeagueTeams(gData.getNonLeagueTeams());
        //zerowanie zawieszeń zawodników drużyn ligowych
        for(int i=0;i<this.getLeague().getLeagueSize() ;i++) {
            // The outer loop runs to getLeagueSize(), which is 16 here, so the shared Team array
            // must hold at least 16 non-null entries or this throws.
            Team myTeam;
            // Suspensions are cleared for every player in both squads, league teams first and then
            // non-league teams.
            myTeam=this.getLeague().getTeams()[i];

        for(int j=0;j<myTeam.getFirstTeam().size();j++)
        {
            myTeam.getFirstTeam().get(j).setSuspended(0);
        }

        for(int j=0;j<myTeam.getReserveTeam().size();j++)
        {
            myTeam.getReserveTeam().get(j).setSuspended(0);
        }
        }

        //zerowanie zawieszeń zawodników drużyn spoza ligi
        for(int i=0;i<this.getNonLeagueTeams().size();i++) {
            Team myTeam;
          // An empty non-league list makes this loop do nothing; a null list throws a
          // NullPointerException at the size() call.
          myTeam=this.getNonLeagueTeams().get(i);


            for(int j=0;j<myTeam.getFirstTeam().size();j++)
            {
                myTeam.getFirstTeam().get(j).setSuspended(0);
            }

            for(int j=0;j<myTeam.getReserveTeam().size();j++)
            {
                myTeam.getReserveTeam().get(j).setSuspended(0);
            }

        }

        // From here the remaining state is copied field by field through the setters; lists and
        // the stats object are taken by reference, not duplicated.
        this.setFinances(gData.getFinances());
        this.setTransferList(gData.getTransferList());
        this.setMessages(gData.getMessages());
        this.setContacts(gData.getContacts());                          //lista kontaktów
        this.setMatchesHistory(gData.getMatchesHistory());
        this.setTicketPrice1(gData.getTicketPrice1());
        this.setTicketPrice2(gData.getTicketPrice2());
        this.setTicketPrice3(gData.getTicketPrice3());
        this.setLastAttendance1(gData.getLastAttendance1());
        this.setLastAttendance2(gData.getLastAttendance2());
        this.setLastAttendance3(gData.getLastAttendance3());
        // Week and season come across unchanged, so they stay consistent with the season index
        // used for the fixture copy above.
        this.setCurrentWeek(gData.getCurrentWeek());
        this.setCurrentSeason(gData.getCurrentSeason());
        this.setChosenTeam(gData.getChosenTeam());
        this.setFixedMatchesCount(gData.getFixedMatchesCount());
        this.setHomeFixedMatch(gData.isHomeFixedMatch());                    //czy mecz domowy został ustalony
        this.setAwayFixedMatch(gData.isAwayFixedMatch());                    //czy mecz wyjazdowy został ustalony
        this.setNextRival(gData.getNextRival());          //rywal w następnej kolejce
        this.setWeeksWithTopForm(gData.getWeeksWithTopForm());
        this.setWeeksWithPoorForm(gData.getWeeksWithPoorForm());
        this.setLastMatchHome(gData.isLastMatchHome()); //czy ostatni mecz był u siebie
        this.setFanSatisfaction(gData.getFanSatisfaction());            //zadowolenie kibiców
        this.setTeamForm(gData.getTeamForm());                                //ogolna forma zespołu
        this.setMatchesHistory(gData.getMatchesHistory());
        this.setEndGame(gData.isEndGame());                     //czy to koniec gry

        //zmienne dotyczące trenowania
        this.setGkTrainingIntensity(gData.getGkTrainingIntensity());
        this.setdTrainingIntensity(gData.getdTrainingIntensity());
        this.setmTrainingIntensity(gData.getmTrainingIntensity());
        this.setfTrainingIntensity(gData.getfTrainingIntensity());

        this.setYouthFinancingLevel(gData.getYouthFinancingLevel());
        this.setYouthPromotedThisWeek(gData.isYouthPromotedThisWeek());
        this.setYouthLevel(gData.getYouthLevel());

        // The UserStats object is shared with the source rather than copied.
        this.setStats(gData.getStats());
        this.setLastForm(gData.getLastForm());                            //ostatnia forma w poprzedniej kolejce
        this.setLastSatisfaction(gData.getLastSatisfaction());                    //ostatnie statysfakcja w poprzedniej kolejce
    }

    //wczytywanie danych w nowym formacie
    public void setData(NGameData gData)
    {
        //ustawianie wszystkich zmiennych
        this.setLeague(gData.getLeague());
        // Unlike the old-format load, the league is taken as it is, with its schedule and team
        // array, and no suspensions are touched.
        this.setLeagueSymbol(gData.getLeagueSymbol());
        this.setNonLeagueTeams(gData.getNonLeagueTeams());

        // Finances may arrive as null when the source never had them set, since that field has no
        // initializer.
        this.setFinances(gData.getFinances());
        this.setTransferList(gData.getTransferList());
        this.setMessages(gData.getMessages());
        this.setContacts(gData.getContacts());  //lista kontaktów
        this.setMatchesHistory(gData.getMatchesHistory());
        this.setTicketPrice1(gData.getTicketPrice1());
        this.setTicketPrice2(gData.getTicketPrice2());
        this.setTicketPrice3(gData.getTicketPrice3());
        this.setLastAttendance1(gData.getLastAttendance1());
        this.setLastAttendance2(gData.getLastAttendance2());
        this.setLastAttendance3(gData.getLastAttendance3());
        this.setCurrentWeek(gData.getCurrentWeek());
        this.setCurrentSeason(gData.getCurrentSeason());
        this.setChosenTeam(gData.getChosenTeam());
        this.setFixedMatchesCount(gData.getFixedMatchesCount());
        this.setHomeFixedMatch(gData.isHomeFixedMatch());                    //czy mecz domowy został ustalony
        this.setAwayFixedMatch(gData.isAwayFixedMatch());                    //czy mecz wyjazdowy został ustalony
        this.setNextRival(gData.getNextRival());          //rywal w następnej kolejce
        this.setWeeksWithTopForm(gData.getWeeksWithTopForm());
        this.setWeeksWithPoorForm(gData.getWeeksWithPoorForm());
        this.setLastMatchHome(gData.isLastMatchHome()); //czy ostatni mecz był u siebie
        this.setFanSatisfaction(gData.getFanSatisfaction());            //zadowolenie kibiców
        this.setTeamForm(gData.getTeamForm());                                //ogolna forma zespołu
        this.setMatchesHistory(gData.getMatchesHistory());
        this.setEndGame(gData.isEndGame());                     //czy to koniec gry

        //zmienne dotyczące trenowania
        this.setGkTrainingIntensity(gData.getGkTrainingIntensity());
        this.setdTrainingIntensity(gData.getdTrainingIntensity());
        this.setmTrainingIntensity(gData.getmTrainingIntensity());
        this.setfTrainingIntensity(gData.getfTrainingIntensity());

        this.setYouthFinancingLevel(gData.getYouthFinancingLevel());
        this.setYouthPromotedThisWeek(gData.isYouthPromotedThisWeek());
        this.setYouthLevel(gData.getYouthLevel());

        // As in the other overload, out and simulate keep the values they had before the call.
        this.setStats(gData.getStats());
        this.setLastForm(gData.getLastForm());                            //ostatnia forma w poprzedniej kolejce
        this.setLastSatisfaction(gData.getLastSatisfaction());                    //ostatnie statysfakcja w poprzedniej kolejce
    }

    public String getLeagueSymbol() {
        return leagueSymbol;
    }

    public void setLeagueSymbol(String leagueSymbol) {
        this.leagueSymbol = leagueSymbol;
    }

    public int getLastForm() {
        return lastForm;
    }

    public void setLastForm(int lastForm) {
        this.lastForm = lastForm;
    }

    public int getLastSatisfaction() {
        return lastSatisfaction;
    }

    public void setLastSatisfaction(int lastSatisfaction) {
        this.lastSatisfaction = lastSatisfaction;
    }

    public UserStats getStats() {
        return stats;
    }

    public void setStats(UserStats stats) {
        this.stats = stats;
    }

    public int getYouthLevel() {
        return youthLevel;
    }

    public void setYouthLevel(int youthLevel) {
        this.youthLevel = youthLevel;
    }

    public boolean isYouthPromotedThisWeek() {
        return isYouthPromotedThisWeek;
    }

    public void setYouthPromotedThisWeek(boolean isYouthPromotedThisWeek) {
        this.isYouthPromotedThisWeek = isYouthPromotedThisWeek;
    }

    public int getYouthFinancingLevel() {
        return youthFinancingLevel;
    }

    public void setYouthFinancingLevel(int youthFinancingLevel) {
        this.youthFinancingLevel = youthFinancingLevel;
    }

    public int getGkTrainingIntensity() {
        return gkTrainingIntensity;
    }

    public void setGkTrainingIntensity(int trainingIntensity) {
        this.gkTrainingIntensity = trainingIntensity;
    }

    public int getdTrainingIntensity() {
        return dTrainingIntensity;
    }

    public void setdTrainingIntensity(int dTrainingIntensity) {
        this.dTrainingIntensity = dTrainingIntensity;
    }

    public int getmTrainingIntensity() {
        return mTrainingIntensity;
    }

    public void setmTrainingIntensity(int mTrainingIntensity) {
        this.mTrainingIntensity = mTrainingIntensity;
    }

    public int getfTrainingIntensity() {
        return fTrainingIntensity;
    }

    public void setfTrainingIntensity(int fTrainingIntensity) {
        this.fTrainingIntensity = fTrainingIntensity;
    }

    public boolean isEndGame() {
        return isEndGame;
    }

    public void setEndGame(boolean isEndGame) {
        this.isEndGame = isEndGame;
    }

    public byte getWeeksWithTopForm() {
        return weeksWithTopForm;
    }

    public void setWeeksWithTopForm(byte weeksWithTopForm) {
        this.weeksWithTopForm = weeksWithTopForm;
    }

    public byte getWeeksWithPoorForm() {
        return weeksWithPoorForm;
    }

    public void setWeeksWithPoorForm(byte weeksWithPoorForm) {
        this.weeksWithPoorForm = weeksWithPoorForm;
    }

    public boolean isSimulate() {
        return simulate;
    }

    public void setSimulate(boolean simulate) {
        this.simulate = simulate;
    }

    public int getFixedMatchesCount() {
        return fixedMatchesCount;
    }

    public void setFixedMatchesCount(int fixedMatchesCount) {
        this.fixedMatchesCount = fixedMatchesCount;
    }

    public boolean isHomeFixedMatch() {
        return homeFixedMatch;
    }

    public void setHomeFixedMatch(boolean homeFixedMatch) {
        this.homeFixedMatch = homeFixedMatch;
    }

    public boolean isAwayFixedMatch() {
        return awayFixedMatch;
    }

    public void setAwayFixedMatch(boolean awayFixedMatch) {
        this.awayFixedMatch = awayFixedMatch;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }


    public ArrayList<Message> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<Message> messages) {
        this.messages = messages;
    }

    /**
     * Appends to whichever list is current; after a load that is the source's list, so the source
     * sees the new message too. A null list passed to setMessages makes this throw.
     */
    public void addMessage(Message message){
        messages.add(message);
    }

    public int getLastAttendance1() {
        return lastAttendance1;
    }

    public void setLastAttendance1(int lastAttendance1) {
        this.lastAttendance1 = lastAttendance1;
    }

    public int getLastAttendance2() {
        return lastAttendance2;
    }

    public void setLastAttendance2(int lastAttendance2) {
        this.lastAttendance2 = lastAttendance2;
    }

    public int getLastAttendance3() {
        return lastAttendance3;
    }

    public void setLastAttendance3(int lastAttendance3) {
        this.lastAttendance3 = lastAttendance3;
    }

    public ArrayList getTransferList() {
        return transferList;
    }

    public void setTransferList(ArrayList transferList) {
        this.transferList = transferList;
    }

    /**
     * Returns null until finances have been set by a setter or a load.
     */
    public ArrayList<Finance> getFinances() {
        return finances;
    }

    public void setFinances(ArrayList<Finance> finances) {
        this.finances = finances;
    }

    public void setLeague(NLeague l) {
        league = l;
    }

    public NLeague getLeague() {
        return league;
    }

    public void setNonLeagueTeams(ArrayList<Team> nonLeagueTeams) {
        this.nonLeagueTeams = nonLeagueTeams;
    }

    public ArrayList<Team> getNonLeagueTeams() {
        return nonLeagueTeams;
    }

    public int getChosenTeam() {
        return chosenTeam;
    }

    public void setChosenTeam(int chosenTeam) {
        this.chosenTeam = chosenTeam;
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }

    public int getCurrentSeason() {
        return currentSeason;
    }

    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }

    public int getTeamForm() {
        return teamForm;
    }

    public void setTeamForm(int teamForm) {
        this.teamForm = teamForm;
    }

    public int getFanSatisfaction() {
        return fanSatisfaction;
    }

    public void setFanSatisfaction(int fanSatisfaction) {
        this.fanSatisfaction = fanSatisfaction;
    }

    public ArrayList<MatchInfo> getMatchesHistory() {
        return matchesHistory;
    }

    public void setMatchesHistory(ArrayList<MatchInfo> matchesHistory) {
        this.matchesHistory = matchesHistory;
    }

    public boolean isLastMatchHome() {
        return lastMatchHome;
    }

    public void setLastMatchHome(boolean lastMatchHome) {
        this.lastMatchHome = lastMatchHome;
    }

    public int getNextRival() {
        return nextRival;
    }

    public void setNextRival(int nextRival) {
        this.nextRival = nextRival;
    }

    public int getTicketPrice1() {
        return ticketPrice1;
    }

    public void setTicketPrice1(int ticketPrice1) {
        this.ticketPrice1 = ticketPrice1;
    }

    public int getTicketPrice2() {
        return ticketPrice2;
    }

    public void setTicketPrice2(int ticketPrice2) {
        this.ticketPrice2 = ticketPrice2;
    }

    public int getTicketPrice3() {
        return ticketPrice3;
    }

    public void setTicketPrice3(int ticketPrice3) {
        this.ticketPrice3 = ticketPrice3;
    }


}
