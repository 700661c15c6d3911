/*
 * Provides the shared base behind a channel SDK plugin: one eagerly created instance that stores
 * the game's callbacks and listener when the plugin interface methods are called, keeps the
 * Activity from onCreate, and gives subclasses helpers for configuration and server calls.
 * Configuration comes from an encrypted assets file that is read, decrypted and parsed as
 * Properties. init needs onCreate to have run first, because it reads that file through the stored
 * Activity. Role and server names captured by submitData are reused by requestOrder, and both
 * network helpers report back only through the callback passed to them.
 */
package com.ta2.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;

import com.evsanex.androidutils.HttpUtil;
import com.ta2.security.crypto.DESUtil;
import com.ta2.security.crypto.FileUtil;
import com.ta2.security.crypto.InvalidDataException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: BaseSdk
 * @Description: 渠道SDK基类
 */
class BaseSdk implements IPluginChannel, IActivity, IApplication {

	//  SDK的单例句柄
	private static BaseSdk mSdk = new BaseSdk();

	//  父类Activity
	private Activity mActivity = null;
	//  回调接口
	private UserListener mUserListener = null;
	//  初始化回调接口
	private InitCallback cbInit = null;
	//  登录回调接口
	private LoginCallback cbLogin = null;
	//  注销回调接口
	private LogoutCallback cbLogout = null;
	//  支付回调接口
	private IPayCallback    cbPay = null;
	//  退出游戏回调接口
	private ExitCallback cbExit = null;

	//  接入接口
	protected int channelId;
	/**
	 * Not assigned in this class; of these fields only cpsId is set here, by init.
	 */
	protected String channelLabel;
	protected int dtGameId;
	protected String cpsId;
	
	//  当前用户区服相关信息
	private String  roleName = "";
	/**
	 * Hold URL-encoded values from the last submitData parse, and requestOrder appends them as
	 * they are. They start empty and keep their previous value when a later report lacks the key.
	 */
	private String  serverName = "";
	

	/***************************** 公共函数 *****************************/
	//  获得SDK的单例句柄
	public static BaseSdk getInstance(){
		// Created at class load, so every caller shares one instance and the callbacks stored on
		// it.
		return mSdk;
	}

	//  获得父类Activity
	protected final Activity getActivity(){
		return mActivity;
	}

	//  获得用户回调接口
	protected final UserListener getUserListener(){
		return mUserListener;
	}

	//  获得初始化回调接口
	protected final InitCallback getInitCallback(){
		return cbInit;
	}

	//  获得登录回调接口
	protected final LoginCallback getLoginCallback(){
		return cbLogin;
	}
	
	final void setLoginCallback(LoginCallback cb)
	{
		cbLogin = cb;
	}

	//获得注销回调接口
	protected final LogoutCallback getLogoutCallback(){
		return cbLogout;
	}
	
	final void setLogoutCallback(LogoutCallback cb)
	{
		cbLogout = cb;
	}
	
	//  获得支付回调接口
	protected final IPayCallback getIPayCallback(){
		return cbPay;
	}

	//  获得退出游戏回调接口
	protected final ExitCallback getExitCallback(){
		return cbExit;
	}

	protected final String  getCpsId(){
		return cpsId;
	}
	
	
	/**************** IPluginChannel接口实现 ****************/  
	//  初始化接口
	@Override
	public void init( InitCallback cb, UserListener listener ){
		cbInit = cb;
		mUserListener = listener;

		// Reads the decrypted config through getActivity(), so onCreate must already have supplied
		// the Activity. A missing "cps" key gives "0", which then goes into every login and order
		// request as cps_id.
		cpsId = getConfigProperties().getProperty("cps" , "0");
		
		Log.d( "dt_log", "成功调用了初始化接口" );
	}


	//  退出游戏接口
	@Override
	public void exit( ExitCallback cb ){
		cbExit = cb;

		Log.d( "dt_log", "成功调用了退出接口" );
	}


	//  登录接口
	@Override
	public void login( LoginCallback cb ){
		cbLogin = cb;

		Log.d( "dt_log", "成功调用了登录接口");
	}

	//注销接口
	@Override
	public void logout( LogoutCallback cb ){
		cbLogout = cb;

		Log.d( "dt_log", "成功调用了注销接口");
	}

	//  显示浮动按钮接口
	public void showToolbar(){
		Log.d( "dt_log", "成功调用了显示悬浮窗接口" );
	}

	//  隐藏浮动按钮接口
	public void hideToolbar(){
		Log.d( "dt_log", "成功调用了隐藏悬浮窗接口" );
	}


	//  支付接口
	@Override
	public void pay(String orderInfo, IPayCallback cb) {
		cbPay = cb;

		Log.d( "dt_log", "成功调用了支付接口" );
	}


	//  切换账号接口
	@Override
	public void switchAccount() {
		Log.d( "dt_log", "成功调用了切换用户接口" );
	}

	//返回是否支持change UserInf 接口
	public boolean supportChangeUserInf(){
		return false;
	}

	//  数据上报接口
	@Override
	public void submitData(int type, String orderInfo) {

		try {
			JSONObject jsonObject = new JSONObject(orderInfo);
			// Encoded once here so requestOrder can append the value without encoding it again;
			// for example "a b" becomes "a+b". A missing role_name skips both assignments, while a
			// missing server_name leaves roleName already updated.
			roleName = URLEncoder.encode(jsonObject.getString("role_name"), "utf-8");
			serverName = URLEncoder.encode(jsonObject.getString("server_name"), "utf-8");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d( "dt_log", "成功调用了数据上报接口" );
	}


	//  获得渠道自己的插件版本号
	@Override
	public String getPluginVersion() {
		return "";
	}


	//  获得渠道SDK版本号
	@Override
	public String getSDKVersion() {
		return "";
	}


	/**************** IActivity接口实现 ****************/ 
	@Override
	public void onCreate(Activity activity) {
		mActivity = activity;

		//  初始化本地缓存存储助手
		LocalStorageHelper.getInstance().init( activity );

		//  初始化host
		HostMgr.getInstance().init();
	}


	@Override
	public void onStart() {
	}


	@Override
	public void onResume() {
	}


	@Override
	public void onPause() {
	}


	@Override
	public void onStop() {
	}


	@Override
	public void onDestroy() {
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}


	@Override
	public void onRestart() {
	}


	@Override
	public void onNewIntent(Intent intent) {
	}


	/**************** IApplication接口实现 ****************/   
	@Override
	public void onApplicationCreate(Application application) {
	}


	@Override
	public void onApplicationAttachBaseContext(Context base) {	
	}


	/***************************** 保护函数 *****************************/
	//  获得AndroidManifest.xml中<meta-data></meta-data>的指定值
	protected final String getMetaData (String key){
		PackageManager packageManager = getActivity().getPackageManager();
		String pkgName = getActivity().getPackageName();
		
		ApplicationInfo appInfo = null;
		try {
			appInfo = packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		Object value = appInfo.metaData.get(key);
		return String.valueOf(value);
	}

	//  读取mta2data
	protected final String getChannelConfig(Context con)
	{
		String content = "";
		try {
			// Reads the whole mta2data asset as text and decrypts it with DESUtil. Exceptions are
			// only printed, so callers still get a string back rather than an error.
			content = FileUtil.readFile(con.getAssets().open("mta2data"));
			content = DESUtil.decrypt("DES_KEY_PLACEHOLDER", content);
		} catch (IOException e) {
			e.printStackTrace();
		}catch(InvalidDataException e)
		{
			e.printStackTrace();
		}

		return content;
	}
	//  读取mta2data
	protected final Properties getConfigProperties(){
		return getConfigProperties(getActivity());
	}

	//  读取mta2data
	protected final Properties getConfigProperties(Context con){
		// Parses the decrypted text as properties through a UTF-8 Reader, so non-ASCII values
		// survive. A load failure is printed, and the Properties filled so far is returned.
		Properties p = new Properties();
		String content = getChannelConfig(con);
		try {
            InputStream inputStream = new ByteArrayInputStream(content.getBytes("utf-8"));   
            p.load(new InputStreamReader(inputStream,"utf-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return p;
	}
	
	
	//获取版本号
	protected final String getVersion(){
		return "1.1.0";
	}
	
	/**
	 * Exchanges a channel token and user id for the server's own login result. The request is a
	 * GET built from form-style parameters and sent with an explicit Host header from HostMgr. The
	 * response's code field decides between cb.onLoginSuccess and cb.onLoginFailed.
	 */
	protected final void requestLogin(final String cToken, String cUid, int channelId, int gameId, final LoginCallback cb)
	{
		String urlToken = cToken;
		
		try {
			// URLEncoder turns a space into "+", while cUid below goes through Uri.encode, which
			// gives "%20". If encoding fails, the raw token is sent.
			urlToken = URLEncoder.encode(cToken, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String url = HostMgr.getInstance().getLoginUrl();
		String param = "channel_id=" + channelId
				+ "&channel_token=" + urlToken
				+ "&channel_user=" + Uri.encode(cUid)
				+ "&game_id=" + gameId
				+ "&cps_id=" + getCpsId()
				+ "&pluginversion=" + getPluginVersion()
				+ "&sdkversion=" + getSDKVersion()
				+"&version=" + getVersion();
		
		HttpUtil.sendGetWithHeader(url, param, "Host", HostMgr.getInstance().getLoginHttpHost(), new HttpUtil.HttpCallBack() {
			
			@Override
			public void onError(int code, String errMsg) {
				cb.onLoginFailed(code, errMsg);
			}
			@Override
			public void onComplete(String result) {
				try {
					JSONObject jb = new JSONObject(result);
					if (jb.getInt("code") == DTStatus.Success) {
						String sToken =jb.getJSONObject("data").getString("token");
						String sUid =jb.getJSONObject("data").getString("user_id");
						// These locals shadow the method's parameters, so the callback receives
						// the channel token and user id returned by the server, not the ones that
						// were sent.
						String cToken =jb.getJSONObject("data").getString("channel_token");
						String cUid =jb.getJSONObject("data").getString("channel_userid");
						cb.onLoginSuccess(sToken,sUid,cToken,cUid);
					}else {
						cb.onLoginFailed(jb.getInt("code"), jb.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A body that is not JSON, or that lacks an expected field, is reported as
					// DTStatus.Failed with the raw response text as the message.
					cb.onLoginFailed(DTStatus.Failed, result);
				}
			}
		});
	}
	
	
	/**
	 * Asks the server to create an order for a product, then returns the order id plus the whole
	 * data object as a JSON string. The request carries the role and server names last captured by
	 * submitData, so calling submitData before paying changes what the order contains.
	 */
	protected final void requestOrder(int gameId, int channelId, String sUid, String productId, String cpOrder, String cpExt, final OrderCallBack cb)
	{
		String urlExt = cpExt;
		
		try {
			// Base64.DEFAULT inserts line breaks, which are removed before URL-encoding so the
			// padding survives in the query. For example, "ab" becomes "YWI=" and then "YWI%3D".
			urlExt = Base64.encodeToString(cpExt.getBytes("utf-8"), Base64.DEFAULT).replaceAll("\n", "");
			urlExt = URLEncoder.encode(urlExt, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String url = HostMgr.getInstance().getCreateOrderUrl();
		String param = "game_id=" + gameId
				+ "&channel_id=" + channelId
				+ "&user_id=" + Uri.encode(sUid)
				+ "&product_id=" + Uri.encode(productId)
				+ "&cp_order=" + Uri.encode(cpOrder)
				+ "&cp_ext=" + urlExt
				+ "&cps_id=" + getCpsId()
				+ "&pluginversion=" + getPluginVersion()
				+ "&sdkversion=" + getSDKVersion()
				+ "&role_name=" + roleName
				+ "&server_name=" + serverName
				+ "&version=" + getVersion();
		
		HttpUtil.sendGetWithHeader(url, param, "Host", HostMgr.getInstance().getPayHttpHost(), new HttpUtil.HttpCallBack() {
			
			@Override
			public void onError(int code, String errMsg) {
				cb.onFailed(code, errMsg);
			}
			@Override
			public void onComplete(String result) {
				try {
					JSONObject objectInfo = new JSONObject(result);
					if (objectInfo.getInt("code") == DTStatus.Success) {
						
						// The first argument is data.order, and the second is the data object as a
						// JSON string.
						cb.onSuccess(objectInfo.getJSONObject("data").getString("order"), objectInfo.getString("data"));
					} else {
						cb.onFailed(objectInfo.getInt("code"), objectInfo.getString("msg"));
						
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					// Parse errors and missing fields become DTStatus.Failed with the raw response
					// as the message, the same as in requestLogin.
					cb.onFailed(DTStatus.Failed, result);
				}
				
			}
		});

		
			}
	
	/**
	 * Only logs which kind of report arrived; a type outside the five DTStatus constants logs
	 * nothing.
	 */
	protected final void logSubmitData(String orderInfo, int type){
		
		if (type == DTStatus.SubmitDataType_EnterServer) {
			Log.d( "dt_log", "成功调用了进入服务器数据上报接口" );
		}
		else if (type == DTStatus.SubmitDataType_CreateCharacter) {
			Log.d( "dt_log", "成功调用了创建角色数据上报接口" );
		}
		else if (type == DTStatus.SubmitDataType_CharacterLevelUp) {
			Log.d( "dt_log", "成功调用了角色升级数据上报接口" );
		}else if (type == DTStatus.SubmitDataType_RenameCharacter) {
			Log.d( "dt_log", "成功调用了角色更名数据上报接口" );
		}else if (type == DTStatus.SubmitDataType_ExitGame) {
			Log.d( "dt_log", "成功调用了退出游戏数据上报接口" );
		}
	}
	/**
	 * Returns the label the PackageManager shows for this app, turned into a String by
	 * String.valueOf.
	 */
	protected final String getAppName() {
		ApplicationInfo ai = getActivity().getApplicationInfo();
		PackageManager pm = getActivity().getPackageManager();

		return String.valueOf(pm.getApplicationLabel(ai));
	}
}
