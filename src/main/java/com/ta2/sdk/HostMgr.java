/*
 * Singleton that holds the login and order server addresses from the manifest meta-data and turns
 * them into plain-HTTP URLs. init must run after LocalStorageHelper.init, because it takes its
 * context from there. Until init runs, both hosts are empty strings.
 */
package com.ta2.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 登录与下单服务器地址，取自AndroidManifest.xml中的<meta-data> dt_login_host 和 dt_pay_host (host:port)
 */
final class HostMgr {
	private static HostMgr mMgr = new HostMgr();

	String mLoginHost = "";
	String mPayHost = "";

	static HostMgr getInstance() {
		return mMgr;
	}

	void init() {
		Context context = LocalStorageHelper.getInstance().getContext();
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			mLoginHost = metaData.getString("dt_login_host");
			mPayHost = metaData.getString("dt_pay_host");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	String getLoginUrl() {
		return "http://" + mLoginHost + "/login";
	}

	String getLoginHttpHost() {
		return mLoginHost;
	}

	String getCreateOrderUrl() {
		return "http://" + mPayHost + "/order";
	}

	String getPayHttpHost() {
		return mPayHost;
	}
}
