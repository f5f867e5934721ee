/*
 * Keeps the third-party login user built from a social platform's profile map, and turns it into
 * the request parameters for the account lookup. setOtherUser must run first: it replaces the
 * stored user, or clears it to null when the map is null or empty. getOtherUser and
 * getOthierReqMap both read that stored value.
 */
package com.garneno.userinfo.login.ui;

import android.text.TextUtils;

import com.garneno.support.constants.Account;
import com.garneno.userinfo.login.model.Other_userInfo;

import java.util.HashMap;
import java.util.Map;

public class 			LoginAcModelImpl implements LoginAcContract.ModelImpl {
	private           Account account;
	private Other_userInfo other_userInfo;
	@Override
	public void setModel(Account account) {
		this.account = account;
	}

	@Override
	public Other_userInfo setOtherUser(Map<String, String> map, int loginType) {
		if (null!=map&&!map.isEmpty()){
			other_userInfo = new Other_userInfo();
			// loginType: 1 WeChat, 2 Sina Weibo, 3 QQ
			switch (loginType){
				// WeChat and QQ maps use the same key names, so cases 1 and 3 share one branch,
				// while Sina uses its own keys and has no gender. Keys missing from the map leave
				// the field unset. Any other loginType still returns a new object with nothing
				// set.
				case 1:
				case 3:
					other_userInfo.setType(loginType);
					if (map.containsKey("unionid"))
						other_userInfo.setUnionid(map.get("unionid"));
					if (map.containsKey("name"))
						other_userInfo.setNickname(map.get("name"));
					if (map.containsKey("iconurl"))
						other_userInfo.setHeadimgurl(map.get("iconurl"));
					if (map.containsKey("gender"))
						other_userInfo.setGender(map.get("gender"));
					break;
				case 2:
					other_userInfo.setType(loginType);
					if (map.containsKey("idstr"))
						other_userInfo.setUnionid(map.get("idstr"));
					if (map.containsKey("screen_name"))
						other_userInfo.setNickname(map.get("screen_name"));
					if (map.containsKey("profile_image_url"))
						other_userInfo.setHeadimgurl(map.get("profile_image_url"));
			}
		}else other_userInfo = null;
		return other_userInfo;
	}

	@Override
	public Other_userInfo getOtherUser() {
		return other_userInfo;
	}

	@Override
	public Map<String, String> getOthierReqMap() {
		if (null!=other_userInfo){
			Map<String, String> userInfoMap = new HashMap<>();
			// A null or empty unionid makes the whole result null, so loginType is never sent
			// alone. For example, type 3 with unionid "abc" gives {loginType="3", unionId="abc"}.
			userInfoMap.put("loginType", ""+other_userInfo.getType());
			if (!TextUtils.isEmpty(other_userInfo.getUnionid()))
				userInfoMap.put("unionId", other_userInfo.getUnionid());
			else return null;
			return userInfoMap;
		}else return null;
	}
}
