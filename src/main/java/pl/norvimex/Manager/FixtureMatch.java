/*
 * Holds one scheduled match as two team numbers plus the goals each side scored, all plain mutable
 * ints kept Serializable along with the fixture tables.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

/**
 * FixtureMatch class, responsible for showing clearly every result of match
 * 
 *
 */
public class FixtureMatch implements Serializable {

    private int homeTeam;
    private int awayTeam;

    private int homeResult;
    private int awayResult;

    public FixtureMatch(int homeTeam, int awayTeam) {
        this.setHomeTeam(homeTeam);
        this.setAwayTeam(awayTeam);

        // Scores start at -1 rather than 0, so a match built here can be told apart from one that
        // is later given a 0-0 result.
        this.setHomeResult(-1);
        this.setAwayResult(-1);
    }

    public void setHomeTeam(int homeTeam) {
        this.homeTeam = homeTeam;
    }

    public int getHomeTeam() {
        return homeTeam;
    }

    public void setAwayTeam(int awayTeam) {
        this.awayTeam = awayTeam;
    }

    public int getAwayTeam() {
        return awayTeam;
    }

    public void setHomeResult(int homeResult) {
        this.homeResult = homeResult;
    }

    public int getHomeResult() {
        return homeResult;
    }

    public void setAwayResult(int awayResult) {
        this.awayResult = awayResult;
    }

    public int getAwayResult() {
        return awayResult;
    }
}
