/*
 * Groups a league's size, its Team array and its NFixtures schedule, with the constructor sizing
 * both array and schedule from one count.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

public class NLeague implements Serializable {
    private int leagueSize;
    private Team[] teams;

    public int getLeagueSize() {
        return leagueSize;
    }

    public void setLeagueSize(int leagueSize) {
        this.leagueSize = leagueSize;
    }

    public NFixtures fixtures;

    public NLeague(int size){
        leagueSize=size;
        teams=new Team[size];

        fixtures = new NFixtures(size);
    }

    
    /**
     * Any array length is accepted; leagueSize is not updated.
     */
    public void setTeams(Team[] teams){
        this.teams=teams;
    }


    
    public Team[] getTeams(){
        return this.teams;
    }
}
