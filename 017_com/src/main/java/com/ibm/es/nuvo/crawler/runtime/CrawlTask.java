/*
 * Runnable crawl unit that takes sub-tasks, can be cancelled, and reports status lines.
 */
package com.ibm.es.nuvo.crawler.runtime;

import java.util.List;

interface CrawlTask extends Runnable {

	public void addSubTask(CrawlTask subTask);
	public void cancelTask();
	List<String> getIntenrnalStatus();

}
