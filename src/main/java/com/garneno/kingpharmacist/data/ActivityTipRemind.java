/*
 * Wraps a single warning string; equals, hashCode and toString depend on that string alone.
 */
package com.garneno.kingpharmacist.data;

/**
 * 描述:活动提示预警-活动剩余数量不足警告提示
 * 文件名:ActivityTipRemind
 */
public class ActivityTipRemind extends Base {

	private String warnHint;

	public String getWarnHint() {
		return warnHint;
	}

	public void setWarnHint(String warnHint) {
		this.warnHint = warnHint;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ActivityTipRemind that = (ActivityTipRemind) o;

		// Two null warnings count as equal.
		if (warnHint != null ? !warnHint.equals(that.warnHint) : that.warnHint != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// A null warning hashes to 0, which matches equals treating two nulls as equal.
		return warnHint != null ? warnHint.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "ActivityTipRemind{" +
				"warnHint='" + warnHint + '\'' +
				'}';
	}
}
