/*
 * Response model whose BaseModel payload is one SearchTapBean, a plain serializable holder of an
 * integer id and two strings named tipsHome and tipsContent.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;

public class SearchTap extends BaseModel<SearchTap.SearchTapBean> {
	/**
	 * Implements Serializable so an instance can go through Java serialization, for example as an
	 * Intent extra.
	 */
	public static class SearchTapBean implements Serializable {
		private int tipsId;
		private String tipsHome;
		private String tipsContent;

		public int getTipsId() {
			return tipsId;
		}

		public void setTipsId(int tipsId) {
			this.tipsId = tipsId;
		}

		public String getTipsHome() {
			return tipsHome;
		}

		public void setTipsHome(String tipsHome) {
			this.tipsHome = tipsHome;
		}

		public String getTipsContent() {
			return tipsContent;
		}

		public void setTipsContent(String tipsContent) {
			this.tipsContent = tipsContent;
		}
	}

}
