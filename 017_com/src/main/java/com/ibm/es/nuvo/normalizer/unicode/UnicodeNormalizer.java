package com.ibm.es.nuvo.normalizer.unicode;

import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.normalizer.Normalizer;
import com.ibm.es.nuvo.normalizer.NormalizerConfigurationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * Streaming normalizer. Code points are decomposed into buffer, composed in store when the form is
 * composite, then converted back to UTF-16 in results before going to the writer.
 */
public class UnicodeNormalizer extends Normalizer {
	private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of " + "its trade secrets, irrespective of what has been deposited with the " + "U.S. Copyright Office.";

    private static final int DEFAULT_BUFFER_SIZE = 64;
	/**
	 * Shared by all instances. It is filled once by the static block, which must run after this
	 * field is initialised.
	 */
	private static NormalizationData normData = new NormalizationData(0L);
	
    UnicodeNormalizer

    (Form form)
    {
        this(form, null);
    }
    
    UnicodeNormalizer

    (Form form, Writer out)
    {
        super(out);
        // Canonical selects canonical rather than compatibility decompositions, and composite
        // enables recomposition. minCP is the lowest char that can need work in the chosen form.
        switch (form) {
        case NFC:
        	canonical = true;
        	composite = true;
        	minCP = normData.minCP4NFC;
        	break;
        case NFKC:
        	canonical = false;
        	composite = true;
        	minCP = normData.minCP4NFKC;
        	break;
        case NFD:
        	canonical = true;
        	composite = false;
        	minCP = normData.minCP4NFD;
        	break;
        case NFKD:
        	canonical = false;
        	composite = false;
        	minCP = normData.minCP4NFKD;
        	break;
        default:
        	// NFC, NFKC, NFD and NFKD are the only accepted ones
        	throw new IllegalArgumentException();
        }
    }
    
    public void flush(boolean isFinal) 

    throws IOException
    {
        if (buffer.remain() > 0 || store.length() > 0) {
            normalizeBuffer(isFinal);
        }
    }
    
    /**
     * Store index 0 holds the current starter, and composing replaces it in place. A pair composes
     * only when the mark is not blocked: lastCC is 0 or lower than the mark's class.
     */
    private void normalizeBuffer

    (boolean isFinal)
    throws IOException
    {
    	int ch, curCP;
    	if (composite) {
    		if (store.length() > 0) {
    			// A starter left over from an earlier call is still open for composition.
    			curCP = store.intAt(0);
    		}
    		else {
    			lastCC = buffer.nextCC();
    			curCP = buffer.poll();
    			store.append(curCP);
    		}
    		short nextCC = buffer.nextCC();
			while ((ch = buffer.poll()) != -1) {
        		int cmpCP = normData.getComposition(curCP, ch);
        		// Compose only if the CC allows it
        		if (cmpCP != -1 && (lastCC < nextCC || lastCC == 0)) {
        			curCP = cmpCP;
        			store.setIntAt(0, curCP);
        		} else { // Starters otherwise
        			// if it's a starter, flush the store
                    if (nextCC == 0) {
                        // A starter that cannot compose ends the current run, so the run is
                        // emitted before the new starter begins one.
                        flushStoreToWriter(isFinal);
                        curCP = ch;
                    }
            		lastCC = nextCC;
                   store.append(ch);
        		}
        		nextCC = buffer.nextCC();
        	}
    		// lastCC, the class of the last mark held in store, is carried into the next call so
    		// blocking is judged across buffer boundaries.
    	}
    	else {
    		// In this case, we simply append all contents to the composition, flushing upon a starter
    		while ((ch = buffer.poll()) != -1) {
    			store.append(ch);
        		short nextCC = buffer.nextCC();
    			if (nextCC == 0) { //Starters
        			// if it's a starter, store will be flushed to writer.
                    flushStoreToWriter(isFinal);
        		}
        	}
    	}
    	// On a final flush nothing may stay pending, even if no starter followed.
    	if (isFinal && store.length() > 0) {
            flushStoreToWriter(isFinal);
    	}
    }
    
    /**
     * Converts stored code points to UTF-16. For example, U+1F600 gives first = 0xF600, high
     * 0xD83D and low 0xDE00.
     */
    private void flushStoreToWriter

    (boolean finish)
    throws IOException
    {
    	final int len = store.length();
    	for (int i = 0; i < len; i++) {
    		int ch;
    		// Make room for up to two chars (a surrogate pair)
            if (curoff + 2 > results.length) {
                writer.write(results, 0, curoff);
                curoff = 0;
            }
        	if ((ch = store.intAt(i)) < 0x10000) {
        		results[curoff++] = (char) ch;
    		} else {
    			int first = ch - 0x10000;
    			results[curoff++] = (char)(0xD800 + (first >> 10));
    			results[curoff++] = (char)(0xDC00 + (first & 0x3FF));
            }
    	}
        store.setLength(0);
        // Without finish, output stays in results until results fills or a final flush occurs.
        if (finish) {
            writer.write(results, 0, curoff);
            curoff = 0;
        }
    }

    public Normalizer append

    (char[] buffer, int offset, int len)
    throws IOException
    {
    	char ch;
    	int cur;
    	// A pending high surrogate forces the per-char path so it can be paired with this input's
    	// first char.
    	boolean slow = lastChar != IN_BMP; // true if there was a surrogate holding off
    	// We check if decomposition needed
    	if (!slow) {
    		for (int i = offset, end = offset + len; i < end; i++) {
    			// This can be optimized by carrying a "high watermark"
    			if (buffer[i] >= minCP) {
    				slow = true;
    				break;
    			}
    		}
    	    // No decomposition needed -> we flush (unless there is buffer inluded) and write.
    		if (!slow) {
    			// Pending normalized output is written first so it stays ahead of the raw text.
    			flush(true);
    			writer.write(buffer, offset, len);
    			return this;
    		}
    	}
    	for (int i = offset, end = offset + len; i < end; i++) {
    		ch = buffer[i];
    		if (lastChar == IN_BMP) {
        		if (Character.isHighSurrogate(ch)) {
    				// Just store for the time being
    				lastChar = ch;
    				continue;
    			}
        		else {
    				// Directly make integer
    				cur = ch;
    			}
    		}
    		else {
    			// Time to combine!
    			cur = Character.toCodePoint(lastChar, ch);
    			lastChar = IN_BMP;
    		}
    		appendCodePoint(cur);
    	}
    	return this;
    }
    
    public Appendable append

    (CharSequence buffer, int start, int end)
    throws IOException
    {
    	char ch;
    	int cur;
    	boolean slow = lastChar != IN_BMP; // true if there was a surrogate holding off
    	// We check if decomposition needed
    	if (!slow) {
    		for (int i = start; i < end; i++) {
    			// This can be optimized by carrying a "high watermark"
    			if (buffer.charAt(i) >= minCP) {
    				slow = true;
    				break;
    			}
    		}
    	    // No decomposition needed -> we flush (unless there is buffer inluded) and write.
    		if (!slow) {
    			flush(true);
    			// Appendable semantics: end is exclusive, not a length.
    			writer.append(buffer, start, end);
    			return this;
    		}
    	}
    	for (int i = start; i < end; i++) {
    		ch = buffer.charAt(i);
    		if (lastChar == IN_BMP) {
        		if (Character.isHighSurrogate(ch)) {
    				// Just store for the time being
    				lastChar = ch;
    				continue;
    			}
        		else {
    				// Directly make integer
    				cur = ch;
    			}
    		}
    		else {
    			// Time to combine!
    			cur = Character.toCodePoint(lastChar, ch);
    			lastChar = IN_BMP;
    		}
    		appendCodePoint(cur);
    	}
    	return this;
    }

 public Appendable append

    (char ch)
    throws IOException
    {
    	int cur;
		if (lastChar == IN_BMP) {
    		if (Character.isHighSurrogate(ch)) {
				// Just store for the time being
				lastChar = ch;
				return this;
			}
    		else {
				// Directly make integer
				cur = ch;
			}
		}
		else {
			// Time to combine!
			cur = Character.toCodePoint(lastChar, ch);
			lastChar = IN_BMP;
		}
		appendCodePoint(cur);
    	return this;
    }

    public UnicodeNormalizer appendCodePoint

    (int cp)
    throws IOException
    {
        // Only values from 0 through 0x10FFFF are accepted.
        if (cp < 0 | cp > 0x10FFFF) {
            throw new IllegalArgumentException();
        }
        CodePoint cpd = normData.get(cp);
        // Can be fully recomposed. We can reset.
        if (cpd == null || cpd.canonicalCombiningClass == 0) {
            // A starter or unlisted code point ends the previous combining sequence, so the
            // pending data is normalized now. Marks are kept so they can still be reordered or
            // composed.
            flush(false);
        }
    	normData.appendDecomposition(cp, cpd, buffer, canonical);
    	return this;
    }
    
    public void reset

    ()
    {
        store.setLength(0);
        buffer.reset();
        lastChar = IN_BMP;
        // 256 is above every combining class (0..255).
        lastCC = 256;
        curoff = 0;
    }
    
    /**
     * The system property can point to a data file. Otherwise the classpath resource is used.
     * Failures are logged, not thrown, so the class still initialises.
     */
    private static void load

    ()
    {
    	try {
            File file = new File(System.getProperty(KEY_NORM_DATA_FILE, NORM_DATA_FILE));
    		InputStream in = null;
    		if (file.exists() && file.isFile()) {
    			in = new FileInputStream(file);
    		} else {
    			in = UnicodeNormalizer.class.getResourceAsStream(NORM_DATA_FILE);
    		}
    		if (in != null) {
	    		normData.load(in);
	    		in.close();
    		}
    		else {
            	Loggers.logger.log(new NormalizerConfigurationException(NORM_DATA_FILE));
    		}
    	} catch (IOException ioe) {
            Loggers.logger.log(new NormalizerConfigurationException(NORM_DATA_FILE, ioe));
    	}
    }

    /**
     * Sentinel meaning no high surrogate is pending. 0xFFFF is never a high surrogate.
     */
    private static final char IN_BMP = 0xFFFF;
	private static final String NORM_DATA_FILE = "norm.dat";
	private static final String KEY_NORM_DATA_FILE = "whitney.normalizer.unicode";

    private boolean composite;
    private boolean canonical;
    
    private CodePointSink buffer = new CodePointSink();
    private IntBuffer store = new IntBuffer();
    
    private char[] results = new char[DEFAULT_BUFFER_SIZE];
    private int curoff = 0;
    
    private char lastChar = IN_BMP;
    private short lastCC = 256;
    
    private final int minCP;
	
	static {
		load();
	}
}
