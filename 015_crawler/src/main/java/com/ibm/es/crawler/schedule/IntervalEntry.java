package com.ibm.es.crawler.schedule;

public class IntervalEntry
	extends ScheduleEntry implements Cloneable{
	// --------------------------------------------------------
	// Member variables
	// --------------------------------------------------------
	private long intervalMills = 0;
	//------------------------------------------------------
	// Methods for Configuration
	//------------------------------------------------------
	public void calculateNextStartTime(){
		long currentMills = System.currentTimeMillis();
		long startTimeMills = getStartTimeMills();
		if( startTimeMills < currentMills ){	
			// Example: start 1000, interval 300, now 2050 gives 3 whole cycles, so next start is
			// 1000 + 4*300 = 2200, always after now. intervalMills must be nonzero once the start
			// has passed, or the division throws ArithmeticException.
			long elapsedCycle = (currentMills - startTimeMills)/intervalMills;
			setNextStartTimeMills(startTimeMills 
				+ ( (elapsedCycle+1) * intervalMills ));
		}else{
			// start time in future: Do not calculate next time.
			// That is, the crawl does not run until startTime comes
			setNextStartTimeMills(getStartTimeMills());
		}
	}
	
	/**
	 * 次の時間を知らせます
	 * @return　動き出す時間
	 */
	public long getNextStartTime(){
		calculateNextStartTime();
		return getNextStartTimeMills();
	}
	
	/**
	 * コピーを作成します
	 * @return　コピーの作成をおこなったクラス
	 */
	public Object clone(){
		// A shallow copy is enough here because all state is primitive.
		return (IntervalEntry) super.clone();	
	}
	
	public long getIntervalMills() {
		return intervalMills;
	}

	public void setIntervalMills(long intervalMills) {
		this.intervalMills = intervalMills;
	}
}
