/*
 * Holds one serializable record with an integer id and two names, namePL and nameEN, which getName
 * chooses between by a numeric language code.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

public class Contact implements Serializable {

    private String namePL;
    private String nameEN;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Language 0 returns namePL and 1 returns nameEN. Any other code returns an empty string
     * rather than null, though a stored name may itself be null.
     */
    public String getName(int language) {
        if (language == 0) return namePL;
        else if (language == 1) return nameEN;
        else return "";
    }

    public void setNamePL(String name) {
        namePL = name;
    }

    public void setNameEN(String name) {
        nameEN = name;
    }

    public Contact(int id, String namePL, String nameEN) {
        this.id = id;
        this.namePL = namePL;
        this.nameEN = nameEN;
    }
}
