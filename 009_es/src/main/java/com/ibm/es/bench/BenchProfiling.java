package com.ibm.es.bench;

/**
 * Because doProf is a compile-time constant, it is inlined into the classes that read it. Toggling
 * it takes effect only after those classes are recompiled.
 */
public final class BenchProfiling {
	// whether benchmark profiling is enabled
	public static final boolean doProf = false;
}
