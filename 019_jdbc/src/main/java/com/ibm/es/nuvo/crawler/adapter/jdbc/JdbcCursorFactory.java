/*
 * Builds JDBC cursors in several steps. It runs a SELECT of the configured columns against the
 * configured schema and table, then reads the result set's metadata to build one column object per
 * result column. The columns are ordered, and the finished cursor is made, by a concrete subclass
 * that getFactory loads by class name. That subclass supplies the column object for each mapped
 * type and the cursor itself. The metadata query's result set and statement are closed in a
 * finally block before doCreateCursor runs.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * JDBCカーソルを取得するファクトリクラスです。
 *
 */
public abstract class JdbcCursorFactory {
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials 5724-R21 © Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
    /**
     * ファクトリの新しいインスタンスを取得します。
     */
    public static JdbcCursorFactory getFactory(String className) throws AdapterException {
    	JdbcCursorFactory factory = null;
        try {
            // newInstance needs a public no-argument constructor. Any failure here is wrapped in
            // AdapterException, including a ClassCastException when the class is not a
            // JdbcCursorFactory.
            factory = (JdbcCursorFactory) Class.forName(className).newInstance();
        } catch (Exception tx) {
        	throw new AdapterException(tx);
        }
        return factory;
    }

	/**
	 * JdbcCursorを生成します。
	 * 
	 * @param config 設定情報
	 * @param connection コネクション
	 * @return カーソルを返します。
	 * @throws AdapterException カラム情報の取得に失敗した場合
	 */
	public JdbcCursor createCursor(JdbcCursorConfig config, Connection connection) throws AdapterException {
		// 取得対象のカラムの情報取得
		List<JdbcColumn> columns = new ArrayList<JdbcColumn>();
        PreparedStatement stmt = null;
        ResultSet rs = null;
		try {
			// カラム名の大文字小文字評価
			boolean isCaseSensitive = JdbcUtils.isColumnNameCaseSensitive(connection);
			
			// 取得のSQL例
	        // SELECT "BOOK_ID","UPDATETIME","TITLE","IMAGE" FROM "MEMBER"."BOOK"
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT ");
			// Example with quoting on and target columns ID and TITLE: the loop yields SELECT
			// "ID","TITLE", and the line after the loop cuts the trailing comma.
			for (String columnName : config.getTargetColumns()) {
				if (isCaseSensitive) {
					sql.append("\"").append(columnName).append("\"");
				} else {
					sql.append(columnName);
				}
				sql.append(","); // カラムのセパレータ
			}
			sql.delete(sql.length() - 1, sql.length()); // カラム末尾のセパレータを削除
			sql.append(" FROM ");
			// Gives "SCHEMA"."TABLE" when quoting and SCHEMA.TABLE otherwise. Quoted names are
			// inserted exactly as configured, so their case must match the database.
			sql.append(isCaseSensitive ? "\"" : "").append(config.getSchemaName()).
				append(isCaseSensitive ? "\".\"" : ".").append(config.getTableName()).append(isCaseSensitive ? "\"" : "");

			stmt = connection.prepareStatement(sql.toString());
			
			// No rows are read from this result; it is executed only so its metadata can describe
			// the selected columns.
			rs = stmt.executeQuery();

			// テーブルのカラム情報を取得してカラムオブジェクト作成
            ResultSetMetaData metadata = rs.getMetaData();
        	// The filter chosen by the connection URL maps database-specific type codes to
        	// standard ones before each column object is built. Afterwards it fixes the order of
        	// the columns.
        	SpaceFilter filter = SpaceFilterRepository.getInstance().getFilter(connection.getMetaData().getURL());
            // JDBC metadata indices start at 1, so the loop runs from 1 to getColumnCount
            // inclusive.
            for (int i = 1; i <= metadata.getColumnCount(); i++) {
                String name = metadata.getColumnName(i);
                int type = metadata.getColumnType(i);
                String typeName = metadata.getColumnTypeName(i);

                columns.add(getColumn(name, filter.mapType(type, typeName)));
            }
            filter.sortColumns(columns);
        } catch (SQLException e) {
            int errCode = e.getErrorCode();
            String sqlState = e.getSQLState();
            
            // The URL is fetched again only for the message. If that lookup fails, dburl stays
            // null and getMessage falls back to the default message code.
            String dburl = null;
            if (connection != null) {
                try {
                    DatabaseMetaData dMetadata = connection.getMetaData();
                    dburl = dMetadata.getURL();
                }catch (SQLException e1) {
                }
            }
            // The table is reported as schema.table. The default message arguments are an empty
            // string, the vendor error code and the SQLState.
            Message msg = JdbcUtils.getMessage(e, dburl, config.getSchemaName() + "." + config.getTableName(), null, "C4209E.JDBC_DATABASE_ERROR", new Object[] {"", errCode, sqlState});
            throw new AdapterException(msg, e);
        }finally{
            closeForce(rs);
            closeForce(stmt);
        }

        // Reached only when reading the metadata succeeded and both resources are already closed.
        // The array keeps the order that sortColumns left in the list.
        return doCreateCursor(config, connection, columns.toArray(new JdbcColumn[0]));
	}
	
    /**
     * 名前と型からデータベースのカラムを取得します。
     * 
     * @param name カラム名
     * @param type 型
     * @return カラムオブジェクト
     */
    protected abstract JdbcColumn getColumn(String name, int type);
    
	/**
	 * 設定情報からJdbcCursorを取得します。
	 * 
	 * @param config 設定情報
	 * @param connection コネクション
	 * @param columns カラムの配列
	 * @return カーソルを返します。
	 */
	protected abstract JdbcCursor doCreateCursor(JdbcCursorConfig config, Connection connection, JdbcColumn[] columns);
	
    /**
     * Null is accepted and close errors are dropped, so cleanup in a finally block never replaces
     * the exception already being thrown.
     */
    protected static void closeForce(ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException e) {
		    // ignore
		}
	}

    protected static void closeForce(PreparedStatement ps) {
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException e) {
		    // ignore
		}
	}

}
