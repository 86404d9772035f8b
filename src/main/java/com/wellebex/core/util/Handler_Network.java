/*
 * Checks the device's connection state through ConnectivityManager and TelephonyManager. The
 * Wi-Fi, mobile and roaming checks each look only at the active network and return false when
 * there is none. isNetworkAvailable instead scans every network the manager reports. Each call
 * queries the system services afresh and keeps no state.
 */
package com.wellebex.core.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ali.fixHelper;

public class Handler_Network {

	static {
		fixHelper.fixfunc(new int[]{5417, 1});
	}

	/**
	 * 是否连接WIFI
	 */
	public static boolean checkWifiNetwork(Context context) {

		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = conMan.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}

		// Any non-Wi-Fi active network falls through to false, so true means the active network is
		// Wi-Fi and connected.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return info.isConnected();
		}
		return false;
	}

	/**
	 * 是否连接gprs
	 */
	public static boolean checkGprsNetwork(Context context) {

		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		NetworkInfo info = conMan.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}

		// Mobile data counts only while not roaming, so a connected but roaming mobile link
		// returns false.
		if (info.getType() == ConnectivityManager.TYPE_MOBILE && !mTelephony.isNetworkRoaming()) {
			return info.isConnected();
		}
		return false;
	}

	/**
	 * 当前连接的网络是否是漫游
	 * 
	 * @param context
	 */
	public boolean isNetworkRoaming(Context context) {
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMan.getActiveNetworkInfo();
		// Roaming is reported only for an active mobile network; Wi-Fi or no network gives false.
		if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service counts as not roaming.
		return mTelephony != null && mTelephony.isNetworkRoaming();
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		// A finishing Activity makes the method return false before any service is queried.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return false;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		// One network in CONNECTED state is enough; a null or empty array falls through to false.
		NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
}
