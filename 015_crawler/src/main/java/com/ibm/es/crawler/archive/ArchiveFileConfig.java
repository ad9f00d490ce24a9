package com.ibm.es.crawler.archive;

import java.util.Iterator;

/**
 * Base interface of configuration class for all of archive file implementation.
 */
public interface ArchiveFileConfig {

    /**
     * Return the archive type name. The iterators below are untyped, so callers must cast each
     * element themselves.
     */
    String getType();

    /**
     * Return the name of the implementation package and the implementation
     * class.
     * 
     * @return the implementation class name
     */
    String getClassName();

    /**
     * Return the path of the class loader
     * 
     * @return the path of the class loader
     */
    String getClassPath();

    /**
     * @return the mime type list
     */
    Iterator getMimetypes();

    /**
     * @return the extension list
     */
    Iterator getExtensions();

    /**
     * @return the path
     */
    String getPath();
}
