package pl.norvimex.Manager;

import java.io.Serializable;

/**
 * Main league structure
 * 
 *
 */
public class League implements Serializable {

    /**
     * Must stay declared before fixtures, which takes its length from this field during field
     * initialisation. Ten seasons of 30 weeks each build 300 weeks up front.
     */
    private int SEASONS = 10; // number of fixtures that will be played
    /**
     * Slots stay null until setTeams replaces the array.
     */
    private Team[] teams = new Team[16]; // all teams of the league

    public Fixtures[] fixtures = new Fixtures[SEASONS];

    public League() {

        for (int i = 0; i < SEASONS; i++)
            this.fixtures[i] = new Fixtures();
    }

    public void setTeams(Team[] teams) {
        this.teams = teams;
    }

    public Team[] getTeams() {
        return teams;
    }
}
