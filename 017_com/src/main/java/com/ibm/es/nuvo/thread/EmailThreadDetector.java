package com.ibm.es.nuvo.thread;

import com.ibm.es.nuvo.crawler.util.hash.HashUtil;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenVectorIterator;

import java.util.Map;

/**
 * <p>
 * This class is an email thread detector.
 * </p>
 */
public class EmailThreadDetector {

    private static final String COPYRIGHT =
        "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested " +
        "of its trade secrets, irrespective of what has been deposited with the " +
        "U.S. Copyright Office.";

    /** Thread ID method - generate the id from the content of the document */
    public final static int UNIQUE = 1;
    /** Thread ID method - generate the id based on normalized title/subject */
    public final static int NORMALIZED_SUBJECT = 2;  

    /**
     * These must stay lower-case: they are matched against a key that normalizeSubject has already
     * trimmed and lower-cased, so "RE:" and "(FWD)" match too.
     */
    public static final String SUBJ_TRAILER = "(fwd)";
    public static final String SUBJ_RE = "re:";
    public static final String SUBJ_FW = "fw:";
    public static final String SUBJ_FWD = "fwd:";
    public static final String SUBJ_FWD_HDR = "[fwd:";
    public static final String SUBJ_FWD_TRL = "]";

    /**
     * <p>
     * Generates a thread ID per the method specified, as a String.
     * </p>
     * 
     * @param method the thread ID method, either UNIQUE (the thread ID
     *  is a hashcode of the document content) or NORMALIZED_SUBJECT
     *  (where the thread ID is a hashcode of the "normalized" title
     *  i.e. with the "re:", "fw:" and "fwd:" prefixes and "(fwd)"
     *  suffixes removed). Any other value gives "0".
     * @param content the full content of the document. This is used
     *  for UNIQUE method, and as a fallback for NORMALIZED_SUBJECT
     *  method when the subject/normalization can't occur (e.g., there
     *  is no subject and no title field exists in the <code>tokenVectors</code>
     *  parameter).
     * @param tokenVectors the map of TokenVector objects for various
     *  tokenized fields.
     *  This field is used only in conjunction with the NORMALIZED_SUBJECT
     *  parameter value to find the normalized subject field. If either
     *  field "title" or "subject" exists in the <code>tokenVectors</code>
     *  map, then its tokens will be used as the subject. If there is no
     *  such field, or the normalized subject is empty, the thread ID is
     *  computed from the <code>content</code> as with the UNIQUE method.
     *  It is not needed for UNIQUE computation.  
     * @return the thread ID
     */
    public static String computeThreadId(int method,
            String content,
            Map<String, TokenVector> tokenVectors) {      
        // Stays 0 for any method other than UNIQUE or NORMALIZED_SUBJECT, so all such calls yield
        // "0".
        long result = 0;
        switch (method) {
            case UNIQUE:
                result = computeThreadId_via_UNIQUE(content);
                break;
            case NORMALIZED_SUBJECT:
                result = computeThreadId_via_NORMALIZED_SUBJECT(content, tokenVectors);
                break;
            default:      
                break;
        }

        // Decimal form of a signed 64-bit hash, so the id may start with "-", e.g. "-4210".
        return Long.toString(result);
    }

    /**
     * <p>
     * This returns the thread prefix of given thread value.
     * Thread prefix is first five characters of thread value.
     * If threadValue's length is less than five, they returns
     * threadValue itself. 
     * </p>
     * 
     * @param threadValue the thread value
     * @return thread prefix, or an empty string if threadValue is null
     */
    public static String getThreadPrefix(String threadValue) {
        String prefix = "";
        if (threadValue != null) {
            // The 5 counts characters, a leading "-" included: "-4210" is returned whole, "123456"
            // gives "12345".
            if (threadValue.length() >= 5) {
                prefix = threadValue.substring(0, 5);
            } else {
                prefix = threadValue;
            }
        }
        return prefix;
    }

    /**
     * <p>
     * Compute a hash code for the full content of the document. Documents
     * with the same content get the same value.
     * </p>
     * <p>
     * The 64-bit hash is computed by HashUtil.hashCode64().
     * </p>
     * 
     * @param content the full content of the document
     * @return a hash code for the full content of the document, or 0 if it is null
     */
    private static Long computeThreadId_via_UNIQUE(String content) {
        long result = 0L;
        // Null content hashes to 0, so every document without content shares the id "0".
        if (content != null) {
            result = HashUtil.hashCode64(content);
        }
        return result;      
    }

    private static Long computeThreadId_via_NORMALIZED_SUBJECT(String content,
            Map<String, TokenVector> tokenVectors) {
        long result = 0L;
        String subject = null;

        if (tokenVectors != null) {
            // Use the tokens of the "title" field, or of the "subject" field
            // if there is no title. If neither exists, the full content is used
            // as in computeThreadId_via_UNIQUE().
            TokenVector tv = tokenVectors.get("title");
            // A "title" entry wins even if its tokens normalize to nothing; "subject" is then not
            // tried and the content hash is used instead.
            if (tv == null) {
                tv = tokenVectors.get("subject");
            }

            if (tv != null) {
                StringBuffer tokenBuffer = new StringBuffer();
                TokenVectorIterator iter = tv.iterator(TokenVectorIterator.Mode.PRINT);
                // Printed tokens are joined with no separator added, so the subject is exactly the
                // concatenation of what the iterator yields.
                while (iter.next()) {
                    tokenBuffer.append( iter.toString() );
                }
                subject = tokenBuffer.toString();
            } 

            subject = normalizeSubject(subject);
        }

        // if we can't determine a subject, use the full document
        if (subject == null || subject.trim().length() == 0) {
            return computeThreadId_via_UNIQUE(content);
        }

        // Example: "RE:FW:Hello(FWD)" lowers to "re:fw:hello(fwd)", loses the trailer and both
        // prefixes, and hashes "hello", the same id as a plain "Hello".
        result = HashUtil.hashCode64(subject);
        return result;
    }

    /**
     * <p>
     * Normalize the subject text, if it has one, by removing the english language designations of
     * reply ("re:") or forward ("fw:", "fwd:") prefixes, "(fwd)" trailers and
     * "[fwd: ...]" wrappers from it.
     * </p>
     * 
     * @param subject the subject/title of the document, if the document has one
     * @return the "normalized" subject with no reply or forwarded designations
     */
    private static String normalizeSubject(String subject) {
        String key = null;
        if (subject != null) {
            key = subject.trim().toLowerCase();
            
            // Repeat until no "[fwd: ...]" wrapper is removed any more
            boolean done = false;
            // Terminates because the loop only repeats after a bracket unwrap, which always
            // shortens the key.
            while (done == false) {
                boolean noUnprefixedChanges = false;
                // A while loop for repeated trailers like "(fwd) (fwd)"
                while (noUnprefixedChanges == false) {
                    if (key.endsWith(SUBJ_TRAILER)) {
                        key = key.substring(0, key.length() - SUBJ_TRAILER.length()).trim();
                    } else {
                        noUnprefixedChanges = true;
                    }
                }
                
                // Again, a while loop for stuff like "re: re: ...", "re: fw: fwd: ..."
                noUnprefixedChanges = false;
                while (noUnprefixedChanges == false) {
                    boolean anyUnprefixedChanges = false;
                    // One pass strips at most one each of "re:", "fw:" and "fwd:", in that order;
                    // "fwd:" is not caught by the "fw:" test since its third character is "d".
                    // Passes repeat until one strips nothing.
                    if (key.startsWith(SUBJ_RE)) {
                        anyUnprefixedChanges = true;
                        key = key.substring(SUBJ_RE.length()).trim();
                    }
                    if (key.startsWith(SUBJ_FW)) {
                        anyUnprefixedChanges = true;
                        key = key.substring(SUBJ_FW.length()).trim();
                    }
                    if (key.startsWith(SUBJ_FWD)) {
                        anyUnprefixedChanges = true;
                        key = key.substring(SUBJ_FWD.length()).trim();
                    }
                    if (anyUnprefixedChanges == false) {
                        noUnprefixedChanges = true;
                    }
                }
                
                // Once more, for nested forms like re: [fwd: re: [fwd: fw:   ...]]
                boolean didntStartAndEndWithBrackets=true;
                // Unwraps only when both "[fwd:" and a final "]" are present; "[fwd: x" is left
                // unchanged.
                if (key.startsWith(SUBJ_FWD_HDR) && key.endsWith(SUBJ_FWD_TRL)) {
                    key = key.substring(SUBJ_FWD_HDR.length(), key.length() - SUBJ_FWD_TRL.length());
                    didntStartAndEndWithBrackets = false;
                }

                // if no bracketed forward was unwrapped, we are done
                if (noUnprefixedChanges && didntStartAndEndWithBrackets) {
                    done = true;
                }
            }
        }
        return key;
    }
}
