package com.ibm.es.nuvo.migration.support;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * Base task for migrating the global configuration file (config.xml). Migration runs it once,
 * before all other tasks.
 */
public abstract class GlobalConfigMigrationTask extends MigrationTask
{
    public GlobalConfigMigrationTask()
    {
        super();
    }

    /**
     * Migrate the global configuration file
     * @param newLevel the level being migrated to
     * @param configFilePath the full path of config.xml
     * @return <code>true</code> if the migration succeeded, <code>false</code> otherwise
     */
    public abstract boolean migrate( String newLevel, String configFilePath ) throws ExtendedException;
}
