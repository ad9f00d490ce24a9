/*
 * Swaps System.out and System.in for in-memory UTF-8 streams around a reflective call to main, and
 * puts the originals back even when main fails.
 */
package com.ibm.ilel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

/** Runs a program's main with the given standard input and returns what it printed. */
public final class MainRunner {
	private MainRunner() {
	}

	public static String run(Class<?> main, String stdin, String... args) throws Exception {
		PrintStream oldOut = System.out;
		InputStream oldIn = System.in;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer before it is read.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(stdin.getBytes("UTF-8")));
		try {
			Method m = main.getMethod("main", String[].class);
			// The cast passes args as the one String[] parameter instead of spreading it as
			// varargs.
			m.invoke(null, (Object) args);
		} finally {
			// Restoring in finally keeps the real console for later tests when main throws, and
			// main's exception reaches the caller wrapped in InvocationTargetException.
			System.setOut(oldOut);
			System.setIn(oldIn);
		}
		return out.toString("UTF-8");
	}
}
