/*
 * Static helpers for the app: a connectivity check through the system ConnectivityManager,
 * creation of an app folder on external storage, a builder for a plain alert dialog, and opening
 * an HTTP stream for a URL. The class cannot be instantiated, and its only shared state is
 * networkInfo, which each isConnected call overwrites.
 */
package com.tellavo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class FCUtils {
	
	/**
	 * Holds the result of the latest isConnected call and is shared by every caller of the class.
	 */
	private static NetworkInfo networkInfo;
	
	private FCUtils(){}
	
	public static boolean isConnected(Context context)
	{		
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, so the null check must come
		// before isConnected.
		networkInfo = connManager.getActiveNetworkInfo();
		if(null!=networkInfo && networkInfo.isConnected())
		{
			return true;	
		}
		else
			return false;
	}
	/*
	 * This Static method is to check whether the App directory 
	 * is created in SDCard,if not creates the app directory
	 * returns existing directory or new directory
	 */
	public static File appFolderCheckandCreate(){
	 File file = null;
	//Create diretory in external SDCard if not exists
    File extStorageDirectory = Environment.getExternalStorageDirectory();
    // When external storage is not writable the method returns null, so callers must check for
    // null.
    if (extStorageDirectory.canWrite()){ 
        
        String fileName = extStorageDirectory.getAbsolutePath() + "/ramanna";
         file = new File(fileName);  

         if(!file.exists()){
          // The result of mkdirs is not checked, so the File is returned even if the folder could
          // not be made.
          file.mkdirs();
         }
        }
        else
        {
         Log.d(UtilConstants.TAG,"cannot create directory");
        }
    return file;
	}
	public static AlertDialog.Builder createSimpleAlertDialog(Context ctx,String title,String msg)
	{
        AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
        // Only the empty string skips setTitle; a null title is not equal to "" and is passed on.
        if(!("").equals(title))
        dialog.setTitle(title);
        dialog.setMessage(msg);
        return dialog;

	}
	/**
	 * Returns null for a malformed URL or a failed connection; the caller must close the stream it
	 * gets.
	 */
	public static InputStream downloadPhoto(String filePath)
    {
		URL myFileUrl = null; 
		try {
			
			myFileUrl= new URL(filePath);
		
		} catch (MalformedURLException e) {
		e.printStackTrace();
		return null;
		}
		InputStream is = null;
	
		try {
		HttpURLConnection conn= (HttpURLConnection)myFileUrl.openConnection();
		
		conn.setDoInput(true);
		
		
		
		
		is = conn.getInputStream();
		
		
		
		
		}catch (IOException e) {
		e.printStackTrace();
		}
		
		return is;
    }
	

}
