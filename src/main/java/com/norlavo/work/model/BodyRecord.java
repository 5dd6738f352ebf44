/*
 * Carries one body check: its measures as strings, plus nine fixed report image slots. The
 * numbered getters and setters address the slots directly, and getReportPath joins the slots that
 * are set into one comma list. The constructor copies the given paths into the slots in order.
 */
package com.norlavo.work.model;

import java.io.Serializable;

/**
 * One body check of a person: date, measures and up to nine report image paths.
 */
public class BodyRecord implements Serializable {

	private int id;
	private String personId;
	private String checkDate;
	/**
	 * Height, weight and the other measures are kept as text, with no number check here.
	 */
	private String height;
	private String weight;
	private String bmi;
	private String waist;
	private String leftEye;
	private String rightEye;
	private String blood;
	/**
	 * Always nine slots; a null slot counts as empty, and index k holds image k+1.
	 */
	private final String[] reportPaths = new String[9];

	public BodyRecord() {
	}

	/**
	 * Takes personId first and id second, the reverse of the field order.
	 */
	public BodyRecord(String personId, int id, String checkDate, String height, String weight,
			String bmi, String waist, String leftEye, String rightEye, String blood, String... reportPaths) {
		this.personId = personId;
		this.id = id;
		this.checkDate = checkDate;
		this.height = height;
		this.weight = weight;
		this.bmi = bmi;
		this.waist = waist;
		this.leftEye = leftEye;
		this.rightEye = rightEye;
		this.blood = blood;
		// Only the first nine paths are copied, and fewer leave the rest null; three paths fill
		// slots 0 to 2.
		System.arraycopy(reportPaths, 0, this.reportPaths, 0, Math.min(9, reportPaths.length));
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBmi() {
		return bmi;
	}

	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public String getWaist() {
		return waist;
	}

	public void setWaist(String waist) {
		this.waist = waist;
	}

	public String getLeftEye() {
		return leftEye;
	}

	public void setLeftEye(String leftEye) {
		this.leftEye = leftEye;
	}

	public String getRightEye() {
		return rightEye;
	}

	public void setRightEye(String rightEye) {
		this.rightEye = rightEye;
	}

	public String getBlood() {
		return blood;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	/** The report image paths that are set, joined by commas. */
	public String getReportPath() {
		StringBuilder joined = new StringBuilder();
		for (String path : reportPaths) {
			// Null and empty slots are skipped, so gaps leave no empty entries; slots 0 and 2 set
			// to a and c give "a,c".
			if (path != null && path.length() > 0) {
				// The comma goes before every path except the first, so there is no leading or
				// trailing comma.
				joined.append(joined.length() > 0 ? "," : "").append(path);
			}
		}
		// When no slot is set the result is an empty string.
		return joined.toString();
	}

	public String getReportPath1() {
		return reportPaths[0];
	}

	/**
	 * setImageN and getReportPathN share slot N-1, so a path set as image 1 is read back by
	 * getReportPath1.
	 */
	public void setImage1(String path) {
		reportPaths[0] = path;
	}

	public String getReportPath2() {
		return reportPaths[1];
	}

	public void setImage2(String path) {
		reportPaths[1] = path;
	}

	public String getReportPath3() {
		return reportPaths[2];
	}

	public void setImage3(String path) {
		reportPaths[2] = path;
	}

	public String getReportPath4() {
		return reportPaths[3];
	}

	public void setImage4(String path) {
		reportPaths[3] = path;
	}

	public String getReportPath5() {
		return reportPaths[4];
	}

	public void setImage5(String path) {
		reportPaths[4] = path;
	}

	public String getReportPath6() {
		return reportPaths[5];
	}

	public void setImage6(String path) {
		reportPaths[5] = path;
	}

	public String getReportPath7() {
		return reportPaths[6];
	}

	public void setImage7(String path) {
		reportPaths[6] = path;
	}

	public String getReportPath8() {
		return reportPaths[7];
	}

	public void setImage8(String path) {
		reportPaths[7] = path;
	}

	public String getReportPath9() {
		return reportPaths[8];
	}

	public void setImage9(String path) {
		reportPaths[8] = path;
	}
}
