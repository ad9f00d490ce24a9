/*
 * Keeps or drops tokens by whether their whole text matches a regular expression; setPattern must
 * be called first.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexFilterTokenizer extends ChainedDelegateTokenizer {

    private Pattern pattern;
    private boolean exclude;
    
    public void setPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }
    
    public void setExclude(boolean excludes) {
        exclude = excludes;
    }
    
    @Override
    protected void tokenize(TokenizationParams params, TToken token,
            List<TToken> accumulator) {
        Matcher matcher = pattern.matcher(token);
        // matches needs the entire text to match; with exclude false only matches pass, with
        // exclude true only non-matches, e.g. pattern "\d+" keeps "42" in one mode and drops it in
        // the other.
        if (matcher.matches() != exclude) {
            accumulator.add(token);
        }
    }

    
}
