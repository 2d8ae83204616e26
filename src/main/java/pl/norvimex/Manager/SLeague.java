/*
 * Serializable league holding its team count, an STeam array of that length and an NFixtures
 * object built from the constructor argument.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

public class SLeague implements Serializable {
    private int leagueSize;
    private STeam[] teams;
    public NFixtures fixtures;

    public int getLeagueSize() {
	return leagueSize;
    }

    public void setLeagueSize(int leagueSize) {
	this.leagueSize = leagueSize;
    }

    /**
     * N of 100 or more is reduced by 100 for the size and the array, but NFixtures still receives
     * N: 112 gives 12 team slots and NFixtures(112). Slots start null.
     */
    public SLeague(int N) {
	if (N < 100) {
	    this.leagueSize = N;
	    this.teams = new STeam[N];
	    this.fixtures = new NFixtures(N);
	}
	else {
	    this.leagueSize = N - 100;
	    this.teams = new STeam[N-100];
	    this.fixtures = new NFixtures(N);
	}
    }

    public void setTeams(STeam[] teams) {
	this.teams = teams;
    }

    public STeam[] getTeams() {
	return teams;
    }
}
