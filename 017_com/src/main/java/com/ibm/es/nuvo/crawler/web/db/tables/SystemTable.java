/*
 * Keeps small settings and serialized Bloom filters in a config table, one row per integer key
 * given by the KEY_ constants. connect opens the connection lazily with auto-commit off and
 * prepares a locking select, an updatable select and an insert. update and storeBloomFilter select
 * the row for update, change it in place or insert one when none exists, then commit or roll back.
 * loadBloomFilter deserializes a stored filter and deletes its row in the same transaction. The
 * constructor reads the stored force-update flag into foeceUpdateScheduled, which
 * setFoeceUpdateScheduled writes back through update.
 */
package com.ibm.es.nuvo.crawler.web.db.tables;

import com.ibm.es.nuvo.crawler.web.db.DBConnection;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.util.BloomFilter;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

public class SystemTable extends AbstractTable {

  private static final String copyright = "Northwind Confidential "
      + "OCO Source Materials "
      + "Program Number: 5724-V36 "
      + "(c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved."
      + "The source code for this program is not published or "
      + "otherwise divested of its trade "
      + "secrets, irrespective of what has been deposited "
      + "with the U.S. Copyright Office.";

  private static final ExtendedLogger tracer = ExtendedLogger
      .getLogger("NuvoTracer." + SystemTable.class.getName());

  private DBConnection connection;

  public static final int KEY_CONFIG_HASH = 0;
  public static final int KEY_URL_BLOOM = 1;
  public static final int KEY_FINGER_BLOOM = 2;
  public static final int KEY_FORCE_RECRAWL_DATE = 3;
  public static final int KEY_FORCE_UPDATE_SCHEDULED = 4;

  private PreparedStatement stmtGetValue;
  private PreparedStatement stmtInsertValue;
  private PreparedStatement stmtUpdateValue;

  /**
   * Cached copy of the KEY_FORCE_UPDATE_SCHEDULED row; it starts false and stays false when the
   * stored value is missing or the read fails.
   */
  private boolean foeceUpdateScheduled = false;

  public static SystemTable getInstance(String tablespace) {
    return (SystemTable) getInstance(tablespace, SystemTable.class);
  }

  SystemTable(String tablespace) {
    super(tablespace);

    try {
      connect();
      byte[] b = get(KEY_FORCE_UPDATE_SCHEDULED);
      if (b != null) {
        // The value is stored as the text of a boolean, so only bytes reading "true", in any
        // letter case, set the flag; "false" or any other text leaves it false.
        if (Boolean.valueOf(new String(b))) {
          foeceUpdateScheduled = true;
        }
      }
    } catch (Throwable t) {
    }
  }

  private void connect() throws WCException, SQLException {
    synchronized (this) {
      // Reconnects when there is no connection yet or it has been closed, and only then
      // re-prepares the statements. The old statements are closed first because they belong to the
      // previous connection.
      if (connection == null || connection.isClosed()) {
        connection = getConnection();
        // Auto-commit is off so the row locks taken by the for-update selects last until the
        // explicit commit or rollback in update, loadBloomFilter and storeBloomFilter.
        connection.setAutoCommit(false);

        close(stmtGetValue);
        stmtGetValue = connection.prepareStatementForUpdate("select value from "
            + "%s.config where name=? for update");

        close(stmtUpdateValue);
        stmtUpdateValue = connection.prepareStatementForUpdate("select value from "
            + "%s.config where name=? for update of value");

        close(stmtInsertValue);
        stmtInsertValue = connection.prepareStatement("insert into " + "%s.config values (?,?)");
      }
    }
  }

  public byte[] get(int key) throws SQLException {
    updateLastUsed();
    byte[] value = null;
    try {
      connect();
    } catch (Exception e) {
      // A failed connect is reported the same way as a missing key, by returning null.
      return null;
    }
    synchronized (connection) {
      ResultSet rs = null;
      try {
        stmtGetValue.setInt(1, key);
        rs = stmtGetValue.executeQuery();
        if (rs.next()) {
          value = rs.getBytes(1);
          if (rs.wasNull())
            value = null;
        }
      } finally {
        clear(stmtGetValue);
        close(rs);
      }
    }
    return value;
  }

  public void update(int key, byte[] value) {
    try {
      connect();
    } catch (Exception e) {
      return;
    }
    synchronized (connection) {
      ResultSet rs = null;
      boolean done = false;
      try {
        stmtUpdateValue.setInt(1, key);
        try {
          // If a row exists, it is changed through the updatable result set while still locked.
          // Otherwise done stays false, so the insert below runs instead.
          rs = stmtUpdateValue.executeQuery();
          if (rs.next()) {
            rs.updateBytes(1, value);
            rs.updateRow();
            done = true;
          }
        } finally {
          close(rs);
        }
        if (!done) {
          stmtInsertValue.setInt(1, key);
          stmtInsertValue.setBytes(2, value);
          if (stmtInsertValue.executeUpdate() == 0) {
            if (tracer.isLoggable(Level.FINE)) {
              tracer.log(Level.FINE, "Not inserted");
            }
          }
        }
        connection.commit();
      } catch (Throwable t) {
        try {
          connection.rollback();
        } catch (SQLException e) {
        }
        if (tracer.isLoggable(Level.FINE)) {
          tracer.log(Level.FINE, "Not inserted");
        }
      } finally {
        clear(stmtInsertValue);
        clear(stmtUpdateValue);
      }
    }
  }

  public BloomFilter loadBloomFilter(int key) {
    updateLastUsed();
    BloomFilter filter = null;
    try {
      connect();
    } catch (Exception e) {
      return null;
    }
    synchronized (connection) {
      ResultSet rs = null;
      try {
        stmtGetValue.setInt(1, key);
        rs = stmtGetValue.executeQuery();
        if (rs.next()) {
          Blob blob = rs.getBlob(1);
          if (rs.wasNull())
            blob = null;
          if (blob != null) {
            InputStream stream = null;
            ObjectInputStream ostream = null;
            try {
              stream = blob.getBinaryStream();
              ostream = new ObjectInputStream(stream);
              filter = (BloomFilter) ostream.readObject();
            } finally {
              StreamUtils.safeClose(ostream);
              StreamUtils.safeClose(stream);
            }
          }
          // The row is deleted even when its blob is null, so each stored filter can be loaded
          // only once; the deletion becomes final only at the commit below.
          rs.deleteRow();
        }
        connection.commit();
      } catch (Exception e) {
        try {
          connection.rollback();
        } catch (SQLException e2) {
        }
        if (tracer.isLoggable(Level.FINE)) {
          tracer.log(Level.FINE, "" + key, e);
        }
      } finally {
        clear(stmtGetValue);
        close(rs);
      }
    }
    return filter;
  }

  public void storeBloomFilter(int key, BloomFilter filter) {
    try {
      connect();
    } catch (Exception e) {
      return;
    }
    synchronized (connection) {
      ResultSet rs = null;
      boolean done = false;
      InputStream stream = null;
      try {
        stmtUpdateValue.setInt(1, key);
        // One stream feeds whichever of the update or the insert runs, never both, because the
        // insert happens only when no row was found. The size in bytes tells the driver how much
        // to read from it.
        stream = filter.getInputStream();
        int size = filter.getSizeInBytes();
        try {
          rs = stmtUpdateValue.executeQuery();
          if (rs.next()) {
            rs.updateBinaryStream(1, stream, size);
            rs.updateRow();
            done = true;
          }
        } finally {
          close(rs);
        }
        if (!done) {
          stmtInsertValue.setInt(1, key);
          stmtInsertValue.setBinaryStream(2, stream, size);
          if (stmtInsertValue.executeUpdate() == 0) {
            if (tracer.isLoggable(Level.FINE)) {
              tracer.log(Level.FINE, "Not inserted");
            }
          }
        }
        connection.commit();
      } catch (Exception e) {
        try {
          connection.rollback();
        } catch (SQLException e2) {
        }
        if (tracer.isLoggable(Level.FINE)) {
          tracer.log(Level.FINE, "BloomFilter", e);
        }
      } finally {
        StreamUtils.safeClose(stream);
        clear(stmtInsertValue);
        clear(stmtUpdateValue);
      }
    }
  }

  @Override
  protected void close() {
    synchronized (this) {
      close(stmtGetValue);
      close(stmtInsertValue);
      close(stmtUpdateValue);
      close(connection);
    }
  }

  @Override
  protected boolean isClosed() {
    synchronized (this) {
      return isClosed(connection);
    }
  }

  public boolean isFoeceUpdateScheduled() {
    return foeceUpdateScheduled;
  }

  public void setFoeceUpdateScheduled(boolean foeceUpdateScheduled) {
    this.foeceUpdateScheduled = foeceUpdateScheduled;
    // The field changes before the write, and update swallows failures, so the in-memory flag can
    // differ from the stored one after a failed write.
    update(KEY_FORCE_UPDATE_SCHEDULED, String.valueOf(foeceUpdateScheduled).getBytes());
  }
}
