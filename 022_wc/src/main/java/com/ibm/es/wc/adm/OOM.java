/*
 * Keeps a process-wide out-of-memory flag that, once set, is never cleared; only the first
 * triggerOOM call notifies the registered listener.
 */
package com.ibm.es.wc.adm;

// OOM: Out Of Memory

public class OOM {
	public static boolean isOOM() {
		return s_oom;
	}

	public static synchronized void triggerOOM() {
		if (!s_oom) {
			s_oom = true;
			if (s_oomListener != null) {
				s_oomListener.triggerOOM();
			}
		}
	}

	/**
	 * A new registration replaces any earlier listener.
	 */
	public static void registerOOMListener(OOMListener listener) {
		s_oomListener = listener;
	}

	private static boolean s_oom = false;
	private static OOMListener s_oomListener = null;

	public interface OOMListener {
		void triggerOOM();
	}
}
