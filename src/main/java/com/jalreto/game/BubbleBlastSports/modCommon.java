package com.jalreto.game.BubbleBlastSports;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.jalreto.mmusia.MMUSIA;

public final class modCommon {

	private static final String TAG = "BubbleBlastSports";

	public static void Log_d(String msg) {
		Log.d(TAG, msg);
	}

	public static void Log_e(String msg) {
		// valueOf turns a null message into "null" before it is logged.
		Log.e(TAG, String.valueOf(msg));
	}

	public static void Log_i(String msg) {
		Log.i(TAG, msg);
	}

	public static void Log_i(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * Opens the market page of the package, or says so when no market app takes it.
	 */
	public static void openMarket(Context context, String packageName) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.market_not_found, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Pads to three digits: 7 gives "007".
	 */
	public static String int2String000(int value) {
		// Wider values keep all their digits: 1234 gives "1234" and -7 gives "-07".
		return String.format("%03d", value);
	}

	/**
	 * Shows the other games of the series.
	 */
	public static void showOthersBB(Context context) {
		MMUSIA.launchBeforeExitNoResult(context);
	}
}
