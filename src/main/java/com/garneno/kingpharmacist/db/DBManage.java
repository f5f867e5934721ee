/*
 * Keeps a local SQLite table of pharmacies through the static dbUtils helper and answers lookups
 * by id and by distance from a map point. create must run before any other method, because each of
 * them uses dbUtils. getPharmacies() copies every stored row into the shared App.pharmacies list.
 * The distance search reads that list and fills it on first use.
 */
package com.garneno.kingpharmacist.db;

import android.content.Context;

import com.android.pc.ioc.db.sqlite.DbUtils;
import com.android.pc.ioc.db.sqlite.Selector;
import com.android.pc.ioc.db.sqlite.WhereBuilder;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理
 */
public class DBManage {
	/** 数据库名字 */
	public static final String dbName = "jzt_pharmacy";

	/** 打开数据库 */
	public static DbUtils dbUtils;

	/**
	 * 创建数据库
	 * 
	 */

	public static void create(Context context) {
		dbUtils = DbUtils.create(context, dbName);
		// 创建表建表
		dbUtils.save(new Pharmacy("-1", "0", "0"));

		// Removes the placeholder row saved just above. That row only makes the library build the
		// Pharmacy table, so the table starts with no rows.
		dbUtils.delete(Pharmacy.class, WhereBuilder.b("pharmacyId", "=", "-1"));
	}

	public static void delete(Context context) {
		dbUtils.dropTable(Pharmacy.class);
		dbUtils.dropDb();
	}

	public static void insert(List<Pharmacy> db) {
		dbUtils.saveAll(db);
	}

	private static final double EARTH_RADIUS = 6378137;

	/**
	 * 获取两个坐标点的距离
	 * 
	 * @param lat1
	 *            纬度
	 * @param lat2
	 *            纬度
	 * @param lon1
	 *            经度
	 * @param lon2
	 *            经度
	 * @return 距离
	 */
	public static double GetDistanceGoogle(Double lat1, Double lat2, Double lon1,
			Double lon2) {

		double Lat1 = lat1 * Math.PI / 180.0;
		double Lng1 = lon1 * Math.PI / 180.0;
		double Lat2 = lat2 * Math.PI / 180.0;
		double Lng2 = lon2 * Math.PI / 180.0;
		double a = Math.sin(Lat1) * Math.sin(Lat2);
		double b = Math.cos(Lat1) * Math.cos(Lat2) * Math.cos(Lng1 - Lng2);
		// Uses the spherical law of cosines on a sphere of EARTH_RADIUS meters. For two equator
		// points one degree of longitude apart, a = 0 and b = cos(π/180), so c ≈ 111319.49 m.
		double c = EARTH_RADIUS * Math.acos(a + b);

		return (double) Math.round(c * 10000) / 10000;
	}

	/**
	 * 根据药店id获取药店信息
	 * 
	 * @param pharmacy
	 *            药店类对象
	 */
	public static Pharmacy getPharmacy(Pharmacy pharmacy) {
		Pharmacy toPharmacy = null;
		try {
			toPharmacy = dbUtils.findFirst(Selector.from(Pharmacy.class)
					.where("pharmacyId", "=", pharmacy.getPharmacyId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when no row has that id or when the query throws.
		return toPharmacy;
	}

	public static void getPharmacies() {
		App.pharmacies = dbUtils.findAll(Selector.from(Pharmacy.class));
	}

	/** 获取指定距离(米)内的附近药店信息，最多10条 */
	public static List<Pharmacy> getPharmacies(LatLng myLL, String s) {

		int i = 1;
		List<Pharmacy> toPharmacies = new ArrayList<Pharmacy>();

		try {
			int range = 10;
			int end = i * range;
			// The cache is filled only on first use, so rows inserted later are not seen until
			// getPharmacies() runs again.
			if (App.pharmacies == null) {
				getPharmacies();
			}
			// A latitude of zero or below returns null rather than an empty list.
			if (myLL.latitude > 0) {
				for (Pharmacy pharmacy : App.pharmacies) {
					if (Utils.isNull(pharmacy.getLat())
							|| Utils.isNull(pharmacy.getLon())) {
						continue;
					}
					LatLng pharmLL = new LatLng(
							Double.parseDouble(pharmacy.getLat()),
							Double.parseDouble(pharmacy.getLon()));
					// The distance is in meters. With s = "500", a pharmacy 320.5 m away is kept
					// and its cached object gets distance "320.5". Matches stay in cache order,
					// not distance order, and the search stops at range (10).
					double distance = DistanceUtil.getDistance(myLL, pharmLL);
					if (distance <= Double.parseDouble(s)) {
						pharmacy.setDistance(String.valueOf(distance));
						toPharmacies.add(pharmacy);
						if (toPharmacies.size() >= range) {
							break;
						}
					}
				}
			} else {
				toPharmacies = null;
			}
		} catch (Exception e) {
			// A non-numeric s or coordinate string ends the search here, and the matches found so
			// far are returned.
			e.printStackTrace();
		}
		return toPharmacies;
	}
}
