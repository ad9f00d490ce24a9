package com.ibm.es.admin.xmls.uima;

/**
 * The Pears element of uima.xml.
 */
public interface IPears {
	public IPear[] getPears();
	public void addpear(IPear pear);
	public void removePear(IPear pear);
}
