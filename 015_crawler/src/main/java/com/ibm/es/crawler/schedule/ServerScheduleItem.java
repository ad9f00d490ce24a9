/*
 * Groups the schedule entries of one server under its sid and name. The server counts as enabled
 * when any entry is enabled. Its next start is the earliest next start among enabled entries, and
 * setNextStartTime advances every enabled entry. ScheduleManager reads the entries through
 * iterator() when checking which ones are due.
 */
package com.ibm.es.crawler.schedule;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * サーバ単位でのスケジュールリストのアイテムをあらわすクラス
 *
 */
public class ServerScheduleItem implements Cloneable{
	private static Logger logger = LogManager.instance().getLogger(ServerScheduleItem.class);
	// --------------------------------------------------------
	// Member variables
	// --------------------------------------------------------
	/** server sid  */
	private long sid		    		= 0;												
	/** server name  */
	private String serverName 	= null;
	/** 1つ以上のスケジュールを含むスケジュールリスト */
	private ArrayList entryList	= new ArrayList(2);
	/** 動作させるクロールの種別  (Schedule単位ではなく、Server単位で行う */
	private int crawlMode						= ScheduleEntry.CRAWLMODE_NORMAL;
	// --------------------------------------------------------
	// Constructor
	// --------------------------------------------------------
	public ServerScheduleItem(){
	}

	// --------------------------------------------------------
	// Methods
	// --------------------------------------------------------
	public long getNextStartTime(){
		Object obj = null;
		// Zero stands for "none found" and is returned when no entry is enabled.
		long minNext = 0;
		Iterator iterator = entryList.iterator();
		while( iterator.hasNext() ){
			ScheduleEntry entry = (ScheduleEntry)iterator.next();
			if( entry.isEnabled() ){
				// On an IntervalEntry this call first recomputes the time from the current clock,
				// so asking for the time also updates the entry.
				long next =  entry.getNextStartTime();
				// Keeps the smallest time. Example: entries due at 11:00 and 10:45 give 10:45,
				// because the first enabled entry replaces the initial 0.
				if( ( minNext == 0 ) ||(next < minNext) ){
					minNext = next;
				}	
			}
		}	
		return minNext;
	}
	/**
	 * エントリを追加する
	 * @param entry　スケジュールのエントリー
	 */
	public void addEntry(ScheduleEntry entry){
		entryList.add(entry);
	}
	
	/**
	 * コピーを作成する
	 * @return コピーした値
	 */
	public Object clone(){
		Object result = null;
		try{
			// Object.clone copies fields shallowly, so the copy shares entryList and its entries
			// with this item.
			result = super.clone();
		}catch(CloneNotSupportedException e){
			logger.audit(e.toString());
			logger.auditStackTrace(e);
		}
		return result;
		
	}

	/**
	 * スケジュールリストのスケジュールフラグを返す
	 * @return フラグ値
	 */
	public boolean isEnabled() {
		boolean result  = false;
		Object obj = null;
		Iterator iterator =	entryList.iterator();
		while( iterator.hasNext() ){
			ScheduleEntry entry = (ScheduleEntry)iterator.next();
			// One enabled entry is enough, so the loop stops at the first one found.
			if( entry.isEnabled() ){
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * サーバ名を参照する
	 * @return サーバ名
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * SIDを参照する
	 * @return　サーバsid
	 */
	public long getSid() {
		return sid;
	}

	/**
	 * サーバ名を設定する
	 * @param string　サーバ名
	 */
	public void setServerName(String string) {	 	
		serverName = string;
	}

	/**
	 * SIDを設定する
	 * @param l SID
	 */
	public void setSid(long l) {
		sid = l;
	}
	
	/**
	 * 開始時間の設定
	 */
	public synchronized void setNextStartTime(){
		Object obj = null;
		Iterator iterator = entryList.iterator();
		while( iterator.hasNext()){
			ScheduleEntry entry = (ScheduleEntry)iterator.next();
			if( entry.isEnabled() ){
				// Disabled entries keep their old next start time.
				entry.calculateNextStartTime();
			}
		}	
	}

	/** スケジュール動作モードを返す*/
	public int getCrawlMode() {
		return crawlMode;
	}
	
	public Iterator iterator(){
		// The iterator runs over the live list, so entries seen through it are the same objects
		// this item updates.
		return entryList.iterator();
	}
	
}
