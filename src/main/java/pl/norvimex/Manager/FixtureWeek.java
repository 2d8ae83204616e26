package pl.norvimex.Manager;

import java.io.Serializable;

/**
 * FixtureWeek class, responsible for taking care about only with 1 week fixture
 *
 */
public class FixtureWeek implements Serializable {

    /**
     * Eight slots, one per match when 16 teams each play once. Each slot stays null until it is
     * filled.
     */
    public FixtureMatch[] fixtureMatches = new FixtureMatch[8];

    public FixtureWeek() {

    }

    public void setFixtureMatches(FixtureMatch[] fixtureMatches) {
        this.fixtureMatches = fixtureMatches;
    }

    public FixtureMatch[] getFixtureMatches() {
        return fixtureMatches;
    }
}
