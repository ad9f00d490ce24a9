/*
 * Splits one target into several crawl tasks using split points saved by the previous crawl,
 * tracks tasks through ready, running and done lists, and afterwards picks new split points from
 * positions the tasks recorded. createStrategy must run first: it reads limits from the
 * DSDataInfo, loads saved conditions through RecordStore and fills readyList. Workers take a
 * condition with loadRecorder and hand it back with saveRecorder, or returnRecorder if unfinished,
 * while isFinishedAllJobs counts completions. analyzeResult renumbers the recorded
 * ResultConditions into one sequence, stores up to maxSections-1 borders and clears the lists.
 */
package com.ibm.es.crawler.optimize.separatejob;

import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.optimize.CrawlRecorder;
import com.ibm.es.crawler.optimize.TargetAnalyzer;
import com.ibm.es.crawler.state.StateRepositoryException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * セパレート・ジョビングの最適化を行う際の、最適化条件の作成・解析クラス。<br>
 * 最適化クロールのスレッド数に合わせて、クロール対象をほぼ均等数に分割したジョブを作成する。<br>
 *  また、次回以降の為に、ドキュメント単位の条件記録情報をデータベース(TOPTDATA)に格納
 *
 */
public class SeparateJobAnalyzer implements TargetAnalyzer {

	//各タスクの作業結果の記録数
	static final int MAX_RECORD_POINT = 10;

	private ConfigurationManager configManager;

	private long targetID;
	
		//スキーマ名
	private String schemaName;
	
	//最大コネクション数
	private int maxConnection;

	//解析を行ったかどうか
	boolean isAnalyzed;
	
	//作業数
	private int numOfTask;
	
	//終了した作業数
	private int numOfFinishedTask;
	
	//各ジョブでクロールする予定のドキュメント数
	private long numOfSubTargetDocument;
	
	ArrayList readyList;
	ArrayList runningList;
	ArrayList doneList;
	/**
	 * Ordered by globalID and gathered from every task's result list.
	 */
	private TreeSet allUpdatedConditionSet;
	
	private RecordStore dbAccessor;
	private int status;
	private long startTime;
	private int maxSections;
	private long minSectionSize;
	
	public SeparateJobAnalyzer() {
		status = STATUS_NORMAL;
		targetID = 0;
		configManager = null;
		schemaName = null;
		maxConnection = 1;
		isAnalyzed = false;
		numOfTask = 0;
		numOfFinishedTask = 0;
		readyList = null;
		runningList = null;
		doneList = null;
		allUpdatedConditionSet = null;
		numOfSubTargetDocument = 0;
		dbAccessor = null;
		maxSections = 1;
		minSectionSize = 0;
	}

	/**
	 * 前回の集計データを元にクロール対象を分割し、分割数分のDSDataInfoを返す。<br>
	 * 前回の集計データが無い場合は、分割しないタスクを一つ作成する。
	 */
	public synchronized DSDataInfo[] createStrategy(DSDataInfo info)
		throws StateRepositoryException {
		
		DSDataInfo[] infoArray = null;
		isAnalyzed = true;
		targetID = info.getTargetID();
		startTime = System.currentTimeMillis();
		// Defaults: concurrent, one section per connection, 2000 documents minimum; DSDataInfo
		// attributes override each.
		boolean isConcurrentAccess = true;
		maxSections = maxConnection;
		minSectionSize = 2000;
		
		String value = (String)info.get("ConcurrentAccess");
		if(value != null) {
			isConcurrentAccess = value.equalsIgnoreCase("true");
		}
		value = (String)info.get("ConcurrentAccess@NumberOfMaxSections");
		if(value != null) {
			maxSections = Integer.parseInt(value);
		}
		value = (String)info.get("ConcurrentAccess@MinSectionSize");
		if(value != null) {
			minSectionSize = Long.parseLong(value);
		}
		// The cap applies after the override: 8 requested with 4 connections gives 4; disabling
		// concurrency forces 1 regardless.
		if (maxSections > maxConnection) {
			maxSections = maxConnection;
		}
		if (!isConcurrentAccess) {
			maxSections = 1;
		}
		
		long targetDocs = info.getTargetDataStatus().getTotal();
		// 10000 documents over 4 sections gives 2500 per recorder; a section count of 0 throws
		// ArithmeticException here.
		numOfSubTargetDocument = targetDocs / maxSections;
		
		//各タスクの状態を管理するリストを作成する
		readyList = new ArrayList();
		runningList = new ArrayList();
		doneList = new ArrayList();
		allUpdatedConditionSet = new TreeSet();
		
		//前回の集計データがあるかどうかを調べる
		dbAccessor = new RecordStore();
		long dsConnectionId = configManager.getID();
		dbAccessor.initialize(schemaName, dsConnectionId);
		ArrayList list = dbAccessor.getConditionList(targetID);
		
		// No saved split points: one task with an empty condition over the original info.
		if(list == null) {
			//クロールの条件なしのタスクを一つ作成
			numOfTask = 1;
			numOfFinishedTask = 0;
			infoArray = new DSDataInfo[1];
			infoArray[0] = info;
			
			SeparateJobCondition cond = new SeparateJobCondition();
			readyList.add(cond);
		} else {
			//各クロールタスクの抽出条件を設定する
			ArrayList newList = null;
			int listSize = list.size();
			// With 10 saved ranges and 3 sections, offset is 3, so indices 3 and 6 are taken, then
			// the last (open-ended) one; each start is reset to the previous pick's end so the
			// merged ranges still chain.
			if (listSize > maxSections) {
				newList = new ArrayList(maxSections);
				SeparateJobCondition cond;
				SeparateJobCondition prevCond = new SeparateJobCondition();
				int offset = listSize / maxSections;
				int point = offset;
				for (int i = 0; i < maxSections - 1; i++) {
					cond = (SeparateJobCondition) list.get(point);
					cond.setStartRange(prevCond.getEndRange());
					prevCond = cond;
					newList.add(cond);
					point = point + offset;
				}
				cond = (SeparateJobCondition) list.get(listSize - 1);
				cond.setStartRange(prevCond.getEndRange());
				newList.add(cond);
			} else {
				newList = list;
			}
			numOfTask = newList.size();
			numOfFinishedTask = 0;
			infoArray = new DSDataInfo[numOfTask];
			for(int i=0; i<numOfTask; i++) {
				// Every slot shares the same info object; tasks differ only by the condition drawn
				// from readyList.
				infoArray[i] = info;
				SeparateJobCondition cond = (SeparateJobCondition)newList.get(i);
				readyList.add(cond);
			}
		}

		return infoArray;
	}
	
	public void setConfigurationManager(ConfigurationManager configManager) {
		this.configManager = configManager;
		// Must be called before createStrategy, which needs the schema and connection count;
		// loadAnalyzer does this.
		schemaName = this.configManager.getRepositorySchema();
		maxConnection = this.configManager.getMaxConnections();
	}

	public synchronized boolean isAnalyzed() {
		return isAnalyzed;
	}

	/**
	 * このクラスはターゲット毎に呼び出されるが、実行側の処理とはタイムラグがある。<br>
	 * 実行側が実際に記録処理を行うクラスを要求した時に、ここで生成・返却を行う<br>
	 */
	public synchronized CrawlRecorder loadRecorder() {
		SeparateJobCondition cond = null;
		// More loadRecorder calls than tasks throw, so callers must request at most one recorder
		// per created task.
		if(readyList.isEmpty()) {
			throw new RuntimeException("SeparateJobAnalyzer.loadRecorder: The list is empty");
		}
		
		cond = (SeparateJobCondition)readyList.remove(0);
		runningList.add(cond);
		
		SeparateJobRecorder recorder = new SeparateJobRecorder();
		recorder.initialize(MAX_RECORD_POINT, numOfSubTargetDocument);
		recorder.setCondition(cond);

		return recorder;
	}

	/**
	 * 1つのタスクの記録を終了し、その記録結果を更新情報リストに加えて保持しておく。
	 * 
	 * @param recorder ドキュメント処理毎に更新するデータ
	 * @return ターゲットについてのこの処理の実行が、最後の実行だったかどうかを返す
	 */
	public synchronized boolean saveRecorder(CrawlRecorder recorder) {
		// finishRecord runs before the results are read, completing the recorder's record.
		recorder.finishRecord();
		
		SeparateJobCondition cond = (SeparateJobCondition) recorder.getCondition();
		
		runningList.remove(cond);
		doneList.add(cond);
		
		ArrayList list = ((SeparateJobRecorder)recorder).getResultList();
		if(list != null) {
			for(int i=0; i<list.size(); i++) {
				ResultCondition resultCond = (ResultCondition)list.get(i);
				allUpdatedConditionSet.add(resultCond);
			}
		}
		
		//ジョブ処理が完了したか調べる
		return doneList.size() == numOfTask;
	}

	public synchronized boolean isFinishedAllJobs() {
		
		// A null doneList, before createStrategy or after analyzeResult, counts as finished.
		if(doneList == null) {
			//エラー処理時用
			return true;
		}
		
		// Each call counts one job, so it must be called once per job; true only when every task
		// is done and at least numOfTask calls were made.
		numOfFinishedTask++;
		return (doneList.size() == numOfTask) && (numOfFinishedTask >= numOfTask);
	}

	/**
	 * 各タスクの処理結果を集計・保存する
	 */
	public void analyzeResult() throws StateRepositoryException {
		
		// On error nothing is saved and the lists stay, so the previous split points remain in the
		// table.
		if(hasError()) {
			return;
		}
		
		//通し番号を振りなおし、分割位置となる条件を選ぶ
		int updateSetSize = allUpdatedConditionSet.size();
		ArrayList insertList = new ArrayList();
		
		if(updateSetSize != 0) {
			long shifted = 0;
			long currentBase = 0;
			long lastNumber = 0;			
			TreeSet retSet = null;
			
			Iterator it = allUpdatedConditionSet.iterator();
			while (it.hasNext()) {
				ResultCondition cond = (ResultCondition)it.next();
				long currentBaseID = cond.getBaseID();
				long serialNumber = cond.getSerialNumber();
				// Base 0 serials 100,200 then base 1 serials 50,150: at the base change shifted
				// becomes 200, so base 1 becomes 250,350, and totalDocs is 350.
				if(currentBaseID != currentBase) {
					currentBase = currentBaseID;
					shifted = shifted + lastNumber;
				} 
				cond.setSerialNumber(serialNumber + shifted);
				currentBase = cond.getBaseID();
				lastNumber = serialNumber;
			}
			
			long totalDocs = shifted + lastNumber;
			long offset = totalDocs / maxSections;
			// Spacing is max(totalDocs/maxSections, minSectionSize): 350/2 is 175, raised to 2000.
			if(offset < minSectionSize) {
				offset = minSectionSize;
			}
			long current = 0;
			long segment = 0;
			long border = 1;
			
			it = allUpdatedConditionSet.iterator();
			while (it.hasNext()) {
				ResultCondition cond = (ResultCondition)it.next();
				// With totalDocs 9000, 3 sections and offset 3000, the first serials above 3000
				// and 6000 are taken; one condition passes only one border per step.
				if (cond.getSerialNumber() > offset * border) {
					insertList.add(cond);
					if (insertList.size() >= maxSections - 1) {
						break;
					}
					border++;
				}
			}
			// maxSections is passed as the task count, so with one section rows are only deleted.
			dbAccessor.setConditionList(targetID, insertList, maxSections);
		}
		
		// Clearing the lists means loadRecorder and returnRecorder fail until the next
		// createStrategy.
		readyList = null;
		runningList = null;
		doneList = null;
		allUpdatedConditionSet = null;
		isAnalyzed = false;
		
		return;
	}

	public void setStatus(int flag) {
		status |= flag;		
	}

	public boolean hasError() {
		return (status & STATUS_ERROR) != 0;
	}

	public synchronized void returnRecorder(CrawlRecorder recorder) {
		SeparateJobCondition cond = (SeparateJobCondition) recorder.getCondition();
		runningList.remove(cond);
		// The unfinished condition goes to the end of the ready queue and is handed out again by a
		// later loadRecorder.
		readyList.add(cond);		
	}

	public long getTargetStartTimeMills() {
		return startTime;
	}

}
