/*
 * Models one footballer: name, nationality, owning Team, position, a skill map keyed by Position,
 * age, availability counters, form, and season and career statistics. The full constructor derives
 * value and salary from the skill at the player's own position and from age, using calculateValue
 * and calculateSalary. nextSeason repeats that pricing after its yearly change, which either moves
 * the skill or restarts the player at 18. The class is Serializable, so it can be stored with the
 * rest of the game state.
 */
package pl.norvimex.Manager;

import android.content.Context;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Random;

public class Player implements Serializable {
    private String name;
    private String nationality;
    private Team team;
    private long value;
    private long salary;
    private boolean firstTeam;
    private Position position;
    /**
     * Skill per position. Pricing and nextSeason read only the entry for position, so that entry
     * must exist: unboxing a missing entry throws NullPointerException.
     */
    public EnumMap<Position, Integer> skill = new EnumMap<>(Position.class);
    private int age;
    private int injured;
    private int suspended;
    private int form;
    private Random random = new Random();
    public int count = 0;

    /**
     * Season statistics; nextSeason sets these to zero every year.
     */
    private int matches = 0;
    private int goals = 0;
    private int yellowCards = 0;
    private int redCards = 0;

    /**
     * Career totals; nextSeason clears them only when the player is restarted at 18.
     */
    private int matchesEver = 0;
    private int goalsEver = 0;
    private int yellowCardsEver = 0;
    private int redCardsEver = 0;

    /**
     * Leaves every field at its default, so position is null and the skill map is empty; set both
     * before calling nextSeason or getSkill.
     */
    public Player() {
	
    }
    
    /**
     * The skill map passed in is stored itself, not copied, so changes made by nextSeason are
     * visible to anyone else holding that map.
     */
    public Player(String name, String nationality, Position position, EnumMap<Position, Integer> skill, int age, boolean firstTeam, Team team) {
	this.setName(name);
	this.setNationality(nationality);
	this.position = position;
	this.skill = skill;
	this.age = age;
	this.setFirstTeam(firstTeam);
	this.setTeam(team);
	this.setValue(this.calculateValue(this.skill.get(position), age));
	this.setSalary(this.calculateSalary(this.skill.get(position), age));
	this.injured = 0;
	this.suspended = 0;
	// Form starts at a random integer from -2 to 2 inclusive.
	this.form = random.nextInt(5) - 2;
    }
    
    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public int getSuspended() {
        return suspended;
    }

    public void setSuspended(int suspended) {
        this.suspended = suspended;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
    
    /**
     * Ages the player by one year and returns what happened. It returns 2 if the new age is below
     * 28 (skill +2) and 1 for ages 28 to 34 (skill -1). At 35 it returns -1 and the player becomes
     * 18 again, with skill unchanged and all statistics cleared. Example: 26 becomes 27, skill 70
     * becomes 72, and the call returns 2.
     */
    public int nextSeason(Context activity) {
	int result = 0;
	this.age++;
	if (this.age < 35) {
	    if (this.age < 28) {
		this.skill.put(position, skill.get(position) + 2);
		result = 2;
	    }
	    else {
		this.skill.put(position, skill.get(position) - 1);
		result = 1;
	    }
	    // Clamps the skill to 1..99 after the change, so 99 + 2 is held at 99.
	    if (this.skill.get(position) < 1) this.skill.put(position, 1);
	    if (this.skill.get(position) > 99) this.skill.put(position, 99);
	    // Recomputed after the clamp so value and salary follow the new skill and age.
	    this.setValue(this.calculateValue(this.skill.get(position), age));
	    this.setSalary(this.calculateSalary(this.skill.get(position), age));
	    this.setGoals(0);
	    this.setMatches(0);
	    this.setYellowCards(0);
	    this.setRedCards(0);
	    this.setInjured((byte) 0);
	}
	else {
	    // Restart branch: skill is not touched, but value and salary are recomputed for age 18,
	    // which raises the value in every band that subtracts an age term.
	    result = -1;
	    this.age = 18;
	    this.setGoals(0);
	    this.setMatches(0);
	    this.setYellowCards(0);
	    this.setRedCards(0);
	    this.setGoalsEver(0);
	    this.setMatchesEver(0);
	    this.setYellowCardsEver(0);
	    this.setRedCardsEver(0);
	    this.setInjured((byte) 0);
	    this.setSalary(this.calculateSalary(this.skill.get(position), age));
	    this.setValue(this.calculateValue(this.skill.get(position), age));
	}
	return result;
    }
    
    /**
     * Piecewise table in five-point skill bands. Each band adds a constant to skill and subtracts
     * an age multiple that grows with the band, so age costs more value at high skill. Example:
     * skill 50 at age 25 falls in the below-55 band, giving 50 + 140 - 75 = 115. From skill 90 up
     * the result is 1500 - 12 * age, whatever the skill.
     */
    public int calculateValue(int skill, int age) {
	int result = 0;
	if(skill < 30) result = skill + 15 - age / 4;
	else if(skill < 35) result = skill + 35 - age / 2;
	else if(skill < 40) result = skill + 55 - age / 2;
	else if(skill < 45) result = skill + 75 - 2 * age;
	else if(skill < 50) result = skill + 95 - 2 * age;
	else if(skill < 55) result = skill + 140 - 3 * age;
	else if(skill < 60) result = skill + 185 - 4 * age;
	else if(skill < 65) result = skill + 295 - 5 * age;
	else if(skill < 70) result = skill + 425 - 6* age;
	else if(skill < 75) result = skill + 545 - 7 * age;
	else if(skill < 80) result = skill + 665 - 8 * age;
	else if(skill < 85) result = skill + 735 - 9 * age;
	else if(skill < 90) result = skill + 915 - 10 * age;
	else result = 1500 - 12 * age;
	return result;
    }
    
    /**
     * Step table on skill alone; age does not change the result. Example: skill 72 is in the
     * below-80 band and gets 11.
     */
    public int calculateSalary(int skill, int age) {
	int result = 0;
	if(skill < 30) result = 1;
	else if(skill < 40) result = 2;
	else if(skill < 50) result = 3;
	else if(skill < 60) result = 4;
	else if(skill < 70) result = 7;
	else if(skill < 80) result = 11;
	else if(skill < 85) result = 14;
	else if(skill < 90) result = 18;
	else result = 25;
	return result;
    }
    
    /**
     * Throws NullPointerException if the map has no entry for p, because the Integer is unboxed.
     */
    public int getSkill(Position p) {
	return this.skill.get(p);    
    }

    public void setName(String name) {
	this.name = name;
    }

    public String getName() {
	return name;
    }

    public void setNationality(String nationality) {
	this.nationality = nationality;
    }

    public String getNationality() {
	return nationality;
    }

    public void setTeam(Team team) {
	this.team = team;
    }

    public Team getTeam() {
	return team;
    }

    public void setValue(long value) {
	this.value = value;
    }

    public long getValue() {
	return value;
    }

    public void setSalary(long salary) {
	this.salary = salary;
    }

    public long getSalary() {
	return salary;
    }

    public void setFirstTeam(boolean firstTeam) {
	this.firstTeam = firstTeam;
    }

    public boolean isFirstTeam() {
	return firstTeam;
    }

    public void setMatches(int matches) {
	this.matches = matches;
    }
    
    public int getMatches() {
	return matches;
    }

    public void setGoals(int goals) {
	this.goals = goals;
    }

    public int getGoals() {
	return goals;
    }

    public void setYellowCards(int yellowCards) {
	this.yellowCards = yellowCards;
    }

    public int getYellowCards() {
	return yellowCards;
    }

    public void setRedCards(int redCards) {
	this.redCards = redCards;
    }

    public int getRedCards() {
	return redCards;
    }

    public void setMatchesEver(int matchesEver) {
	this.matchesEver = matchesEver;
    }

    public int getMatchesEver() {
	return matchesEver;
    }

    public void setGoalsEver(int goalsEver) {
	this.goalsEver = goalsEver;
    }

    public int getGoalsEver() {
	return goalsEver;
    }

    public void setYellowCardsEver(int yellowCardsEver) {
	this.yellowCardsEver = yellowCardsEver;
    }

    public int getYellowCardsEver() {
	return yellowCardsEver;
    }

    public void setRedCardsEver(int redCardsEver) {
	this.redCardsEver = redCardsEver;
    }

    public int getRedCardsEver() {
	return redCardsEver;
    }

    /**
     * Takes a byte but stores and returns an int.
     */
    public void setInjured(byte injured) {
	this.injured = injured;
    }

    public int getInjured() {
	return injured;
    }

    public void setPosition(Position position) {
	this.position = position;
    }

    public Position getPosition() {
	return position;
    }
    
}
