package com.ibm.es.nuvo.crawler.adapter.jdbc;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;

/**
 * カーソルの設定情報を保持するインタフェース。
 * 
 */
public interface JdbcCursorConfig {

	/**
	 * スキーマ名を取得します。
	 * 
	 * @return 対象スキーマ
	 */
	public String getSchemaName();
	
	/**
	 * テーブル名を取得します。
	 * 
	 * @return 対象テーブル
	 */
	public String getTableName();
	
	/**
	 * カーソルの対象となるカラム名を取得します。
	 * 
	 * @return カラム名の配列
	 * @throws AdapterException カラム名の取得に失敗した場合
	 */
	public String[] getTargetColumns() throws AdapterException;
	
	/**
	 * カーソルの条件を取得します。
	 * 
	 * @return カーソルの条件句
	 * @throws AdapterException 条件句の取得に失敗した場合
	 */
	public JdbcCondition getCondition() throws AdapterException;
	
	/**
	 * カーソルが持つコンテントのカラム名を取得します。
	 * 
	 * @return コンテントのカラム名
	 * @throws AdapterException コンテントのカラム名の取得に失敗した場合
	 */
	public String getContentColumnName() throws AdapterException;
	
	/**
	 * カーソルが持つ更新カラム名を取得します。
	 * 
	 * @return 更新カラム名
	 * @throws AdapterException 更新カラム名の取得に失敗した場合
	 */
	public String getDetectUpdateColumnName() throws AdapterException;
	
	/**
	 * 文書に対応する最大レコードの最終更新日時を取得します。
	 * 
	 * @return 文書に対応する最大レコードの最終更新日時
	 */
	public long getMaxLastModified();

	
}
