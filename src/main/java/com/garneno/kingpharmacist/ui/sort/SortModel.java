package com.garneno.kingpharmacist.ui.sort;

import java.util.ArrayList;

/**
 * The drug category tree of the category tab (Urls.MAIN_SORT): first-level categories (FL), each with its
 * second-level ones (SL), each with the third-level ones (TL) shown as a grid with a picture.
 */
public class SortModel {
	private int status;
	private String msg;
	private ArrayList<DataBean> data;

	public boolean ok() {
		return status == 0;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<DataBean> getData() {
		return data == null ? new ArrayList<DataBean>() : data;
	}

	public static class DataBean {
		private long FLid;
		private String FLname;
		private ArrayList<FLlistBean> FLlist;

		public String getFLname() {
			return FLname;
		}

		public ArrayList<FLlistBean> getFLlist() {
			return FLlist == null ? new ArrayList<FLlistBean>() : FLlist;
		}

		public static class FLlistBean {
			private long SLid;
			private String SLname;
			private ArrayList<SLlistBean> SLlist;

			public String getSLname() {
				return SLname;
			}

			public ArrayList<SLlistBean> getSLlist() {
				return SLlist == null ? new ArrayList<SLlistBean>() : SLlist;
			}

			public static class SLlistBean {
				private long TLid;
				private String TLname;
				private String TLiamgeUrl;

				public long getTLid() {
					return TLid;
				}

				public String getTLname() {
					return TLname;
				}

				public String getTLiamgeUrl() {
					return TLiamgeUrl;
				}
			}
		}
	}
}
