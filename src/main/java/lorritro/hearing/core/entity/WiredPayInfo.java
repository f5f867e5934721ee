/*
 * Holds the reply to a wired paid-service query: an optional promotion (ActivityBean), a list of
 * payable items (DictionaryBean) and the headset's account record (HeadsetBean). Callers decide
 * what to show through two checks. hasPromotions tests whether an activity is present, and needPay
 * tests whether any payable item exists, treating a null list as empty. DictionaryBean is
 * Parcelable so single items can be passed between Android components, and its parcel constructor
 * must read fields in the same order writeToParcel writes them. Every string getter in
 * DictionaryBean and HeadsetBean returns an empty string for null; ActivityBean's getters do not.
 */
package lorritro.hearing.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 有线查询充值信息
 */
public class WiredPayInfo {

    /**
     * Null means no promotion; hasPromotions reads this field directly.
     */
    private ActivityBean Activity;
    private ArrayList<DictionaryBean> Dictionary;
    /**
     * Null when there is no headset record. getHeadset returns it as is, so callers must check for
     * null.
     */
    private HeadsetBean Headset;

    public ActivityBean getActivity() {
        return Activity;
    }

    public ArrayList<DictionaryBean> getDictionary() {
        // A null list yields a fresh empty list that is not stored, so items added to it are lost.
        // A non-null list is returned itself, so changes to it change this object.
        return Dictionary == null ? new ArrayList<>() : Dictionary;
    }

    public HeadsetBean getHeadset() {
        return Headset;
    }

    /**
     * @return "true"：有优惠活动；"false"：没有优惠活动
     */
    public boolean hasPromotions() {
        // True for any non-null Activity; its isValid, days and endTime are not checked here.
        return Activity != null;
    }

    /**
     * @return "true"：存在需要付费项目；"false"：不存在。
     */
    public boolean needPay() {
        // False for both a null and an empty dictionary, since getDictionary maps null to an empty
        // list.
        return getDictionary().size() > 0;
    }

    /**
     * Passing null clears the promotion, making hasPromotions return false.
     */
    public void setActivity(ActivityBean activity) {
        Activity = activity;
    }

    /**
     * Stores the given list itself, so needPay reflects later changes the caller makes to that
     * list.
     */
    public void setDictionary(ArrayList<DictionaryBean> dictionary) {
        Dictionary = dictionary;
    }

    public void setHeadset(HeadsetBean headset) {
        Headset = headset;
    }

    /**
     * One payable item; it implements Parcelable so it can travel in a Bundle or Intent.
     */
    public static class DictionaryBean implements Parcelable {
        private String id;
        private float vals;
        private float discountPrice;
        private String name;
        private String type;
        private String nameType;
        private int termValidity;
        private int frequency;
        private int sorts;
        /**
         * Has no getter or setter; it is carried only through the parcel constructor and
         * writeToParcel.
         */
        private int enableShutdown;

        /**
         * Android uses this CREATOR to rebuild items from a Parcel and to allocate typed arrays of
         * them.
         */
        public static final Creator<DictionaryBean> CREATOR = new Creator<DictionaryBean>() {
            @Override
            public DictionaryBean createFromParcel(Parcel in) {
                return new DictionaryBean(in);
            }

            @Override
            public DictionaryBean[] newArray(int size) {
                // Allocates an array whose slots start as null.
                return new DictionaryBean[size];
            }
        };

        /**
         * Reads in exactly the order writeToParcel writes: one string, two floats, three strings,
         * four ints. Adding, removing or reordering a field on one side only shifts every later
         * value into the wrong field. Being protected, it is reachable only from CREATOR,
         * subclasses and the same package.
         */
        protected DictionaryBean(Parcel in) {
            id = in.readString();
            vals = in.readFloat();
            discountPrice = in.readFloat();
            name = in.readString();
            type = in.readString();
            nameType = in.readString();
            termValidity = in.readInt();
            frequency = in.readInt();
            sorts = in.readInt();
            enableShutdown = in.readInt();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        public float getDiscountPrice() {
            return discountPrice;
        }

        public int getFrequency() {
            return frequency;
        }

        /**
         * Returns an empty string for null; the other string getters of this class do the same.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getNameType() {
            return nameType == null ? "" : nameType;
        }

        public int getSorts() {
            return sorts;
        }

        public int getTermValidity() {
            return termValidity;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public float getVals() {
            return vals;
        }

        public void setDiscountPrice(float discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameType(String nameType) {
            this.nameType = nameType;
        }

        public void setSorts(int sorts) {
            this.sorts = sorts;
        }

        public void setTermValidity(int termValidity) {
            this.termValidity = termValidity;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVals(float vals) {
            this.vals = vals;
        }

        /**
         * The write order must mirror the parcel constructor above; the flags argument is not
         * used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeFloat(vals);
            dest.writeFloat(discountPrice);
            dest.writeString(name);
            dest.writeString(type);
            dest.writeString(nameType);
            dest.writeInt(termValidity);
            dest.writeInt(frequency);
            dest.writeInt(sorts);
            dest.writeInt(enableShutdown);
        }
    }

    /**
     * Headset account record. Its string getters return an empty string for null, and its numeric
     * fields default to 0 when unset.
     */
    public static class HeadsetBean {
        private String accountId;
        private int appVersion;
        private long createDate;
        private long endTime;
        private String id;
        // 手机型号
        private String phoneModel;
        private String standardEcState;
        // 剩余次数
        private int surplusFrequency;
        private String testRecordId;
        private float tingdou;
        // 使用次数
        private int useFrequency;
        private String userId;
        private int whetherExpire;

        public String getAccountId() {
            return accountId == null ? "" : accountId;
        }

        public int getAppVersion() {
            return appVersion;
        }

        public long getCreateDate() {
            return createDate;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getPhoneModel() {
            return phoneModel == null ? "" : phoneModel;
        }

        public String getStandardEcState() {
            return standardEcState == null ? "" : standardEcState;
        }

        public int getSurplusFrequency() {
            return surplusFrequency;
        }

        public String getTestRecordId() {
            return testRecordId == null ? "" : testRecordId;
        }

        public float getTingdou() {
            return tingdou;
        }

        public int getUseFrequency() {
            return useFrequency;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public int getWhetherExpire() {
            return whetherExpire;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAppVersion(int appVersion) {
            this.appVersion = appVersion;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public void setStandardEcState(String standardEcState) {
            this.standardEcState = standardEcState;
        }

        public void setSurplusFrequency(int surplusFrequency) {
            this.surplusFrequency = surplusFrequency;
        }

        public void setTestRecordId(String testRecordId) {
            this.testRecordId = testRecordId;
        }

        public void setTingdou(float tingdou) {
            this.tingdou = tingdou;
        }

        public void setUseFrequency(int useFrequency) {
            this.useFrequency = useFrequency;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWhetherExpire(int whetherExpire) {
            this.whetherExpire = whetherExpire;
        }
    }

    /**
     * Promotion details. Unlike the other two beans, its getters return fields unchanged, so
     * string values may be null.
     */
    public static class ActivityBean {
        private int activityType;
        private long createTime;
        private int days;
        private long endTime;
        private String id;
        private int isValid;
        private String name;
        private String sdkId;

        public int getActivityType() {
            return activityType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDays() {
            return days;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public int getIsValid() {
            return isValid;
        }

        public String getName() {
            return name;
        }

        public String getSdkId() {
            return sdkId;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSdkId(String sdkId) {
            this.sdkId = sdkId;
        }
    }
}
