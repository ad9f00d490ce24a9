/*
 * Static helpers shared by the tokenizers: a name-to-Type table used to turn configuration strings
 * into token types, converters that map whole configuration maps and sets through it, token
 * factories, and views of token text for comparisons. Lookups that must succeed go through
 * requiredLookup, which throws on unknown names, so bad configuration fails while it is being
 * loaded.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TToken.Type;
import com.ibm.supa.common.SUPAConstants;
import com.ibm.supa.common.text.LowerCaseWrapper;
import com.ibm.supa.common.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TTokenUtils {
    /**
     * Filled once in the static initializer and only read afterwards; all keys are stored lower
     * case.
     */
    private static final Map<String, Type> typeLookup;

    static {
        typeLookup = new HashMap<String, Type>();
        load(Type.BOTH, "both");
        load(Type.LEMMA, "lemma");
        load(Type.NGRAM, "ngram");
        load(Type.ORIGINAL, "original");
        // Aliases: "punct" and "punc" also resolve to PUNCTUATION, and "ws" to WHITESPACE.
        load(Type.PUNCTUATION, "punctuation", "punct", "punc");
        load(Type.WHITESPACE, "whitespace", "ws");
        load(Type.SENTENCE, "sentence");
        load(Type.GENERIC, "generic");
    }
    
    private static void load(Type type, String... names) {
        for (String name : names) {
            typeLookup.put(name.toLowerCase(), type);
        }
        // The type's own toString text is also registered, lowercased, so it resolves even without
        // a matching alias.
        typeLookup.put(type.toString().toLowerCase(), type);
    }
    
    /**
     * For each token, takes as many leading characters from casedTokenText as
     * TextUtils.getMatchLength reports and keeps the rest of the token's own text; e.g. a match
     * length of 3 for "run" and "Running" gives "Run". Every result is a slice of one shared,
     * growing StringBuilder between its own start and end.
     */
    public static List<TToken> caseReplace(List<TToken> tokens, CharSequence casedTokenText) {
        List<TToken> result = new LinkedList<TToken>();
        String casedString = casedTokenText.toString();
        StringBuilder sBuf = new StringBuilder();
        for (TToken token : tokens) {
            CharSequence tokenText = getText(token, false);
            int matchLength = TextUtils.getMatchLength(tokenText, casedString, false);
            int start = sBuf.length();
            sBuf.append(casedString.substring(0, matchLength));
            sBuf.append(tokenText.subSequence(matchLength, tokenText.length()));
            int end = sBuf.length();
            result.add(newToken(sBuf, start, end, token.getType()));
        }
        return result;
    }
    
    public static CharSequence getText(TToken token, boolean caseSensitive) {
        CharSequence result = token;
        if (!caseSensitive) {
            // Case-insensitive comparisons go through the LowerCaseWrapper view instead of the raw
            // token.
            result = new LowerCaseWrapper(result);
        }
        return result;
    }

    public static CharSequence getMarkedUpText(TToken token, boolean caseSensitive) {
        CharSequence result = getText(token, caseSensitive);
        if (token.getType() == Type.LEMMA) {
            // Concatenation turns the result into a String; the marker is added only for LEMMA
            // tokens.
            result = result + SUPAConstants.LEMMA_MARKER_STRING;
        }
        return result;
    }
    
    public static Type lookup(String typeName) {
        // Lower-casing the argument makes lookup case-insensitive; a null name throws
        // NullPointerException and an unknown one returns null.
        return typeLookup.get(typeName.toLowerCase());
    }
    
    public static TToken newToken(CharSequence text, Type type) {
        return newToken(text, 0, text.length(), type);
    }

    public static TToken newToken(CharSequence text, int begin, int end, Type type) {
        return TToken.newToken(text, begin, end, type);
    }
    
    public static TToken newToken(CharSequence text, String typeName) {
        return newToken(text, 0, text.length(), typeName);
    }

    public static TToken newToken(CharSequence text, int begin, int end, String typeName) {
        return TToken.newToken(text, begin, end, requiredLookup(typeName));
    }
    
    public static Type requiredLookup(String typeName) throws RuntimeException {
        Type result = lookup(typeName);
        if (result == null) {
            // Fails with the offending name rather than letting a null type spread into maps or
            // tokens.
            throw new RuntimeException("No matching token type for: "+typeName);
        }
        return result;
    }
    
    public static <K> Map<K, Type> loadObjectToTypeMap(Map<K, String> map) {
        Map<K, Type> result = new HashMap<K, Type>();
        Set<Map.Entry<K, String>> entries = map.entrySet();
        // Each value is resolved by name; keys equal under the map's own equality collapse to one
        // entry.
        for (Map.Entry<K, String> e : entries) {
            result.put(e.getKey(), requiredLookup(e.getValue()));
        }
        return result;        
    }
    
    public static <V> Map<Type, V> loadTypeToObjectMap(Map<String, V> map) {
        Map<Type, V> result = new HashMap<Type, V>();
        Set<Map.Entry<String, V>> entries = map.entrySet();
        // Keys that resolve to the same type collapse, e.g. "punct" and "punc" both become
        // PUNCTUATION and the entry visited last wins.
        for (Map.Entry<String, V> e : entries) {
            result.put(requiredLookup(e.getKey()), e.getValue());
        }
        return result;        
    }

    public static Map<Type, Type> loadTypeToTypeMap(Map<String, String> map) {
        Map<Type, Type> result = new HashMap<Type, Type>();
        Set<Map.Entry<String, String>> entries = map.entrySet();
        // Both sides are resolved, so an unknown name on either side throws.
        for (Map.Entry<String, String> e : entries) {
            result.put(requiredLookup(e.getKey()), requiredLookup(e.getValue()));
        }
        return result;        
    }
    
    public static Set<Type> loadTypeSet(Set<String> set) {
        Set<Type> result = new HashSet<Type>();
        // Aliases of one type collapse, so the result can be smaller than the input set.
        for (String name : set) {
            result.add(requiredLookup(name));
        }
        return result;
    }
}
