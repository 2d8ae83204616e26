/*
 * Serializable club record: name, league flag, skill rating, money, formation, sponsor, emblem,
 * three capacity figures, rivalries, season results and three SPlayer lists. The full constructor
 * derives starting money and the sponsorship amount from the skill rating, so a stronger team
 * begins with more of both. The lists players, firstTeam and reserveTeam are separate objects.
 * Nothing here keeps them consistent with one another, with each SPlayer's firstTeam flag or with
 * its team field.
 */
package pl.norvimex.Manager;

import java.io.Serializable;
import java.util.ArrayList;

public class STeam implements Serializable {
    private String name;
    /**
     * Starts as an empty string rather than null, and neither constructor sets it.
     */
    private String shortName = "";
    private boolean league;
    private float skill;
    private int money;
    private Formation formation;

    /**
     * Created empty for every team, so the getters return a list unless a setter has replaced it
     * with null.
     */
    private ArrayList<SPlayer> players = new ArrayList<>();
    private ArrayList<SPlayer> firstTeam = new ArrayList<>();
    private ArrayList<SPlayer> reserveTeam = new ArrayList<>();
    private ArrayList<Rivalry> rivalries = new ArrayList<>();

    private Sponsorship sponsor;

    /**
     * Season results, starting at zero; only the setters change them.
     */
    private int wins = 0;
    private int draws = 0;
    private int losses = 0;
    private int goalsScored = 0;
    private int goalsLost = 0;

    private String emblem;
    
    private int capacity1;
    private int capacity2;
    private int capacity3;
    
    /**
     * Leaves name, formation, sponsor and emblem null.
     */
    public STeam() {
	
    }

    /**
     * league is an int flag: only the value 1 marks the team as in the league. The rivalries list
     * is stored as passed, replacing the empty default.
     */
    public STeam(String name, int league, float skill, Formation formation, String emblem, int capacity1, int capacity2, int capacity3, ArrayList<Rivalry> rivalries) {
	this.setName(name);
	this.setLeague(league == 1);
	this.setSkill(skill);
	this.setFormation(formation);
	// Money is 2000 per skill point, truncated: skill 1.5 gives 3000. The sponsorship figure is 50
	// * skill - 20, truncated, so skill 1.5 gives 55.
	this.setMoney((int) (2000 * skill));
	this.setSponsor(new Sponsorship((int) (50 * skill - 20)));
	this.setEmblem(emblem);
	this.setCapacity1(capacity1);
	this.setCapacity2(capacity2);
	this.setCapacity3(capacity3);
	this.rivalries = rivalries;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public ArrayList<Rivalry> getRivalries() {
        return rivalries;
    }

    public void setRivalries(ArrayList<Rivalry> rivalries) {
        this.rivalries = rivalries;
    }

    public Sponsorship getSponsor() {
        return sponsor;
    }

    public void setSponsor(Sponsorship sponsor) {
        this.sponsor = sponsor;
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

    public int getLosses() {
        return losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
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
    
    public void setName(String name) {
	this.name = name;
    }

    public String getName() {
	return name;
    }

    public void setLeague(boolean league) {
	this.league = league;
    }

    public boolean isLeague() {
	return league;
    }

    public void setPlayers(ArrayList<SPlayer> players) {
	this.players = players;
    }

    public ArrayList<SPlayer> getPlayers() {
	return players;
    }

    public void setFirstTeam(ArrayList<SPlayer> firstTeam) {
	this.firstTeam = firstTeam;
    }

    public ArrayList<SPlayer> getFirstTeam() {
	return firstTeam;
    }

    public void setReserveTeam(ArrayList<SPlayer> reserveTeam) {
	this.reserveTeam = reserveTeam;
    }

    public ArrayList<SPlayer> getReserveTeam() {
	return reserveTeam;
    }

    public void setSkill(float skill) {
	this.skill = skill;
    }

    public float getSkill() {
	return skill;
    }

    public void setFormation(Formation formation) {
	this.formation = formation;
    }

    public Formation getFormation() {
	return formation;
    }

    public void setMoney(int money) {
	this.money = money;
    }

    public int getMoney() {
	return money;
    }

    public void setEmblem(String emblem) {
	this.emblem = emblem;
    }

    public String getEmblem() {
	return emblem;
    }

    public void setCapacity1(int capacity) {
	this.capacity1 = capacity;
    }

    public int getCapacity1() {
	return capacity1;
    }
    
    public void setCapacity2(int capacity) {
	this.capacity2 = capacity;
    }

    public int getCapacity2() {
	return capacity2;
    }
    
    public void setCapacity3(int capacity) {
	this.capacity3 = capacity;
    }

    public int getCapacity3() {
	return capacity3;
    }
}
