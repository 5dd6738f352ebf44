/*
 * A device record whose resident city is stored as the inherited CityInfo name, so getCity and
 * getName return the same value. All fields are set once, in the constructor.
 */
package com.norlavo.work.model;

/**
 * This device with its resident city, as saved locally and uploaded to the server.
 */
public class Equipment extends CityInfo {

	private String equipmentId;
	private String systemType;
	private String phoneModel;

	public Equipment(String equipmentId, String city, String systemType, String phoneModel) {
		// The city becomes the superclass name, so a null city gives a null getCity.
		super(city);
		this.equipmentId = equipmentId;
		this.systemType = systemType;
		this.phoneModel = phoneModel;
	}

	public String getEquipmentId() {
		return equipmentId;
	}

	public String getCity() {
		return getName();
	}

	public String getSystemType() {
		return systemType;
	}

	public String getPhoneModel() {
		return phoneModel;
	}
}
