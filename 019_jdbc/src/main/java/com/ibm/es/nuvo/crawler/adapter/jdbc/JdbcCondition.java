package com.ibm.es.nuvo.crawler.adapter.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * 条件句クラスの実装が満たすべきインターフェース。
 * 条件句はWHEREの後ろの文字列の生成とその条件句に必要なバインドすべき変数を保持しています。
 * 例： WHERE LAST_MODIFIED>? AND (NAME='foo' OR NAME='bar')
 */
public interface JdbcCondition {
	
	/**
	 * 条件句に相当するSQLの文字列表現を取得します。
	 * PreparedStatementのラベルもSQLとして返却されます。
	 * 
	 * @return 条件句のSQLの文字列表現
	 */
	public String getSQLRepresentaion();
	
	/**
	 * プリペアドステートメントのラベルの位置に１つ以上のパラメータを設定します。
	 * 
	 * @param pstmt プリペアドステートメント
	 * @param index パラメータを設定する最初のインデックス
	 * @return パラメータの設定結果を表すインデックス
	 * @throws SQLException SQLの実行エラー
	 */
	public int setParameter(PreparedStatement pstmt, int index) throws SQLException;
}
