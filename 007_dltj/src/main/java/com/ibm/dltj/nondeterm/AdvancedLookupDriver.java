package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.CharacterBufferPool;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Looks up the words of a set of dictionaries that are close to a given word: spelling
 * suggestions ({@link SpellAider}) and query expansions ({@link QueryExpander}), optionally with
 * the rewrite rules of a rule dictionary.
 */
public class AdvancedLookupDriver {

    /** match() type bit: spelling suggestions */
    public static final int SPELL_AID = 1;
    /** match() type bit: query expansions */
    public static final int QUERY_EXPANSION = 2;

    public boolean extraRanking = false;
    /** each blank separated part of the input is matched on its own */
    public boolean whiteSpaceTokenization = false;
    public boolean allowExactMatch = false;
    public boolean doKatakanaMiddleDot = false;
    public boolean doWhiteSpaces = true;
    /** use the rule dictionary set by setRules */
    public boolean obeyRules = true;

    private Dictionary[] dicts;
    private Dictionary rules;
    private final CharacterBufferPool buffers = new CharacterBufferPool();
    private final Pool options = new Pool();

    public AdvancedLookupDriver(Dictionary[] dicts) {
        this.dicts = dicts;
        buffers.init(CharacterBuffer.class, 16);
        options.init(AppmWalkerOptions.class, NondeterministicWalker.poolSize);
    }

    public void setRules(Dictionary rules) {
        this.rules = rules;
        this.obeyRules = true;
    }

    /**
     * Up to maxCount words close to input, best first; type is a combination of
     * {@link #SPELL_AID} and {@link #QUERY_EXPANSION}. Returns null when nothing is found.
     */
    public String[] match(String input, int type, int maxCount) throws DLTException {
        if (whiteSpaceTokenization && input.trim().indexOf(' ') > 0) {
            List<String> combined = new ArrayList<String>();
            combined.add("");
            for (String part : input.trim().split(" +")) {
                String[] m = matchWord(part, type, maxCount);
                String[] alternatives = (m == null || m.length == 0) ? new String[] { part } : m;
                List<String> next = new ArrayList<String>();
                for (String head : combined)
                    for (String a : alternatives)
                        if (next.size() < maxCount)
                            next.add(head.length() == 0 ? a : head + ' ' + a);
                combined = next;
            }
            return combined.toArray(new String[combined.size()]);
        }
        return matchWord(input, type, maxCount);
    }

    private String[] matchWord(String input, int type, int maxCount) throws DLTException {
        Set<String> ret = new LinkedHashSet<String>();
        if ((type & SPELL_AID) != 0)
            add(ret, new SpellAider(buffers, null, options), input, maxCount);
        if ((type & QUERY_EXPANSION) != 0)
            add(ret, new QueryExpander(buffers, null, options), input, maxCount);
        if (ret.isEmpty())
            return null;
        List<String> l = new ArrayList<String>(ret);
        return l.subList(0, Math.min(maxCount, l.size())).toArray(new String[0]);
    }

    private void add(Set<String> ret, ApproximateMatcher m, String input, int maxCount) throws DLTException {
        m.extraRanking = extraRanking;
        m.allowExactMatch = allowExactMatch;
        m.doKatakanaMiddleDot = doKatakanaMiddleDot;
        m.doWhiteSpaces = doWhiteSpaces;
        String[] r = m.gather(input, dicts, obeyRules ? rules : null, maxCount, false);
        if (r != null)
            for (String s : r)
                ret.add(s);
    }

    public void dispose() {
        dicts = null;
        rules = null;
    }
}
