package com.ibm.es.admin.xmls.uima;

import com.ibm.es.admin.xmls.monitor.IListElement;

/**
 * A collection's UIMA settings in uima.xml: the PEAR it uses (ID), the collection id (COLID) and
 * its mapping files.
 */
public interface ICollection {
	public String getID();
	public void setID(String id);
	public String getCOLID();
	public void setCOLID(String colId);
	public String getCASToIndexFilename();
	public void setCASToIndexFilename(String filename);
	public IListElement getXMLtoCAS();
	public void setXMLtoCAS(IListElement list);
	public IListElement getCAStoDB2();
	public void setCAStoDB2(IListElement list);
}
