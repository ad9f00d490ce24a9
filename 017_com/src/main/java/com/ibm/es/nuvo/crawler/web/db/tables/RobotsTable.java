/*
 * Stores one robots.txt text per host hash in a robots table, writing and reading it through four
 * statements prepared once on a connection set to auto-commit. updateRobotText counts the existing
 * rows for the hash and then inserts or updates, and getRobotsTxt reads the text back. Both
 * methods lock the shared connection, so the count and the write that follows run without another
 * thread using the same statements in between.
 */
package com.ibm.es.nuvo.crawler.web.db.tables;

import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.db.DBConnection;
import com.ibm.es.nuvo.crawler.web.error.WCException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RobotsTable extends AbstractTable {
  private static final String copyright = "Northwind Confidential "
      + "OCO Source Materials "
      + "Program Number: 5724-V36 "
      + "(c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved."
      + "The source code for this program is not published or "
      + "otherwise divested of its trade "
      + "secrets, irrespective of what has been deposited "
      + "with the U.S. Copyright Office.";

  public static RobotsTable getInstance(String tablespace) {
    return (RobotsTable) getInstance(tablespace, RobotsTable.class);
  }

  private PreparedStatement stmRobotsUpdate;
  private PreparedStatement stmRobotsInsert;
  private PreparedStatement stmCount;
  private PreparedStatement stmSelectTxt;
  private DBConnection connection;

  public RobotsTable(String tablespace) throws WCException, SQLException {
    super(tablespace);

    connection = getConnection();
    stmCount = connection
        .prepareStatement("select count(*) from %s.robots WHERE hosthash = ? with UR");

    stmRobotsInsert = connection
        .prepareStatement("INSERT INTO %s.robots (robotstxt,hosthash) VALUES (?,?)");

    stmRobotsUpdate = connection
        .prepareStatement("UPDATE %s.robots SET robotstxt = ? WHERE hosthash = ?");

    stmSelectTxt = connection.prepareStatement("SELECT robotstxt FROM %s.robots where hosthash=? with UR");
    // With auto-commit on, each insert or update is committed as soon as it runs, and no explicit
    // commit appears in this class.
    connection.setAutoCommit(true);
  }

  public boolean updateRobotText(Bucket bucket, String robotsText) throws SQLException {
    return updateRobotText(bucket.getHostHash().longValue(), robotsText);
  }

  public boolean updateRobotText(long hosthash, String robotsText) throws SQLException {
    updateLastUsed();

    ResultSet countRes = null;
    /*
     * count, then insert or update, under one lock so the steps do not overlap.
     */
    synchronized (connection) {
      try {
        stmCount.setLong(1, hosthash);
        countRes = stmCount.executeQuery();

        int count = 0;
        if (countRes.next()) {
          count = countRes.getInt(1);
        }
        // A count of zero means there is no row yet, so the text is inserted; any positive count
        // updates every row for the hash. execute returns false when a statement yields an update
        // count rather than a result set, so a normal insert or update returns false, and true
        // comes only from the truncation path below.
        if (count <= 0) {
          stmRobotsInsert.setString(1, robotsText);
          stmRobotsInsert.setLong(2, hosthash);
          return stmRobotsInsert.execute();
        } else {
          stmRobotsUpdate.setString(1, robotsText);
          stmRobotsUpdate.setLong(2, hosthash);
          return stmRobotsUpdate.execute();
        }
      } catch (SQLException e) {
        // a truncation error counts as done
        if (isTruncated(e)) {
          return true;
        } else {
          throw e;
        }
      } finally {
        close(countRes);
        // Clearing all three statements covers both branches, since either the insert or the
        // update was filled in.
        clear(stmCount);
        clear(stmRobotsInsert);
        clear(stmRobotsUpdate);
      }
    }
  }

  public String getRobotsTxt(long hosthash) throws SQLException {
    updateLastUsed();

    ResultSet result = null;
    synchronized (connection) {
      try {
        stmSelectTxt.setLong(1, hosthash);
        result = stmSelectTxt.executeQuery();
        // Null means either that there is no row for the hash or that the robotstxt column is SQL
        // NULL; callers cannot tell the two apart.
        if (!result.next())
          return null;

        String robotsTxt = result.getString(1);
        return result.wasNull() ? null : robotsTxt;
      } finally {
        close(result);
        clear(stmSelectTxt);
      }
    }
  }

  @Override
  protected void close() {
    close(stmRobotsInsert);
    close(stmRobotsUpdate);
    close(stmCount);
    close(stmSelectTxt);
    close(connection);
  }

  @Override
  protected boolean isClosed() {
    return isClosed(connection);
  }

}
