package pl.norvimex.Manager;

import java.io.Serializable;

/**
 * One entry of the money log: the id of the string naming it and the amount, positive for
 * income and negative for expenses.
 */
public class SFinance implements Serializable {
    private int whatStringId;
    private int howMuch;

    public SFinance(int whatStringId, int howMuch) {
	this.whatStringId = whatStringId;
	this.howMuch = howMuch;
    }

    public int getWhatStringId() {
	return whatStringId;
    }

    public int getHowMuch() {
	return howMuch;
    }
}
