/*
 * Migrates a password stored in a DOM node through Cryption.migrate, using the old and current
 * keys given at construction. For an attribute node it rewrites the attribute value. For any other
 * node it rewrites each direct text child separately. Null or empty values are left as they are.
 */
package com.ibm.es.crawler.migrate.xml;

import com.ibm.es.oss.Cryption;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLConfigPasswordMigrateFunction implements XMLConfigUpdateFunction {
	private String m_oldKey = null;
	private String m_curKey = null;

	/**
	 * Leaves both keys null, and they are passed to Cryption.migrate that way; this is the form
	 * that XMLConfigUpdater.main uses.
	 */
	public XMLConfigPasswordMigrateFunction () {}
	
	public XMLConfigPasswordMigrateFunction (String oldKey, String currentKey) {
		this.m_oldKey = oldKey;
		this.m_curKey = currentKey;
	}
	
	public void update(Node node) throws Exception {
		
		if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
			 String password = node.getNodeValue();
			 if (password != null && password.length() != 0) {
				 node.setNodeValue(Cryption.migrate(password, this.m_oldKey, this.m_curKey));
			 }

		} else{
			NodeList nodes = node.getChildNodes();
		
			// Only direct children are visited, so text inside nested elements is not touched. If
			// an element's text is split, for example around a comment, each piece is migrated on
			// its own.
			for (int i = 0; i < nodes.getLength(); i++) {
				Node n = nodes.item(i);
				if (n.getNodeType() == Node.TEXT_NODE) {
					 String password = n.getNodeValue();
					 password = n.getNodeValue();
					 if (password != null && password.length() != 0) {
						 n.setNodeValue(Cryption.migrate(password, this.m_oldKey, this.m_curKey));
					 }
				}
			}
		}
	}
}
