package com.ibm.es.nuvo.api.search;

/** The identity of an application that uses the search and admin services. */
public interface ApplicationInfo extends com.ibm.siapi.common.ApplicationInfo {
}
