package com.ibm.es.crawler.cds.cs;

import com.ibm.es.crawler.cds.CDSFactory;
import com.ibm.es.crawler.cds.CDSRepository;
import com.ibm.es.crawler.config.ConfigurationManager;

/**
 * CS based implementation of the CDS factory. Creates the CS repository from
 * the settings of the configuration manager.
 */
public class CSCDSFactory extends CDSFactory {

	/* (non-Javadoc)
	 * @see com.ibm.es.crawler.cds.CDSFactory#createRepository()
	 */
	public CDSRepository createRepository() {
		// Every call builds a new repository from the manager's current ID, schema and record
		// table name.
		ConfigurationManager configManager = getConfigManager();
		return new CSCDSRepository(configManager.getID(), configManager.getRepositorySchema(), configManager
				.getRecordTableName());
	}

}
