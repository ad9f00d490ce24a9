package com.ibm.es.nuvo.backup;

import com.ibm.es.nuvo.configuration.CollectionFile;

import java.util.HashMap;

/**
 * Where the metadata of the last backup comes from (a backup content file or the backup
 * database): the backed-up files by their path in the collection.
 */
public interface BackupMetadataSource {

	HashMap<String, CollectionFile> getBackupMetadata();
}
