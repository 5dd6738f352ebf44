/*
 * A serializable article holder that is passed whole through an Intent, so every field, the image
 * list included, must serialize with it. Id, title, content, summary, url, image path and publish
 * time have getters. Category, type, the flags and the image list can only be set.
 */
package com.norlavo.work.model;

import java.io.Serializable;
import java.util.List;

/**
 * An article handed to DetailsActivity ("news" extra). Its summary is also the share text and its
 * title the source shown and shared.
 */
public class NewsItem implements Serializable {

	private String id;
	private String title;
	private String content;
	private String summary;
	private String url;
	private String imagePath;
	/**
	 * Declared as a List, so the list actually stored must itself be serializable for the item to
	 * pass through an Intent.
	 */
	private List<String> imageList;
	/**
	 * A long, kept exactly as given with no conversion.
	 */
	private long publishTime;
	private String category;
	private int type;
	private boolean titleAd;
	private boolean recommended;
	private boolean hasImage;
	private boolean favorite;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * The list is stored as given, not copied, so later changes to it show here.
	 */
	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * titleAd, recommended, hasImage and favorite are set-only flags with no getters.
	 */
	public void setTitleAd(boolean titleAd) {
		this.titleAd = titleAd;
	}

	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}

	public void setHasImage(boolean hasImage) {
		this.hasImage = hasImage;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
