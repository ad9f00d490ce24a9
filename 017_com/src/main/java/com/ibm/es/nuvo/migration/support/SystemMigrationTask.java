package com.ibm.es.nuvo.migration.support;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * Base task for migrating data shared by all collections (files of the configuration or log
 * directory). Migration runs each system task once, after the global configuration task.
 */
public abstract class SystemMigrationTask extends MigrationTask
{
    public SystemMigrationTask()
    {
        super();
    }

    /**
     * Migrate the system data
     * @param newVersionId the level being migrated to
     * @param configPath the configuration directory
     * @return <code>true</code> if the migration succeeded, <code>false</code> otherwise
     */
    public abstract boolean migrate( String newVersionId, String configPath ) throws ExtendedException;
}
