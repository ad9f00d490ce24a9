package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.synonym.factory.SynonymGroup;
import com.ibm.es.nuvo.synonym.factory.SynonymGroups;
import com.ibm.es.nuvo.synonym.index.SynonymIndexReader;
import com.ibm.es.nuvo.synonym.request.AddSynonymRequest;
import com.ibm.es.nuvo.synonym.request.ImportSynonymRequest;
import com.ibm.es.nuvo.synonym.request.RemoveSynonymRequest;
import com.ibm.es.nuvo.synonym.request.ReplaceSynonymRequest;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Holds one synonym group for a collection, with the synonyms kept as one line per entry. Create,
 * replace and delete all go through ConfigurationManager.updateCollection with true as the third
 * argument.
 */
public class SynonymBean {

	private static final String copyright = 
		"Example Company Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company " +
		"2006, 2008. All Rights Reserved.The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	protected String collectionId = "";
	protected String id = "";
	protected String synonyms = "";

    public SynonymBean() {
    }

    public SynonymBean(String collectionId) {
    	this();
    	this.collectionId = collectionId;
    }
    
    public String getCollectionId() {
		return collectionId;
	}
	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public void create() throws ExtendedException {
		// Each non-blank line of synonyms becomes one entry of the new group.
		AddSynonymRequest  request = new AddSynonymRequest(SynonymBean.toSynonymGroup(this));
		ConfigurationManager.getConfigurationManager().updateCollection(collectionId, request, true);
	}
	
	public void delete() throws ExtendedException {
		delete(collectionId, id);
	}
	
	public void replace() throws ExtendedException {
		// The id must be the base64 key that retrieve or retrieveAll set, because it names the
		// group being replaced.
		ReplaceSynonymRequest  request = new ReplaceSynonymRequest(id, SynonymBean.toSynonymGroup(this));
		ConfigurationManager.getConfigurationManager().updateCollection(collectionId, request, true);
	}
	
    /**
     * Get the xml representation for this synonym group.
     * 
     * @return
     */
    public String toXml() {
    	// Elements are always written in the order collectionId, id, synonyms. Values are appended
    	// with XML special characters escaped, so synonyms keep their CRLF separators inside the element.
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("<SynonymGroup>");
    		buffer.append("<collectionId>");
    			buffer.append(XMLTagger.escapeXMLValue(getCollectionId()));
    		buffer.append("</collectionId>");
    		buffer.append("<id>");
    			buffer.append(XMLTagger.escapeXMLValue(getId()));
    		buffer.append("</id>");
    		buffer.append("<synonyms>");
    			buffer.append(XMLTagger.escapeXMLValue(getSynonyms()));
    		buffer.append("</synonyms>");
    	buffer.append("</SynonymGroup>");
    	return buffer.toString();
    }

    /**
     * Get the xml representation for a particular synonym group.
     * 
     * @param collectionId collection id
     * @param synonymGroupId synonym group id
     * @return xml representation of synonym groups.
     * @throws ExtendedException
     */
    public static String toXml(String collectionId, String synonymGroupId) throws ExtendedException {
    	SynonymBean synonymBean = retrieve(collectionId, synonymGroupId);
    	return synonymBean.toXml();
    }
    
	/**
	 * Retrieve a synonym identified by collectionId and synonym id
	 * 
	 * @param collectionId
	 * @param id
	 * @return
	 * @throws ExtendedException
	 */
	public static SynonymBean retrieve(final String collectionId, String id) throws ExtendedException {

		SynonymIndexReader sir = null;
		SynonymGroup synGroup = null;
		// The reader is closed in finally, even when get or the conversion throws.
		try {
			sir = SynonymIndexReader.open(collectionId);
			synGroup = sir.get(id);
			return fromSynonymGroup(collectionId, synGroup);
		}
		finally {
			if (sir != null) sir.close();
		}
	}
	
	/**
	 * Get all synonym groups for a particular collection.
	 * 
	 * @param collectionId collectionId
	 * @return List of SynonymBean objects
	 * @throws ExtendedException
	 */
	public static List retrieveAll(final String collectionId) throws ExtendedException {

		ArrayList synonymBasicResults = new ArrayList();
		SynonymGroups synonymGroups = null;
		
		SynonymIndexReader sir = null;
		try {
			// A collection without a synonym index gives an empty list instead of an attempt to
			// open one. The reader is closed before the beans are built, so the conversion only
			// walks the groups already read.
			if (SynonymIndexReader.indexExists(collectionId)) {
				sir = SynonymIndexReader.open(collectionId);			
				synonymGroups = sir.getSynonymGroups();
			}
		} finally {
			if( sir!= null) sir.close();
		}

		if (null != synonymGroups) {
			for (Iterator itr = synonymGroups.iterator(); itr.hasNext(); ) {
				SynonymGroup synonymGroup = (SynonymGroup)itr.next();
				synonymBasicResults.add(fromSynonymGroup(collectionId, synonymGroup));
			}
		}
		return synonymBasicResults;
	}

	/**
	 * Get synonyms of the group, one synonym per line.
	 * 
	 * @return synonyms
	 */
	public String getSynonyms() {
		return synonyms;
	}
	
	/**
	 * Get synonyms suitable for display within XHTML page.
	 * Line breaks are replaced with commas.
	 * 
	 * @return
	 */
	public String getSynonymsForDisplay() {
		StringBuffer sb = new StringBuffer();
		// StringTokenizer treats \r and \n each as a delimiter and skips runs of them. So
		// "a\r\n\r\nb" gives "a, b", and an empty string gives "".
		StringTokenizer st = new StringTokenizer(synonyms, "\r\n");
		while (st.hasMoreTokens()) {
			sb.append(st.nextToken());
			if (st.hasMoreTokens()) sb.append(", ");
		}
		return sb.toString();
	}
	
	/**
	 * Set synonyms for a synonym group.
	 * Line breaks must be kept as they separate individual synonyms within the group.
	 * 
	 * @param synonyms synonyms
	 */
	public void setSynonyms(String synonyms) {
		this.synonyms = synonyms;
	}

	public static void importAll(String collectionId, InputStream is) throws ExtendedException {
		ImportSynonymRequest importSynonymRequest = new ImportSynonymRequest(is);
		ConfigurationManager.getConfigurationManager().updateCollection(collectionId, importSynonymRequest, true);
	}
	
	/**
	 * Export all synonyms for collection.
	 * 
	 * @param collectionId
	 * @throws ExtendedException
	 */
	public static byte[] exportAll(String collectionId) throws ExtendedException {
		// Any failure while opening or exporting is wrapped in message A0152E with the collection
		// id. The reader is closed before the bytes are returned.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		SynonymIndexReader sir = null;
		try {
			sir = SynonymIndexReader.open(collectionId);			
			sir.exportToXML(baos, "utf-8");
		} catch (Exception e) {
			Message msg = new Message("A0152E.UNABLE_TO_EXPORT_SYNONYMS");
			msg.addArgument(collectionId);
			throw new ExtendedException(msg, e);
		} finally {
			if (sir != null) sir.close();
		}
		return baos.toByteArray();
	}
	
    /**
     * Delete the synonym group identified by the given id.
     * 
     * @param collectionId collection id of synonyms to be deleted
     * @param synonymGroupId synonym group id
     * @throws ExtendedException
     */
    public static void delete(String collectionId, String synonymGroupId)
				throws ExtendedException {
    	
		RemoveSynonymRequest r = new RemoveSynonymRequest(synonymGroupId);
    	ConfigurationManager.getConfigurationManager().updateCollection(collectionId, r, true);
    }

    /**
     * Create/init a synonym group from a SynonymBean
     * @param synonymBean
     */
    public static SynonymGroup toSynonymGroup(final SynonymBean synonymBean) {
    	SynonymGroup synonymGroup = new SynonymGroup();
    	// Uses the same delimiters as getSynonymsForDisplay, so blank lines are dropped. Lines are
    	// not trimmed, so " a" keeps its leading space.
    	StringTokenizer st = new StringTokenizer(synonymBean.getSynonyms(), "\r\n");
    	while (st.hasMoreTokens()) {
    		synonymGroup.add(st.nextToken());
    	}
    	return synonymGroup;
    }

    
    /**
     * Create a SynonymBean from a SynonymGroup
     * @param collectionId
     * @param synonymGroup
     * @return
     */
    public static SynonymBean fromSynonymGroup(final String collectionId, final SynonymGroup synonymGroup) {
    	SynonymBean sb = new SynonymBean(collectionId);
    	// This key is the id that retrieve, replace and delete expect.
    	sb.setId(synonymGroup.getBase64Key());
    	StringBuffer sbuff = new StringBuffer();
    	Iterator i = synonymGroup.iterator();
    	while (i.hasNext()) {
    		sbuff.append((String)i.next());
    		// Entries are joined with CRLF and no trailing separator. toSynonymGroup then gives
    		// back the same entries, as long as none is empty or contains CR or LF.
    		if (i.hasNext()) sbuff.append("\r\n");
    	}
    	sb.setSynonyms(sbuff.toString());
    	return sb;
    }
 
 	
}
