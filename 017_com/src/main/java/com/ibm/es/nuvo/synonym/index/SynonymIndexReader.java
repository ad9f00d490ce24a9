/*
 * Opens a Lucene reader on a synonym index, given either a directory or a collection whose
 * configured synonym index path is looked up. Single groups are found through the stored Base64
 * key field, and the whole index is read into a SynonymGroups that is built once and cached for
 * the life of the reader. Every IOException surfaces as SynonymIndexReadException. A reader is
 * meant to be obtained through open and released with close; the writer follows that pattern for
 * each lookup.
 */
package com.ibm.es.nuvo.synonym.index;

import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.synonym.factory.SynonymGroup;
import com.ibm.es.nuvo.synonym.factory.SynonymGroups;
import com.ibm.es.nuvo.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;

public class SynonymIndexReader {

	private static final String COPYRIGHT=
			"Example Confidential OCO Source Materials Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade " +
			"secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private File indexPath = null;
	private IndexReader indexReader = null;
	/**
	 * Filled lazily by getSynonymGroups and never cleared, so it reflects the index as it was when
	 * first read.
	 */
	private SynonymGroups groups = null;

	private SynonymIndexReader(File p) throws SynonymIndexReadException {
		init(p);
	}

	/**
	 * A null collection name is looked up as the empty name instead of failing.
	 */
	private SynonymIndexReader(String collectionName) throws ConfigurationManagerException, SynonymIndexReadException {
		ConfigurationManager cm = null;
		if(null==collectionName){
			collectionName="";
		}
		cm = ConfigurationManager.getConfigurationManager();
		String s = cm.getCollection(collectionName).getIndexPath(IndexDescriptor.IndexType.Synonym);
		init(new File(s));
	}

	private void init(File p) throws SynonymIndexReadException {
		indexPath = p;
		try {
			indexReader = IndexReader.open(this.indexPath);
		} catch (IOException ioe) {
			throw new SynonymIndexReadException(ioe);
		}
	}

	/**
	 * Returns false once the index on disk has changed since this reader opened; the cached groups
	 * are not refreshed either way.
	 */
	public boolean isCurrent() throws SynonymIndexReadException {
		try {
			return indexReader.isCurrent();
		} catch (IOException ioe) {
			throw new SynonymIndexReadException(ioe);
		}
	}

	public SynonymGroup get(byte[] key) throws SynonymIndexReadException {
		return getSynonymGroupFromIndex(key);
	}

	/**
	 * The key must be the Base64 text stored in the key field; the byte[] overload produces that
	 * form itself.
	 */
	public SynonymGroup get(String key) throws SynonymIndexReadException {
		return getSynonymGroupFromIndex(key);
	}

	public SynonymGroups getSynonymGroups() throws SynonymIndexReadException {
            SynonymGroups sgs = null;

            // Locks on the Lucene reader so that concurrent callers build the cache only once.
            synchronized (indexReader) {
                if (null == groups) {
                    groups = createFromIndex();
                }
                // Hands each caller a new SynonymGroups built from the cached contents, so adding
                // to the result does not change the cache.
                sgs = new SynonymGroups(groups.toArray());
            }

            return(sgs);
	}

	public void close() throws SynonymIndexReadException {
		try {
		    indexReader.close();
		} catch (IOException ioe) {
		    throw new SynonymIndexReadException(ioe);
		}
	}

	public void exportToXML(OutputStream os) throws IOException, SynonymIndexReadException {
		SynonymGroups sgs = getSynonymGroups();
		sgs.serialize(os);
	}

	public void exportToXML(OutputStream os, String encoding) throws IOException, SynonymIndexReadException {
		SynonymGroups sgs = getSynonymGroups();
		sgs.serialize(os,encoding);
	}

	/**
	 * Walks every document slot from 0 to maxDoc and skips deleted ones, turning each document's
	 * stored synonyms into one group; documents with no stored synonyms are left out.
	 */
	private SynonymGroups createFromIndex() throws SynonymIndexReadException {
		SynonymGroups sgs = new SynonymGroups();
		try {
			int n = indexReader.maxDoc();
			for (int i=0;i<n;i++) {
				if (!indexReader.isDeleted(i)) {
					String[] synonyms = null;
					Document d = indexReader.document(i);
					synonyms = d.getValues(SynonymIndexConstants.Field_synonymStore);
					if (null!=synonyms) {
						sgs.add(new SynonymGroup(synonyms));
					}
				}
			}

		} catch (IOException ioe) {
			throw new SynonymIndexReadException(ioe);
		}
		return sgs;
	}

	private SynonymGroup getSynonymGroupFromIndex(byte[] b) throws SynonymIndexReadException {
		if (null==b) {
			return null;
		}
		// Turns the bytes into the string form with Base64.encode, then performs the same lookup
		// as the String overload.
		String key = Base64.encode(b);
		return getSynonymGroupFromIndex(key);
	}

	private SynonymGroup getSynonymGroupFromIndex(String k) throws SynonymIndexReadException {

	    if (null == k) {
                return (null);
            }

	    SynonymGroup group = null;

		try {
			Term term = new Term(SynonymIndexConstants.Field_key,k);
			TermDocs ds = indexReader.termDocs(term);
			// If several documents share a key, each one replaces the previous group, so the group
			// from the last match is returned; with no match the result is null.
			while(ds.next()) {
			    Document doc = indexReader.document(ds.doc());
			    String[] synonyms = doc.getValues(SynonymIndexConstants.Field_synonymStore);
			    if (null != synonyms) {
			        group = new SynonymGroup();
			        for (int i=0,n=synonyms.length;i<n;i++) {
			            group.add(synonyms[i]);
			        }
			    }
			}

		} catch (IOException ioe) {
			throw new SynonymIndexReadException(ioe);
		}
		return group;
	}

	public static SynonymIndexReader open(String collectionName) throws ConfigurationManagerException, SynonymIndexReadException {
	    return new SynonymIndexReader(collectionName);
	}

	public static SynonymIndexReader open(File p) throws SynonymIndexReadException {
	    return new SynonymIndexReader(p);
	}

	/**
	 * A configuration failure is reported as false instead of being thrown, so callers can probe a
	 * collection safely.
	 */
	public static boolean indexExists(String collectionName) {
		ConfigurationManager cm = null;
		File p = null;
		if(null==collectionName){
			collectionName="";
		}

		try {
		    cm = ConfigurationManager.getConfigurationManager();
		    String s = cm.getCollection(collectionName).getIndexPath(IndexDescriptor.IndexType.Synonym);
			p = new File(s);
		} catch (ConfigurationManagerException ex) {
			return(false);
		}
		return indexExists(p);
	}

	public static boolean indexExists(File p) {
		return(IndexReader.indexExists(p));
	}

}
