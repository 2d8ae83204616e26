/*
 * Serializable pair of an integer id and an integer name string id, both set by the only
 * constructor and replaceable through setters.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

public class SContact implements Serializable {
    private int id;
    private int nameStringId;

    public int getId() {
	return id;
    }

    public void setId(int id) {
	this.id = id;
    }

    public int getNameStringId() {
	return nameStringId;
    }

    public void setNameStringId(int nameStringId) {
	this.nameStringId = nameStringId;
    }

    public SContact(int id, int nameStringId) {
	this.id = id;
	this.nameStringId = nameStringId;
    }
}
