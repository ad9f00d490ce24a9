/*
 * Bean for one collection's UIMA settings. It writes itself as a Collection element with ID, COLID
 * and CASToIndexFilename attributes, followed by its XMLtoCAS and CAStoDB2 list elements.
 */
package com.ibm.es.admin.xmls.uima.impl;

import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;
import com.ibm.es.admin.xmls.uima.ICollection;

public class Collection implements ICollection {
	private String id;
	private String colId;
	private String casToIndexFilename;
	/**
	 * The two mapping lists are generic list elements, stored as given with no copy.
	 */
	private IListElement xmlToCas;
	private IListElement casToDb2;

	public String getID() { return id; }
	public void setID(String id) { this.id = id; }
	public String getCOLID() { return colId; }
	public void setCOLID(String colId) { this.colId = colId; }
	public String getCASToIndexFilename() { return casToIndexFilename; }
	public void setCASToIndexFilename(String filename) { this.casToIndexFilename = filename; }
	public IListElement getXMLtoCAS() { return xmlToCas; }
	public void setXMLtoCAS(IListElement list) { this.xmlToCas = list; }
	public IListElement getCAStoDB2() { return casToDb2; }
	public void setCAStoDB2(IListElement list) { this.casToDb2 = list; }

	public void serialize(StringBuffer sb) {
		sb.append("<Collection");
		ListElement.attr(sb, "ID", id);
		ListElement.attr(sb, "COLID", colId);
		ListElement.attr(sb, "CASToIndexFilename", casToIndexFilename);
		sb.append('>');
		// XMLtoCAS is written before CAStoDB2, the same order the factory reads them; what a null
		// list produces is left to ListElement.serialize.
		ListElement.serialize(xmlToCas, sb);
		ListElement.serialize(casToDb2, sb);
		sb.append("</Collection>");
	}
}
