/*
 * Holds one user profile that Android can pass between components as a Parcel, that Java can
 * serialize, and that a multi-type list adapter can show as a row chosen by itemType. Only seven
 * fields go through the parcel, and the reading constructor and writeToParcel must handle them in
 * the same order, or every later field is read from the wrong slot.
 */
package com.garneno.kingpharmacist.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class UserEntity implements Parcelable, MultiItemEntity ,Serializable {

    public String followStatus;
    public String avatar;
    public long birthday;
    public List<SocialDiseaseInfo> chronicDiseases;
    public String name;
    //年龄描述、可能是“2天”、“1个月”、“1.5岁
    public String ageDesc;
    //1=男性，2=女性
    public Integer gender;
    public String customerUserId;
    public String nickname;
    public boolean isSelf;
    public boolean isEdit = true;

    public int itemType = 0;

    public UserEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. followStatus, nickname,
     * isSelf, isEdit and itemType are not in the parcel, so a copy gets null, null, false, true
     * and 0 for them. readValue lets a null gender come back as null.
     */
    protected UserEntity(Parcel in) {
        avatar = in.readString();
        birthday = in.readLong();
        chronicDiseases = in.createTypedArrayList(SocialDiseaseInfo.CREATOR);
        name = in.readString();
        ageDesc = in.readString();
        gender = (Integer) in.readValue(Integer.class.getClassLoader());
        customerUserId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeLong(birthday);
        dest.writeTypedList(chronicDiseases);
        dest.writeString(name);
        dest.writeString(ageDesc);
        dest.writeValue(gender);
        dest.writeString(customerUserId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    @Override
    public int getItemType() {
        return itemType;
    }

}
