package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.search.DocIdBitSet;
import com.ibm.es.nuvo.search.DocIdSet;
import com.ibm.es.nuvo.search.DocIdSetIterator;

import java.io.IOException;
import java.util.BitSet;

import org.apache.lucene.index.IndexReader;

/**
 * Utilities for DocIdSets, e.g. explicit bitset are sometimes better to
 * compute complement sets.
 */
public class DocIdSetUtils {
	private static final String COPYRIGHT = "IBM Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 "
	        + "(c) Copyright IBM Corp. 2006, 2008. " + "All Rights Reserved." + "The source code for this program is not published "
	        + "or otherwise divested of its trade " + "secrets, irrespective of what has been "
	        + "deposited with the U.S. Copyright Office.";
	 
	 /**
     * get DocIdSet that represents the complement set of docIdSet for all
     * docids 0-maxDoc.
     */
    public static DocIdSet getComplementSet(final DocIdSet docIdSet, final int maxDoc) throws IOException {
        if (docIdSet instanceof DocIdBitSet) {
            // Clones so the caller's bit set is left untouched. flip(0, maxDoc) inverts bits 0 to
            // maxDoc-1, e.g. {1,3} with maxDoc 5 gives {0,2,4}.
            BitSet complementBitSet = (BitSet) ((DocIdBitSet) docIdSet).getBitSet().clone();
            complementBitSet.flip(0, maxDoc);
            return new DocIdBitSet(complementBitSet);
        }
        // other sets: walk the ids and return those the wrapped iterator does not contain
        return new DocIdSet() {
            public DocIdSetIterator iterator() {
                try {
                    final DocIdSetIterator it = docIdSet.iterator();
                    return new DocIdSetIterator() {
                        private int doc = -1;

                        public int doc() {
                            return doc;
                        }

                        public boolean next() throws IOException {
                            while (true) {
                                if (doc < maxDoc - 1) {
                                    doc++;
                                    // The wrapped iterator is moved only when it is behind doc.
                                    // doc belongs to the complement when the wrapped iterator
                                    // already sits past it or has no ids left.
                                    if (doc > it.doc() && !it.skipTo(doc)) {
                                        return true;
                                    }
                                    if (doc < it.doc()) {
                                        return true;
                                    }
                                } else {
                                    return false;
                                }
                            }
                        }

                        public boolean skipTo(int id) throws IOException {
                            // A target at or before the current doc still advances, so skipTo
                            // never stays on the current position.
                            if (doc < id) {
                                doc = id - 1;
                            }
                            return next();
                        }

                    };

                } catch (Throwable throwable) {
                    // Checked exceptions from docIdSet.iterator() pass through rethrow, because
                    // iterator() here declares none.
                    throw rethrow(throwable);
                }
            }
        };
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, because the cast to T is erased and
     * not checked at run time. It never returns; the RuntimeException return type only lets
     * callers write "throw rethrow(t)" so the compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    static private <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    
    /**
     * get a DocIdSet from an int array of docids. Caution about using these for eg Filters.
     */
    public static DocIdSet getArraySet(final int[] ids) {
        return new DocIdSet() {
            public DocIdSetIterator iterator() throws IOException {
                // Each call returns a fresh iterator over the same array.
                return getArrayIterator(ids);
            }
        };
    }

    /**
     * get an iterator from an int array of docids. Caution about using these for eg Filters.
     * Duplicate entries in the array are returned as they are.
     */
    public static DocIdSetIterator getArrayIterator(final int[] aIds) throws IOException {
        return new DocIdSetIterator() { 
        	// Both start at -1 so the first next() yields aIds[0]. An empty array makes next()
        	// return false at once.
        	private int index = -1;
            private int doc = -1;

            public int doc() {
                return doc;
            }

            // Entries come back in array order, unsorted and with duplicates.
            public boolean next() throws IOException {
                if (index >= aIds.length - 1) {
                    return false;
                } else {
                	index++;
                	doc = aIds[index];
                    return true;
                }
            }

            // Calls next() before testing, so it always moves at least one entry, then stops on
            // the first entry not below id. This only means "first doc >= id" when the array is
            // ascending.
            public boolean skipTo(int id) throws IOException {
            	while(true) {
            		boolean more = next();
            		if (more) {
            			if (id > this.doc()) {
            				continue;
            			}
            			else {
            				break;
            			}
            		}
            		else {
            			return false;
            		}
            	}
            	return true;
            }
        };
    }
    
    /**
     * creates a DocIdSet containing all docids undeleted .
     * 
     */
    public static DocIdSet getAllDocIdSet(final IndexReader reader, final int maxDoc) throws IOException {
        return new DocIdSet() {

            public DocIdSetIterator iterator() {
                try {
                    return new DocIdSetIterator() {
                        private int doc = -1;

                        public int doc() {
                            return doc;
                        }

                        public boolean next() throws IOException {
                            // Skips deleted documents. Once exhausted, doc equals maxDoc.
                            do
                                doc++;
                            while ((doc < maxDoc) && reader.isDeleted(doc));
                            return doc < maxDoc;
                        }

                        public boolean skipTo(int id) throws IOException {
                            // Asking for the current doc moves on to the next undeleted one. Any
                            // other id is jumped to directly, and a deleted target falls through
                            // to the next live doc.
                            if (id == doc) {
                                return next();
                            } else {
                                doc = id;
                                if (reader.isDeleted(doc)) {
                                    return next();
                                } else {
                                    return true;
                                }
                            }
                        }
                    };
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        };
    }
}
