package com.jalreto.game.BubbleBlastSports;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Plays the script named by the system property play.script under Robolectric, one action a
 * line: tap X Y, drag X Y1 Y2 N, back, wait N, shot FILE.png, click NAME, restart. Run through
 * Play, not by surefire.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScript {

	@Test
	public void play() throws Exception {
		File script = new File(System.getProperty("play.script"));
		// A plain Host, not atHome: the script waits for the home screen itself.
		Host host = new Host();
		System.out.println("start: " + host.line());
		for (String line : Files.readAllLines(script.toPath(), StandardCharsets.UTF_8)) {
			// A blank line splits to one empty word and is skipped, as are lines starting with #.
			String[] w = line.trim().split("\\s+");
			if (w[0].length() == 0 || w[0].startsWith("#"))
				continue;
			if (w[0].equals("tap"))
				host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			else if (w[0].equals("drag"))
				host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
						Integer.parseInt(w[4]));
			else if (w[0].equals("back"))
				host.back();
			else if (w[0].equals("wait"))
				host.frames(Integer.parseInt(w[1]));
			else if (w[0].equals("shot"))
				host.shot(new File(w[1]));
			else if (w[0].equals("click"))
				host.click(w[1]);
			else if (w[0].equals("restart"))
				host.restart();
			else
				throw new IllegalArgumentException("Unknown action: " + line);
			System.out.println(line.trim() + ": " + host.line());
		}
	}
}
