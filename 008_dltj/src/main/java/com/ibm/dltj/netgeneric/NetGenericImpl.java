package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.util.IntArray;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The net in one transition table (a packed "double array"): a node is a base position, and its
 * transition at index i is the cell at base + i when that cell's char is i; the cell's link is the
 * target node or the payload value. Nodes are shared: adding a node equal to one already in the
 * net gives the existing node, so the net stays minimal as it is built through the
 * {@link BuildEngine}. {@link #save} writes the table in the most compact {@link TransitionTable}
 * format that holds it; {@link #load} reads it back.
 */
public class NetGenericImpl implements NetGenericFullAccess {

	static final int FIRST_LINK_INDEX = 4;
	/** The lowest link index of every net of this class. */
	public static final int FIRST_LINK = FIRST_LINK_INDEX;
	static final int GROW = 1024;

	private TransitionTable table = new TransitionTable_Integer(GROW);
	private final BitSet bases = new BitSet();
	/** cells in use (char not 0) */
	private final BitSet occupied = new BitSet();
	/** the indices of each node, ascending (key: base) */
	private final Map<Integer, int[]> indicesOf = new HashMap<Integer, int[]>();
	/** bases that are released: unallocated, but their cells stay until the net is compacted */
	private final BitSet released = new BitSet();
	private int maxIndex;
	private int root = -1;
	private int used; // one after the highest cell in use
	private int searchStart;
	private final Map<Key, Integer> canonical = new HashMap<Key, Integer>();
	private final PayloadManipulator[] payloads = new PayloadManipulator[FIRST_LINK_INDEX];
	private final LoopReferenceCounter references = new LoopReferenceCounter(this);
	private boolean modifying;
	private Statistics mapper;

	/** An empty net with link indices up to maxIndex-1. */
	public NetGenericImpl(int maxIndex) {
		this.maxIndex = Math.max(maxIndex, FIRST_LINK_INDEX + 1);
		Arrays.fill(payloads, PayloadManipulator.SimpleInteger);
	}

	/** The content of a node: ascending indices and their values, for sharing equal nodes. */
	private static final class Key {
		final int[] idx, val;
		final int hash;

		Key(int[] idx, int[] val) {
			this.idx = idx;
			this.val = val;
			this.hash = Arrays.hashCode(idx) * 31 + Arrays.hashCode(val);
		}

		public int hashCode() {
			return hash;
		}

		public boolean equals(Object o) {
			return o instanceof Key && Arrays.equals(((Key) o).idx, idx) && Arrays.equals(((Key) o).val, val);
		}
	}

	/* ------------------------------------------------------------ reading */

	public int first_base() {
		return root;
	}

	public boolean isEmpty() {
		return root == -1;
	}

	public int getMaxIndex() {
		return maxIndex;
	}

	public void setMaxIndex(int maxIndex) {
		this.maxIndex = Math.max(this.maxIndex, maxIndex);
	}

	public int getFirstLinkIndex() {
		return FIRST_LINK_INDEX;
	}

	public int getSize() {
		return used;
	}

	boolean isAllocated(int node) {
		return node >= 0 && bases.get(node) && !released.get(node);
	}

	public boolean transitionPresent(int node, int index) {
		if (node < 0 || index <= 0)
			return false;
		int cell = node + index;
		return cell < table.getSize() && table.getChar(cell) == index;
	}

	public int transitionValue(int node, int index) {
		return takeTransition(node, index, -1);
	}

	public int takeTransition(int node, int index, int def) {
		return transitionPresent(node, index) ? table.getLink(node + index) : def;
	}

	public int[] gatherNodeLinks(int node) {
		IntArray links = new IntArray();
		for (int i : indices(node))
			if (i >= FIRST_LINK_INDEX)
				links.add(i);
		return links.toArray();
	}

	/** The indices of a node, ascending. */
	private int[] indices(int node) {
		int[] idx = node < 0 ? null : indicesOf.get(node);
		return idx == null ? new int[0] : idx;
	}

	public Object getPayload(int node, int index, Object def) throws DLTException {
		if (!transitionPresent(node, index))
			return def;
		return getPayloadManipulator(index).getObject(transitionValue(node, index));
	}

	public PayloadManipulator getPayloadManipulator(int index) {
		return payloads[index];
	}

	public PayloadManipulator setPayloadManipulator(int index, PayloadManipulator pm) {
		PayloadManipulator old = payloads[index];
		payloads[index] = pm;
		return old;
	}

	public NetGenericReadOnly getReader() {
		return this;
	}

	public LoopReferenceCounter getReferences() {
		return references;
	}

	/* ------------------------------------------------------------ building */

	public void ensureModifyStarted() throws DLTException {
		modifying = true;
	}

	/** Ends the modification begun by {@link #ensureModifyStarted()}. */
	public void endModify() {
		modifying = false;
	}

	public boolean isModifying() {
		return modifying;
	}

	public BuildNode adaptBuildNode(BuildNode node) throws DLTException {
		return node;
	}

	public BuildEngine getInPlaceMerger() {
		return new InPlaceMerger(this, -1);
	}

	private void ensureCells(int size) {
		if (size > table.getSize())
			table = new TransitionTable_Integer(table, Math.max(size, table.getSize() * 2) + GROW);
	}

	/**
	 * A base where all of the indices are free cells: the free cells are tried in turn as the cell
	 * of the first index; after many failed tries the node goes to the end of the table.
	 */
	private int findBase(int[] idx) {
		int tries = 0;
		for (int p = occupied.nextClearBit(Math.max(searchStart, idx[0]));; p = occupied.nextClearBit(p + 1)) {
			int b = p - idx[0];
			if (++tries > 64)
				b = Math.max(b, used);
			if (!bases.get(b)) {
				boolean fits = true;
				for (int i : idx)
					if (occupied.get(b + i)) {
						fits = false;
						break;
					}
				if (fits)
					return b;
			}
			if (tries > 64)
				p = b + idx[0];
		}
	}

	/** Writes the cells of a node at base b (the cells are free or the node's own). */
	private void place(int b, int[] idx, int[] val) {
		ensureCells(b + idx[idx.length - 1] + 1);
		for (int i = 0; i < idx.length; i++) {
			table.setCell(b + idx[i], idx[i], val[i]);
			occupied.set(b + idx[i]);
			used = Math.max(used, b + idx[i] + 1);
		}
		indicesOf.put(b, idx.clone());
		searchStart = occupied.nextClearBit(searchStart);
	}

	private int allocate(int[] idx) {
		int b = findBase(idx);
		bases.set(b);
		released.clear(b);
		references.allocate(b);
		return b;
	}

	/** The node with these (ascending) indices and values; -1 when there are none. */
	int makeNode(int[] idx, int[] val) throws DLTException {
		if (idx.length == 0)
			return -1;
		for (int i = 0; i < idx.length; i++)
			if (idx[i] >= maxIndex)
				throw new DLTException("index " + idx[i] + " >= " + maxIndex);
		Key key = new Key(idx, val);
		Integer n = canonical.get(key);
		if (n != null)
			return n.intValue();
		int b = allocate(idx);
		place(b, idx, val);
		canonical.put(key, Integer.valueOf(b));
		for (int i = 0; i < idx.length; i++)
			if (idx[i] >= FIRST_LINK_INDEX)
				references.addReference(b, val[i]);
		return b;
	}

	private int makeNode(int[] index_stack, BuildNode[] node_stack, int start, int end) throws DLTException {
		IntArray idx = new IntArray(end - start), val = new IntArray(end - start);
		for (int i = start; i < end; i++) {
			int v = node_stack[i].getAssignedNode();
			if (v == -1)
				continue;
			idx.add(index_stack[i]);
			val.add(v);
		}
		return makeNode(idx.toArray(), val.toArray());
	}

	/** Adds the node whose children are node_stack[start..end) at the indices index_stack[start..end). */
	public int addNode(int[] index_stack, BuildNode[] node_stack, int start, int end) throws DLTException {
		return makeNode(index_stack, node_stack, start, end);
	}

	public int addNode(int[] indices, int link, int len) throws DLTException {
		if (link == -1)
			return -1;
		int[] idx = Arrays.copyOf(indices, len);
		Arrays.sort(idx);
		int[] val = new int[len];
		Arrays.fill(val, link);
		return makeNode(idx, val);
	}

	/** Reserves a node number for a loop member with the transitions index_stack[start..end). */
	public int reserveFitForTrans(int[] index_stack, int start, int end) {
		int[] idx = Arrays.copyOfRange(index_stack, start, end);
		if (idx.length == 0)
			idx = new int[] { 1 };
		int b = allocate(idx);
		// the cells are taken now, so that no other node is placed on them before addSCCNode
		int[] val = new int[idx.length];
		Arrays.fill(val, -1);
		place(b, idx, val);
		return b;
	}

	/** Fills the loop member reserved at node with its transitions. */
	public void addSCCNode(int node, int[] index_stack, BuildNode[] node_stack, int start, int end) {
		IntArray idx = new IntArray(end - start), val = new IntArray(end - start);
		for (int i = start; i < end; i++) {
			int v = node_stack[i].getAssignedNode();
			if (v == -1)
				continue;
			idx.add(index_stack[i]);
			val.add(v);
		}
		// the cells taken by reserveFitForTrans
		for (int i : indices(node))
			if (node + i < table.getSize() && table.getChar(node + i) == i) {
				table.unassign(node + i);
				occupied.clear(node + i);
			}
		indicesOf.remove(node);
		if (idx.size() > 0)
			place(node, idx.toArray(), val.toArray());
		for (int i = 0; i < idx.size(); i++)
			if (idx.get(i) >= FIRST_LINK_INDEX)
				references.addReference(node, val.get(i));
		searchStart = occupied.nextClearBit(Math.min(searchStart, node));
	}

	/** Loops of the net that may be equal to a new one: none are kept, a new loop is always added. */
	public IntArray getSCCMatchCandidates(int[] index_stack, BuildNode[] node_stack, int start, int end) {
		return null;
	}

	/** The indices and values of a node. */
	int[][] content(int node) {
		int[] idx = indices(node);
		int[] val = new int[idx.length];
		for (int i = 0; i < idx.length; i++)
			val[i] = table.getLink(node + idx[i]);
		return new int[][] { idx.clone(), val };
	}

	/** Releases a node (its number is no longer allocated); returns its link targets. */
	int[] release(int node) {
		int[][] c = content(node);
		canonical.remove(new Key(c[0], c[1]));
		released.set(node);
		IntArray links = new IntArray();
		for (int i = 0; i < c[0].length; i++)
			if (c[0][i] >= FIRST_LINK_INDEX)
				links.add(c[1][i]);
		return links.toArray();
	}

	public int modifyNode(int base, int index, int value) throws DLTException {
		int[][] c = base == -1 ? new int[][] { new int[0], new int[0] } : content(base);
		IntArray idx = new IntArray(), val = new IntArray();
		boolean done = false;
		for (int i = 0; i < c[0].length; i++) {
			if (!done && c[0][i] >= index) {
				if (value != -1) {
					idx.add(index);
					val.add(value);
				}
				done = true;
				if (c[0][i] == index)
					continue;
			}
			idx.add(c[0][i]);
			val.add(c[1][i]);
		}
		if (!done && value != -1) {
			idx.add(index);
			val.add(value);
		}
		return makeNode(idx.toArray(), val.toArray());
	}

	private void setRoot(int newRoot) {
		int old = root;
		references.addReference(-1, newRoot);
		root = newRoot;
		if (old != -1 && old != newRoot)
			references.removeReference(-1, old);
	}

	public void modifyEntry(IndexIterator path, ChangeEncapsulator change) throws DLTException {
		ensureModifyStarted();
		IntArray nodes = new IntArray(), indices = new IntArray();
		int node = root;
		while (path.hasNext()) {
			int i = path.next();
			nodes.add(node);
			indices.add(i);
			node = takeTransition(node, i, -1);
		}
		int n = change.Apply(node);
		for (int k = nodes.size() - 1; k >= 0; k--)
			n = modifyNode(nodes.get(k), indices.get(k), n);
		setRoot(n);
	}

	public void attachFSA(IndexIterator path, BuildNode node) throws DLTException {
		modifyEntry(path, new BuildNodeMerger(this, node));
	}

	public void attachFSA(IndexIterator path, Merger.MergerNode node) throws DLTException {
		attachFSA(path, Merger.toBuildNode(this, node));
	}

	/** Makes node the entry of the net. */
	public void setFirstBase(int node) {
		setRoot(node);
	}

	/* ------------------------------------------------------------ saving */

	/**
	 * Writes the nodes reachable from the entry, packed anew, as: max index, entry, table
	 * signature, table size, table cells.
	 */
	public long save(DataOutput out) throws IOException {
		NetGenericImpl packed = compacted();
		TransitionTable t = packed.table;
		int maxlink = 0;
		for (int c = 0; c < packed.used; c++)
			if (t.getChar(c) != 0)
				maxlink = Math.max(maxlink, t.getLink(c));
		TransitionTable copy = TransitionTable.createTableCopy(t, packed.maxIndex, packed.used, maxlink + 1);
		out.writeInt(packed.maxIndex);
		out.writeInt(packed.root);
		out.writeInt(copy.getTypeSignature());
		out.writeInt(packed.used);
		out.writeInt(maxlink + 1);
		copy.Save(out);
		return 20L + copy.getByteSize();
	}

	/** Reads what {@link #save} wrote. */
	public static NetGenericImpl load(DataInput in) throws IOException {
		int maxIndex = in.readInt();
		NetGenericImpl net = new NetGenericImpl(maxIndex);
		net.root = in.readInt();
		int signature = in.readInt();
		int size = in.readInt();
		int maxlink = in.readInt();
		TransitionTable t = TransitionTable.CreateTable(signature, size, maxlink);
		if (t == null)
			throw new IOException("unknown transition table format " + Integer.toHexString(signature));
		t.Load(in);
		net.table = new TransitionTable_Integer(t, size + GROW);
		net.used = size;
		// the indices of each node: the cell at base + i holds char i
		Map<Integer, IntArray> idx = new HashMap<Integer, IntArray>();
		for (int c = 0; c < size; c++) {
			int ch = t.getChar(c);
			if (ch != 0) {
				net.occupied.set(c);
				IntArray a = idx.get(c - ch);
				if (a == null)
					idx.put(c - ch, a = new IntArray());
				a.add(ch);
			}
		}
		for (Map.Entry<Integer, IntArray> e : idx.entrySet())
			net.indicesOf.put(e.getKey(), e.getValue().toArray());
		// the bases are the nodes reachable from the entry
		List<Integer> todo = new ArrayList<Integer>();
		if (net.root != -1) {
			todo.add(net.root);
			net.bases.set(net.root);
			net.references.allocate(net.root);
		}
		while (!todo.isEmpty()) {
			int n = todo.remove(todo.size() - 1);
			int[][] c = net.content(n);
			net.canonical.put(new Key(c[0], c[1]), n);
			for (int i = 0; i < c[0].length; i++)
				if (c[0][i] >= FIRST_LINK_INDEX) {
					if (!net.bases.get(c[1][i])) {
						net.bases.set(c[1][i]);
						net.references.allocate(c[1][i]);
						todo.add(c[1][i]);
					}
					net.references.addReference(n, c[1][i]);
				}
		}
		net.references.addReference(-1, net.root);
		net.searchStart = net.occupied.nextClearBit(0);
		return net;
	}

	/** A copy holding only the nodes reachable from the entry. */
	NetGenericImpl compacted() {
		NetGenericImpl to = new NetGenericImpl(maxIndex);
		System.arraycopy(payloads, 0, to.payloads, 0, payloads.length);
		if (root == -1)
			return to;
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		List<Integer> order = new ArrayList<Integer>();
		List<Integer> todo = new ArrayList<Integer>();
		todo.add(root);
		map.put(root, -1);
		while (!todo.isEmpty()) {
			int n = todo.remove(todo.size() - 1);
			order.add(n);
			int[][] c = content(n);
			for (int i = 0; i < c[0].length; i++)
				if (c[0][i] >= FIRST_LINK_INDEX && !map.containsKey(c[1][i])) {
					map.put(c[1][i], -1);
					todo.add(c[1][i]);
				}
		}
		// places first, links after: loops make an order of children before parents impossible
		for (int n : order) {
			int[][] c = content(n);
			map.put(n, to.allocate(c[0].length == 0 ? new int[] { 1 } : c[0]));
			int b = map.get(n);
			int[] v = new int[c[0].length];
			Arrays.fill(v, -1);
			if (v.length > 0)
				to.place(b, c[0], v);
		}
		for (int n : order) {
			int[][] c = content(n);
			int b = map.get(n);
			for (int i = 0; i < c[0].length; i++) {
				int v = c[0][i] >= FIRST_LINK_INDEX ? map.get(c[1][i]) : c[1][i];
				c[1][i] = v;
				to.table.setCell(b + c[0][i], c[0][i], v);
			}
			to.canonical.put(new Key(c[0], c[1]), b);
		}
		to.root = map.get(root);
		to.references.addReference(-1, to.root);
		return to;
	}

	/* ------------------------------------------------------------ statistics */

	public boolean verifyConsistency() {
		for (int b = bases.nextSetBit(0); b >= 0; b = bases.nextSetBit(b + 1)) {
			if (released.get(b))
				continue;
			int[][] c = content(b);
			for (int i = 0; i < c[0].length; i++)
				if (c[0][i] >= FIRST_LINK_INDEX && !isAllocated(c[1][i]))
					return false;
		}
		return true;
	}

	public void dumpNet(PrintStream ps, int index) {
		int[][] c = content(index);
		ps.print(index + ":");
		for (int i = 0; i < c[0].length; i++)
			ps.print(" " + transitionToString(c[0][i], c[1][i]));
		ps.println();
	}

	public boolean dumpNet(PrintStream ps) {
		for (int b = bases.nextSetBit(0); b >= 0; b = bases.nextSetBit(b + 1))
			if (!released.get(b))
				dumpNet(ps, b);
		return true;
	}

	public void printStatistics(PrintStream ps) {
		ps.println("nodes: " + (bases.cardinality() - released.cardinality()) + ", cells: " + used
				+ ", max index: " + maxIndex + ", entry: " + root);
	}

	public void setTransitionToStringMapper(Statistics mapper) {
		this.mapper = mapper;
	}

	public String transitionToString(int index, int node) {
		if (mapper != null)
			return mapper.transitionToString(index, node);
		return (index < FIRST_LINK_INDEX ? "$" : "") + index + "->" + node;
	}
}
