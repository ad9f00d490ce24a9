package com.ibm.es.oss;

/**
 * Loads the native library once.
 */
public final class Library {

	private static boolean inited = false;

	private static boolean loaded = false;

	/**
	 * Initializes once; loads the native library if requested.
	 * @param initialized <code>true</code> if the native library should be loaded
	 */
	public static synchronized void initialize(boolean initialized) {
		if (inited == false) {
			inited = true;
			loaded = initialized;

			if (loaded == true) {
				System.loadLibrary("ffq.oss");
			}
		}

		return;
	}

	public static boolean isLoaded() {
		return loaded;
	}
}
