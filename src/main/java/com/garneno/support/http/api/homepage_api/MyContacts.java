/*
 * Holds a contact entry (invitation ids, state, name, phone, avatar, nickname) that can be sorted
 * alphabetically by pinyin. setPinyinAndFirstLetter must run on every instance before sorting,
 * because compareTo reads pinyin and firstLetter and only that method sets them. Otherwise
 * compareTo throws NullPointerException. getName/setName and getPhone/setPhone are aliases for
 * invitaName and invitaMobile.
 */
package com.garneno.support.http.api.homepage_api;

import java.io.Serializable;

/**
 * 通讯录
 *
 */

public class MyContacts implements Comparable<MyContacts>, Serializable {

    private int invitaId;
    private long userId;
    private int invitaState;
    public String invitaName;
    public String invitaMobile;
    private String pinyin;
    /**
     * Always a single uppercase letter A–Z or "#" once setPinyinAndFirstLetter has run; null
     * before that.
     */
    private String firstLetter;// 姓名对应的首字母

    private String word;
    private int invitaUserId;// 邀请的用户id
    private String avatarUrl;// 头像
    private String nickName;
    public int getInvitaUserId() {
        return invitaUserId;
    }

    public void setInvitaUserId(int invitaUserId) {
        this.invitaUserId = invitaUserId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getPhone() {
        return invitaMobile;
    }

    public void setPhone(String phone) {
        this.invitaMobile = phone;
    }

    public String getName() {
        return invitaName;
    }
    public  String getPinyin(){
        return pinyin;
    }
    public String getFirstLetter(){
        return firstLetter;
    }
    public void setName(String name) {
        this.invitaName = name;
    }
    //姓名转拼音(全拼)，主要用于好友列表排序
    public void setPinyinAndFirstLetter(){
        pinyin = Cn2Spell.getPinYin(invitaName);
        firstLetter = pinyin.substring(0, 1).toUpperCase();
        if (!firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
    }

    /**
     * A "#" entry sorts after any lettered entry, in either argument order. Two lettered entries,
     * or two "#" entries, compare by full pinyin ignoring case, so "li" comes before "Wang".
     */
    @Override
    public int compareTo(MyContacts another) {
        if (firstLetter.equals("#") && !another.getFirstLetter().equals("#")) {
            return 1;
        } else if (!firstLetter.equals("#") && another.getFirstLetter().equals("#")) {
            return -1;
        } else {
            return pinyin.compareToIgnoreCase(another.getPinyin());
        }
    }


    public int getInvitaId() {
        return invitaId;
    }

    public void setInvitaId(int invitaId) {
        this.invitaId = invitaId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getInvitaState() {
        return invitaState;
    }

    public void setInvitaState(int invitaState) {
        this.invitaState = invitaState;
    }

    public String getInvitaName() {
        return invitaName;
    }

    public void setInvitaName(String invitaName) {
        this.invitaName = invitaName;
    }

    public String getInvitaMobile() {
        return invitaMobile;
    }

    public void setInvitaMobile(String invitaMobile) {
        this.invitaMobile = invitaMobile;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
