package pl.norvimex.Manager;

// shared: fillTransferList(ctx, gData) clears and refills the transfer list (10 foreign players, 10 reserves of other league teams)
// shared: getDestinationPlace(skill, symbol, gData) the worst final place that meets the season's objective
// shared: getCountryId(symbol) the database country code; addFinance(gData, stringId, amount) logs only
// shared: getLeagueTables reads the split week (30 RU, 33 SC): group 1 = teams of slots [0, n/4), group 2 = [n/4, n/2)

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * Static helpers shared by the screens, the state of a live match and the weekly engine.
 */
public class Util {
    /**
     * Match-time state. The match screens reset these at the start of every match.
     */
    public static int substitutionsMade = 0;
    public static int rivalSubstitutionsMade = 0;
    public static ArrayList<SPlayer[]> substitutionsToAnnounce = new ArrayList<SPlayer[]>();
    public static ArrayList<SPlayer[]> substitutionsAnnounced = new ArrayList<SPlayer[]>();
    public static ArrayList<SPlayer> rivalPlayersNotAllowedIn = new ArrayList<SPlayer>();
    public static ArrayList<SPlayer> rivalPlayersNotAllowedOut = new ArrayList<SPlayer>();
    public static ArrayList<SPlayer> firstSquadAtTheBeginning = new ArrayList<SPlayer>();
    public static ArrayList<SPlayer> reserveAtTheBeginning = new ArrayList<SPlayer>();
    public static ArrayList<SPlayer> rivalFirstSquadAtTheBeginning = new ArrayList<SPlayer>();
    public static ArrayList<SPlayer> rivalReserveAtTheBeginning = new ArrayList<SPlayer>();

    private static Random random = new Random();
    /**
     * League symbols with, at the same index, the database code of the country and the id of its
     * name. SE is Serbia and SV is Sweden.
     */
    private static final String[] leagueSymbols = { "PL", "EN", "IT", "ES", "FR", "NL", "DE", "PT", "TR", "RU", "UA", "GR", "CH", "AT", "SC", "BG", "BE", "RO", "SE", "HU", "CZ", "HR", "SV" };
    private static final int[] countryIds = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 15, 16, 19, 28, 13, 22, 23, 29, 20, 21, 25 };
    private static final int[] countryNames = { R.string.poland, R.string.england, R.string.italy, R.string.spain, R.string.france, R.string.netherlands, R.string.germany, R.string.portugal, R.string.turkey, R.string.russia, R.string.ukraine, R.string.greece, R.string.switzerland, R.string.austria, R.string.scotland, R.string.bulgaria, R.string.belgium, R.string.romania, R.string.serbia, R.string.hungary, R.string.czechrepublic, R.string.croatia, R.string.sweden };
    /**
     * How many places lead to the European cups and how many are relegated, as coloured in the
     * league table (green and blue, red).
     */
    private static final int[] europeanPlaces = { 4, 7, 7, 7, 6, 5, 6, 5, 5, 5, 5, 5, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 3 };
    private static final int[] relegationPlaces = { 2, 3, 3, 3, 3, 3, 3, 2, 3, 3, 2, 3, 1, 1, 1, 3, 2, 4, 2, 2, 2, 3, 2 };
    /**
     * In the order of Position: GK, LB, CB, RB, LM, CM, RM, LF, CF, RF.
     */
    private static final int[] positionNames = { R.string.positionGK, R.string.positionLB, R.string.positionCB, R.string.positionRB, R.string.positionLM, R.string.positionCM, R.string.positionRM, R.string.positionLF, R.string.positionCF, R.string.positionRF };
    /**
     * The default prices of the three stands, at which a stand is 80% full.
     */
    private static final int[] defaultTicketPrices = { 90, 40, 15 };

    /**
     * Money is kept in thousands, so 45000 is shown as 45,000,000 (grouped as the locale does).
     * Negative amounts keep their sign.
     */
    public static String format(long amount, SGameData gData) {
	return String.format("%,d", amount * 1000);
    }

    public static String positionToString(Position p, Context ctx) {
	return ctx.getString(positionNames[p.ordinal()]);
    }

    /**
     * Form is shown in five steps, form_m2 for -2 or less, form_m1, form_0, form_p1 and form_p2 for
     * 2 or more.
     */
    public static int getDrawableForForm(int form, Resources res, String packageName) {
	int step = Math.max(-2, Math.min(2, form));
	String name = step < 0 ? "form_m" + (-step) : step > 0 ? "form_p" + step : "form_0";
	return res.getIdentifier(name, "drawable", packageName);
    }

    /**
     * A word for the fans' satisfaction, in the bands of the fans' verdict: below -5, -5 to 0,
     * 1 to 6, and 7 or more.
     */
    public static String getWordForForm(int value, Context ctx) {
	if (value < -5)
	    return ctx.getString(R.string.formVeryBad);
	else if (value < 1)
	    return ctx.getString(R.string.formBad);
	else if (value < 7)
	    return ctx.getString(R.string.formGood);
	else
	    return ctx.getString(R.string.formVeryGood);
    }

    /**
     * The team strength as the average skill of its players, by the generator's formula: "1.0"
     * gives 45 and "2.0" gives 90.
     */
    public static String getSkill(String teamSkill) {
	float strength = Float.parseFloat(teamSkill);
	return ((int)(strength * 50.0f) - (int)(strength * 10.0f) / 2) + "";
    }

    /**
     * The id of the name of the league's country.
     */
    public static int getCountry(SGameData gData) {
	return countryNames[Arrays.asList(leagueSymbols).indexOf(gData.getLeagueSymbol())];
    }

    /**
     * The chairman's objective for the season, from the place the team's skill holds in the
     * league of the running game (the application's SGameData).
     */
    public static String getDestination(float teamSkill, String leagueSymbol, Context ctx) {
	SGameData gData = (SGameData) ctx.getApplicationContext();
	int place = getDestinationPlace(teamSkill, leagueSymbol, gData);
	int i = Arrays.asList(leagueSymbols).indexOf(leagueSymbol);
	if (place == 1)
	    return ctx.getString(R.string.destinationChampionship);
	else if (place <= europeanPlaces[i])
	    return ctx.getString(R.string.destinationEurope);
	else if (place <= gData.getLeague().getTeams().length / 2)
	    return ctx.getString(R.string.destinationTopHalf);
	else
	    return ctx.getString(R.string.destinationAvoidRelegation);
    }

    /**
     * The worst final place that meets the objective. A team ranked by skill expects that place:
     * the strongest must win the league, one within the European places must reach them, one in
     * the upper half must stay there, any other must avoid relegation.
     */
    private static int getDestinationPlace(float teamSkill, String leagueSymbol, SGameData gData) {
	STeam[] teams = gData.getLeague().getTeams();
	int i = Arrays.asList(leagueSymbols).indexOf(leagueSymbol);
	int place = 1;
	for (STeam t : teams)
	    if (t.getSkill() > teamSkill)
		place++;
	if (place == 1)
	    return 1;
	else if (place <= europeanPlaces[i])
	    return europeanPlaces[i];
	else if (place <= teams.length / 2)
	    return teams.length / 2;
	else
	    return teams.length - relegationPlaces[i];
    }

    /**
     * The database code of the league's country, as the Generator takes it.
     */
    private static int getCountryId(String leagueSymbol) {
	return countryIds[Arrays.asList(leagueSymbols).indexOf(leagueSymbol)];
    }

    /**
     * Logs a transfer only; the caller has already changed the money. A sale (positive) is money
     * from transfers out of the club, a purchase (negative) money for transfers into it.
     */
    public static void addTransfer(long amount, Context ctx, SGameData gData) {
	addFinance(gData, amount > 0 ? R.string.transfersOut : R.string.transfersIn, (int) amount);
    }

    /**
     * Logs the (negative) cost of a stadium upgrade; the caller has already paid it.
     */
    public static void addUpgradeCost(int amount, Context ctx, SGameData gData) {
	addFinance(gData, R.string.stadiumUpgrade, amount);
    }

    /**
     * Adds an entry to this week's finances, making the list when there is none yet. The money
     * is not changed.
     */
    private static void addFinance(SGameData gData, int whatStringId, int howMuch) {
	if (gData.getFinances() == null)
	    gData.setFinances(new ArrayList<SFinance>());
	gData.getFinances().add(new SFinance(whatStringId, howMuch));
    }

    /**
     * The percent chance that a player tires by one point in a minute. Skill 40 gives 40 and
     * skill 80 gives 30; offensive play ('3') adds 5 and defensive ('1') takes 5 off, the most
     * important game ('1') adds 5 and extra bonuses ('1') add 3.
     */
    public static int calculateFatigueProbability(int skill, char gameplay, char mostImportantGame, char extraBonuses) {
	int probability = 50 - skill / 4;
	if (gameplay == '3')
	    probability += 5;
	else if (gameplay == '1')
	    probability -= 5;
	if (mostImportantGame == '1')
	    probability += 5;
	if (extraBonuses == '1')
	    probability += 3;
	return probability;
    }

    /**
     * The spectators in the user's three stands (VIP, main, other). At its default price a stand
     * is 80% full; every 10% above that price costs 5%, and each point of fan satisfaction and of
     * team form adds 3%, give or take 5% by chance. No stand holds more than its capacity.
     */
    public static int[] calculateAttendance(SGameData gData) {
	STeam t = gData.getLeague().getTeams()[gData.getChosenTeam()];
	int[] capacities = { t.getCapacity1(), t.getCapacity2(), t.getCapacity3() };
	int[] prices = { gData.getTicketPrice1(), gData.getTicketPrice2(), gData.getTicketPrice3() };
	int[] attendance = new int[3];
	for (int i = 0; i < 3; i++) {
	    double fill = 0.8 - 0.5 * (prices[i] - defaultTicketPrices[i]) / defaultTicketPrices[i]
		    + 0.03 * gData.getFanSatisfaction() + 0.03 * gData.getTeamForm() + 0.1 * random.nextDouble() - 0.05;
	    attendance[i] = (int) (capacities[i] * Math.max(0.0, Math.min(1.0, fill)));
	}
	return attendance;
    }

    /**
     * Best first: points (3 a win, 1 a draw), then goal difference. Equal teams keep their order.
     */
    private static Comparator<STeam> tableOrder = new Comparator<STeam>() {
	public int compare(STeam t1, STeam t2) {
	    int points1 = t1.getWins() * 3 + t1.getDraws(), points2 = t2.getWins() * 3 + t2.getDraws();
	    if (points1 != points2)
		return points2 - points1;
	    return (t2.getGoalsScored() - t2.getGoalsLost()) - (t1.getGoalsScored() - t1.getGoalsLost());
	}
    };

    /**
     * A new list of the league's teams in table order. The team array itself is left as it is,
     * because fixtures and chosenTeam index it.
     */
    public static ArrayList<STeam> getLeagueTable(SGameData gData) {
	ArrayList<STeam> table = new ArrayList<STeam>(Arrays.asList(gData.getLeague().getTeams()));
	Collections.sort(table, tableOrder);
	return table;
    }

    /**
     * The two groups of the split season (RU from week 30, SC from week 33), each in table order.
     * The first split week holds the upper group's matches in the first half of its slots and the
     * lower group's in the second half.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<STeam>[] getLeagueTables(SGameData gData) {
	STeam[] teams = gData.getLeague().getTeams();
	FixtureMatch[] matches = gData.getLeague().fixtures.fixtureWeeks[gData.getLeagueSymbol().equals("RU") ? 30 : 33].getFixtureMatches();
	ArrayList<STeam>[] tables = (ArrayList<STeam>[]) new ArrayList[2];
	tables[0] = new ArrayList<STeam>();
	tables[1] = new ArrayList<STeam>();
	for (int i = 0; i < matches.length; i++) {
	    ArrayList<STeam> group = tables[i < matches.length / 2 ? 0 : 1];
	    group.add(teams[matches[i].getHomeTeam() - 1]);
	    group.add(teams[matches[i].getAwayTeam() - 1]);
	}
	Collections.sort(tables[0], tableOrder);
	Collections.sort(tables[1], tableOrder);
	return tables;
    }

    /**
     * 8 groups of 4 rows [name, wins, draws, losses, goals for, goals against], each in standing
     * order.
     */
    public static ArrayList<ArrayList<ArrayList<Object>>> getChampionsCupTables(SGameData gData) {
	return getGroupTables(gData.getChampionsCup().getPlayingTeams(), gData.getChampionsCup().getFixtureWeeks(), 8);
    }

    /**
     * 12 groups of 4 rows, as getChampionsCupTables.
     */
    public static ArrayList<ArrayList<ArrayList<Object>>> getEuropaCupTables(SGameData gData) {
	return getGroupTables(gData.getEuropaCup().getPlayingTeams(), gData.getEuropaCup().getFixtureWeeks(), 12);
    }

    /**
     * The group stage is cup weeks 2 to 7. Group g plays matches 2g and 2g+1 of each of them, and
     * those two matches of week 2 hold its four teams. Only played matches (a result of 0 or more)
     * count. Rows are ordered by points, goal difference, then goals scored.
     */
    private static ArrayList<ArrayList<ArrayList<Object>>> getGroupTables(ArrayList<STeam> teams, ArrayList<NFixtureWeek> weeks, int groupsNumber) {
	ArrayList<ArrayList<ArrayList<Object>>> groups = new ArrayList<ArrayList<ArrayList<Object>>>();
	for (int g = 0; g < groupsNumber; g++) {
	    FixtureMatch[] first = weeks.get(2).getFixtureMatches();
	    int[] numbers = { first[2 * g].getHomeTeam(), first[2 * g].getAwayTeam(), first[2 * g + 1].getHomeTeam(), first[2 * g + 1].getAwayTeam() };
	    // wins, draws, losses, goals for, goals against of each team
	    int[][] stats = new int[4][5];
	    for (int k = 2; k < 8; k++) {
		FixtureMatch[] matches = weeks.get(k).getFixtureMatches();
		for (int i = 2 * g; i < 2 * g + 2 && i < matches.length; i++) {
		    if (matches[i].getHomeResult() < 0)
			continue;
		    int h = 0, a = 0;
		    for (int j = 0; j < 4; j++) {
			if (numbers[j] == matches[i].getHomeTeam())
			    h = j;
			if (numbers[j] == matches[i].getAwayTeam())
			    a = j;
		    }
		    int hGoals = matches[i].getHomeResult(), aGoals = matches[i].getAwayResult();
		    stats[h][3] += hGoals;
		    stats[h][4] += aGoals;
		    stats[a][3] += aGoals;
		    stats[a][4] += hGoals;
		    if (hGoals > aGoals) {
			stats[h][0]++;
			stats[a][2]++;
		    }
		    else if (hGoals == aGoals) {
			stats[h][1]++;
			stats[a][1]++;
		    }
		    else {
			stats[h][2]++;
			stats[a][0]++;
		    }
		}
	    }
	    ArrayList<ArrayList<Object>> group = new ArrayList<ArrayList<Object>>();
	    for (int j = 0; j < 4; j++) {
		ArrayList<Object> row = new ArrayList<Object>();
		row.add(teams.get(numbers[j] - 1).getName());
		for (int n = 0; n < 5; n++)
		    row.add(Integer.valueOf(stats[j][n]));
		group.add(row);
	    }
	    Collections.sort(group, new Comparator<ArrayList<Object>>() {
		public int compare(ArrayList<Object> r1, ArrayList<Object> r2) {
		    int[] v1 = rowValues(r1), v2 = rowValues(r2);
		    for (int n = 0; n < 3; n++)
			if (v1[n] != v2[n])
			    return v2[n] - v1[n];
		    return 0;
		}
	    });
	    groups.add(group);
	}
	return groups;
    }

    /**
     * Points, goal difference and goals scored of a group table row.
     */
    private static int[] rowValues(ArrayList<Object> row) {
	int wins = (Integer) row.get(1), draws = (Integer) row.get(2), goalsFor = (Integer) row.get(4), goalsAgainst = (Integer) row.get(5);
	return new int[] { wins * 3 + draws, goalsFor - goalsAgainst, goalsFor };
    }

    /**
     * [0]: a round of the cup (0 domestic, 1 Champions, 2 Europa) is played this week; [1]: the
     * user's team has a match in it still unplayed. Both false when there is no such cup (saves
     * imported from older versions have none).
     */
    public static boolean[] isNextMatchType(int type, SGameData gData) {
	boolean[] result = { false, false };
	ArrayList weekNumbers = null;
	ArrayList<NFixtureWeek> fixtureWeeks = null;
	ArrayList<STeam> teams = null;
	if (type == 0 && gData.getDomesticCup() != null) {
	    weekNumbers = gData.getDomesticCup().getWeekNumbers();
	    fixtureWeeks = gData.getDomesticCup().getFixtureWeeks();
	    teams = gData.getDomesticCup().getTeams();
	}
	else if (type == 1 && gData.getChampionsCup() != null) {
	    weekNumbers = gData.getChampionsCup().getWeekNumbers();
	    fixtureWeeks = gData.getChampionsCup().getFixtureWeeks();
	    teams = gData.getChampionsCup().getPlayingTeams();
	}
	else if (type == 2 && gData.getEuropaCup() != null) {
	    weekNumbers = gData.getEuropaCup().getWeekNumbers();
	    fixtureWeeks = gData.getEuropaCup().getFixtureWeeks();
	    teams = gData.getEuropaCup().getPlayingTeams();
	}
	if (weekNumbers == null)
	    return result;
	STeam userTeam = gData.getLeague().getTeams()[gData.getChosenTeam()];
	for (int k = 0; k < weekNumbers.size(); k++) {
	    if ((Integer) weekNumbers.get(k) != gData.getCurrentWeek())
		continue;
	    result[0] = true;
	    // Team numbers are 1-based, -1 marks an undecided slot and a home result of -1 an
	    // unplayed match (a shoot-out winner's goals are stored below -10).
	    for (FixtureMatch m : fixtureWeeks.get(k).getFixtureMatches()) {
		if (m == null || m.getHomeResult() != -1)
		    continue;
		if ((m.getHomeTeam() > 0 && teams.get(m.getHomeTeam() - 1) == userTeam) || (m.getAwayTeam() > 0 && teams.get(m.getAwayTeam() - 1) == userTeam))
		    result[1] = true;
	    }
	}
	return result;
    }

    /**
     * Moves the game on by a week. Runs on worker threads, so it touches no view. The first call
     * of a new game (week -1) only gets the game ready for week 0.
     */
    public static void nextWeek(Context ctx, SGameData gData) {
	if (gData.getCurrentWeek() == -1) {
	    // A new game has no finance list yet.
	    gData.setFinances(new ArrayList<SFinance>());
	    gData.setCurrentWeek(0);
	    // The domestic cup's constructor fills the first round but leaves playerInGame unset.
	    STeam userTeam = gData.getLeague().getTeams()[gData.getChosenTeam()];
	    SDomesticCup cup = gData.getDomesticCup();
	    for (FixtureMatch m : cup.getFixtureWeeks().get(0).getFixtureMatches())
		if (cup.getTeams().get(m.getHomeTeam() - 1) == userTeam || cup.getTeams().get(m.getAwayTeam() - 1) == userTeam)
		    cup.setPlayerInGame(true);
	    fillTransferList(ctx, gData);
	    return;
	}
	/* ENGINE nextWeek BEGIN */
	/* ENGINE nextWeek END */
    }

    public static void afterCupMatch(Context ctx, SGameData gData, int cupType, boolean neutralGround) {
	/* ENGINE afterCupMatch BEGIN */
	/* ENGINE afterCupMatch END */
    }

    /**
     * Refills the transfer list with foreign players and reserves of the other league teams.
     */
    private static void fillTransferList(Context ctx, SGameData gData) {
	gData.getTransferList().clear();
	// Foreign players belong to the generator's "abroad" placeholder team.
	Generator gen = new Generator(ctx, false, getCountryId(gData.getLeagueSymbol()), gData.isRealisticMode(), false);
	for (int i = 0; i < 10; i++)
	    gData.getTransferList().add(gen.generatePlayer(gData.isRealisticMode()));
	gen.closeDB();
	// Listed reserves stay in their teams until bought.
	STeam userTeam = gData.getLeague().getTeams()[gData.getChosenTeam()];
	ArrayList<SPlayer> reserves = new ArrayList<SPlayer>();
	for (STeam t : gData.getLeague().getTeams())
	    if (t != userTeam)
		reserves.addAll(t.getReserveTeam());
	Collections.shuffle(reserves, random);
	for (int i = 0; i < 10 && i < reserves.size(); i++)
	    gData.getTransferList().add(reserves.get(i));
    }

    /* ENGINE helpers BEGIN */
    /* ENGINE helpers END */
}
