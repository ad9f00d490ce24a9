/*
 * Measures elapsed wall-clock milliseconds through a READY, RUNNING, STOPPED state machine; start
 * and stop must alternate, and readings are allowed only when stopped.
 */
package com.ibm.es.oss;

/**
 * Timer based on System.currentTimeMillis().
 */
final class JavaSystemTimer implements JNITimer, JNITimerConstants {

	/**
	 * Starts at 0, which is READY, so a new timer can start without a reset.
	 */
	private int currState;

	/**
	 * Holds the start instant while running, then the last interval's length once stopped.
	 */
	private long currTime;

	private long totalTime;

	public void start() {
		if ((this.currState != READY) && (this.currState != STOPPED)) {
			throw new IllegalStateException(
				"Method start() musst be called from READY or STOPPED state, current state is " +
				STATE_NAMES[this.currState]);
		}

		this.currState = RUNNING;
		this.currTime = System.currentTimeMillis();
	}

	public void stop() {
		long now = System.currentTimeMillis();

		if (this.currState != RUNNING) {
			throw new IllegalStateException(
				"Method stop() musst be called from RUNNING state, current state is " +
				STATE_NAMES[this.currState]);
		}

		// Turns the saved start time into this run's duration, e.g. start at 1000 and stop at 1250
		// gives 250, which is added to the total.
		this.currTime = now - this.currTime;
		this.totalTime += this.currTime;
		this.currState = STOPPED;
	}

	public double getAccumulatedTime() {
		if (this.currState != STOPPED) {
			throw new IllegalStateException(
				"Method getAccumulatedTime() musst be called from STOPPED state, current state is " +
				STATE_NAMES[this.currState]);
		}

		return (double) this.totalTime;
	}

	public double getDiffTime() {
		if (this.currState != STOPPED) {
			throw new IllegalStateException(
				"Method getDiffTime() musst be called from STOPPED state, current state is " +
				STATE_NAMES[this.currState]);
		}

		return (double) this.currTime;
	}

	public void reset() {
		this.currTime = 0L;
		this.totalTime = 0L;
		this.currState = READY;
	}

	public void init() {
	}
}
