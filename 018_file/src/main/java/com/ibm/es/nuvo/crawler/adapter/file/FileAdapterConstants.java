/*
 * A marker interface with no members; FileAdapter implements it.
 */
package com.ibm.es.nuvo.crawler.adapter.file;

public interface FileAdapterConstants {
}
