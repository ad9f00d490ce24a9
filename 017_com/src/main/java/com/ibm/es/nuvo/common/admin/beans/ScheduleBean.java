package com.ibm.es.nuvo.common.admin.beans;

import java.io.Serializable;

/**
 * The crawl schedule of a database table as the administration form carries it
 * (DatabaseTableBean); the form only holds it.
 */
public class ScheduleBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
