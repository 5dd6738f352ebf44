/*
 * Holds just a name, fixed by the constructor; Equipment reuses it as its city.
 */
package com.norlavo.work.model;

/**
 * A city by name, such as the resident city.
 */
public class CityInfo {

	private String name;

	public CityInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
