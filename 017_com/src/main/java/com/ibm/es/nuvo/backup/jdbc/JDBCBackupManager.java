/*
 * Makes the generic backup manager work against a JDBC database by creating the JDBC backup agent
 * for each backup or restore.
 */
package com.ibm.es.nuvo.backup.jdbc;

import com.ibm.es.nuvo.backup.BackupAgent;
import com.ibm.es.nuvo.backup.BackupConfiguration;
import com.ibm.es.nuvo.backup.BackupManager;
import com.ibm.es.nuvo.common.ExtendedException;

public class JDBCBackupManager extends BackupManager {

    public JDBCBackupManager() {
        super();
    }
	

	/**
	 * Create a backup agent for a JDBC backup.
	 * @return backupAgent
	 * @throws ExtendedException
	 */
	protected BackupAgent createBackupAgent(
			BackupConfiguration backupConfig,
			TransferDirection transferDirection) throws ExtendedException {
		// The JDBC utility is attached before configureBackupAgent runs, so the agent holds its
		// connection wrapper when it is configured.
		JDBCBackupAgent retval = new JDBCBackupAgent(transferDirection);
		retval.setJDBCUtil(new JDBCUtil(backupConfig));
		retval.configureBackupAgent(backupConfig);
		return retval;
	}
}
