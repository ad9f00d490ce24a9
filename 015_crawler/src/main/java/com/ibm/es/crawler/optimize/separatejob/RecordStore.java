/*
 * Reads and rewrites the split points saved per target in <schema>.TOPTDATA, each row holding a
 * target ID, a sequence number and a condition string. initialize must run first to set the table
 * name and connection ID. getConditionList turns rows read in SEQNO order into chained
 * SeparateJobCondition ranges plus an open-ended tail; setConditionList deletes every row for the
 * ID and then inserts ResultCondition values. Each database method takes a connection from
 * ConnectionManager, works while holding the connection's monitor, commits, releases it in
 * finally, and wraps any SQLException in StateRepositoryException.
 */
package com.ibm.es.crawler.optimize.separatejob;

import com.ibm.es.crawler.ps.connection.ConnectionManager;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import com.ibm.es.oss.message.Codes;

/**
 * 除外条件などの結果を保存するテーブルへのアクセスを行う。<br>
 * 使用するデータテーブル名は、「<スキーマ名>.TOPTDATA」とする。
 *
 */
public class RecordStore {

	private final static Logger logger = LogManager.instance().getLogger(RecordStore.class);
	
	public final static String TABLENAME_TOPTDATA = "TOPTDATA";
	public final static String COLUMN_TID = "TID";
	public final static String COLUMN_TID_TYPE = "BIGINT";
	public final static String COLUMN_SEQNO = "SEQNO";
	public final static String COLUMN_SEQNO_TYPE = "BIGINT";
	public final static String COLUMN_CONDITION = "OPTDATA";
	/**
	 * Condition strings are stored in a VARCHAR of at most 1024 characters.
	 */
	public final static String COLUMN_CONDITION_TYPE = "VARCHAR(1024)";
	
	private String tableName;
	/**
	 * Stays 0 until initialize; every database method passes it to
	 * ConnectionManager.getConnection.
	 */
	private long connectionId = 0;
	
	/**
	 * Package-private, so only classes in this package create stores.
	 */
	RecordStore() {
		
	}
	
	/**
	 * テーブル名を設定する
	 * 
	 * @param schemaName データベース接続のためのスキーマ名
	 * @param connectionId データベースの接続先情報
	 */
	public void initialize(String schemaName, long connectionId) {
		StringBuffer buff = new StringBuffer();
		// Schema "ESADMIN" gives "ESADMIN.TOPTDATA"; StringBuffer appends a null schema as "null".
		buff.append(schemaName).append(".").append(TABLENAME_TOPTDATA);
	    tableName = buff.toString();   
		this.connectionId = connectionId;
	}
	
	/**
	 * 前回のクロール結果より得られた抽出条件を取得し、１つ多い値を付け加えて返す。<br>
	 * 付け加えるデータは、条件範囲の開始値をDBから読み込んだ最後のEndRangeとし、
	 * 終了値をnullとする。ベース番号は１増やす
	 * 
	 * @param optArrayID 分割ジョブのID
	 * @return 処理順に並んだ SeparateJobConditionリスト (DBから条件が無い場合はnull)
	 * @throws StateRepositoryException
	 */
	public ArrayList getConditionList(long optArrayID)
		throws StateRepositoryException {
		
		logger.entry1(603985136);

		ArrayList list = loadConditionList(optArrayID);

		// Null rather than an empty list tells createStrategy there is no previous split and one
		// unsplit task is needed.
		if(list.size() == 0) {
			logger.exit1(603985136, 0);
			return null;
		}
		
		// Rows "a","b" load as null→a (base 0) and a→b (base 1); this adds b→null with base 2, so
		// the ranges together run from no start to no end.
		SeparateJobCondition lastCond = (SeparateJobCondition)list.get(list.size()-1);
		SeparateJobCondition cond = new SeparateJobCondition();
		cond.setStartRange(lastCond.getEndRange());
		cond.setEndRange(null);
		cond.setBaseNumber(lastCond.getBaseNumber() + 1);
		list.add(cond);

		logger.exit1(603985136, 1);
		
		return list;
	}

	/**
	 * 前回のクロール結果より得られた抽出条件をDBから読み込む。
	 * ベース番号は0～n、開始値は最初が無しで他は直前のEndRange
	 * として得られる。
	 * 
	 * @param optArrayID 分割ジョブのID
	 * @return 処理順に並んだ SeparateJobConditionリスト (DBから条件が無い場合も空のリストを返す)
	 * @throws StateRepositoryException
	 */
	private synchronized ArrayList loadConditionList(long optArrayID)
		throws StateRepositoryException {
		
		logger.entry1(603985418);
		
		Connection con = null;
		Statement stmt = null;

		ArrayList list = new ArrayList();
		
		try {
			con = ConnectionManager.getConnection(connectionId);

			ResultSet rs = null;

		    // Only the table name and column constants are concatenated; the target ID is bound as
		    // a parameter.
		    StringBuffer buff = new StringBuffer(256);
		    buff.append("SELECT ");
		    buff.append(COLUMN_CONDITION);
		    buff.append(" FROM ");
		    buff.append(tableName);
		    buff.append(" WHERE ");
		    buff.append(COLUMN_TID);
		    buff.append(" = ? ORDER BY ");
		    buff.append(COLUMN_SEQNO);
			String sql = buff.toString();
			logger.trace(603985418, sql);
			
			// Statement use is serialized with any other code that locks the same connection
			// object.
			synchronized(con) {
				stmt = con.prepareStatement(sql);
				PreparedStatement psStmt = (PreparedStatement)stmt;
				psStmt.clearParameters();
			    psStmt.setLong(1, optArrayID);
				
				rs = psStmt.executeQuery();
				
				// startRange carries the previous row's end, so each range starts where the last
				// ended; baseNumber counts from 0 in SEQNO order.
				String startRange = null;
				String endRange = null;
				long baseNumber = 0;
				while(rs.next()) {
					endRange = rs.getString(1);
					SeparateJobCondition cond = new SeparateJobCondition();
					cond.setStartRange(startRange);
					cond.setEndRange(endRange);
					cond.setBaseNumber(baseNumber);
					startRange = endRange;
					baseNumber++;
					list.add(cond);
				}

				rs.close();
				// Commit ends the read transaction before the connection goes back to
				// ConnectionManager.
				con.commit();
				
				rs.close();
				stmt.close();
			}			

		} catch (SQLException e) {
			logger.exit2(603985418, 1);
			Message msg = new Message(603985418, 
				Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
			// The finally block still releases the connection; if the release also fails, its
			// exception is the one thrown.
			throw new StateRepositoryException(msg);
		} finally {
			if (con != null) {
				try {
					ConnectionManager.releaseConnection(con, false);
				} catch (SQLException e) {
					logger.exit2(603985418, 1);
					Message msg = new Message(603985418, 
						Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
					throw new StateRepositoryException(msg);
				}
			}
		}

		logger.exit2(603985418, 0);

		return list;
	}
	
	/**
	 * L集計後に、次回の為の抽出条件を登録する。<br>
	 * 現在の設定を削除し、実行結果から集計したデータをTOPTDATAに保存する。<br>
	 * @param optArrayID 分割ジョブのID
	 * @param list データからの収集結果として得た条件リスト
	 * @param numOfTask 分割数 (1の場合は削除のみ行う)
	 * @throws StateRepositoryException
	 */
	public void setConditionList(long optArrayID, ArrayList list, int numOfTask)
		throws StateRepositoryException {
		
		// Deletion always runs first, so an empty list or a single task still clears old split
		// points and the next crawl starts unsplit.
		deleteConditionList(optArrayID);
		
		// With one task there are no borders worth saving.
		if(list == null || list.size() < 1 || numOfTask == 1) {
			//現在のエントリを削除するのみで十分
			return;
		}
		
		saveConditionList(optArrayID, list);
	}
	
	/**
	 * TOPTDATAテーブルから、optArrayIDをIDとする抽出条件を全て削除する。
	 * 
	 * @param optArrayID 分割ジョブのID
	 * @return 更新したエントリの数
	 * @throws StateRepositoryException
	 */
	private synchronized long deleteConditionList(long optArrayID)
		throws StateRepositoryException {
		// The deleted row count is returned; setConditionList ignores it.
		long ret = 0;
		Connection con = null;
		Statement stmt = null;

		try {
			con = ConnectionManager.getConnection(connectionId);

			StringBuffer buff = new StringBuffer(256);
			buff.append("DELETE FROM ");
			buff.append(tableName);
			buff.append(" WHERE ");
			buff.append(COLUMN_TID);
			buff.append(" = ?");
			String sql = buff.toString();
			logger.trace(603985420, sql);

			synchronized (con) {
				stmt = con.prepareStatement(sql);
				PreparedStatement psStmt = (PreparedStatement) stmt;
				psStmt.clearParameters();
				psStmt.setLong(1, optArrayID);

				//SQLの実行
				ret = psStmt.executeUpdate();
				con.commit();
				
				stmt.close();
			}

		} catch (SQLException e) {
			logger.exit2(603985420, 1);
			Message msg = new Message(603985420,
					Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
			throw new StateRepositoryException(msg);
			
		} finally {
			if (con != null) {
				try {
					ConnectionManager.releaseConnection(con);
				} catch (SQLException e) {
					logger.exit2(603985420, 1);
					Message msg = new Message(
							603985420,
							Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
					throw new StateRepositoryException(msg);
				}
			}
		}

		logger.exit2(603985420, 0);

		return ret;
	}
	
	/**
	 * L集計で得たデータを元に次回の為の抽出条件を保存する。<br>
	 * 保存するデータはlistの値とする。（現在の設定はこの前に削除されている前提）<br>
	 * @param optArrayID 分割ジョブのID
	 * @param list 抽出条件データ
	 * @return 更新したエントリの数
	 * @throws StateRepositoryException
	 */
	private synchronized long saveConditionList(long optArrayID, ArrayList list)
		throws StateRepositoryException {
		
		logger.entry1(603985421);
		
		Connection con = null;
		Statement stmt = null;
		long ret = 0;

		try {
			con = ConnectionManager.getConnection(connectionId);

			StringBuffer buff = new StringBuffer(256);
			buff.append("INSERT INTO ");
			buff.append(tableName);
			buff.append(" (");
			buff.append(COLUMN_TID);
			buff.append(", ");
			buff.append(COLUMN_SEQNO);
			buff.append(", ");
			buff.append(COLUMN_CONDITION);
			buff.append(") values(?, ?, ?)");
			String sql = buff.toString();
			logger.trace(603985421, sql);

			synchronized (con) {
				stmt = con.prepareStatement(sql);
				PreparedStatement psStmt = (PreparedStatement) stmt;
				
				// Every row is inserted within one commit, made after the loop.
				for(int i=0; i<list.size(); i++) {
					// List elements must be ResultCondition; the serial number becomes SEQNO, so
					// the next load reads borders back in ascending order.
					ResultCondition cond = (ResultCondition)list.get(i);
					psStmt.clearParameters();
					psStmt.setLong(1, optArrayID);
					psStmt.setLong(2, cond.getSerialNumber());
					psStmt.setString(3, cond.getCondition());
					
					int r = psStmt.executeUpdate();
					// Sums per-row counts; setConditionList ignores the result.
					ret = ret + r;
				}
				
				con.commit();
				
				stmt.close();
			}

		} catch (SQLException e) {
			logger.exit2(603985421, 1);
			Message msg = new Message(603985421,
					Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
			throw new StateRepositoryException(msg);
			
		} finally {
			if (con != null) {
				try {
					ConnectionManager.releaseConnection(con);
				} catch (SQLException e) {
					logger.exit2(603985421, 1);
					Message msg = new Message(
							603985421,
							Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
					throw new StateRepositoryException(msg);
				}
			}
		}

		logger.exit2(603985421, 0);
		
		return ret;
	}

}
