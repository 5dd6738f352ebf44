/*
 * Holds one user's account and contact details as plain strings, filled through setters and read
 * back through getters for phone, city, userName, province, country and remark. Being Serializable
 * with no serialVersionUID, adding, removing or retyping a field makes copies serialized earlier
 * unreadable. No setter checks its value, so nulls and empty strings are stored as given.
 */
package com.norlavo.work.model;

import java.io.Serializable;

public class UserProfile implements Serializable{
    /**
     * userId, email, avatar, gender, language and status can be set here, but no shown
     * getter returns them.
     */
    private String userId;
    private String userName;
    /**
     * phone is kept as a free-form string; no format or length rule is applied here.
     */
    private String phone; 
    private String email; 
    private String avatar; 
    private String gender; 
    private String city; 
    private String province; 
    private String country; 
    private String language;  
    private String remark;  
    private String status ;  

    /** 
     * 获取phone 
     *  
     * @return phone
     */    
     public String getPhone() {    
        return phone;    
     }    
  
            
     /**    
     * 设置userId
     *    
     * @param userId    
     */    
     public void setUserId(String  userId) {    
        // Assigns directly; like every setter here, a later call simply overwrites the earlier
        // value.
        this.userId= userId;
     }    
     /** 
     * 获取city 
     *  
     * @return city
     */    
    public String getCity() {
        return city;    
     }    
  
            
     /**    
     * 设置phone
     *    
     * @param phone    
     */    
     public void setPhone(String  phone) {    
        this.phone = phone;
     }    
     /** 
     * 获取userName 
     *  
     * @return userName
     */    
     public String getUserName() {
        return userName;    
     }    
  
            
     /**    
     * 设置avatar
     *    
     * @param avatar    
     */    
     public void setAvatar(String  avatar) {    
        this.avatar = avatar;                
     }    
     /** 
     * 获取province 
     *  
     * @return province
     */    
     public String getProvince() {
        return province;    
     }    
  
            
     /**    
     * 设置gender 
     *    
     * @param gender 
     */    
     public void setGender(String  gender) {    
        this.gender = gender;    
     }    
     /** 
     * 获取country
     *  
     * @return country 
     */    
     public String getCountry() {
        // Returns null until setCountry has been called.
        return country ;    
     }    
  
            
     /**    
     * 设置email
     *    
     * @param email 
     */    
     public void setEmail(String  email) {    
        this.email = email;    
     }    
     /** 
     * 设置city 
     *  
     * @param city
     */    
     public void setCity(String  city) {    
        this.city= city;
     }    
  
            
     /**    
     * 设置userName
     *    
     * @param userName    
     */    
     public void setUserName(String userName) {    
        // userName starts as null, and getUserName returns null until this is called.
        this.userName  = userName;    
     }    
     /** 
     * 设置province 
     *  
     * @param province
     */    
    public void setProvince(String  province) {    
        this.province = province;
     }    

  
            
     /**    
     * 设置country 
     *    
     * @param country 
     */    
     public void setCountry(String  country) {    
        this.country= country;    
     }    
     /**
      * Language is stored as given, with no check against any set of codes.
      */
     public void setLanguage(String  language) {    
       this.language= language;    
     }
     public void setRemark(String  remark) {    
        this.remark = remark;    
     }
     /**
      * remark is one of the fields that can be both set and read back here.
      */
     public String getRemark() {
        return remark;
     }
     public void setStatus(String  status ) {    
        this.status  = status ;    
     }
    
}
