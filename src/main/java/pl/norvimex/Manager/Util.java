package pl.norvimex.Manager;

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
     * Adds an entry to this week's finances. The money is not changed.
     */
    private static void addFinance(SGameData gData, int whatStringId, int howMuch) {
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
	// Read first, so that a game without its league (the process recreated) throws for the
	// callers' restart even when no cup is there.
	STeam userTeam = gData.getLeague().getTeams()[gData.getChosenTeam()];
	if (weekNumbers == null)
	    return result;
	for (int k = 0; k < weekNumbers.size(); k++) {
	    if ((Integer) weekNumbers.get(k) != gData.getCurrentWeek())
		continue;
	    result[0] = true;
	    // Team numbers are 1-based and a home result of -1 marks an unplayed match (a shoot-out
	    // winner's goals are stored below -10).
	    for (FixtureMatch m : fixtureWeeks.get(k).getFixtureMatches()) {
		if (m.getHomeResult() != -1)
		    continue;
		if (teams.get(m.getHomeTeam() - 1) == userTeam || teams.get(m.getAwayTeam() - 1) == userTeam)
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
	STeam userTeam = gData.getLeague().getTeams()[gData.getChosenTeam()];
	int week = gData.getCurrentWeek();
	if (week == getLastWeek(gData)) {
	    nextSeason(ctx, gData);
	    return;
	}
	// MatchActivity.setResults has played the week's league matches. The week's money comes
	// into a new log; every entry changes the money as well.
	gData.setFinances(new ArrayList<SFinance>());
	if (gData.isLastMatchHome())
	    addMoney(gData, R.string.ticketIncome, getTicketIncome(gData));
	int salaries = 0;
	for (SPlayer p : getSquad(userTeam))
	    salaries += p.getSalary();
	addMoney(gData, R.string.playersSalaries, -salaries);
	addMoney(gData, R.string.incomeFromSponsors, userTeam.getSponsor().getWeeklyPay());
	// The youth financing levels -1 to 2 cost 0, 20, 40 and 60 a week.
	if (gData.getYouthFinancingLevel() > -1)
	    addMoney(gData, R.string.youthTraining, -20 * (gData.getYouthFinancingLevel() + 1));
	gData.setHomeFixedMatch(false);
	gData.setAwayFixedMatch(false);
	// The cups' matches of the week that are still unplayed (all of them when the user's team
	// had none), then the rounds they complete.
	if (gData.getDomesticCup() != null) {
	    for (int cupType = 0; cupType < 3; cupType++)
		playCupWeek(gData, cupType, week);
	    drawCupRounds(gData);
	}
	countDownPlayers(gData);
	trainPlayers(gData);
	// Team form from the last three matches, the fans' satisfaction from all six kept, where
	// a match against a rival counts twice.
	int form = 0, satisfaction = 0;
	ArrayList<MatchInfo> history = gData.getMatchesHistory();
	for (int i = 0; i < history.size(); i++) {
	    int points = getResultPoints(history.get(i).result);
	    if (i >= history.size() - 3)
		form += points;
	    satisfaction += history.get(i).rivalry > 0 ? 2 * points : points;
	}
	gData.setTeamForm(form);
	gData.setFanSatisfaction(satisfaction);
	gData.setYouthPromotedThisWeek(false);
	gData.setYouthLevel(gData.getYouthFinancingLevel());
	fillTransferList(ctx, gData);
	updateRecords(gData);
	gData.setCurrentWeek(week + 1);
	if (gData.getLeagueSymbol().equals("RU") && week + 1 == 30 || gData.getLeagueSymbol().equals("SC") && week + 1 == 33)
	    fillSplitFixtures(gData, week + 1);
    }

    public static void afterCupMatch(Context ctx, SGameData gData, int cupType, boolean neutralGround) {
	// setResults has stored the attendance of a home match off neutral ground and left
	// lastMatchHome as it was on neutral ground.
	if (!neutralGround && gData.isLastMatchHome())
	    addMoney(gData, R.string.ticketIncome, getTicketIncome(gData));
	// A booking stays with the match it was given in (a red card's ban is counted down
	// weekly).
	for (STeam t : getAllTeams(gData))
	    for (SPlayer p : getSquad(t))
		if (p.getSuspended() == -1)
		    p.setSuspended(0);
	// The week is not advanced: the league match of the week is still to come.
	playCupWeek(gData, cupType, gData.getCurrentWeek());
	drawCupRounds(gData);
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

    /**
     * The season's last week, counted as MainMenuActivity counts it: two weeks for each opponent,
     * but 44 in RU, 38 in SC, 36 in AT and CH and 33 in HR.
     */
    private static int getLastWeek(SGameData gData) {
	int lastWeek = (gData.getLeague().getLeagueSize() - 1) * 2;
	if (gData.getLeagueSymbol().equals("RU"))
	    lastWeek = 44;
	if (gData.getLeagueSymbol().equals("SC"))
	    lastWeek = 38;
	if (gData.getLeagueSymbol().equals("AT") || gData.getLeagueSymbol().equals("CH"))
	    lastWeek = 36;
	if (gData.getLeagueSymbol().equals("HR"))
	    lastWeek = 33;
	return lastWeek;
    }

    /**
     * The end of the season. A final place worse than the objective gets the manager fired;
     * otherwise the next season starts with cleared tables, new fixtures, older players and new
     * cups, and gets ready for its first week as a new game does.
     */
    private static void nextSeason(Context ctx, SGameData gData) {
	STeam userTeam = gData.getLeague().getTeams()[gData.getChosenTeam()];
	ArrayList<STeam> table = getLeagueTable(gData);
	if (gData.getLeagueSymbol().equals("RU") || gData.getLeagueSymbol().equals("SC")) {
	    ArrayList<STeam>[] tables = getLeagueTables(gData);
	    table = tables[0];
	    table.addAll(tables[1]);
	}
	if (table.indexOf(userTeam) + 1 > getDestinationPlace(userTeam.getSkill(), gData.getLeagueSymbol(), gData)) {
	    gData.setEndGame(true);
	    return;
	}
	gData.setCurrentSeason(gData.getCurrentSeason() + 1);
	gData.getStats().setPlayedFullSeasons(gData.getStats().getPlayedFullSeasons() + 1);
	for (STeam t : gData.getLeague().getTeams()) {
	    t.setWins(0);
	    t.setDraws(0);
	    t.setLosses(0);
	    t.setGoalsScored(0);
	    t.setGoalsLost(0);
	}
	// The same schedule codes as the generator's leagues: 116 for RU, 112 for HR.
	int fixturesCode = gData.getLeague().getLeagueSize();
	if (gData.getLeagueSymbol().equals("RU"))
	    fixturesCode = 116;
	if (gData.getLeagueSymbol().equals("HR"))
	    fixturesCode = 112;
	gData.getLeague().fixtures = new NFixtures(fixturesCode);
	ArrayList<STeam> teams = new ArrayList<STeam>(Arrays.asList(gData.getLeague().getTeams()));
	teams.addAll(gData.getNonLeagueTeams());
	for (STeam t : teams)
	    for (SPlayer p : getSquad(t))
		p.nextSeason(ctx, gData.isRealisticMode());
	StartView.buildCups(ctx, gData, gData.isCustomData());
	// The most important game can be ordered again.
	if (gData.out.charAt(9) == '2')
	    gData.out = gData.out.substring(0, 9) + '0' + gData.out.substring(10);
	gData.setHomeFixedMatch(false);
	gData.setAwayFixedMatch(false);
	countDownPlayers(gData);
	gData.setYouthPromotedThisWeek(false);
	gData.setYouthLevel(gData.getYouthFinancingLevel());
	// A new game's first call makes the finance list, week 0, the domestic cup's playerInGame
	// and the transfer list.
	gData.setCurrentWeek(-1);
	nextWeek(ctx, gData);
    }

    /**
     * Logs a payment in the week's finances and changes the user's money by it.
     */
    private static void addMoney(SGameData gData, int whatStringId, int howMuch) {
	STeam userTeam = gData.getLeague().getTeams()[gData.getChosenTeam()];
	addFinance(gData, whatStringId, howMuch);
	userTeam.setMoney(userTeam.getMoney() + howMuch);
    }

    /**
     * The last home match's spectators times the ticket prices, in thousands as all money is.
     */
    private static int getTicketIncome(SGameData gData) {
	return (gData.getLastAttendance1() * gData.getTicketPrice1() + gData.getLastAttendance2() * gData.getTicketPrice2()
		+ gData.getLastAttendance3() * gData.getTicketPrice3()) / 1000;
    }

    /**
     * A team's first team and reserves in one new list.
     */
    private static ArrayList<SPlayer> getSquad(STeam t) {
	ArrayList<SPlayer> squad = new ArrayList<SPlayer>(t.getFirstTeam());
	squad.addAll(t.getReserveTeam());
	return squad;
    }

    /**
     * Every team of the game once: the league's, the non-league teams and the cups' entrants
     * (which share the league's STeam objects).
     */
    private static ArrayList<STeam> getAllTeams(SGameData gData) {
	ArrayList<STeam> candidates = new ArrayList<STeam>(Arrays.asList(gData.getLeague().getTeams()));
	candidates.addAll(gData.getNonLeagueTeams());
	if (gData.getDomesticCup() != null) {
	    candidates.addAll(gData.getDomesticCup().getTeams());
	    candidates.addAll(gData.getChampionsCup().getPlayingTeams());
	    candidates.addAll(gData.getEuropaCup().getPlayingTeams());
	}
	ArrayList<STeam> teams = new ArrayList<STeam>();
	for (STeam t : candidates)
	    if (!teams.contains(t))
		teams.add(t);
	return teams;
    }

    /**
     * The week's players: a first booking (-1) is cleared and a ban counted down by one match; a
     * new injury (1, as the match screens set it) becomes an absence of 2 to 5, counted down so
     * that it never rests at 1.
     */
    private static void countDownPlayers(SGameData gData) {
	for (STeam t : getAllTeams(gData))
	    for (SPlayer p : getSquad(t)) {
		if (p.getSuspended() == -1)
		    p.setSuspended(0);
		else if (p.getSuspended() > 0)
		    p.setSuspended(p.getSuspended() - 1);
		if (p.getInjured() == 1)
		    p.setInjured((byte) (2 + random.nextInt(4)));
		else if (p.getInjured() == 2)
		    p.setInjured((byte) 0);
		else if (p.getInjured() > 2)
		    p.setInjured((byte) (p.getInjured() - 1));
	    }
    }

    /**
     * Moves the form of the user's players (-2 to 2) a step at random, and every other week on
     * average one more step the way their training intensity (-1, 0 or 1, by line) goes.
     */
    private static void trainPlayers(SGameData gData) {
	for (SPlayer p : getSquad(gData.getLeague().getTeams()[gData.getChosenTeam()])) {
	    int intensity = gData.getmTrainingIntensity();
	    if (p.getPosition() == Position.GK)
		intensity = gData.getGkTrainingIntensity();
	    else if (p.getPosition() == Position.LB || p.getPosition() == Position.CB || p.getPosition() == Position.RB)
		intensity = gData.getdTrainingIntensity();
	    else if (p.getPosition() == Position.LF || p.getPosition() == Position.CF || p.getPosition() == Position.RF)
		intensity = gData.getfTrainingIntensity();
	    int form = p.getForm() + random.nextInt(3) - 1;
	    if (random.nextBoolean())
		form += intensity;
	    p.setForm(Math.max(-2, Math.min(2, form)));
	}
    }

    /**
     * A match result code of the matches history (11 big win, 1 win, 0 draw, 2 loss, 22 big loss)
     * as points from 2 down to -2.
     */
    private static int getResultPoints(int result) {
	if (result == 11)
	    return 2;
	else if (result == 1)
	    return 1;
	else if (result == 2)
	    return -1;
	else if (result == 22)
	    return -2;
	return 0;
    }

    /**
     * The stats records of the user's players, kept as copies with the name and the career
     * counts (as the old saves' import keeps them).
     */
    private static void updateRecords(SGameData gData) {
	SUserStats stats = gData.getStats();
	for (SPlayer p : getSquad(gData.getLeague().getTeams()[gData.getChosenTeam()])) {
	    if (p.getGoalsEver() > (stats.getMostGoals() == null ? 0 : stats.getMostGoals().getGoalsEver()))
		stats.setMostGoals(copyRecord(p));
	    if (p.getMatchesEver() > (stats.getMostMatches() == null ? 0 : stats.getMostMatches().getMatchesEver()))
		stats.setMostMatches(copyRecord(p));
	    if (p.getYellowCardsEver() > (stats.getMostYelCards() == null ? 0 : stats.getMostYelCards().getYellowCardsEver()))
		stats.setMostYelCards(copyRecord(p));
	    if (p.getRedCardsEver() > (stats.getMostRedCards() == null ? 0 : stats.getMostRedCards().getRedCardsEver()))
		stats.setMostRedCards(copyRecord(p));
	}
    }

    private static SPlayer copyRecord(SPlayer p) {
	SPlayer record = new SPlayer();
	record.setName(p.getName());
	record.setGoalsEver(p.getGoalsEver());
	record.setMatchesEver(p.getMatchesEver());
	record.setYellowCardsEver(p.getYellowCardsEver());
	record.setRedCardsEver(p.getRedCardsEver());
	return record;
    }

    /**
     * Fills the placeholder weeks of the split season (RU from week 30, SC from week 33): the upper
     * half of the table plays in the first half of each week's slots, the lower half in the
     * second (where getLeagueTables finds them), each group a round robin, twice over in RU's 14
     * weeks and once in SC's 5.
     */
    private static void fillSplitFixtures(SGameData gData, int firstWeek) {
	ArrayList<STeam> table = getLeagueTable(gData);
	NFixtureWeek[] weeks = gData.getLeague().fixtures.fixtureWeeks;
	int half = table.size() / 2;
	for (int group = 0; group < 2; group++) {
	    int[] numbers = new int[half];
	    for (int i = 0; i < half; i++)
		numbers[i] = Arrays.asList(gData.getLeague().getTeams()).indexOf(table.get(group * half + i)) + 1;
	    for (int w = firstWeek; w < weeks.length; w++) {
		// The last team stays where it is, the others move round one place a week.
		int round = (w - firstWeek) % (half - 1);
		for (int j = 0; j < half / 2; j++) {
		    int home = j == 0 ? half - 1 : (round + j) % (half - 1);
		    int away = (round + half - 1 - j) % (half - 1);
		    if ((w - firstWeek >= half - 1) != (j == 0 && round % 2 == 1)) {
			int swap = home;
			home = away;
			away = swap;
		    }
		    FixtureMatch m = weeks[w].getFixtureMatches()[group * half / 2 + j];
		    m.setHomeTeam(numbers[home]);
		    m.setAwayTeam(numbers[away]);
		}
	    }
	}
    }

    /*
     * The cups. The three cup classes keep the same parallel lists under other names; cupType 0 is
     * the domestic cup, 1 the Champions Cup, 2 the Europa Cup. Team numbers are 1-based into the
     * cup's team list.
     */

    private static ArrayList<STeam> getCupTeams(SGameData gData, int cupType) {
	if (cupType == 0)
	    return gData.getDomesticCup().getTeams();
	else if (cupType == 1)
	    return gData.getChampionsCup().getPlayingTeams();
	return gData.getEuropaCup().getPlayingTeams();
    }

    private static ArrayList<Integer> getCupWeekNumbers(SGameData gData, int cupType) {
	if (cupType == 0)
	    return gData.getDomesticCup().getWeekNumbers();
	else if (cupType == 1)
	    return gData.getChampionsCup().getWeekNumbers();
	return gData.getEuropaCup().getWeekNumbers();
    }

    private static ArrayList<Integer> getCupWeekTypes(SGameData gData, int cupType) {
	if (cupType == 0)
	    return gData.getDomesticCup().getWeekTypes();
	else if (cupType == 1)
	    return gData.getChampionsCup().getWeekTypes();
	return gData.getEuropaCup().getWeekTypes();
    }

    private static ArrayList<NFixtureWeek> getCupFixtureWeeks(SGameData gData, int cupType) {
	if (cupType == 0)
	    return gData.getDomesticCup().getFixtureWeeks();
	else if (cupType == 1)
	    return gData.getChampionsCup().getFixtureWeeks();
	return gData.getEuropaCup().getFixtureWeeks();
    }

    private static void setPlayerInGame(SGameData gData, int cupType, boolean inGame) {
	if (cupType == 0)
	    gData.getDomesticCup().setPlayerInGame(inGame);
	else if (cupType == 1)
	    gData.getChampionsCup().setPlayerInGame(inGame);
	else
	    gData.getEuropaCup().setPlayerInGame(inGame);
    }

    /**
     * Plays the cup's unplayed matches of a league week. A second leg (type 1), a single match
     * (type 2) and a domestic replay (type 4) must give a winner, as CupMatchActivity plays them;
     * a first leg, a domestic round with replays and a group match (types 0 and 3) may end level.
     */
    private static void playCupWeek(SGameData gData, int cupType, int week) {
	ArrayList<STeam> teams = getCupTeams(gData, cupType);
	ArrayList<Integer> types = getCupWeekTypes(gData, cupType);
	ArrayList<NFixtureWeek> weeks = getCupFixtureWeeks(gData, cupType);
	for (int k = 0; k < weeks.size(); k++) {
	    if (getCupWeekNumbers(gData, cupType).get(k) != week)
		continue;
	    for (FixtureMatch m : weeks.get(k).getFixtureMatches()) {
		if (m.getHomeResult() != -1)
		    continue;
		int[] lastResult = null;
		if (types.get(k) == 2 || types.get(k) == 4 && cupType == 0)
		    lastResult = new int[2];
		else if (types.get(k) == 1) {
		    FixtureMatch firstLeg = findMatch(weeks.get(k - 1), m.getAwayTeam(), m.getHomeTeam());
		    lastResult = new int[] { firstLeg.getHomeResult(), firstLeg.getAwayResult() };
		}
		int[] result = simulateCupMatch(teams.get(m.getHomeTeam() - 1), teams.get(m.getAwayTeam() - 1), lastResult, types.get(k) == 1);
		m.setHomeResult(result[0]);
		m.setAwayResult(result[1]);
	    }
	}
    }

    /**
     * Plays a cup match with no screen (simulateMatch). A tie that must
     * be decided has lastResult, the earlier leg's {home, away} result ({0, 0} for a single
     * match), which counts for the other side as the live match counts it: a level aggregate
     * (and, in a second leg, level away goals) after 90 minutes goes to extra time, then to a
     * shoot-out, whose winner's goals are stored minus 100.
     */
    private static int[] simulateCupMatch(STeam home, STeam away, int[] lastResult, boolean secondLeg) {
	int[] result = simulateMatch(home, away, 90);
	if (lastResult != null && isTieLevel(result, lastResult, secondLeg)) {
	    int[] extraTime = simulateMatch(home, away, 30);
	    result[0] += extraTime[0];
	    result[1] += extraTime[1];
	}
	if (lastResult != null && isTieLevel(result, lastResult, secondLeg)) {
	    // Five kicks each, then one each until one side misses; 8 kicks in 10 go in.
	    int homePenalties = 0, awayPenalties = 0;
	    for (int kick = 0; kick < 5 || homePenalties == awayPenalties; kick++) {
		if (random.nextInt(10) < 8)
		    homePenalties++;
		if (random.nextInt(10) < 8)
		    awayPenalties++;
	    }
	    if (homePenalties > awayPenalties)
		result[0] -= 100;
	    else
		result[1] -= 100;
	}
	return result;
    }

    /**
     * Whether the tie is still level, counted as CupMatchActivity counts it: the current home
     * team scored lastResult[1] in the earlier leg and the away team lastResult[0].
     */
    private static boolean isTieLevel(int[] result, int[] lastResult, boolean secondLeg) {
	return lastResult[1] + result[0] == lastResult[0] + result[1] && (!secondLeg || result[0] == lastResult[0]);
    }

    /**
     * Plays minutes of a cup match between two teams with no screen, one event a minute at most:
     * goals with their scorers, penalties and red cards (corners, injuries and stoppages change
     * nothing). A whole match (90 minutes) counts an appearance for every starter; extra time
     * doesn't.
     */
    private static int[] simulateMatch(STeam simHomeTeam, STeam simAwayTeam, int minutes) {
        int[] result = new int[2];
        int simHomeSkill;
        int simAwaySkill;
        SPlayer player;

        //player games ever
        if (minutes == 90) {
        for (SPlayer i : simHomeTeam.getFirstTeam())
            i.setMatchesEver(i.getMatchesEver() + 1);

        for (SPlayer i : simAwayTeam.getFirstTeam())
            i.setMatchesEver(i.getMatchesEver() + 1);
        }

        //player skill
        simHomeSkill = 0;

        for (int i = 0; i < simHomeTeam.getFirstTeam().size(); i++) {
            player = simHomeTeam.getFirstTeam().get(i);
            simHomeSkill = simHomeSkill + player.getSkill(player.getPosition());
            simHomeSkill = simHomeSkill + player.getForm() * 3;
        }

        // The divisor is fixed at 11, not the list size, so the result is the average over exactly
        // eleven players.
        simHomeSkill = simHomeSkill / 11;

        simAwaySkill = 0;

        for (int i = 0; i < simAwayTeam.getFirstTeam().size(); i++) {
            player = simAwayTeam.getFirstTeam().get(i);
            simAwaySkill = simAwaySkill + player.getSkill(player.getPosition());
            simAwaySkill = simAwaySkill + player.getForm() * 3;
        }

        simAwaySkill = simAwaySkill / 11;

        // Home advantage moves the two sides 14 points apart. For example, 60 and 60 become 67 and
        // 53, a gap of 14, so k stays 0.
        simHomeSkill = simHomeSkill + 7;
        simAwaySkill = simAwaySkill - 7;
        float k;

        //review probabilities
        float skillDiff = Math.abs(simHomeSkill - simAwaySkill);

        float allSkills = simHomeSkill + simAwaySkill;
        // Difference bands set k to 0 (under 20), 1 (under 35), 2 (under 50) or 3. k widens the
        // stronger side's goal and corner odds and narrows the weaker side's.
        if (skillDiff < 20)
            k = 0;
        else if (skillDiff < 35)
            k = 1;
        else if (skillDiff < 50)
            k = 2;
        else
            k = 3;

        //0-stoppage, 1-shot home, 2-shot away, 3-injury home, 4-injury away, 5-red home, 6-red away, 7-pen home, 8-pen away, 9-corner home, 10-corner away

        float[] p = new float[]{
                0.0f,
                simHomeSkill > simAwaySkill ? (3 + k) / 90 * (simHomeSkill / allSkills) : Math.max((3 - k) / 90 * (simHomeSkill / allSkills), 0.001f),
                simHomeSkill > simAwaySkill ? Math.max((3 - k) / 90 * (simAwaySkill / allSkills), 0.001f) : ((3 + k) / 90 * (simAwaySkill / allSkills)),

                1 / 30f, 1 / 30f, 1f / 900f, 1f / 900f, 1f/900f*(simHomeSkill/allSkills) , 1f/900f*(simAwaySkill/allSkills),

                simHomeSkill > simAwaySkill ? ((7 + k) / 90 *(simHomeSkill/allSkills)) : ((7 -k) / 90 * (simHomeSkill/allSkills)),
                simHomeSkill > simAwaySkill ? ((7 - k) / 90 * (simAwaySkill/allSkills)) : ((7 + k) / 90 * (simAwaySkill/allSkills)),};

        // With home 67, away 53 and k 0: home goal chance is 3/90*67/120, about 0.0186 per minute,
        // and away is 3/90*53/120, about 0.0147. The 0.001 floor keeps the weaker side's chance
        // above zero when k is 3 and 3-k is 0.
        float sumP = 0.0f;

        for (int i = 1; i < 11; i++)
            sumP += p[i];

        // Stoppage takes whatever probability is left, so p sums to 1 and most minutes produce
        // nothing.
        p[0] = 1 - sumP;

        // Each pass is one minute, with at most one event per minute.
        for (int time = 0; time < minutes; time++) {
            float x = random.nextFloat();
            int i = -1;
            float sumR = 0.0f;
            // Roulette-wheel pick: walks the cumulative sum of p until it reaches x. Because p[0]
            // fills the remainder, the weights total 1, up to float rounding: an x above the
            // rounded total stops at the last entry. If x is exactly 0 the loop never runs, i
            // stays -1, no case matches and the minute passes with no event.
            while (sumR < x && i < p.length - 1) {
                i++;
                sumR += p[i];
            }
            //decode decision
            switch (i) {

                case 1: {
                    //shot by home team
                    player = getPlayerToScore(simHomeTeam);
                    player.setGoalsEver(player.getGoalsEver() + 1);
                    result[0]++;
                    break;
                }
                case 2: {
                    //shot by away team
                    player = getPlayerToScore(simAwayTeam);
                    player.setGoalsEver(player.getGoalsEver() + 1);
                    result[1]++;
                    break;
                }
                // A red card moves 15 points from one side to the other. Only the penalised side
                // is floored at 1. The odds are then rebuilt with the same formulas as before the
                // loop, so any change to those formulas must be made in all three places.
                case 5: {
                    //red card home
                    simHomeSkill -= 15;
                    simAwaySkill += 15;
                    if (simHomeSkill < 1)
                        simHomeSkill = 1;

                    skillDiff = Math.abs(simHomeSkill - simAwaySkill);

                    allSkills = simHomeSkill + simAwaySkill;
                    if (skillDiff < 20)
                        k = 0;
                    else if (skillDiff < 35)
                        k = 1;
                    else if (skillDiff < 50)
                        k = 2;
                    else
                        k = 3;

                    p = new float[]{
                            0.0f,
                            simHomeSkill > simAwaySkill ? (3 + k) / 90 * (simHomeSkill / allSkills) : Math.max((3 - k) / 90 * (simHomeSkill / allSkills), 0.001f),
                            simHomeSkill > simAwaySkill ? Math.max((3 - k) / 90 * (simAwaySkill / allSkills), 0.001f) : ((3 + k) / 90 * (simAwaySkill / allSkills)),

                            1 / 30f, 1 / 30f, 1f / 900f, 1f / 900f, 1f/900f*(simHomeSkill/allSkills) , 1f/900f*(simAwaySkill/allSkills),

                            simHomeSkill > simAwaySkill ? ((7 + k) / 90 *(simHomeSkill/allSkills)) : ((7 -k) / 90 * (simHomeSkill/allSkills)),
                            simHomeSkill > simAwaySkill ? ((7 - k) / 90 * (simAwaySkill/allSkills)) : ((7 + k) / 90 * (simAwaySkill/allSkills)),};

                    sumP = 0.0f;

                    for (int l = 1; l < 11; l++)
                        sumP += p[l];

                    p[0] = 1 - sumP;
                    break;
                }
                case 6: {
                    //red card away
                    simAwaySkill -= 15;
                    simHomeSkill += 15;
                    if (simAwaySkill < 1)
                        simAwaySkill = 1;

                    skillDiff = Math.abs(simHomeSkill - simAwaySkill);

                    allSkills = simHomeSkill + simAwaySkill;
                    if (skillDiff < 20)
                        k = 0;
                    else if (skillDiff < 35)
                        k = 1;
                    else if (skillDiff < 50)
                        k = 2;
                    else
                        k = 3;

                    p = new float[]{
                            0.0f,
                            simHomeSkill > simAwaySkill ? (3 + k) / 90 * (simHomeSkill / allSkills) : Math.max((3 - k) / 90 * (simHomeSkill / allSkills), 0.001f),
                            simHomeSkill > simAwaySkill ? Math.max((3 - k) / 90 * (simAwaySkill / allSkills), 0.001f) : ((3 + k) / 90 * (simAwaySkill / allSkills)),

                            1 / 30f, 1 / 30f, 1f / 900f, 1f / 900f, 1f/900f*(simHomeSkill/allSkills) , 1f/900f*(simAwaySkill/allSkills),

                            simHomeSkill > simAwaySkill ? ((7 + k) / 90 *(simHomeSkill/allSkills)) : ((7 -k) / 90 * (simHomeSkill/allSkills)),
                            simHomeSkill > simAwaySkill ? ((7 - k) / 90 * (simAwaySkill/allSkills)) : ((7 + k) / 90 * (simAwaySkill/allSkills)),};

                    sumP = 0.0f;

                    for (int l = 1; l < 11; l++)
                        sumP += p[l];

                    p[0] = 1 - sumP;

                    break;
                }
                case 7: {
                    //penalty for home team
                    int succ = random.nextInt(10);
                    if (succ > 0) {
                        player = getPlayerToScore(simHomeTeam);
                        player.setGoalsEver(player.getGoalsEver() + 1);
                        result[0]++;
                    }
                    break;
                }
                case 8: {
                    //penalty for away team
                    int succ = random.nextInt(10);
                    if (succ > 0) {
                        player = getPlayerToScore(simAwayTeam);
                        player.setGoalsEver(player.getGoalsEver() + 1);
                        result[1]++;
                    }
                    break;
                }
                case 9: {
                    //corner for home team
                    break;
                }
                case 10: {
                    //corner for away team
                    break;
                }
            }
        }

        // result[0] holds home goals and result[1] holds away goals.
        return result;
    }

    /**
     * A scorer drawn from the first team as the match screens draw one: never the goalkeeper
     * (slot 0), the forwards' slots 9 and 10 most often, never a suspended player.
     */
    private static SPlayer getPlayerToScore(STeam t) {
	int[] limits = { 0, 1, 1, 1, 1, 2, 2, 2, 2, 4, 4 };
	SPlayer scorer;
	do {
	    int x = random.nextInt(20), sum = 0, i = 0;
	    do {
		scorer = t.getFirstTeam().get(i);
		sum += limits[i];
		i++;
	    } while (x >= sum && i < t.getFirstTeam().size());
	} while (scorer.getSuspended() > 0);
	return scorer;
    }

    private static FixtureMatch findMatch(NFixtureWeek fw, int homeTeam, int awayTeam) {
	for (FixtureMatch m : fw.getFixtureMatches())
	    if (m.getHomeTeam() == homeTeam && m.getAwayTeam() == awayTeam)
		return m;
	return null;
    }

    private static boolean isWeekPlayed(NFixtureWeek fw) {
	for (FixtureMatch m : fw.getFixtureMatches())
	    if (m.getHomeResult() == -1)
		return false;
	return true;
    }

    /**
     * The team number that wins a tie, as CupMatchActivity.endMatch decides it: a shoot-out
     * winner (goals below 0); with no first leg the higher score; else the aggregate, where the
     * first leg's home team is now away; then away goals; then the home team.
     */
    private static int getTieWinner(FixtureMatch m, FixtureMatch firstLeg) {
	int h = m.getHomeResult(), a = m.getAwayResult();
	if (h < 0)
	    return m.getHomeTeam();
	if (a < 0)
	    return m.getAwayTeam();
	if (firstLeg == null)
	    return a > h ? m.getAwayTeam() : m.getHomeTeam();
	if (h + firstLeg.getAwayResult() != a + firstLeg.getHomeResult())
	    return h + firstLeg.getAwayResult() > a + firstLeg.getHomeResult() ? m.getHomeTeam() : m.getAwayTeam();
	return a > firstLeg.getAwayResult() ? m.getAwayTeam() : m.getHomeTeam();
    }

    /**
     * The cup week where the round after the one starting at cup week s starts: a two-legged round
     * (0, 1) and a domestic round with its replays (3, 4) take two weeks, a European group stage
     * (3) six, a single match (2) one.
     */
    private static int getNextRound(ArrayList<Integer> types, int s, int cupType) {
	if (types.get(s) == 0 || types.get(s) == 3 && cupType == 0)
	    return s + 2;
	else if (types.get(s) == 3)
	    return s + 6;
	return s + 1;
    }

    /**
     * The winners of the knock-out round that starts at cup week s, in the order of its ties, or
     * null while it is not over.
     */
    private static ArrayList<Integer> getRoundWinners(SGameData gData, int cupType, int s) {
	ArrayList<NFixtureWeek> weeks = getCupFixtureWeeks(gData, cupType);
	int type = getCupWeekTypes(gData, cupType).get(s);
	ArrayList<Integer> winners = new ArrayList<Integer>();
	if (!isWeekPlayed(weeks.get(s)))
	    return null;
	if (type == 0) {
	    if (!isWeekPlayed(weeks.get(s + 1)))
		return null;
	    for (FixtureMatch m : weeks.get(s + 1).getFixtureMatches())
		winners.add(getTieWinner(m, findMatch(weeks.get(s), m.getAwayTeam(), m.getHomeTeam())));
	}
	else if (type == 3) {
	    for (FixtureMatch m : weeks.get(s).getFixtureMatches()) {
		if (m.getHomeResult() != m.getAwayResult())
		    winners.add(getTieWinner(m, null));
		else {
		    FixtureMatch replay = findMatch(weeks.get(s + 1), m.getAwayTeam(), m.getHomeTeam());
		    if (replay == null || replay.getHomeResult() == -1)
			return null;
		    winners.add(getTieWinner(replay, null));
		}
	    }
	}
	else
	    for (FixtureMatch m : weeks.get(s).getFixtureMatches())
		winners.add(getTieWinner(m, null));
	return winners;
    }

    /**
     * Draws every round of the three cups whose round before is over, in this order because the
     * Europa Cup takes teams from the Champions Cup. A round is drawn once, into the empty
     * placeholder week the cup keeps for it, and then holds exactly its ties.
     */
    private static void drawCupRounds(SGameData gData) {
	for (int cupType = 0; cupType < 3; cupType++) {
	    ArrayList<Integer> types = getCupWeekTypes(gData, cupType);
	    ArrayList<NFixtureWeek> weeks = getCupFixtureWeeks(gData, cupType);
	    int previous = -1;
	    for (int s = 0; s < types.size(); s = getNextRound(types, s, cupType)) {
		if (weeks.get(s).getFixtureMatches().length == 0 && !drawRound(gData, cupType, previous, s))
		    break;
		// A drawn first match of England's and Scotland's domestic cup is replayed the
		// next cup week with home and away swapped.
		if (cupType == 0 && types.get(s) == 3 && weeks.get(s + 1).getFixtureMatches().length == 0 && isWeekPlayed(weeks.get(s))) {
		    ArrayList<FixtureMatch> replays = new ArrayList<FixtureMatch>();
		    for (FixtureMatch m : weeks.get(s).getFixtureMatches())
			if (m.getHomeResult() == m.getAwayResult())
			    replays.add(new FixtureMatch(m.getAwayTeam(), m.getHomeTeam()));
		    NFixtureWeek fw = new NFixtureWeek(replays.size());
		    replays.toArray(fw.getFixtureMatches());
		    weeks.set(s + 1, fw);
		}
		previous = s;
		// The final's loser is knocked out too.
		if (getNextRound(types, s, cupType) == types.size() && getRoundWinners(gData, cupType, s) != null)
		    knockOut(gData, cupType, s, getRoundWinners(gData, cupType, s));
	    }
	}
    }

    /**
     * Draws the round that starts at cup week s from the round that starts at cup week previous,
     * or returns false while that round (or, for the Europa Cup, the Champions Cup round whose
     * teams it takes) is not over. The user's team is knocked out of the cup when it played in
     * the round before and is not drawn; the Champions Cup's qualifying losers take the Europa
     * Cup's ten empty places and its group thirds join the Europa Cup's round of 32, the user's
     * team with them.
     */
    private static boolean drawRound(SGameData gData, int cupType, int previous, int s) {
	ArrayList<STeam> teams = getCupTeams(gData, cupType);
	ArrayList<NFixtureWeek> weeks = getCupFixtureWeeks(gData, cupType);
	ArrayList<Integer> drawn = new ArrayList<Integer>();
	if (cupType > 0 && s == 2) {
	    ArrayList<Integer> winners = getRoundWinners(gData, cupType, previous);
	    if (winners == null || cupType == 2 && gData.getChampionsCup().getFixtureWeeks().get(2).getFixtureMatches().length == 0)
		return false;
	    knockOut(gData, cupType, previous, winners);
	    if (cupType == 1) {
		int index = 0;
		for (FixtureMatch m : weeks.get(previous).getFixtureMatches())
		    addToEuropaCup(gData, teams.get((winners.contains(m.getHomeTeam()) ? m.getAwayTeam() : m.getHomeTeam()) - 1), index++);
		// Each group gets one of the entrants 1-8, one of 9-16, and two of the last six
		// entrants and the ten qualifiers.
		ArrayList<Integer> pot = new ArrayList<Integer>(winners);
		for (int i = 17; i <= 22; i++)
		    pot.add(i);
		Collections.shuffle(pot, random);
		for (int g = 0; g < 8; g++) {
		    drawn.add(g + 1);
		    drawn.add(g + 9);
		    drawn.add(pot.get(g));
		    drawn.add(pot.get(g + 8));
		}
	    }
	    else {
		for (int i = 1; i <= 10; i++)
		    drawn.add(i);
		drawn.addAll(winners);
		Collections.shuffle(drawn, random);
	    }
	    // Group g plays matches 2g and 2g+1 of the six weeks; all four teams meet twice.
	    int[] pairs = { 0, 1, 2, 3, 3, 0, 1, 2, 0, 2, 3, 1, 1, 0, 3, 2, 0, 3, 2, 1, 2, 0, 1, 3 };
	    for (int d = 0; d < 6; d++) {
		NFixtureWeek fw = new NFixtureWeek(drawn.size() / 2);
		for (int i = 0; i < drawn.size() / 2; i++)
		    fw.getFixtureMatches()[i] = new FixtureMatch(drawn.get(i / 2 * 4 + pairs[d * 4 + i % 2 * 2]), drawn.get(i / 2 * 4 + pairs[d * 4 + i % 2 * 2 + 1]));
		weeks.set(s + d, fw);
	    }
	    return true;
	}
	if (cupType > 0 && s == 8) {
	    if (!isWeekPlayed(weeks.get(7)) || cupType == 2 && gData.getChampionsCup().getFixtureWeeks().get(8).getFixtureMatches().length == 0)
		return false;
	    ArrayList<ArrayList<ArrayList<Object>>> tables = cupType == 1 ? getChampionsCupTables(gData) : getEuropaCupTables(gData);
	    ArrayList<Integer> firsts = new ArrayList<Integer>(), seconds = new ArrayList<Integer>(), thirds = new ArrayList<Integer>();
	    for (int g = 0; g < tables.size(); g++) {
		FixtureMatch[] group = weeks.get(2).getFixtureMatches();
		ArrayList<Integer> numbers = new ArrayList<Integer>(Arrays.asList(group[2 * g].getHomeTeam(), group[2 * g].getAwayTeam(), group[2 * g + 1].getHomeTeam(), group[2 * g + 1].getAwayTeam()));
		// The table rows hold the names; each is matched to one of the group's numbers.
		int[] order = new int[3];
		for (int i = 0; i < 3; i++)
		    for (int n : numbers)
			if (teams.get(n - 1).getName().equals(tables.get(g).get(i).get(0))) {
			    order[i] = n;
			    numbers.remove(Integer.valueOf(n));
			    break;
			}
		firsts.add(order[0]);
		seconds.add(order[1]);
		thirds.add(order[2]);
	    }
	    ArrayList<Integer> advancing = new ArrayList<Integer>(firsts);
	    advancing.addAll(seconds);
	    knockOut(gData, cupType, 2, advancing);
	    if (cupType == 1) {
		for (int n : thirds)
		    addToEuropaCup(gData, teams.get(n - 1), -1);
		// A runner-up meets the winner of another group, who plays the second leg at home.
		ArrayList<Integer> groups = new ArrayList<Integer>();
		for (int g = 0; g < firsts.size(); g++)
		    groups.add(g);
		Collections.shuffle(groups, random);
		for (int i = 0; i < groups.size(); i++) {
		    drawn.add(seconds.get(groups.get((i + 1) % groups.size())));
		    drawn.add(firsts.get(groups.get(i)));
		}
	    }
	    else {
		// The group winners and four of the Champions Cup's thirds (87 to 94) play the
		// second leg at home against the runners-up and the other four thirds.
		thirds.clear();
		for (int n = 87; n <= teams.size(); n++)
		    thirds.add(n);
		Collections.shuffle(thirds, random);
		firsts.addAll(thirds.subList(0, thirds.size() / 2));
		seconds.addAll(thirds.subList(thirds.size() / 2, thirds.size()));
		Collections.shuffle(firsts, random);
		Collections.shuffle(seconds, random);
		for (int i = 0; i < firsts.size(); i++) {
		    drawn.add(seconds.get(i));
		    drawn.add(firsts.get(i));
		}
	    }
	}
	else {
	    ArrayList<Integer> winners = getRoundWinners(gData, cupType, previous);
	    if (winners == null)
		return false;
	    knockOut(gData, cupType, previous, winners);
	    drawn.addAll(winners);
	    Collections.shuffle(drawn, random);
	}
	ArrayList<Integer> types = getCupWeekTypes(gData, cupType);
	NFixtureWeek fw = new NFixtureWeek(drawn.size() / 2);
	for (int i = 0; i < drawn.size() / 2; i++)
	    fw.getFixtureMatches()[i] = new FixtureMatch(drawn.get(2 * i), drawn.get(2 * i + 1));
	weeks.set(s, fw);
	// The second leg is the first with home and away swapped.
	if (types.get(s) == 0) {
	    fw = new NFixtureWeek(drawn.size() / 2);
	    for (int i = 0; i < drawn.size() / 2; i++)
		fw.getFixtureMatches()[i] = new FixtureMatch(drawn.get(2 * i + 1), drawn.get(2 * i));
	    weeks.set(s + 1, fw);
	}
	return true;
    }

    /**
     * Takes the user's team out of the cup when it played in the round that starts at cup week s
     * and is not among the team numbers that go on.
     */
    private static void knockOut(SGameData gData, int cupType, int s, ArrayList<Integer> goingOn) {
	ArrayList<STeam> teams = getCupTeams(gData, cupType);
	STeam userTeam = gData.getLeague().getTeams()[gData.getChosenTeam()];
	for (FixtureMatch m : getCupFixtureWeeks(gData, cupType).get(s).getFixtureMatches())
	    if (teams.get(m.getHomeTeam() - 1) == userTeam && !goingOn.contains(m.getHomeTeam())
		    || teams.get(m.getAwayTeam() - 1) == userTeam && !goingOn.contains(m.getAwayTeam()))
		setPlayerInGame(gData, cupType, false);
    }

    /**
     * Puts a team from the Champions Cup into the Europa Cup's list, at index when it is 0 or
     * more (one of the ten empty places), else at its end. The user's team plays on there.
     */
    private static void addToEuropaCup(SGameData gData, STeam team, int index) {
	if (index < 0)
	    gData.getEuropaCup().getPlayingTeams().add(team);
	else
	    gData.getEuropaCup().getPlayingTeams().set(index, team);
	if (team == gData.getLeague().getTeams()[gData.getChosenTeam()]) {
	    gData.getEuropaCup().setPlayerAttending(true);
	    gData.getEuropaCup().setPlayerInGame(true);
	}
    }
}
