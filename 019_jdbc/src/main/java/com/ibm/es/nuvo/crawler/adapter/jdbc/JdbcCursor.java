package com.ibm.es.nuvo.crawler.adapter.jdbc;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;

/**
 * 
 * JDBCカーソルの操作インタフェース。
 * 
 */
public interface JdbcCursor {

	/**
	 * カーソルの操作を開始します。
	 * 
	 * @throws AdapterException カーソルのオープンに失敗した場合
	 */
	public void open() throws AdapterException;
	
	/**
	 * カーソルを次の行へ移動します。
	 * 
	 * @return 次の行が存在する場合はtrue
	 * @throws AdapterException カーソルの移動に失敗した場合
	 */
	public boolean next() throws AdapterException;
	
	/**
	 * カーソルの持つフィールド数を取得します。
	 * 
	 * @return フィールド数
	 */
	public int getColumnCount();
	
	/**
	 * Fetches the value of a column in the current row.
	 * 
	 * @param columnIndex 取得するColumnのインデックスの位置
	 * @return フィールドの値
	 */
	public JdbcColumn getColumn(int columnIndex) throws AdapterException, FetchColumnException;;
	
	
	/**
	 * タイムスタンプの情報を取得するハンドラを取得します。
	 * 
	 * @return タイムスタンプ処理用のハンドラ
	 */
	public JdbcTimestampHandler getTimestampHandler();
	
	/**
	 * カーソルの操作を終了します。
	 * 
	 * @throws AdapterException カーソルのクローズに失敗した場合
	 */
	public void close() throws AdapterException;
}
