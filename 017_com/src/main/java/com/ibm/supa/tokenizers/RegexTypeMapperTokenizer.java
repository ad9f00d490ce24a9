/*
 * Retypes tokens whose whole text matches a configured pattern and passes all other tokens through
 * unchanged.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TToken.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class RegexTypeMapperTokenizer extends ChainedDelegateTokenizer {

    private Map<Pattern, Type> patternToTypeMap;
    
    public void setPatternToTypeMap(Map<String, String> map) {
        this.patternToTypeMap = new HashMap<Pattern, Type>();
        // Type names are resolved by TTokenUtils.requiredLookup, so an unknown name throws while
        // configuring rather than while tokenizing.
        Map<String, Type> stringToTypeMap = TTokenUtils.loadObjectToTypeMap(map);
        Set<Map.Entry<String, Type>> entrySet = stringToTypeMap.entrySet();
        for (Map.Entry<String, Type> entry : entrySet) {
            this.patternToTypeMap.put(Pattern.compile(entry.getKey()), entry.getValue());
        }
    }
    
    @Override
    protected void tokenize(TokenizationParams params, TToken token,
            List<TToken> accumulator) {
        Set<Map.Entry<Pattern, Type>> entrySet = patternToTypeMap.entrySet();
        // HashMap iteration order is unspecified, so when a token matches several patterns which
        // type it gets is not fixed; only the first match found is applied.
        for (Map.Entry<Pattern, Type> entry : entrySet) {
            if (entry.getKey().matcher(token).matches()) {
                accumulator.add(TToken.newToken(token, entry.getValue()));
                return;
            }
        }
        accumulator.add(token);
    }
    
}
