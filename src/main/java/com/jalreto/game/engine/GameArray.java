package com.jalreto.game.engine;

/**
 * A pool of array.length objects. allocate() hands out the next one (made by createObject() the
 * first time, reset by onReset() after); the first total objects are in use, and onAction()
 * gives back to the pool those whose enabled went false.
 */
public abstract class GameArray<T extends GameObject> {

	public final T[] array;
	public int total = 0;

	public GameArray(int size) {
		array = createArray(size);
	}

	public abstract T createObject();

	public abstract T[] createArray(int size);

	public T allocate() {
		// A full pool returns null, so callers must check before using the result.
		if (total >= array.length)
			return null;
		T o = array[total];
		if (o == null) {
			o = createObject();
			array[total] = o;
		} else {
			o.onReset();
		}
		o.enabled = true;
		total++;
		return o;
	}

	/**
	 * Objects allocated while this runs wait for the next call.
	 */
	public void onAction() {
		int n = total;
		for (int i = 0; i < n; i++)
			array[i].onAction();
		int kept = 0;
		// Moves enabled objects to the front and disabled ones past total, where allocate() reuses
		// them; e.g. [A off, B, C] becomes [B, C, A] with total 2.
		for (int i = 0; i < total; i++) {
			T o = array[i];
			if (o.enabled) {
				array[i] = array[kept];
				array[kept++] = o;
			}
		}
		total = kept;
	}

	public void onRender() {
		for (int i = 0; i < total; i++)
			array[i].onRender();
	}

	public void onPause() {
		for (int i = 0; i < total; i++)
			array[i].onPause();
	}

	public void onResume() {
		for (int i = 0; i < total; i++)
			array[i].onResume();
	}

	/**
	 * The objects stay in the array; allocate() brings them back through onReset().
	 */
	public void clear() {
		total = 0;
	}
}
