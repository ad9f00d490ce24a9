/*
 * When processed, this request deletes the path made from the collection's directory plus the key
 * given at construction.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.FileUtils;

import java.io.File;

public class DeleteUserDataRequest implements ConfigurationRequest {

    private static final String copyright =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Acme Ltd. 2006, 2008. " +
            "All Rights Reserved." +
            "The source code for this program is not published or otherwise " +
            "divested of its trade secrets, irrespective of what has been " +
            "deposited with the U.S. Copyright Office.";
    
    
    private String id = null;
    
    protected DeleteUserDataRequest(String key)
    {
        this.id = key;
    }
    
    public ConfigurationRequest process(String collectionId) throws Exception {
        String filePath = CollectionConfiguration.buildCollectionPath(collectionId);
        // A separator is added only when one is missing, so none is doubled. For example, base
        // /data/col1 and key x.dat give /data/col1/x.dat.
        if (!filePath.endsWith(File.separator))
            filePath += File.separator;
        
        FileUtils.deleteFile(filePath + id);
            
        // No follow-up request is produced.
        return null;
    }
    
}
