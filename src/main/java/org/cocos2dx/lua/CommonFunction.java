/*
 * Static helpers that give the rest of the program device, app, storage, network and vibration
 * details, mostly through the context returned by AppActivity.getContext(). Install-attribution
 * strings are written by the setters, which take an explicit context, and read back by the getters
 * from one private preferences file. Both paths go through saveToSharedPreferences and
 * getFromSharedPreferences. The remaining methods start external activities (store page, a
 * Facebook link, email) or post a Lua callback to the GL thread.
 */
package org.cocos2dx.lua;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class CommonFunction { 
	
	/**
	 * Name of the private SharedPreferences file that holds the three install values keyed below.
	 */
	final static String PreferenceKey = "com.norvolio.games.casino.PREFERENCE_FILE_KEY";
	final static String SourceKey = "InstallSourceKey";
	final static String CampainKey = "InstallCampainKey";
	final static String ReferrerKey = "InstallReferrerKey";
	
	/**
	 * Returns Settings.Secure.ANDROID_ID as a string, read through AppActivity's content resolver.
	 */
	public static final String getUDID() {
		return Settings.Secure.getString(AppActivity.getContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
	}
	
	public static final String getAppVersion() {
		
		String result = "";	
		// The result falls back to an empty string both when versionName is null and when the
		// package lookup throws, so callers never get null.
		try {
			
			Context appContext = AppActivity.getContext();
			
			PackageManager packageManager = appContext.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
			result = packageInfo.versionName;
			if( result == null ) {
				result = "";
			}
		} catch(Exception e) {
			Log.e("getAppVersion", "Exception", e);
		}
		
		return result;
	}

	public static final String getAppName() {
		
		String result = "";	
		// Reads the label from ApplicationInfo; any exception is logged and leaves the result as
		// an empty string.
		try {
			
			Context appContext = AppActivity.getContext();
			
			PackageManager packageManager = appContext.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 0);
			result = packageManager.getApplicationLabel(applicationInfo).toString();
			if( result == null ) {
				result = "";
			}
		} catch(Exception e) {
			Log.e("getAppName", "Exception", e);
		}
		
		return result;
	}

	
	public static final String getSysVersion() {
		return android.os.Build.VERSION.RELEASE;
	}
	
	public static final String getDeviceMode() {
		return android.os.Build.MODEL;
	}
	
	public static final String getDeviceVendor() {
		return android.os.Build.MANUFACTURER;
	}
	
	public static final void openMarket() {
		String address = "market://details?id=" + AppActivity.getContext().getPackageName();
		Intent marketIntent = new Intent();
		marketIntent.setAction(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(address));
		marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		AppActivity.getContext().startActivity(marketIntent);
	}
	
	/**
	 * Makes sure a CasinoLog folder exists under external storage and returns its path. It returns
	 * an empty string when mkdirs fails, and returns an existing folder's path without further
	 * checks.
	 */
	public static final String getDownloadDir() {
		String downloadFilePath = Environment.getExternalStorageDirectory() + "/CasinoLog";
		File folder = new File(downloadFilePath);
		boolean isSuccess = true;
		if (! folder.exists()) {
			Log.d("CasinoDebug", "folder is not exists, create dir!");
	        isSuccess = folder.mkdirs();
		}
		
		if (!isSuccess) {
			downloadFilePath = "";
		}
		
		return downloadFilePath;
	}
	
	// To the expansion file folder
	public static final String getExpansionFileDir() {
		// Only builds and logs the path, with a trailing slash, under Android/data/<package>;
		// nothing is created or checked.
		String downloadFilePath = Environment.getExternalStorageDirectory() 
				+ "/Android/data/" + AppActivity.getContext().getPackageName() + "/";
		Log.d("CasinoDebug", "ExpansionFile folder is:" + downloadFilePath);
		
		return downloadFilePath;
	}
	
	
	/**
	 * Treats a device as low-memory when total RAM, read from the first line of /proc/meminfo, is
	 * at most 1500 MB.
	 */
	public static final boolean IsASmallRamMemoryDevice() 
	{
		long memSize = 0;
		
		String path = "/proc/meminfo";
		
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
			String content = bufferedReader.readLine();
			
			// Example: "MemTotal: 2048000 kB" splits into [MemTotal:, 2048000, kB], so fields[1] /
			// 1024 gives 2000 MB and the method returns false.
			String[] fields = content.split("\\s+");
			for (String num : fields) {
				Log.i(content, num + "\t");
			}
			memSize = Integer.valueOf(fields[1]).intValue() / 1024;
			
			bufferedReader.close();
		} catch (IOException e) {
			// An unreadable meminfo file counts as not small.
			return false;
		}
		
		Log.e("CasinoDebug", "   " + memSize + "M");
		
		if( memSize <= 1500 )
			return true;
		
		return false;
	}
	
	
	public static final boolean isWifi() {
    	    ConnectivityManager conMan = (ConnectivityManager)AppActivity.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	    NetworkInfo info = conMan.getActiveNetworkInfo();
    	    // No active network yields false, as does any active network whose type is not Wi-Fi.
    	    return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
	}
	
	public static final void vibrate(long ms) {
		Vibrator v = (Vibrator) AppActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(ms);
	}
	
	/**
	 * Passes pattern and index straight to Vibrator.vibrate, where index is the position to repeat
	 * from and -1 plays the pattern once.
	 */
	public static final void vibrateWithPattern(long pattern[], int index) {
		Vibrator v = (Vibrator) AppActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(pattern, index);
	}
	
	public static final void cancelVibrate() {
		Vibrator v = (Vibrator) AppActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		v.cancel();
	}
	
	public static final String getCountry()
	{
		// Country code of the default locale, which can be empty when the locale has no country.
		Locale locale = Locale.getDefault();
		return locale.getCountry();
	}
	
	/**
	 * The three getters read through AppActivity's context and return an empty string for a key
	 * that was never saved.
	 */
	public static final String getInstallSource()
	{
		return getFromSharedPreferences(AppActivity.getContext(), SourceKey);
	}
	
	public static final String getInstallCampain()
	{
		return getFromSharedPreferences(AppActivity.getContext(), CampainKey);
	}
	
	public static final String getInstallReferrer()
	{
		return getFromSharedPreferences(AppActivity.getContext(), ReferrerKey);
	}

	/**
	 * The setters use the Context argument rather than AppActivity's, and each one overwrites the
	 * previous value for its key.
	 */
	public static final void setInstallSource(Context context, String source)
	{
		saveToSharedPreferences(context, SourceKey, source);
	}
	
	public static final void setInstallCampain(Context context, String campain)
	{
		saveToSharedPreferences(context, CampainKey, campain);
	}
	
	public static final void setInstallReferrer(Context context, String referrer)
	{
		saveToSharedPreferences(context, ReferrerKey, referrer);
	}
	
	public static final void saveToSharedPreferences(Context context, String key, String value)
	{
		SharedPreferences sharedPref = context.getSharedPreferences(PreferenceKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		
		// commit() writes synchronously, so the value is stored before this method returns.
		editor.putString(key, value)
		.commit();
	}
	
	public static final String getFromSharedPreferences(Context context, String key)
	{
		String value = "";
		// Any failure opening the preferences is swallowed and yields an empty string, the same
		// result as a missing key.
		try {
			SharedPreferences sharedPref = context.getSharedPreferences(PreferenceKey, Context.MODE_PRIVATE);
			value = sharedPref.getString(key, "");
		} catch(Exception e) {
			
		}
		
		return value;
	}
	
	/**
	 * Returns 1.0 only when the package is not found; otherwise it returns versionName as stored.
	 */
	public static String getVersion(Context c){
		String res = "1.0";
		try {
			PackageInfo i = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			res = i.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	public static int getVersionCode(Context c){
		// Stays 0 when the package lookup fails.
		int res = 0;
		try {
			PackageInfo i = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			res = i.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Runs the Lua function on the GL thread with an empty string and then releases its handle, so
	 * each handle can be passed here only once.
	 */
	public static void queueGLEvent(final int luaFunction) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable () {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunction, "");
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunction);
			}});
	}
	
	public static void launchFacebook(final String url) {
		Context context = AppActivity.getContext();
		PackageManager pm = context.getPackageManager();
	
		Uri uri = Uri.parse(url);
		try {
			ApplicationInfo fbInfo = pm.getApplicationInfo("com.facebook.katana", 0);
			if (fbInfo.enabled) {
			  uri = Uri.parse("fb://facewebmodal/f?href=" + url);
			}
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}

	public static void RateNow() {
		Context context = AppActivity.getContext();
		try {
			// A missing store app only logs an error here.
			Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			Log.e("Rate", "Market Intent not found");
		}
	}
	
	public static void sendEmail(final String subject, final String Content) {

		// Does nothing while no AppActivity instance exists; otherwise the intent is built and
		// started on the UI thread.
		if( AppActivity.getInstance() != null ) {
			AppActivity.getInstance().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	//start email client
	        		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
	        		// A bare mailto: URI with ACTION_SENDTO limits the choice to email apps and
	        		// leaves the recipient empty.
	        		intent.setData(Uri.parse("mailto:"));
	        		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
	        		intent.putExtra(android.content.Intent.EXTRA_TEXT, Content);
	        		AppActivity.getInstance().startActivity(intent);
	            }
	        });
		}
		    
	}	
}
