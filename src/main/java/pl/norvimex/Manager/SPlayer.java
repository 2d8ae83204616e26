/*
 * Serializable footballer record in the same shape as Player, but tied to STeam, with fatigue and
 * morale that start at 100. A realistic flag chooses between two pricing models. When it is set,
 * calculateValue applies a steep piecewise base scaled down by age and calculateSalary gives the
 * salary; otherwise the flat tables calculateOldValue and calculateOldSalary are used, matching
 * Player's. The constructor and nextSeason each take the flag, so the choice is made per call and
 * is not stored on the object, and passing different values across seasons mixes the two price
 * scales.
 */
package pl.norvimex.Manager;

import android.content.Context;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Random;

public class SPlayer implements Serializable {
    private String name;
    private String nationality;
    private STeam team;
    private long value;
    private long salary;
    private boolean firstTeam;
    private Position position;
    /**
     * Skill per position. Only the entry for position is read by pricing and nextSeason, and it
     * must be present, since unboxing a missing entry throws NullPointerException.
     */
    public EnumMap<Position, Integer> skill = new EnumMap<>(Position.class);
    private int age;
    private int injured;
    private int suspended;
    private int form;
    private Random random = new Random();
    public int count = 0;

    /**
     * Both start at 100; within this class only the setters change them.
     */
    private int fatigue = 100;
    private int morale = 100;
    
    private int matches = 0;
    private int goals = 0;
    private int yellowCards = 0;
    private int redCards = 0;

    private int matchesEver = 0;
    private int goalsEver = 0;
    private int yellowCardsEver = 0;
    private int redCardsEver = 0;

    /**
     * Leaves position null and the skill map empty.
     */
    public SPlayer() {
	
    }
    
    /**
     * Stores the given skill map itself, not a copy. Form is set to a random value from -2 to 2.
     */
    public SPlayer(String name, String nationality, Position position, EnumMap<Position, Integer> skill, int age, boolean firstTeam, STeam team, boolean realistic) {
	this.setName(name);
	this.setNationality(nationality);
	this.position = position;
	this.skill = skill;
	this.age = age;
	this.setFirstTeam(firstTeam);
	this.setTeam(team);
	if (realistic) {
	    this.setValue(this.calculateValue(this.skill.get(position), age));
	    this.setSalary(this.calculateSalary(this.skill.get(position), age));
	}
	else {
	    this.setValue(this.calculateOldValue(this.skill.get(position), age));
	    this.setSalary(this.calculateOldSalary(this.skill.get(position), age));
	}
	this.injured = 0;
	this.suspended = 0;
	this.form = random.nextInt(5) - 2;
    }

    public int getFatigue() {
        return fatigue;
    }

    public void setFatigue(int fatigue) {
        this.fatigue = fatigue;
    }

    public int getMorale() {
        return morale;
    }

    public void setMorale(int morale) {
        this.morale = morale;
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
     * Yearly step, the same as Player.nextSeason except that value and salary use the pricing
     * model picked by realistic. Returns 2 when the new age is under 28 (skill +2) and 1 for ages
     * 28 to 34 (skill -1). Returns -1 when the player reaches 35 and is restarted at 18, with
     * skill kept and all season and career statistics cleared.
     */
    public int nextSeason(Context activity, boolean realistic) {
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
	    // Clamps skill to 1..99 before pricing, so the bands always receive a skill in that range.
	    if (this.skill.get(position) < 1) this.skill.put(position, 1);
	    if (this.skill.get(position) > 99) this.skill.put(position, 99);
	    if (realistic) {
		this.setValue(this.calculateValue(this.skill.get(position), age));
		this.setSalary(this.calculateSalary(this.skill.get(position), age));
	    }
	    else {
		this.setValue(this.calculateOldValue(this.skill.get(position), age));
		this.setSalary(this.calculateOldSalary(this.skill.get(position), age));
	    }
	    this.setGoals(0);
	    this.setMatches(0);
	    this.setYellowCards(0);
	    this.setRedCards(0);
	    this.setInjured((byte) 0);
	}
	else {
	    // Restart branch: value and salary are recomputed at age 18, so in the realistic model the
	    // age discount falls to zero.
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
	    if (realistic) {
		this.setSalary(this.calculateSalary(this.skill.get(position), age));
		this.setValue(this.calculateValue(this.skill.get(position), age));
	    }
	    else {
		this.setSalary(this.calculateOldSalary(this.skill.get(position), age));
		this.setValue(this.calculateOldValue(this.skill.get(position), age));
	    }
	}
	return result;
    }
    
    /**
     * Realistic value: a base chosen by skill band, then cut by 1.66% per year past 18. Example:
     * skill 80 uses 1000 * 80 - 75000 = 5000. At age 18 the value is 5000; at age 28 the cut is
     * 0.166 and the result is about 4170. Skill below 10 gives 0, and an age under 18 makes the
     * cut negative, which raises the value.
     */
    public int calculateValue(int skill, int age) {
	double base;
	if (skill < 10) {
	    base = 0;
	}
	else if (skill < 15) {
	    base = skill * 0.2 - 1;
	}
	else if (skill < 20) {
	    base = skill * 0.6 - 7;
	}
	else if (skill < 25) {
	    base = skill * 1 - 15;
	}
	else if (skill < 30) {
	    base = skill * 2 - 40;
	}
	else if (skill < 35) {
	    base = skill * 3 - 70;
	}
	else if (skill < 40) {
	    base = skill * 4 - 105;
	}
	else if (skill < 45) {
	    base = skill * 4 - 105;
	}
	else if (skill < 50) {
	    base = skill * 5 - 150;
	}
	else if (skill < 55) {
	    base = skill * 10 - 400;
	}
	else if (skill < 60) {
	    base = skill * 20 - 950;
	}
	else if (skill < 65) {
	    base = skill * 40 - 2150;
	}
	else if (skill < 70) {
	    base = skill * 50 - 2800;
	}
	else if (skill < 75) {
	    base = skill * 60 - 3500;
	}
	else if (skill < 80) {
	    base = skill * 800 - 59000;
	}
	else if (skill < 85) {
	    base = skill * 1000 - 75000;
	}
	else if (skill < 90) {
	    base = skill * 2000 - 160000;
	}
	else if (skill < 95) {
	    base = skill * 5000 - 430000;
	}
	else {
	    base = skill * 6000 - 525000;
	}
	// cof grows by 0.0166 for each year above 18; the return is base * (1 - cof), truncated toward
	// zero by the int cast.
	double cof = 0.0166 * (age - 18);
	return (int) (base - cof * base);
    }
    
    /**
     * Realistic salary from skill bands alone; age does not change the result. The cast truncates
     * the double: skill 72 gives 1.4 * 72 - 68 = 32.8, returned as 32, and skill 85 gives 25 * 85
     * - 2050 = 75. Skill below 10 gives 0, and skill 10 to 29 gives 1.
     */
    public int calculateSalary(int skill, int age) {
	double base;
	if (skill < 10) {
	    base = 0;
	}
	else if (skill < 30) {
	    base = 1;
	}
	else if (skill < 35) {
	    base = skill * 0.2 - 5;
	}
	else if (skill < 40) {
	    base = skill * 0.2 - 5;
	}
	else if (skill < 45) {
	    base = skill * 0.4 - 13;
	}
	else if (skill < 50) {
	    base = skill * 0.6 - 22;
	}
	else if (skill < 55) {
	    base = skill * 0.8 - 32;
	}
	else if (skill < 60) {
	    base = skill * 1 - 43;
	}
	else if (skill < 65) {
	    base = skill * 1.6 - 79;
	}
	else if (skill < 70) {
	    base = skill * 1 - 40;
	}
	else if (skill < 75) {
	    base = skill * 1.4 - 68;
	}
	else if (skill < 80) {
	    base = skill * 2.6 - 158;
	}
	else if (skill < 85) {
	    base = skill * 5 - 350;
	}
	else if (skill < 90) {
	    base = skill * 25 - 2050;
	}
	else if (skill < 95) {
	    base = skill * 60 - 5200;
	}
	else {
	    base = skill * 100 - 9000;
	}
	return (int) base;
    }
    
    /**
     * Older flat value table, identical to Player.calculateValue; for example, skill 95 at age 30
     * gives 1500 - 360 = 1140.
     */
    public int calculateOldValue(int skill, int age) {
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
     * Older salary table, identical to Player.calculateSalary: fixed amounts from 1 below skill 30
     * up to 25 from skill 90.
     */
    public int calculateOldSalary(int skill, int age) {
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
     * Unboxes the stored Integer, so a position missing from the map throws NullPointerException.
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

    public void setTeam(STeam team) {
	this.team = team;
    }

    public STeam getTeam() {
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
     * Accepts a byte; nextSeason passes (byte) 0 to clear the injury.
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
