/*
 * Holds the whole state of one running football-manager game as the Android Application object,
 * and fills it either from two older save formats (GameData and NGameData) or from another
 * SGameData. Both legacy setData overloads follow the same path: they rebuild every league and
 * non-league team and its players as STeam and SPlayer objects, convert the transfer list and the
 * finance entries, reset messages and contacts, copy the scalar game state, and rebuild the user
 * statistics. The league must be stored before the transfer list is converted, because that loop
 * looks up each player's club in the stored league. The SGameData overload copies references
 * instead, so the two instances then share their lists, league, stats and cups. The rest of the
 * class is plain accessors that other code reads and writes between weeks.
 */
package pl.norvimex.Manager;

import android.app.Application;
import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * ACRA collects crash reports in SILENT mode, so a crash is reported without any dialog or notice
 * shown to the user.
 */
@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY", mode = ReportingInteractionMode.SILENT)
public class SGameData extends Application implements Serializable {
    /**
     * Copied verbatim from the source by every setData overload; nothing in this class reads it.
     */
    public String out = "21220000000";
    /**
     * Clubs outside the league. The legacy imports rebuild them in source order, while
     * setData(SGameData) adopts the source's list object.
     */
    private ArrayList<STeam> nonLeagueTeams = new ArrayList<STeam>();
    private ArrayList<SMessage> messages = new ArrayList<SMessage>();
    private ArrayList<SContact> contacts = new ArrayList<SContact>();
    /**
     * A raw list. After either legacy import it holds only SPlayer objects, while
     * setData(SGameData) adopts whatever the source list held, so readers cast its elements.
     */
    private ArrayList transferList = new ArrayList();
    /**
     * Has no initializer, so it stays null until setFinances or a setData overload runs; calling
     * getFinances().add before then throws a NullPointerException.
     */
    private ArrayList<SFinance> finances;
    private ArrayList<MatchInfo> matchesHistory = new ArrayList<MatchInfo>();
    /**
     * Stays null until setLeague runs. The legacy transfer-list conversion reads this field
     * directly, so it has to be assigned first.
     */
    private SLeague league;
    /**
     * The three attendance and three ticket-price fields are numbered 1 to 3 like the STeam
     * capacity1 to capacity3 values, and every setData overload copies all three of each from its
     * source.
     */
    private int lastAttendance1 = 0;
    private int lastAttendance2 = 0;
    private int lastAttendance3 = 0;
    /**
     * Current week and season are copied unchanged by the imports. In the GameData import the
     * season value also picks which season's fixtures are read.
     */
    private int currentWeek;
    private int currentSeason;
    /**
     * The defaults 90, 40 and 15 apply only to a freshly created instance; every setData overload
     * overwrites them with the source's prices.
     */
    private int ticketPrice1 = 90;
    private int ticketPrice2 = 40;
    private int ticketPrice3 = 15;
    /**
     * An int copied straight from the source; nothing here checks it against the size of the
     * league's team array.
     */
    private int chosenTeam;
    private int teamForm;
    private int nextRival;
    /**
     * Both flags start false and are copied together with fixedMatchesCount by every setData
     * overload.
     */
    private boolean homeFixedMatch = false, awayFixedMatch = false;
    private int fixedMatchesCount = 0;
    /**
     * None of the setData overloads touch this flag, so it keeps whatever value it had before an
     * import or copy.
     */
    private boolean simulate = false;
    private boolean isEndGame = false;
    /**
     * Static, so one generator is shared by all instances and is left out when the object is
     * serialized.
     */
    private static Random random = new Random();
    private SUserStats stats = new SUserStats();
    private int fanSatisfaction = 0;
    private boolean lastMatchHome = false;
    /**
     * Bytes, so the matching getters and setters take and return byte and the sources' values must
     * fit that type.
     */
    private byte weeksWithTopForm = 0, weeksWithPoorForm = 0;
    private int gkTrainingIntensity = 0, dTrainingIntensity = 0, mTrainingIntensity = 0, fTrainingIntensity = 0;
    private int youthFinancingLevel = 0;
    private int youthLevel = 0;
    private boolean isYouthPromotedThisWeek = false;
    /**
     * Both start at -99 and are overwritten from the source by every setData overload.
     */
    private int lastForm = -99, lastSatisfaction = -99;
    /**
     * Empty until set. The GameData import always sets "PL", while the NGameData import and the
     * copy take the source's symbol.
     */
    private String leagueSymbol = "";
    /**
     * This is false after a GameData or NGameData import; a new game takes the generator's value
     * and copying another SGameData keeps its value.
     */
    private boolean realisticMode = false;
    /**
     * Whether the new game took the editor's custom names (the cups of later seasons take them
     * too). This is false after a GameData or NGameData import.
     */
    private boolean customData = false;
    /**
     * The three cups start null and the two legacy imports set them null again, so code reading
     * them has to handle null; only setData(SGameData) can bring in non-null cups.
     */
    private SDomesticCup domesticCup = null;
    private SChampionsCup championsCup = null;
    private SEuropaCup europaCup = null;
    /**
     * Starts as an empty list, but both legacy imports replace it with null, so after an import it
     * is null rather than empty.
     */
    private ArrayList<STeam> europeanTeams = new ArrayList<STeam>();

    /**
     * Only calls the Application super method; no game state is loaded here, it arrives later
     * through one of the setData overloads.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Converts a GameData save into this object. Each legacy Team and Player is rebuilt as a new
     * STeam or SPlayer, fixtures are copied for the current season only, finance labels are mapped
     * to string resources, messages are replaced by one assistant note, and the newer-only
     * settings are reset. The context is used only to look up the localized name given to
     * transfer-list players whose club is not in the league.
     */
    public void setData(GameData gData, Context ctx)
    {
        // Copied before anything else, unchanged.
        out = gData.out;
        League l = gData.getLeague();
        // This format always gives a league of 16, so the league, its size and the team array are
        // fixed at 16 rather than read from the source.
        SLeague sl = new SLeague(16);
        sl.setLeagueSize(16);
        // Slots are filled by the index of the legacy team array, so the legacy league is expected
        // to hold at most 16 teams.
        STeam sLeagueTeams[] = new STeam[16];
        /*
        *
        * Zdeserializuj teamy
        *
        */
        for (int i=0; i<l.getTeams().length; i++)
        {
            // Each legacy team becomes a new STeam. The scalar fields are copied value by value,
            // and the objects returned by getters such as getRivalries, getEmblem and getSponsor
            // are passed on as they come.
            STeam st = new STeam();
            Team t = l.getTeams()[i];
            st.setCapacity1(t.getCapacity1());
            st.setCapacity2(t.getCapacity2());
            st.setCapacity3(t.getCapacity3());
            st.setDraws(t.getDraws());
            st.setEmblem(t.getEmblem());
            st.setFormation(t.getFormation());
            st.setGoalsLost(t.getGoalsLost());
            st.setGoalsScored(t.getGoalsScored());
            st.setLeague(t.isLeague());
            st.setLosses(t.getLosses());
            st.setMoney(t.getMoney());
            st.setName(t.getName());
            st.setRivalries(t.getRivalries());
            st.setSkill(t.getSkill());
            st.setSponsor(t.getSponsor());
            st.setWins(t.getWins());
            // The first-team list is rebuilt entry by entry, so the new STeam never holds legacy
            // Player objects.
            ArrayList<SPlayer> newFirstTeam = new ArrayList<SPlayer>();
            for (int j=0; j<t.getFirstTeam().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getFirstTeam().get(j);
                sp.setAge(p.getAge());
                // Every imported player gets fatigue and morale of 100 and a suspension of 0,
                // whatever the legacy values were; the legacy fatigue, morale and suspension are
                // never read.
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                // The injury value is narrowed to byte, so a legacy value outside -128 to 127
                // wraps around.
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                // skill and count are assigned as fields, not through setters, so whatever the
                // legacy fields reference is handed over directly.
                sp.skill = p.skill;
                sp.count = p.count;
                // Points the player back at the new STeam, not at the legacy Team, so the rebuilt
                // roster is linked only to rebuilt objects.
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newFirstTeam.add(sp);
            }
            st.setFirstTeam(newFirstTeam);
            // The reserve list is converted the same way as the first team, field by field.
            ArrayList<SPlayer> newReserveTeam = new ArrayList<SPlayer>();
            for (int j=0; j<t.getReserveTeam().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getReserveTeam().get(j);
                sp.setAge(p.getAge());
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newReserveTeam.add(sp);
            }
            st.setReserveTeam(newReserveTeam);
            // The third list is converted on its own. A legacy player that appears both here and
            // in the first-team or reserve list becomes two separate SPlayer objects, and changing
            // one does not change the other.
            ArrayList<SPlayer> newPlayers = new ArrayList<SPlayer>();
            for (int j=0; j<t.getPlayers().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getPlayers().get(j);
                sp.setAge(p.getAge());
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newPlayers.add(sp);
            }
            st.setPlayers(newPlayers);
            // Keeping the legacy index keeps the team order, so any index into the team array
            // points at the same club as before.
            sLeagueTeams[i] = st;
        }
        // The array is handed to the league only after all teams are built, so no partly built
        // STeam is ever visible through the league.
        sl.setTeams(sLeagueTeams);
        /*
        *
        * Zdeserializuj teamy spoza ligi
        *
        */
        ArrayList<STeam> nonLTeams = new ArrayList<STeam>();
        // Non-league teams go through the same team and three-list player conversion, and the
        // resulting list keeps the source order.
        for (int i=0; i<gData.getNonLeagueTeams().size(); i++)
        {
            STeam st = new STeam();
            Team t = gData.getNonLeagueTeams().get(i);
            st.setCapacity1(t.getCapacity1());
            st.setCapacity2(t.getCapacity2());
            st.setCapacity3(t.getCapacity3());
            st.setDraws(t.getDraws());
            st.setEmblem(t.getEmblem());
            st.setFormation(t.getFormation());
            st.setGoalsLost(t.getGoalsLost());
            st.setGoalsScored(t.getGoalsScored());
            st.setLeague(t.isLeague());
            st.setLosses(t.getLosses());
            st.setMoney(t.getMoney());
            st.setName(t.getName());
            st.setRivalries(t.getRivalries());
            st.setSkill(t.getSkill());
            st.setSponsor(t.getSponsor());
            st.setWins(t.getWins());
            ArrayList<SPlayer> newFirstTeam = new ArrayList<SPlayer>();
            for (int j=0; j<t.getFirstTeam().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getFirstTeam().get(j);
                sp.setAge(p.getAge());
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newFirstTeam.add(sp);
            }
            st.setFirstTeam(newFirstTeam);
            ArrayList<SPlayer> newReserveTeam = new ArrayList<SPlayer>();
            for (int j=0; j<t.getReserveTeam().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getReserveTeam().get(j);
                sp.setAge(p.getAge());
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newReserveTeam.add(sp);
            }
            st.setReserveTeam(newReserveTeam);
            ArrayList<SPlayer> newPlayers = new ArrayList<SPlayer>();
            for (int j=0; j<t.getPlayers().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getPlayers().get(j);
                sp.setAge(p.getAge());
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newPlayers.add(sp);
            }
            st.setPlayers(newPlayers);
            nonLTeams.add(st);
        }
        // Replaces the whole list. An empty legacy list gives an empty list here, not null.
        setNonLeagueTeams(nonLTeams);
        /*
        *
        * Zdeserializuj terminarze rozgrywek
        *
        */
        sl.fixtures.leagueSize = 16;
        // A 16-team league played twice against every opponent needs 15 × 2 = 30 weeks of 16 / 2 =
        // 8 matches, hence the bounds. Only the season at getCurrentSeason() is read, and the loop
        // assigns elements into sl.fixtures, so it relies on that array already being allocated
        // for 30 weeks of 8 matches.
        for (int i=0; i<30; i++)
            for (int j=0; j<8; j++)
                sl.fixtures.fixtureWeeks[i].fixtureMatches[j] = l.fixtures[gData.getCurrentSeason()].fixtureWeeks[i].fixtureMatches[j];
        /*
        *
        * Przyporządkuj ligę
        *
        */
        setLeague(sl);
        // The GameData format carries no league symbol, so every import from it gets "PL".
        setLeagueSymbol("PL");
        /*
        *
        * Zdezerializuj pociągnięcia finansowe
        *
        */
        setFinances(new ArrayList<SFinance>());
        // Each legacy entry's label, getWhat(0), is compared against 17 fixed labels with no else,
        // so all 17 tests run for every entry; the labels differ, so at most one matches. A match
        // becomes an SFinance holding a string resource id and the unchanged amount from
        // getHowMuch. An entry whose label matches none of them is dropped.
        for (int i=0; i<gData.getFinances().size(); i++)
        {
            Finance f = gData.getFinances().get(i);
            // Storing the resource id instead of the legacy text lets the label be resolved in the
            // device language whenever it is displayed.
            if (f.getWhat(0).equals("Ustawienie meczu")) {
                this.getFinances().add(new SFinance(R.string.fixingMatch, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Nagroda od związku")) {
                this.getFinances().add(new SFinance(R.string.awards, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Prawa transmisyjne")) {
                this.getFinances().add(new SFinance(R.string.tvRights, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Premie dla zawodników")) {
                this.getFinances().add(new SFinance(R.string.bonusesForPlayers, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Utrzymanie stadionu")) {
                this.getFinances().add(new SFinance(R.string.maintenanceOfStadium, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Pensje dla pracowników")) {
                this.getFinances().add(new SFinance(R.string.employeesSalaries, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Pensje dla zawodników")) {
                this.getFinances().add(new SFinance(R.string.playersSalaries, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Sprzedaż pamiątek")) {
                this.getFinances().add(new SFinance(R.string.souvenirsSale, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Organizacja meczu")) {
                this.getFinances().add(new SFinance(R.string.matchOrganization, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Wpływy z biletów")) {
                this.getFinances().add(new SFinance(R.string.ticketIncome, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Kara za zachowanie kibiców")) {
                this.getFinances().add(new SFinance(R.string.punishmentForFans, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Wyjazd na mecz")) {
                this.getFinances().add(new SFinance(R.string.tripToTheGame, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Wpływy od sponsorów")) {
                this.getFinances().add(new SFinance(R.string.incomeFromSponsors, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Szkolenie młodzieży")) {
                this.getFinances().add(new SFinance(R.string.youthTraining, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Transfery z klubu")) {
                this.getFinances().add(new SFinance(R.string.transfersOut, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Transfery do klubu")) {
                this.getFinances().add(new SFinance(R.string.transfersIn, f.getHowMuch()));
            }
            // The last mapping; any label not listed above, including one with different case or
            // spacing, produces no SFinance at all.
            if (f.getWhat(0).equals("Rozbudowa stadionu")) {
                this.getFinances().add(new SFinance(R.string.stadiumUpgrade, f.getHowMuch()));
            }
        }
        /*
        *
        * Dodaj wiadomość od asystenta o utraconych wiadomościach
        *
        */
        setMessages(new ArrayList<SMessage>());
        // The legacy messages are not converted. The list is replaced by this single assistant
        // message, built from resource ids.
        getMessages().add(new SMessage(1, R.string.assistant, null, R.string.messagesLostTitle, null, R.string.messagesLostContent, null));
        /*
        *
        * Zaktualizuj listę kontaktów
        *
        */
        ArrayList<SContact> newContacts = new ArrayList<SContact>();
        // The contact list is always rebuilt with these four entries, ids 0 to 3 in this order.
        // All three setData overloads do this, so contacts are never taken from the source.
        newContacts.add(new SContact(0, R.string.chairman));
        newContacts.add(new SContact(1, R.string.assistant));
        newContacts.add(new SContact(2, R.string.spokesmanForFans));
        newContacts.add(new SContact(3, R.string.richie));
        setContacts(newContacts);
        /*
        *
        * Zdeserializuj listę transferową
        *
        */
        ArrayList<SPlayer> tranList = new ArrayList<SPlayer>();
        // The legacy list is raw, so each element is cast to Player; any other element type would
        // throw ClassCastException.
        for (int i=0; i<gData.getTransferList().size(); i++){
            Player p = (Player)gData.getTransferList().get(i);
            SPlayer sp = new SPlayer();
            sp.setAge(p.getAge());
            sp.setFatigue(100);
            sp.setFirstTeam(p.isFirstTeam());
            sp.setForm(p.getForm());
            sp.setGoals(p.getGoals());
            sp.setGoalsEver(p.getGoalsEver());
            sp.setInjured((byte)p.getInjured());
            sp.setMatches(p.getMatches());
            sp.setMatchesEver(p.getMatchesEver());
            sp.setMorale(100);
            sp.setName(p.getName());
            sp.setNationality(p.getNationality());
            sp.setPosition(p.getPosition());
            sp.setRedCards(p.getRedCards());
            sp.setRedCardsEver(p.getRedCardsEver());
            sp.setSalary(p.getSalary());
            sp.setSuspended(0);
            sp.skill = p.skill;
            sp.count = p.count;
            boolean abroad = true;
            // Reads the league field that setLeague stored above; moving that call after this loop
            // would make league null here. Clubs are matched by name with no break, so if two
            // league teams share a name the later one wins. The player is linked to the team but
            // is not added to any of its player lists.
            for (int j=0; j<league.getTeams().length; j++){
                STeam sTeam = league.getTeams()[j];
                if (sTeam.getName().equals(p.getTeam().getName())){
                    abroad = false;
                    sp.setTeam(sTeam);
                }
            }
            // With no name match, the player gets a new STeam carrying only the localized name
            // from the context, with zero and null for the other constructor arguments. Each such
            // player gets its own STeam instance, so two of them never share a team object.
            if (abroad) {
                sp.setTeam(new STeam(ctx.getResources().getString(R.string.abroad), 0, 0.0F, null, null, 0, 0, 0, null));
            }
            sp.setValue(p.getValue());
            sp.setYellowCards(p.getYellowCards());
            sp.setYellowCardsEver(p.getYellowCardsEver());
            tranList.add(sp);
        }
        // The converted list replaces the raw one, so after this import transferList holds only
        // SPlayer objects.
        setTransferList(tranList);
        // The legacy match-history list is adopted by reference, not rebuilt, so it keeps whatever
        // MatchInfo objects the legacy save held.
        setMatchesHistory(gData.getMatchesHistory());
        // From here to the youth level the scalar game state is copied one value at a time, each
        // field taking the source's value unchanged.
        setTicketPrice1(gData.getTicketPrice1());
        setTicketPrice2(gData.getTicketPrice2());
        setTicketPrice3(gData.getTicketPrice3());
        setLastAttendance1(gData.getLastAttendance1());
        setLastAttendance2(gData.getLastAttendance2());
        setLastAttendance3(gData.getLastAttendance3());
        setCurrentWeek(gData.getCurrentWeek());
        setCurrentSeason(gData.getCurrentSeason());
        setChosenTeam(gData.getChosenTeam());
        setFixedMatchesCount(gData.getFixedMatchesCount());
        setHomeFixedMatch(gData.isHomeFixedMatch());
        setAwayFixedMatch(gData.isAwayFixedMatch());
        setNextRival(gData.getNextRival());
        setWeeksWithTopForm(gData.getWeeksWithTopForm());
        setWeeksWithPoorForm(gData.getWeeksWithPoorForm());
        setLastMatchHome(gData.isLastMatchHome());
        setFanSatisfaction(gData.getFanSatisfaction());
        setTeamForm(gData.getTeamForm());
        setMatchesHistory(gData.getMatchesHistory());
        setEndGame(gData.isEndGame());
        setGkTrainingIntensity(gData.getGkTrainingIntensity());
        setdTrainingIntensity(gData.getdTrainingIntensity());
        setmTrainingIntensity(gData.getmTrainingIntensity());
        setfTrainingIntensity(gData.getfTrainingIntensity());
        setYouthFinancingLevel(gData.getYouthFinancingLevel());
        setYouthPromotedThisWeek(gData.isYouthPromotedThisWeek());
        setYouthLevel(gData.getYouthLevel());
        // A new SUserStats is filled from the legacy stats. Counts and attendance records are
        // copied directly, while the four record holders are rebuilt below.
        SUserStats newStats = new SUserStats();
        newStats.setBestAttendance(gData.getStats().getBestAttendance());
        newStats.setDraws(gData.getStats().getDraws());
        newStats.setGoalsLost(gData.getStats().getGoalsLost());
        newStats.setGoalsScored(gData.getStats().getGoalsScored());
        newStats.setHighestLose(gData.getStats().getHighestLose());
        newStats.setHighestResult(gData.getStats().getHighestResult());
        newStats.setHighestWin(gData.getStats().getHighestWin());
        newStats.setLosts(gData.getStats().getLosts());
        newStats.setMatches(gData.getStats().getMatches());
        // Each record holder becomes a bare SPlayer holding only a name and four career totals,
        // with no team, position or age. When the legacy holder is null the setter is not called,
        // so that record stays as the new SUserStats constructor left it.
        SPlayer sp = new SPlayer();
        Player p = gData.getStats().getMostGoals();
        if (p!=null){
            sp.setName(p.getName());
            sp.setGoalsEver(p.getGoalsEver());
            sp.setYellowCardsEver(p.getYellowCardsEver());
            sp.setRedCardsEver(p.getRedCardsEver());
            sp.setMatchesEver(p.getMatchesEver());
            newStats.setMostGoals(sp);
        }
        // The same reduced copy for the player with most matches.
        SPlayer sp1 = new SPlayer();
        p = gData.getStats().getMostMatches();
        if (p!=null){
            sp1.setName(p.getName());
            sp1.setGoalsEver(p.getGoalsEver());
            sp1.setYellowCardsEver(p.getYellowCardsEver());
            sp1.setRedCardsEver(p.getRedCardsEver());
            sp1.setMatchesEver(p.getMatchesEver());
            newStats.setMostMatches(sp1);
        }
        // The same reduced copy for the most-yellow-cards record.
        SPlayer sp2 = new SPlayer();
        p = gData.getStats().getMostYelCards();
        if (p!=null){
            sp2.setName(p.getName());
            sp2.setGoalsEver(p.getGoalsEver());
            sp2.setYellowCardsEver(p.getYellowCardsEver());
            sp2.setRedCardsEver(p.getRedCardsEver());
            sp2.setMatchesEver(p.getMatchesEver());
            newStats.setMostYelCards(sp2);
        }
        // The same reduced copy for the most-red-cards record.
        SPlayer sp3 = new SPlayer();
        p = gData.getStats().getMostRedCards();
        if (p!=null){
            sp3.setName(p.getName());
            sp3.setGoalsEver(p.getGoalsEver());
            sp3.setYellowCardsEver(p.getYellowCardsEver());
            sp3.setRedCardsEver(p.getRedCardsEver());
            sp3.setMatchesEver(p.getMatchesEver());
            newStats.setMostRedCards(sp3);
        }
        // The season and week counters come from the legacy stats unchanged.
        newStats.setPlayedFullSeasons(gData.getStats().getPlayedFullSeasons());
        newStats.setPlayedFullWeeks(gData.getStats().getPlayedFullWeeks());
        newStats.setWins(gData.getStats().getWins());
        newStats.setWorstAttendance(gData.getStats().getWorstAttendance());
        // The rebuilt stats replace the current object as a whole.
        setStats(newStats);
        setLastForm(gData.getLastForm());
        setLastSatisfaction(gData.getLastSatisfaction());
        // A legacy save never has realistic mode or custom data, so both are forced false.
        setRealisticMode(false);
        setCustomData(false);
        // The cups and European teams are cleared to null instead of being built here, so the code
        // that plays cups has to cope with them being null after an import.
        setDomesticCup(null);
        setChampionsCup(null);
        setEuropaCup(null);
        setEuropeanTeams(null);
    }

    /**
     * Converts an NGameData save the same way as the GameData overload, except that the league
     * size and league symbol are read from the source instead of being fixed. Here the transfer
     * list is converted before the finances, and the context again serves only for the name given
     * to clubs outside the league.
     */
    public void setData(NGameData gData, Context ctx)
    {
        out = gData.out;
        NLeague nl = gData.getLeague();
        // The league, its size and the team array all take the source's league size, so the loop
        // below must not meet more teams than that size.
        SLeague sl = new SLeague(nl.getLeagueSize());
        sl.setLeagueSize(nl.getLeagueSize());
        STeam sLeagueTeams[] = new STeam[nl.getLeagueSize()];
        /*
        *
        * Zdeserializuj teamy
        *
        */
        for (int i=0; i<nl.getTeams().length; i++)
        {
            // Each league team goes through the same field-by-field copy as in the GameData
            // import.
            STeam st = new STeam();
            Team t = nl.getTeams()[i];
            st.setCapacity1(t.getCapacity1());
            st.setCapacity2(t.getCapacity2());
            st.setCapacity3(t.getCapacity3());
            st.setDraws(t.getDraws());
            st.setEmblem(t.getEmblem());
            st.setFormation(t.getFormation());
            st.setGoalsLost(t.getGoalsLost());
            st.setGoalsScored(t.getGoalsScored());
            st.setLeague(t.isLeague());
            st.setLosses(t.getLosses());
            st.setMoney(t.getMoney());
            st.setName(t.getName());
            st.setRivalries(t.getRivalries());
            st.setSkill(t.getSkill());
            st.setSponsor(t.getSponsor());
            st.setWins(t.getWins());
            // The first team is rebuilt entry by entry and linked to the new STeam.
            ArrayList<SPlayer> newFirstTeam = new ArrayList<SPlayer>();
            for (int j=0; j<t.getFirstTeam().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getFirstTeam().get(j);
                sp.setAge(p.getAge());
                // Fatigue and morale are reset to 100 and the suspension to 0 for every player, as
                // in the other legacy import.
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newFirstTeam.add(sp);
            }
            st.setFirstTeam(newFirstTeam);
            // Reserves are rebuilt on their own, so a player also listed elsewhere gets a separate
            // SPlayer object.
            ArrayList<SPlayer> newReserveTeam = new ArrayList<SPlayer>();
            for (int j=0; j<t.getReserveTeam().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getReserveTeam().get(j);
                sp.setAge(p.getAge());
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newReserveTeam.add(sp);
            }
            st.setReserveTeam(newReserveTeam);
            // The third list is converted independently as well; shared legacy players are not
            // deduplicated.
            ArrayList<SPlayer> newPlayers = new ArrayList<SPlayer>();
            for (int j=0; j<t.getPlayers().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getPlayers().get(j);
                sp.setAge(p.getAge());
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newPlayers.add(sp);
            }
            st.setPlayers(newPlayers);
            // The legacy order is kept, so team indices keep pointing at the same clubs.
            sLeagueTeams[i] = st;
        }
        sl.setTeams(sLeagueTeams);
        /*
        *
        * Zdeserializuj teamy spoza ligi
        *
        */
        ArrayList<STeam> nonLTeams = new ArrayList<STeam>();
        // Non-league clubs are converted with the same three-list player copy and keep the source
        // order.
        for (int i=0; i<gData.getNonLeagueTeams().size(); i++)
        {
            STeam st = new STeam();
            Team t = gData.getNonLeagueTeams().get(i);
            st.setCapacity1(t.getCapacity1());
            st.setCapacity2(t.getCapacity2());
            st.setCapacity3(t.getCapacity3());
            st.setDraws(t.getDraws());
            st.setEmblem(t.getEmblem());
            st.setFormation(t.getFormation());
            st.setGoalsLost(t.getGoalsLost());
            st.setGoalsScored(t.getGoalsScored());
            st.setLeague(t.isLeague());
            st.setLosses(t.getLosses());
            st.setMoney(t.getMoney());
            st.setName(t.getName());
            st.setRivalries(t.getRivalries());
            st.setSkill(t.getSkill());
            st.setSponsor(t.getSponsor());
            st.setWins(t.getWins());
            ArrayList<SPlayer> newFirstTeam = new ArrayList<SPlayer>();
            for (int j=0; j<t.getFirstTeam().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getFirstTeam().get(j);
                sp.setAge(p.getAge());
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newFirstTeam.add(sp);
            }
            st.setFirstTeam(newFirstTeam);
            ArrayList<SPlayer> newReserveTeam = new ArrayList<SPlayer>();
            for (int j=0; j<t.getReserveTeam().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getReserveTeam().get(j);
                sp.setAge(p.getAge());
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newReserveTeam.add(sp);
            }
            st.setReserveTeam(newReserveTeam);
            ArrayList<SPlayer> newPlayers = new ArrayList<SPlayer>();
            for (int j=0; j<t.getPlayers().size(); j++)
            {
                SPlayer sp = new SPlayer();
                Player p = t.getPlayers().get(j);
                sp.setAge(p.getAge());
                sp.setFatigue(100);
                sp.setFirstTeam(p.isFirstTeam());
                sp.setForm(p.getForm());
                sp.setGoals(p.getGoals());
                sp.setGoalsEver(p.getGoalsEver());
                sp.setInjured((byte)p.getInjured());
                sp.setMatches(p.getMatches());
                sp.setMatchesEver(p.getMatchesEver());
                sp.setMorale(100);
                sp.setName(p.getName());
                sp.setNationality(p.getNationality());
                sp.setPosition(p.getPosition());
                sp.setRedCards(p.getRedCards());
                sp.setRedCardsEver(p.getRedCardsEver());
                sp.setSalary(p.getSalary());
                sp.setSuspended(0);
                sp.skill = p.skill;
                sp.count = p.count;
                sp.setTeam(st);
                sp.setValue(p.getValue());
                sp.setYellowCards(p.getYellowCards());
                sp.setYellowCardsEver(p.getYellowCardsEver());
                newPlayers.add(sp);
            }
            st.setPlayers(newPlayers);
            nonLTeams.add(st);
        }
        setNonLeagueTeams(nonLTeams);
        /*
        *
        * Przyporządkuj ligę
        *
        */
        setLeague(sl);
        // Unlike the GameData import, the symbol comes from the save instead of being fixed.
        setLeagueSymbol(gData.getLeagueSymbol());
        /*
        *
        * Zdeserializuj listę transferową
        *
        */
        ArrayList<SPlayer> tranList = new ArrayList<SPlayer>();
        // The transfer list is converted after setLeague above, which the name lookup in this loop
        // depends on.
        for (int i=0; i<gData.getTransferList().size(); i++){
            Player p = (Player)gData.getTransferList().get(i);
            SPlayer sp = new SPlayer();
            sp.setAge(p.getAge());
            sp.setFatigue(100);
            sp.setFirstTeam(p.isFirstTeam());
            sp.setForm(p.getForm());
            sp.setGoals(p.getGoals());
            sp.setGoalsEver(p.getGoalsEver());
            sp.setInjured((byte)p.getInjured());
            sp.setMatches(p.getMatches());
            sp.setMatchesEver(p.getMatchesEver());
            sp.setMorale(100);
            sp.setName(p.getName());
            sp.setNationality(p.getNationality());
            sp.setPosition(p.getPosition());
            sp.setRedCards(p.getRedCards());
            sp.setRedCardsEver(p.getRedCardsEver());
            sp.setSalary(p.getSalary());
            sp.setSuspended(0);
            sp.skill = p.skill;
            sp.count = p.count;
            boolean abroad = true;
            // Clubs are matched by name against the stored league; with duplicate names the last
            // match wins, since the loop does not stop at the first.
            for (int j=0; j<league.getTeams().length; j++){
                STeam sTeam = league.getTeams()[j];
                if (sTeam.getName().equals(p.getTeam().getName())){
                    abroad = false;
                    sp.setTeam(sTeam);
                }
            }
            // Unmatched players each get a new STeam carrying the localized name from the context.
            if (abroad) {
                sp.setTeam(new STeam(ctx.getResources().getString(R.string.abroad), 0, 0.0F, null, null, 0, 0, 0, null));
            }
            sp.setValue(p.getValue());
            sp.setYellowCards(p.getYellowCards());
            sp.setYellowCardsEver(p.getYellowCardsEver());
            tranList.add(sp);
        }
        setTransferList(tranList);
        /*
        *
        * Zdezerializuj pociągnięcia finansowe
        *
        */
        setFinances(new ArrayList<SFinance>());
        // The same 17-label mapping as in the GameData import: each entry is tested against every
        // label, gets at most one SFinance, and is dropped if its label is not among them.
        for (int i=0; i<gData.getFinances().size(); i++)
        {
            Finance f = gData.getFinances().get(i);
            if (f.getWhat(0).equals("Ustawienie meczu")) {
                this.getFinances().add(new SFinance(R.string.fixingMatch, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Nagroda od związku")) {
                this.getFinances().add(new SFinance(R.string.awards, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Prawa transmisyjne")) {
                this.getFinances().add(new SFinance(R.string.tvRights, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Premie dla zawodników")) {
                this.getFinances().add(new SFinance(R.string.bonusesForPlayers, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Utrzymanie stadionu")) {
                this.getFinances().add(new SFinance(R.string.maintenanceOfStadium, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Pensje dla pracowników")) {
                this.getFinances().add(new SFinance(R.string.employeesSalaries, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Pensje dla zawodników")) {
                this.getFinances().add(new SFinance(R.string.playersSalaries, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Sprzedaż pamiątek")) {
                this.getFinances().add(new SFinance(R.string.souvenirsSale, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Organizacja meczu")) {
                this.getFinances().add(new SFinance(R.string.matchOrganization, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Wpływy z biletów")) {
                this.getFinances().add(new SFinance(R.string.ticketIncome, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Kara za zachowanie kibiców")) {
                this.getFinances().add(new SFinance(R.string.punishmentForFans, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Wyjazd na mecz")) {
                this.getFinances().add(new SFinance(R.string.tripToTheGame, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Wpływy od sponsorów")) {
                this.getFinances().add(new SFinance(R.string.incomeFromSponsors, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Szkolenie młodzieży")) {
                this.getFinances().add(new SFinance(R.string.youthTraining, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Transfery z klubu")) {
                this.getFinances().add(new SFinance(R.string.transfersOut, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Transfery do klubu")) {
                this.getFinances().add(new SFinance(R.string.transfersIn, f.getHowMuch()));
            }
            if (f.getWhat(0).equals("Rozbudowa stadionu")) {
                this.getFinances().add(new SFinance(R.string.stadiumUpgrade, f.getHowMuch()));
            }
        }
        /*
        *
        * Dodaj wiadomość od asystenta o utraconych wiadomościach
        *
        */
        setMessages(new ArrayList<SMessage>());
        // The legacy messages are discarded and replaced by the single assistant message.
        getMessages().add(new SMessage(1, R.string.assistant, null, R.string.messagesLostTitle, null, R.string.messagesLostContent, null));
        /*
        *
        * Zaktualizuj listę kontaktów
        *
        */
        ArrayList<SContact> newContacts = new ArrayList<SContact>();
        // The same fixed four contacts, ids 0 to 3, as in every overload.
        newContacts.add(new SContact(0, R.string.chairman));
        newContacts.add(new SContact(1, R.string.assistant));
        newContacts.add(new SContact(2, R.string.spokesmanForFans));
        newContacts.add(new SContact(3, R.string.richie));
        setContacts(newContacts);
        // The match history is adopted by reference, and the scalar state below is copied value by
        // value.
        setMatchesHistory(gData.getMatchesHistory());
        setTicketPrice1(gData.getTicketPrice1());
        setTicketPrice2(gData.getTicketPrice2());
        setTicketPrice3(gData.getTicketPrice3());
        setLastAttendance1(gData.getLastAttendance1());
        setLastAttendance2(gData.getLastAttendance2());
        setLastAttendance3(gData.getLastAttendance3());
        setCurrentWeek(gData.getCurrentWeek());
        setCurrentSeason(gData.getCurrentSeason());
        setChosenTeam(gData.getChosenTeam());
        setFixedMatchesCount(gData.getFixedMatchesCount());
        setHomeFixedMatch(gData.isHomeFixedMatch());
        setAwayFixedMatch(gData.isAwayFixedMatch());
        setNextRival(gData.getNextRival());
        setWeeksWithTopForm(gData.getWeeksWithTopForm());
        setWeeksWithPoorForm(gData.getWeeksWithPoorForm());
        setLastMatchHome(gData.isLastMatchHome());
        setFanSatisfaction(gData.getFanSatisfaction());
        setTeamForm(gData.getTeamForm());
        setMatchesHistory(gData.getMatchesHistory());
        setEndGame(gData.isEndGame());
        setGkTrainingIntensity(gData.getGkTrainingIntensity());
        setdTrainingIntensity(gData.getdTrainingIntensity());
        setmTrainingIntensity(gData.getmTrainingIntensity());
        setfTrainingIntensity(gData.getfTrainingIntensity());
        setYouthFinancingLevel(gData.getYouthFinancingLevel());
        setYouthPromotedThisWeek(gData.isYouthPromotedThisWeek());
        setYouthLevel(gData.getYouthLevel());
        // The statistics are rebuilt into a new SUserStats, as in the GameData import.
        SUserStats newStats = new SUserStats();
        newStats.setBestAttendance(gData.getStats().getBestAttendance());
        newStats.setDraws(gData.getStats().getDraws());
        newStats.setGoalsLost(gData.getStats().getGoalsLost());
        newStats.setGoalsScored(gData.getStats().getGoalsScored());
        newStats.setHighestLose(gData.getStats().getHighestLose());
        newStats.setHighestResult(gData.getStats().getHighestResult());
        newStats.setHighestWin(gData.getStats().getHighestWin());
        newStats.setLosts(gData.getStats().getLosts());
        newStats.setMatches(gData.getStats().getMatches());
        // Record holders are reduced to a name and career totals. A null holder leaves that record
        // as the SUserStats constructor set it.
        SPlayer sp = new SPlayer();
        Player p = gData.getStats().getMostGoals();
        if (p!=null){
            sp.setName(p.getName());
            sp.setGoalsEver(p.getGoalsEver());
            sp.setYellowCardsEver(p.getYellowCardsEver());
            sp.setRedCardsEver(p.getRedCardsEver());
            sp.setMatchesEver(p.getMatchesEver());
            newStats.setMostGoals(sp);
        }
        SPlayer sp1 = new SPlayer();
        p = gData.getStats().getMostMatches();
        if (p!=null){
            sp1.setName(p.getName());
            sp1.setGoalsEver(p.getGoalsEver());
            sp1.setYellowCardsEver(p.getYellowCardsEver());
            sp1.setRedCardsEver(p.getRedCardsEver());
            sp1.setMatchesEver(p.getMatchesEver());
            newStats.setMostMatches(sp1);
        }
        SPlayer sp2 = new SPlayer();
        p = gData.getStats().getMostYelCards();
        if (p!=null){
            sp2.setName(p.getName());
            sp2.setGoalsEver(p.getGoalsEver());
            sp2.setYellowCardsEver(p.getYellowCardsEver());
            sp2.setRedCardsEver(p.getRedCardsEver());
            sp2.setMatchesEver(p.getMatchesEver());
            newStats.setMostYelCards(sp2);
        }
        SPlayer sp3 = new SPlayer();
        p = gData.getStats().getMostRedCards();
        if (p!=null){
            sp3.setName(p.getName());
            sp3.setGoalsEver(p.getGoalsEver());
            sp3.setYellowCardsEver(p.getYellowCardsEver());
            sp3.setRedCardsEver(p.getRedCardsEver());
            sp3.setMatchesEver(p.getMatchesEver());
            newStats.setMostRedCards(sp3);
        }
        newStats.setPlayedFullSeasons(gData.getStats().getPlayedFullSeasons());
        newStats.setPlayedFullWeeks(gData.getStats().getPlayedFullWeeks());
        newStats.setWins(gData.getStats().getWins());
        newStats.setWorstAttendance(gData.getStats().getWorstAttendance());
        // The rebuilt stats replace the current object.
        setStats(newStats);
        setLastForm(gData.getLastForm());
        setLastSatisfaction(gData.getLastSatisfaction());
        // Realistic mode and custom data are forced false, and the cups and European teams are
        // cleared to null, just as after a GameData import.
        setRealisticMode(false);
        setCustomData(false);
        setDomesticCup(null);
        setChampionsCup(null);
        setEuropaCup(null);
        setEuropeanTeams(null);
    }

    /**
     * Makes this object match another SGameData by copying references, not contents. League,
     * teams, finances, transfer list, messages, match history, stats, cups and European teams are
     * then the same objects in both instances, so a change made through one is visible through the
     * other. Only the contact list is rebuilt, and the simulate flag is left untouched.
     */
    public void setData(SGameData gData) throws Exception
    {
        // Copied unchanged, as in the other overloads.
        out = gData.out;
        setLeague(gData.getLeague());
        setLeagueSymbol(gData.getLeagueSymbol());
        setNonLeagueTeams(gData.getNonLeagueTeams());
        setFinances(gData.getFinances());
        setTransferList(gData.getTransferList());
        // The message list is shared, so addMessage on either instance appends to the same list.
        setMessages(gData.getMessages());
        // Contacts are rebuilt as the same fixed four instead of being shared with the source.
        ArrayList<SContact> newContacts = new ArrayList<SContact>();
        newContacts.add(new SContact(0, R.string.chairman));
        newContacts.add(new SContact(1, R.string.assistant));
        newContacts.add(new SContact(2, R.string.spokesmanForFans));
        newContacts.add(new SContact(3, R.string.richie));
        setContacts(newContacts);
        setMatchesHistory(gData.getMatchesHistory());
        setTicketPrice1(gData.getTicketPrice1());
        setTicketPrice2(gData.getTicketPrice2());
        setTicketPrice3(gData.getTicketPrice3());
        setLastAttendance1(gData.getLastAttendance1());
        setLastAttendance2(gData.getLastAttendance2());
        setLastAttendance3(gData.getLastAttendance3());
        setCurrentWeek(gData.getCurrentWeek());
        setCurrentSeason(gData.getCurrentSeason());
        setChosenTeam(gData.getChosenTeam());
        setFixedMatchesCount(gData.getFixedMatchesCount());
        setHomeFixedMatch(gData.isHomeFixedMatch());
        setAwayFixedMatch(gData.isAwayFixedMatch());
        setNextRival(gData.getNextRival());
        setWeeksWithTopForm(gData.getWeeksWithTopForm());
        setWeeksWithPoorForm(gData.getWeeksWithPoorForm());
        setLastMatchHome(gData.isLastMatchHome());
        setFanSatisfaction(gData.getFanSatisfaction());
        setTeamForm(gData.getTeamForm());
        setMatchesHistory(gData.getMatchesHistory());
        setEndGame(gData.isEndGame());
        setGkTrainingIntensity(gData.getGkTrainingIntensity());
        setdTrainingIntensity(gData.getdTrainingIntensity());
        setmTrainingIntensity(gData.getmTrainingIntensity());
        setfTrainingIntensity(gData.getfTrainingIntensity());
        setYouthFinancingLevel(gData.getYouthFinancingLevel());
        setYouthPromotedThisWeek(gData.isYouthPromotedThisWeek());
        setYouthLevel(gData.getYouthLevel());
        // Shares the source's stats object; updating the statistics through either instance
        // changes both.
        setStats(gData.getStats());
        setLastForm(gData.getLastForm());
        setLastSatisfaction(gData.getLastSatisfaction());
        // Unlike the legacy imports, these flags and the cup objects keep the source's values,
        // including a null cup if the source had none.
        setRealisticMode(gData.isRealisticMode());
        setCustomData(gData.isCustomData());
        setDomesticCup(gData.getDomesticCup());
        setChampionsCup(gData.getChampionsCup());
        setEuropaCup(gData.getEuropaCup());
        setEuropeanTeams(gData.getEuropeanTeams());
    }

    public String getLeagueSymbol() {
        return leagueSymbol;
    }

    /**
     * After the GameData import this is always "PL"; the other overloads take the source's value.
     */
    public void setLeagueSymbol(String leagueSymbol) {
        this.leagueSymbol = leagueSymbol;
    }

    public int getLastForm() {
        return lastForm;
    }

    /**
     * Starts at -99 and is replaced from the source by every setData overload.
     */
    public void setLastForm(int lastForm) {
        this.lastForm = lastForm;
    }

    public int getLastSatisfaction() {
        return lastSatisfaction;
    }

    public void setLastSatisfaction(int lastSatisfaction) {
        this.lastSatisfaction = lastSatisfaction;
    }

    public SUserStats getStats() {
        return stats;
    }

    /**
     * Replaces the stats object without copying it, so the caller's object becomes this game's
     * stats.
     */
    public void setStats(SUserStats stats) {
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

    public void setGkTrainingIntensity(int gkTrainingIntensity) {
        this.gkTrainingIntensity = gkTrainingIntensity;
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

    /**
     * Takes a byte, so callers holding an int have to cast it, and values outside -128 to 127 wrap
     * on the way in.
     */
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

    /**
     * Within this class this setter is the only thing that changes the flag; none of the setData
     * overloads copy it.
     */
    public void setSimulate(boolean simulate) {
        this.simulate = simulate;
    }

    public int getFixedMatchesCount() {
        return fixedMatchesCount;
    }

    /**
     * Stored as given; this class never checks it against the two fixed-match flags.
     */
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

    public ArrayList<SContact> getContacts() {
        return contacts;
    }

    /**
     * Every setData overload replaces the list through this setter with the fixed four contacts.
     */
    public void setContacts(ArrayList<SContact> contacts) {
        this.contacts = contacts;
    }

    public ArrayList<SMessage> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<SMessage> messages) {
        this.messages = messages;
    }

    /**
     * Appends to whichever list is current. After setData(SGameData) that list is shared with the
     * source instance, so the message appears in both.
     */
    public void addMessage(SMessage message) {
        this.messages.add(message);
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

    /**
     * The list is raw, so callers get Object elements and must cast them; after a legacy import
     * every element is an SPlayer.
     */
    public ArrayList getTransferList() {
        return transferList;
    }

    public void setTransferList(ArrayList transferList) {
        this.transferList = transferList;
    }

    /**
     * Returns null until a setData overload or setFinances has run, since the field has no
     * initializer.
     */
    public ArrayList<SFinance> getFinances() {
        return finances;
    }

    public void setFinances(ArrayList<SFinance> finances) {
        this.finances = finances;
    }

    /**
     * Must be called before a legacy transfer list is converted, because that conversion looks up
     * clubs through this field.
     */
    public void setLeague(SLeague l)
    {
        this.league = l;
    }

    public SLeague getLeague()
    {
        return this.league;
    }

    public void setNonLeagueTeams(ArrayList<STeam> nl)
    {
        this.nonLeagueTeams = nl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made to it by callers show up in the
     * game state.
     */
    public ArrayList<STeam> getNonLeagueTeams()
    {
        return this.nonLeagueTeams;
    }

    public int getChosenTeam()
    {
        return chosenTeam;
    }

    /**
     * Stored without any range check against the league's team array.
     */
    public void setChosenTeam(int chosenTeam)
    {
        this.chosenTeam = chosenTeam;
    }

    public int getCurrentWeek()
    {
        return currentWeek;
    }

    public void setCurrentWeek(int currentWeek)
    {
        this.currentWeek = currentWeek;
    }

    public int getCurrentSeason()
    {
        return currentSeason;
    }

    public void setCurrentSeason(int currentSeason)
    {
        this.currentSeason = currentSeason;
    }

    public int getTeamForm()
    {
        return teamForm;
    }

    public void setTeamForm(int teamForm)
    {
        this.teamForm = teamForm;
    }

    public int getFanSatisfaction()
    {
        return fanSatisfaction;
    }

    public void setFanSatisfaction(int fanSatisfaction)
    {
        this.fanSatisfaction = fanSatisfaction;
    }

    public ArrayList<MatchInfo> getMatchesHistory()
    {
        return this.matchesHistory;
    }

    /**
     * Stores the list reference as given; both legacy imports pass the source's own list.
     */
    public void setMatchesHistory(ArrayList<MatchInfo> matchesHistory)
    {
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

    /**
     * Prices are plain ints with no bounds check; the field defaults of 90, 40 and 15 last only
     * until a setData overload runs.
     */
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

    /**
     * The legacy imports always pass false here, while the copy passes the source's value.
     */
    public void setRealisticMode(boolean realisticMode) {
        this.realisticMode = realisticMode;
    }

    public boolean isRealisticMode() {
        return realisticMode;
    }

    public void setCustomData(boolean customData) {
        this.customData = customData;
    }

    public boolean isCustomData() {
        return customData;
    }

    public SDomesticCup getDomesticCup() {
        return domesticCup;
    }

    /**
     * Both legacy imports pass null, so readers of the domestic cup have to handle null.
     */
    public void setDomesticCup(SDomesticCup so) {
        this.domesticCup = so;
    }

    public SChampionsCup getChampionsCup() {
        return championsCup;
    }

    public void setChampionsCup(SChampionsCup cc) {
        this.championsCup = cc;
    }

    public SEuropaCup getEuropaCup() {
        return europaCup;
    }

    public void setEuropaCup(SEuropaCup europaCup) {
        this.europaCup = europaCup;
    }

    /**
     * Can return null after either legacy import, even though a new instance starts with an empty
     * list.
     */
    public ArrayList<STeam> getEuropeanTeams() {
        return europeanTeams;
    }

    public void setEuropeanTeams(ArrayList<STeam> eT) {
        this.europeanTeams = eT;
    }
}
