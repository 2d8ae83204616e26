/*
 * Keeps a serializable record of custom teams, meaning every team whose short name is "e", as one
 * flat list per team. The constructor and update() walk the team lists held by the game data and
 * hand each team to checkTeam(). checkTeam() relies on exists() and delete() to drop any earlier
 * entry with the same emblem before appending the fresh one, so a team met again is refreshed
 * rather than repeated.
 */
package pl.norvimex.Manager;

import java.io.Serializable;
import java.util.ArrayList;

/** Class to store information about names, nationalities and positions of players from custom teams 
 */
public class SavedNamesInfo implements Serializable {
    /**
     * Each inner list holds the emblem at index 0 and the team name at index 1, then three entries
     * (name, nationality, position) per player, first team before reserves, so its size is 2 + 3 ×
     * players; for example 11 first-team and 5 reserve players give 50 entries.
     */
    ArrayList<ArrayList> teams = new ArrayList();

    /**
     * Creates new SavedNamesInfo class
     * @param gData SGameData class with players
     */
    public SavedNamesInfo(SGameData gData) {
        update(gData);
    }

    /**
     * @return ArrayList with team information
     */
    public ArrayList<ArrayList> getTeams() {
        return teams;
    }

    /**
     * @param teams ArrayList with team information
     */
    public void setTeams(ArrayList<ArrayList> teams) {
        this.teams = teams;
    }

    @Override
    public String toString() {
        String str = "";
        for (int i = 0; i < teams.size(); i++) {
            ArrayList tList = teams.get(i);
            // Every entry of every team is followed by one space, with nothing extra marking where
            // one team ends and the next begins.
            for (int j = 0; j < tList.size(); j++) str += tList.get(j).toString() + " ";
        }
        return str;
    }

    /**
     * add new teams from gData
     * @param gData SGameData class
     */
    public void update(SGameData gData) {
        // A non-null domestic cup selects the cup sources: domestic cup teams, European teams and
        // the playing teams of both continental cups. Only when it is null is the league's team
        // array scanned instead.
        if (gData.getDomesticCup() != null) {
                for (int i = 0; i < gData.getDomesticCup().getTeams().size(); i++) {
                    STeam t = gData.getDomesticCup().getTeams().get(i);
                    checkTeam(t);
                }
            for (int i = 0; i < gData.getEuropeanTeams().size(); i++) {
                STeam t = gData.getEuropeanTeams().get(i);
                checkTeam(t);
            }
            for (int i = 0; i < gData.getChampionsCup().getPlayingTeams().size(); i++) {
                STeam t = gData.getChampionsCup().getPlayingTeams().get(i);
                checkTeam(t);
            }
            for (int i = 0; i < gData.getEuropaCup().getPlayingTeams().size(); i++) {
                STeam t = gData.getEuropaCup().getPlayingTeams().get(i);
                checkTeam(t);
            }
        } else {
            for (int i = 0; i < gData.getLeague().getTeams().length; i++) {
                STeam t = gData.getLeague().getTeams()[i];
                checkTeam(t);
            }
        }
    }

    /**
     * Compares the team's emblem with the string form of entry 0 of each stored list and stops at
     * the first match.
     */
    boolean exists(STeam t) {
        boolean found = false;
        for (int i = 0; i < teams.size(); i++) {
            ArrayList tList = teams.get(i);
            String emblemName = tList.get(0).toString();
            if (t.getEmblem().equals(emblemName)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Scans the whole list, keeps the index of the last entry whose emblem matches and removes
     * only that one; nothing changes when no entry matches.
     */
    void delete(STeam t) {
        int toRemove = -1;
        for (int i = 0; i < teams.size(); i++) {
            String emblemName = teams.get(i).get(0).toString();
            if (t.getEmblem().equals(emblemName)) toRemove = i;
        }
        if (toRemove >= 0) teams.remove(toRemove);
    }

    /**
     * Teams with any other short name are ignored. Deleting before appending moves a team that is
     * seen again, for example in both the European list and a cup, to the end of the list with its
     * latest players.
     */
    void checkTeam(STeam t) {
        if (t.getShortName().equals("e")) {
            if (exists(t)) delete(t);

            ArrayList team = new ArrayList();
            team.add(t.getEmblem());
            team.add(t.getName());
            for (int j = 0; j < t.getFirstTeam().size(); j++) {
                SPlayer p = t.getFirstTeam().get(j);
                team.add(p.getName());
                team.add(p.getNationality());
                team.add(p.getPosition());
            }
            for (int j = 0; j < t.getReserveTeam().size(); j++) {
                SPlayer p = t.getReserveTeam().get(j);
                team.add(p.getName());
                team.add(p.getNationality());
                team.add(p.getPosition());
            }
            teams.add(team);
        }
    }
}
