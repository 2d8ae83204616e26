package pl.norvimex.Manager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Class to stare information about saved files 
 */
public class SaveInfo implements Serializable {
    /**
     * Serializable without a declared serialVersionUID, so changing these fields stops instances
     * serialized earlier from loading.
     */
    private String teamName;
    private int currentSeason;
    private int currentWeek;
    private String date;
    
    /**
     * Creates new SaveInfo class
     * @param tName chosen team name 
     * @param cSeason current season
     * @param cWeek current week
     */
    public SaveInfo(String tName, int cSeason, int cWeek) {
        teamName=tName;
        currentSeason=cSeason;
        currentWeek=cWeek;
        // The timestamp is taken once, at construction, in the device's default time zone and
        // locale. It is kept only as text, day first with a two-digit year, so saves cannot be put
        // in time order by comparing this string.
        Date d = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy, HH:mm");
        date=format.format(d);

    }
    /**
     * @return save date in "dd.MM.yy, HH:mm" format
     */
    public String getDate() {
        return date;
    }
    /**
     * @return team name of user's chosen team when he saved data
     */
    public String getTeamName() {
        return teamName;
    }
     /**
     * @return current season when user's saving data
     */
    public int getCurrentSeason() {
        return currentSeason;
    }
     /**
     * @return current week when user's saving data
     */
    public int getCurrentWeek() {
        return currentWeek;
    }
    /**
     * Sets save's date
     * @param date save's date to set
     */
    public void setDate(String date) {
        this.date = date;
    }
    /**
     * Sets team's name
     * @param teamName team's name to set
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
    /**
     * Sets current season
     * @param currentSeason current season to set
     */
    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }
    /**
     * Sets current week
     * @param currentWeek current week to set
     */
    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }
}
