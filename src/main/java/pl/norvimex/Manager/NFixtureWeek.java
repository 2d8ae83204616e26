/*
 * Holds one fixture week as a FixtureMatch array; the constructor makes N empty (null) slots for
 * callers to fill.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

public class NFixtureWeek implements Serializable {

    public FixtureMatch[] fixtureMatches;

    public NFixtureWeek(int N) {

        fixtureMatches = new FixtureMatch[N];

    }

    /**
     * Replaces the array reference, and the getter returns that same array, so changes made
     * through it change this object.
     */
    public void setFixtureMatches(FixtureMatch[] fixtureMatches) {
        this.fixtureMatches = fixtureMatches;
    }

    public FixtureMatch[] getFixtureMatches() {
        return fixtureMatches;
    }
}
