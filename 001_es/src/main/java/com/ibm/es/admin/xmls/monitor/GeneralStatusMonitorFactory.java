/*
 * Parses a status document into a GeneralStatusMonitor from the first Status and
 * NumberOfCrawledRecords elements found at any depth.
 */
package com.ibm.es.admin.xmls.monitor;

import com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;

import org.w3c.dom.Element;

/**
 * Reads a crawler's general status XML: the first Status and NumberOfCrawledRecords elements.
 */
public class GeneralStatusMonitorFactory {
	private static GeneralStatusMonitorFactory factory = new GeneralStatusMonitorFactory();

	public static GeneralStatusMonitorFactory getInstance() {
		return factory;
	}

	private GeneralStatusMonitorFactory() {
	}

	public IGeneralStatusMonitor createFromXML(String xml) {
		Element root = ListElement.parse(xml);
		String status = ListElement.text(root, "Status");
		String records = ListElement.text(root, "NumberOfCrawledRecords");
		// A missing Status gives -1 and a missing record count gives 0. Text is trimmed first, so
		// " 12 " parses, while non-numeric text throws NumberFormatException.
		return new GeneralStatusMonitor(status == null ? -1 : Integer.parseInt(status),
			records == null ? 0 : Long.parseLong(records));
	}
}
