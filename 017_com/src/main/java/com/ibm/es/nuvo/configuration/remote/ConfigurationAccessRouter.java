package com.ibm.es.nuvo.configuration.remote;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.util.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * ConfigurationAccessRouter provides methods called from RPC's for the local ProcessServer to access configuration
 * objects and related infrastructure.
 */
public class ConfigurationAccessRouter {

    private static final String copyright =
            "Acme Confidential " + //$NON-NLS-1$
            "OCO Source Materials " + //$NON-NLS-1$
                       "Program Number: 5724-V36 " + //$NON-NLS-1$
                       "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
                       "The source code for this program is not published or otherwise divested of its trade " //$NON-NLS-1$
                       + "secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    /**
     * reads and returns configuration object
     * 
     * @param objectType Collection, EncryptionKey
     * @param objectId collection name which will be null for encryption keys
     * @param items
     * @return input stream as string
     * @throws ExtendedException
     * @throws IOException
     */
    public static String getConfigurationObject(Constants.ConfigurationObjectType objectType, String objectId,
            Hashtable<String, String> items) throws ExtendedException, IOException {
        // EncryptionKey requests return this empty string rather than null.
        String xmldata = ""; //$NON-NLS-1$
        if (objectType.equals(Constants.ConfigurationObjectType.Collection)) {
            // A null objectId for a collection is a caller error. It raises an unchecked
            // RuntimeException, not ConfigurationAccessException.
            if (objectId != null) {
                // A missing collection still produces a document, holding only the outer combined
                // element, because getCombinedInfoFor swallows not-found causes.
                CombinedCollectionConfiguration cc = CombinedCollectionConfiguration.getCombinedInfoFor(objectId);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                cc.writeTo(baos);
                // The bytes are decoded as UTF-8 to match the encoding writeTo used.
                xmldata = new String(baos.toByteArray(), "UTF-8"); //$NON-NLS-1$
            } else {
                throw new RuntimeException("objectId must be specified when objectType is " + //$NON-NLS-1$
                        objectType.toString());
            }
        } else if (objectType.equals(Constants.ConfigurationObjectType.EncryptionKey)) {
            // Encryption keys yield no data.
        } else {
            // Any object type other than Collection or EncryptionKey is rejected here.
            throw new ConfigurationAccessException(new Message("R0026E.INVALID_OBJECT_TYPE", objectType.toString())); //$NON-NLS-1$
        }

        return xmldata;
    }

    /**
     * refreshes the configuration object
     * 
     * @param objectType Collection, EncryptionKey.
     * @param objectId collection name which will be null for encryption keys
     * @param removeNonExistingUsers
     * @param items
     * @throws ExtendedException
     * @throws InterruptedException
     */
    public static void refreshConfigurationObject(Constants.ConfigurationObjectType objectType, String objectId,
            boolean removeNonExistingUsers, Hashtable<String, String> items)
            throws ExtendedException, InterruptedException {
        // Only collections can be refreshed. Unlike getConfigurationObject, EncryptionKey falls to
        // the else branch and throws.
        if (objectType.equals(Constants.ConfigurationObjectType.Collection)) {
            if (objectId != null) {
                ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
                // The cache is refreshed first, and then the collection's users.
                cm.refreshCacheForCollection(objectId);
                cm.refreshCollectionUsers(objectId, removeNonExistingUsers, true, false);
            } else {
                throw new RuntimeException("objectId must be specified when objectType is " + //$NON-NLS-1$
                        objectType.toString());
            }
        } else {
            throw new ConfigurationAccessException(new Message("R0026E.INVALID_OBJECT_TYPE", objectType.toString())); //$NON-NLS-1$
        }
    }
}
