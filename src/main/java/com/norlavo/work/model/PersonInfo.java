/*
 * Keeps one person's profile fields and derives ages and day counts from them on demand. The
 * fields are public and are also read and written through getters and setters, and neither path
 * checks values. ageText, ageInYears, daysSinceBirth, daysSinceMenses and birthDaysElapsed each
 * parse a date string fresh against the current system date, so nothing is cached and results
 * change from day to day. Each of them catches any exception, prints its stack trace and falls
 * back to a fixed result instead of throwing. The three day-count methods hand the arithmetic to
 * the per-instance AgeCalculator.
 */
package com.norlavo.work.model;

import com.norlavo.base.database.AgeCalculator;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Profile of one person. The age and day-count methods read birth and mensesDate as "yyyy-MM-dd"
 * strings. Serializable with no serialVersionUID, so adding, removing or retyping a field makes
 * copies serialized earlier unreadable.
 */
public class PersonInfo implements Serializable {
    /**
     * Public fields: code anywhere can change personId or any other value directly, so the setters
     * are not the only way state changes.
     */
    public int            personId;
    public String         equipmentId;
    public String         name;
    public String         birth;
    public int            sequence;
    /**
     * Being a boxed Boolean, sex can also be null; getSex returns whatever is stored, null
     * included.
     */
    public Boolean        sex;            // 性别，男为true
    public String         ageGroup;
    public String         ageGroupName;
    public String         headImage;
    public int            imgSrc;         // 头像id
    /**
     * Height and weight are kept as the strings given; nothing here parses or checks them.
     */
    public String         height;
    public String         weight;
    /**
     * The constructors and setRecordTime store the caller's Date reference itself, so later
     * changes to that Date object show through getRecordTime.
     */
    public Date          recordTime;     // 记录时间
    /**
     * Same "yyyy-MM-dd" format as birth; daysSinceMenses parses it.
     */
    public String 		 mensesDate;     // 末次月经日期

    /**
     * The field is not transient, so serializing a PersonInfo also serializes this AgeCalculator
     * and needs its class to be Serializable.
     */
    private AgeCalculator   dateHelper = new AgeCalculator();

    public PersonInfo() {

    }

    /**
     * 全参构造函数
     * 
     * @param personId
     * @param equipmentId
     * @param name
     * @param birth
     * @param sex
     * @param ageGroup
     * @param ageGroupName
     * @param headImage
     * @param imgSrc
     * @param height
     * @param weight
     * @param recordTime
     * @param mensesDate 
     */
    public PersonInfo(int personId,String equipmentId, String name, String birth, Boolean sex,
            String ageGroup, String ageGroupName, String headImage, int imgSrc, String height,
            String weight, Date recordTime, String mensesDate) {
        // Copies every argument as given; a malformed birth or mensesDate is not caught here but
        // only later, when an age or day-count method parses it.
        super();
        this.personId = personId;
        this.equipmentId = equipmentId;
        this.name = name;
        this.birth = birth;
        this.sex = sex;
        this.ageGroup = ageGroup;
        this.ageGroupName = ageGroupName;
        this.headImage = headImage;
        this.imgSrc = imgSrc;
        this.height = height;
        this.weight = weight;
        this.recordTime = recordTime;
        this.mensesDate = mensesDate;
    }

    /**
     * 除人员id之外的构造函数
     * 
     * @param equipmentId
     * @param name
     * @param birth
     * @param sex
     * @param ageGroup
     * @param ageGroupName
     * @param headImage
     * @param imgSrc
     * @param height
     * @param weight
     * @param recordTime
     * @param mensesDate 
     */
    public PersonInfo(String equipmentId,String name, String birth, Boolean sex, String ageGroup,
            String ageGroupName, String headImage, int imgSrc, String height, String weight,
            Date recordTime, String mensesDate) {
        // personId is not set here and stays at the int default 0 until setPersonId is called.
        super();
        this.equipmentId = equipmentId;
        this.name = name;
        this.birth = birth;
        this.sex = sex;
        this.ageGroup = ageGroup;
        this.ageGroupName = ageGroupName;
        this.headImage = headImage;
        this.imgSrc = imgSrc;
        this.height = height;
        this.weight = weight;
        this.recordTime = recordTime;
        this.mensesDate = mensesDate;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setSex(Boolean sex) {
        this.sex = sex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordTime(Date date) {
        this.recordTime = date;
    }

    /**
     * 格式化的年龄差
     *
     * @return 生日到现在的differ
     */
    public String  ageText() {
        String result = "";
        try {
            // A new formatter is made on each call; SimpleDateFormat is lenient by default, so an
            // out-of-range value such as month 13 rolls over into the next year instead of
            // failing.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar birthCalendar = new GregorianCalendar();
            Date birthDate = sdf.parse(birth);
            birthCalendar.setTime(birthDate);
            // Today comes from the system clock in the default time zone, so the result depends on
            // the device settings and on the day it runs.
            Calendar todayCalendar = Calendar.getInstance();
            int year = 0;
            int month = 0;
            int day = 0;
            int todayDayOfMonth = todayCalendar.get(Calendar.DAY_OF_MONTH);
            int birthDayOfMonth = birthCalendar.get(Calendar.DAY_OF_MONTH);
            // Each unit is first subtracted on its own; negative days or months are then borrowed
            // from the next larger unit below.
            day = todayDayOfMonth - birthDayOfMonth;
            int todayMonth = todayCalendar.get(Calendar.MONTH);
            int birthMonth = birthCalendar.get(Calendar.MONTH);
            month = todayMonth - birthMonth;
            int yearTo = todayCalendar.get(Calendar.YEAR);
            int yearBirth = birthCalendar.get(Calendar.YEAR);
            year = yearTo - yearBirth;
            // Borrowing a month adds the length of the month before today's month. Example: born
            // 2020-03-31, today 2023-05-10 gives day -21, month 2, year 3; the borrow makes month
            // 1 and day -21 + 30 (April) = 9, so the text is 3岁1个月9天.
            if (day < 0) {
                month = month - 1;
                todayCalendar.add(Calendar.MONTH, -1);
                day = day + todayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            }

            // A negative month borrows a year. Example: born 2020-11-05, today 2023-02-10 gives
            // month 1 - 10 = -9, which becomes 3, and year 2, so the text is 2岁3个月5天.
            if (month < 0) {
                month = (month + 12) % 12;
                year--;
            }
            //今天出生
            if (year == 0&&month==0&&day==0) {
                // A zero difference is shown as one day rather than 0天.
                result = 1+"天";
            }else if (year == 0 && month==0) {
                // The branches below print only the nonzero units, in year, month, day order; for
                // example 1 year, 0 months and 4 days gives 1岁4天.
                result = day + "天";
            }else if (day==0&& month ==0) {
                result = year + "岁";
            }else if (year==0&&day==0) {
                result = month+"个月";
            }else if (month == 0) {
                result = year + "岁" + day + "天";
            }else if (day == 0) {
                result = year + "岁" + month + "个月";
            }else if (year == 0) {
                result = month + "个月" + day + "天";
            } else {
                result = year + "岁" + month + "个月" + day + "天";
            }
        } catch (Exception e) {
            // A null birth or unparseable text ends up here and returns the fixed error text
            // instead of an age.
            e.printStackTrace();
            result = "错误的生日";
        }
        return result;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int ageInYears() {
        int re = 0;
        try {
            Calendar todayCalendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and reparsing today strips the time of day, so both dates sit at midnight
            // before their fields are compared.
            Date birthDate = sdf.parse(sdf.format(todayCalendar.getTime()));
            Date birth = sdf.parse(this.birth);
            // Subtracts calendar years, one fewer while this year's birthday is still to come: a
            // birth in late December counts as 0 on the first of January after.
            re = birthDate.getYear() - birth.getYear();
            if (birthDate.getMonth() < birth.getMonth()
                    || (birthDate.getMonth() == birth.getMonth() && birthDate.getDate() < birth.getDate()))
                re--;
        } catch (Exception e) {
            // A null or unparseable birth leaves re at 0, the same value returned for a child
            // under one year old.
            e.printStackTrace();
        }
        return re;
    }

    public int daysSinceBirth() {
        int re = 0;
        try {
            Calendar todayCalendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date today = sdf.parse(sdf.format(todayCalendar.getTime()));
            Date birth = sdf.parse(this.birth);
            // Both dates are parsed at midnight and birth is passed first, today second; the day
            // arithmetic itself is AgeCalculator's.
            re = dateHelper.daysBetween(birth, today);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int daysSinceMenses() {
         // Uses the same argument order as daysSinceBirth, with the parsed target first and
         // midnight today second. Returns 0 when mensesDate is null or unparseable.
         int days = 0;
         try {
        	 Calendar todayCalendar = Calendar.getInstance();
        	 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        	 Date today = sdf.parse(sdf.format(todayCalendar.getTime()));
        	 Date target = sdf.parse(mensesDate);
        	 days = dateHelper.daysBetween(target, today);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return days;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int  birthDaysElapsed() {
    	int  re = 0;
    	try {
			Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date birth = sdf.parse(this.birth);
			// Unlike daysSinceBirth, only the parsed birth is passed, and daysSince is given no
			// second date.
			re = dateHelper.daysSince(birth);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
        return re;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getPersonId() {
        return personId;
    }

    public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}
    public String getName() {
        return name;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getBirth() {
        return birth;
    }

    public void setAgeGroupName(String ageGroupName) {
        this.ageGroupName = ageGroupName;
    }

    public Boolean getSex() {
        return sex;
    }

    public void setMensesDate(String mensesDate) {
        this.mensesDate = mensesDate;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getImgSrc() {
        birthDaysElapsed();
        return imgSrc;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }
    public String getEquipmentId() {
		return equipmentId;
	}

    public String getAgeGroup() {
        return ageGroup;
    }

    public String getAgeGroupName() {
        return ageGroupName;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public String getMensesDate() {
        return mensesDate;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        // Lists only id, name, birth, imgSrc, height and weight; equipmentId, sex, the group
        // fields, headImage, sequence, recordTime and mensesDate are left out.
        return "Person [id=" + personId + ", name=" + name + ", birth=" + birth + ","
                + " imgsrc=" + imgSrc + ", height=" + height + ", weight=" + weight + "]";
    }
}
