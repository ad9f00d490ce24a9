package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Build nets from regular expressions.
 * 
 * Besides plain regular expressions this class supports payloads,
 * intersections, subtractions, and repetitions with upper and lower bounds.
 * 
 * The automaton is constructed backwards: each element is built in front of
 * the node that follows it.
 */
public class RegExBuilder{

	static String getCopyright(){
		return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
	}

	/** Supplies the payload manipulator that is used while regular expressions
	 * are added to the net.
	 */
	final LoopMaker loopMaker;
	final InPlaceMerger merger;
	/** If the following variable is non-zero we are in the middle of a loop.
	 * Proceed accordingly.
	 */
	int loopnest;

	public static interface RegExElement{
		/** Add this element before the specified node.
		 * 
		 * @return the index of the added node.
		 * @throws DLTException */
		int build(int node) throws DLTException;
		/** Build an element-style node. This operation is properly recursive. */
		Object getNode(Object o)throws DLTException;
	}

	/**
	 * A single transition with index trans, built as a new node in front of the following node.
	 */
	private class RegExTransition implements RegExElement{
		final int trans;

		RegExTransition(int trans){
			this.trans = trans;
		}

		/**
		 * -1 as base creates a fresh node whose only transition leads to node.
		 */
		public int build(int node) throws DLTException{
			return net.modifyNode(-1, trans, node);
		}

		@Override
		public String toString(){
			return ""+trans;
		}

		public RegExNode getNode(Object o){
			return new RegExNode(trans, o);
		}
	}
	/**
	 * Sets a payload value rather than adding a transition step.
	 */
	private class RegExIntValue implements RegExElement{
		final int idx;
		final int val;

		RegExIntValue(int idx, int val){
			this.idx = idx;
			this.val = val;
		}

		/**
		 * Unlike a transition, the following node itself is the base, so no new step is added in
		 * front of it.
		 */
		public int build(int node) throws DLTException{
			return net.modifyNode(node, idx, val);
		}
		@Override
		public String toString(){
			return ""+idx+"->"+val;
		}

		/**
		 * As in build, the value is set on the follower o itself: the value node leads to o by
		 * an epsilon transition.
		 */
		public RegExNode getNode(Object o)throws DLTException{
			RegExNode n = new RegExNode(idx, val);
			n.epsilons = new NonDeterministicBuildNode[]{NonDeterministicNodeAdapter.nonDeterministicNode(net, o)};
			return n;
		}
	}
	/**
	 * Sequence of operands. With no operands it is the empty expression and build returns node
	 * unchanged.
	 */
	private class RegExConcatenation implements RegExElement{
		RegExElement[] args;

		/** @param a array of operands. Please notice that this array is not
		 * cloned. It referenced directly. So the caller must give up the object.
		 */
		RegExConcatenation(RegExElement[] a){
			args = a;
		}

		/**
		 * Operands are built last to first because each is placed in front of what follows it.
		 * Once one yields -1 the whole sequence is empty.
		 */
		public int build(int node) throws DLTException{
			for(int i=args.length-1; i>=0; i--){
				if(node == -1)
					// empty
					return -1;
				node = args[i].build(node);
			}
			return node;
		}

		@Override
		public String toString(){
			String s="";
			if(args.length>0)
				s += args[0];
			for(int i=1; i<args.length; i++)
				s += " "+args[i];

			return s;
		}

		/**
		 * Built back to front, like build, so each operand is placed in front of the part after
		 * it.
		 */
		public Object getNode(Object o)throws DLTException{
			for(int i=args.length-1; i>=0; i--){
				o = args[i].getNode(o);
			}
			return o;
		}
	}
	private class RegExAlternation implements RegExElement{
		RegExElement[] args;

		/** @param a array of operands. Please notice that this array is not
		 * cloned. It referenced directly. So the caller must give up the object.
		 */
		RegExAlternation(RegExElement[] a){
			assert a.length>0;
			args = a;
		}

		/**
		 * Node is referenced for the whole build so that building and merging branches cannot
		 * release the common follower. Branches that come out empty (-1) are skipped; if all are
		 * empty the result is -1 and the extra reference is dropped again.
		 */
		public int build(int node) throws DLTException{
			LoopReferenceCounter refs = net.getReferences();
			refs.addReference(-1, node);
			
			// Look for the first real state.
			int i = args.length-1;
			int acc = args[i].build(node);
			while(acc == -1){
				if(i==0){
					refs.removeReference(-1, node);
					return -1;
				}
				acc = args[--i].build(node);
			}
			// Note ... the referece to acc is kept by this function.
			refs.addReference(-1, acc);

			for(i--; i>=0; i--){
				int branch = args[i].build(node);
				if(branch == -1)
					continue;
				refs.addReference(-1, branch);
				// The result is referenced before acc and branch are released, so the merge result
				// cannot be released along with them.
				int merged = merger.mergeBranches(acc, branch);
				// merged is protected with one additional reference.
				refs.addReference(-1, merged);

				// Remove the reference from the previous acc and branch.
				refs.removeReference(-1, acc);
				refs.removeReference(-1, branch);
				acc = merged;
			}

			refs.removeReference(-1, node);
			// Note ... the reference to acc is kept by this function.
			refs.removeReferenceKeeping(-1, acc, acc);
			return acc;
		}

		@Override
		public String toString(){
			String s="("+args[0].toString();
			for(int i=1; i<args.length; i++)
				s += " | "+args[i].toString();

			return s+')';
		}

		/**
		 * Every branch gets the same follower o, joined by epsilon transitions.
		 */
		public RegExNode getNode(Object o)throws DLTException{
			NonDeterministicBuildNode[] branches = new NonDeterministicBuildNode[args.length];
			int i=0;
			for(RegExElement a: args)
				branches[i++] = NonDeterministicNodeAdapter.nonDeterministicNode(net, a.getNode(o));
			RegExNode acc = new RegExNode(branches);
			acc.regex = toString();
			return acc;
		}
	}
	private class RegExIntersection implements RegExElement{
		RegExElement[] args;

		/** @param a array of operands. Please notice that this array is not
		 * cloned. It referenced directly. So the caller must give up the object.
		 */
		RegExIntersection(RegExElement[] a){
			assert a.length>0;
			args = a;
		}

		/**
		 * Same reference discipline as alternation. One empty operand, or an empty pairwise
		 * intersection, makes the whole result -1.
		 */
		public int build(int node) throws DLTException{
			LoopReferenceCounter refs = net.getReferences();
			refs.addReference(-1, node);
			
			// TODO use the last state or the first state?
			// TODO is something faster?
			// TODO should we try to put small states first so that we can get quick
			// runs of empty intersections?
			int i = args.length-1;
			int acc = args[i].build(node);
			if(acc == -1){
				refs.removeReferenceKeeping(-1, node, node);
				return -1;
			}
			// Note ... the referece to acc is kept by this function.
			refs.addReference(-1, acc);

			InPlaceIntersector isec = new InPlaceIntersector(merger.net, -1);

			for(i--; i>=0; i--){
				int branch = args[i].build(node);
				if(branch == -1){
					// The running intersection becomes empty if one subexpression becomes
					// empty.
					refs.removeReference(-1, acc);
					refs.removeReference(-1, node);
					return -1;
				}
				refs.addReference(-1, branch);
				int intersected = isec.intersectBranches(acc, branch);
				if(intersected == -1){
					// The running intersection becomes empty if one subexpression becomes
					// empty.
					refs.removeReference(-1, acc);
					refs.removeReference(-1, branch);
					refs.removeReference(-1, node);
					return -1;
				}
				// intersected is protected with one additional reference.
				refs.addReference(-1, intersected);

				// Remove the reference from the previous acc and branch.
				refs.removeReference(-1, acc);
				refs.removeReference(-1, branch);
				acc = intersected;
			}

			refs.removeReference(-1, node);
			// Note ... the reference to acc is kept by this function.
			refs.removeReferenceKeeping(-1, acc, acc);
			return acc;
		}

		@Override
		public String toString(){
			String s="("+args[0].toString();
			for(int i=1; i<args.length; i++)
				s += " & "+args[i].toString();

			return s+')';
		}

		/**
		 * Intersections are chained left to right: ((a & b) & c).
		 */
		public Object getNode(Object o)throws DLTException{
			BuildNode acc = toBuildNode(args[0].getNode(o));
			for(int i=1; i<args.length; i++)
				acc = BuildNodeIntersector.makeNodeIntersector(acc, toBuildNode(args[i].getNode(o)), net);
			return acc;
		}
	}
	private class RegExSubtraction implements RegExElement{
		RegExElement[] args;

		/** @param a array of operands. Please notice that this array is not
		 * cloned. It referenced directly. So the caller must give up the object.
		 */
		RegExSubtraction(RegExElement[] a){
			assert a.length>0;
			args = a;
		}

		/**
		 * Order matters: args[0] is the minuend and every later operand is subtracted from it in
		 * turn. An empty minuend gives -1. Empty subtrahends are skipped.
		 */
		public int build(int node) throws DLTException{
			LoopReferenceCounter refs = net.getReferences();
			refs.addReference(-1, node);
			
			int i = 0;
			int acc = args[i].build(node);
			if(acc == -1){
				// If no first node exists the difference stays empty.
				refs.removeReference(-1, node);
				return -1;
			}
			// Note ... the referece to acc is kept by this function.
			refs.addReference(-1, acc);

			InPlaceSubtractor subtractor = new InPlaceSubtractor(merger.net, -1);

			for(i++; i<args.length; i++){
				int branch = args[i].build(node);
				if(branch == -1){
					// If a node is empty we don't have to subtract it.
					continue;
				}
				refs.addReference(-1, branch);
				int difference = subtractor.subtractBranches(acc, branch);
				if(difference == -1){
					// The running subtraction becomes empty if the difference becomes
					// empty.
					refs.removeReference(-1, acc);
					refs.removeReference(-1, branch);
					refs.removeReference(-1, node);
					return -1;
				}
				// difference is protected with one additional reference.
				refs.addReference(-1, difference);

				// Remove the reference from the previous acc and branch.
				refs.removeReference(-1, acc);
				refs.removeReference(-1, branch);
				acc = difference;
			}

			refs.removeReference(-1, node);
			// Note ... the reference to acc is kept by this function.
			refs.removeReferenceKeeping(-1, acc, acc);
			return acc;
		}

		@Override
		public String toString(){
			String s="("+args[0].toString();
			for(int i=1; i<args.length; i++)
				s += " ~ "+args[i].toString();

			return s+')';
		}

		public Object getNode(Object o)throws DLTException{
			BuildNode acc = toBuildNode(args[0].getNode(o));
			for(int i=1; i<args.length; i++)
				acc = BuildNodeSubtractor.makeNodeSubtractor(acc, toBuildNode(args[i].getNode(o)), net);
			return acc;
		}
	}
	// TODO intersection of repetition with repetition ...
	private class RegExLoop implements RegExElement{
		RegExElement loop;
		RegExLoop(RegExElement sub){
			loop = sub;
		}

		/**
		 * The body is built in front of a loop-end marker carried at index 1 for the current
		 * nesting level. loopnest stays raised while the body builds, so nested loops get deeper
		 * levels. The body is then merged with node, which allows zero repetitions, and
		 * attachLoopEnds ties the markers back into the loop.
		 */
		public int build(int node) throws DLTException {
			int t = net.modifyNode(-1, 1, loopMaker.allocateLoopNest(loopnest++));
			int acc = loop.build(t);
			loopnest--;	

			LoopReferenceCounter refs = net.getReferences();
			refs.addReference(-1, acc);
			refs.addReference(-1, node);
			int loopacc = merger.mergeBranches(node, acc);
			refs.addReference(-1, loopacc);
			refs.removeReference(-1, acc);
			refs.removeReferenceKeeping(-1, node, loopacc);

			int last = loopMaker.attachLoopEnds(loopacc, loopnest);
			refs.addReference(-1, last);
			refs.removeReference(-1, loopacc);
			refs.removeReferenceKeeping(-1, last, last);


			return last;
		}

		@Override
		public String toString() {
			return "("+loop+")*";
		}

		/**
		 * acc is created before loopn[1] is filled so that the body can lead back to acc, forming
		 * the cycle. Epsilon 0 leaves the loop toward o.
		 */
		public RegExNode getNode(Object o)throws DLTException{
			NonDeterministicBuildNode[] loopn = new NonDeterministicBuildNode[2];
			loopn[0] = NonDeterministicNodeAdapter.nonDeterministicNode(net, o);
			RegExNode acc = new RegExNode(loopn);
			loopn[1] = NonDeterministicNodeAdapter.nonDeterministicNode(net, loop.getNode(acc));
			acc.regex = toString();
			return acc;
		}
	}

	/** Create the builder. If net is null no loop maker and no merger are
	 * created.
	 */
	public RegExBuilder(NetGenericFullAccess net, NetGenericImpl net_impl){
		this.net = net;

		if(net != null){
			this.loopMaker = new LoopMaker(net_impl); 
			this.merger = new InPlaceMerger(net_impl, -1);
		}else{
			this.loopMaker = null;
			this.merger = null;
		}
		this.loopnest = 0;
	}

	/** Create an automaton with only one non-epsilon transition with the specified
	 * index.
	 */
	public RegExElement createTransition(int trans){
		return new RegExTransition(trans);
	}
	/** Create an element that sets the specified value at the specified index.
	 */
	public RegExElement createIntValue(int idx, Object val) throws DLTException{
		// The value is stored in its merged form, merged into an empty base (-1).
		return new RegExIntValue(idx, net.getPayloadManipulator(idx).merge(-1, val));
	}
	
	private RegExElement[] toArray(List li){
		RegExElement[] a=new RegExElement[li.size()];
		int i=0;
		for(Object a1 : li)
			a[i++] = (RegExElement) a1;
		return a;
	}

	public RegExElement createEmpty(){
		return new RegExConcatenation(new RegExElement[0]);
	}
	/** Create the concatenation of two regular expressions. The path is the old
	 * node and then concatA before concatB.
	 */
	public RegExElement createConcatenation(RegExElement concatA, RegExElement concatB){
		return new RegExConcatenation(new RegExElement[]{concatA, concatB});
	}
	/** Create a sequence. The path to the new node will be the old node and then
	 * node[0] first node[1] second ...
	 */
	public RegExElement createConcatenation(RegExElement[] nodes){
		return new RegExConcatenation(nodes);
	}
	/** Create a sequence. The path to the new node will be the old node and then
	 * node[0] first node[1] second ...
	 */
	public RegExElement createConcatenation(List nodes){
		return new RegExConcatenation(toArray(nodes));
	}
	public RegExElement createAlternation(RegExElement[] branches){
		return new RegExAlternation(branches);
	}
	public RegExElement createAlternation(RegExElement branch1, RegExElement branch2){
		return new RegExAlternation(new RegExElement[]{branch1, branch2});
	}
	/** Create an alternation from a list.
	 * 
	 * @param nodes is the list of alternative branches. Please notice that the 
	 * list must not be empty.
	 */
	public RegExElement createAlternation(List nodes){
		return new RegExAlternation(toArray(nodes));
	}
	public RegExElement createIntersection(RegExElement[] branches){
		return new RegExIntersection(branches);
	}
	public RegExElement createIntersection(RegExElement branch1, RegExElement branch2){
		return new RegExIntersection(new RegExElement[]{branch1, branch2});
	}
	/** Create an intersection from a list.
	 * 
	 * @param nodes is the list of intersecting branches. Please notice that the 
	 * list must not be empty.
	 */
	public RegExElement createIntersection(List nodes){
		return new RegExIntersection(toArray(nodes));
	}
	public RegExElement createSubtraction(RegExElement[] branches){
		return new RegExSubtraction(branches);
	}
	public RegExElement createSubtraction(RegExElement branch1, RegExElement branch2){
		return new RegExSubtraction(new RegExElement[]{branch1, branch2});
	}
	/** Create a subtraction from a list.
	 * 
	 * @param nodes is the list of subtracting branches. Please notice that the 
	 * list must not be empty.
	 */
	public RegExElement createSubtraction(List nodes){
		return new RegExSubtraction(toArray(nodes));
	}
	public RegExElement createLoop(RegExElement loop){
		return new RegExLoop(loop);
	}
	/**
	 * Optional subexpression: subexpr or nothing.
	 */
	public RegExElement createTest(RegExElement subexpr){
		return createAlternation(subexpr, createEmpty());
	}
	/**
	 * One or more: a loop of subexpr followed by one more subexpr.
	 */
	public RegExElement createInstanceAndLoop(RegExElement subexpr){
		return createConcatenation(createLoop(subexpr), subexpr);
	}

	public RegExElement createSubexpression(RegExElement subexpr){
		return subexpr;
	}

	/** Create a repetition of at least min instances. A max of -1 means no upper
	 * bound.
	 */
	public RegExElement createRepetition(RegExElement subexpr, int min, int max){
		List<RegExElement> concatenation = new ArrayList<RegExElement>(min);
		for(int i=0; i<min; i++)
			concatenation.add(subexpr);
		if(max == -1)
			concatenation.add(createLoop(subexpr));
		else if(max > min){
			RegExElement acc = createTest(subexpr);
			for(int i=1; i<max-min; i++)
				acc = createAlternation(createConcatenation(subexpr, acc), createEmpty());
			concatenation.add(acc);
		}
		return createConcatenation(concatenation);
	}

	/** Build a regular expression and merge the result into a net. While building,
	 * the payload manipulator for index 1 is replaced by the one of the loop maker.
	 */
	public void addRegEx(RegExElement re, NetGeneric.IndexIterator base_it, int payload_idx, Object idx_val_0) throws DLTException{
		net.ensureModifyStarted();

		PayloadManipulator last_pm = net.setPayloadManipulator(1, loopMaker.getPayloadManipulator());
		int expr = re.build(net.modifyNode(-1, payload_idx, net.getPayloadManipulator(payload_idx).merge(-1, idx_val_0)));
		if(expr != -1){
			LoopReferenceCounter refs = net.getReferences();
			// expr stays referenced while the merger copies it into the entry at base_it.
			refs.addReference(-1, expr);
			merger.reset(expr);
			net.modifyEntry(base_it, merger);
			refs.removeReference(-1, expr);
		}
		net.setPayloadManipulator(1, last_pm);
	}

	public void addRegExByBuildNode(RegExElement re, NetGeneric.IndexIterator base_it, int payload_idx, Object idx_val_0) throws DLTException{
		net.attachFSA(base_it, makeBuildNode(re, payload_idx, idx_val_0));
	}

	/**
	 * Accepts a BuildNode, an Integer taken as an assigned node, or a NonDeterministicBuildNode.
	 * Any other type fails the cast.
	 */
	BuildNode toBuildNode(Object o){
		if(o instanceof BuildNode)
			return (BuildNode) o;
		if(o instanceof Integer)
			return BuildNodeBase.makeAssignedNode((Integer) o);
		return NonDeterministicNodeAdapter.createAdapter((NonDeterministicBuildNode) o, net);
	}
	public BuildNode makeBuildNode(RegExElement re, int payload_idx, Object idx_val_0) throws DLTException{
		return toBuildNode(re.getNode(new RegExNode(payload_idx, Integer.valueOf(net.getPayloadManipulator(payload_idx).merge(-1, idx_val_0)))));
	}

	static final int REFERRER_NONE = -1;
	static final int BASE_EMPTY = -1;
	static final int VALUE_NOT_PRESENT = -1;

	final NetGenericFullAccess net;
	
	static class RegExNode implements NonDeterministicBuildNode{
		NonDeterministicBuildNode[] epsilons;
		Object[] transitions;
		int[] indices;
		int pos;
		
		String regex;
		
		RegExNode(int index, Object value){
			epsilons = null;
			transitions = new Object[1];
			indices = new int[1];
			transitions[0] = value;
			indices[0] = index;
		}
		
		RegExNode(NonDeterministicBuildNode[] epsilons){
			this.epsilons = epsilons;
			transitions = new Object[0];
			indices = new int[0];
		}
		
		RegExNode(int[] indices, Object[] transitions){
			epsilons = null;
			this.transitions = transitions;
			this.indices = indices;
		}
		
		/**
		 * pos starts at -1 because nextTransition increments before testing.
		 */
		public void startEnumeration() throws DLTException{
			pos = -1;
		}
		public boolean nextTransition(){
			return ++pos < transitions.length;
		}
		public Object getChild() throws DLTException{
			return transitions[pos];
		}
		public int getIndex(){
			return indices[pos];
		}
		/**
		 * Returns false when there are no epsilons. nextEpsilonTransition may only be called after
		 * true. Both enumerations share pos, so they cannot be interleaved.
		 */
		public boolean startEpsilonEnumeration() throws DLTException{
			pos = 0;
			return epsilons != null;
		}
		public NonDeterministicBuildNode nextEpsilonTransition(){
			if(pos == epsilons.length)
				return null;
			else
				return epsilons[pos++];
		}
		
		public void endEnumeration(){
			// Nothing to release.
		}
		
		@Override public String toString(){
			if(regex != null)
				return regex;
			String ret = "";
			if(epsilons != null)
				ret += ":"+Arrays.toString(epsilons);
			for(int i=0; i<transitions.length; i++)
				ret += ""+indices[i]+':'+transitions[i];
			return ret;
		}
	}
}
