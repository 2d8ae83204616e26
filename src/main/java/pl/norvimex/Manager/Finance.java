/*
 * Serializable record of one money entry: an amount plus two description texts, selected by a
 * numeric language code.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

public class Finance implements Serializable{

	private String whatPL;
	private String whatEN;
	private int howMuch;
	public int getHowMuch() {
		return howMuch;
	}

	public void setHowMuch(int howMuch) {
		this.howMuch = howMuch;
	}

	/**
	 * Code 0 returns whatPL, 1 returns whatEN, and any other code returns an empty string.
	 */
	public String getWhat(int lang){
		if (lang == 0) return this.whatPL;
		if (lang == 1) return this.whatEN;
		return "";
	}
	
	public void setWhatPL(String what){
		this.whatPL = what;
	}

	public void setWhatEN(String what){
		this.whatEN = what;
	}

	public Finance(String whatPL, String whatEN, int howMuch){
		this.whatPL = whatPL;
		this.whatEN = whatEN;
		this.howMuch = howMuch;
	}

}
