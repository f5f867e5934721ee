/*
 * Holds a user's account: numeric ids, login name, login type, contact and nickname fields,
 * social-login ids, session id, two password fields and a mobile-binding flag. It has plain
 * getters and setters only, with no checks on the values. equals, hashCode and toString each cover
 * all thirteen fields, so a new field has to be added to all three to keep equal accounts hashing
 * alike.
 */
package com.garneno.kingpharmacist.data;

public class Account extends Base {

    private static final long serialVersionUID = 2661488491246102090L;

    /**
     * The long ids default to 0 and the strings default to null until their setters are called.
     */
    private long accountId;

    private String username; // 用户名 : 登录使用
    
    private int  loginType; // 用户登录方式(1.手机号 2.微信登录 3.QQ登录 4.微博登录)

    private long memberId; // 会员ID

    private int level; // 用户级别 : 帐号|会员|积分

    private String mobile; // 手机号码
    
    private String unionId;//微信统一帐号
    
    private String openId;//微信openid用于微信和手机号帐号同一识别

    private String name; // 昵称

    private String password; // 密码
    
    private String orginPassword;//原始密码

    private String sid; // sid与手机
    
    private int isBindMobile; // 是否绑定手机号(0.没有绑定 1.已绑定)
    
    
    public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public long getAccountId() {
        return accountId;
    }

    public int getLevel() {
        return level;
    }

    public long getMemberId() {
        return memberId;
    }

    /**
     * @return mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @return password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return username
     */
    public String getUsername() {
        return username;
    }

    /**
     * Assigns the value as given, with no checks; the other setters do the same.
     */
    public void setAccountId(final long id) {
        accountId = id;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public void setMemberId(final long memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Lists all thirteen fields, with string values wrapped in single quotes and nulls printed
		// as null.
		final StringBuilder builder = new StringBuilder("Account{");
		builder.append("accountId=").append(accountId);
		builder.append(", username='").append(username).append('\'');
		builder.append(", memberId=").append(memberId);
		builder.append(", level=").append(level);
		builder.append(", mobile='").append(mobile).append('\'');
		builder.append(", name='").append(name).append('\'');
		builder.append(", password='").append(password).append('\'');
		builder.append(", sid='").append(sid).append('\'');
		builder.append(", openId='").append(openId).append('\'');
		builder.append(", loginType=").append(loginType);
		builder.append(", unionId='").append(unionId).append('\'');
		builder.append(", orginPassword='").append(orginPassword).append('\'');
		builder.append(", isBindMobile=").append(isBindMobile);
		builder.append('}');
		return builder.toString();
	}
	
	/**
	 * The sid is included in equals and hashCode, so changing it changes the account's equality.
	 */
	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
	
	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	/**
	 * @return the orginPassword
	 */
	public String getOrginPassword() {
		return orginPassword;
	}

	/**
	 * @param orginPassword the orginPassword to set
	 */
	public void setOrginPassword(String orginPassword) {
		this.orginPassword = orginPassword;
	}

	public int getIsBindMobile() {
		return isBindMobile;
	}

	public void setIsBindMobile(int isBindMobile) {
		this.isBindMobile = isBindMobile;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Account account = (Account) o;

		// Primitive fields are compared first and the strings after; the order does not change the
		// result.
		if (accountId != account.accountId)
			return false;
		if (memberId != account.memberId)
			return false;
		if (level != account.level)
			return false;
		if (loginType != account.loginType)
			return false;
		if (isBindMobile != account.isBindMobile)
			return false;
		// Each string comparison is null-safe, so two nulls count as equal and a null against a
		// non-null counts as different.
		if (username != null ? !username.equals(account.username) : account.username != null)
			return false;
		if (mobile != null ? !mobile.equals(account.mobile) : account.mobile != null)
			return false;
		if (name != null ? !name.equals(account.name) : account.name != null)
			return false;
		if (password != null ? !password.equals(account.password) : account.password != null)
			return false;
		if (sid != null ? !sid.equals(account.sid) : account.sid != null)
			return false;
		if (openId != null ? !openId.equals(account.openId) : account.openId != null)
			return false;
		if (unionId != null ? !unionId.equals(account.unionId) : account.unionId != null)
			return false;
		if (orginPassword != null ? !orginPassword.equals(account.orginPassword) :
				account.orginPassword != null)
			return false;
		

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Folds the long into an int by XOR-ing its high and low halves; for example, (1L << 32) |
		// 5 gives 1 ^ 5 = 4.
		int _result = (int) (accountId ^ (accountId >>> 32));
		_result = 31 * _result + (username != null ? username.hashCode() : 0);
		_result = 31 * _result + (int) (memberId ^ (memberId >>> 32));
		// The int fields level, loginType and isBindMobile are added as they are, each step
		// multiplying the running result by 31.
		_result = 31 * _result + level;
		_result = 31 * _result + (mobile != null ? mobile.hashCode() : 0);
		_result = 31 * _result + (name != null ? name.hashCode() : 0);
		_result = 31 * _result + (password != null ? password.hashCode() : 0);
		_result = 31 * _result + (sid != null ? sid.hashCode() : 0);
		_result = 31 * _result + (openId != null ? openId.hashCode() : 0);
		_result = 31 * _result + loginType;
		_result = 31 * _result + (unionId != null ? unionId.hashCode() : 0);
		_result = 31 * _result + (orginPassword != null ? orginPassword.hashCode() : 0);
		// Covers the same thirteen fields as equals, which keeps the hash consistent with
		// equality.
		_result = 31 * _result + isBindMobile;
		return _result;
	}
}
