/*
 * Reads the UTF-8 resource state.dat, found beside this class, into a map from state number to
 * name, and answers lookups by number. Each getInstance call builds a new handler and rereads the
 * resource. A missing resource or a read error leaves the map empty, so every lookup then yields
 * the placeholder.
 */
package com.ibm.dltj.trellis;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps state numbers to the names listed in the state.dat resource.
 */
class StateNameHandler {
    
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n"; //$NON-NLS-1$
    }    

    private static final String fname       = "state.dat"; //$NON-NLS-1$
    private static final String ENCODING   = "utf-8"; //$NON-NLS-1$

    private final Map data = new HashMap();

    static final StateNameHandler getInstance() {
        return new StateNameHandler();
    }
    
    private StateNameHandler() {
        super();
        try {
            URL stateFile = getClass().getResource(fname);
            // A missing resource is reported on standard error rather than thrown, so construction
            // still succeeds with no entries.
            if (stateFile == null) {
                System.err.println("Resource: " +fname + " is not provided."); //$NON-NLS-1$ //$NON-NLS-2$
                System.err.println();

                return;
            }

            BufferedReader readerInput = new BufferedReader( new InputStreamReader(stateFile.openStream(), ENCODING));        
            
            StreamTokenizer st = new StreamTokenizer(readerInput);
            st.parseNumbers();
            // Text from '#' to the line end is skipped, and end-of-line comes back as a token
            // because that token is what commits each entry.
            st.commentChar('#');
            st.eolIsSignificant(true);
            
            int c = 0;
            int state = 0;
            String name = null;
            // each line holds a state number and its name
            while ( (c = st.nextToken()) != StreamTokenizer.TT_EOF ) {
                // The last number and the last word seen are kept and stored together when the
                // line ends; e.g. the line "3 noun" maps 3 to "noun". Single ordinary characters
                // are ignored.
                switch ( c ) {
                    case StreamTokenizer.TT_NUMBER:
                        state = (int) st.nval;
                        break;
                    case StreamTokenizer.TT_WORD:
                        name = st.sval;
                        break;
                    case StreamTokenizer.TT_EOL:
                        data.put(new Integer(state), name);
                        break;
                    default:
                        continue;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the stored name, or "---" for a number with no entry.
     */
    String get(int state) {
        String v = (String)data.get(new Integer(state));
        return (v == null) ? "---" : v; //$NON-NLS-1$
    }

}
