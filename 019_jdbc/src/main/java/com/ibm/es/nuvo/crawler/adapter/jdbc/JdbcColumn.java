package com.ibm.es.nuvo.crawler.adapter.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * JDBCカーソルにおけるフィールドの操作インタフェース。
 */
public interface JdbcColumn {

	/**
	 * JDBCフィールドの操作を開始します。
	 */
	public void open();

	/**
	 * フィールドの名前を取得します。
	 * 
	 * @return フィールドの名前を返します。
	 */
	public String getName();

	/**
	 * フィールドの型を取得します。
	 * 
	 * @return フィールドの型
	 */
	public int getType();
	
	/**
	 * フィールドの文字列表現を取得します。
	 * 
	 * @return フィールドの文字列表現
	 */
	public String getString();

	/**
	 * @return Returns the value.
	 */
	public long getLong();

	/**
	 * @return Returns the value.
	 */
	public Date getDate();

	/**
	 * @return Returns the value.
	 */
	public Time getTime();

	/**
	 * @return Returns the value.
	 */
	public Timestamp getTimestamp();

	/**
	 * @return Returns the value.
	 */
	public double getDouble();

	/**
	 * @return Returns the value.
	 */
	public boolean getBoolean();
	
	/**
	 * @return Returns the value.
	 */
	public Reader getCharacterStream();
	
	/**
	 * @return Returns the value.
	 */
	public InputStream getBinaryStream();
	
	/**
	 * @return Returns the hash of the value.
	 */
	public long getHash();
	
	/**
	 * @return Returns the value.
	 */
	public byte[] getBytes();
	
	/**
	 * @return Returns whether the value was NULL.
	 */
	public boolean wasNull();

	/**
	 * JDBCフィールドの操作を終了します。
	 */
	public void close();
}
