package pl.norvimex.Manager;

import java.io.Serializable;

/**
 * Rivalry of the first team with the second one; a higher importance means a fiercer rivalry.
 */
public class Rivalry implements Serializable {
    private String firstTeamName;
    private String secondTeamName;
    /**
     * Package-visible, because it is also read directly.
     */
    int importance;

    public Rivalry(String firstTeamName, String secondTeamName, int importance) {
	this.firstTeamName = firstTeamName;
	this.secondTeamName = secondTeamName;
	this.importance = importance;
    }

    public String getSecondTeamName() {
	return secondTeamName;
    }

    public void setSecondTeamName(String secondTeamName) {
	this.secondTeamName = secondTeamName;
    }

    public int getImportance() {
	return importance;
    }
}
