/*
 * One recorded position from a task's crawl, holding the base ID of the task's range, a global
 * ordering key, a condition string and a serial count within its group. Natural ordering compares
 * globalID only, so a TreeSet of these sorts by that key and keeps one entry per globalID.
 */
package com.ibm.es.crawler.optimize.separatejob;

/**
 * 各タスクでの記録結果を纏めた条件
 *
 */
public class ResultCondition implements Comparable {

	private long baseID; //ベース条件のID
	private long globalID; //並び順を決める通し番号
	private String condition; //条件文字列
	private long serialNumber; //同一グループ内の通し番号
	
	/**
	 * The recorder that produced this result; getNumberOfSubTargets asks it for its document
	 * count.
	 */
	private SeparateJobRecorder ownRecorder;
	
	public ResultCondition(SeparateJobRecorder ownRecorder) {
		this.ownRecorder = ownRecorder;
		
		globalID = 0;
		condition = null;
		serialNumber = 0;
	}
	
	/**
	 * Equal globalID yields 0, so a TreeSet keeps only the first condition with a given ID.
	 */
	public int compareTo(Object a) {
		ResultCondition b = (ResultCondition)a;
		if(globalID < b.getGlobalID()) return -1;
		if(globalID > b.getGlobalID()) return 1;
		return 0;
	}

	public String getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
	public long getGlobalID() {
		return globalID;
	}
	public void setGlobalID(long margedID) {
		this.globalID = margedID;
	}
	public long getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(long serialNumber) {
		this.serialNumber = serialNumber;
	}
	
	public long getNumberOfSubTargets() {
		return ownRecorder.getNumberOfDocs();
	}

	public long getBaseID() {
		return baseID;
	}

	public void setBaseID(long baseID) {
		this.baseID = baseID;
	}
	
	
}
