package pl.norvimex.Manager;

import java.io.Serializable;

/**
 * Team shape given as the number of defenders, midfielders and forwards. The goalkeeper is not
 * counted, so the numbers should add up to 10.
 */
public class Formation implements Serializable {
    private int defenders;
    private int midfielders;
    private int forwards;
    /**
     * One position per first-team slot: the goalkeeper, then the defenders, the midfielders and
     * the forwards, each line from left to right.
     */
    private Position[] positions;

    /**
     * Builds the slot positions once. In each line the first player is on the left and the last on
     * the right, the ones between are central, and a lone player is central: 4-4-2 gives GK, LB,
     * CB, CB, RB, LM, CM, CM, RM, LF, RF.
     */
    public Formation(int defenders, int midfielders, int forwards) {
	this.defenders = defenders;
	this.midfielders = midfielders;
	this.forwards = forwards;
	positions = new Position[1 + defenders + midfielders + forwards];
	positions[0] = Position.GK;
	int slot = 1;
	for (int i = 0; i < defenders; i++)
		positions[slot++] = line(i, defenders, Position.LB, Position.CB, Position.RB);
	for (int i = 0; i < midfielders; i++)
		positions[slot++] = line(i, midfielders, Position.LM, Position.CM, Position.RM);
	for (int i = 0; i < forwards; i++)
		positions[slot++] = line(i, forwards, Position.LF, Position.CF, Position.RF);
    }

    /**
     * @return the position of player i of a line of count players
     */
    private static Position line(int i, int count, Position left, Position center, Position right) {
	if (count == 1 || (i > 0 && i < count - 1)) return center;
	if (i == 0) return left;
	return right;
    }

    /**
     * @return number of defenders
     */
    public int getDefenders() {
	return defenders;
    }

    /**
     * @return number of midfielders
     */
    public int getMidfielders() {
	return midfielders;
    }

    /**
     * @return positions in first-team slot order; the array itself is returned, not a copy
     */
    public Position[] getPositions() {
	return positions;
    }
}
