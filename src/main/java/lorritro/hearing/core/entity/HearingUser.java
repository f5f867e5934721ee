/*
 * Holds a user's profile and account data and derives an age from the stored birthday. The
 * constructor fills the fields that identify the user, copying the SDK key and device model from
 * the static Hearing state at that moment, and everything else is set later through setters. phone
 * and boundPhone are kept equal by the constructor and by both of their setters. getAge is the
 * only method that computes anything, and it falls back to a fixed default instead of failing.
 */
package lorritro.hearing.core.entity;

import android.text.TextUtils;

import lorritro.hearing.core.Hearing;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 听测用户
 */
public class HearingUser {

    private int discount;
    private int gender;
    private int grade;
    private int integral;
    private int surplusAmount;
    private long createTime;
    private String address;
    private String audiphone;
    private String auricle;
    private String birthday;
    private String boundPhone;
    private String company;
    private String description;
    private String email;
    private String id;
    private String ipAddr;
    private String name;
    private String passwdAssist;
    private String password;
    private String phone;
    private String portrait;
    private String profession;
    private String qqThirdpartyUid;
    private String referrer;
    private String status;
    private String thirdpartyToken;
    private String thirdpartyType;
    private String thirdpartyUid;
    private String username;
    private String wbThirdpartyUid;
    private String wxThirdpartyUid;
    /**
     * sdkUseId, sdkKey and sdkCode are filled only by the constructor and have no setters.
     */
    private String sdkUseId;
    /**
     * Reads false unless setNoVerifyPhone is called; the constructor leaves it alone.
     */
    private boolean noVerifyPhone;
    private String sdkKey;
    private String sdkCode;

    /**
     * Hearing.sdkKey and Hearing.getDeviceNameModel() are read once here, so they must already
     * hold their values before a user is built; later changes to them do not reach an existing
     * instance. The one phone argument is stored in both phone and boundPhone.
     */
    public HearingUser(String sdkUseId, String birthday, String phone, int gender) {
        this.sdkUseId=sdkUseId;
        this.sdkKey = Hearing.sdkKey;
        this.sdkCode = Hearing.getDeviceNameModel();
        this.birthday = birthday;
        this.phone = phone;
        this.boundPhone=phone;
        this.gender = gender;
    }


    public String getAddress() {
        return address;
    }

    /**
     * Returns whole years between the birthday and now, or 28 when birthday is null or empty or
     * anything in the calculation throws, such as a string that does not parse as yyyyMMdd. The
     * elapsed milliseconds are placed on a calendar as if counted from 1970, and the year field
     * minus 1970 gives the age. For example, birthday 19900615 checked on 2020-06-20 gives an
     * elapsed time that lands in early January 2000, so the result is 30.
     */
    public int getAge() {
        int age=28;
        try {
            Date d = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            if (!TextUtils.isEmpty(birthday)) {
                SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                Date dataAge=format.parse(birthday);
                Calendar born = new GregorianCalendar();
                born.set(Calendar.HOUR_OF_DAY, 0);
                born.set(Calendar.MINUTE, 0);
                born.set(Calendar.SECOND, 0);
                born.set(Calendar.MILLISECOND, 0);
                // A birthday after today gives a negative span, a time before 1970, so the result
                // becomes 0 or negative, for example 0 when the birthday is a few days ahead.
                born.setTimeInMillis(cal.getTime().getTime() - dataAge.getTime());
                float myage = born.get(Calendar.YEAR) - 1970;
                // The month adds at most 11/12, so after the cast to int only the whole-year count
                // remains; 30 years and 11 months still gives 30.
                myage = myage + born.get(Calendar.MONTH) / 12.0F;
                age=(int)myage;
            }
        } catch (Exception e) {
        }
        // The default of 28 set at the start survives any exception, since the catch block is
        // empty.
        return age;
    }

    public String getAudiphone() {
        return audiphone;
    }

    public String getAuricle() {
        return auricle;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBoundPhone() {
        return boundPhone;
    }

    public String getCompany() {
        return company;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscount() {
        return discount;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public int getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getName() {
        return name;
    }

    public String getPasswdAssist() {
        return passwdAssist;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getProfession() {
        return profession;
    }

    public String getQqThirdpartyUid() {
        return qqThirdpartyUid;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getSdkCode() {
        return sdkCode;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getSdkUseId() {
        return sdkUseId;
    }

    public String getStatus() {
        return status;
    }

    public int getSurplusAmount() {
        return surplusAmount;
    }

    public String getThirdpartyToken() {
        return thirdpartyToken;
    }

    public String getThirdpartyType() {
        return thirdpartyType;
    }

    public String getThirdpartyUid() {
        return thirdpartyUid;
    }

    public String getUsername() {
        return username;
    }

    public String getWbThirdpartyUid() {
        return wbThirdpartyUid;
    }

    public String getWxThirdpartyUid() {
        return wxThirdpartyUid;
    }

    public boolean isNoVerifyPhone() {
        return noVerifyPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudiphone(String audiphone) {
        this.audiphone = audiphone;
    }

    public void setAuricle(String auricle) {
        this.auricle = auricle;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBoundPhone(String boundPhone) {
        // Writes both boundPhone and phone, so the two never differ after this call; setPhone does
        // the same in the other order.
        this.boundPhone = this.phone = boundPhone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoVerifyPhone(boolean noVerifyPhone) {
        this.noVerifyPhone = noVerifyPhone;
    }

    public void setPasswdAssist(String passwdAssist) {
        this.passwdAssist = passwdAssist;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        // Mirrors setBoundPhone: whichever of the two setters runs last decides both fields.
        this.phone = this.boundPhone = phone;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setQqThirdpartyUid(String qqThirdpartyUid) {
        this.qqThirdpartyUid = qqThirdpartyUid;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSurplusAmount(int surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public void setThirdpartyToken(String thirdpartyToken) {
        this.thirdpartyToken = thirdpartyToken;
    }

    public void setThirdpartyType(String thirdpartyType) {
        this.thirdpartyType = thirdpartyType;
    }

    public void setThirdpartyUid(String thirdpartyUid) {
        this.thirdpartyUid = thirdpartyUid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWbThirdpartyUid(String wbThirdpartyUid) {
        this.wbThirdpartyUid = wbThirdpartyUid;
    }

    public void setWxThirdpartyUid(String wxThirdpartyUid) {
        this.wxThirdpartyUid = wxThirdpartyUid;
    }
}
