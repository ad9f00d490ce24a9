/*
 * Stems tokens with Lucene's PorterStemFilter, wrapped around the input stream that the
 * TokenStreamTokenizer base class supplies.
 */
package com.ibm.supa.tokenizers;

import org.apache.lucene.analysis.PorterStemFilter;
import org.apache.lucene.analysis.TokenStream;

public class PorterStemmerTokenizer extends TokenStreamTokenizer {

    @Override
    protected TokenStream getOutStream(TokenizationParams params,
            TokenStream inStream) {
        return new PorterStemFilter(inStream);
    }

    
}
