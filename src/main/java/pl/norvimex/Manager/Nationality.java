package pl.norvimex.Manager;

import java.util.ArrayList;

/**
 * A nationality code (e.g. "POL") with its weight in the draw, and the given names and surnames
 * players of that nationality get. Both lists start empty, so callers can add to them at once.
 */
public class Nationality {
    private String nationality;
    private int chance;
    private ArrayList<Name> names = new ArrayList<Name>();
    private ArrayList<String> surnames = new ArrayList<String>();

    public Nationality(String nationality, int chance) {
	this.nationality = nationality;
	this.chance = chance;
    }

    /**
     * @return the nationality code
     */
    public String getNationality() {
	return nationality;
    }

    public int getChance() {
	return chance;
    }

    public ArrayList<Name> getNames() {
	return names;
    }

    public void setNames(ArrayList<Name> names) {
	this.names = names;
    }

    public ArrayList<String> getSurnames() {
	return surnames;
    }

    public void setSurnames(ArrayList<String> surnames) {
	this.surnames = surnames;
    }
}
