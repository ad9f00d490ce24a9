package com.ibm.es.oss;

/**
 * This NativeTimer class is the native implementation of the timer
 * interface defined by JNITimer. This class makes native calls to get
 * the system time.
 * 
 */
final class NativeTimer implements JNITimer, JNITimerConstants{

	//current state (READY, RUNNING or STOPPED)
	private int currState;

	//start time of the current cycle
	private double currTime;

	//total accumulated time
	private double totalTime;


	/**
	 * The only constructor for NativeTimer class.
	 */
	public NativeTimer(){
	}


	/**
     * Puts the timer in a RUNNING state and starts the measuring cycle. Actually
     * marks the starting point of the next cycle.
     *
	 * @precondition
	 *	Timer must be in READY or STOPPED state
	 * @postcondition
	 * Timer will be in RUNNING state and currTime will be set to the current time
	 */
	public void start(){

		//Check the library availability
		if (!Library.isLoaded())
			return;

		// only READY (0) or STOPPED (2) may start
		if (currState != READY && currState != STOPPED)
			throw new IllegalStateException("Method start() must be called from READY"+" or STOPPED state, current state is "+STATE_NAMES[currState]);

		// RUNNING
		currState = RUNNING;

		// While RUNNING, currTime holds the start reading; stop() overwrites it with the elapsed
		// difference, so its meaning depends on the state.
		currTime = getTime();
	}


	/**
     * Puts the timer in a STOPPED state. Add the time elapsed since the last call
     * of start() to the total accumulated time
     *
	 * @precondition
	 * Timer must be in RUNNING state in order to successfully execute this method
	 * @postcondition
	 * The state of the timer will be changed to STOPPED
	 */
	public void stop(){

		//Check the library availability
		if (!Library.isLoaded())
			return;

		//stopping time
		double stopTime;


		// The stop time is read before the state check, so the measured interval does not include
		// the check itself.
		stopTime = getTime(); //get stop time

		// only RUNNING (1) may stop
		if (currState != RUNNING)
			throw new IllegalStateException("Method stop() must be called from RUNNING state, current"+" state is " + STATE_NAMES[currState]);

		// calculate difference between stop-start time
		currTime = stopTime - currTime;

		// re-calculate total accumulated time
		totalTime += currTime;

		// STOPPED
		currState = STOPPED;
	}


    /**
     * Retrieves the total time accumulated by calling start/stop pairs between the most
     * recent reset() (or creation). As resolution of the software timer is unknown, total time
     * is truncated to a value in the range 0.xxx
     *
     * @precondition
	 * Timer must be in STOPPED state in order to successfully execute this method
     * @return double - the accumulated time in milliseconds.
     */
    public double getAccumulatedTime(){

		//Check the library availability
		if (!Library.isLoaded())
			return 0;

        // timer must be STOPPED (2)
		if (currState != STOPPED)
			throw new IllegalStateException("Method getAccumulatedTime() must be called from"+" STOPPED state, current state is "+STATE_NAMES[currState]);

		// Scales by 1000 and truncates to three decimals, e.g. totalTime 0.0123456 gives 12345.6,
		// cast to 12345, then 12.345. Above about 2147.48 the int cast clamps at
		// Integer.MAX_VALUE.
		return (int)(totalTime*1000000)/1000.0;
    }


    /**
     * This method retrieves one time period from the getTime() value.
     * As resolution of the software timer is unknown, total time
     * is truncated to a value in the range 0.xxx
     *
     * @precondition
	 * Timer must be in STOPPED state in order to successfully execute this method
     * @return double - the measured time in milliseconds.
     */
    public double getDiffTime(){

		//Check the library availability
		if (!Library.isLoaded())
			return 0;

        // timer must be STOPPED (2)
		if (currState != STOPPED)
			throw new IllegalStateException("Method getDiffTime() must be called from"+" STOPPED state, current state is "+STATE_NAMES[currState]);

		// currTime holds only the last start/stop difference here, and is truncated the same way
		// as getAccumulatedTime().
		return (int)(currTime*1000000)/1000.0;
    }

  
    /**
     * Sets the total accumulated time to 0, and leaves the timer in READY state.
	 * Make sure the timer is not in RUNNING state before invoking this method
     *
	 * @postcondition
	 * currTime and totalTime variables will be set to 0.
	 * State will be changed to READY
	 */
    public void reset(){

		//Check the library availability
		if (!Library.isLoaded())
			return;

        // READY
        currState = READY;
        // Both fields are cleared, so the next start/stop pair accumulates from zero.
        totalTime = 0;
        currTime = 0;
	}


	/**
     * Runs a number of start/stop cycles to warm up the timer, and resets the timer.
	 * Make sure the timer is not in RUNNING state before invoking this method
     */
	public void init(){

		//Check the library availability
		if (!Library.isLoaded())
			return;

		// sum of the times measured by the warm-up cycles
		double dummyTime;

		// Number of warm-up start/stop cycles.
		final int count = 200;

		// must not be RUNNING (1)
		if (currState == RUNNING)
			throw new IllegalStateException("Method init() must not be called from" + " RUNNING state!");
		
		dummyTime = 0.0;
		// The first start() runs from READY or STOPPED; every later one runs from the STOPPED
		// state left by the previous stop().
		for (int cycle = 0; cycle < count; cycle++){
			
			start(); 
			stop(); 
			// Allowed here because stop() has just left the timer STOPPED.
			dummyTime += getAccumulatedTime();
		}

		// Discards the warm-up totals, so callers measure from zero in READY state.
		reset(); // reset to establish READY state
	}
	
	/**
	 * Retrieves the current time from the native library.
	 *
	 * @return double - the current time.
	 */
	 private static native double getTime();

	/**
	 * Test driver program for NativeTimer
	 *
	 */
	public static void main(String[] args){

		// The library must be loaded first; while it is not, every NativeTimer method returns at
		// once without changing state.
		Library.initialize(true);
		try{
			double k = 0.0;
			System.out.println("startTimer");

            // May be either a NativeTimer or a JavaSystemTimer; only the JNITimer interface is
            // used below.
            JNITimer currTimer = TimerFactory.newTimer();
			currTimer.init();
			currTimer.start();

			// getAccumulatedTime() needs STOPPED, so it sits between stop() and start(). With no
			// reset() in the loop, each printed value is the running total.
			for (int i=0; i < 20; i++){
					System.out.println("stopTimer");

					currTimer.stop();
					System.out.println("time:" + currTimer.getAccumulatedTime());

					System.out.println("startTimer");
					currTimer.start();
				k++;
				// 2000 x 2000 increments give each cycle a measurable amount of work.
				for (int j=0; j < 2000; j++){
					k++;
					for (int m =0; m < 2000; m++){
					k++;}
				}
			}
			System.out.println("stopTimer");
			currTimer.stop();
			System.out.println("time:" + currTimer.getAccumulatedTime());


		} catch (Throwable e) {
			// Any failure, including errors, ends the run; a Throwable without a message prints
			// "null".
			System.out.println("Throwable: " + e.getMessage());
		}


	}
}
