/*
 * Stems tokens with Lucene's SnowballFilter using the English stemmer, applied to the stream from
 * TokenStreamTokenizer.
 */
package com.ibm.supa.tokenizers;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.snowball.SnowballFilter;

public class SnowballTokenizer extends TokenStreamTokenizer {

    @Override
    protected TokenStream getOutStream(TokenizationParams params,
            TokenStream inStream) {
        return new SnowballFilter(inStream, "English");
    }

}
