package com.ibm.es.control.resource.client;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.resource.common.IComponentResourceConstants;

/**
 * <code>CtrlResource</code> provides methods for resource controller 
 */
public class CtrlResource extends CtrlBase  implements IComponentResourceConstants, ICtrlErrorCodes
{
    public CtrlResource(com.ibm.es.control.config.SessionConfig sessionConfig) throws com.ibm.es.control.communication.common.CtrlException
    {
        super( sessionConfig );
    }

    /**
     * This function checks if the specified path exists or not.
     * 
     * @param diskPath The path.
     * 
     * @return true if it exists, or false otherwise.
     */
    public boolean pathExists( String diskPath ) throws com.ibm.es.control.communication.common.CtrlException
    {
        long output;
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input;

        boolean exists = false;

        input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        input.setValue( PARAM_DISK_PATH, diskPath );
        output = apiRequestLongThrow(API_PATH_EXISTS, input);
        // Any non-zero reply means the path exists. Only 0 means it does not.
        if ( 0 != output )
        {
            exists = true;
        }
        
        return exists;
    }


    /**
     * This function gets the total disk space in the disk where the specified path is located.
     *
     * @param diskPath The path.
     * 
     * @return The total disk space.
     */
    public long getTotalDiskSpace( String diskPath ) throws com.ibm.es.control.communication.common.CtrlException
    {
        long output;
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input;

        input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        input.setValue( PARAM_DISK_PATH, diskPath );
        // The server's value is returned as received. No unit conversion or range check is made
        // here.
        output = apiRequestLongThrow(API_TOTAL_DISK_SPACE, input);
        
        return output;
    }

    /**
     * This function gets the free disk space in the disk where the specified path is located.
     *
     * @param diskPath The path.
     * 
     * @return The free disk space.
     */
    public long getFreeDiskSpace( String diskPath ) throws com.ibm.es.control.communication.common.CtrlException
    {
        long output;
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input;

        input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        input.setValue( PARAM_DISK_PATH, diskPath );
        // Returned as received, like getTotalDiskSpace.
        output = apiRequestLongThrow(API_FREE_DISK_SPACE, input);
        
        return output;
    }

    /**
     * Get the file system name. eg. NTFS, FAT32
     */
    public String getFileSystemName( String diskPath ) throws com.ibm.es.control.communication.common.CtrlException
    {
        String output;
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input;

        input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        input.setValue( PARAM_DISK_PATH, diskPath );
        // The string reply is passed through unchanged.
        output = apiRequestStringThrow(API_FILESYSTEM_NAME, input);
        
        return output;
    }

    /**
     * Get the total size of virtual memory.
     */
    public long getTotalVirtualMemory() throws com.ibm.es.control.communication.common.CtrlException
    {
        long output;

        // No parameters are sent. The reply is returned unchanged.
        output = apiRequestLongThrow(API_TOTAL_VIRTUAL_MEMORY);
        
        return output;
    }

    /**
     * Get the size of free virtual memory.
     */
    public long getFreeVirtualMemory() throws com.ibm.es.control.communication.common.CtrlException
    {
        long output;

        output = apiRequestLongThrow(API_FREE_VIRTUAL_MEMORY);
        
        return output;
    }
}
