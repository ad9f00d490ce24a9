package com.ibm.es.nuvo.dumpindex;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.GlobalConfigurationException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.util.parser.ParseException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.index.TermEnum;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

/**
 * Class that provides access to a Lucene index.
 *
 */
public class DumpIndexTool {

    private IndexReader reader;

    private IndexSearcher searcher;

    private Directory directory;

    /**
     * Opens a text index for the given collection.
     *
     * @param globalConfigPath
     * @param collectionId
     * @return index path of opened index (e.g., the path to which the index
     *         files are written)
     * @throws IOException
     * @throws ParseException
     * @throws GlobalConfigurationException
     * @throws ConfigurationManagerException
     * @throws ExtendedException
     */
    public String openIndex(String globalConfigPath, String collectionId) throws IOException, ParseException,
            GlobalConfigurationException, ConfigurationManagerException, ExtendedException {
        return openIndex(globalConfigPath, collectionId, IndexDescriptor.IndexType.Text);
    }

    /**
     * Opens the specified index of the given collection.
     *
     * @param globalConfigPath
     * @param collectionId
     * @param indexType
     * @return index path of opened index (e.g., the path to which the index
     *         files are written)
     * @throws IOException
     * @throws ParseException
     * @throws GlobalConfigurationException
     * @throws ConfigurationManagerException
     * @throws ExtendedException
     */
    public String openIndex(String globalConfigPath, String collectionId, IndexDescriptor.IndexType indexType)
            throws IOException, ParseException, GlobalConfigurationException, ConfigurationManagerException,
            ExtendedException {
        GlobalConfiguration.initialize(globalConfigPath);
        GlobalConfiguration.getConfiguration().validate();
        ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(), GlobalConfiguration.getConfiguration().getConfigPath());

        ConfigurationManager configManager = ConfigurationManager.getConfigurationManager();

        String colletionPath = null;
        String colletionName = collectionId;

        // A collection id containing a separator is read as "<collection path>/<name>" and split
        // at the last separator, e.g. "/data/col1" gives path "/data" and name "col1". An id
        // without a separator keeps a null path and is used whole as the name.
        if (collectionId.contains(File.separator) || collectionId.contains("/")) {
            colletionPath = collectionId;
            int pathIndex;
            // Where the platform separator is not "/", a "/" in the id is split on first. Only
            // that one kind of separator is searched, so in "a\b/c" only the "/" counts.
            if (!("/".equals(File.separator)) && collectionId.contains("/")) {
                pathIndex = collectionId.lastIndexOf("/");
            } else {
                pathIndex = collectionId.lastIndexOf(File.separator);
            }

            colletionPath = collectionId.substring(0, pathIndex);
            colletionName = collectionId.substring(pathIndex + 1);
        }

        String indexPath = (colletionPath == null ? configManager.getCollection(colletionName)
                : CollectionConfiguration.load(collectionId, colletionName)).getIndexPath(indexType);

        directory = FSDirectory.getDirectory(indexPath);

        // The missing index is reported here, before any searcher is built on the directory.
        if (!IndexReader.indexExists(directory)) {
            System.out.println("Index " + indexPath + " does not exist.");
            DumpIndex.exit(false, 1);
        }

        // The reader is taken from the searcher rather than opened separately, so searches and
        // direct term or position access see the same index state.
        this.searcher = new IndexSearcher(directory);
        this.reader = searcher.getIndexReader();
        return indexPath;
    }

    /**
     * Closes index access.
     * @throws IOException
     */
    public void close() throws IOException {
        // An IndexSearcher built from a Directory opens its own reader and closes it here, so the
        // reader from openIndex must not be used after close().
        searcher.close();
    }

    /**
     * A DocumentInfo object returns the documents which satisfy a certain search criterion.
     * <pre>
     *     // d is a DocumentInfo object
     *     while (d.next()) {
     *         x = d.getDocumentId();
     *         y = d.getDocumentURI();
     *     }
     * </pre>
     */
    public static abstract class DocumentInfo {
        protected String uri = null;
        protected int docId = 0;
        protected boolean isDeleted = false;

        /**
         * The private constructor limits subclasses to the anonymous iterators built inside
         * DumpIndexTool.
         */
        private DocumentInfo() {}

        /**
         * Advances to the next document. Always call <code>next()</code> first before calling
         * getDocumentId or getDocumentURI.
         * @return true if there are more documents, false otherwise.
         * @throws IOException
         */
        public abstract boolean next() throws IOException;

        /**
         * @return the URI of the current document
         */
        public String getDocumentURI() {
            return uri;
        }

        /**
         * @return the document ID of the current document
         */
        public int getDocumentId() {
            return docId;
        }

        /**
         * @return true if the document is marked deleted, false otherwise (the default)
         */
        public boolean isDeleted() {
            return isDeleted;
        }
    }

    /**
     * Searches for the given term in any indexed field.
     * @param termText
     * @return DocumentInfo for all results of the search
     * @throws IOException
     */
    public DocumentInfo search(String termText) throws IOException {
        return search(getAllIndexedFieldsQuery(termText));
    }

    /**
     * Searches for the given <code>termText</code> in the given <code>field</code>.
     * @param field
     * @param termText
     * @return DocumentInfo for all results of the search
     * @throws IOException
     */
    public DocumentInfo search(String field, String termText) throws IOException {
        Term searchTerm = new Term(field, termText);
        return search(new TermQuery(searchTerm));
    }

    /**
     * Searches for the given <code>termText</code> in the given <code>field</code> of
     * the document with a given <code>url</code>.
     * @param field
     * @param termText
     * @param url
     * @return DocumentInfo for all results of the search
     * @throws IOException
     */
    public DocumentInfo search(String field, String termText, String url) throws IOException {
        Term searchTerm = new Term(field, termText);
        Query q1 = new TermQuery(searchTerm);
        searchTerm = new Term("uri", url);
        Query q2 = new TermQuery(searchTerm);
        BooleanQuery q = new BooleanQuery();

        q.add(q1, BooleanClause.Occur.MUST);
        q.add(q2, BooleanClause.Occur.MUST);

        return search(q);
    }

    /**
     * Searches for the given query.
     * @param q
     * @return DocumentInfo for all results of the search
     * @throws IOException
     */
    public DocumentInfo search(Query q) throws IOException {
        // Hits are ordered by score, and next() walks them from 0 to length()-1.
        final Hits hits = searcher.search(q);

        return new DocumentInfo() {
            int i = 0;

            public boolean next() throws IOException {
                if (i == hits.length()) {
                    return false;
                } else {
                    docId = hits.id(i);
                    Document d = hits.doc(i);
                    // A document without a stored "uri" field is identified by its "_binary_id"
                    // value instead. If neither field is stored, the uri is null.
                    uri = d.get("uri") == null ?
                            d.get("_binary_id") : d.get("uri");
                    i++;
                    return true;
                }
            }
        };
    }

    /**
     * @param term
     * @return number of hits for the given <code>term</code> in all indexed fields.
     * @throws IOException
     */
    public int hits(String term) throws IOException {
        return searcher.search(getAllIndexedFieldsQuery(term)).length();
    }

    /**
     * @param field
     * @param term
     * @return number of hits for the given <code>term</code> in the given <code>field</code>
     * @throws IOException
     */
    public int hits(String field, String term) throws IOException {
        return searcher.search(new TermQuery(new Term(field, term))).length();
    }

    /**
     * Constructs an all-fields query for the given <code>term</code>.
     *
     * @param term
     * @return Query for the given term in all indexed fields.
     * @throws IOException
     */
    public Query getAllIndexedFieldsQuery(String term) throws IOException {
        // One SHOULD clause is added per indexed field, so any field that contains the term
        // matches. BooleanQuery rejects more clauses than its maximum clause count, which caps how
        // many indexed fields this can cover.
        Collection<?> fields = reader.getFieldNames(IndexReader.FieldOption.INDEXED);
        String[] fieldNames = new String[fields.size()];
        fields.toArray(fieldNames);
        BooleanQuery bq = new BooleanQuery();
        for (int i = 0; i < fieldNames.length; i++) {
            bq.add(new TermQuery(new Term(fieldNames[i], term)), BooleanClause.Occur.SHOULD);
        }

        return bq;
    }

    /**
     * Searches for the given <code>termText</code> in the given <code>field</code>;
     * same as {@link DumpIndexTool#hits(String, String)}.
     * @param field
     * @param termText
     * @return number of hits in the given <code>field</code> for <code>termText</code>
     * @throws IOException
     */
    public int numHits(String field, String termText) throws IOException {
        return numHits(new TermQuery(new Term(field, termText)));
    }

    /**
     * Searches for the given query.
     *
     * @param q
     * @return number of hits for the given search
     * @throws IOException
     */
    public int numHits(Query q) throws IOException {
        Hits hits = searcher.search(q);
        return hits.length();
    }

    /**
     * Lists the documents in the index.
     *
     * @param noDeletedDocs -- if true, exclude deleted documents.
     * @return DocumentInfo for all documents in the index; deleted documents have no URI.
     */
    public DocumentInfo listDocuments(boolean noDeletedDocs) {
        // maxDoc() counts deleted slots too, so the ids walked are 0 to maxDoc()-1.
        final int numDocs = reader.maxDoc();

        return new DocumentInfo() {
            int i = 0;

            public boolean next() throws IOException {
                while (noDeletedDocs && i < numDocs && reader.isDeleted(i))
                    i++;
                if (i == numDocs)
                    return false;
                isDeleted = reader.isDeleted(i);
                if (! isDeleted) {
                    Document d = reader.document(i);
                    uri  = d.get("uri") == null ? d.get("_binary_id") : d.get("uri");
                } else {
                    // Stored fields of deleted documents are not read, so they are reported with a
                    // null uri.
                    uri = null;
                }
                docId = i;
                i++;
                return true;
            }
        };
    }

    /**
     * Returns the number of documents in the index.
     * Same as reader.numDocs() (deleted documents are not counted.)
     * @return number of documents in the index
     */
    public int numDocs() {
        return reader.numDocs();
    }

    /**
     * The number of deleted documents is the difference between
     * reader.maxDoc() and reader.numDocs()
     * @return the number of deleted documents
     */
    public int numDeletions() {
        // For example, maxDoc 10 and numDocs 7 give 3 deletions.
        return reader.maxDoc() - reader.numDocs();
    }

    /**
     * Lists the deleted documents, if any, by getting their URIs (which
     * uniquely identify documents in an index.)
     *
     * @return DocumentInfo for all deleted documents.
     * @throws IOException
     */
    public DocumentInfo listDeletedDocuments() throws IOException {
        // Position enum at first URI
        TermEnum termEnum = reader.terms();
        // Terms are ordered by field and then text, so all "uri" terms are contiguous. This skips
        // to the first of them, or to the end of the enum if no "uri" field exists.
        while (termEnum.next() && ! termEnum.term().field().equals("uri")) {
            // empty
        }

        return new DocumentInfo() {
            // The enum already sits on the first uri term, so the first call to next() must read
            // it without advancing.
            boolean first = true;

            public boolean next() throws IOException {
                while (true) {
                if (! first) {
                    if (! termEnum.next() || ! termEnum.term().field().equals("uri"))
                        return false;
                } else {
                    first = false;
                    // term() is null when the enum is exhausted.
                    if (termEnum.term() == null || ! termEnum.term().field().equals("uri"))
                        return false;
                }
                TermDocs termDocs = reader.termDocs(termEnum.term());
                // docFreq counts deleted documents while termDocs skips them. For example, docFreq
                // 3 with one live posting leaves n = 2 deleted documents for this uri.
                int n = termEnum.docFreq();
                // docId carries the docFreq of the uri term here, not a document number.
                docId = n;

                // Documents counted in docFreq but not returned by termDocs are deleted
                while (termDocs.next()) {
                    n--;
                }

                isDeleted = (n > 0);
                if (! isDeleted) {
                    // A uri with no deleted documents is skipped, and the loop moves on to the
                    // next uri.
                    continue;
                } else
                    uri = termEnum.term().text();
                return true;
                }
            }
        };
    }

    /**
     * Checks whether documents with the given uri are marked deleted.
     * Throws an exception if the uri is not in the index.
     *
     * @param url
     * @return true if at least one doc with the given <code>url</code> is deleted and false
     * otherwise.
     * @throws IOException
     * @throws DumpIndexException
     */
    public boolean isDeleted(String url) throws IOException, DumpIndexException {
        Term searchTerm = new Term("uri", url);
        TermEnum termEnum = reader.terms(searchTerm);
        // terms(t) positions at the first term at or after t, so an exact match must be checked.
        if (termEnum.term() == null || ! termEnum.term().equals(searchTerm)) {
            throw new DumpIndexException("Document with url " + url + " not found.");
        }
        int n = termEnum.docFreq();

        TermDocs termDocs = reader.termDocs(searchTerm);

        while (termDocs.next()) {
            n--;
        }
        // The count works the same way as in listDeletedDocuments: docFreq minus the live
        // postings.
        return n > 0;
    }

    /**
     * Dumps the term vocabulary of the index.
     *
     * @return TermInfo for every unique term in the index (including URIs)
     * @throws IOException
     */
    public TermInfo dumpDictionary() throws IOException {
        return dumpDictionary(null);
    }

    /**
     * Dumps the term vocabuary of the index for the given <code>field</code>.
     *
     * @param field
     * @return TermInfo for every unique term in the index for the given <code>field</code>
     * @throws IOException
     */
    public TermInfo dumpDictionary(String field) throws IOException {
        final TermEnum termEnum = reader.terms();
        return new TermInfo() {
            boolean closed = false;

            public boolean next() throws IOException {
                while (true) {
                // After the enum is closed at its end, later calls return false without touching
                // it again.
                if (closed)
                    return false;
                if (! termEnum.next()) {
                    termEnum.close();
                    closed = true;
                    return false;
                }

                // Terms of other fields are skipped, and the loop moves on to the next term.
                if (field != null && ! termEnum.term().field().equals(field))
                    continue;
                termText = termEnum.term().text();
                fieldName = termEnum.term().field();
                docFreq = termEnum.docFreq();
                return true;
                }
            }
        };
    }

    /**
     * Dumps the stored fields (explicitly added and/or implicitly added binary ID)
     * for the document with the given <code>url</code>.
     *
     * For each stored field, the field name and stored value are returned.
     *
     * @param url
     * @return StoredFields for each stored field for the document with the given url
     * @throws IOException
     * @throws DumpIndexException
     */
    public StoredFields dumpStoredFields(String url) throws IOException, DumpIndexException {
        Term searchTerm = new Term("uri", url);
        TermQuery tq = new TermQuery(searchTerm);
        Hits hits = searcher.search(tq);
        if (hits.length() == 0) {
            throw new DumpIndexException("No document with uri " + url + " was found.");
        }
        // Only the first hit is dumped when several documents share the uri.
        final Document d = hits.doc(0);

        final Iterator fieldEnum = d.getFields().iterator();
        return new StoredFields() {
            public boolean next() throws IOException {
                if (! fieldEnum.hasNext())
                    return false;
                Field f = (Field) fieldEnum.next();
                fieldName = f.name();
                // getFields(name) returns every value of a repeated field. A name stored k times
                // is therefore emitted k times, each time with all of its values.
                Field [] f2 = d.getFields(fieldName);

                if (f2 == null)
                    return next();
                else {
                    List<String> v = new ArrayList<String>();

                    for (int i=0; i<f2.length; i++) {
                        // String values are tagged "[S]" and binary values "[B]". Binary bytes are
                        // decoded with the platform default charset.
                        if (f2[i].stringValue() != null)
                            v.add("[S] " + f2[i].stringValue());
                        else if (f2[i].binaryValue() != null)
                            v.add("[B] " + new String(f2[i].binaryValue()));
                    }                    
                    
                    // Fields with neither a string nor a binary value produce no entry.
                    if (v.isEmpty())
                    	return next();

                    values = v.toArray(new String[v.size()]);
                    return true;
                }
            }
        };
    }

    /**
     * Dumps the stored fields (explicitly added and/or implicitly added binary ID)
     * for the document with the given <code>docID</code>.
     *
     * For each stored field, the field name and stored value are returned.
     *
     * @param docID
     * @return StoredFields for each stored field for the given <code>docID</code>.
     * @throws IOException
     * @throws DumpIndexException
     */
    public StoredFields dumpStoredFields(int docID) throws IOException, DumpIndexException {
        final Document d = reader.document(docID);
        final Iterator fieldEnum = d.getFields().iterator();
        return new StoredFields() {
            public boolean next() throws IOException {
                if (! fieldEnum.hasNext())
                    return false;
                Field f = (Field) fieldEnum.next();
                fieldName = f.name();
                Field [] f2 = d.getFields(fieldName);

                if (f2 == null)
                    return next();
                else {
                    List<String> v = new ArrayList<String>();

                    for (int i=0; i<f2.length; i++) {
                        if (f2[i].stringValue() != null)
                            v.add("[S] " + f2[i].stringValue());
                        else if (f2[i].binaryValue() != null)
                            v.add("[B] " + new String(f2[i].binaryValue()));
                    }                    
                    
                    if (v.isEmpty())
                    	return next();

                    values = v.toArray(new String[v.size()]);
                    return true;
                }
            }
        };
    }
    
    /**
     * Dumps the token vectors for all fields of the document with the given <code>url</code>.
     *
     * For each tokenized field, the field name and its token vector are returned.
     *
     * @param url
     * @param readMode (as in TokenVector.readMode.. used for toString method)
     * @return StoredFields for each tokenized field for the document
     * @throws IOException
     * @throws DumpIndexException
     */
    public StoredFields dumpTokenVector(String url, int readMode) throws IOException, DumpIndexException {
        Term searchTerm = new Term("uri", url);
        TermQuery tq = new TermQuery(searchTerm);
        Hits hits = searcher.search(tq);
        if (hits.length() == 0) {
            throw new DumpIndexException("No document with URI " + url + " was found.");
        }
        
        try {
            return dumpTokenVectorsOfDocument(hits.doc(0), readMode);
        } catch (TokenizerException te) {
            // A TokenizerException from reading the token vectors is reported as a
            // DumpIndexException for this uri.
            throw new DumpIndexException("No document with tokenized fields and URI " + url + " was found.");
        }   
    }
    
    /**
     *
     * @param document
     * @param readMode
     * @return StoredFields with the string form of the token vector of each tokenized field
     * @see TokenizedDocument for readMode options
     */
    private StoredFields dumpTokenVectorsOfDocument (Document document, final int readMode) throws IOException, TokenizerException {
        // The whole tokenized document is read up front, and next() only formats one field per
        // call.
        final TokenizedDocument td = TokenizedDocument.readDocument(document);
        final Iterator<String> fieldNames = td.getFieldNames().iterator();

        return new StoredFields() {
            public boolean next() throws IOException {
                if (! fieldNames.hasNext())
                    return false;
                
                fieldName = fieldNames.next();
                TokenVector tv = td.getField(fieldName);
                
                values = new String[1];
                values[0] = tv.toString(readMode);
                return true;
            }
        };  
    }

    /**
     * Lists the payloads of the given terms in the given field. Each entry is named
     * field:term:docId:position and holds the payload bytes as its value.
     */
    public StoredFields dumpPayloads(String payloadFieldName, String[] payloadTerms) throws IOException, DumpIndexException {
        // results alternates entry name and payload string, so it always has an even length. The
        // iterator below reads two elements per entry.
        LinkedList<String> results = new LinkedList<String>();
        for (int termIx = 0; termIx < payloadTerms.length; ++termIx) {
            TermPositions termPositions = reader.termPositions(new Term(payloadFieldName, payloadTerms[termIx]));
            while (termPositions.next()) {
                // nextPosition() must be called exactly freq() times per document, and the payload
                // read after each call belongs to that position.
                int numberOfPositionsInCurrentDocument = termPositions.freq();
                int currentDocumentID = termPositions.doc();
                for (int positionIx = 0; positionIx < numberOfPositionsInCurrentDocument; ++positionIx) {
                    int positionInCurrentDocument = termPositions.nextPosition();
                    // The payload is read right after its position is taken, before nextPosition()
                    // moves on.
                    String payloadString = payloadToString(termPositions);
                    results.add(payloadFieldName + ":" + payloadTerms[termIx] + ":" + currentDocumentID + ":" + positionInCurrentDocument);
                    results.add(payloadString);
                }
            }
        }
        final Iterator<String> resultsIterator = results.iterator();
        return new StoredFields()
        {public boolean next() {
            if (resultsIterator.hasNext()) {
                fieldName = resultsIterator.next();
                values = new String[1];
                values[0] = resultsIterator.next();
                return true;
            }
            else
                return false;
        }};
    }

    /**
     * Renders the payload as signed byte values, e.g. bytes 1, 2, 255 give "(1,2,-1)". An empty
     * payload gives "(null)".
     */
    private String payloadToString(TermPositions termPositions) throws IOException {
        StringBuilder sb = new StringBuilder("(");
        int payloadLength = termPositions.getPayloadLength();
        if (payloadLength > 0) {
            // getPayload fills the shared 16-byte buffer when it is large enough and otherwise
            // returns a new array, so only ba and payloadLength are used from here on.
            byte[] ba = termPositions.getPayload(payloadByteArray, 0);
            for (int j = 0; j < payloadLength; ++j) {
                sb.append(Integer.toString(ba[j]));
                if (j < payloadLength - 1)
                    sb.append(',');
            }
        }
        else {
            sb.append("null");
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * This buffer is shared by every payloadToString call on this instance, so calls on one
     * instance must not overlap.
     */
    private byte[] payloadByteArray = new byte[16];
    
    /**
     * Gets the norm values (if any) for the given document specified by <code>URL</code>
     * @param url
     * @return StoredFields with the field names and values for each <code>field</code> of the
     * document specified by <code>uri</code>
     * @throws IOException
     * @throws DumpIndexException
     */
    public StoredFields getNorms(String url) throws IOException, DumpIndexException {
        Term searchTerm = new Term("uri", url);
        TermQuery tq = new TermQuery(searchTerm);
        final Hits hits = searcher.search(tq);
        if (hits.length() == 0) {
            throw new DumpIndexException("No document with uri " + url + " was found.");
        }
        final Document d = hits.doc(0);

        final Iterator fieldEnum = d.getFields().iterator();
        return new StoredFields() {
            public boolean next() throws IOException {
                if (! fieldEnum.hasNext())
                    return false;
                Field f = (Field) fieldEnum.next();
                fieldName = f.name();

                values = new String[1];
                // norms(field) holds one encoded byte per document, indexed by document number,
                // and decodeNorm turns it back into the float norm.
                values[0] = Float.toString(Similarity.decodeNorm(reader.norms(fieldName)[hits.id(0)]));
                return true;
            }
        };
    }

    /**
     * Reconstruct a (token based, not field based) text document from the term positions
     * of the index.
     * NOTE: For this to work, keywords must be indexed!!
     * 
     * @param url
     * @return StoredFields with one entry per indexed field that contains the
     * reconstructed text of that field.
     * @throws Exception
     */
    public StoredFields reconstructDocument(String url) throws Exception {
        Term searchTerm = new Term("uri", url);
        TermQuery tq = new TermQuery(searchTerm);
        Hits hits = searcher.search(tq);
        if (hits.length() == 0) {
            throw new DumpIndexException("No document with uri " + url + " was found.");
        }

        return reconstructDocument(hits.id(0));
    }

    /**
     * Reconstruct a (token based, not field based) text document from the term positions
     * of the index.
     * NOTE: For this to work, keywords must be indexed!!
     * 
     * @param id
     * @return StoredFields
     * @throws Exception
     */
    public StoredFields reconstructDocument(int id) throws Exception {
        Iterator indexedFields;

        // One DocumentBuilder is kept per indexed field, and each term is written at every
        // position where it occurs in document id.
        indexedFields = reader.getFieldNames(IndexReader.FieldOption.INDEXED).iterator();

        final Map<String,DocumentBuilder> content = new HashMap<String,DocumentBuilder>();
        while (indexedFields.hasNext()) {
            content.put((String) indexedFields.next(), new DocumentBuilder());
        }
        // Every term in the index is visited, so the cost grows with the vocabulary size, not the
        // document size.
        TermEnum terms = reader.terms();
        while (terms.next()) {
            TermPositions tp = reader.termPositions(terms.term());
            DocumentBuilder db = content.get(terms.term().field());
            // skipTo moves to the first document at or after id. A term that does not occur in
            // that document lands elsewhere and is skipped.
            tp.skipTo(id);
            if (tp.doc() != id)
                continue;
            else {
                for (int i=0; i<tp.freq(); i++) {
                    int pos = tp.nextPosition();
                    // Only non-negative positions are stored. Several terms at the same position
                    // overwrite each other, so the last one in term order wins.
                    if (pos >= 0)
                        db.setTerm(pos, terms.term().text());
                }
            }
        }

        // A fresh iterator over the indexed field names, one entry per field. Fields with no terms
        // in this document yield an empty string.
        final Iterator fields = reader.getFieldNames(IndexReader.FieldOption.INDEXED).iterator();

        return new StoredFields() {
            public boolean next() throws IOException {
                if (! fields.hasNext()) {
                    return false;
                }
                fieldName = (String) fields.next();

                values = new String[1];
                values[0] = content.get(fieldName).toString();
                return true;
            }
        };
    }
    
    private static class TopTerm implements Comparable<TopTerm> {

        private Term term;
        
        private int docFreq;
        
        TopTerm (Term term, int docFreq) {
            this.term = term;
            this.docFreq = docFreq;
        }

        /**
         * Orders by docFreq ascending, so the head of the PriorityQueue is always the least
         * frequent term kept.
         */
        public int compareTo(TopTerm other) {
            return docFreq - other.docFreq;
        }
        
    }

    /**
     * Returns the <code>num</code> terms with the highest document frequency in the index.
     * 
     * @param num
     * @return TermInfo for the top terms
     * @throws Exception
     */
    public TermInfo getTopTerms(int num) throws Exception {
        return getTopTerms(-1, num);
    }

    /**
     * Returns the <code>num</code> most frequent terms of the document with the given <code>url</code>.
     */
    public TermInfo getTopTerms(String url, final int num) throws Exception {
        Term searchTerm = new Term("uri", url);
        TermQuery tq = new TermQuery(searchTerm);
        Hits hits = searcher.search(tq);
        if (hits.length() == 0) {
            throw new DumpIndexException("No document with uri " + url + " was found.");
        }

        return getTopTerms(hits.id(0), num);        
    }

    /**
     * Returns the <code>num</code> most frequent terms of the document <code>id</code>,
     * or of the whole index if <code>id</code> is negative.
     */
    public TermInfo getTopTerms(int id, final int num) throws Exception {
        // The queue holds at most num terms with the smallest at its head. PriorityQueue rejects a
        // capacity below 1, so num must be at least 1.
        final PriorityQueue<TopTerm> queue = new PriorityQueue<TopTerm>(num);
        
        TermEnum terms = reader.terms();
        while (terms.next()) {
            int freq;
            if (id >= 0) {
                TermDocs td = reader.termDocs(terms.term());
                // With a document id, the ranking uses the term's frequency inside that document,
                // which is stored in the docFreq slot.
                td.skipTo(id);
                if (td.doc() != id)
                    continue;
                else
                    freq = td.freq();
            }
            else
                freq = terms.docFreq();
            
            // A new term replaces the smallest kept one only when strictly more frequent, so ties
            // keep the term seen first in term order.
            if (queue.size() < num || freq > queue.element().docFreq) {
                if (queue.size() == num)
                    queue.remove();
                queue.add(new TopTerm(terms.term(), freq));
            }
        }

        return new TermInfo()
        {
            public boolean next() throws IOException {
                if (queue.isEmpty())
                    return false;
                // Terms come out in ascending frequency. For example, num 3 over frequencies 5, 9,
                // 2, 7 keeps 5, 7 and 9 and returns them in that order.
                TopTerm tt = queue.remove();
                termText = tt.term.text();
                fieldName = tt.term.field();
                docFreq = tt.docFreq;
                return true;
            }
        };

    }

    /**
     * Abstract class for user-defined iterators for TermInfo objects.
     * The {@link DumpIndexTool.TermInfo#next()} method moves the enumerator to the next entry
     * and sets the class variables. After calling next(), any of the methods
     * in the base class (see below) can be called.
     * @see DumpIndexTool.DocumentInfo
     */
    public abstract static class TermInfo {
        private TermInfo() {}
        
        protected String termText = null;
        
        protected String fieldName = null;
        
        protected int docFreq = 0;
        
        public abstract boolean next() throws IOException;

        public String getTermText() {
            return termText;
        }
        
        public String getField() {
            return fieldName;
        }
        
        public int getDocFreq() {
            return docFreq;
        }
    }

    /**
     * Abstract class for user-defined iterators for StoredFields objects.
     * The {@link DumpIndexTool.StoredFields#next()} method moves the enumerator to the
     * next entry and sets the values of the class variables. After calling
     * next(), any of the methods in the base class (see below) can
     * be called.
     * @see DumpIndexTool.DocumentInfo
     */
    public abstract static class StoredFields {

        protected String fieldName = null;

        protected String[] values = null;

        private StoredFields() {}
        
        public abstract boolean next() throws IOException;

        public String getFieldName() {
            return fieldName;
        }

        /**
         * values is null until next() has returned true, so call next() first.
         */
        public int getNumberOfValues() {
            return values.length;
        }

        public String getValue(int i) {
            return values[i];
        }
    }

//---------------------------------------------------------------------------------------------
// Internal code for rebuilding documents from term positions
//---------------------------------------------------------------------------------------------

    private static class DocumentBuilder {
            /**
             * Starts with 100 position slots. setTerm grows the array to exactly index+1, so
             * position 150 gives 151 slots.
             */
            private String[] terms = new String[100];

            private void growArray(int newSize) {
                String[] newArray = new String[newSize];

                System.arraycopy(terms, 0, newArray, 0, terms.length);
                terms = newArray;
            }

            void setTerm(int index, String term) {
                if (terms.length <= index)
                    growArray (index+1);
                terms[index] = term;
            }

            public String toString() {
                StringBuilder sb = new StringBuilder();
                // Joins the filled positions with a trailing space after each. Empty positions are
                // dropped, so gaps do not show in the text.
                for (int i=0; i<terms.length; i++) {
                    if (terms[i] != null) {
                        sb.append(terms[i]);
                        sb.append(" ");
                    }
                }
                return sb.toString();
            }
        }
}
