/*
 * Builds and edits a Lucene synonym index with one document per synonym group. Each document holds
 * the normalized full text of each synonym for lookup, the original texts stored for retrieval,
 * the group's Base64 key, and a repeated first-word field that the searcher reads as phrase
 * lengths. A removal closes the writer, deletes the document through a separate IndexReader, and
 * reopens the writer. Each lookup opens and closes its own SynonymIndexReader, and write steps
 * lock on indexPath. close optimizes the index before releasing it.
 */
package com.ibm.es.nuvo.synonym.index;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;
import com.ibm.es.nuvo.synonym.factory.SynonymGroup;
import com.ibm.es.nuvo.synonym.factory.SynonymGroups;
import com.ibm.es.nuvo.synonym.factory.SynonymGroupsSAXParseException;
import com.ibm.es.nuvo.tokenizer.TokenizerUtilities;
import com.ibm.es.nuvo.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.SerialMergeScheduler;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;

public class SynonymIndexWriter {

	private static final String COPYRIGHT=
			"Example Confidential OCO Source Materials Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade " +
			"secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Also serves as the monitor that serializes addDocument, removal and close within this
	 * instance.
	 */
	private File indexPath = null;
	/**
	 * Replaced by a new writer in removeAll and after each removal, so it must not be cached
	 * outside this object.
	 */
	private IndexWriter indexWriter = null;

	private SynonymIndexWriter(File p) throws SynonymIndexReadException {
		init(p);
	}

	private SynonymIndexWriter(String collectionName) throws ConfigurationManagerException, SynonymIndexReadException {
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
		boolean create = false;
		// A new index is created only when none exists at the path, so opening an existing index
		// keeps its groups.
		if (!IndexReader.indexExists(indexPath)) {
			create = true;
		}
		try {
			indexWriter = new IndexWriter(indexPath,new StandardAnalyzer(),create);
			// Runs segment merges in the calling thread rather than in background threads.
			indexWriter.setMergeScheduler(new SerialMergeScheduler());
		} catch (IOException ioe) {
			throw new SynonymIndexReadException(ioe);
		}
	}

	public void add(SynonymGroup sg) throws SynonymIndexCreationException, SynonymIndexReadException {
		// Looks up the key through a freshly opened reader, so only groups already visible on disk
		// count as duplicates.
		if (null==get(sg.getKey())) { // do not add the same group more than once
			addSynonymGroupToIndex(sg);
		}
		// This check runs after the add step, so a group with one member or none reaches the index
		// write before the exception is thrown.
		if(sg.size()<=1){
			throw new SynonymIndexCreationException(new Message("A1483E.synonyms.more.than.one"));
		}
	}

	/**
	 * Removes the group under the old key and adds the new group even if nothing was removed; the
	 * result is the old group or null.
	 */
	public SynonymGroup replace(byte[] key, SynonymGroup newGroup) throws SynonymIndexReadException, SynonymIndexCreationException {
		SynonymGroup oldGroup = removeSynonymGroupFromIndex(key);
		addSynonymGroupToIndex(newGroup);
		return(oldGroup);
	}

	public SynonymGroup replace(String key, SynonymGroup newGroup) throws SynonymIndexReadException, SynonymIndexCreationException {
		SynonymGroup oldGroup = removeSynonymGroupFromIndex(key);
		addSynonymGroupToIndex(newGroup);
		return(oldGroup);
	}

	public void removeAll() throws SynonymIndexReadException {
		try {
			// release the write lock held by the current writer before recreating the index
			indexWriter.close();
			// Passing create as true discards every document at the path and starts an empty
			// index.
			this.indexWriter = new IndexWriter(         indexPath  ,
										new StandardAnalyzer(),
										true);
			indexWriter.setMergeScheduler(new SerialMergeScheduler());
		} catch (IOException ioe) {
			throw new SynonymIndexReadException(ioe);
		}
	}

	public SynonymGroup remove(byte[] key) throws SynonymIndexReadException {
		return removeSynonymGroupFromIndex(key);
	}

	public SynonymGroup remove(String key) throws SynonymIndexReadException {
		return removeSynonymGroupFromIndex(key);
	}

	/**
	 * Opens and closes a reader for each call; the finally block closes it even when the lookup
	 * throws.
	 */
	public SynonymGroup get(byte[] key) throws SynonymIndexReadException {
		SynonymGroup group = null;
		SynonymIndexReader reader = null;
		try {
			reader = SynonymIndexReader.open(indexPath);
			group = reader.get(key);
		} finally {
			if(null!=reader){
				reader.close();
			}
		}
		return group;
	}

	public SynonymGroup get(String key) throws SynonymIndexReadException {
		SynonymGroup group = null;
		SynonymIndexReader reader = null;
		try {
			reader = SynonymIndexReader.open(indexPath);
			group = reader.get(key);
		} finally {
			if(null!=reader){
				reader.close();
			}
		}
		return group;
	}

	public SynonymGroups getSynonymGroups() throws SynonymIndexReadException {
		SynonymGroups sgs = null;
		SynonymIndexReader reader = null;
		try {
			reader = SynonymIndexReader.open(indexPath);
			sgs = reader.getSynonymGroups();
		} finally {
			if(null!=reader){
				reader.close();
			}
		}
		return sgs;
	}

	/**
	 * Optimizes the index before closing, under the same lock as the other write steps.
	 */
	public void close() throws SynonymIndexReadException {
		try {
			synchronized(indexPath){
				indexWriter.optimize();
				indexWriter.close();
			}
		} catch (IOException ioe) {
			throw new SynonymIndexReadException(ioe);
		}
	}

	/**
	 * Adds the parsed groups in order; duplicate keys are skipped, and the first group with one
	 * member or none stops the import with an exception.
	 */
	public void importFromXML(InputStream is) throws SynonymGroupsSAXParseException, SynonymIndexCreationException, SynonymIndexReadException {
		SynonymGroups sgs = SynonymGroups.createFrom(is);
		Iterator i = sgs.iterator();
		while(i.hasNext()) {
			SynonymGroup sg = (SynonymGroup)i.next();
			this.add(sg);
		}
	}

	/**
	 * Builds one document per group and records, for each first word, the token count of the
	 * longest synonym that starts with it.
	 */
	private void addSynonymGroupToIndex(SynonymGroup sg) throws SynonymIndexCreationException {
		Document d = new Document();
		String s = null;
		String[] synonyms = sg.toArray();
		NormalizedStringBuffer nsb = createNormalizerForIndexSearch();
		try {

			HashMap<String,Integer> firstWords = new HashMap<String,Integer>();

			for (int i=0;i<synonyms.length;i++) {
				s = synonyms[i];
				if (null!=s) {
					// Fills nsb with the normalized text as well as returning the tokens; the next
					// line reads that text before nsb is used again.
					String[] sa = TokenizerUtilities.whiteSpaceTokenize(nsb,s);
					s = nsb.toString();
					// remove empty tokens and record the length of the non-empty
					// tokens
					ArrayList<String> tokens = new ArrayList<String>();
					for(int j=0;j<sa.length;j++){
						if(sa[j].length()>0){
							tokens.add(sa[j]);
						}
					}
					// Rebuilds the array only when empty tokens were dropped, so sa[0] is the
					// first real word.
					if(sa.length>tokens.size()){
						sa = new String[tokens.size()];
						tokens.toArray(sa);
					}
					String firstWord = sa[0];

					Integer I = firstWords.get(firstWord);
					// Keeps the largest token count per first word; with "new york" and then "new
					// york city", "new" ends at 3.
					if(null==I || I.intValue()<sa.length){
						firstWords.put(firstWord,sa.length);
					}

					// Indexes the whole normalized phrase as a single term without storing it,
					// which is what the searcher matches a key against.
					d.add(new Field(SynonymIndexConstants.Field_synonymIndex,s,Field.Store.NO,Field.Index.UN_TOKENIZED));
					// Stores the original, unnormalized synonym without indexing it; this is the
					// text the reader and searcher return.
					d.add(new Field(SynonymIndexConstants.Field_synonymStore,synonyms[i],Field.Store.YES,Field.Index.NO));
				}
			}
			// The Base64 key is stored and indexed as one term so that get and remove can find the
			// group.
			d.add(new Field(SynonymIndexConstants.Field_key,sg.getBase64Key(),Field.Store.YES,Field.Index.UN_TOKENIZED));


			// create the starting word index
			Iterator<Map.Entry<String,Integer>> iterator = firstWords.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<String,Integer> me = iterator.next();
				int n = me.getValue().intValue();
				String firstWord = me.getKey();
				Field f = new Field(SynonymIndexConstants.Field_firstWord,firstWord,Field.Store.NO,Field.Index.UN_TOKENIZED,Field.TermVector.YES);

				// Adding the same field n times makes the term frequency n, which
				// identifyCandidate reads back as the phrase length.
				for(int i=0;i<n;i++){
					d.add(f);
				}
			}
			synchronized(indexPath) {
				indexWriter.addDocument(d);
			}
		} catch (IOException ioe) {
			throw new SynonymIndexCreationException(sg.toString(),ioe);
		}
	}

	private SynonymGroup removeSynonymGroupFromIndex(byte[] b) throws SynonymIndexReadException {
		if (null==b) {
			return null;
		}
		String key = Base64.encode(b);
		return removeSynonymGroupFromIndex(key);
	}

	/**
	 * Returns the removed group rebuilt from its stored synonyms, or null when no document carries
	 * the key.
	 */
	private SynonymGroup removeSynonymGroupFromIndex(String k) throws SynonymIndexReadException {
		if (null==k) {
			return null;
		}
		SynonymGroup group = null;
		IndexReader ir = null;
		try {
			ir = IndexReader.open(indexPath);
			Term term = new Term(SynonymIndexConstants.Field_key,k);
			TermDocs ds = ir.termDocs(term);
			// Only the first document with this key is removed.
			if (ds.next()) {
				Document doc = ir.document(ds.doc());
				String[] synonyms = doc.getValues(SynonymIndexConstants.Field_synonymStore);
				if (null!=synonyms) {
					group = new SynonymGroup();
					for (int i=0,n=synonyms.length;i<n;i++) {
						group.add(synonyms[i]);
					}
					synchronized (indexPath) {
						// Closes the writer first so that it gives up the index write lock, which
						// the reader needs before it can delete.
						indexWriter.close();
						ir.deleteDocument(ds.doc());
						try {
							// Closing the reader commits the deletion; a failure here is ignored
							// so that the writer is still reopened below.
							ir.close();
							ir = null;
						} catch (IOException ioexc) {
							// ignored; processing continues so the writer
							// is reopened
						}

						// Reopens with create false so the remaining groups are kept.
						this.indexWriter = new IndexWriter(indexPath,new StandardAnalyzer(),false);
						indexWriter.setMergeScheduler(new SerialMergeScheduler());
					}
				}
			}
		} catch (IOException ioe) {
			throw new SynonymIndexReadException(ioe);
		} finally {
			// Closes the reader when the deletion path did not run or failed before closing it.
			if (null!=ir) {
				try {
					ir.close();
					ir = null;
				} catch (IOException ioexc) {
					// ignored
				}
			}
		}
		return group;
	}

	public static SynonymIndexWriter open(String collectionName) throws ConfigurationManagerException, SynonymIndexReadException {
	    return new SynonymIndexWriter(collectionName);
	}

	public static SynonymIndexWriter open(File p) throws SynonymIndexReadException {
	    return new SynonymIndexWriter(p);
	}

	/**
	 * Splits on single whitespace characters, skips the empty pieces that runs of whitespace
	 * produce, and joins the rest with one space each.
	 */
	public static String normalize(String term) {
		NormalizedStringBuffer nsb = createNormalizerForIndexSearch();
		String[] fields = term.split("\\s");
		for(int i = 0; i < fields.length; ++i) {
			if(fields[i].length()>0){
				nsb.append(fields[i]);
				nsb.append(' ');
			}
		}
		// Drops the trailing space that the loop appends after the last piece.
		return nsb.substring(0,nsb.length()-1);
	}

	/**
	 * Used by both the writer and the searcher, so stored phrases and query keys are normalized
	 * the same way.
	 */
	public static NormalizedStringBuffer createNormalizerForIndexSearch(){
		return new NormalizedStringBufferType2();
	}

}
