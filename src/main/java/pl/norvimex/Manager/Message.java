/*
 * Holds one message: its id, a read flag, and author, title and content texts in PL and EN
 * variants picked by an int code. New messages start unread.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

public class Message implements Serializable{

	private int id;
	private String titlePL;
	private String titleEN;
	private String authorPL;
	private String authorEN;
	private String contentPL;
	private String contentEN;


	private boolean read;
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
	 * Code 0 returns the PL field and 1 the EN field; any other code returns an empty string, and
	 * a field never set returns null.
	 */
	public String getAuthor(int lang) {
		if (lang == 0)
			return authorPL;
		else if (lang == 1)
			return authorEN;

		return "";
	}

	public void setAuthorPL(String author) {
		this.authorPL = author;
	}
	public void setAuthorEN(String author) {
		this.authorEN = author;
	}

	public String getTitle(int lang) {
		if (lang == 0)
			return titlePL;
		else if (lang == 1)
			return titleEN;

		return "";
	}

	public void setTitlePL(String title) {
		this.titlePL = title;
	}
	public void setTitleEN(String title) {
		this.titleEN = title;
	}


	public String getContent(int lang) {
		if (lang == 0)
			return contentPL;
		else if (lang == 1)
			return contentEN;

		return "";
	}

	public void setContentPL(String content) {
		this.contentPL = content;

	}
	public void setContentEN(String content) {
		this.contentEN = content;
	}


	/**
	 * The read flag is set to false, so every constructed message starts unread.
	 */
	public Message(int id, String authorPL, String authorEN,
				   String titlePL,String titleEN,
				   String contentPL, String contentEN)
	{
		this.id = id;
		this.authorPL = authorPL;
		this.authorEN = authorEN;
		this.titlePL = titlePL;
		this.titleEN = titleEN;
		this.contentPL = contentPL;
		this.contentEN = contentEN;
		this.read = false;

	}
}
