/*
 * Static helpers for the backup code: a required-property check, close calls that swallow
 * failures, and stream copy and compare routines that read in 4096-byte blocks. The copy and
 * compare methods take ownership of the input stream and close it, along with the file they open,
 * whether or not they succeed.
 */
package com.ibm.es.nuvo.backup;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class BackupUtil {

	private static final String copyright =
		"Example Corp Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	public static String checkNonempty(
			BackupConfiguration backupConfiguration,
			String propertyName)
	throws ExtendedException {
		// The value returned is whatever noData left in this one-element array; when noData
		// reports no data, the missing property is named in the error instead.
		String[] value = new String[1];
		if (StringUtils.noData(
				backupConfiguration.getProperty(propertyName), value)) {
			throw new ExtendedException(
				new Message("X0043W.BNR", propertyName));
		} else
			return value[0];
	}

	/**
	 * Each assuredClose overload ignores null and discards the exception from close, so cleanup in
	 * a finally block cannot replace the original error.
	 */
	public static void assuredClose(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	public static void assuredClose(OutputStream os) {
		if (os != null) {
			try {
				os.close();
			} catch (IOException e) {
			}
		}
	}

	public static void assuredClose(ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException sqle) {
			}
		}
	}

	public static void assuredClose(Connection connection) {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException sqle) {
			}
		}
	}

	public static void assuredClose(Statement statement) {
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException sqle) {
			}
		}
	}

	public static void copyFile(File src, File dest) throws IOException {

		copyInputStream(new FileInputStream(src), dest);
	}

	public static void copyInputStream(InputStream src, File dest)
	throws IOException {
		FileOutputStream fos = null;
	
		try {
			fos = new FileOutputStream(dest);
			int numberOfBytesRead;
			final int k = 4096;
			byte[] buffer = new byte[k];
			// Copying stops at the first read that returns 0 or less.
			while ((numberOfBytesRead = src.read(buffer,0,k)) > 0) {
				fos.write(buffer, 0, numberOfBytesRead);
			}
		} finally {
			assuredClose(src);
			assuredClose(fos);
		}
	}

	public static boolean contentMatch(InputStream src, File contrast)
	throws IOException {
		FileInputStream fis = null;
		boolean match = true;

		try {
			int numberOfBytesRead;
			final int k = 4096;
			byte[] buffer = new byte[k];
			byte[] cBuffer = new byte[k];
			fis = new FileInputStream(contrast);
			int o, r;
			// Each block read from src must be matched by exactly r bytes from contrast, read in
			// as many calls as needed; if contrast runs short, the result is false.
			while ((r = src.read(buffer, 0, k)) > 0) {
				for (o = 0; o < r; o += numberOfBytesRead) {
					numberOfBytesRead = fis.read(cBuffer, o, r - o);
					if (numberOfBytesRead <= 0) {
						return false;
					}
				}
				for (o = 0; o < r; o++) {
					if (buffer[o] != cBuffer[o]) {
						return false;
					}
				}
			}
			// After src ends, contrast must end too: for example 10 bytes against a 12-byte file
			// match every block but fail here.
			match = fis.read() < 0;
		} finally {
			assuredClose(src);
			assuredClose(fis);
		}

		return match;
	}

}
