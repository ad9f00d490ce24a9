package com.ibm.es.crawler.optimize;

import com.ibm.es.crawler.DSCrawlCondition;

/**
 * Per-task progress recorder. An analyzer hands one out in loadRecorder and takes it back in
 * saveRecorder or returnRecorder.
 */
public interface CrawlRecorder {
	/**
	 * ドキュメント処理の開始時、完了時に呼び出される
	 * @param addDeleteMode ADD_MODEまたはDELETE_MODE
	 * @param cond ドキュメント毎のクロール条件
	 */
	public void record(int addDeleteMode, DSCrawlCondition cond);
	
	/**
	 * クロールで使用中のDSCrawlConditionを取得する。<br>
	 * CrawlRecorderの実装クラスは、条件置き場として使用することが出来る
	 * @return 条件
	 */
	public DSCrawlCondition getCondition();
	
	/**
	 * クロールで使用中のDSCrawlConditionを設定する。<br>
	 * CrawlRecorderの実装クラスは、条件置き場として使用することが出来る。<br>
	 * @param cond 条件
	 */
	public void setCondition(DSCrawlCondition cond);

	/**
	 * ターゲット毎のクロールが終了した時に呼び出される。<br>
	 * 有効時間の設定、結果格納先のファイルを完成させる等を行う
	 */
	public void finishRecord();
	
	/**
	 * クロール対象のドキュメント数に相当する値を返す。
	 * @return 値
	 */
	public long getNumberOfDocs();

}
