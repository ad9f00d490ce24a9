package com.ibm.es.crawler.utilities.protocol;

/**
 * WebDAV status code constants.
 * @see HTTP11Consts
 */
public interface WebDAVConsts {

    /* WebDAV Status Code Definitions.*/
    /**
     * The 102 (Processing) status code.
     */
    public static final int WEBDAV_PROCESSING = 102;
    /**
     * <p>
     *
     * A 207 (Multi-Status) response is provided since no single response code 
     * can adequately convey the results of a WebDAV operation applied to 
     * multiple resources. A 207 response conveys information about 
     * multiple resources in situations where multiple status codes might 
     * be appropriate.
     *
     * The 207 (Multi-Status) status code provides status for multiple 
     * independent operations.
     */
    public static final int WEBDAV_MULTI_STATUS = 207;
    /**
     * <p>
     *
     * The 422 (Unprocessable Entity) status code means the server understands 
     * the content type of the request entity (hence a 415(Unsupported Media
     * Type) status code is inappropriate), and the syntax of the request
     * entity is correct (thus a 400 (Bad Request) status code is 
     * inappropriate) but was unable to process the contained instructions.
     */
    public static final int WEBDAV_UNPROCESSABLE_ENTITY = 422;
    /**
     * <p>
     *
     * The 423 (Locked) status code means the source or destination resource
     * of a method is locked.
     */
    public static final int WEBDAV_LOCKED = 423;
    /**
     * <p>
     *
     * The 424 (Failed Dependency) status code means that the method could not 
     * be performed on the resource because the requested action depended on 
     * another action and that action failed.
     */
    public static final int WEBDAV_FAILED_DEPENDENCY = 424;
    /**
     * The 507 (Insufficient Storage) status code means the 
     * method could not be performed on the resource because the server 
     * is unable to store the representation needed to successfully 
     * complete the request.
     */
    public static final int WEBDAV_INSUFFICIENT_STORAGE = 507;
}
