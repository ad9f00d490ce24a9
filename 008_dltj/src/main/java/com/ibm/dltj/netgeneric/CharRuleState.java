/*
 * Represents one state of a character-rule automaton; all states share one map from id to state.
 * Each state holds parallel lists of Unicode-set transitions, a list of epsilon targets and a
 * final flag. `Node` pairs a state with a trail node and presents it as a non-deterministic build
 * node. Its transitions expand each set into codes through `codemap`, and each child is the target
 * state's `Node` with the same trail. `build` instead merges a loop-suspension payload and chains
 * it to `next` through the builder's loop maker.
 */
package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Messages;
import com.ibm.icu.text.UnicodeSet;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

/**
 * CharRuleState
 */
public class CharRuleState implements RegExBuilder.RegExElement {

	/**
	 * Copyright notice
	 */
	static String copyright() {
		return "\n\n(C) Copyright Northwind Works 2003, 2009.\n\n";
	}

	boolean final_state = false;

	/**
	 * Kept parallel to `transition_states`: entry i pairs a set with the id of its target state.
	 */
	List<UnicodeSet> transition_sets = new ArrayList<UnicodeSet>();

	List<String> transition_states = new ArrayList<String>();

	UnicodeSetTransition.SetToCode codemap;

	RegExBuilder builder;

	Map<String, CharRuleState> states;

	List<String> epsilons = new ArrayList<String>();

	/**
	 * Constructor
	 * 
	 * @param codemap
	 * @param builder
	 * @param states
	 */
	public CharRuleState(UnicodeSetTransition.SetToCode codemap, RegExBuilder builder,
			Map<String, CharRuleState> states) {
		this.codemap = codemap;
		this.builder = builder;
		this.states = states;
	}

	public void markFinal() {
		final_state = true;
	}

	public void addTransition(UnicodeSet set, String next) {
		transition_sets.add(set);
		transition_states.add(next);
	}

	public void addEpsilonTransition(String next) {
		epsilons.add(next);
	}

	/**
	 * The payload merges -1 with a bit set holding only the current loop nesting index. References
	 * to `next` and the suspension node are taken around `attachTrail` and then released, keeping
	 * `newnext`.
	 */
	public int build(int next) throws DLTException {
		NetGenericFullAccess net_fa = builder.net;
		int loopix = builder.loopnest;

		// stack up a suspenders node to cover all loops
		BitSet bs = new BitSet();
		bs.set(loopix);
		Object o = net_fa.getPayloadManipulator(1)
				.merge(-1, bs);
		RegExBuilder.RegExNode n = new RegExBuilder.RegExNode(1, o);
		BuildNode bn = net_fa.adaptBuildNode(NonDeterministicNodeAdapter.createAdapter(
				new Node(n), builder.net));
		int suspendnode = builder.merger.buildAndIntegrate(bn);

		// get the node ready to be chained to, and then chain
		net_fa.getReferences().addReference(-1, next);
		net_fa.getReferences().addReference(-1, suspendnode);

		int newnext = builder.loopMaker.attachTrail(suspendnode, next, loopix);
		net_fa.getReferences().removeReference(-1, next);
		net_fa.getReferences().removeReferenceKeeping(-1,
				suspendnode, newnext);
		return newnext;
	}

	/**
	 * Ids are resolved lazily, so a state may name targets added later; an id still unknown throws
	 * `IllegalArgumentException`.
	 */
	CharRuleState getState(String id) {
		CharRuleState crs = states.get(id);
		if (crs == null)
			throw new IllegalArgumentException(Messages.format("error.argument.unknownstate", id));
		return crs;
	}
	
	public NonDeterministicBuildNode getNode(Object payload) throws DLTException {
		return new Node(NonDeterministicNodeAdapter.nonDeterministicNode(builder.net, payload));
	}

	class Node implements NonDeterministicBuildNode {
		NonDeterministicBuildNode trail;
		int index, subindex;
		BitSet cur_set;
		Object cur_state;

		Node(NonDeterministicBuildNode trail) {
			this.trail = trail;
		}

		public boolean startEpsilonEnumeration() throws DLTException {
			// A final state starts at -2 so that its first epsilon step returns the trail. A
			// non-final state with no epsilons yields nothing: 0 > 0 is false.
			index = final_state ? -2 : -1;
			return epsilons.size() > index + 1;
		}

		public NonDeterministicBuildNode nextEpsilonTransition() {
			index++;
			if (index == -1)
				return trail;
			else if (index < epsilons.size())
				return getState(epsilons.get(index)).new Node(trail);
			// Null marks the end of the epsilon targets.
			return null;
		}

		public void startEnumeration() throws DLTException {
			index = -1;
		}

		public void endEnumeration() {
			/* nothing */}

		public Object getChild() throws DLTException {
			return cur_state;
		}

		public int getIndex() {
			return subindex;
		}

		/**
		 * After `startEnumeration` the index is -1, so the loop moves to set 0. For example, sets
		 * mapping to codes {4,7} and {} give 4, then 7; the empty set is skipped and then false is
		 * returned. Across sets, codes follow list order.
		 */
		public boolean nextTransition() {
			if (index >= 0)
				subindex = cur_set.nextSetBit(subindex + 1);
			else
				subindex = -1;
			while (subindex < 0) {
				index++;
				if (index >= transition_sets.size())
					return false;

				cur_set = codemap.getCodes(transition_sets.get(index));
				cur_state = getState(transition_states.get(index)).new Node(trail);

				subindex = cur_set.nextSetBit(0);
			}
			return true;
		}

		/**
		 * Hash and equality use only the owning state and the trail; the enumeration cursor fields
		 * are ignored.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + ((trail == null) ? 0 : trail.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final Node other = (Node) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (trail == null) {
				if (other.trail != null)
					return false;
			} else if (!trail.equals(other.trail))
				return false;
			return true;
		}

		private CharRuleState getOuterType() {
			return CharRuleState.this;
		}

        public String toString() {
            return CharRuleState.this.toString()+trail;
        }
		
	}
	
    /**
     * Finds this state's id by a linear search of the shared map by identity, returning "??" if
     * the state is not registered.
     */
    public String toString() {
    	for (Map.Entry<String, CharRuleState> me : states.entrySet())
    		if (me.getValue() == this)
    			return me.getKey();
        return "??";
    }

}
