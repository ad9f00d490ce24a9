package com.ibm.es.nuvo.crawler.adapter.jdbc;

/**
 * タイムスタンプの処理を行なうインタフェース。
 * 
 */
public interface JdbcTimestampHandler extends JdbcCondition {

	/**
	 * 更新カラムから必要な情報を取得します。
	 * 
	 * @param column 取得先
	 * @return 判定結果
	 */
	public boolean readData(JdbcColumn column);
	
	/**
	 * 各カラムから取得した最終更新日時を取得します。
	 * 
	 * @return 最終更新日時
	 */
	public Long getLastModified();
}
