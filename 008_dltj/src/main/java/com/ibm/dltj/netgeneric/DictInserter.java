package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.annotate.Annotate;
import com.ibm.dltj.annotate.gloss.FeatureStructureGloss;
import com.ibm.dltj.fst.CharacterMap;
import com.ibm.dltj.fst.NetGenericDictionary;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.gloss.StringArrayGloss;
import com.ibm.dltj.gloss.TokenClassGloss;
import com.ibm.dltj.util.IntArray;

import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** This object handles the insertion of dictionary paths into an NFA.
 * We start with a state in the state machine and a dictionary subgraph.
 * We create a set of composite nodes, each of which contains a state
 * from the state machine and a state from the dictionary.  If there is
 * no match at any level the composite node is represented by -1;
 * otherwise it is represented by recording the accepting state as an
 * epsilon branch.  For that we want an epsilon branch that points to
 * the loop node.  This avoids creating extra nodes to hang those
 * epsilon branches on.
 */
public class DictInserter implements RegExBuilder.RegExElement {
    final NetGeneric net; // the dictionary
    final NetGenericDictionary dict;
    final CharacterMap char_map;
    final RegExBuilder builder;
    CharacterMap.MapMergeData merge_data; // merge character class data for dictionary and state machine
    final BitSet final_val; // holds well-known acceptance value
    final Gloss gloss_filter;

    static String copyright() {
	return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    }

/** Construct an inserter for a particular regular expression node
 * compiler and a particular dictionary.
 * @param builder the regular expression compiler under construction
 * @param char_map the character class map of the state machine
 * @param dict the dictionary that we'll match
 * @param gloss_filter an example gloss that includes matching criteria for tokens from the dictionary
 */
    public DictInserter(RegExBuilder builder, CharacterMap char_map, NetGenericDictionary dict, Gloss gloss_filter) throws DLTException {
	this.dict = dict;
	this.net = dict.getNet();
	this.gloss_filter = gloss_filter;
	this.char_map = char_map;
	this.builder = builder;
	final_val = new BitSet();
    }

    /** adjust a character class map by combining this dictionary's scheme into it.
     * @param map the other character class scheme
     */
    public void adjustCharacterMap(CharacterMap map) {
	map.combineMaps(dict.getCharacterMap(), dict.isStaged());
    }

    /** construct a composite node that matches a particular state
     * machine node and a particular dictionary and attach it to the
     * regular expression node compiler.
     * @param anchor the state machine node that is already constructed
     * @return the index of the attached node
     */
    public int build(int anchor) throws DLTException {
	int loopnest = builder.loopnest;
	// Cleared on every call so the acceptance value carries only the current loop nesting level;
	// transitionValue hands out this same object.
	final_val.clear();
	final_val.set(loopnest);
	NetGenericFullAccess net = builder.net;
	// don't actually remap variable alphabet
	int maxIndex = char_map.getMaxIndex();
	// merge the master and dictionary mappings.
	merge_data = char_map.combineMaps(dict.getCharacterMap(), dict.isStaged());
	// the next line depends on merging mappings that don't expand either alphabet
	assert maxIndex == char_map.getMaxIndex();
	assert merge_data.destDuplications == null;
	// add a class so dictionary completion can be marked
	merge_data.destToSource.set(1, 3);
	// Together with the line above this swaps destination classes 1 and 3; source index 3 is the
	// one whose gloss payload is checked for dictionary acceptance.
	merge_data.destToSource.set(3, 1);
	RegExBuilder.RegExNode regexNode = new RegExBuilder.RegExNode(1, builder.loopMaker.loop_nests.merge(-1, final_val));
	// The walk starts at the dictionary's first base node, with regexNode as the trail reached by
	// epsilon on acceptance.
	BuildNode built = net.adaptBuildNode(NonDeterministicNodeAdapter.createAdapter(new DictionaryMapping(this.net.first_base(), regexNode), net));
	// now we attach this resulting graph to anchor and integrate it
	// with other trail nodes.
	int merged = builder.merger.buildAndIntegrate(built);
	if (merged == -1) {
	    // if there's no match, remove the constraint on anchor if
	    // we've put it in.
	    net.getReferences().addReference(-1, anchor);
	    net.getReferences().removeReference(-1, anchor);
	    return -1; 
	}
	// add a reference to anchor during the call in case of
	// cleanup.
	net.getReferences().addReference(-1, anchor);
	// a reference for merged
	net.getReferences().addReference(-1, merged);
	// anchor and merged each hold an extra reference here, so neither can be released while
	// attachTrail builds around them.
	int built2 = builder.loopMaker.attachTrail(merged, anchor, loopnest);
	net.getReferences().removeReference(-1, anchor);
	// note that this next step takes a reference away from merged
	// and gives it to built2.  That shouldn't drop its reference
	// count.
	net.getReferences().removeReferenceKeeping(-1, merged, built2);
	return built2;
    }
    // randomly decides, once per key, whether to accept.
    static Map<Object, Boolean> randomMap = new HashMap<Object,Boolean>();
    Random random = new Random(1);
    /**
     * Returns a decision fixed on the first call for each key, true with chance 1/bound, e.g.
     * bound 4 accepts only a draw of 2. The cache is static and shared by all inserters, while
     * each inserter has its own generator seeded with 1. bound must be positive.
     */
    boolean randomize(Object key, int bound) {
	Boolean b = randomMap.get(key);
	if (b == null) {
	    b = random.nextInt(bound) == bound / 2;
	    randomMap.put(key, b);
	}
	return b;
    }
    /**
     * Every child of spec from index start on must validate against parent's component of the same
     * class; an empty range passes.
     */
    boolean validateMidGloss(MidGloss parent, MidGloss spec, int start)
            throws DLTException {
        for (int i = start; i < spec.numChildren(); ++i) {
            Gloss child = spec.getChild(i);
            Gloss parentData = parent.getGloss(child.getClass());
            if (!validateGloss(parentData, child)) {
                return false;
            }
        }
        return true;
    }

    /**
     * a is the candidate gloss and b the pattern. A missing candidate never matches, a missing
     * pattern matches anything, and a string-array pattern matches any non-null candidate.
     */
    boolean validateGloss(Gloss a, Gloss b) throws DLTException {
        if (a == null) return false;
        if (b == null) return true;
        if (b instanceof StringArrayGloss) {
            return true;
        }
        if (b instanceof FeatureStructureGloss) {
            // check for feature structure
            if (a.getType() != b.getType()) return false;
            FeatureStructureGloss afs = (FeatureStructureGloss) a;
            FeatureStructureGloss bfs = (FeatureStructureGloss) b;
            if (!afs.getFSType().equals(bfs.getFSType())) return false;
            // match up any new features
            String[] bkeys = bfs.getFeatureSpec();
            // Sorted copy so the binary search does not reorder a's own spec; the sorted position
            // is then used as a's child index, so a's children are taken in sorted key order.
            String[] akeys = afs.getFeatureSpec().clone();
            Arrays.sort(akeys);
            // The pattern's values for its keys sit just before its last child, e.g. 6 children
            // and 3 keys give offset 6-1-3 = 2, so key j is child j+2.
            int aOffset = bfs.numChildren()-1 - bkeys.length;
            for (int jkey = 0; jkey < bkeys.length; ++jkey) { 
                String str = bkeys[jkey];
                int ikey = Arrays.binarySearch(akeys, str);
                if (ikey < 0) return false;
                if (!validateGloss(afs.getChild(ikey), bfs.getChild(jkey+aOffset))) {
                    return false;
                }
            }
            // now scan other parts of the feature structure
            return validateMidGloss(afs, bfs, bkeys.length);
        }
        if (b instanceof TokenClassGloss) {
            // check for part-of-speech tag
            if (a.getType() != b.getType()) return false;
            TokenClassGloss atc = (TokenClassGloss) a;
            TokenClassGloss btc = (TokenClassGloss) b;
            if (btc.getMatchEnd(0, 16384) != atc.getMatchEnd(0, 16384)) return false;
            if (btc.getBestClass() > atc.getBestClass()) return false;
            // j takes each of the 32 single-bit values 1, 2, ... 1<<31 and then shifts to 0,
            // ending the loop; every flag the pattern sets must also be set in the candidate.
            for (int j = 1; j != 0; j <<= 1) {
                if (btc.is(j) && !atc.is(j)) {
                    return false;
                }
            }
            if (btc.getPostGloss() != null) {
                // Only the first entry of the pattern's post-gloss is used as the pattern.
                Gloss postb = btc.getPostGloss().getFirst().getGloss();
                if (!validateGloss(atc.getPostGloss(), postb)) return false;
            }
            return true; // may check for token properties
        }
        // An annotation pattern needs an annotation candidate of the same type name, then falls
        // through to the structural checks below.
        if (b instanceof Annotate) {
            if (!(a instanceof Annotate)) return false;
            if (!sameAnnoTypes(b,a)) return false;
        }
        if (b instanceof MidGloss && a instanceof MidGloss) {
            MidGloss afs = (MidGloss) a;
            MidGloss bfs = (MidGloss) b;
            return validateMidGloss(afs, bfs, 0);
        }
        // A composite pattern cannot match a single gloss.
        if (b instanceof MidGloss) {
            return false;
        }
        if (a instanceof MidGloss) {
            // a may be null after this if the candidate has no component of the pattern's class.
            a = ((MidGloss) a).getGloss(b.getClass());
        }
        // a is now a singleton Gloss not a MidGloss
        if (b instanceof FeatureSetGloss && a instanceof FeatureSetGloss) {
            // base the match on the part of speech.
            FeatureSetGloss atc = (FeatureSetGloss) a;
            FeatureSetGloss btc = (FeatureSetGloss) b;
            // Feature sets match when their masks share any bit, e.g. 0b0110 and 0b0100.
            return (atc.getBOFA() & btc.getBOFA()) != 0;
        }
        return b.equals(a);
    }

    /**
     * Compares the text before the first '(' of each toString, which both strings must contain.
     */
    private boolean sameAnnoTypes(Gloss b, Gloss a) {
        String bstr = b.toString();
        String astr = a.toString();
        return
            bstr.substring(0, bstr.indexOf('(')).equals(
                astr.substring(0, astr.indexOf('(')));
    }

    /**
     * True when any option passes gloss_filter; an empty collection yields false.
     */
    boolean validateGloss(GlossCollection a) throws DLTException {
	for (Gloss option : (Iterable<Gloss>) a) {
	    if (validateGloss(option, gloss_filter)) { return true; }
	}
	return false;
    }

    boolean validateGloss(GlossCollection a, Gloss b) throws DLTException {
	for (Gloss option : (Iterable<Gloss>) a) {
	    if (validateGloss(option, b)) { return true; }
	}
	return false;
    }

    /** modify node to check for a particular dictionary
     * @param trail description of node in state machine as retrieved by builder.loop_nests[anchor].node.
     * @return an appropriate entry populated to identify this node
     * in the composite node.*/
    public NonDeterministicBuildNode getNode(Object trail) throws DLTException {
	// don't actually remap variable alphabet
	int maxIndex = char_map.getMaxIndex();
	// merge the master and dictionary mappings.
	merge_data = char_map.combineMaps(dict.getCharacterMap(), dict.isStaged());
	// the next line depends on merging mappings that don't expand either alphabet
	assert maxIndex == char_map.getMaxIndex();
	assert merge_data.destDuplications == null;
	// Same start as in build, but the trail is the given state machine node.
	return new DictionaryMapping(net.first_base(), NonDeterministicNodeAdapter.nonDeterministicNode(builder.net, trail));
    }

    /**
     * Merger view of one dictionary node whose links are expressed in merged destination classes.
     */
    class MultiMappedMergerNode implements Merger.MergerNode {
        final int node;
        MultiMappedMergerNode(int node) { this.node = node; }
        public boolean startCopy() throws DLTException { return true; }
        public int[] gatherLinks() {
            int[] links = net.gatherNodeLinks(node);
            // expand
            IntArray tmp = new IntArray(links.length);
            // One source class can expand to several destination classes; sorting keeps links in
            // ascending order.
            for (int src: links) { tmp.addAll(merge_data.sourceToDest[src]); }
            int[] out = tmp.toArray();
            Arrays.sort(out);
            return out;
        }
        public boolean transitionPresent(int link) {
            int src = merge_data.destToSource.get(link);
            // Source 3 holds the dictionary gloss, so it counts as present only when that gloss
            // passes the filter.
            if (src == 3) {
                try {
                    GlossCollection glossv = (GlossCollection) net.getPayload(node, src, null);
                    return glossv != null && validateGloss(glossv);
                } catch (DLTException e) {
                    // The interface method declares no checked exception, so the failure is
                    // wrapped.
                    throw new IllegalArgumentException(e);
                }
            }
            else { return net.transitionPresent(node, src); }
        }
        public Object transitionValue(int link) throws DLTException {
            // compress
            int src = merge_data.destToSource.get(link);
            if (src == 3 && net.transitionPresent(node, src)) {
                GlossCollection glossv = (GlossCollection) net.getPayload(node, src, null);
                // Every accepted entry yields the shared final_val; anything else yields null.
                if (glossv != null && validateGloss(glossv)) { return final_val; }
            }
            return null;
        }
        public Merger.MergerNode getTransition(int link) {
            link = merge_data.destToSource.get(link);
            return new MultiMappedMergerNode(net.transitionValue(node, link));
        }
        public void finalizeCopy() {}
	/**
	 * Identity is the dictionary node alone.
	 */
	public int hashCode() {
            return node;
        }
        public boolean equals(Object o) {
            return node == ((MultiMappedMergerNode) o).node;
            // never called to compare different cases
        }
        public String toString() {
            return Integer.toString(node);
        }
    }

    /**
     * Composite of a dictionary node and a state machine trail.
     */
    class DictionaryMapping implements NonDeterministicBuildNode {
        final int node;
        NonDeterministicBuildNode trail;
        int index;
        int subindex;
        DictionaryMapping cur_child;
        IntArray cur_set;
        int[] links;

        public DictionaryMapping(int node, NonDeterministicBuildNode trail) {
            this.node = node; this.trail = trail;
        }
        public boolean startEpsilonEnumeration() throws DLTException {
            index = -1;
            GlossCollection gloss =
                (GlossCollection) net.getPayload(node, 3, null);
            // An accepted dictionary node offers exactly one epsilon transition, back to the
            // trail.
            return gloss != null && validateGloss(gloss);
        }
        public NonDeterministicBuildNode nextEpsilonTransition() {
            ++index;
            return (index == 0) ? trail : null;
        }
        public void startEnumeration() throws DLTException {
            links = net.gatherNodeLinks(node);
            index = -1;
            cur_set = null; subindex = -1;
        }
        public Object getChild() throws DLTException { return cur_child; }
        public int getIndex() {  return cur_set.get(subindex); }
        public boolean nextTransition() {
            ++subindex; // can't return plain index: otherwise expanded
            // dictionary case solves to multicharacter 0 which
            // doesn't match epsilon.
            while (cur_set == null || subindex >= cur_set.size()) {
                // Move to the next source link and walk the destination classes it expands to; all
                // of them lead to the same child mapping.
                ++index;
                if (index >= links.length) return false;
                cur_set = merge_data.sourceToDest[links[index]];
                cur_child = new DictionaryMapping(net.transitionValue(node, links[index]), trail);
                subindex = 0;
            }
            return true;
        }
        public void endEnumeration() {
            cur_set = null; cur_child = null; links = null;
        }
	public int hashCode() {
	    final int PRIME = 31;
	    int result = 1;
	    // Includes the owning inserter, so equal nodes from different inserters stay distinct.
	    result = PRIME * result + getOuterType().hashCode();
	    result = PRIME * result + node;
	    result = PRIME * result + ((trail == null) ? 0 : trail.hashCode());
	    return result;
	}
	public boolean equals(Object obj) {
	    if (this == obj)
		return true;
	    if (obj == null)
		return false;
	    if (getClass() != obj.getClass())
		return false;
	    final DictionaryMapping other = (DictionaryMapping) obj;
	    if (!getOuterType().equals(other.getOuterType()))
		return false;
	    if (node != other.node)
		return false;
	    if (trail == null) {
		if (other.trail != null)
		    return false;
	    } else if (!trail.equals(other.trail))
		return false;
	    return true;
	}

	private DictInserter getOuterType() {
	    return DictInserter.this;
	}

	public String toString() {
	    return DictInserter.this.toString() + trail;
	}
    }

    public String toString() { return "@" + gloss_filter; }
}
