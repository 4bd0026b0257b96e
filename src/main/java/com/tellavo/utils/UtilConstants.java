/*
 * App-wide labels, tab names, keys and server endpoints, all kept as public static fields. The
 * endpoint URLs are built from BASEURL when the class initialises, so changing BASEURL later
 * leaves them unchanged. Apart from Config, none of the fields are final, so any code can
 * overwrite them at runtime.
 */
package com.tellavo.utils;

public class UtilConstants {
	public static String[] OPTIONNAMES = new String[]{"Landmarks","Complaints","Developments","Contacts","Ward News","Social Media","Feedback"};
	public static String[] MEDIATABS = new String[]{"About","Website","Facebook","Videos"};
	public static String[] DEVDETAILSTABS = new String[]{"INFO","GALLERY"};
	public static String[] NEWSDETAILSTABS = new String[]{"INFO","GALLERY"};
	public static String[] DIALOGOPTIONS = new String[]{"CAMERA","GALLERY"};
	/**
	 * No value is given to these here, so they are null until assigned.
	 */
	public static String[] AREAS,DEPARTMENTS;
    /**
     * Ends with a slash, so the endpoint paths below are appended without a leading one.
     */
    public static String BASEURL = "http://www.anilrao.example/";
	public static String DAILYUPDATESURL = BASEURL + "androidphpscripts/dailyupdates.php";
	public static String QUICKCONTACTSURL=BASEURL + "androidphpscripts/quickcontact.php";
	public static String LANDMARKSURL=BASEURL + "androidphpscripts/landmarkdetails.php";
	public static String DEVELOPMENTSURL=BASEURL + "androidphpscripts/developments.php";
	public static String PHOTOUPLOADURL=BASEURL + "androidphpscripts/uploadimage.php";
	public static String COMPLAINT_REGISTER_URL=BASEURL + "androidphpscripts/complaintsver2.php";
	public static String NEWSURL=BASEURL + "androidphpscripts//news.php";
	/**
	 * Relative folder names ending in "/", so a file name can be appended directly.
	 */
	public static String DEVELOPMENTPATH = "androiddevelopmentphotos/";
	public static String NEWSPATH = "androidnewsphotos/";
	public static String LANDMARKSKEY = "LANDMARKSKEY";
	public static String DEVELOPMENTSSKEY = "DEVELOPMENTSKEY";
	public static String FACEBOOKID = "anilraoofficial";
	public static String FACEBOOKIDNUM = "YOUR_FACEBOOK_PAGE_ID";
	public static String WEBSITELINK = "http://www.anilrao.example";
	public static String VIDEOID = "Anil+Rao";
	public static String VIDEOTYPE = "searchquery";
	public static String CORPORATORNAME = "Anil Rao";
	public static String CORPORATORPARTY = "BJP";
    /**
     * Used as the log tag, as in FCUtils.appFolderCheckandCreate.
     */
    public static String TAG = "Ramanna";
	public static String CORPORATORCURRENT = "Corporator Nagarbhavi ward 128";
	public static String COMPANY_NAME = "";
	public static String COMPANY_CONTENT = "";
	public static String COMPANY_URL = "";
	public static String PARTY_NAME = "";
	public static String ABOUT_CONTENT = "";
	public static String POSITION="";

	public static class Config {
		/**
		 * A compile-time constant, so code that branches on it can have the unused branch removed
		 * by the compiler.
		 */
		public static final boolean DEVELOPER_MODE = false;
	}

}
