/*
 * Builds an approximate-match element of a regular expression: a node that accepts strings of the
 * space element lying within a weighted edit distance of strings of the data element. build
 * constructs data and space from a shared trail node marked final for this loop level, wraps them
 * in an ApproximationNode carrying the distance budget, lets the builder's merger expand it, and
 * then loops the result back to the entry. Each ApproximationNode pairs a data position, a space
 * position and the remaining budget. Epsilon transitions spend budget on removals or on entering
 * the rewrite-rule trie, while character transitions match, insert or substitute. Rewrite rules
 * are the dictionary's TCR glosses plus pairwise transpositions added on the first build, and
 * ApproximationNodeSet keeps only the best-budget node per position pair.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.fst.CharacterMap;
import com.ibm.dltj.fst.NetGenericDictionary;
import com.ibm.dltj.fst.Node;
import com.ibm.dltj.gloss.TCRGloss;

import java.text.StringCharacterIterator;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A {@link NonDeterministicNodeAdapter},
 * which performs an approximate search of the graph.
 */
public class Approximation extends NonDeterministicNodeAdapter implements RegExBuilder.RegExElement {
    static String copyright() { return "\n\n(C) Copyright Acme Widgets 2003, 2009.\n\n"; }

    /**
     * Costs are subtracted from the remaining distance, and a step is taken only while the
     * distance is at least its cost. With distance 100, for example, two removals (80) fit but two
     * substitutions (130) do not. Removal advances data without consuming input, insertion
     * consumes input without advancing data, and substitution advances both on different
     * characters. Entering the rule trie costs cost_error, so with 0 the rules are always allowed.
     */
    public int    cost_rem = 40,      cost_sub = 65,    cost_trans = 35,   cost_ins = 35,   // simple modifications
           cost_whitespace=185, cost_extra1=10,   cost_extra2=10,
           cost_error=0;      // a convenient way to turn transpositions on or off
    /**
     * data is the pattern being approximated and space is the language matched against it; both
     * are built from the same trail node.
     */
    RegExBuilder.RegExElement data, space;
    /**
     * Total edit budget given to the root ApproximationNode.
     */
    int distance;
    NetGenericDictionary rules;
    /**
     * Root of the rewrite-rule trie; it stays null until addTranspositions has run, and build uses
     * that to add transpositions only once.
     */
    Node rules_root;
    /**
     * Loop level taken from the builder in build; it selects the bit in the slot-1 payload that
     * marks the trail as final for this element.
     */
    int loopnest;
    RegExBuilder builder;
    CharacterMap char_map; 
    public Approximation(RegExBuilder.RegExElement data, RegExBuilder.RegExElement space, int distance, RegExBuilder builder, CharacterMap char_map, Dictionary dictionary) throws DLTException {
        super(builder.net);
        this.data = data;
        this.space = space;
        this.distance = distance;
        this.builder = builder;
        this.char_map = char_map;
        // The rule dictionary copies only TCRGloss payloads from the given dictionary:
        // GlossCollections are filtered recursively, and other glosses map to null. With no
        // dictionary, the trie starts empty and only transpositions are added later.
        this.rules = new NetGenericDictionary();
        if (dictionary != null) {
            this.rules.append(dictionary.getNet().first(), new GlossProcessor() {
                public Object process(Object object) throws DLTException {
                    if (object instanceof TCRGloss) return object;
                    else if (object instanceof GlossCollection)
                        return ((GlossCollection) object).applyGlossProcessor(this);
                    else return null;
                }

                public void reset() { /* do nothing */ }
            });
        }
    }
    /**
     * Adds a rule pair for every two distinct link indices i<j: input "ji" rewrites to pattern
     * "ij" and "ij" rewrites to "ji", each at cost_trans. For characters a and b, input "ba" can
     * then match pattern "ab" for 35.
     */
    void addTranspositions() throws DLTException {
        int first = net.getFirstLinkIndex(), max = net.getMaxIndex();
        for (int first_link = first; first_link < max; first_link++)
            for (int second_link = first_link+1; second_link < max; second_link++) {
                String wrong = ("" + char_map.invert(second_link) + char_map.invert(first_link));
                String right = ("" + char_map.invert(first_link) + char_map.invert(second_link));
                TCRGloss right_gloss = new TCRGloss(0, cost_trans,15, right);
                rules.add(new StringCharacterIterator(wrong), 2, right_gloss);
                TCRGloss wrong_gloss = new TCRGloss(0, cost_trans, 15, wrong);
                rules.add(new StringCharacterIterator(right), 2, wrong_gloss);
            }
        // Set only after all rules are in place, because TCRPossibilityNode walks the trie from
        // this root.
        rules_root = rules.first();
    }
    /**
     * Returns the id of the built looping node. Every intermediate id is held with a reference
     * while later builds and merges run, and released once it is no longer needed. Releasing
     * earlier could let the net reclaim a node that is still in use.
     */
    public int build(int entry) throws DLTException {
        if (rules_root == null)
            addTranspositions();
        // Nested elements built through data and space get deeper loop levels. The counter is
        // restored after both are built.
        loopnest = builder.loopnest++;
        BitSet trail_data = new BitSet();
        trail_data.set(loopnest);
        // The trail is a node whose slot-1 payload holds a BitSet with this loop level set.
        // isFinal reads that bit to know that both data and space have reached the end of their
        // match.
        int final_node_id = net.getPayloadManipulator(1).merge(-1, trail_data);
        NetGenericFullAccess net = (NetGenericFullAccess) this.net;
        net.getReferences().addReference(-1, entry);
        int trail = net.modifyNode(-1, 1, final_node_id);
        net.getReferences().addReference(-1, trail);
        int data_id = data.build(trail);
        net.getReferences().addReference(-1, data_id);
        int space_id = space.build(trail);
        net.getReferences().addReference(-1, space_id);
        builder.loopnest--;
        NonDeterministicBuildNode in = nonDeterministicNode(net, trail);
        // The root node starts at data_id and space_id with the full distance, falls back to the
        // nondeterministic trail, and is adapted so the merger can determinize it.
        BuildNode out = net.adaptBuildNode(createAdapter(new ApproximationNode(data_id, space_id, distance, in), net));
        int result = builder.merger.buildAndIntegrate(out);
        net.getReferences().addReference(-1, result);
        net.getReferences().removeReference(-1, trail);
        net.getReferences().removeReference(-1, data_id);
        net.getReferences().removeReference(-1, space_id);
        // Joins the built result back to entry at this loop level. result stays referenced only
        // until the loop node exists.
        int loop = builder.loopMaker.attachTrail(result, entry, loopnest);
        net.getReferences().removeReference(-1, entry);
        net.getReferences().removeReferenceKeeping(-1, result, loop);
        return loop;
    }
    public Object getNode(Object spec) throws DLTException { throw new UnsupportedOperationException(); }
    /**
     * Returns false when the node has no slot-1 BitSet, or when its bit for this element's loop
     * level is clear.
     */
    boolean isFinal(int id)  throws DLTException {
        Object result = net.getPayload(id, 1, null);
        BitSet collection = (BitSet) result;
        return collection != null && collection.get(loopnest);
    }
    /**
     * Nodes for the merger's state sets are collected in an ApproximationNodeSet, so two states
     * that differ only in remaining distance collapse to the one with more budget.
     */
    @Override
    Set<NonDeterministicBuildNode> makeSet(final int initialCapacity) { return new ApproximationNodeSet(initialCapacity); }
    /**
     * Nets with at most 128 link indices use the Direct adapter, and larger ones use Mapped.
     */
    public NonDeterministicNodeAdapter.AdapterBase createAdapter(NonDeterministicBuildNode in) {
        return (net.getMaxIndex() <= 128)
            ? new NonDeterministicNodeAdapter.Direct(in)
            : new NonDeterministicNodeAdapter.Mapped(in);
    }
    /**
     * A position in the pattern (data_node) and the input (space_node), with dist budget left.
     * index serves both the epsilon enumeration and the character enumeration.
     */
    class ApproximationNode extends NoDistApproxNode implements NonDeterministicBuildNode, DistanceNode {
        int dist;
        int index;
        int[] data_links;
        public ApproximationNode(int data, int space, int dist, NonDeterministicBuildNode trail) { super(data,space,trail);
            this.dist = dist; }
        /**
         * Counts the available epsilon moves: one rule-trie entry if allowed, plus one removal per
         * outgoing data link if a removal is affordable. index starts at -1 only when both
         * positions are final, which adds a move to the trail. This method also fills data_links,
         * which nextEpsilonTransition and getChild read, so it must run first.
         */
        public boolean startEpsilonEnumeration() throws DLTException {
            data_links = net.gatherNodeLinks(data_node);
            int nlinks = 0;
            if (rules_root != null && dist >= cost_error) nlinks++;
            if (dist >= cost_rem) nlinks += data_links.length;
            index = (Approximation.this.isFinal(data_node) && Approximation.this.isFinal(space_node))? -1: 0;
            return nlinks > index;
        }
        /**
         * Move order is the trail (only when both positions are final), then the rule-trie entry,
         * then one removal per data link. null ends the enumeration.
         */
        public NonDeterministicBuildNode nextEpsilonTransition() {
            index++;
            if (index == 0) return trail;
            // link_index is shifted down once more after the rule entry, so that it indexes
            // data_links directly for removals.
            int link_index = index-1;
            if (rules_root != null && dist >= cost_error)
                if (link_index == 0)
                    return new TCRPossibilityNode(data_node, space_node, rules_root, dist-cost_error, trail);
                else link_index--;
            if (dist < cost_rem) return null;
            if (link_index >= data_links.length) return null;
            // Removal: data follows the link while space stays put, and the distance drops by
            // cost_rem.
            return new ApproximationNode(net.transitionValue(data_node, data_links[link_index]),
                                         space_node, dist-cost_rem, trail);
        }
        public void startEnumeration() throws DLTException { index = net.getFirstLinkIndex()-1; } // assumes that the first link is still the first link and there are no modifications during the course of the iteration
        public void endEnumeration() { /* do nothing */ }
        /**
         * Adds a node only when the budget covers the cost, so dist never goes negative.
         */
        void addAdjusted(Set<NonDeterministicBuildNode> collection, int new_data_id, int new_space_id, int dist, int statement, NonDeterministicBuildNode trail) {
            if (dist < statement) return;
            collection.add(new ApproximationNode(new_data_id, new_space_id, dist-statement, trail));
        }
        /**
         * Successors for the space character at index: an exact match keeps the budget, insertion
         * leaves data in place, and substitution follows each other data link. A single candidate
         * is returned as is and several are wrapped in a RegExNode. When new_space is -1, the
         * successors still carry it.
         */
        public Object getChild() throws DLTException {
            Set<NonDeterministicBuildNode> new_nodes = new HashSet<NonDeterministicBuildNode>();
            // transitions on current char
            int new_data = net.takeTransition(data_node, index, -1);
            int new_space = net.takeTransition(space_node, index, -1);
            if (new_data != -1) new_nodes.add(new ApproximationNode(new_data, new_space, dist, trail));
            // Insertion: the input character is consumed with no pattern character.
            addAdjusted(new_nodes, data_node, new_space, dist, cost_ins, trail);
            for (int link : data_links) if (link != index)
                addAdjusted(new_nodes, net.transitionValue(data_node, link), new_space, dist, cost_sub, trail);
            // null means no successor is affordable or exists on this character.
            if (new_nodes.size() == 0) return null;
            else if (new_nodes.size() == 1) return new_nodes.iterator().next();
            else return new RegExBuilder.RegExNode(new_nodes.toArray(new NonDeterministicBuildNode[new_nodes.size()]));
        }
        public int getIndex() { return index; }
        /**
         * Visits only the characters the input position can take; the pattern side is handled in
         * getChild through match and substitution.
         */
        public boolean nextTransition() {
            do {
                index++;
                if (index >= net.getMaxIndex()) return false;
            }
            while (!net.transitionPresent(space_node, index));
            return true;
        }
        /**
         * dist is part of identity, so the same positions with different budgets are distinct
         * nodes. ApproximationNodeSet merges them through nonDist.
         */
        @Override public int hashCode() {
            final int PRIME = 31;
            return PRIME * super.hashCode() + dist;
        }
        @Override public boolean equals(Object obj) {
            if (!super.equals(obj)) return false;
            final ApproximationNode other = (ApproximationNode) obj;
            if (other != null && (dist != other.dist)) return false;
            return true;
        }
        /**
         * The copy is of the base class, and equals compares classes, so it works only as a key
         * among other NoDistApproxNode copies.
         */
        public Object nonDist() { return new NoDistApproxNode(this); }
        /**
         * Only another ApproximationNode can be covered, and only when this node's budget is at
         * least as large.
         */
        public boolean covers(Object o) {
            if (!(o instanceof ApproximationNode))
                return false;
            ApproximationNode other = (ApproximationNode) o;
            return dist >= other.dist;
        }
        @Override public String toString() { return "~(" + data_node + ',' + space_node + ',' + dist + ')'; }
    }
    /**
     * A node whose identity splits into a distance-free key (nonDist) and a budget that can be
     * compared (covers).
     */
    interface DistanceNode extends NonDeterministicBuildNode {
        Object nonDist();
        boolean covers(Object o);
    }
    /**
     * Identity of an approximation state without its budget: the outer element, both positions and
     * the trail.
     */
    class NoDistApproxNode {
        NonDeterministicBuildNode trail;
        int data_node, space_node;
        public NoDistApproxNode(NoDistApproxNode rhs) { trail = rhs.trail; data_node = rhs.data_node; space_node = rhs.space_node; }
        public NoDistApproxNode(int data_node, int space_node, NonDeterministicBuildNode trail) { this.trail = trail; this.data_node = data_node; this.space_node = space_node; }
        @Override public int hashCode() {
            final int PRIME = 31;
            int result = 1;
            result = PRIME * result + getOuterType().hashCode();
            result = PRIME * result + data_node;
            result = PRIME * result + space_node;
            result = PRIME * result + ((trail == null) ? 0 : trail.hashCode());
            return result;
        }
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null) return false;
            // Exact class comparison keeps subclass instances from equalling a key copy.
            if (getClass() != obj.getClass()) return false;
            final NoDistApproxNode other = (NoDistApproxNode) obj;
            if (!getOuterType().equals(other.getOuterType())) return false;
            if (data_node != other.data_node) return false;
            if (space_node != other.space_node) return false;
            if (trail == null) {
                if (other.trail != null) return false;
            }
            else if (!trail.equals(other.trail)) return false;
            return true;
        }
        private Approximation getOuterType() {
            return Approximation.this;
        }
    }
    /**
     * Applying a rule: the input is consumed along the rule trie's keys while data_node stays
     * fixed. When a trie node is final, its glosses' strings are walked in data. dist_at_start is
     * the budget left after cost_error.
     */
    class TCRPossibilityNode extends NoDistTCRNode implements NonDeterministicBuildNode, DistanceNode {
        int dist_at_start;
        int index;
        Node cur_child;
        Iterator<?> gloss_iter;
        public TCRPossibilityNode(int data, int space, Node TCR_node, int dist, NonDeterministicBuildNode trail) { super(data, space, TCR_node, trail); assert TCR_node != null;
            dist_at_start = dist; }
        /**
         * Non-final trie nodes have no epsilon moves. Final nodes enumerate their glosses lazily
         * through gloss_iter.
         */
        public boolean startEpsilonEnumeration() throws DLTException {
            index = 0;
            if (!TCR_node.isFinal()) return false;
            Collection<?> glosses = TCR_node.getGloss();
            gloss_iter = glosses.iterator();
            return true;
        }
        /**
         * Returns the next gloss that is affordable and whose whole string can be walked in data
         * from data_node. For example, with rule "ba" to "ab", data must have a path for 'a' then
         * 'b'. Glosses that fail are skipped, and null means none is left.
         */
        public NonDeterministicBuildNode nextEpsilonTransition() {
            Object next_possibility = null;
            while (gloss_iter.hasNext()) {
                Gloss gloss = (Gloss) gloss_iter.next();
                if (!(gloss instanceof TCRGloss)) continue;
                TCRGloss actual_gloss = (TCRGloss) gloss;
                if (actual_gloss.getCost() > dist_at_start) continue;
                int new_data_node = data_node;
                for (int c = 0; c < actual_gloss.charValue.length; c++) {
                    // We assume that the number of transitions is small and they can efficiently be accessed individually.
                    new_data_node = net.takeTransition(new_data_node, char_map.translate(actual_gloss.charValue[c]), -1);
                }
                // A missing transition in the middle carries -1 forward, so any gap in the path
                // lands here.
                if (new_data_node == -1) continue;
                next_possibility = new ApproximationNode(new_data_node, space_node, dist_at_start-actual_gloss.getCost(), trail);
                break;
            }
            return (NonDeterministicBuildNode) next_possibility;
        }
        public void startEnumeration() throws DLTException { index = net.getFirstLinkIndex()-1; } // assumes that the first link is still the first link
        public void endEnumeration() { /* do nothing */ }
        /**
         * Valid only after nextTransition has returned true, which sets both index and cur_child.
         */
        public Object getChild() throws DLTException {
            return new TCRPossibilityNode(data_node,
                                          net.takeTransition(space_node, index, -1),
                                          cur_child, dist_at_start, trail); // note that we keep the choice of data_node
        }
        public int getIndex() { return index; }
        /**
         * Stops at characters present in both the input position and the rule trie, caching the
         * trie child for getChild.
         */
        public boolean nextTransition() {
            while (true) {
                index++;
                if (index >= net.getMaxIndex()) return false;
                if (!net.transitionPresent(space_node, index)) continue;
                cur_child = TCR_node.next(char_map.invert(index));
                if (cur_child != null) return true;
            }
        }
        @Override public int hashCode() {
            final int PRIME = 31;
            return PRIME * super.hashCode() + dist_at_start;
        }
        @Override public boolean equals(Object obj) {
            if (!super.equals(obj)) return false;
            TCRPossibilityNode other = (TCRPossibilityNode) obj;
            if (other != null && (dist_at_start != other.dist_at_start)) return false;
            return true;
        }
        public Object nonDist() { return new NoDistTCRNode(this); }
        /**
         * Only another TCRPossibilityNode can be covered, and only by an equal or larger starting
         * budget.
         */
        public boolean covers(Object obj) {
            if (!(obj instanceof TCRPossibilityNode))
                return false;
            TCRPossibilityNode other = (TCRPossibilityNode) obj;
            return dist_at_start >= other.dist_at_start;
        }
        @Override public String toString() { return "~T(" + data_node + ',' + space_node + ',' + dist_at_start + ')'; }
    }
    /**
     * Identity of a rule-walk state without its budget, used as the key form in
     * ApproximationNodeSet.
     */
    class NoDistTCRNode {
        int data_node, space_node;
        Node TCR_node;
        NonDeterministicBuildNode trail;
        public NoDistTCRNode(NoDistTCRNode rhs) { this(rhs.data_node, rhs.space_node, rhs.TCR_node, rhs.trail); }
        public NoDistTCRNode(int data, int space, Node TCRNode, NonDeterministicBuildNode trail) {
            data_node = data;
            space_node = space;
            TCR_node = TCRNode;
            this.trail = trail;
        }
        @Override public int hashCode() {
            final int PRIME = 31;
            int result = 1;
            result = PRIME * result + getOuterType().hashCode();
            result = PRIME * result + ((TCR_node == null) ? 0 : TCR_node.hashCode());
            result = PRIME * result + data_node;
            result = PRIME * result + space_node;
            result = PRIME * result + ((trail == null) ? 0 : trail.hashCode());
            return result;
        }
        @Override public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;
            final NoDistTCRNode other = (NoDistTCRNode) obj;
            if (!getOuterType().equals(other.getOuterType())) return false;
            if (TCR_node == null) {
                if (other.TCR_node != null) return false;
            }
            else if (!TCR_node.equals(other.TCR_node)) return false;
            if (data_node != other.data_node) return false;
            if (space_node != other.space_node) return false;
            if (trail == null) {
                if (other.trail != null) return false;
            }
            else if (!trail.equals(other.trail)) return false;
            return true;
        }
        private Approximation getOuterType() {
            return Approximation.this;
        }
    }
    /** A set in which only a single combination of data_id and space_id will be present */
    class ApproximationNodeSet implements Set<NonDeterministicBuildNode> {
        /**
         * Keyed by the distance-free form for DistanceNodes and by the node itself otherwise.
         */
        final Map<Object, NonDeterministicBuildNode> map;
        public ApproximationNodeSet(final int initialCapacity) {
            map = new HashMap<Object, NonDeterministicBuildNode>(initialCapacity);
        }
        /**
         * For DistanceNodes, an existing entry with at least as much budget wins and the call
         * returns false. Otherwise the new node replaces it under the same key. For example,
         * ~(5,7,30) is dropped if ~(5,7,40) is present, but replaces ~(5,7,20).
         */
        public boolean add(NonDeterministicBuildNode node) {
            if (node instanceof DistanceNode) {
                DistanceNode dist_node = (DistanceNode) node;
                Object non_dist = dist_node.nonDist();
                DistanceNode existingNode = (DistanceNode) map.get(non_dist);
                if (existingNode != null && existingNode.covers(dist_node)) return false;
                // Keys compare classes exactly, so the existing node is of the same kind, and
                // since it did not cover the new one, the new one has the larger budget.
                assert existingNode == null || dist_node.covers(existingNode);
                map.put(non_dist, dist_node);
                return true;
            }
            // Other nodes are deduplicated by plain equality, and the first one added is kept.
            if (map.get(node) == null) {
                map.put(node, node);
                return true;
            }
            return false;
        }
        public boolean addAll(Collection<? extends NonDeterministicBuildNode> nodes) {
            boolean modified = false;
            for (NonDeterministicBuildNode node: nodes)
                modified |= add(node);
            return modified;
        }
        /**
         * Membership tests and removal throw; only adding, iterating, sizing and clearing are
         * supported.
         */
        public boolean contains(Object arg0) { throw new UnsupportedOperationException(); }
        public boolean containsAll(Collection<?> arg0) { throw new UnsupportedOperationException(); }
        public Iterator<NonDeterministicBuildNode> iterator() { return map.values().iterator(); }
        public boolean remove(Object arg0) { throw new UnsupportedOperationException(); }
        public boolean removeAll(Collection<?> arg0) { throw new UnsupportedOperationException(); }
        public boolean retainAll(Collection<?> arg0) { throw new UnsupportedOperationException(); }
        public Object[] toArray() { return map.values().toArray(); }
        public <T> T[] toArray(T[] arg0) { return map.values().toArray(arg0); }
        @Override
        public boolean equals(Object arg0) { return map.values().equals(arg0); }
        @Override
        public int hashCode() { return map.values().hashCode(); }
        @Override
        public String toString() { return map.values().toString(); }
        public void clear() { map.clear(); }
        public boolean isEmpty() { return map.isEmpty(); }
        public int size() { return map.size(); }
    }
}
