package com.tellavo.beanclass;

import java.util.ArrayList;

/**
 * One Ward News item; devPro is the file name of its main picture and photos those of its gallery.
 */
public class NewsBean {
	private String newsId;
	private String name;
	private String description;
	private String datetime;
	private String devPro;
	private ArrayList<String> photos;

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getDevPro() {
		return devPro;
	}

	public void setDevPro(String devPro) {
		this.devPro = devPro;
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}
}
