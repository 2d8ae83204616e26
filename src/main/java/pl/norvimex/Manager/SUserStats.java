package pl.norvimex.Manager;

import java.io.Serializable;

/** Class to store information about all user's data 
 */

public class SUserStats  implements Serializable {
    /**
     * Serializable with no declared serialVersionUID, so the default one is derived from the class
     * shape. Adding, removing or renaming a field makes instances serialized earlier fail to load.
     * All counters start at zero.
     */
    private int matches = 0;
    private int wins = 0;
    private int draws = 0;
    /**
     * Nothing ties these counters together. matches is not recomputed from wins + draws + losts,
     * so callers must update each one themselves; after a 2:1 win, both matches and wins need +1.
     */
    private int losts = 0;
    /**
     * Goal totals are plain sums kept by callers. The difference is not stored, so a goal balance
     * must be computed as goalsScored - goalsLost, e.g. 40 - 25 = 15.
     */
    private int goalsScored = 0;
    private int goalsLost = 0;
    /**
     * Setters accept any int, including negatives. No range check is applied to these or to any
     * other counter.
     */
    private int playedFullWeeks = 0;
    private int playedFullSeasons = 0;
    /**
     * The match and player records stay null until their setter runs, so readers must handle null
     * before anything has been recorded.
     */
    private MatchInfo highestWin, highestLose, highestResult;
    private MatchInfo bestAttendance, worstAttendance;
    /**
     * Getters return the held objects themselves, not copies, so changing a returned MatchInfo or
     * SPlayer changes the stored record. These records are serialized with the stats, so a
     * non-null MatchInfo or SPlayer must itself be Serializable or writing fails.
     */
    private SPlayer mostGoals, mostMatches, mostYelCards, mostRedCards;
    
    /**
     * @return number of matches for user's group
     */
    public int getMatches() { return matches; }
    /**
     * @return number of victories for user's group
     */
    public int getWins() { return wins; }
    /**
     * @return number of draws for user's group
     */
    public int getDraws() { return draws; }
    /**
     * @return number of losts for user's group
     */
    public int getLosts() { return losts; }
    /**
     * @return total number of scored goals for user's group
     */
    public int getGoalsScored() { return goalsScored; }
    /**
     * @return total number of lost goals for user's group
     */
    public int getGoalsLost() { return goalsLost; }
    /**
     * @return highest victory
     */
    public MatchInfo getHighestWin() { return highestWin; }
    /**
     * @return highest loss
     */
    public MatchInfo getHighestLose() { return highestLose; }
    /**
     * @return highest scored match result
     */
    public MatchInfo getHighestResult() { return highestResult; }
    /**
     * @return match with the best attendance
     */
    public MatchInfo getBestAttendance() { return bestAttendance; }
    /**
     * @return match with the worst attendance
     */
    public MatchInfo getWorstAttendance() { return worstAttendance; }
    /**
     * @return player with the highest number of scored goals
     */
    public SPlayer getMostGoals() { return mostGoals; }
    /**
     * @return player who played the highest number of matches 
     */
    public SPlayer getMostMatches() { return mostMatches; }
    /**
     * @return player with the highest number of yellow cards
     */
    public SPlayer getMostYelCards() { return mostYelCards; }
    /**
     * @return player with the highest number of red cards
     */
    public SPlayer getMostRedCards() { return mostRedCards; }
    /**
     * @return information specifying how many weeks user's played in full
     */
    public int getPlayedFullWeeks() { return playedFullWeeks; }
    /**
     * @return information specifying how many seasons user's played in full
     */
    public int getPlayedFullSeasons() { return playedFullSeasons; }
    /**
     * Sets the number of matches played by user
     * @param matches number of matches to set
     */
    public void setMatches(int matches) { this.matches = matches; }
    /**
     * Sets the number of matches won by user
     * @param wins number of wins to set
     */
    public void setWins(int wins) { this.wins = wins; }
    /**
     * Sets the number of draws
     * @param draws number of draws to set
     */
    public void setDraws(int draws) { this.draws = draws; }
    /**
     * Sets the number of losses
     * @param losts number of losses to set
     */
    public void setLosts(int losts) { this.losts = losts; }
    /**
     * Sets the number of scored goals
     * @param goalsScored number of scored goals to set
     */
    public void setGoalsScored(int goalsScored) { this.goalsScored = goalsScored; }
    /**
     * Sets the number of lost goals
     * @param goalsLost number of lost goals to set
     */
    public void setGoalsLost(int goalsLost) { this.goalsLost = goalsLost; }
    /**
     * Sets the highest victory
     * @param highestWin highest victory to set
     */
    public void setHighestWin(MatchInfo highestWin) { this.highestWin = highestWin; }
    /**
     * Sets the highest loss
     * @param highestLose highest loss to set
     */
    public void setHighestLose(MatchInfo highestLose) { this.highestLose = highestLose; }
    /**
     * Sets the highest result
     * @param highestResult highest result to set
     */
    public void setHighestResult(MatchInfo highestResult) { this.highestResult = highestResult; }
    /**
     * Sets the match with the best attendance
     * @param bestAttendance best attendance to set
     */
    public void setBestAttendance(MatchInfo bestAttendance) { this.bestAttendance = bestAttendance; }
    /**
     * Sets the match with the worst attendance
     * @param worstAttendance worst attendance to set
     */
    public void setWorstAttendance(MatchInfo worstAttendance) { this.worstAttendance = worstAttendance; }
    /**
     * Sets the information about player with most goals
     * @param mostGoals player with most goals to set
     */
    public void setMostGoals(SPlayer mostGoals) { this.mostGoals = mostGoals; }
    /**
     * Sets the information about player who played in most matches
     * @param mostMatches player played in most matches to set
     */
    public void setMostMatches(SPlayer mostMatches) { this.mostMatches = mostMatches; }
    /**
     * Sets the information about player with the biggest number of yellow cards
     * @param mostYelCards  player with the biggest number of yellow cards to set
     */
    public void setMostYelCards(SPlayer mostYelCards) { this.mostYelCards = mostYelCards; }
    /**
     * Sets the information about player with the biggest number of red cards
     * @param mostRedCards  player with the biggest number of red cards to set
     */
    public void setMostRedCards(SPlayer mostRedCards) { this.mostRedCards = mostRedCards; }
    /**
     * Sets the information specifying how many weeks user's played in full
     * @param playedFullWeeks number of weeks played in full
     */
    public void setPlayedFullWeeks(int playedFullWeeks) { this.playedFullWeeks = playedFullWeeks; }
    /**
     * Sets the information specifying how many seasons user's played in full
     * @param playedFullSeasons number of seasons played in full
     */
    public void setPlayedFullSeasons(int playedFullSeasons) { this.playedFullSeasons = playedFullSeasons; }
}
