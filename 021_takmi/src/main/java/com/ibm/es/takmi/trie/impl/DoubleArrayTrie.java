/*
 * Double-array trie: the child of node id for symbol c sits at base[id]+c and belongs to id when
 * check there equals id. Each node's children form an ascending chain that starts at offset
 * first[id] from the base and is linked by sibling distances, where 0 ends the chain. A negative
 * base marks a leaf and encodes its value as -value-1. When adding a child hits an occupied slot,
 * addChild relocates one family through modify. modify rewrites the four arrays and the
 * grandchildren's check entries, and reports moved leaves back to the caller.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.FindEmpty;
import com.ibm.es.takmi.trie.IntBuffer;
import com.ibm.es.takmi.trie.Trie;
import com.ibm.es.takmi.trie.util.IntArray;

import java.util.List;

public class DoubleArrayTrie implements Trie {
	/**
	 * Chains are strictly ascending, so every real sibling distance is positive and 0 can mean the
	 * end.
	 */
	private final static int END_OF_CHILD = 0;

	private IntBuffer base, sibling, first;
	
	private BlankArray check;
	
	private FindEmpty findEmpty;
	int size;
	
	/**
	 * Scratch list shared by all modify calls; each call clears it first.
	 */
	private IntArray offsets = new IntArray(); // buffer for Base calculation

	public DoubleArrayTrie() {
		this(new BlockIntBuffer(),
			 new BlockIntBuffer(), 
			 new ByteIntBuffer(), 
			 new ByteIntBuffer(), 
			 new SimpleFindEmpty());
	}
	
	public DoubleArrayTrie(IntBuffer base, IntBuffer check, 
			IntBuffer sibling, IntBuffer first, FindEmpty findEmpty) {
		this.base = base;
		this.check = new BlankArray(check);
		this.sibling = sibling;
		this.first = first;
		this.findEmpty = findEmpty;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("BASE:  " + base.toString() + "\n");
		sb.append("CHECK: " + check.toString() + "\n");
		sb.append("FIRST: " + first.toString() + "\n");
		sb.append("SBLNG: " + sibling.toString() + "\n");
		return sb.toString();
	}

	public void close() {
		System.out.print("BASE: ");
		base.close();
		System.out.print("CHECK: ");
		check.close();
		System.out.print("FIRST: ");
		first.close();
		System.out.print("SIBLING: ");
		sibling.close();
	}
		
	/**
	 * A slot past the check buffer's end or holding a negative check value counts as free.
	 */
	private boolean isEmpty(int id) {
		return (id >= check.size()) || (check.get(id) < 0);
	}

	/**
	 * 文字cの子ノードを取得します。
	 * 
	 * @param id 親ノード
	 * @param c 文字
	 * @return 子ノード
	 */
	public int getChild(int id, int c) {
		int child = base.get(id) + c;
		if (child >= check.size() || check.get(child) != id) {
			return Integer.MIN_VALUE;
		} 
		else {
			return child;
		}
	}

	/**
	 * ノードの親ノードを取得します。
	 * 
	 * @param id ノード
	 * @return 親ノード
	 */
	public int getParent(int id) {
		return check.get(id);
	}

	/**
	 * ノードの兄弟ノードを取得します。
	 * 
	 * @param id ノード
	 * @return 兄弟ノード
	 */
	public int getSibling(int id) {
		int s = sibling.get(id);
		if (s == END_OF_CHILD) {
			return Integer.MIN_VALUE;
		} 
		else {
			// Distances are relative, so the sibling's slot is this slot plus the distance.
			return s + id;
		}
	}

	/**
	 * ノードが兄弟ノードを持っているかを調べます。
	 * 
	 * @param id ノード
	 * @return 兄弟ノードが存在しているならtrue
	 */
	public boolean hasSibling(int id) {
		int s = sibling.get(id);
		return s != END_OF_CHILD;
	}

	/**
	 * ノードの文字を取得します。 
	 * 
	 * @param id
	 * @return 文字
	 */
	public int getAlphabet(int id) {
		// A node's symbol is its slot minus its parent's base.
		return id - base.get(check.get(id));
	}
	
	/**
	 * ノードの子ノードの数を数えます。
	 * 
	 * @param id ノード
	 * @return 子ノードの数
	 */
	public int countChild(int id) {
		// A leaf's base holds its value, so it has no child chain.
		if (isLeaf(id)) {
			return 0;
		} 
		else {
			int c = getFirstChild(id);
			int count = 0;
			while (c != Integer.MIN_VALUE) {
				count++;
				c = getSibling(c);
			}
			return count;
		}
	}

	public int getFirstChild(int id) {
		return base.get(id) + first.get(id);
	}

	/**
	 * ノードに文字cの子ノードを追加します。
	 * 
	 * @param id ノード
	 * @param c 文字
	 * @param value 値
	 * @param moved syncのためのバッファ
	 * @return 追加した子ノード
	 */
	public int addChild(int id, int c, int value, List<Integer> moved) {
		int child = base.get(id) + c;
		// If the slot is free, the new leaf is placed directly and spliced into the parent's
		// chain.
		if (isEmpty(child)) {
			setValue(child, value);
			check.set(child, id);
			addOffset(id, c);
			size++;
		
			return child;
		} 
		else {
			int parent = check.get(id);
			int orgParent = check.get(child);

			int numOrgChild = countChild(orgParent);
			int numNewChild = countChild(id) + 1;

			// Relocates the smaller family, counting the new node with id's family; ties move id's
			// family, and the root's children are never moved this way.
			if (numNewChild <= numOrgChild && id != 0) {
				// modify places the new child itself, already encoded as a leaf, so its slot is
				// newBase+c.
				int newBase = modify(id, c, -value - 1, moved);
				size++;
				return newBase + c;
			} 
			else {
				int oldBase = base.get(orgParent);
				// An offset of -1 inserts nothing; the occupant's whole family moves, which frees
				// the slot.
				int newBase = modify(orgParent, -1, 0, moved);
				// If id was one of the moved siblings, its slot shifted by the base change, e.g.
				// base 10→40 moves id 13 to 43; child stays valid because id's base was copied
				// unchanged.
				if (parent == orgParent) {
					id += newBase - oldBase;
				}
				
				setValue(child, value);
				check.set(child, id);
				addOffset(id, c);
				
				size++;
				return child;
			}
		}
	}

	@SuppressWarnings("unused")
	private int modify(int parent, int b, int insertedBase, List<Integer> moved) {
		int base = this.base.get(parent);
		IntArray offsets = this.offsets;
		offsets.clear();
		getChildren(parent, offsets, b);
		int newBase = findEmpty(offsets, parent);

		this.base.set(parent, newBase);
		this.first.set(parent, offsets.getInt(0));
		
		for (int i = 0; i < offsets.size(); i++) {
			int off = offsets.getInt(i);
			int newChild = newBase + off;
			// Distance to the next offset in the sorted list, or END_OF_CHILD for the last one.
			int next = i == offsets.size() - 1 ? END_OF_CHILD : offsets.getInt(i + 1) - offsets.getInt(i);	
			if (off == b) {
				set(newChild, insertedBase, parent, END_OF_CHILD, next);
			} 
			else {
				int oldChild = base + off;
				int childBase = this.base.get(oldChild);
				// Only an inner node has grandchildren whose check must now name the new slot.
				if (childBase >= 0) {
					// This must run before remove(oldChild), because it walks the grandchildren
					// through the old slot's base and first.
					updateCheck(oldChild, newChild);
				}

				// An old slot past the first buffer's end reads as END_OF_CHILD.
				int f = oldChild < this.first.size() ? this.first.get(oldChild) : END_OF_CHILD;
				set(newChild, childBase, parent, f, next);
				this.remove(oldChild);

				// Moved leaves are reported so the caller can sync whatever it keys by leaf slot.
				if (moved != null && isLeaf(newChild)) {
					moved.add(newChild);
				}
			}
		}

		return newBase;
	}
	
	/**
	 * Lists parent's child offsets in chain order and inserts c at its sorted position unless c is
	 * -1. For example, chain 3,7 with c 5 gives 3,5,7, and with c 9 gives 3,7,9.
	 */
	private void getChildren(int parent, IntArray offsets, int c) {
		int base = this.base.get(parent);
		boolean inserted = (c == -1);
		int off = first.get(parent);

		if (!inserted && c < off) {
			offsets.add(c);
			inserted = true;
		}
		
		while (true) {
			assert check.get(base + off) == parent : check.get(base + off) + " : " + parent;
			offsets.add(off);
			int o = sibling.get(off + base);
			if (!inserted && (c < (off + o) || o == END_OF_CHILD)) {
				offsets.add(c);
				inserted = true;
			}
			
			if (o == END_OF_CHILD) {
				break;
			}
			else {
			    off += o;
			}
		}
	}
	
	private void updateCheck(int oldParent, int newParent) {
		int g = getFirstChild(oldParent);
		while (g != Integer.MIN_VALUE) {
			assert check.get(g) == oldParent;
			check.set(g, newParent);
			g = getSibling(g);
		}
	}

	/**
	 * Splices offset into parent's ascending chain. For example, chain 3→7 (distance 4) with
	 * offset 5: slot 3 gets 2, and slot 5 gets 4+3-5 = 2.
	 */
	private void addOffset(int parent, int offset) {
		int base = this.base.get(parent);
		int o = first.get(parent);
		if (offset >= o) {
			while (true) {
				int next = sibling.get(base + o);
				if (next == END_OF_CHILD) {
					sibling.set(base + o, offset - o);
					sibling.set(base + offset, END_OF_CHILD);
					break;
				} 
				else if (offset < o + next) {
					sibling.set(base + o, offset - o);
					sibling.set(base + offset, next + o - offset);
					break;
				} 
				else {
					o += next;
				}
			}
		}
		else {
			// A smaller offset becomes the new first child and points at the old first.
			first.set(parent, offset);
			sibling.set(base + offset, o - offset);
		}
	}
	
    /**
     * 終端ノードの値を取得します。.
     * @param id 終端ノード
     * @return 値 
     */
	public int getValue(int id) {
		// Inverts setValue's encoding; for example, base -6 gives 5.
		int value = -base.get(id) - 1;
		assert value >= 0;
		return value;
	}
	
    /**
     * 終端ノードの値を設定する。.
     *
     * @param id 終端ノード
     * @param value 値
     */
	public void setValue(int id, int value) {
		// -value-1 keeps every non-negative value negative, so a value of 0 still marks a leaf.
		base.set(id, -value - 1);
	}
	
	private void set(int position, int base, int check, int first, int next) {
		this.base.set(position, base);
		this.check.set(position, check);
		this.first.set(position, first);
		this.sibling.set(position, next);
	}
	
	private void remove(int position) {
		this.base.set(position, 0);
		// Freeing check is what makes the slot available to isEmpty and findEmpty.
		this.check.remove(position);
		this.first.set(position, 0);
		this.sibling.set(position, 0);
	}
	
	private int findEmpty(IntArray offset, int id) {
		return findEmpty.findEmpty(check, id, offset.unsafeGetData(), offset.size());
	}
	
	/**
	 * ノードに２つの子ノードを追加します。
	 * この際、兄弟ノード間の距離を抑えるために、同時に２つ追加する必要があります。
	 * 
	 * @param id 親ノード
	 * @param c1 子ノード１の文字コード
	 * @param value1 子ノード１の値
	 * @param c2 子ノード２の文字コード
	 * @param value2 子ノード２の値
	 * @return 子ノード１，２
	 */
	public int[] makeChild(int id, int c1, int value1, int c2, int value2) {
		assert value1 >= 0 && value2 >= 0;
		// Children are laid out with c1 < c2 so the sibling distance is positive; the swapped
		// call's result is swapped back into argument order.
		if (c1 > c2) {
			int[] pair = makeChild(id, c2, value2, c1, value1);
			int a = pair[0];
			pair[0] = pair[1];
			pair[1] = a;
			return pair;
		} 
		else {
			int[] offsets = new int[] { c1, c2 };
			int base = findEmpty.findEmpty(check, id, offsets, 2);
	
			this.base.set(id, base);
			
			this.first.set(id, offsets[0]);
			this.sibling.set(base + c1, offsets[1] - offsets[0]);
			this.sibling.set(base + c2, END_OF_CHILD);
			
			this.setValue(base + c1, value1);
			this.check.set(base + c1, id);
			
			this.setValue(base + c2, value2);
			this.check.set(base + c2, id);
	
			return new int[] { base + c1, base + c2 };
		}
	}
	
	/**
	 * Gives a leaf its first child; the node's encoded leaf value in base is overwritten by the
	 * new base.
	 */
	public int makeChild(int id, int c, int value) {
		assert value >= 0;
		int base = findEmpty.findEmpty(check, id, new int[]{c}, 1);

		this.base.set(id, base);
		
		this.first.set(id, c);
		this.sibling.set(base + c, END_OF_CHILD);
		
		this.setValue(base + c, value);
		this.check.set(base + c, id);

		return base + c;
	}
	
	/**
	 * 終端ノードか否かを調べる。
	 * 
	 * @param id
	 * @return 終端ノードなら true
	 */
	public boolean isLeaf(int id) {
		return base.get(id) < 0;
	}
	
	/**
	 * ノードを削除します。親の値も再構築します。
	 * 
	 * @param node ノード
	 * @return 親ノード
	 */
	public int delete(int node) {
		assert isLeaf(node);
		
		int parent = getParent(node);
		int next = getSibling(node);
		int first = getFirstChild(parent);
		
		if (first == node) {
			// Removing the only child turns parent into a leaf with value 0 (base -1).
			if (next == Integer.MIN_VALUE) {
				setValue(parent, 0);
			}
			else {
				// Otherwise first advances to the next sibling's symbol.
				this.first.set(parent, getAlphabet(next));
			}
		}
		else {
			int prev = getPreviousSibling(node);
			if (next == Integer.MIN_VALUE) {
				sibling.set(prev, END_OF_CHILD);
			}
			else {
				// A later child is bypassed by pointing the previous sibling straight at the next
				// one.
				sibling.set(prev, next - prev);
			}
		}
		
		// Only check is cleared, which marks the slot free.
		this.check.remove(node);
		size--;
		return parent;
	}

	/**
	 * 自ノードの前の兄弟ノードを取得する。
	 * 
	 * @param node ノード
	 * @return 兄弟ノード
	 */
	private int getPreviousSibling(int node) {
		// Walks the parent's chain from its first child until the sibling that links to node.
		int first = getFirstChild(getParent(node));
		int prev = first;
		while (true) {
			int n = getSibling(prev);
			assert n != Integer.MIN_VALUE;
			if (n == node) {
				return prev;
			}
			else {
				prev = n;
			}
		}
	}

	/**
	 * ルート(0)を返す。
	 * 
	 * @return ルート（0） 
	 */
	public int getRoot() {
		return 0;
	}
}
