package pl.norvimex.Manager;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Applies the result of a cup match that involves the user team to the current cup fixture week,
 * the user team's money and finance log, season stats, the recent-match history and attendance
 * records.
 */
public class CupMatchActivity extends Activity {

	private STeam homeTeam;
	private STeam awayTeam;
	/**
	 * When true, the home match records no attendance and lastMatchHome is left unchanged.
	 */
	boolean neutralGround = false;
	/**
	 * 0 selects the domestic cup, 1 the champions cup and 2 the europa cup. Other values leave the
	 * fixture week unset.
	 */
	private int cupType = 0;
	/**
	 * Prize money is paid only in round type 0.
	 */
	private int roundType = 0;
	/**
	 * This and awayGoals are set before setResults is called. A negative value encodes a penalty
	 * win as the score minus 100.
	 */
	private int homeGoals = 0;
	private int awayGoals = 0;

	/**
	 * Only the user team's match is written. When simulateMatch is true, or the user team is in no
	 * match of this week, the loop changes nothing. When wo is set, the score fields are
	 * overwritten before use.
	 */
	public void setResults(boolean simulateMatch, boolean wo) {
		SGameData globalVariable = (SGameData) getApplicationContext();
		NFixtureWeek updatedFixtureWeek = null;
		ArrayList<STeam> teams = null;
		
		// Selecting cup week data
		switch (cupType) {
		// Domestic fixtures index into getTeams(), while the other cups index into
		// getPlayingTeams(). If two entries equal the current week, the later one is used.
		case 0:
			for (int w = 0; w < globalVariable.getDomesticCup().getWeekNumbers().size(); w++)
				if (globalVariable.getDomesticCup().getWeekNumbers().get(w) == globalVariable
						.getCurrentWeek()) {
					// Getting fixture week to update from current week
					updatedFixtureWeek = globalVariable.getDomesticCup().getFixtureWeeks()
							.get(w);
				}
			teams = globalVariable.getDomesticCup().getTeams();
			break;
		case 1:
			for (int w = 0; w < globalVariable.getChampionsCup().getWeekNumbers().size(); w++)
				if (globalVariable.getChampionsCup().getWeekNumbers().get(w) == globalVariable
						.getCurrentWeek()) {
					// Getting fixture week to update from current week
					updatedFixtureWeek = globalVariable.getChampionsCup().getFixtureWeeks()
							.get(w);
				}
			teams = globalVariable.getChampionsCup().getPlayingTeams();
			break;
		case 2:
			for (int w = 0; w < globalVariable.getEuropaCup().getWeekNumbers().size(); w++)
				if (globalVariable.getEuropaCup().getWeekNumbers().get(w) == globalVariable
						.getCurrentWeek()) {
					// Getting fixture week to update from current week
					updatedFixtureWeek = globalVariable.getEuropaCup().getFixtureWeeks()
							.get(w);
				}
			teams = globalVariable.getEuropaCup().getPlayingTeams();
			break;
		}

		// Setting results for each match of fixture week
		for (int i = 0; i < updatedFixtureWeek.getFixtureMatches().length; i++) {
			// Fixture team numbers are 1-based positions in the selected cup list, so number 1
			// maps to teams.get(0). The fixture week must have been found above. If the current
			// week is not among the cup's week numbers, or cupType is not 0-2, updatedFixtureWeek
			// and teams stay null.
			STeam home = teams.get(updatedFixtureWeek
					.getFixtureMatches()[i].getHomeTeam() - 1);
			STeam away = teams.get(updatedFixtureWeek
					.getFixtureMatches()[i].getAwayTeam() - 1);

			// Setting result of the match played by user team
			if(!simulateMatch && ((home == globalVariable
					.getLeague().getTeams()[globalVariable.getChosenTeam()])
					| (away == globalVariable
							.getLeague().getTeams()[globalVariable
							                        .getChosenTeam()]))) {
				
				//calculate WO match
				if(wo){
					// A walkover always goes against the user team, 0-3 when home and 3-0 when
					// away. The fields keep that score afterwards.
					if (home == globalVariable
							.getLeague().getTeams()[globalVariable.getChosenTeam()]){
						homeGoals = 0;
						awayGoals = 3;
					} else {
						homeGoals = 3;
						awayGoals = 0;
					}
				}

				// Assigning results to fixture week
				updatedFixtureWeek
				.getFixtureMatches()[i].setHomeResult(homeGoals);
				// This stores the still-encoded value, so a penalty winner's result stays negative
				// in the fixture.
				updatedFixtureWeek
				.getFixtureMatches()[i].setAwayResult(awayGoals);

				// Getting out of penalties info
				boolean homePenWin = false;
				boolean awayPenWin = false;
				// Negative goals mark a penalty-shootout winner, stored as the score minus 100.
				// For example, -98 is decoded to 2 with homePenWin set. The fixture above has
				// already received the encoded value, and only these fields are decoded. The
				// fields stay decoded after this, so a second pass sees plain scores.
				if (homeGoals < 0) {
					homeGoals = homeGoals + 100;
					homePenWin = true;
				}
				if (awayGoals < 0) {
					awayGoals = awayGoals + 100;
					awayPenWin = true;
				}

				// Keeping at most six matches in history
				if (globalVariable.getMatchesHistory().size() == 6)
					globalVariable.getMatchesHistory().remove(0);
				// Stays 0 when the opponent is not among the user team's rivalries. If several
				// rivalries name the same team, the last one wins.
				int rivalry = 0;

				// Updating user finances and stats
				STeam userTeam = globalVariable.getLeague()
						.getTeams()[globalVariable.getChosenTeam()];
				
				// Teams are matched by reference, so the user's team must be the very same object
				// in the cup list and in the league array.
				if (home == globalVariable
						.getLeague().getTeams()[globalVariable.getChosenTeam()]) {			
					// Prize money is paid only when roundType is 0. A penalty win pays the
					// winner's amount even though the score is level. A draw without a penalty
					// flag pays the lower amount. Amounts per win/other are: domestic 3000/1500,
					// champions 12000/7000, europa 4500/3000. Each payment is both logged in
					// finances and added to the team's money, so the two must always change
					// together.
					if (roundType == 0) {
						if (cupType == 0) {
							if (homePenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.federationCupRevenue,
												3000));
								globalVariable.getLeague()
										.getTeams()[globalVariable.getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()].getMoney() + 3000);
							} else {
								if (homeGoals > awayGoals) {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.federationCupRevenue,
													3000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 3000);
								} else {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.federationCupRevenue,
													1500));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 1500);
								}
							}
						} else if (cupType == 1) {
							if (homePenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.championsCupRevenue,
												12000));
								globalVariable.getLeague()
										.getTeams()[globalVariable.getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()]
												.getMoney() + 12000);
							} else {
								if (homeGoals > awayGoals) {
									globalVariable
											.getFinances()
											.add(new SFinance(
													R.string.championsCupRevenue,
													12000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable
													.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()]
													.getMoney()
													+ 12000);
								} else {
									globalVariable
											.getFinances()
											.add(new SFinance(
													R.string.championsCupRevenue,
													7000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable
													.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()]
													.getMoney()
													+ 7000);
								}
							}
						} else if (cupType == 2) {
							if (homePenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.europaCupRevenue,
												4500));
								globalVariable.getLeague()
										.getTeams()[globalVariable.getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()].getMoney() + 4500);
							} else {
								if (homeGoals > awayGoals) {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.europaCupRevenue,
													4500));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 4500);
								} else {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.europaCupRevenue,
													3000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 3000);
								}
							}
						}
					}
					// Goal totals use the decoded score, so a penalty shootout adds only the
					// regular-time goals.
					globalVariable.getStats().setGoalsScored(globalVariable.getStats().getGoalsScored() + homeGoals);
					globalVariable.getStats().setGoalsLost(globalVariable.getStats().getGoalsLost() + awayGoals);
					for (Rivalry r : userTeam.getRivalries()) {
						if (r.getSecondTeamName()
								.equals(teams
										.get(updatedFixtureWeek
												.getFixtureMatches()[i]
														.getAwayTeam() - 1)
										.getName()))
							rivalry = r.getImportance();
					}
					// Opponent skill minus user skill, so a positive value means the user faced a
					// stronger side.
					float skillDif = teams
							.get(updatedFixtureWeek
									.getFixtureMatches()[i]
											.getAwayTeam() - 1).getSkill()
											- teams.get(
													updatedFixtureWeek
															.getFixtureMatches()[i]
																	.getHomeTeam() - 1)
																	.getSkill();
					// for stats
					MatchInfo historyInfo;
					// A penalty win reaches the draw branch here, because the decoded goals are
					// level. The history code is 11 for a win by 3 or more, 1 for other wins, 0
					// for draws, 2 for other losses and 22 for a loss by 3 or more. For example,
					// 4-1 gives 11 and 2-1 gives 1.
					if (homeGoals > awayGoals) {
						globalVariable.getStats().setWins(globalVariable.getStats().getWins() + 1);
						if (homeGoals - awayGoals >= 3)
							historyInfo = new MatchInfo(
											11,
											skillDif,
											true,
											-1,
											rivalry);
						else
							historyInfo = new MatchInfo(
											1,
											skillDif,
											true,
											-1,
											rivalry);
						// Adding at index size() appends, so the newest match is last and index 0
						// is the one trimmed above. The entry's rivalName is filled in after the
						// branch.
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
						if(globalVariable.getStats().getHighestWin()!=null){
							// The record is replaced only on a strictly larger margin, so an equal
							// margin keeps the earlier match.
							if(globalVariable.getStats().getHighestWin().userGoals - globalVariable.getStats().getHighestWin().rivalGoals < homeGoals - awayGoals){
								MatchInfo mi = new MatchInfo();
								mi.rivalName = teams.get(
										updatedFixtureWeek
												.getFixtureMatches()[i]
														.getAwayTeam() - 1).getName();
								mi.userGoals = homeGoals;
								mi.rivalGoals = awayGoals;
								globalVariable.getStats().setHighestWin(mi);
							}
						}
						else {
							MatchInfo mi = new MatchInfo();
							mi.rivalName = teams.get(
									updatedFixtureWeek
											.getFixtureMatches()[i]
													.getAwayTeam() - 1).getName();
							mi.userGoals = homeGoals;
							mi.rivalGoals = awayGoals;
							globalVariable.getStats().setHighestWin(mi);
						}
					} else if (homeGoals == awayGoals) {
						globalVariable.getStats().setDraws(globalVariable.getStats().getDraws() + 1);
						historyInfo = new MatchInfo(
										0,
										skillDif,
										true,
										-1,
										rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
					} else {
						globalVariable.getStats().setLosts(globalVariable.getStats().getLosts() + 1);
						if (awayGoals - homeGoals >= 3)
							historyInfo = new MatchInfo(
											22,
											skillDif,
											true,
											-1,
											rivalry);
						else
							historyInfo = new MatchInfo(
											2,
											skillDif,
											true,
											-1,
											rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
						if(globalVariable.getStats().getHighestLose()!=null){
							// Margins here are user minus rival and negative for a loss. A stored
							// 0-4 (margin -4) is replaced by 1-6 (margin -5) but not by 2-6 (also
							// -4).
							if(globalVariable.getStats().getHighestLose().userGoals - globalVariable.getStats().getHighestLose().rivalGoals > homeGoals - awayGoals){
								MatchInfo mi = new MatchInfo();
								mi.rivalName = teams.get(
										updatedFixtureWeek
												.getFixtureMatches()[i]
														.getAwayTeam() - 1).getName();
								mi.userGoals = homeGoals;
								mi.rivalGoals = awayGoals;
								globalVariable.getStats().setHighestLose(mi);
							}
						}
						else {
							MatchInfo mi = new MatchInfo();
							mi.rivalName = teams.get(
									updatedFixtureWeek
											.getFixtureMatches()[i]
													.getAwayTeam() - 1).getName();
							mi.userGoals = homeGoals;
							mi.rivalGoals = awayGoals;
							globalVariable.getStats().setHighestLose(mi);
						}
					}
					// setting rival name of the new match history item
					if (cupType == 0)
						historyInfo.rivalName = globalVariable
								.getDomesticCup()
								.getTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getAwayTeam() - 1)
												.getName();
					else if (cupType == 1)
						historyInfo.rivalName = globalVariable
								.getChampionsCup()
								.getPlayingTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getAwayTeam() - 1)
												.getName();
					else if (cupType == 2)
						historyInfo.rivalName = globalVariable
								.getEuropaCup()
								.getPlayingTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getAwayTeam() - 1)
												.getName();

				} else if (away == globalVariable
						.getLeague().getTeams()[globalVariable.getChosenTeam()]) {					
					if (roundType == 0) {
						if (cupType == 0) {
							if (awayPenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.federationCupRevenue,
												3000));
								globalVariable.getLeague()
										.getTeams()[globalVariable.getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()].getMoney() + 3000);
							} else {
								if (homeGoals < awayGoals) {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.federationCupRevenue,
													3000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 3000);
								} else {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.federationCupRevenue,
													1500));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 1500);
								}
							}
						} else if (cupType == 1) {
							if (awayPenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.championsCupRevenue,
												12000));
								globalVariable
										.getLeague()
										.getTeams()[globalVariable
										            .getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()]
												.getMoney() + 12000);
							} else {
								if (homeGoals < awayGoals) {
									globalVariable
											.getFinances()
											.add(new SFinance(
													R.string.championsCupRevenue,
													12000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable
													.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()]
													.getMoney()
													+ 12000);
								} else {
									globalVariable
											.getFinances()
											.add(new SFinance(
													R.string.championsCupRevenue,
													7000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable
													.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()]
													.getMoney()
													+ 7000);
								}
							}
						} else if (cupType == 2) {
							if (awayPenWin) {
								globalVariable.getFinances()
										.add(new SFinance(
												R.string.europaCupRevenue,
												4500));
								globalVariable.getLeague()
										.getTeams()[globalVariable.getChosenTeam()]
										.setMoney(globalVariable.getLeague()
												.getTeams()[globalVariable
												            .getChosenTeam()].getMoney() + 4500);
							} else {
								if (homeGoals < awayGoals) {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.europaCupRevenue,
													4500));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 4500);
								} else {
									globalVariable.getFinances()
											.add(new SFinance(
													R.string.europaCupRevenue,
													3000));
									globalVariable
											.getLeague()
											.getTeams()[globalVariable
											            .getChosenTeam()]
											.setMoney(globalVariable.getLeague()
													.getTeams()[globalVariable
													            .getChosenTeam()].getMoney()
													+ 3000);
								}
							}
						}
					}
					globalVariable.getStats().setGoalsScored(globalVariable.getStats().getGoalsScored() + awayGoals);
					globalVariable.getStats().setGoalsLost(globalVariable.getStats().getGoalsLost() + homeGoals);
					for (Rivalry r : userTeam.getRivalries()) {
						if (r.getSecondTeamName()
								.equals(teams
										.get(updatedFixtureWeek
												.getFixtureMatches()[i]
														.getHomeTeam() - 1)
										.getName()))
							rivalry = r.getImportance();
					}
					// Mirrored for the away case: the home opponent's skill minus the user's
					// skill.
					float skillDif = teams.get(
							updatedFixtureWeek
									.getFixtureMatches()[i]
											.getHomeTeam() - 1).getSkill()
											- teams
											.get(updatedFixtureWeek
													.getFixtureMatches()[i]
															.getAwayTeam() - 1)
															.getSkill();
					// for stats
					MatchInfo historyInfo;
					// With the user away, a win means awayGoals is greater. The codes follow the
					// same rules as in the home case.
					if (homeGoals < awayGoals) {
						globalVariable.getStats().setWins(globalVariable.getStats().getWins() + 1);
						if (awayGoals - homeGoals >= 3)
							historyInfo = new MatchInfo(
											11,
											skillDif,
											true,
											-1,
											rivalry);
						else
							historyInfo = new MatchInfo(
											1,
											skillDif,
											true,
											-1,
											rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
						if(globalVariable.getStats().getHighestWin()!=null){
							// The margin for an away win is awayGoals minus homeGoals. A strictly
							// larger margin is needed to replace the record.
							if(globalVariable.getStats().getHighestWin().userGoals - globalVariable.getStats().getHighestWin().rivalGoals < awayGoals - homeGoals){
								MatchInfo mi = new MatchInfo();
								mi.rivalName = teams.get(
										updatedFixtureWeek
												.getFixtureMatches()[i]
														.getHomeTeam() - 1).getName();
								mi.userGoals = awayGoals;
								mi.rivalGoals = homeGoals;
								globalVariable.getStats().setHighestWin(mi);
							}
						}
						else {
							MatchInfo mi = new MatchInfo();
							mi.rivalName = teams.get(
									updatedFixtureWeek
											.getFixtureMatches()[i]
													.getHomeTeam() - 1).getName();
							mi.userGoals = awayGoals;
							mi.rivalGoals = homeGoals;
							globalVariable.getStats().setHighestWin(mi);
						}
					} else if (homeGoals == awayGoals) {
						globalVariable.getStats().setDraws(globalVariable.getStats().getDraws() + 1);
						historyInfo = new MatchInfo(
										0,
										skillDif,
										true,
										-1,
										rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
					} else {
						globalVariable.getStats().setLosts(globalVariable.getStats().getLosts() + 1);
						if (homeGoals - awayGoals >= 3)
							historyInfo = new MatchInfo(
											22,
											skillDif,
											true,
											-1,
											rivalry);
						else
							historyInfo = new MatchInfo(
											2,
											skillDif,
											true,
											-1,
											rivalry);
						globalVariable
						.getMatchesHistory()
						.add(globalVariable
								.getMatchesHistory()
								.size(),
								historyInfo);
						if(globalVariable.getStats().getHighestLose()!=null){
							// The margin is user minus rival, so awayGoals - homeGoals is negative
							// here. Only a strictly more negative margin replaces the record.
							if(globalVariable.getStats().getHighestLose().userGoals - globalVariable.getStats().getHighestLose().rivalGoals > awayGoals - homeGoals){
								MatchInfo mi = new MatchInfo();
								mi.rivalName = teams.get(
										updatedFixtureWeek
												.getFixtureMatches()[i]
														.getHomeTeam() - 1).getName();
								mi.userGoals = awayGoals;
								mi.rivalGoals = homeGoals;
								globalVariable.getStats().setHighestLose(mi);
							}
						}
						else {
							MatchInfo mi = new MatchInfo();
							mi.rivalName = teams.get(
									updatedFixtureWeek
											.getFixtureMatches()[i]
													.getHomeTeam() - 1).getName();
							mi.userGoals = awayGoals;
							mi.rivalGoals = homeGoals;
							globalVariable.getStats().setHighestLose(mi);
						}
					}
					// setting rival name of the new match history item
					if (cupType == 0)
						historyInfo.rivalName = globalVariable
								.getDomesticCup()
								.getTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getHomeTeam() - 1)
												.getName();
					else if (cupType == 1)
						historyInfo.rivalName = globalVariable
								.getChampionsCup()
								.getPlayingTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getHomeTeam() - 1)
												.getName();
					else if (cupType == 2)
						historyInfo.rivalName = globalVariable
								.getEuropaCup()
								.getPlayingTeams()
								.get(updatedFixtureWeek
										.getFixtureMatches()[i]
												.getHomeTeam() - 1)
												.getName();

				}
			}
		
		}

		// The attendance step uses the homeTeam field, not the fixture loop, so it runs even when
		// simulateMatch is true. On a neutral ground nothing is recorded, and setLastMatchHome is
		// not called at all.
		if (homeTeam == globalVariable
				.getLeague().getTeams()[globalVariable
				                        .getChosenTeam()]) {
			if (!neutralGround) {
				// calculating attendance for current match
				globalVariable.setLastMatchHome(true);
				// The first three entries are summed into the match total. For example, 5000 +
				// 3000 + 2000 gives 10000.
				int attendance[] = Util.calculateAttendance(globalVariable);
				int attendance1 = attendance[0];
				int attendance2 = attendance[1];
				int attendance3 = attendance[2];
				globalVariable.setLastAttendance1(attendance1);
				globalVariable.setLastAttendance2(attendance2);
				globalVariable.setLastAttendance3(attendance3);
				if (globalVariable.getStats().getBestAttendance() != null) {
					// Best and worst are kept with strict comparisons, so ties keep the earlier
					// match. The first home match sets both records.
					if (globalVariable.getStats().getBestAttendance()
							.attendance < attendance1 + attendance2
							+ attendance3) {
						MatchInfo mi = new MatchInfo();
						mi.attendance = attendance1 + attendance2 + attendance3;
						mi.rivalName = awayTeam.getName();
						globalVariable.getStats().setBestAttendance(mi);
					}
				} else {
					MatchInfo mi = new MatchInfo();
					mi.attendance = attendance1 + attendance2 + attendance3;
					mi.rivalName = awayTeam.getName();
					globalVariable.getStats().setBestAttendance(mi);
				}
				if (globalVariable.getStats().getWorstAttendance() != null) {
					if (globalVariable.getStats().getWorstAttendance()
							.attendance > attendance1 + attendance2
							+ attendance3) {
						MatchInfo mi = new MatchInfo();
						mi.attendance = attendance1 + attendance2 + attendance3;
						mi.rivalName = awayTeam.getName();
						globalVariable.getStats().setWorstAttendance(mi);
					}
				} else {
					MatchInfo mi = new MatchInfo();
					mi.attendance = attendance1 + attendance2 + attendance3;
					mi.rivalName = awayTeam.getName();
					globalVariable.getStats().setWorstAttendance(mi);
				}
			}
		} else
			globalVariable.setLastMatchHome(false);
		
	}
}
