package com.norlavo.work.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 这个对象是运动记录表
 * 
 * This is the table of record.
 */
public class ExerciseRecord implements Serializable {
    /**
     * STATUS, WEIGHT, TYPE and SYNCSTATE are ordinary instance fields despite the upper-case
     * names. They are reached through setStatus, setWeight, setType and setSyncState and their
     * getters.
     */
    private String STATUS ;
    private String WEIGHT ;
    /**
     * Primitive int, so a record that never had setType called reports type 0.
     */
    private int TYPE;
    private String SYNCSTATE ;
     /**
      * Measurements and times below are held as strings, so callers parse them and must handle
      * null or non-numeric text.
      */
     private String userId;
     private String height;
     private String age;
     private String gender;
	 private String maxHeartRate;
	 private String minHeartRate;
	 private String avgHeartRate;
	 private String stepsPerMinute;
	 private String pace;
	 private String elevation;
	 private String cadence;
	 private String totalTime;
	 private String totalCalories;
	 /**
	  * The only Date field; startTime and endTime are strings with no format fixed here.
	  */
	 private Date createTime;
	 private String remark;
	 private String location;
	 private String weather;
	 private String device;
	 private String source;
	 private String version;
	 private String extra;
	 private String note;
	 private String tag;
	 private String dataKey ;
	 private String dataValue ;
	 /**
	  * Minutes of exercise, kept separately from the string totalTime and from startTime and
	  * endTime; nothing here keeps them consistent.
	  */
	 private int    durationMinutes ; //运动时间
    /**
     * Primitive int, so a record built with the no-argument constructor has id 0 until setRecordId
     * is called.
     */
    private int recordId;
    private String sportType;
    private String startTime;
    private String endTime;
    private String distance;
    private String steps;
    private String calories;// 卡路里                
    private String heartRate;// 心率
    private String speed;// 速度

    /**
     * Leaves every string null and every int 0; callers fill the fields through setters.
     */
    public ExerciseRecord() {
        
    }

    /**
     * Constructor for the main record fields.
     * 
     * @param recordId
     * @param sportType
     * @param startTime
     * @param endTime
     * @param distance
     * @param steps
     * @param calories
     * @param heartRate
     * @param speed
     * @param weight
     * @param height
     * @param age
     * @param gender
     * @param userId
     */
    public ExerciseRecord(int recordId, String sportType, String startTime, String endTime,String distance,String steps,
    		String calories,String heartRate,String speed,String weight,String height,String age,String gender,String userId) {
    	//编号
        this.recordId = recordId;
        //体育项目
        this.sportType = sportType;
        //开始时间
        this.startTime = startTime;
        //结束时间
        this.endTime = endTime;
        //距离
        this.distance = distance;
          //计步器
        this.steps = steps;
          //卡路里
        this.calories = calories;                
          //心率
        this.heartRate = heartRate;
          //速度
        this.speed = speed;
          
      //体重
        WEIGHT = weight;                
          //身高
        this.height =height;
          //年龄
        this.age = age;
          //性别
        this.gender = gender;                
          //用户id
        this.userId = userId;
         
    }

	/**
	 * note, tag and extra are free text with no format enforced here.
	 */
	public String getNote() {
		return note;
	}

	/**
	 * @param dataKey the dataKey to set
	 */
	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * @param dataValue the dataValue to set
	 */
	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}

	public String getExtra() {
		return extra;
	}

	/**
	 * @param avgHeartRate the avgHeartRate to set
	 */
	public void setAvgHeartRate(String avgHeartRate) {
		this.avgHeartRate = avgHeartRate;
	}

	/**
	 * @return the dataKey
	 */
	public String getDataKey() {
		return dataKey;
	}

	/**
	 * @param maxHeartRate the maxHeartRate to set
	 */
	public void setMaxHeartRate(String maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}

	/**
	 * @return the dataValue
	 */
	public String getDataValue() {
		return dataValue;
	}

	/**
	 * @param minHeartRate the minHeartRate to set
	 */
	public void setMinHeartRate(String minHeartRate) {
		this.minHeartRate = minHeartRate;
	}

	/**
	 * @return the avgHeartRate
	 */
	public String getAvgHeartRate() {
		return avgHeartRate;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the maxHeartRate
	 */
	public String getMaxHeartRate() {
		return maxHeartRate;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		// Stores into STATUS; getStatus reads the same field.
		STATUS = status;
	}

	/**
	 * @return the minHeartRate
	 */
	public String getMinHeartRate() {
		return minHeartRate;
	}

	/**
	 * @param weight the weight to set
	 */
	public void setWeight(String weight) {
		// Writes the same WEIGHT field that the constructor's weight argument sets.
		WEIGHT = weight;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param syncState the syncState to set
	 */
	public void setSyncState(String syncState) {
		// Stores into SYNCSTATE; getSyncState reads the same field, and nothing here limits its
		// values.
		SYNCSTATE = syncState;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return STATUS;
	}

	/**
	 * @return the weight
	 */
	public String getWeight() {
		return WEIGHT;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return TYPE;
	}

	/**
	 * @return the syncState
	 */
	public String getSyncState() {
		return SYNCSTATE;
	}

	/**
	 * @return the recordId
	 */
	public int getRecordId() {
		return recordId;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param sportType the sportType to set
	 */
	public void setSportType(String sportType) {
		this.sportType = sportType;
	}

	/**
	 * @param recordId the recordId to set
	 */
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	/**
	 * @return the durationMinutes
	 */
	public int getDurationMinutes() {
		return durationMinutes;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @param durationMinutes the durationMinutes to set
	 */
	public void setDurationMinutes(int durationMinutes) {
		this.durationMinutes = durationMinutes;
	}

	/**
	 * @return the sportType
	 */
	public String getSportType() {
		return sportType;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		// TYPE is an int, while sportType is a separate free-text string; nothing here ties the
		// two together.
		TYPE = type;
	}

	/**
	 * @return the createTime
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * @param distance the distance to set
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @param calories the calories to set
	 */
	public void setCalories(String calories) {
		this.calories = calories;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @param heartRate the heartRate to set
	 */
	public void setHeartRate(String heartRate) {
		this.heartRate = heartRate;
	}

	/**
	 * @return the distance
	 */
	public String getDistance() {
		return distance;
	}

	/**
	 * @param speed the speed to set
	 */
	public void setSpeed(String speed) {
		this.speed = speed;
	}

	/**
	 * @return the calories
	 */
	public String getCalories() {
		return calories;
	}

	/**
	 * @param pace the pace to set
	 */
	public void setPace(String pace) {
		this.pace = pace;
	}

	/**
	 * @return the heartRate
	 */
	public String getHeartRate() {
		return heartRate;
	}

	/**
	 * @param height the height to set
	 */
	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * @return the speed
	 */
	public String getSpeed() {
		return speed;
	}

	/**
	 * @param age the age to set
	 */
	public void setAge(String age) {
		this.age = age;
	}

	/**
	 * @return the pace
	 */
	public String getPace() {
		return pace;
	}

	/**
	 * @param gender the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @return the height
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the age
	 */
	public String getAge() {
		return age;
	}

	/**
	 * @param stepsPerMinute the stepsPerMinute to set
	 */
	public void setStepsPerMinute(String stepsPerMinute) {
		this.stepsPerMinute = stepsPerMinute;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @param elevation the elevation to set
	 */
	public void setElevation(String elevation) {
		this.elevation = elevation;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param cadence the cadence to set
	 */
	public void setCadence(String cadence) {
		this.cadence = cadence;
	}

	/**
	 * @return the stepsPerMinute
	 */
	public String getStepsPerMinute() {
		return stepsPerMinute;
	}

	/**
	 * @param totalTime the totalTime to set
	 */
	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * @return the elevation
	 */
	public String getElevation() {
		return elevation;
	}

	/**
	 * @param totalCalories the totalCalories to set
	 */
	public void setTotalCalories(String totalCalories) {
		this.totalCalories = totalCalories;
	}

	/**
	 * @return the cadence
	 */
	public String getCadence() {
		return cadence;
	}

	/**
	 * @param steps the steps to set
	 */
	public void setSteps(String steps) {
		this.steps = steps;
	}

	/**
	 * @return the totalTime
	 */
	public String getTotalTime() {
		return totalTime;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @return the totalCalories
	 */
	public String getTotalCalories() {
		return totalCalories;
	}

	/**
	 * @param weather the weather to set
	 */
	public void setWeather(String weather) {
		this.weather = weather;
	}

	/**
	 * @return the steps
	 */
	public String getSteps() {
		return steps;
	}

	/**
	 * @param device the device to set
	 */
	public void setDevice(String device) {
		this.device = device;
	}

	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @param source the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @return the weather
	 */
	public String getWeather() {
		return weather;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the device
	 */
	public String getDevice() {
		return device;
	}

	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param tag the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param extra the extra to set
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

}
