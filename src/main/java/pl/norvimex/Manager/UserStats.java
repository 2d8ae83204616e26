/*
 * Serializable record of the user's career. It holds counters for matches, results, goals, and
 * full weeks and seasons played, plus references to standout matches and players. It is a plain
 * bean with no logic. Nothing inside keeps the counters consistent with each other or updates the
 * records, so whoever writes to it has to maintain them.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

public class UserStats implements Serializable {
	/**
	 * All counters start at zero. The match count is stored on its own and is not derived from
	 * wins, draws and losts here, so a setter can leave it out of step with them.
	 */
	private int matches=0, wins=0, draws=0, losts=0, goalsScored=0, goalsLost=0, playedFullWeeks=0, playedFullSeasons =0;
	/**
	 * These match records stay null until set, and null stands for "no record yet".
	 */
	private MatchInfo highestWin, highestLose, highestResult, bestAttendance, worstAttendance;
	/**
	 * These are player references, so serialising this object also serialises the players they
	 * point to; Player must therefore be Serializable too.
	 */
	private Player mostGoals, mostMatches, mostYelCards, mostRedCards;
    
	public int getMatches() {
		return matches;
	}
	public void setMatches(int matches) {
		this.matches = matches;
	}
	public int getWins() {
		return wins;
	}
	public void setWins(int wins) {
		this.wins = wins;
	}
	public int getDraws() {
		return draws;
	}
	public void setDraws(int draws) {
		this.draws = draws;
	}
	public int getLosts() {
		return losts;
	}
	public void setLosts(int losts) {
		this.losts = losts;
	}
	public int getGoalsScored() {
		return goalsScored;
	}
	public void setGoalsScored(int goalsScored) {
		this.goalsScored = goalsScored;
	}
	public int getGoalsLost() {
		return goalsLost;
	}
	public void setGoalsLost(int goalsLost) {
		this.goalsLost = goalsLost;
	}
	public MatchInfo getHighestWin() {
		return highestWin;
	}
	public void setHighestWin(MatchInfo highestWin) {
		this.highestWin = highestWin;
	}
	public MatchInfo getHighestLose() {
		return highestLose;
	}
	public void setHighestLose(MatchInfo highestLose) {
		this.highestLose = highestLose;
	}
	public MatchInfo getHighestResult() {
		return highestResult;
	}
	public void setHighestResult(MatchInfo highestResult) {
		this.highestResult = highestResult;
	}
	public MatchInfo getBestAttendance() {
		return bestAttendance;
	}
	public void setBestAttendance(MatchInfo bestAttendance) {
		this.bestAttendance = bestAttendance;
	}
	public MatchInfo getWorstAttendance() {
		return worstAttendance;
	}
	public void setWorstAttendance(MatchInfo worstAttendance) {
		this.worstAttendance = worstAttendance;
	}
	public Player getMostGoals() {
		return mostGoals;
	}
	public void setMostGoals(Player mostGoals) {
		this.mostGoals = mostGoals;
	}
	public Player getMostMatches() {
		return mostMatches;
	}
	public void setMostMatches(Player mostMatches) {
		this.mostMatches = mostMatches;
	}
	public Player getMostYelCards() {
		return mostYelCards;
	}
	public void setMostYelCards(Player mostYelCards) {
		this.mostYelCards = mostYelCards;
	}
	public Player getMostRedCards() {
		return mostRedCards;
	}
	public void setMostRedCards(Player mostRedCards) {
		this.mostRedCards = mostRedCards;
	}
	public int getPlayedFullWeeks() {
		return playedFullWeeks;
	}
	public void setPlayedFullWeeks(int playedFullWeeks) {
		this.playedFullWeeks = playedFullWeeks;
	}
	public int getPlayedFullSeasons() {
		return playedFullSeasons;
	}
	public void setPlayedFullSeasons(int playedFullSeasons) {
		this.playedFullSeasons = playedFullSeasons;
	}
}
