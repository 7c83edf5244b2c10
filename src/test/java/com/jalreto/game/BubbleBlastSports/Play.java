package com.jalreto.game.BubbleBlastSports;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: plays the script file given as the argument (see PlayScript).
 */
public final class Play {

	public static void main(String[] args) {
		// PlayScript reads the script path from this property; args[0] is required.
		System.setProperty("play.script", args[0]);
		Result result = JUnitCore.runClasses(PlayScript.class);
		for (Failure f : result.getFailures())
			System.err.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
