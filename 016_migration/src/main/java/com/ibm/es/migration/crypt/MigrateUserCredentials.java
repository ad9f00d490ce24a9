/*
 * Backs up, re-encrypts, restores and deletes per-user credential strings kept in the ESUSER table
 * of a Derby network-server database. migrate reads every USERID/CREDENTIALS row, writes each raw
 * value to <userId>.bkup in a backup directory, rewrites the encrypted sections through
 * Cryption.migrate, and writes the results back with one UPDATE per user. restore loads those
 * .bkup files back into the table and clean deletes them; both find the files by the user IDs
 * currently in the table. Each database read or update first checks that TESTTABLE can be queried
 * and otherwise quietly does nothing.
 */
package com.ibm.es.migration.crypt;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.oss.Cryption;
import com.ibm.es.util.MigrateEncryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

public class MigrateUserCredentials implements MigrateEncryption {
	
	private HashMap userCredentials = null;

	/**
	 * Passed as the first argument of every BaseException this class throws; nothing in the class
	 * changes it from 0.
	 */
	private int functionId = 0;

	/**
	 * Loaded by name before each connection is opened, so without this driver class on the
	 * classpath the read and update steps throw BaseException.
	 */
	public static String DERBY_DRIVER = "org.apache.derby.jdbc.ClientDriver";

	/**
	 * Used both as the directory name checked under the Derby data directory and as the last
	 * segment of the JDBC URL.
	 */
	public static String IMC_DB_NAME = "OmniFind_imc";

	
	public void migrate(String backupDirectory, boolean allowChanges) throws BaseException {
		// The same directory rule is used by restore and clean, so they find the files migrate
		// writes only when given the same arguments.
		String directory = getDirectoryForBackup(backupDirectory, allowChanges);
		HashMap userCredenialsMap = getUserCredentialsFromDB(directory, true);
		if (!userCredenialsMap.isEmpty()) {
			Iterator iterator = userCredenialsMap.keySet().iterator();
			while (iterator.hasNext()) {
				String userId = (String) iterator.next();
				String userCredential = (String) userCredenialsMap.get(userId);
				// The backup is written before re-encryption; if writing fails, BaseException
				// leaves migrate before any row is updated, although backups already written stay
				// on disk.
				String newCredential = migrateUserCredentials(userId, userCredential, directory);
				// Replacing the value of an existing key does not change the map's structure, so
				// the keySet iterator stays valid.
				userCredenialsMap.put(userId, newCredential);
			}
			// update user credentials in the DB
			updateUserCredentialsInDB(userCredenialsMap);
		}
	}

	
	public void migrate(String[] backupDirectory, boolean allowChanges) throws BaseException {
	}

	
	public void restore(String backupDirectory, boolean allowChanges) throws BaseException {
		String directory = getDirectoryForBackup(backupDirectory, allowChanges);
		HashMap userCredentialsFromDB = getUserCredentialsFromDB(directory, true);
		// Only users with a backup file holding at least one byte land in this map, so rows
		// without one keep their current credentials.
		HashMap updatedCredentialsMap = new HashMap();
		if (userCredentialsFromDB != null && !userCredentialsFromDB.isEmpty()) {
			Iterator iterator = userCredentialsFromDB.keySet().iterator();
			while (iterator.hasNext()) {
				String userId = (String) iterator.next();
				String fName = directory + System.getProperty("file.separator") + userId + ".bkup";
				File fileProducer = new File(fName);
				if (fileProducer != null && fileProducer.exists() && fileProducer.isFile()) {
					// restore
					System.out.println("restore(): Restoring from backup file " + fileProducer.getAbsolutePath());
					FileInputStream fIs = null;
					try {
						fIs = new FileInputStream(fileProducer);
						// The buffer has one spare byte beyond available(); bytesRead bounds the
						// decoded text, so the spare byte never reaches the string.
						byte[] content = new byte[fIs.available() + 1];
						int bytesRead = fIs.read(content);
						// restore user credential
						if (bytesRead > 0) {
							String text = new String(content, 0, bytesRead, "UTF-8");
							updatedCredentialsMap.put(userId, text);
						}
					} catch (FileNotFoundException e) {
						// A missing or unreadable file is only printed; that user is skipped and
						// the loop goes on to the next.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							if (fIs != null) {
								fIs.close();
								fIs = null;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// restore user credentials in db
			updateUserCredentialsInDB(updatedCredentialsMap);
		}

	}

	
	public void restore(String[] backupDirectory, boolean allowChanges) throws BaseException {

	}

	
	public void clean(String backupDirectory, boolean allowChanges) throws BaseException {
		String directory = getDirectoryForBackup(backupDirectory, allowChanges);
		HashMap userCredentialsFromDB = getUserCredentialsFromDB(directory, true);
		if (userCredentialsFromDB != null && !userCredentialsFromDB.isEmpty()) {
			Iterator iterator = userCredentialsFromDB.keySet().iterator();
			while (iterator.hasNext()) {
				String userId = (String) iterator.next();
				String fName = directory + System.getProperty("file.separator") + userId + ".bkup";
				File fileProducer = new File(fName);
				if (fileProducer != null && fileProducer.exists() && fileProducer.isFile()) {
					System.out.println("clean(): Deleting file " + fileProducer.getAbsolutePath());
					// A file whose user no longer has a row in ESUSER is not found by this loop
					// and stays on disk.
					fileProducer.delete();
				}
			}
		}
	}

	
	public void clean(String[] backupDirectory, boolean allowChanges) throws BaseException {
	}
	

	/**
	 * Returns true when the count query on TESTTABLE yields a row; an SQLException from the query
	 * or from closing makes it false. Both database methods use it as a gate before touching
	 * ESUSER.
	 */
	private boolean isTableExist(Connection connection) {
		boolean result = false;
		ResultSet rs = null;
		Statement stmt = null;
		try {
			stmt = connection.createStatement();
			String retrieveCount = "select count(*) from TESTTABLE";

			rs = stmt.executeQuery(retrieveCount);
			if (rs.next()) {
				int count = rs.getInt(1);
				System.out.println("count=[" + count + "]");
				result = true;
			}
		} catch (SQLException se) {
			result = false;
		} finally {
			// close the statement
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
				if (stmt != null) {
					stmt.close();
					stmt = null;
				}
			} catch (SQLException se) {
				result = false;
			}
		}
		return result;
	}

	
	/**
	 * Returns an empty map, never null, when the database directory is missing or TESTTABLE cannot
	 * be queried; driver or SQL failures become BaseException.
	 */
	private HashMap getUserCredentialsFromDB(String backupDirectory, boolean allowChanges) throws BaseException {
		HashMap result = new HashMap();
		int port = ProductInfo.getDerbyServerPort();
		String dataDirectory = ProductInfo.getDerbyDataDirectory();
		String serverName = ProductInfo.getDerbyServerHostName();

		StringBuffer dirName = new StringBuffer();
		dirName.append(dataDirectory);
		dirName.append(System.getProperty("file.separator"));
		dirName.append(MigrateUserCredentials.IMC_DB_NAME);

		File dirProducer = new File(dirName.toString());
		if (dirProducer != null && dirProducer.exists() && dirProducer.isDirectory()) {
			StringBuffer url = new StringBuffer();
			url.append("jdbc:derby://");
			url.append(serverName);
			url.append(":");
			url.append(port);
			url.append("/");
			url.append(dataDirectory);
			url.append("/");
			url.append(MigrateUserCredentials.IMC_DB_NAME);
			// The read opens a read-only connection, so nothing here can change the table.
			url.append(";readOnly=true");

			Properties properties = new Properties();
			properties.setProperty("retrieveMessagesFromServerOnGetMessage", "true");

			Connection connection = null;
			Statement statement = null;
			ResultSet resultSet = null;
			try {
				Class.forName(MigrateUserCredentials.DERBY_DRIVER).newInstance();
				connection = DriverManager.getConnection(url.toString(), properties);
				// check that TESTTABLE can be queried before reading the
				// ESUSER contents
				boolean exist = isTableExist(connection);
				if (!exist) {
					// Returning from inside the try still runs the finally block, which closes the
					// connection.
					return result;
				}else{
					statement = connection.createStatement();
					resultSet = statement.executeQuery("SELECT USERID, CREDENTIALS FROM ESUSER");
					while (resultSet.next()) {
						// USERID is the map key, so if a USERID repeats, only the last row read
						// keeps its credentials.
						result.put(resultSet.getString("USERID"), resultSet.getString("CREDENTIALS"));
					}
				}
			} catch (SQLException e) {
				throw new BaseException(functionId, 251658536, e);
			} catch (InstantiationException e) {
				throw new BaseException(functionId, 251658536, e);
			} catch (IllegalAccessException e) {
				throw new BaseException(functionId, 251658536, e);
			} catch (ClassNotFoundException e) {
				throw new BaseException(functionId, 251658536, e);
			} finally {
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
					if (resultSet != null) {
						resultSet.close();
						resultSet = null;
					}
					if (statement != null) {
						statement.close();
						statement = null;
					}
				} catch (SQLException e) {
					e.printStackTrace();
					throw new BaseException(functionId, 251658536, e);
				}
			}
		}
		return result;
	}

	private void updateUserCredentialsInDB(HashMap userCredentials) throws BaseException {
		// A null or empty map returns before any connection is opened, so restore with no backup
		// files touches nothing.
		if (userCredentials == null || userCredentials.isEmpty()) {
			System.out.println("Hashmap is empty or null, nothing to update..");
			return;
		}
		int port = ProductInfo.getDerbyServerPort();
		String dataDirectory = ProductInfo.getDerbyDataDirectory();
		String serverName = ProductInfo.getDerbyServerHostName();

		StringBuffer dirName = new StringBuffer();
		dirName.append(dataDirectory);
		dirName.append(System.getProperty("file.separator"));
		dirName.append(MigrateUserCredentials.IMC_DB_NAME);
		File dirProducer = new File(dirName.toString());
		if (dirProducer != null && dirProducer.exists() && dirProducer.isDirectory()) {
			StringBuffer url = new StringBuffer();
			url.append("jdbc:derby://");
			url.append(serverName);
			url.append(":");
			url.append(port);
			url.append("/");
			url.append(dataDirectory);
			url.append("/");
			url.append(MigrateUserCredentials.IMC_DB_NAME);
			// This URL carries upgrade=true and no readOnly attribute, which lets the UPDATE
			// statements below write.
			url.append(";upgrade=true");
			Properties properties = null;
			properties = new Properties();
			properties.setProperty("retrieveMessagesFromServerOnGetMessage", "true");
			Connection connection = null;
			PreparedStatement statement = null;
			try {
				Class.forName(MigrateUserCredentials.DERBY_DRIVER).newInstance();
				connection = DriverManager.getConnection(url.toString(), properties);
				// check that TESTTABLE can be queried before updating ESUSER
				boolean exist = isTableExist(connection);
				if (!exist) {
					return;
				}else{
					// One prepared statement is reused: each user binds fresh values and executes
					// alone, and a userId with no matching row updates nothing.
					statement = connection.prepareStatement("UPDATE ESUSER SET CREDENTIALS=? where USERID=?");
					Iterator iterator = userCredentials.keySet().iterator();
					while (iterator.hasNext()) {
						String userId = (String) iterator.next();
						statement.setString(1, (String) userCredentials.get(userId));
						statement.setString(2, userId);
						// Auto-commit is left at the JDBC default, so rows updated before a
						// failing execute stay changed.
						statement.execute();
					}
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				throw new BaseException(functionId, 251658536, e);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new BaseException(functionId, 251658536, e);
			} catch (InstantiationException e) {
				e.printStackTrace();
				throw new BaseException(functionId, 251658536, e);
			} catch (SQLException e) {
				throw new BaseException(functionId, 251658536, e);
			} finally {
				try {
					if (statement != null) {
						statement.close();
						statement = null;
					}
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (SQLException e) {
					e.printStackTrace();
					throw new BaseException(functionId, 251658536, e);
				}
			}
		}
	}

	
	/**
	 * Saves the unchanged credentials to <backupDirectory>/<userId>.bkup, then returns the
	 * re-encrypted form; a write failure throws BaseException and no new value is produced.
	 */
	private String migrateUserCredentials(String userId, String credentials, String backupDirectory)
			throws BaseException {
		String fName = backupDirectory + System.getProperty("file.separator") + userId + ".bkup";
		System.out.println("migrateUserCredentials(): Backup file=" + fName);
		File fileProducer = new File(fName);
		FileOutputStream fOs = null;
		try {
			// FileOutputStream replaces an existing backup, so a second migrate run overwrites the
			// first backup with the already re-encrypted value.
			fOs = new FileOutputStream(fileProducer);
			fOs.write(credentials.getBytes("UTF-8"));
			fOs.flush();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			throw new BaseException(functionId, 251658536, e1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new BaseException(functionId, 251658536, e);
		} finally {
			if (fOs != null) {
				try {
					fOs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				fOs = null;
			}
		}
		return reEncryptCredentials(credentials);
	}

	
	/**
	 * With allowChanges and a non-blank path: an existing directory is used as is, an existing
	 * plain file falls back to the temp directory, and a missing path is created. Otherwise the
	 * temp directory is used, or "." if looking it up throws.
	 */
	private String getDirectoryForBackup(String backupDirectory, boolean allowChanges) {
		String directory = "";
		if (allowChanges && backupDirectory != null && backupDirectory.trim().length() > 0) {
			File file = new File(backupDirectory);
			if (file.exists()) {
				if (file.isDirectory()) {
					directory = backupDirectory;
				}else{
					// use temp directory
					try {
						directory = ProductInfo.getTmpDirectory();
					} catch (BaseException e) {
						e.printStackTrace();
						directory = ".";
					}
				}
			}else{
				// mkdir creates only the last path element; the path is returned whatever mkdir
				// reports.
				file.mkdir();
				directory = backupDirectory;
			}
		}else{
			try {
				directory = ProductInfo.getTmpDirectory();
			} catch (BaseException e) {
				e.printStackTrace();
				directory = ".";
			}
		}
		return directory;
	}

	
	/**
	 * Two passes rewrite the text between marker tags and copy everything else verbatim; a null or
	 * blank input comes back unchanged.
	 */
	private String reEncryptCredentials(String credentials) throws BaseException {
		if (credentials == null || credentials.trim().length() == 0)
			return credentials;
		String encryptPrefix = "encrypt=\"yes\">";
		String encryptSuffix = "</password>";

		int startIndex = 0;
		int prevIndex = -1;
		int endIndex = -1;
		byte[] data = null;
		int nextIndex = 0;
		String prefix = "";
		String updatedString = "";
		boolean foundMatch = false;
		if (credentials != null && credentials.trim().length() > 0) {
			startIndex = 0;
			prevIndex = startIndex;

			prefix = "";
			// Example: for <password encrypt="yes">abc</password> the prefix starts at 10 and is
			// 14 long, the suffix starts at 27, so "abc" (24 to 27) is replaced and "</password>"
			// is appended after the loop.
			nextIndex = credentials.indexOf(encryptPrefix, prevIndex);
			foundMatch = false;
			while (nextIndex != -1) {
				// Get the preference encryption suffix
				endIndex = credentials.indexOf(encryptSuffix, nextIndex);
				// extract the data in between the two entries
				String textToEncrypt = credentials.substring(nextIndex + encryptPrefix.length(), endIndex);
				String encryptedData = null;
				try {
					// In this pass a failing Cryption.migrate keeps the original section text, so
					// one bad section does not stop the rest.
					encryptedData = Cryption.migrate(textToEncrypt);
				} catch (Exception e) {
					e.printStackTrace();
					encryptedData = textToEncrypt;
				}
				updatedString = updatedString
						+ credentials.substring(prevIndex, nextIndex + encryptPrefix.length());
				updatedString = updatedString + encryptedData;
				// prevIndex moves to the suffix, so the next copied chunk starts with the closing
				// tag and the text between sections is kept.
				prevIndex = endIndex;
				nextIndex = credentials.indexOf(encryptPrefix, prevIndex);
				foundMatch = true;
			}
			// check if there is a match found
			if (foundMatch && endIndex != -1) {
				// The tail from the last suffix onward is appended, and the rebuilt string becomes
				// the input of the second pass.
				updatedString = updatedString + credentials.substring(endIndex);
				credentials = updatedString;
				// Resetting here lets the second pass build its result from an empty string.
				updatedString = "";
			}
		}

		// Second pass: text between name="idpassword"> and the next </property> is re-encrypted
		// the same way.
		String idEncryptionPrefixSearchTag = "name=\"idpassword\">";
		String idEncryptionPrefixTag = "name=\"idpassword\">";
		String idEncryptionSuffixTag = "</property>";
		startIndex = 0;
		prevIndex = -1;
		endIndex = -1;
		foundMatch = false;
		if (credentials != null && credentials.trim().length() > 0) {
			startIndex = 0;
			prevIndex = startIndex;
			prefix = "";
			nextIndex = credentials.indexOf(idEncryptionPrefixSearchTag, prevIndex);
			while (nextIndex != -1) {
				// Get the preference encryption suffix
				endIndex = credentials.indexOf(idEncryptionSuffixTag, nextIndex);
				String textToEncrypt = credentials.substring(nextIndex + idEncryptionPrefixTag.length(), endIndex);
				// re-encrypt
				String encryptedData = com.ibm.es.oss.Cryption.migrate(textToEncrypt);
				updatedString = updatedString
						+ credentials.substring(prevIndex, nextIndex + idEncryptionPrefixTag.length());
				updatedString = updatedString + encryptedData;
				prevIndex = endIndex;
				nextIndex = credentials.indexOf(idEncryptionPrefixSearchTag, prevIndex);
				foundMatch = true;
			}
			// check if there is a match found
			if (foundMatch && endIndex != -1) {
				updatedString = updatedString + credentials.substring(endIndex);
			}
		}
		
		// When the second pass found nothing, updatedString is still empty and the first pass's
		// result is returned.
		if (updatedString == null || updatedString.trim().length() == 0)
			updatedString = credentials;
		return updatedString;
	}

	
	/**
	 * The first argument selects migrate, restore or clean; no argument or an unknown command
	 * prints usage and exits with -1.
	 */
	public static void main(String[] args) {
		MigrateUserCredentials usrCredentials = new MigrateUserCredentials();
		try {
			if (args.length == 0) {
				System.out.println("Usage: com.ibm.es.migration.crypt.MigrateUserCredentials <migrate|restore|clean> <directory>");
				System.exit(-1);
			}
			String directory = "";
			boolean allowChanges = false;
			// Only exactly two arguments enable allowChanges; with one argument or more than two,
			// the directory stays blank and the temp directory is used.
			if (args.length == 2) {
				directory = args[1];
				allowChanges = true;
			}
			if (args[0].equalsIgnoreCase("migrate")) {
				usrCredentials.migrate(directory, allowChanges);
			} else if (args[0].equalsIgnoreCase("restore")) {
				usrCredentials.restore(directory, allowChanges);
			} else if (args[0].equalsIgnoreCase("clean")) {
				usrCredentials.clean(directory, allowChanges);
			} else {
				System.out.println("Usage: com.ibm.es.migration.crypt.MigrateUserCredentials <migrate|restore|clean> <directory>");
				System.exit(-1);
			}
		} catch (BaseException e) {
			// A BaseException is printed and main returns normally, so the exit status does not
			// show the failure.
			e.printStackTrace();
		}
	}

}
