/*
 * Game-wide constants; GGAnalytics is read by AppParams as its analytics channel.
 */
package com.jalreto.game.BubbleBlastSports;

public final class AppVars {
	
	public final static String LevelCount4History = "3500";
	public final static int HintAppID = 9;
	public final static int maxlvlscore = 750;
    public final static int LevelPackCount = 35;
    public static String GGAdsense = "";
	public static String GGAnalytics = "YOUR_ANALYTICS_TRACKING_ID";
}
