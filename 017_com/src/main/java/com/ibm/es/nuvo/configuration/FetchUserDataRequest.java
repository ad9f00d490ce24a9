/*
 * Loads one user data file from a collection directory into memory for a configuration request.
 * The file id is set at construction, process is then run with the collection path, and the bytes
 * are read through getData. process always returns null, so getData is the only way to reach the
 * result.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FetchUserDataRequest implements ConfigurationRequest
{

    private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    
    private InputStream data = null;
    private String id = null;
    
    protected FetchUserDataRequest(String aId)
    {
        id = aId;
    }
    

    /**
     * @return the data
     */
    public InputStream getData()
    {
        // Null until process has completed successfully.
        return data;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.configuration.ConfigurationRequest#process(java.lang.String)
     */
    public ConfigurationRequest process(String aCollectionPath) throws Exception
    {
        String path = CollectionConfiguration.buildCollectionPath(aCollectionPath);
        if (!path.endsWith(File.separator))
        {
            path += File.separator;
        }
        
        // Both paths are resolved canonically, so .. segments and links are followed before the
        // check. An id such as ../other, or one naming the directory itself such as ., is rejected
        // with IOException.
        File baseDir = new File(path).getCanonicalFile();
        path = path + id;
        File target = new File(path).getCanonicalFile();
        if (!target.toPath().startsWith(baseDir.toPath()) || target.equals(baseDir))
        {
            throw new IOException("User data id does not denote a file inside the collection directory: " + id);
        }
       
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(path);
            // Reads the whole file into a byte array, so the returned stream no longer depends on
            // the file, which the finally block closes even if copying fails.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamUtils.copyStream(fis, baos);
            baos.close();
            data = new ByteArrayInputStream(baos.toByteArray());
        } 
        finally
        {
            if (fis != null)
            {
                fis.close();
            }
        }
        return null;
    }
}
