package com.jalreto.mmusia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

/**
 * Stand-in for the cross-promotion kit: it opens the stand-in "more games" screen.
 */
public final class MMUSIA {

	public static void launchBeforeExit(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, MMUSIAMoreGamesActivity.class), requestCode);
	}

	public static void launchBeforeExitNoResult(Context context) {
		context.startActivity(new Intent(context, MMUSIAMoreGamesActivity.class));
	}
}
