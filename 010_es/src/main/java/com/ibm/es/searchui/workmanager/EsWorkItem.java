/*
 * Empty marker interface for the handles that startWork returns and join takes in lists.
 */
package com.ibm.es.searchui.workmanager;

public interface EsWorkItem {}
