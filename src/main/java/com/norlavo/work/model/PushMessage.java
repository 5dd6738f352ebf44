/*
 * Plain holder for one stored push message. Every field is set and read only through its
 * accessors, and nothing here checks the time text against its stated pattern or the url for form.
 */
package com.norlavo.work.model;

/**
 * A pushed message kept on the phone: text, link, time ("yyyy-MM-dd HH:mm:ss") and whether it was read.
 */
public class PushMessage {

	private int id;
	private String content;
	private String url;
	private String time;
	/**
	 * A new object starts unread, since a boolean field defaults to false.
	 */
	private boolean read;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
