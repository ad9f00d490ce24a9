package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.CharacterBufferPool;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.fst.Node;
import com.ibm.dltj.gloss.IntegerGloss;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.MidGloss;

import java.text.StringCharacterIterator;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the dictionary words close to a word by weighted edit operations: insertion, removal,
 * substitution and transposition of characters, insertion and removal of blanks, and the rewrite
 * rules of a rule dictionary (words whose gloss generates the replacement). Subclasses set the
 * costs ({@link #assignIncrements()}), the operations allowed ({@link #assignOperations}) and how
 * many operations a word of a given length tolerates ({@link #getTolerance(int)}).
 */
public abstract class ApproximateMatcher extends NondeterministicWalker {

    private static final int NONE = Integer.MAX_VALUE / 4;

    /** the rule dictionary, or null */
    protected Dictionary rDict;

    protected int remInc, subInc, trnInc, insInc, whtInc, rulInc, ext1Inc, ext2Inc, deltaCost;

    /** blanks are inserted and removed at the blank cost */
    public boolean doWhiteSpaces = true;
    /** a word may extend the target by one or two characters at the extra suffix costs */
    public boolean doExtraSuffix = true;
    /** the Katakana middle dot counts as a blank */
    public boolean doKatakanaMiddleDot = false;

    protected final Pool wordSetPool;

    private SuggestionSet sgSet;
    private String source;
    private int baseCost;
    private int limit;

    public ApproximateMatcher(CharacterBufferPool characterBufferPool, Pool wordSetPool, Pool optionsPool) {
        super(characterBufferPool, optionsPool);
        this.wordSetPool = wordSetPool;
    }

    public ApproximateMatcher(CharacterBufferPool characterBufferPool) {
        super(characterBufferPool);
        this.wordSetPool = null;
        optionsPool = new Pool();
        optionsPool.init(AppmWalkerOptions.class, poolSize);
    }

    public abstract void assignIncrements();

    public abstract int getTolerance(int n);

    public abstract void assignOperations(AppmWalkerOptions cOptions) throws DLTException;

    private boolean isBlank(char c) {
        return c == ' ' || (doKatakanaMiddleDot && c == '\u30FB');
    }

    private int insCost(AppmWalkerOptions o, char c) {
        if (doWhiteSpaces && isBlank(c))
            return whtInc;
        return o.skipInsertion != 0 ? NONE : insInc;
    }

    private int remCost(AppmWalkerOptions o, char c) {
        if (doWhiteSpaces && isBlank(c))
            return whtInc;
        return o.skipRemoval != 0 ? NONE : remInc;
    }

    /**
     * Returns up to replySize words of the dictionaries closest to source, best first, or null
     * when none is within the tolerance.
     */
    public String[] gather(String source, Dictionary[] dicts, Dictionary rdict, int replySize, boolean gloss)
            throws DLTException {
        this.rDict = rdict;
        this.source = source;
        this.replySize = replySize;
        assignIncrements();
        AppmWalkerOptions probe = new AppmWalkerOptions();
        assignOperations(probe);
        int maxOp = 0;
        if (probe.skipInsertion == 0) maxOp = Math.max(maxOp, insInc);
        if (probe.skipRemoval == 0) maxOp = Math.max(maxOp, remInc);
        if (probe.skipSubstitution == 0) maxOp = Math.max(maxOp, subInc);
        if (probe.skipTransposition == 0) maxOp = Math.max(maxOp, trnInc);
        int tolerance = getTolerance(source.length());
        sgSet = new SuggestionSet(Math.max(replySize, 1) * 4, null);

        // the target and its variants made by the rules, with the cost of the rules applied
        Map<String, Integer> variants = new HashMap<String, Integer>();
        variants.put(source, Integer.valueOf(0));
        if (rdict != null && probe.skipRules == 0)
            addRuleVariants(variants, source, 0, tolerance);
        limit = tolerance * Math.max(maxOp, rulInc);

        for (Map.Entry<String, Integer> v : variants.entrySet()) {
            baseCost = v.getValue().intValue();
            CharacterBuffer target = new CharacterBuffer(v.getKey());
            for (int i = 0; i < dicts.length; i++) {
                if (dicts[i] == null)
                    continue;
                AppmWalkerOptions root = (AppmWalkerOptions) optionsPool.evoke();
                assignOperations(root);
                root.target = target;
                root.level = 0;
                root.prev = null;
                root.row = ensure(root.row, target.length + 1);
                root.row[0] = 0;
                for (int j = 1; j <= target.length; j++)
                    root.row[j] = Math.min(NONE, root.row[j - 1] + remCost(root, target.string[j - 1]));
                CharacterBuffer track = characterBufferPool.newBuffer();
                track.clear();
                enumWords(dicts[i].getNet().first(), track, root);
                characterBufferPool.releaseBuffer(track);
                optionsPool.reclaim(root.id);
            }
        }
        return result();
    }

    /** Adds the variants of s made by applying up to budget rules at positions from 'from' on. */
    private void addRuleVariants(Map<String, Integer> variants, String s, int cost, int budget) throws DLTException {
        if (budget == 0)
            return;
        for (int i = 0; i < s.length(); i++) {
            for (int len = 1; i + len <= s.length(); len++) {
                StringCharacterIterator it = new StringCharacterIterator(s);
                it.setIndex(i);
                GlossCollection gc = rDict.lookupWord(it, len);
                if (gc == null)
                    continue;
                for (Gloss g : gc) {
                    if (!(g instanceof LemmaGenerator))
                        continue;
                    String rep = ((LemmaGenerator) g).getLemma(new StringCharacterIterator(s), i, i + len);
                    String v = s.substring(0, i) + rep + s.substring(i + len);
                    int c = cost + rulInc;
                    Integer old = variants.get(v);
                    if (old == null || old.intValue() > c) {
                        variants.put(v, Integer.valueOf(c));
                        addRuleVariants(variants, v, c, budget - 1);
                    }
                }
            }
        }
    }

    private static int[] ensure(int[] a, int n) {
        return a.length >= n ? a : new int[n];
    }

    void preSwichHandler(WalkerOptions current, WalkerOptions parent) {
        AppmWalkerOptions c = (AppmWalkerOptions) current, p = (AppmWalkerOptions) parent;
        c.target = p.target;
        c.level = p.level + 1;
        c.skipInsertion = p.skipInsertion;
        c.skipRemoval = p.skipRemoval;
        c.skipSubstitution = p.skipSubstitution;
        c.skipTransposition = p.skipTransposition;
        c.skipRules = p.skipRules;
    }

    void defaultNodeHandler(Node node, CharacterBuffer track, WalkerOptions current, WalkerOptions parent) {
        AppmWalkerOptions c = (AppmWalkerOptions) current, p = (AppmWalkerOptions) parent;
        char[] t = p.target.string;
        int n = p.target.length;
        for (int i = 0; i < node.num_trans(); i++) {
            Node child = node.get_trans(i);
            if (child == null)
                continue;
            char ch = node.get_char(i);
            c.row = ensure(c.row, n + 1);
            int[] r = c.row, pr = p.row;
            int best = r[0] = Math.min(NONE, pr[0] + insCost(c, ch));
            for (int j = 1; j <= n; j++) {
                int v = pr[j - 1] + (t[j - 1] == ch ? 0 : (c.skipSubstitution != 0 ? NONE : subInc));
                v = Math.min(v, pr[j] + insCost(c, ch));
                v = Math.min(v, r[j - 1] + remCost(c, t[j - 1]));
                if (c.skipTransposition == 0 && j > 1 && p.prev != null && t[j - 1] == p.ch && t[j - 2] == ch
                        && p.ch != ch)
                    v = Math.min(v, p.prev.row[j - 2] + trnInc);
                r[j] = Math.min(NONE, v);
                best = Math.min(best, r[j]);
            }
            if (baseCost + Math.min(best, suffixCost(r, p, n)) > limit)
                continue; // no word below this state is close enough
            c.prev = p;
            c.ch = ch;
            track.add(ch);
            enumWords(child, track, c);
            track.length--;
        }
    }

    void forkNodeHandler(Node node, CharacterBuffer track, WalkerOptions current, WalkerOptions parent) {
        for (int i = node.num_trans() - 1; i >= 0; i--)
            enumWords(node.get_trans(i), track, parent);
    }

    void ptrGlossNodeHandler(Node node, CharacterBuffer track, WalkerOptions current, WalkerOptions parent) {
    }

    /**
     * The cost of the whole target against a word whose last row is row, where prev holds the row
     * before it: with extra suffixes allowed, a word may also end one or two letters earlier.
     */
    private int suffixCost(int[] row, AppmWalkerOptions prev, int n) {
        int cost = row[n];
        if (doExtraSuffix && prev != null) {
            cost = Math.min(cost, prev.row[n] + ext1Inc);
            if (prev.prev != null)
                cost = Math.min(cost, prev.prev.row[n] + ext1Inc + ext2Inc);
        }
        return cost;
    }

    boolean finalise(Node node, CharacterBuffer track, WalkerOptions current, WalkerOptions parent) {
        AppmWalkerOptions p = (AppmWalkerOptions) parent;
        int n = p.target.length;
        int cost = suffixCost(p.row, p.prev, n) + baseCost;
        if (cost > limit)
            return false;
        String word = track.toString();
        if (!allowExactMatch && word.equals(source))
            return false;
        if (extraRanking)
            cost = (scale == 1 ? cost << scaleFactor : cost) + weight(node.getGloss());
        sgSet.add(word, cost);
        return false;
    }

    /** The weight of the word: of its last integer gloss (also inside a morph gloss), else the scale less one. */
    private static int weight(GlossCollection gc) {
        int weight = getScaleFactor() - 1;
        if (gc != null)
            for (Gloss g : gc) {
                if (g instanceof IntegerGloss)
                    weight = ((IntegerGloss) g).weight;
                else if (g instanceof MidGloss && ((MidGloss) g).getGloss(18) != null)
                    weight = ((IntegerGloss) ((MidGloss) g).getGloss(18)).weight;
            }
        return weight;
    }

    /** The found words by cost (then word), cut at the best cost plus deltaCost when that is set. */
    private String[] result() {
        int count = sgSet.count;
        if (count == 0)
            return null;
        Integer[] idx = new Integer[count];
        for (int i = 0; i < count; i++)
            idx[i] = Integer.valueOf(i);
        java.util.Arrays.sort(idx, (a, b) -> sgSet.sgsCost[a] != sgSet.sgsCost[b]
                ? Integer.compare(sgSet.sgsCost[a], sgSet.sgsCost[b]) : sgSet.sgsSet[a].compareTo(sgSet.sgsSet[b]));
        int bestCost = sgSet.sgsCost[idx[0]];
        java.util.List<String> l = new java.util.ArrayList<String>();
        for (int i = 0; i < count && l.size() < replySize; i++) {
            if (deltaCost > 0 && !extraRanking && sgSet.sgsCost[idx[i]] > bestCost + deltaCost)
                break;
            l.add(sgSet.sgsSet[idx[i]]);
        }
        return l.toArray(new String[l.size()]);
    }
}
