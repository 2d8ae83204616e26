package pl.norvimex.Manager;

/**
 * A given name with its weight in the draw for its nationality.
 */
public class Name {
    private String name;
    private int chance;

    public Name(String name, int chance) {
	this.name = name;
	this.chance = chance;
    }

    public String getName() {
	return name;
    }

    public int getChance() {
	return chance;
    }
}
