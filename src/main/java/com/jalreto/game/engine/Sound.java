package com.jalreto.game.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * A short sound from the raw resources, played through one shared SoundPool.
 */
public final class Sound {

	private static SoundPool pool;
	private final int soundId;

	Sound(Context context, int resId) {
		// The first Sound creates the pool; at most 8 sounds play at once.
		if (pool == null)
			pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		// Loading runs in the background; a play() before it finishes is silent.
		soundId = pool.load(context, resId, 1);
	}

	/**
	 * Ids from a released pool mean nothing to a new one, so sounds must be loaded again after
	 * this.
	 */
	static void reset() {
		if (pool != null)
			pool.release();
		pool = null;
	}

	/**
	 * Plays at full level; the media volume applies on top.
	 */
	public void play() {
		pool.play(soundId, 1f, 1f, 1, 0, 1f);
	}
}
