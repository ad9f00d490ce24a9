/*
 * Names the crawler control operations that CtrlCrawler passes to apiRequest, and defines codes
 * for crawl modes, crawl types, crawler status and crawl-space status. It extends
 * IComponentAPIConstants, so anything implementing it, such as CtrlCrawler, sees both sets of
 * constants.
 */
package com.ibm.es.control.crawler.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

public interface IComponentCrawlerConstants extends IComponentAPIConstants{
	/**
	 * Each string is the operation name sent with a request, and each matches the name of the
	 * CtrlCrawler method that sends it.
	 */
	public static final String API_START_CRAWL="startCrawl";
	public static final String API_STOP_CRAWL="stopCrawl";
	public static final String API_PAUSE="pause";
	public static final String API_RESUME="resume";
	public static final String API_START_SCHEDULER="startScheduler";
	public static final String API_STOP_SCHEDULER="stopScheduler";
	public static final String API_GET_CRAWLER_STATUS="getCrawlerStatus";
	public static final String API_GET_CRAWL_SPACE_STATUS="getCrawlSpaceStatus";
	public static final String API_GET_CRAWL_SPACE_STATUS_DETAIL="getCrawlSpaceStatusDetail";
	public static final String API_ENABLE_CRAWL_SCHEDULE="enableCrawlSchedule";
	public static final String API_DISABLE_CRAWL_SCHEDULE="disableCrawlSchedule";
	public static final String API_RESET_STATISTICS="resetStatistics";
	//	Crawler class
    public final static int DS_CRAWL_MODE_NORMAL = 0x00;
    public final static int DS_CRAWL_MODE_FULL = 0x02;
    public final static int DS_CRAWL_MODE_QUICK = 0x03;
    /**
     * -1 lies outside every mode value above.
     */
    public final static int DS_CRAWL_ERROR = -0x01;
    /**
     * Crawl types are strings, unlike the integer codes around them.
     */
    public final static String DS_CRAWLTYPE_ACTIVE = "0";
    public final static String DS_CRAWLTYPE_PASSIVE = "1";
    public final static int DS_CRAWLSTATUS_IDLE = 0x00;				
	public final static int DS_CRAWLSTATUS_RUNNING = 0x01;			
	public final static int DS_CRAWLSTATUS_PAUSED = 0x02;			
	
	/**
	 * Crawl-space states use their own range from 0 to 5, separate from the crawler states 0 to 2,
	 * so the same number means different things in each set.
	 */
	public final static int DS_CRAWLSPACE_STATUS_NOTCRAWLED	= 0;
	public final static int DS_CRAWLSPACE_STATUS_CRAWLING 	= 1;
	public final static int DS_DS_CRAWLSPACE_STATUS_COMPLETE	= 2;
	public final static int DS_CRAWLSPACE_STATUS_WAIT		 	= 3;
	public final static int DS_CRAWLSPACE_STATUS_PAUSED		= 4;
	public final static int DS_CRAWLSPACE_STATUS_SCHEDULED	= 5;
}
