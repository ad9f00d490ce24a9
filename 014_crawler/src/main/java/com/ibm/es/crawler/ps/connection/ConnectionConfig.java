/*
 * Settings read once by ConnectionManager.initialize(): the DBMS name, the auto-commit flag and
 * the commit count.
 */
package com.ibm.es.crawler.ps.connection;

public interface ConnectionConfig 
{
    public abstract String getUnderlyingDBMSName();
    public abstract boolean isAutoCommit();
    public abstract int getCommitCount();
}
