/*
 * A serializable holder for one information item. Every field has a getter and a setter with no
 * checks, so nulls pass straight through.
 */
package com.norlavo.work.model;

import java.io.Serializable;
import java.util.Date;

/**
 * An information item (a tip or article summary), as parsed from the server and kept per person
 * in the local info table.
 */
public class Information implements Serializable {

	private String id;
	private String personId;
	private String title;
	private String content;
	/**
	 * A full Date, so the time of day is kept along with the day.
	 */
	private Date date;
	/**
	 * Stored as picUrl but read and written through getImagePath and setImagePath.
	 */
	private String picUrl;
	/**
	 * Read and written through getKeywordName and setKeywordName.
	 */
	private String keyword;
	private String categoryId;
	/**
	 * The longer body of the item, kept separately from content.
	 */
	private String detail;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getImagePath() {
		return picUrl;
	}

	public void setImagePath(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getKeywordName() {
		return keyword;
	}

	public void setKeywordName(String keyword) {
		this.keyword = keyword;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
