/*
 * Plain holder for one landmark. Each field is filled from the JSON key of the same name and stays
 * null until set.
 */
package com.tellavo.beanclass;

/**
 * One landmark; latitude and longitude stay Strings, as the map screen reads them from string extras.
 */
public class LandMarksBean {
	private String name;
	private String address;
	private String latitude;
	private String longitude;
	/**
	 * Groups landmarks into tabs. ActivityLandMarks compares types with equals, so case and
	 * spacing matter.
	 */
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
