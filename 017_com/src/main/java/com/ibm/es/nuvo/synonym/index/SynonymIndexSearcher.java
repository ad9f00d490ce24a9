/*
 * Answers synonym queries against the Lucene reader taken from an IndexSearcher. getSynonyms
 * matches a whole normalized phrase against the untokenized synonym field and gathers the stored
 * originals from every matching group. identifyCandidate reads term frequencies of the first-word
 * field, which the writer repeats once per token, to give the longest synonym phrase that starts
 * with a word. main shows the intended order: get that length for a token, then try phrases from
 * that length downwards. updateIndexSearcher swaps in a newer reader.
 */
package com.ibm.es.nuvo.synonym.index;

import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.index.TermFreqVector;
import org.apache.lucene.search.IndexSearcher;

public class SynonymIndexSearcher {

    private static final String COPYRIGHT=
            "Example Confidential OCO Source Materials Program Number: 5724-V36 "
                    + "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
                    + "The source code for this program is not published or otherwise divested of its trade "
                    + "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Assigned under this object's lock in updateIndexSearcher; the query methods read it without
     * taking that lock.
     */
    private IndexReader synonymIndexReader = null;

    public SynonymIndexSearcher(IndexSearcher ixSearcher) {
        updateIndexSearcher(ixSearcher);
    }

	/**
	 *
	 * Return synonyms for a specified key using the synonym index.
	 *
	 * Synonyms whose normalized form equals the key are left out.
	 *
	 * @param key
	 *            the key to use
	 * @return an array of Strings containing the synonyms for the specified key
	 */
    public String[] getSynonyms(String key) {
        return getSynonyms(key,true);
    }

	/**
	 * @param key
	 *            the key to use
	 * @param normalize
	 *            indicates whether or not synonyms whose normalized form --
	 *            where normalization involves applying the same processing
	 *            that the Lucene-based synonym index is processed with --
	 *            equals the key are left out of the result
	 *
	 * @return an array of Strings containing the synonyms for the specified key
	 */
    public String[] getSynonyms(String key,boolean normalize) {
        String[] synonyms = null;
        try {
            // Matches exactly, because the writer indexes each synonym's whole normalized text as
            // a single untokenized term, so the key must already be normalized the same way.
            Term term = new Term(SynonymIndexConstants.Field_synonymIndex,key);
            if (synonymIndexReader.docFreq(term) > 0) {
                // Collects the synonyms of every matching group, so a phrase found in two groups
                // returns the members of both.
                ArrayList <String>sgs = new ArrayList<String>(); // we initially don't know  how many synonyms are
                // present so track them with a structure that is easy to
                // expand
                TermDocs ds = synonymIndexReader.termDocs(term);
                while(ds.next()) {
                    Document doc = synonymIndexReader.document(ds.doc());
                    String[] synonyms_ = doc.getValues(SynonymIndexConstants.Field_synonymStore);
                    if (null != synonyms_) {
                        for(int i=0;i<synonyms_.length;i++) {
                            sgs.add(synonyms_[i]);
                        }
                    }
                }

                // Normalizes each candidate with the writer's normalizer and drops any equal to
                // the key; for example, key "foo" never comes back with a stored synonym that
                // normalizes to "foo".
                if(normalize){
                    NormalizedStringBuffer nsb = SynonymIndexWriter.createNormalizerForIndexSearch();
                    for(int i=0,n=sgs.size();i<n;i++) {
                        nsb.setLength(0);
                        nsb.append(sgs.get(i));
                        if(nsb.toString().equals(key)){
                            // Stepping i and n back after the removal keeps the loop on the
                            // element that shifted into this slot.
                            sgs.remove(i);
                            i--;
                            n--;
                        }
                    }
                }

                // An empty list leaves synonyms null, which becomes an empty array below; an
                // IOException gives the same empty result.
                if(sgs.size()>0){
                    synonyms = new String[sgs.size()];
                    sgs.toArray(synonyms);
                }
            }
        } catch (IOException ioe) {
            synonyms = null;
        }

        if (null == synonyms) {
            synonyms = new String[0];
        }

        return(synonyms);

    }

    /**
     * A null array returns null; otherwise each slot holds the longest phrase length for that key,
     * or 0 when it has no match.
     */
    public int[] identifyCandidates(String[] keys) {
        if (null == keys) {
            return(null);
        }

        int[] candidates = new int[keys.length];
        if (keys.length > 0) {
            for (int i=0;i<keys.length;i++) {
                int max = identifyCandidate(keys[i]);
                candidates[i] = max;
            }
        }

        return(candidates);

    }

    public int identifyCandidate(String key) {

        if (null == key) {
            return(0);
        }

        // The writer adds one first-word term per token of the longest synonym beginning with that
        // word, so the term frequency carries that length.
        Term term = new Term(SynonymIndexConstants.Field_firstWord,key);
        int max = 0;
        try {
            if (synonymIndexReader.docFreq(term) > 0) {
                TermDocs ds = synonymIndexReader.termDocs(term);
                TermFreqVector tfv = null;
                int[] frequencies = null;
                if (null != ds) {
                    while(ds.next()) {
                        int docid = ds.doc();
                        tfv = synonymIndexReader.getTermFreqVector(docid,SynonymIndexConstants.Field_firstWord);
                        if (null != tfv) {
                            // The term vector covers every first word in the document, so the
                            // key's own position is found before its frequency is read; for "new
                            // york city" and "new york" in one group, "new" has frequency 3.
                            int idx = tfv.indexOf(key);
                            if (idx >= 0) {
                                frequencies = tfv.getTermFrequencies();
                                if (frequencies[idx] > max) {
                                    max = frequencies[idx];
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException ioe) {
            // A read failure gives 0, meaning no phrase starts with this word.
            max = 0;
        }

        return(max);
    }

    /**
     * Only the reader is kept, so a reopened searcher must be passed in again for the object to
     * see a newer index.
     */
    public void updateIndexSearcher(IndexSearcher ixSearcher) {
        if (null==ixSearcher) {
            throw new NullPointerException("indexSearcher is null");
        }
        synchronized(this) {
            synonymIndexReader = ixSearcher.getIndexReader();
        }
    }

	/**
	 * Takes the index directory as its first argument and reads lines from standard input until it
	 * meets an empty line or end of input.
	 */
	public static void main(String[] x) {
		try {
			IndexSearcher is = new IndexSearcher(x[0]);
			SynonymIndexSearcher sis = new SynonymIndexSearcher(is);
			BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
			while(true) {
				String l = br.readLine();
				if (null==l || l.length()==0) {
					break;
				}
				StringTokenizer st = new StringTokenizer(l);
				int n = st.countTokens();
				String[] tokens = new String[n];
				for (int i=0;i<n;i++) {
					tokens[i] = st.nextToken();
				}
				for (int i=0;i<n;i++) {
					int max = sis.identifyCandidate(tokens[i]);
					System.out.println("  max len starting with \""+tokens[i]+"\": "+max);
					// Limits the phrase to the tokens that are left; with 3 tokens, i=1 and max=5,
					// max becomes 2.
					if (max+i>n) {
						max = n-i;
					}
					StringBuffer key = new StringBuffer();
					// Tries every phrase from the longest candidate length down to a single token,
					// all starting at token i.
					for (int j=max;j>0;j--) {
						key.setLength(0);
						for (int k=0;k<j;k++) {
							if (k>0) {
								key.append(' ');
							}
							key.append(tokens[i+k]);
						}
						String[] synonyms = sis.getSynonyms(key.toString(),true);
						System.out.println("    synonyms for \""+key.toString()+"\": ");
						for (int k=0;k<synonyms.length;k++) {
							System.out.println("      "+synonyms[k]);
						}
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

}
