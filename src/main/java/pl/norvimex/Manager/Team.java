/*
 * Serializable data holder for one club: name, emblem, league flag, squad lists, rivalries, season
 * counters, money, skill, formation, sponsorship and three capacity values. The full constructor
 * derives starting money and sponsorship from skill. Everything else is plain get and set with no
 * validation. The list getters hand out the stored lists themselves, so callers work on the team's
 * own data.
 */
package pl.norvimex.Manager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * For Java serialization to succeed, every non-null object referenced here (players, rivalries,
 * formation, sponsorship) must itself be Serializable.
 */
public class Team implements Serializable{
	
	private String name, emblem;
	private boolean league;
	private ArrayList<Player> players= new ArrayList<Player>();
	private ArrayList<Player> firstTeam= new ArrayList<Player>();
	private ArrayList<Player> reserveTeam = new ArrayList<Player>();
	private ArrayList<Rivalry> rivalries= new ArrayList<Rivalry>();
	/**
	 * The season counters start at zero. Money, skill and the capacities stay zero until set.
	 */
	private int money, wins=0, draws= 0, losses= 0, goalsScored= 0, goalsLost= 0, capacity1, capacity2, capacity3;
	private float skill;
	private Formation formation;
	private Sponsorship sponsor;
	
	/**
	 * This constructor leaves name, emblem, formation and sponsor null and every list empty, so
	 * callers must fill them through the setters.
	 */
	public Team(){
		// nothing
	}
	
	public Team(String name, int league, float skill, Formation f, String emblem, int capacity1, int capacity2, int capacity3, ArrayList<Rivalry> rivalries){
		setName(name);
		// Only the value 1 marks a league team; any other int, including 0 or 2, gives false.
		setLeague((league==1));
		setSkill(skill);
		setFormation(f);
		// Money is 2000 times skill, truncated: skill 1.5 gives 3000, and skill 0.25 gives 500.
		setMoney((int)(2000*skill));
		// The sponsorship value is 50 * skill - 20, truncated toward zero. Skill 1.5 gives 55, and
		// skill 0.25 gives -7 (from -7.5), so low skills yield negative values.
		setSponsor(new Sponsorship((int) (50*skill -20)));
		setEmblem(emblem);
		setCapacity1(capacity1);
		setCapacity2(capacity2);
		setCapacity3(capacity3);
		// The given list is kept by reference, so later changes the caller makes to it show up in
		// this team.
		this.rivalries = rivalries;
	}
	
	public ArrayList<Rivalry> getRivalries() {
		return rivalries;
	}

	public void setRivalries(ArrayList<Rivalry> rivalries) {
		this.rivalries = rivalries;
	}

	public Sponsorship getSponsor(){
		return sponsor;
	}
	
	public void setSponsor(Sponsorship sponsor){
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

	public void setName(String name){
		this.name=name;
	}
	
	public String getName(){
		return name;
	}
	
	public void setLeague(boolean league){
		this.league=league;
	}
	
	public boolean isLeague(){
		return league;
	}
	
	public void setPlayers(ArrayList<Player> players){
		this.players=players;
	}
	
	/**
	 * Returns the stored list itself, so adding or removing through it changes the team directly.
	 */
	public ArrayList<Player> getPlayers(){
		return players;
	}
	
	public void setFirstTeam(ArrayList<Player> team){
		firstTeam=team;
	}
	
	public ArrayList<Player> getFirstTeam(){
		return firstTeam;
	}
	
	public void setReserveTeam(ArrayList<Player> team){
		reserveTeam=team;
	}
	
	public ArrayList<Player> getReserveTeam(){
		return reserveTeam;
	}
	
	public void setSkill(float skill){
		this.skill=skill;
	}
	
	public float getSkill(){
		return this.skill;
	}
	
	public void setFormation(Formation formation){
		this.formation=formation;
	}
	
	public Formation getFormation(){
		return this.formation;
	}
	
	public void setMoney(int money){
		this.money=money;
	}
	
	public int getMoney(){
		return money;
	}
	
	public void setEmblem(String emblem){
		this.emblem=emblem;
	}
	
	public String getEmblem(){
		return this.emblem;
	}
	
	public void setCapacity1(int capacity){
		capacity1 = capacity;
	}
	
	public int getCapacity1(){
		return capacity1;
	}
	
	public void setCapacity2(int capacity){
		capacity2 = capacity;
	}
	
	public int getCapacity2(){
		return capacity2;
	}
	
	public void setCapacity3(int capacity){
		capacity3 = capacity;
	}
	
	public int getCapacity3(){
		return capacity3;
	}
}
