package com.ibm.es.crawler.schedule;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 * スケジュール一つに対応する設定情報
 */
public abstract class ScheduleEntry implements Cloneable{
	private static Logger logger = LogManager.instance().getLogger(ScheduleEntry.class);
	/** REGULAR CRAWL MODE */
	public static final int CRAWLMODE_NORMAL = 0;
	/** FORCE CRAWL MODE */
	public static final int CRAWLMODE_FORCE = 1;
	/** QUICK CRAWL MODE */
	public static final int CRAWLMODE_QUICK = 2;
	
	/** イネーブル／ディセーブル */
	private boolean isEnabled				=	false;
	/** 動作の開始時間   */
	private long startTimeMills	= 0;
	/** 次に呼び出される時間   */
	private long nextStartTimeMills;
	/** クロールの種別   */
	private int crawlMode		= CRAWLMODE_NORMAL;
	
	/**
	 * 次に動作を開始する時間を計算します
	 */
	public abstract void calculateNextStartTime();
	
	/** 
	 * 次に動作を開始する時間を返します
	 * @return 次の動作する時間
	 */
	public abstract long getNextStartTime();
	
	/**
	 * コピー操作を行う
	 * @return コピーを行ったオブジェクト
	 */
	public Object clone(){
		Object retval = null;
		try{
			// This class implements Cloneable, so Object.clone does not throw and the copy is a
			// field-by-field shallow copy.
			retval = super.clone();
		}catch(CloneNotSupportedException e){
			logger.audit(e.toString());
			logger.auditStackTrace(e);
		}
		return retval;
	}

	/**
	 * スケジュールモードを調べる
	 * @return クロールモード
	 */
	public int getCrawlMode() {
		return crawlMode;
	}

	/**
	 * スケジュールが有効かどうか調べる
	 * @return trueならば有効
	 */
	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * 開始時間の値を返す
	 * @return 開始時間
	 */
	public long getStartTimeMills() {
		return startTimeMills;
	}

	/**
	 * スケジュールの動作モードを設定する
	 * @param i 動作モード
	 */
	public void setCrawlMode(int i) {
		crawlMode = i;
	}

	/**
	 * スケジュールが有効かどうかを決める
	 * @param b trueならば有効
	 */
	public void setEnabled(boolean b) {
		isEnabled = b;
	}

	/**
	 * 開始時間を設定する
	 * @param i 開始時間
	 */
	public void setStartTimeMills(long i) {
		startTimeMills = i;
	}
	
	public long getNextStartTimeMills() {
		return nextStartTimeMills;
	}
	
    public void setNextStartTimeMills(long l) {
		nextStartTimeMills = l;
	}
   
    /**
     * 時間が来たかどうかを判断する
     * @param now 現在時間
     * @return trueならば時間が来ている
     */
    public boolean onTime(long now) {
    	boolean retval = false;

		// A disabled entry neither fires nor advances its next start time.
		if ( isEnabled() ) {
			// Strict comparison: an entry due exactly at now fires on a later check. Recalculating
			// moves the next start past the current time, so several missed cycles collapse into a
			// single firing.
			if ( nextStartTimeMills < now ) {
				// calculate next start time
				calculateNextStartTime();
				retval = true;				
			} else {
				// not yet time for it.
				retval = false;
			}
		}
		return retval;
    }
}
