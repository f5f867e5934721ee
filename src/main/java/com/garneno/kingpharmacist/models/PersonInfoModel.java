package com.garneno.kingpharmacist.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's personal centre: avatar, nickname, points, balance, unread community messages and the
 * avatars of the latest people who interacted.
 */
public class PersonInfoModel {
    public String avatar;
    public String nickName;
    public int points;
    public String balance;
    public int communityMessageNum;
    public List<String> communicators = new ArrayList<>();
}
