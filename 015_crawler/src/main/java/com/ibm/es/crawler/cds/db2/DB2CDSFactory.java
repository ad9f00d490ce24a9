/*
 * Supplies DB2-backed repositories: each createRepository call builds a new DB2CDSRepository from
 * the configured ID, repository schema and record table name.
 */
package com.ibm.es.crawler.cds.db2;

import com.ibm.es.crawler.cds.CDSFactory;
import com.ibm.es.crawler.cds.CDSRepository;
import com.ibm.es.crawler.config.ConfigurationManager;

public class DB2CDSFactory extends CDSFactory
{

    public CDSRepository createRepository() 
    {
        ConfigurationManager config = this.getConfigManager();
        return new DB2CDSRepository(config.getID(), 
                                config.getRepositorySchema(),
                                config.getRecordTableName());
    }

}
