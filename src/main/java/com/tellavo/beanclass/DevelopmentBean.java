/*
 * Plain holder for one development parsed from the developments feed. It has a getter and setter
 * per field and does no checks, so every field stays null until set.
 */
package com.tellavo.beanclass;

import java.util.ArrayList;

/**
 * One development; latitude and longitude stay Strings, as the map screen reads them from string extras.
 */
public class DevelopmentBean {
	private String name;
	private String devType;
	private String description;
	/**
	 * Holds the feed's devMainPic value.
	 */
	private String devPro;
	private String latitude;
	private String longitude;
	/**
	 * Holds the photourl values. The details screen prefixes each with BASEURL and a path. The
	 * list is stored as given, not copied.
	 */
	private ArrayList<String> photos;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDevType() {
		return devType;
	}

	public void setDevType(String devType) {
		this.devType = devType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDevPro() {
		return devPro;
	}

	public void setDevPro(String devPro) {
		this.devPro = devPro;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}
}
