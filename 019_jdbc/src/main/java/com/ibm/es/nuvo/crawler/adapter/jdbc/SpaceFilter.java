package com.ibm.es.nuvo.crawler.adapter.jdbc;

import java.sql.Connection;
import java.util.List;

/**
 * RDBごとの差異を吸収するクラス。<br>
 * 
 */
public interface SpaceFilter {

	/**
	 * システムが使用するスキーマか判定します。
	 * 
	 * @param schemaName スキーマ
	 * @return システムが使用するスキーマの場合はtrue
	 */
	public boolean isSystemSchema(String schemaName);
	/**
	 * システムが使用するテーブルか判定します。
	 * 
	 * @param tableName テーブル名
	 * @return システムが使用するテーブルの場合はtrue
	 */
	public boolean isSystemTable(String tableName);
	/**
	 * テーブルに select 権限があるか判定します。
	 * 
	 * @param connection コネクション
	 * @param schemaName スキーマの値
	 * @param tableName テーブル名
	 * @return selectの権利があるかないか
	 */
	public boolean canSelect(Connection connection, String schemaName, String tableName);
	/**
	 * 更新カラム対象となるデータベースのカラム型かどうか判定します。
	 * 
	 * @param type 型
	 * @param typeName カラムタイプ
	 * @return 更新カラム対象の場合はtrue
	 */
	public boolean isUpdateType(int type, String typeName);
	/**
	 * ドキュメントの日付として扱えるデータベースのカラム型かどうか判定します。
	 * 
	 * @param type 型
	 * @param typeName カラムタイプ
	 * @return ドキュメントに設定可能な場合はtrue
	 */
	public boolean isDocumentDateType(int type, String typeName);
	/**
	 * コンテント処理対象となるデータベースのカラム型かどうか判定します。
	 * 
	 * @param type 型
	 * @param typeName カラム型
	 * @return コンテント処理対象の場合はtrue
	 */
	public boolean isContentType(int type, String typeName);
	/**
	 * 当該データベースで処理可能な型かどうか判定します。
	 * 
	 * @param type 型
	 * @param typeName カラム型
	 * @return 当該データベースで処理可能な型の場合はtrue
	 */
	public boolean isSupportedType(int type, String typeName);
	/**
	 * データベース固有型を通常型にマッピング(サポートするデータベース型の場合は元の型のまま）。
	 * @param type 型
	 * @param typeName カラム型名
	 * @return サポートされるカラム型の場合は型を返す
	 */
	public int mapType(int type, String typeName);
	/**
	 * カラムの順番を設定します。
	 * 
	 * @param columns 文書のカラム配置
	 */
	public void sortColumns(List<JdbcColumn> columns);
}
