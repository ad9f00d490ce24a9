package com.ibm.es.crawler.optimize.normal;

import com.ibm.es.crawler.DSCrawlCondition;

/**
 * 通常のクロール処理ではクロール条件は使用しないので、
 * DSCrawlConditionをそのまま使用する
 *
 */
public class NormalCondition extends DSCrawlCondition {

}
