/*
 * Wraps the invite code returned by a lookup or verification call, on top of whatever state
 * BaseResult carries.
 */
package com.garneno.kingpharmacist.data;

/**
 * 查询邀请码或验证
 */
public class InviteCode extends BaseResult {
	
	private static final long serialVersionUID = -616852113644649388L;
	
	private String inviteCode;//邀请码

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Equality also requires super.equals to hold, and hashCode starts from super.hashCode so
		// the two stay in step.
		if (!super.equals(o)) return false;

		InviteCode that = (InviteCode) o;

		return inviteCode != null ? inviteCode.equals(that.inviteCode) : that.inviteCode == null;

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (inviteCode != null ? inviteCode.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Prints only inviteCode, not the inherited state.
		return "InviteCode{" +
				"inviteCode='" + inviteCode + '\'' +
				'}';
	}
}
