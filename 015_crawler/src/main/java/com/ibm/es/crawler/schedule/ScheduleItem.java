package com.ibm.es.crawler.schedule;

import com.ibm.es.crawler.utilities.TimeFormatter;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.text.ParseException;

/**
 * Scheduleの設定項目1つを表します。
 *
 */
public class ScheduleItem
	implements Cloneable
{
	/** ロガー */
	private static Logger logger = LogManager.instance().getLogger(ScheduleItem.class);

	// --------------------------------------------------------
	// Member variables
	// --------------------------------------------------------
	/** enable／disable フラグ */
	private boolean  isEnable;
	/** サーバsid */
	private long  sid;							
	/** 開始時間文字列(e.g. "16:00")  */
	private String startTime;					
	/** 開始時間(ミリ秒) */
	private long startTimeMillis;					
	/** 次回開始時間 */
	private long nextStartTime;
	/** Schedule開始間隔(ミリ秒単位) */
	private long interval;						
	/** サーバ名 */
	private String serverName = null;
	//------------------------------------------------------
	// Constructor
	//-----------------------------------------------------					
	public ScheduleItem()
	{
		sid			= 0;
		startTime   = null;
		// -1 marks start time and interval as not yet set; setNextStartTime needs both set, and a
		// zero interval makes its division throw.
		startTimeMillis = -1;
		interval	= -1;		
	}						
	
	//------------------------------------------------------
	// Methods for Configuration
	//------------------------------------------------------
	public boolean isEnable()
	{
		return isEnable;
	}

	public long getSid()				{ return sid; }
	public String getStartTime(){ return startTime; }
	public long getStartTimeMillis(){ return startTimeMillis;}
	public long getInterval()	{ return interval; }
					

	public void setEnable(boolean newValue )
	{
		isEnable = newValue;
	}

	public void setSid(long newValue)
	{
		sid = newValue;
	}

	/**
	 * そのアイテムに関する開始時間を設定します
	 * @param time 開始時間操作を行う
	 * @throws java.text.ParseException 文字列を処理するときにエラーになった場合
	 */
	public void setStartTime(String time) throws ParseException
	{
		// The string is stored before parsing, so a ParseException leaves the new string beside
		// the previous millisecond value.
		startTime = time;
		startTimeMillis = TimeFormatter.getMilliSeconds(time);
	}

	/**
	 * 開始間隔を分単位で設定します
	 * @param minutes 開始間隔(分)
	 */
	public void setInterval(long minutes)
	{
		// Example: 15 minutes gives 15*60*1000 = 900000 ms.
		interval = minutes*60*1000;
		
	}
	/**
	 * 現在時間が設定からみて時間が来ているか否かを調べます
	 * @param now 現在実行されている時間
	 * @return trueならば時間が来ています
	 */
	public boolean onTime(long now)
	{
		boolean retVal = false;
		// A disabled item never fires and does not advance.
		if( isEnable && nextStartTime < now ){
			setNextStartTime();
			retVal = true;
		}
		return retVal;
	}
	
	/**
	 * 次の開始時間をセットします
	 *
	 */
	public void setNextStartTime(){
		long currentMills = System.currentTimeMillis();
		if( startTimeMillis < currentMills ){	// Set next startTime
			long elapsedCycle = (currentMills - startTimeMillis)/interval;
			nextStartTime = startTimeMillis 
				+ ( (elapsedCycle+1) * interval );
		}
		else{
			// start time in future: Do not calculate next time.
			// That is, the crawl does not run until startTime comes
			nextStartTime = startTimeMillis;
		}		
	}
	
	/**
	 * 次の開始時間を知らせます
	 * @return　次の開始時間
	 */
	public long getNextStartTime(){
		long currentMills = System.currentTimeMillis();
		// Compares the stored next time, not the start time, so it recomputes only once that time
		// has passed; the cycle count still runs from startTimeMillis.
		if( nextStartTime < currentMills ){	// Set next startTime
			setNextStartTime();
		}
		return nextStartTime;		
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	/**
	 * コピーを作成する
	 * @return 作成した結果を参照
	 */
	public Object clone(){
		Object result = null;
		try{
			result = super.clone();
		}catch(CloneNotSupportedException e){
			logger.audit(e.toString());
			logger.auditStackTrace(e);
		}
		return result;
	}
	
	/**
	 * ScheduleItemをIntervalEntryに変換する。
	 * @return IntervalEntryの値
	 */
	public IntervalEntry convertToIntervalEntry(){
		// Only the enabled flag, interval and start time carry over; sid, server name and next
		// start time do not, and crawl mode is always normal. The entry's next start stays 0 until
		// calculated.
		IntervalEntry result = new IntervalEntry();
		result.setEnabled(isEnable());
		result.setCrawlMode(ScheduleEntry.CRAWLMODE_NORMAL);
		result.setIntervalMills(getInterval());
		result.setStartTimeMills(getStartTimeMillis());
		return result;
	}
	
}
