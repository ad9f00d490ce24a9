/*
 * Holds the request names and the one parameter key that the resource controller client sends; the
 * four disk calls pass their path under PARAM_DISK_PATH, while the two virtual memory calls send
 * no parameters.
 */
package com.ibm.es.control.resource.common;

/**
 * Component Resource constants
 */
public interface IComponentResourceConstants extends com.ibm.es.control.communication.common.IComponentAPIConstants
{
    /**
     * API names that identify Resource requests.
     */
    public static final String API_PATH_EXISTS        = "pathExists";
    /**
     * The total and free space requests each return their size as a long, read through the
     * controller's long request call.
     */
    public static final String API_TOTAL_DISK_SPACE   = "getTotalDiskSpace";
    public static final String API_FREE_DISK_SPACE    = "getFreeDiskSpace";
    public static final String API_FILESYSTEM_NAME    = "getFileSystemName";
    public static final String API_TOTAL_VIRTUAL_MEMORY = "getTotalVirtualMemory";
    public static final String API_FREE_VIRTUAL_MEMORY = "getFreeVirtualMemory";
    
    /**
     * Parameters
     */
    public static final String PARAM_DISK_PATH        = "diskPath";
}
