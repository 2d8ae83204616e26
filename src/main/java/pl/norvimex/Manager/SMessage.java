/*
 * Serializable inbox message with an id and a read flag. Its author, title and content are each
 * stored as an integer string id plus a list of String parameters, not as finished text. The class
 * holds no rendered text and does no formatting; it only carries the ids and parameter lists to
 * whatever displays them.
 */
package pl.norvimex.Manager;

import java.io.Serializable;
import java.util.ArrayList;

public class SMessage implements Serializable {
    private int id;
    private int authorStringId;
    private ArrayList<String> authorStringParams;
    private int titleStringId;
    private ArrayList<String> titleStringParams;
    private int contentStringId;
    private ArrayList<String> contentStringParams;
    /**
     * Set to true by the constructor, so a newly built message counts as read until setRead(false)
     * is called.
     */
    private boolean read;

    public int getAuthorStringId() {
	return authorStringId;
    }

    public void setAuthorStringId(int stringId) {
	this.authorStringId = stringId;
    }

    public ArrayList<String> getAuthorStringParams() {
	return authorStringParams;
    }

    public void setAuthorStringParams(ArrayList<String> stringParams) {
	this.authorStringParams = stringParams;
    }

    public int getTitleStringId() {
	return titleStringId;
    }

    public void setTitleStringId(int stringId) {
	this.titleStringId = stringId;
    }

    public ArrayList<String> getTitleStringParams() {
	return titleStringParams;
    }

    public void setTitleStringParams(ArrayList<String> stringParams) {
	this.titleStringParams = stringParams;
    }

    public int getContentStringId() {
	return contentStringId;
    }

    public void setContentStringId(int stringId) {
	this.contentStringId = stringId;
    }

    public ArrayList<String> getContentStringParams() {
	return contentStringParams;
    }

    public void setContentStringParams(ArrayList<String> stringParams) {
	this.contentStringParams = stringParams;
    }
    
    public boolean isRead() {
	return read;
    }

    public void setRead(boolean read) {
	this.read = read;
    }

    public int getId() {
	return id;
    }

    public void setId(int id) {
	this.id = id;
    }
    
    /**
     * Parameter lists are stored as passed, without copying, so later changes to them show in the
     * message; a null list stays null.
     */
    public SMessage(int id, int authorStringId, ArrayList<String> authorStringParams, int titleStringId, ArrayList<String> titleStringParams, int contentStringId, ArrayList<String> contentStringParams) {
	this.id = id;
	this.authorStringId = authorStringId;
	this.authorStringParams = authorStringParams;
	this.titleStringId = titleStringId;
	this.titleStringParams = titleStringParams;
	this.contentStringId = contentStringId;
	this.contentStringParams = contentStringParams;
	this.read = true;
    }
}
