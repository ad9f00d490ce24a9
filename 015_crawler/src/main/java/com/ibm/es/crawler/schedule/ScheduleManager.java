/*
 * Starts crawls at configured times, using a list of per-server schedules and a background timer.
 * setInitialScheduleList must run first: it stores the list and calls setSchedule, which builds
 * activeMap (servers whose schedules currently fire) and allScheduledMap (servers enabled when the
 * schedule was built), and hands clones of each item to the StateManager. startTimer then creates
 * a TimerThread that drives checkSchedule; that method asks every entry of every active server
 * whether it is due and, if so, calls crawlerManager.startWithServer. enableSchedule and
 * disableSchedule move servers in and out of activeMap. Every method that reads or changes the
 * maps or the timer fields is synchronized on this manager, so the timer check and GUI calls never
 * interleave.
 */
package com.ibm.es.crawler.schedule;

import com.ibm.es.crawler.CrawlerManager;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.state.StateManager;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.thread.DSThreadAdapter;
import com.ibm.es.crawler.utilities.thread.DSThreadFactory;
import com.ibm.es.crawler.utilities.thread.DSThreadFactoryException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import com.ibm.es.oss.message.Codes;

/**
 * 指定された時間にクロール開始を管理。
 *
 */
public class ScheduleManager {
	private static Logger logger = LogManager.instance().getLogger(ScheduleManager.class);
	// --------------------------------------------------------
	// Constants
	// --------------------------------------------------------

	//--------------------------------------------------------
	// errno
	//--------------------------------------------------------
	/** 内部エラーコード（正常終了） */
	static final int SUCCESS								=	0;
	/** 内部エラーコード（状態遷移エラー） */
	static final int ERR_INVALID_STATE					 = 	1;
	/** 内部エラーコード（Thread関連エラー） */
	static final int ERR_THREAD_INT						 =	2;
	/** SRException */
	static final int ERR_SR_EXCEPTION					= 3;
	/** ERR_SERVER_NOT_FOUND */
	static final int ERR_SERVER_NOT_FOUND					= 4;
	/** ERR_SERVER_NOT_SCHEDULED */
	static final int ERR_SERVER_NOT_SCHEDULED				= 5;
	/** ERR_SERVER_ALREADY_ENABLED */
	static final int ERR_SERVER_ALREADY_ENABLED				= 6;
	/** ERR_SERVER_ALREADY_DISABLED */
	static final int ERR_SERVER_ALREADY_DISABLED			= 7;
	/** ERR_INVALID */
	static final int ERR_INVALID							= 255;

	/** DEFAULT_INTERVAL */
	static final long DEFAULT_INTERVAL										= 30000;
	/** DEFAULT_WAITTIME */
	static final long DEFAULT_WAITTIME										= 30000;

	/** Schedule無し */
	public static final int SCHEDULE_NOT_CONFIGURED			= 0;
	/** 設定有り、実行していない */
	public static final int SCHEDULE_CONFIGURED_DISABLED	= 1;
	/** 設定有り、実行中 */
	public static final int SCHEDULE_CONFIGURED				= 2;

	// --------------------------------------------------------
	// Member variables
	// --------------------------------------------------------
	/** クローラマネージャ */
	CrawlerManager crawlerManager			= null;

	// member variables for schedule
	/** 動作中のスケジュールを表す */
	HashMap activeMap											= null;
	/** 動作させる全スケジューリング */
	HashMap allScheduledMap = null;
	/** original List */
	List originalList										= null;
	/**
	 * Non-null only between a startTimer that created a thread and the stopTimer that ends it.
	 * startTimer creates a thread only while this is null, and checkSchedule returns at once when
	 * it is null.
	 */
	TimerThread timerThread									= null;
	/**
	 * Thread wrapper from threadFactory that runs timerThread; stopTimer joins it and clears it
	 * together with timerThread.
	 */
	DSThreadAdapter timerAdapter = null;
	/** Schedule有効かどうかの状態  */
	private boolean isScheduled;
	/** スケジュールでポーズ状態になったかどうかの状態フラグ  */
	private boolean isScheduledAtPausedTime;
	/** Stateを管理する（スケジューリングに関して）  */
	StateManager stateManager;
	/** * コンフィギュレーションマネージャ */
	ConfigurationManager configManager	= null;
	/** スレッドファクトリ */
	DSThreadFactory threadFactory = null;
	// --------------------------------------------------------
	// Construcor
	// --------------------------------------------------------
	public ScheduleManager(CrawlerManager crawlerManager, StateManager stateManager){
		this.crawlerManager 	= crawlerManager;
		this.stateManager 		= stateManager;
		// クローラコンフィグクラスの設定を行う
		configManager =  crawlerManager.getConfigManager();
		// Stays false until setSchedule finds at least one enabled server, and without that
		// startTimer starts no thread.
		isScheduled				= false;
		threadFactory = crawlerManager.getThreadFactory();
	}	

	// --------------------------------------------------------
	// Methods for Setup
	// --------------------------------------------------------
	/**
	 * スケジュールを初期化のリストから生成
	 * @param list スケジューラのリスト
	 * @throws com.ibm.es.crawler.state.StateRepositoryException スケジュールが組めない場合の例外
	 */
	public synchronized void setInitialScheduleList( List list ) 
	throws StateRepositoryException{
		// The list is kept so that startScheduler can rebuild both maps later through setSchedule,
		// for example after a stop or a pause.
		originalList = list;
		setSchedule();
	}
	
	/** Scheduleをセットする */
	private synchronized void setSchedule() throws StateRepositoryException{
		// Make activeMap and allScheduledMap
		isScheduled = false;
		// Both maps are rebuilt from scratch on every call, so servers enabled or disabled earlier
		// through enableSchedule or disableSchedule return to what originalList says.
		activeMap = new HashMap();
		allScheduledMap = new HashMap();
		// stateManager の値を初期化
		stateManager.initMonitorSchedule();
		ListIterator iterator = originalList.listIterator();
		while( iterator.hasNext() ){
			ServerScheduleItem sci = (ServerScheduleItem)iterator.next();
			// A server counts as enabled when any one of its entries is enabled. Disabled servers
			// go into neither map and only get a wait status.
			if(sci.isEnabled() ){	// Enable the schedule
				Long sid = new Long(sci.getSid());
				activeMap.put(sid, sci);
				allScheduledMap.put(sid, sci);

				// Set the start time.
				// 次に動作する時間をセットさせる
				sci.setNextStartTime();
				// 新規なオジェクトを生成させる
				ServerScheduleItem ssi = (ServerScheduleItem)sci.clone();
				// STATEマネージャに情報をセットする
				stateManager.getActiveScheduledMap().put(sid, ssi);
				// The StateManager gets the clone in both of its maps, while this manager's maps
				// hold the original. The clone is a shallow Object.clone copy, so it shares its
				// entry list with sci.
				stateManager.getAllScheduledMap().put(sid,ssi);
				stateManager.setScheduleStatus(sci.getSid());
				// If no item in the list is enabled, this is never reached and isScheduled stays
				// false.
				isScheduled = true;
			} else {		// Disable the schedule
				stateManager.setWaitStatus(sci.getSid());				
			}
		}
	}
	
	// --------------------------------------------------------
	// Methods for calculating timer
	// --------------------------------------------------------
	/**
	 * スケジューラの起動を行う
	 * @param interval 間隔スケジュールの時間
	 */
	public synchronized void startTimer(long interval){
		logger.entry2(603981382);
		try{
			// With nothing scheduled no thread is created, and a second call while a thread is
			// running does nothing.
			if( isScheduled == true ){
				if( timerThread == null){
					timerThread = new TimerThread(this, interval);
					timerAdapter = threadFactory.createThreadAdapter(timerThread);
					timerAdapter.start();
					logger.info(new Message(603981382,Codes.ES_INFO_CRWL_SCHEDULE_START));			
				}
			}
		}catch(DSThreadFactoryException e){
			// A thread-creation failure is logged but not thrown, so callers such as
			// startScheduler return normally.
			logger.error(new Message(603981382,
				Codes.ES_ERR_CRWL_SCHEDULE_START_FAIL, e));
		}
		logger.exit2(603981382,0);
	}
	
	/** スケジューラの起動を行う */
	public synchronized void startTimer(){
		// The no-argument form passes DEFAULT_WAITTIME (30000) as the timer interval.
		startTimer(DEFAULT_WAITTIME);
	}
	
	/**
	 * スケジューラの停止を行う
	 * @throws java.lang.InterruptedException スレッドエラーが発生した場合
	 */
	public synchronized void stopTimer() throws InterruptedException{
		logger.entry1(603981384);
		try{
			if( timerThread != null ){
				// The thread is told to stop, then joined with DEFAULT_WAITTIME as the bound, and
				// only then are the references cleared. Setting isScheduled to false makes the
				// next startScheduler rebuild the maps.
				timerThread.stopTimer();
				timerAdapter.join(DEFAULT_WAITTIME);
				timerAdapter = null;
				timerThread = null;
				isScheduled = false;
				logger.info(new Message(603981384,Codes.ES_INFO_CRWL_SCHEDULE_STOP));			
			}
		}catch(InterruptedException e){
			logger.error(new Message(603981384,
				Codes.ES_ERR_CRWL_SCHEDULE_STOP_FAIL, e));
			// The exception is rethrown after logging, and the timer fields are left as they were.
			throw e;
		}
	}
	
	/**
	 * クローラが動作する時間であれば、それを起動させる
	 * @param now 現在時間
	 * @exception com.ibm.es.crawler.utilities.CrawlerException クローラの起動に失敗した場合
	 */
	synchronized void checkSchedule(long now) throws CrawlerException{
		Message msg = null;
		logger.entry3(603981385);

		// A timer that enters after stopTimer has cleared timerThread starts nothing.
		if( timerThread == null ){
			logger.exit3(603981385, SUCCESS);
			return;
		}

		// The checking of this method is managed by timerThread.
		// A critical error (e.g. out of memory) may occurs during running checkSchedule();
		Iterator siIT = activeMap.values().iterator();
		while( siIT.hasNext() ){
			ServerScheduleItem sci = (ServerScheduleItem)siIT.next();

			// A server may have several entries, and each is tested on its own. Two entries due in
			// the same pass start two crawls for the same sid.
			Iterator entryIT = sci.iterator();
			Long sidL = new Long(sci.getSid());

			while( entryIT.hasNext()){
				ScheduleEntry entry = (ScheduleEntry)entryIT.next();
				// onTime also moves the entry's next start time forward, so an entry fires once
				// per due time and not on every tick. Example: start 10:00, interval 60 min, now
				// 10:30, next 10:00. Since 10:00 < 10:30 it fires, and elapsedCycle = 30/60 = 0
				// gives a next time of 10:00 + 1×60 = 11:00.
				if( entry.onTime(now)){
					msg = new Message(603981385,
					Codes.ES_INFO_CRWL_SCHEDULE_START_CRAWL,
					sci.getServerName());
					logger.info(msg);					
					// The crawl mode comes from the entry that fired, not from the server item.
					int crawlMode = entry.getCrawlMode();
					logger.traceDetail(603981385,"sid:" + sidL.longValue() + " mode:" + crawlMode + " startWithServer by scheduler");
					// Start crawler!!
					crawlerManager.startWithServer(sidL.longValue(), crawlMode);
				}
			}
		}
		logger.exit3(603981385, SUCCESS);
	}

	
	// --------------------------------------------------------
	// Methods for controlling Scheduler
	// --------------------------------------------------------	
	/**
	 * スケジュールが有効かどうかを知らせる
	 * @return trueならば スケジュール設定動作中
	 */
	public synchronized boolean isScheduled(){
		return isScheduled;
	}

	/**
	 * スケジューラをスタート
	 * @throws com.ibm.es.crawler.utilities.CrawlerException スケジューラの開始が失敗した
	 */
	public synchronized void startScheduler()
	throws CrawlerException
	{
		logger.entry1(603981387);
		try{
			// The maps are rebuilt only when not already scheduled. After stopTimer cleared
			// isScheduled, this restarts from originalList.
			if( !isScheduled ){
				setSchedule();
				startTimer();
			}
		}catch(StateRepositoryException e){
			Message msg = new Message(603981387,
													   Codes.ES_ERR_CRWL_SCHEDULE_START_FAIL, e);
			logger.error(msg);
			// A state-repository failure during setSchedule is logged and rethrown wrapped in a
			// CrawlerException.
			throw new CrawlerException(msg,e );							  
		}
		logger.exit1(603981387, SUCCESS);
	}

	/**
	 * スケジューラをストップ
	 * @throws com.ibm.es.crawler.utilities.CrawlerException スケジューラを停止するとき
	 * にエラーが起こった
	 */
	public synchronized void stopScheduler()
	throws CrawlerException
	{
		logger.entry1(603981388);
		try{
			// stopTimer is called only while scheduled. Otherwise this returns without touching
			// the timer.
			if (isScheduled){
				stopTimer();
			}
		} catch(InterruptedException e){
			// This exception occurs only when stopTimer() is failed.
			Message msg = new Message(603981388,
													   Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, e);
			logger.error(msg);
			throw new CrawlerException(msg, e );
		}
		logger.exit1(603981388, SUCCESS);
	}
	
	/**
	 * スケジューラのポーズ処理
	 * @throws com.ibm.es.crawler.utilities.CrawlerException ポーズにおいてエラーが発生
	 */
	public synchronized void pauseScheduler()
	throws CrawlerException{
		if( isScheduled ){
				// The flag records whether the scheduler was running at pause time, so that
				// resumeScheduler restarts only a scheduler that pause itself stopped.
				isScheduledAtPausedTime = true;
				stopScheduler(); 
		}
		else{
			isScheduledAtPausedTime = false;
		}
	}
	
	/**
	 * スケジューラのリジューム処理
	 * @throws com.ibm.es.crawler.utilities.CrawlerException リジューム処理でエラー
	 */
	public synchronized void resumeScheduler()
	throws CrawlerException{
		if( !isScheduled){
			// Resume does nothing when already scheduled or when nothing was running at pause.
			if( isScheduledAtPausedTime ){
				startScheduler();
			}
		}
	}

	// --------------------------------------------------------
	// Methods for GUI
	// --------------------------------------------------------
	
	/**
	 * 次のスケジュール開始時間を取得する
	 * @param sid SID
	 * @return 次に動作するスケジュール時間
	 */
	public synchronized long getNextStartTime(long sid){

		// The lookup uses allScheduledMap, so a server taken out of activeMap by disableSchedule
		// still reports a time. A return of 0 means the server is not in that map, and
		// ServerScheduleItem also returns 0 when none of its entries is enabled.
		ServerScheduleItem ssi = (ServerScheduleItem)allScheduledMap.get(new Long(sid));
		if( ssi != null ){
			return ssi.getNextStartTime();
		}else{	// No such server is scheduled
			return 0;
		}				
	}

	/**
	 * スケジュールの状態を取得する
	 * @param sid SID
	 * @return 状態
	 */
	public synchronized int getScheduleStatus(long sid){
		// activeMap is checked first, so a server in both maps reports SCHEDULE_CONFIGURED. Only
		// one found in allScheduledMap alone reports CONFIGURED_DISABLED.
		if( activeMap.containsKey(new Long(sid)) ){
			return SCHEDULE_CONFIGURED;
		}
		else if( allScheduledMap.containsKey(new Long(sid))){
			return SCHEDULE_CONFIGURED_DISABLED;
		}else{
			return SCHEDULE_NOT_CONFIGURED;
		}
	}
	
	/**
	 * CRAWLERのスケジュールを有効にする
	 * @param serverList サーバ名
	 * @throws com.ibm.es.crawler.utilities.CrawlerException スケジュール可能エラー
	 */
	public synchronized void enableSchedule(String[] serverList) 
	throws CrawlerException{
		logger.entry1(603981393);
		
		Message msg =null;
		String orgServerName =null;
		// serverNameをオリジナルなものに変えて処理を行う
		String[] originalList = new String[serverList.length];
		// Names are first translated through the StateManager, and every comparison below uses the
		// translated names. This local array shadows the originalList field.
		for(int i = 0; i < originalList.length; i++) {
			originalList[i] = stateManager.getOriginalServerName(serverList[i]);
		}
		for(int i=0;i < originalList.length;i++){
			// Matching searches the configuration manager's current schedule list, not the list
			// stored in setInitialScheduleList.
			ListIterator iterator 		= configManager.getSchedlueItemList().listIterator();
			boolean found		= false;
			while( iterator.hasNext() ){
				ServerScheduleItem ssi	= (ServerScheduleItem)iterator.next();
				if( originalList[i].equals(ssi.getServerName()) ){
					found				= true;
					// The method throws at the first bad name. Servers earlier in the array that
					// were already enabled stay enabled.
					if( ssi.isEnabled() == false){// Disabled schedule
						orgServerName = originalList[i];
						msg = new Message(603981393,
									   Codes.ES_WARN_CRWL_GEN_SCHEDULE_NOT_PLANNED,
									   orgServerName);
						logger.warn(msg);
						throw new CrawlerException(msg);
					} 
					Long sid  			= new Long(ssi.getSid());
					// If the sid is already in activeMap, a warning is logged and the method
					// throws rather than adding the server twice.
					if( activeMap.containsKey(sid) ){    // Already enabled
						orgServerName  =  originalList[i];													
						msg = new Message(603981393,
									   Codes.ES_WARN_CRWL_GEN_SCHEDULE_ALREADY_ENABLED,
									   orgServerName);
						logger.warn(msg);
						throw new CrawlerException(msg);
					} else {							 // Not enabled yet	
						logger.info(new Message(603981393,
											 Codes.ES_INFO_CRWL_GEN_SCHEDULE_ENABLED_SERVER,
											 originalList[i]));
						// The next start is recomputed from the current clock before the server
						// rejoins activeMap. Otherwise a next time that passed while the server
						// was disabled would fire at once on the next check.
						ssi.setNextStartTime();  
						activeMap.put(sid, ssi);
						// Only the StateManager's active map gets the clone; allScheduledMap on
						// either side is left unchanged here.
						ServerScheduleItem ssi2 = (ServerScheduleItem)ssi.clone();
						stateManager.getActiveScheduledMap().put(sid,ssi2);							
						// The search stops at the first item with a matching server name.
						break; // Can break here
					}
				}
			}
			// No configured item carries this name, which is an error, unlike the warnings above.
			if( found == false ){						// Cannot find server
				orgServerName = originalList[i];
				msg = new Message(603981393,
									   Codes.ES_ERR_CRWL_GEN_NOT_FOUND_SERVER,
									   orgServerName);
				logger.error(msg);
				throw new CrawlerException(msg);
			}
		}
		logger.exit1(603981393, SUCCESS);
	}

/**
 * CRAWLERのスケジュールを無効にする
 * @param serverList サーバ名
 * @throws com.ibm.es.crawler.utilities.CrawlerException CRAWLERの
 * スケジュール解除が不可能のとき
 */
	public synchronized void disableSchedule(String[] serverList) 
	throws CrawlerException{
		logger.entry1(603981394);
		ListIterator iterator 		= null;
		Message msg 				= null;
		boolean found				= false;
		String orgServerName		= null;
	
		// serverNameをオリジナルなものに変えて処理を行う
		String[] originalList = new String[serverList.length];
		for(int i =0 ; i < originalList.length; i++) {
			originalList[i] = stateManager.getOriginalServerName(serverList[i]);
		}
		for(int i=0;i < originalList.length;i++){
			iterator = configManager.getSchedlueItemList().listIterator();
			found    = false;
			
			while( iterator.hasNext() ){
				ServerScheduleItem ssi 	= (ServerScheduleItem)iterator.next();
				if( originalList[i].equals(ssi.getServerName()) ){
					found			= true;
					if( ssi.isEnabled() == false){
						orgServerName = originalList[i];
						msg = new Message(603981394,
									   Codes.ES_WARN_CRWL_GEN_SCHEDULE_NOT_PLANNED,
									   orgServerName);
						logger.warn(msg);
						throw new CrawlerException(msg);
					}
					// The result of remove doubles as the check that the server was active. A null
					// means it was already disabled.
					ServerScheduleItem removed = (ServerScheduleItem)activeMap.remove(new Long(ssi.getSid()));
					if( removed == null ){
						// THIS SCHEDULE IS NOT REGISTERED
						orgServerName = originalList[i];
						msg = new Message(603981394,
									   Codes.ES_WARN_CRWL_GEN_SCHEDULE_ALREADY_DISABLED,
									   orgServerName);
						logger.warn(msg);
						throw new CrawlerException(msg);
					}
					// The StateManager's active map is kept in step with activeMap. Its
					// all-scheduled map keeps the entry.
					stateManager.getActiveScheduledMap().remove(new Long(ssi.getSid()));
					logger.info(new Message( 603981394,
										   Codes.ES_INFO_CRWL_GEN_SCHEDULE_DISABLED_SERVER,
										   originalList[i]));
					break;
				}
			}
			// The error for an unknown name is thrown only after the whole configured list has
			// been searched.
			if(found == false) {	// Cannot find server
				orgServerName = originalList[i];
				msg = new Message(603981394,
									   Codes.ES_ERR_CRWL_GEN_NOT_FOUND_SERVER,
									   orgServerName);
										logger.error(msg);
										throw new CrawlerException(msg);
			}
		}
		logger.exit1(603981394, SUCCESS);
	}
}
