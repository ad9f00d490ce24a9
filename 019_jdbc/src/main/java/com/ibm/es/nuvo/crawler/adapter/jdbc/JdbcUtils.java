package com.ibm.es.nuvo.crawler.adapter.jdbc;

import com.ibm.es.nuvo.common.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class JdbcUtils {
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials 5724-R21 © Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
    // DB2
	/** DB2認証エラー */
	static final int DB2_AUTHENTICATION_FAILD = -30082;
	/** DB2接続エラー */
	static final int DB2_DATABASE_NOT_FOUND = -4499;
	/** DB2オブジェクトなしエラー */
	static final int DB2_OBJECT_NOT_FOUND = -204;
	/** DB2フィールド無効エラー */
	static final int DB2_INVALID_NAME = -206;
	/** DB2構文エラー */
	static final int DB2_SYNTAX_ERROR = -104;
	/** 接続権限なし */
	static final int DB2_NOT_CONNECT_PRIV = -551;
	/** 選択権限なし */
	static final int DB2_NOT_SELECT_PRIV = 1060;
	/** DB2 コネクション上限値に来た */
    static final int DB2_CONNECTION_OVERFLOW = -1226;
    /** DB2 サーバーからの切断 */
    static final int DB2_DISCONNECT_FROM_SERVER = -1224;
    
    // MS SQL Server
	/** MS SQL Server2000認証エラー */
	static final int MSSQL2000_AUTHENTICATION_FAILD = 18456;
	/** MS SQL Server2000接続エラー */
	static final int MSSQL2000_DATABASE_NOT_FOUND = 4060;
	/** MS SQL Server2000オブジェクトなしエラー */
	static final int MSSQL2000_OBJECT_NOT_FOUND = 208;
	/** MS SQL Server2000フィールド無効エラー */
	static final int MSSQL2000_INVALID_NAME = 207;
	/** MS SQL Server2000構文エラー */
	static final int MSSQL2000_SYNTAX_ERROR = 170;
	/** MS SQL Server2000選択権限なし */
	static final int MSSQL2000_NOT_SELECT_PRIV = 229;
	/** MS SQL Server2005認証エラー */
	static final int MSSQL2005_AUTHENTICATION_FAILD = 18456;
	/** MS SQL Server2005接続エラー */
	static final int MSSQL2005_DATABASE_NOT_FOUND = 4060;
	/** MS SQL Server2005オブジェクトなしエラー */
	static final int MSSQL2005_OBJECT_NOT_FOUND = 208;
	/** MS SQL Server2005フィールド無効エラー */
	static final int MSSQL2005_INVALID_NAME = 207;
	/** MS SQL Server2005構文エラー */
	static final int MSSQL2005_SYNTAX_ERROR = 102;
	/** MS SQL Server2005選択権限なし */
	static final int MSSQL2005_NOT_SELECT_PRIV = 229;

	// Oracle
	/** ORACLE9I認証エラー */
	static final int ORACLE9I_AUTHENTICATION_FAILD = 1017;
	/** ORACLE9I接続エラー */
	static final int ORACLE9I_DATABASE_NOT_FOUND = 17002;
	/** ORACLE9Iオブジェクトなしエラー */
	static final int ORACLE9I_OBJECT_NOT_FOUND = 942;
	/** ORACLE9Iフィールド無効エラー */
	static final int ORACLE9I_INVALID_NAME = 904;
	/** ORACLE9I構文エラー */
	static final int ORACLE9I_SYNTAX_ERROR = 936;
    
	/**
     * データベースより接続を取得します。
     * 
     * @param dbURL データベースのURL
     * @param userName データベースのログイン名
     * @param password データベース接続のパスワード
     * @param jdbcDriverName JDBCドライバのクラス名
     * @param connectionProperty 接続プロパティ
     * @return コネクション
     * @throws ClassNotFoundException JDBCドライバが読み込めない場合
     * @throws SQLException データベースの接続に失敗した場合
     */
    static Connection getConnection(String dbURL, String userName, String password, String jdbcDriverName, Properties connectionProperty) throws ClassNotFoundException, SQLException{
        Connection connection = null;
        // Loading the driver class lets it register with DriverManager before getDriver looks up a
        // driver that accepts the URL. getDriver throws SQLException when none does.
        Class.forName(jdbcDriverName);
        Driver driver = DriverManager.getDriver(dbURL);
        boolean isV82 = false;
        if (driver != null) {
        	// The extra property is set only for a driver that reports major version 2 and a minor
        	// version above 2. For example, 2.3 qualifies, while 2.2 and 3.0 do not.
        	isV82 = ((driver.getMajorVersion() == 2 && driver.getMinorVersion() > 2) ? true : false);
        }
        Properties prop = new Properties();
        if (isV82) {
	        // Common Property
	        prop.setProperty("fullyMaterializeLobData", "false");
        }

        if (connectionProperty != null) {
        	// Caller properties are copied after the default, so they can override it. user and
        	// password are set last and so win over the same keys in connectionProperty.
        	prop.putAll(connectionProperty);
        }
        if (userName != null) {
        	prop.setProperty("user", userName);
        }
        if (password != null) {
        	prop.setProperty("password", password);
        }
    	connection = DriverManager.getConnection(dbURL, prop);

    	// If either setting fails, the new connection is closed and the original SQLException is
    	// rethrown, with any close error swallowed so it cannot replace that exception.
    	try {
    	// 読み取り専用
    	connection.setReadOnly(true);
   		// 自動コミットを無効にします。
    	connection.setAutoCommit(false);
    	} catch (SQLException e) {
    	    // 接続を閉じて例外を投げ直します。
    	    try {
    	        connection.close();
    	    } catch (Throwable e1) {
    	        // 無視する。
    	    }
				throw e;							
    	}

    	DatabaseMetaData metadata = connection.getMetaData();
    	// Read-uncommitted is requested only when the metadata says the database supports it;
    	// otherwise the driver's default isolation is kept. On failure, closeConnection is used,
    	// which commits first because auto-commit is off.
    	if (metadata.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
    	    try {
                connection
                    .setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            } catch (SQLException e) {
                closeConnection(connection);
                throw e;                      
            }
    	}

        return connection;
    }
    
    /**
     * 接続を閉じます。
     * 
     * @param con 接続情報
     */
    static void closeConnection(Connection con) {
        if (con != null) {
            try {
            	// A commit is issued only when auto-commit is off, which is the state
            	// getConnection leaves. Any SQLException from these calls is ignored.
            	if (!con.getAutoCommit()) {
            		con.commit();
            	}
                con.close();
            } catch (SQLException e) {
            }
        }
    }
    
    /**
	 * Result setを閉じます。
	 * エラーの場合は無視します。
	 * */
	static final void closeForce(ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException ignore) {
            // If close fails there is not much to do
			}
		}
        rs = null;
	}
    
    /**
     * Statementを閉じます。
     * エラーの場合は無視します。
     * */
    static final void closeForce(Statement stmt) {
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException ignore) {
            }
        }
    }
    
	public static boolean isColumnNameCaseSensitive(Connection conn) throws SQLException {
		DatabaseMetaData metadata = conn.getMetaData();
		String url = metadata.getURL();
		// Only a URL starting with jdbc:mysql: gives false. Every other URL is treated as case
		// sensitive, which makes createCursor wrap names in double quotes.
		if (url.startsWith("jdbc:mysql:")) { // mysqlのみテーブル・カラムの大文字、小文字の判定が無い。
			return false;
		}
		return true;
	}

	/**
	 * バイト配列を比較します。
	 * nullは非nullより大きく、共通部分が等しい場合は短い配列の方が大きいとみなします。
	 * @param a 比較対象
	 * @param b 比較対象
	 * @return 比較結果
	 */
	public static int compareArray(byte[] a, byte[] b) {
		// Both null gives 0, only a null gives 1, and only b null gives -1, so null sorts after
		// any array.
		if (a == null) {
			if (b == null) {
				return 0;
			} else {
				return 1;
			}
		} else {
			if (b == null) {
				return -1;
			}
		}
		// len is the shorter length, so the loop never indexes past either array.
		int len = a.length > b.length ? b.length : a.length;
		for (int i=0; i<len; i++) {
			if (a[i] != b[i]) {
				// b[i]-a[i] reverses the natural order: for a={1,5} and b={1,3} the result is -2,
				// so a sorts first. Bytes compare as signed values from -128 to 127, and their
				// difference always fits in an int.
				return b[i] - a[i];
			}
		}
		// With an equal common prefix, a={1} and b={1,2} give 1, while a={1,2} and b={1} give -1,
		// so the shorter array counts as greater.
		if (a.length == len) {
			if (b.length == len) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

    
    /**
	 * SQLExceptionから発生したエラーに対応したメッセージを取得します。
	 * 
	 * @param e
	 *            例外
	 * @param dbURL
	 *            対象のDBのJDBCのURL 無い場合はnullかブランクを指定してください。
	 * @param table
	 *            テーブル名 無い場合はnullかブランクを指定してください。
	 * @param sql
	 *            実行のSQL 無い場合はnullかブランクを指定してください。
	 * @param defaultMessageCode
	 *            既知のエラーが変換出来なかった場合に用いるメッセージID。
	 * @param defaultArgs
	 *            既知のエラーが変換出来なかった場合に用いるメッセージの引数。
	 * @return メッセージ
	 */
    public static Message getMessage(SQLException e, String dbURL, String table, String sql, String defaultMessageCode, Object[] defaultArgs) {
    	// The URL prefix picks the vendor constant set and errorCode picks the case. A null URL,
    	// an unmatched prefix or an unknown code all produce defaultMessageCode with defaultArgs.
    	int errorCode = e.getErrorCode();
    	Message msg = null;
    	// In every vendor branch, the invalid-name case adds no argument, and the table-not-found
    	// case adds only table. Authentication and database-not-found add dbURL, and syntax errors
    	// add dbURL and then sql, each passed as given.
    	if (dbURL != null && dbURL.startsWith("jdbc:db2:")) {
	    	switch (errorCode) {
	    		case DB2_AUTHENTICATION_FAILD:
	    		msg = new Message("C4202E.JDBC_AUTHENTICATION_FAILD");
	    		msg.addArgument(dbURL);
	    		break;
	    		case DB2_DATABASE_NOT_FOUND:
	    		msg = new Message("C4201E.JDBC_DATABASE_NOT_FOUND");
	    		msg.addArgument(dbURL);
	    		break;
	    		case DB2_INVALID_NAME:
	    		msg = new Message("C4204E.JDBC_INVALID_FIELDS");
	    		break;
	    		case DB2_OBJECT_NOT_FOUND:
	    		msg = new Message("C4203E.JDBC_TABLE_NOT_FOUND");
	    		msg.addArgument(table);
	    		break;
	    		case DB2_SYNTAX_ERROR:
	    		msg = new Message("C4205E.JDBC_SQL_SYNTAX_ERROR");
	    		msg.addArgument(dbURL);
	    		msg.addArgument(sql);
	    		break;
		    	default:
		    	msg = new Message(defaultMessageCode);
		    	msg.addArguments(defaultArgs);	    		
	    	}
    	} else if (dbURL != null && dbURL.startsWith("jdbc:microsoft:sqlserver:")) {
    		switch (errorCode) {
    			case MSSQL2000_AUTHENTICATION_FAILD:
    			msg = new Message("C4202E.JDBC_AUTHENTICATION_FAILD");
    			msg.addArgument(dbURL);
    			break;
    			case MSSQL2000_DATABASE_NOT_FOUND:
    			msg = new Message("C4201E.JDBC_DATABASE_NOT_FOUND");
    			msg.addArgument(dbURL);
    			break;
    			case MSSQL2000_INVALID_NAME:
    			msg = new Message("C4204E.JDBC_INVALID_FIELDS");
    			break;
    			case MSSQL2000_OBJECT_NOT_FOUND:
    			msg = new Message("C4203E.JDBC_TABLE_NOT_FOUND");
    			msg.addArgument(table);
    			break;
    			case MSSQL2000_SYNTAX_ERROR:
    			msg = new Message("C4205E.JDBC_SQL_SYNTAX_ERROR");
    			msg.addArgument(dbURL);
    			msg.addArgument(sql);
    			break;
    	    	default:
    	    	msg = new Message(defaultMessageCode);
    	    	msg.addArguments(defaultArgs);	    		
    		}
    	} else if (dbURL != null && dbURL.startsWith("jdbc:sqlserver:")) {
    		switch (errorCode) {
    			case MSSQL2005_AUTHENTICATION_FAILD:
    			msg = new Message("C4202E.JDBC_AUTHENTICATION_FAILD");
    			msg.addArgument(dbURL);
    			break;
    			case MSSQL2005_DATABASE_NOT_FOUND:
    			msg = new Message("C4201E.JDBC_DATABASE_NOT_FOUND");
    			msg.addArgument(dbURL);
    			break;
    			case MSSQL2005_INVALID_NAME:
    			msg = new Message("C4204E.JDBC_INVALID_FIELDS");
    			break;
    			case MSSQL2005_OBJECT_NOT_FOUND:
    			msg = new Message("C4203E.JDBC_TABLE_NOT_FOUND");
    			msg.addArgument(table);
    			break;
    			case MSSQL2005_SYNTAX_ERROR:
    			msg = new Message("C4205E.JDBC_SQL_SYNTAX_ERROR");
    			msg.addArgument(dbURL);
    			msg.addArgument(sql);
    			break;
    	    	default:
    	    	msg = new Message(defaultMessageCode);
    	    	msg.addArguments(defaultArgs);	    		
    		}
    	} else if (dbURL != null && dbURL.startsWith("jdbc:oracle:")) {
	    	switch (errorCode) {
	    		case ORACLE9I_AUTHENTICATION_FAILD:
	    			msg = new Message("C4202E.JDBC_AUTHENTICATION_FAILD");
	    			msg.addArgument(dbURL);
	    			break;
	    		case ORACLE9I_DATABASE_NOT_FOUND:
	    			msg = new Message("C4201E.JDBC_DATABASE_NOT_FOUND");
	    			msg.addArgument(dbURL);
	    			break;
	    		case ORACLE9I_INVALID_NAME:
	    			msg = new Message("C4204E.JDBC_INVALID_FIELDS");
	    			break;
	    		case ORACLE9I_OBJECT_NOT_FOUND:
	    			msg = new Message("C4203E.JDBC_TABLE_NOT_FOUND");
	    			msg.addArgument(table);
	    			break;
	    		case ORACLE9I_SYNTAX_ERROR:
	    			msg = new Message("C4205E.JDBC_SQL_SYNTAX_ERROR");
	    			msg.addArgument(dbURL);
	    			msg.addArgument(sql);
	    			break;
		    	default:
	    			msg = new Message(defaultMessageCode);
			    	msg.addArguments(defaultArgs);	    		
    		}
    	} else {
	    	msg = new Message(defaultMessageCode);
	    	msg.addArguments(defaultArgs);
    	}
    	
		return msg;
    }

    /**
	 * SQLExceptionから発生したエラーの基本メッセージを取得します。
	 * 
	 * @param e 例外
	 * @param connection コネクション
     * @param dburl データベースURL
	 * @return メッセージ
	 */
	public static Message getDefaultMessage(SQLException e, Connection connection, String dburl) {
		Message msg = null;
	    
        try {
            // The URL is looked up from the connection only when none was passed. Any failure in
            // that lookup is swallowed, and a URL that is still null is replaced by a blank before
            // use.
            if (dburl == null && connection != null) {
                dburl = connection.getMetaData().getURL();
            }
        } catch (Exception e1) {}
        dburl = dburl == null ? "" : dburl;

        int errCode = e.getErrorCode();
        String sqlState = e.getSQLState();
        // table and sql are passed as null, so a mapped table-not-found or syntax-error code adds
        // null arguments. The default arguments are the URL, the vendor error code and the
        // SQLState.
        msg = getMessage(e, dburl, null, null, "C4209E.JDBC_DATABASE_ERROR", new Object[] {dburl, errCode, sqlState});
        return msg;
	}
	
	public static String decodeUri(String encodedUri) {
	    String prefix = "jdbc://";
	    StringBuilder str = new StringBuilder(encodedUri.length());
	    str.append(prefix);

		encodedUri = encodedUri.substring(prefix.length(), encodedUri.length());
		if (encodedUri.length() == 0) {
			return str.toString();
		}
		
		String[] parts = encodedUri.split("/");
		for (String part : parts) {
	        try {
	        	// URLDecoder also turns + into a space. If decoding fails, the raw segment is kept
	        	// instead.
	        	str.append(URLDecoder.decode(part, "UTF-8"));
	        } catch (UnsupportedEncodingException e) {
	        	str.append(part);
	        }
	        str.append("/");
		}
		// Removes the slash appended after the last segment.
		str.delete(str.length() - 1, str.length());
		return str.toString();
	}
}
