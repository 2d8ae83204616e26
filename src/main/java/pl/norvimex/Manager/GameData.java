package pl.norvimex.Manager;

import android.app.Application;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Game state in the oldest save format. It is only read back from a save and handed to the
 * setData(GameData) converters of NGameData and SGameData, so it has getters alone.
 */
public class GameData extends Application implements Serializable {

    public String out="";
    /**
     * The league keeps one schedule per season, indexed by currentSeason.
     */
    private League league;
    private ArrayList<Team> nonLeagueTeams=new ArrayList<Team>();
    private ArrayList<Finance> finances=new ArrayList<Finance>();                //lista finansów mojej druzyny
    private ArrayList<Message> messages = new ArrayList<Message>();                //lista komunikatów
    private ArrayList<Contact> contacts = new ArrayList<Contact>();                //lista kontaktów
    /**
     * Raw like NGameData's; its elements are Player objects.
     */
    private ArrayList transferList = new ArrayList<Player>();                        //lista transferowa
    private ArrayList<MatchInfo> matchesHistory = new ArrayList<MatchInfo>();        //historia meczów
    private int lastAttendance1=0;
    private int lastAttendance2=0;
    private int lastAttendance3=0;
    private int ticketPrice1=90;                                                    //aktualna cena biletów
    private int ticketPrice2=40;
    private int ticketPrice3=15;
    private boolean homeFixedMatch = false;                                        //czy mecz domowy został ustalony
    private boolean awayFixedMatch = false;                                        //czy mecz wyjazdowy został ustalony
    private int fixedMatchesCount = 0;                                            //ile ustawiono meczów
    private boolean isEndGame = false;                                            //czy to koniec gry
    private UserStats stats = new UserStats();                                    //statystyki zarządzania

    private int fanSatisfaction = 0;                                            //zadowolenie kibiców
    private int teamForm;                                                        //ogolna forma zespołu
    private boolean lastMatchHome = false;                                        //czy ostatni mecz był u siebie
    private byte weeksWithTopForm = 0;                                            //liczba kolejek z topową formą
    private byte weeksWithPoorForm = 0;                                            //liczba kolejek kiepskiej formy
    private int gkTrainingIntensity = 0;
    private int dTrainingIntensity = 0;
    private int mTrainingIntensity = 0;
    private int fTrainingIntensity = 0;
    private int youthFinancingLevel = 0;
    private int youthLevel = 0;
    private boolean isYouthPromotedThisWeek = false;                            //czy juniorzy zostali promowani w tym tygodniu
    private int nextRival;                                                        //rywal w następnej kolejce
    private int lastForm = -99;                                                    //ostatnia forma w poprzedniej kolejce
    private int lastSatisfaction = -99;                                            //ostatnie statysfakcja w poprzedniej kolejce
    private int currentWeek;
    private int currentSeason;
    private int chosenTeam;

    public League getLeague() {
        return league;
    }

    public ArrayList<Team> getNonLeagueTeams() {
        return nonLeagueTeams;
    }

    public ArrayList<Finance> getFinances() {
        return finances;
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public ArrayList getTransferList() {
        return transferList;
    }

    public ArrayList<MatchInfo> getMatchesHistory() {
        return matchesHistory;
    }

    public UserStats getStats() {
        return stats;
    }

    public int getLastAttendance1() {
        return lastAttendance1;
    }

    public int getLastAttendance2() {
        return lastAttendance2;
    }

    public int getLastAttendance3() {
        return lastAttendance3;
    }

    public int getTicketPrice1() {
        return ticketPrice1;
    }

    public int getTicketPrice2() {
        return ticketPrice2;
    }

    public int getTicketPrice3() {
        return ticketPrice3;
    }

    public boolean isHomeFixedMatch() {
        return homeFixedMatch;
    }

    public boolean isAwayFixedMatch() {
        return awayFixedMatch;
    }

    public int getFixedMatchesCount() {
        return fixedMatchesCount;
    }

    public boolean isEndGame() {
        return isEndGame;
    }

    public int getFanSatisfaction() {
        return fanSatisfaction;
    }

    public int getTeamForm() {
        return teamForm;
    }

    public boolean isLastMatchHome() {
        return lastMatchHome;
    }

    public byte getWeeksWithTopForm() {
        return weeksWithTopForm;
    }

    public byte getWeeksWithPoorForm() {
        return weeksWithPoorForm;
    }

    public int getGkTrainingIntensity() {
        return gkTrainingIntensity;
    }

    public int getdTrainingIntensity() {
        return dTrainingIntensity;
    }

    public int getmTrainingIntensity() {
        return mTrainingIntensity;
    }

    public int getfTrainingIntensity() {
        return fTrainingIntensity;
    }

    public int getYouthFinancingLevel() {
        return youthFinancingLevel;
    }

    public int getYouthLevel() {
        return youthLevel;
    }

    public boolean isYouthPromotedThisWeek() {
        return isYouthPromotedThisWeek;
    }

    public int getNextRival() {
        return nextRival;
    }

    public int getLastForm() {
        return lastForm;
    }

    public int getLastSatisfaction() {
        return lastSatisfaction;
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public int getCurrentSeason() {
        return currentSeason;
    }

    public int getChosenTeam() {
        return chosenTeam;
    }
}
