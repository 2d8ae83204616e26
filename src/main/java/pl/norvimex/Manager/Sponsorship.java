package pl.norvimex.Manager;

import java.io.Serializable;
import java.util.Random;

/** Class to store information about a sponsorship 
 */

public class Sponsorship implements Serializable  {
    /**
     * This array is an instance field, so it is written out with every serialized Sponsorship.
     */
    private String[] names = new String[]{"Komputex","Mobilia","WinoPol","Drobik","Bukbet","Cukroland","Twoja Woda", "Gasolina"};
    private String name;
    private int weeklyPay;
    
    /**
     * Creates new Sponsorship class with a randomly chosen sponsor name
     * @param weeklyPay weekly pay of the sponsor
     */
    public Sponsorship(int weeklyPay) {
    	Random random = new Random();
        // The name is picked uniformly at construction; a later setName can set a name outside
        // this list.
        name = names[random.nextInt(names.length)];
        this.weeklyPay = weeklyPay;
    }

    /**
     * @return sponsor's name
     */
    public String getName() {
		return name;
	}

    /**
     * @param name sponsor's name
     */
	public void setName(String name) {
		this.name = name;
	}

    /**
     * @return weekly pay of the sponsor
     */
	public int getWeeklyPay() {
		return weeklyPay;
	}

    /**
     * @param weeklyPay weekly pay of the sponsor
     */
	public void setWeeklyPay(int weeklyPay) {
		this.weeklyPay = weeklyPay;
	}
}
