/*
 * Recorder that records nothing: getCondition always returns null and getNumberOfDocs returns 0,
 * so callers must cope with a null condition.
 */
package com.ibm.es.crawler.optimize.normal;

import com.ibm.es.crawler.DSCrawlCondition;
import com.ibm.es.crawler.optimize.CrawlRecorder;

/**
 * 通常クロール処理の場合、何も処理を加えないクラスを返す
 *
 */
public class NormalRecorder implements CrawlRecorder {

	public NormalRecorder() {
		
	}

	public void record(int command, DSCrawlCondition condition) {

	}

	public DSCrawlCondition getCondition() {
		return null;
	}

	public void setCondition(DSCrawlCondition cond) {

	}

	public void finishRecord() {

	}

	public long getNumberOfDocs() {
		return 0;
	}

}
