/*
 * Maps zero-terminated byte keys to non-negative ints by splitting each key between a Trie and a
 * Tail. The trie holds a key's bytes only down to the leaf where its path stops being shared; that
 * leaf's value is the user value when its byte is 0, and otherwise a tail id whose entry stores
 * the remaining bytes and the value. Every operation walks from the root on key[i] & 0xFF and, on
 * reaching a leaf, hands the rest of the key to the tail. The size field counts keys and is kept
 * in step by put, putKey, remove and the iterators' remove.
 */
package com.ibm.es.takmi.trie;

import com.ibm.es.takmi.trie.traverse.AbstractTrieNode;
import com.ibm.es.takmi.trie.traverse.DefaultTrieNode;
import com.ibm.es.takmi.trie.traverse.TailNode;
import com.ibm.es.takmi.trie.util.IntArray;
import com.ibm.es.takmi.trie.util.ReverseBytes;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

/**
 * 最小のprefixをもつ辞書
 *
 */
public class MinimalPrefixTrie implements BytesMap{
  
    
    /* 辞書部分を構成するTrie */
    protected Trie trie;
    
    /**
     * 格納されたキーの尾部(接尾辞)を表すtail
     */
    protected Tail tail;
    
    /**
     * キー数
     */
    protected int size;
    
    /**
     * コンストラクタ
     * @param trie
     * @param tail
     */
    public MinimalPrefixTrie(Trie trie, Tail tail){
	this(trie,tail,0);
    }
    
    /**
     * コンストラクタ
     * @param trie
     * @param tail
     * @param size
     */
    public MinimalPrefixTrie(Trie trie, Tail tail, int size) {
	// size is taken as given and not checked against the trie; put treats 0 as an empty dictionary
	// and routes to putFirst.
	this.trie = trie;
	this.tail = tail;
	this.size = size;
    }
    
    public void close() {
	trie.close();
	tail.close();
    }
    
    /**
     * Trieとtailをstringにして出力
     */
    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append(trie.toString());
	sb.append("\n");
	sb.append(tail.toString());
	sb.append("\n");
	return sb.toString();
    }
    
    /**
     * 含むキー数を表します．
     */
    public int size() {
	return size;
    }
  
    /**
     * キーをバイト列として、その値を得ます。
     */
    public int get(byte[] key) {
	return get(key, 0);
    }
    
    public int put(byte[] key, int value) {
	return put(key, 0, value);
    }
    
    public int remove(byte[] key) {
	return remove(key, 0);
    }

    /**
     * キーをバイト列の一部として、その値を得ます。
     * @param key
     * @param offset
     */
    public int get(byte[] key, int offset) {
	/* Trieの根から，内部状態を再生 */
	int id = trie.getRoot();
	int len = key.length;
	
	// The leaf test comes before the child step because a leaf has no children for the remaining
	// bytes; its suffix sits in the tail starting at key[i].
	for(int i = offset; i < len; i++) {
	    if(trie.isLeaf(id)) {
		/* 葉状態 */
		int t = trie.getValue(id);
		// Byte 0 on the leaf means the key ended inside the trie, so the trie value is the user
		// value; otherwise the trie value is a tail id, and tail.get compares the key from i
		// against the stored suffix, giving Integer.MIN_VALUE on a mismatch.
		if(trie.getAlphabet(id) == 0) {
		    /* 1文字の単語 */
		    return t;
		} else {
		    return tail.get(t, key, i);
		}
	    }
	    // & 0xFF turns the signed byte into 0..255, so bytes 0x80 and above do not become negative
	    // labels.
	    int next = trie.getChild(id, key[i] & 0xFF);
	    if(next == Integer.MIN_VALUE) {
		/* 非状態 */
		return Integer.MIN_VALUE;
	    }
	    id = next;
	}
	/* 文字列尾部 */
	if(trie.isLeaf(id)) {
	    // All key bytes were matched inside the trie; only a leaf counts as a hit, since an inner
	    // node is just a shared prefix of other keys.
	    int t = trie.getValue(id);
	    if(trie.getAlphabet(id) == 0) {
		/* 1文字の単語 */
		return t;
	    } else {
		/* 
		 * 連鎖を最後まで辿って，文字列尾部に
		 * ヒットする状態だった -> ヒット!
		 */
		return tail.get(t, key, key.length - 1);
	    }
	}
	/* そうでなければ，非状態 */
	return Integer.MIN_VALUE;
    }
    
    /**
     * キーをバイト列の一部として、キーに対応する値とキーをバイト列の一部として与えます。
     * @param key
     * @param offset
     * @param value
     * @return
     */
    public int put(byte[] key, int offset, int value) {
	/* 例外処理(value < 0) */
	if(value < 0) {
	    // Keeping values non-negative leaves Integer.MIN_VALUE free as the miss result of get and
	    // getId.
	    throw new RuntimeException("negative value: key=" + toString(key, offset) + ", value=" + value);
	}
	/* 例外処理(key for this map is not zero terminated) */
	if(key[key.length-1] != 0) {
	    // The trailing 0 gives a key that is a prefix of another its own leaf: "ab\0" and "abc\0"
	    // part at byte 0 against 'c'. An empty array fails here with
	    // ArrayIndexOutOfBoundsException.
	    throw new RuntimeException("non zero terminated string: key=" + toString(key, offset) + ", value=" + value);
	}
	
	// size 0 means no root child exists yet, so the first key is hung directly under node 0.
	if(size == 0) {
	    return putFirst(key, offset, value);
	} else {
	    return putImpl(key, offset, value);
	}
    }

    /**
     * 空の辞書に対する追加
     * @param key
     * @param offset
     * @param value
     */
    private int putFirst(byte[] key, int offset, int value) {
	// A one-byte key is just the terminating 0, so the value goes straight into a byte-0 leaf;
	// longer keys put the bytes after key[offset] in the tail and keep the tail id in the leaf.
	int t = value;
	if(key.length > 1) {
	    t = tail.append(key, offset + 1, value);
	}
	
	int id = trie.makeChild(0, key[offset] & 0xFF, t);
	size++;
	return id;
    }
 
    /**
     * 内部実装
     * @param key
     * @param offset
     * @param value
     */
    private int putImpl(byte[] key, int offset, int value) {
	/* 根の状態から順に遷移 */
	int id = trie.getRoot();
	int len = key.length;
	for(int i = offset; i < len; i++) {
	    if(trie.isLeaf(id)) {
		/* 葉状態 */
		/* 1文字の単語か？ -> それで終了 */
		if(trie.getAlphabet(id) == 0) {
		    // On a byte-0 leaf the value is overwritten in place and size is unchanged.
		    trie.setValue(id, value);
		    return id;
		}
		/* 連鎖 */
		int t = trie.getValue(id);
		// A tail hit means this key is already stored, so this is an update; tail.setValue returns
		// a tail id, and it is written back so the leaf points at the entry that holds the new
		// value.
		if(tail.get(t, key, i) != Integer.MIN_VALUE) {
		    /* すでに同じキーが登録済み -> 突き合わせ終了 */
		    t = tail.setValue(t, value);
		    trie.setValue(id, t);
		    return id;
		}
		/*
		 * 連鎖途中で分岐
		 */
		Tail.Branch branch = tail.put(t, key, i, value);
		// tail.put splits the stored suffix against the key: renewId now holds the stored key's
		// remainder and newId the new key's remainder. The leaf takes renewId before children are
		// added under it.
		trie.setValue(id, branch.renewId);
		/* 分岐位置まで辿る */
		int pre = id;
		// Bytes key[i] to key[i+length-1] are shared by both keys, so each becomes a single-child
		// node with value 0; with length 1 one node is added for key[i].
		for (int j = 0; j < branch.length; j++) {
		    int child = trie.makeChild(pre,key[i + j] & 0xFF,0);
		    pre = child;
		}
		/* 上書き位置から枝分かれ */
		int[] pair = trie.makeChild(pre, branch.originalAlphabet & 0xFF, branch.renewId,key[i+branch.length] & 0xFF,branch.newId);
		/* 数が増加 */
		size++;
		// makeChild added one child on originalAlphabet holding renewId for the stored key and one
		// on key[i+length] holding newId; pair[1] is the new key's leaf.
		return pair[1];
	    }
	    
	    /* 現在の状態から文字alphabetで分岐 */
	    int next = trie.getChild(id, key[i] & 0xFF);
	    if(next == Integer.MIN_VALUE) {
		/* 分岐先はない -> 新しい分岐を生成 */
		int t = tail.append(key, i + 1, value);
		// No child for key[i]: the new key leaves the trie here, so the bytes after key[i] go to
		// the tail and one new leaf on key[i] holds the tail id; null means no list of moved ids
		// is kept.
		id = trie.addChild(id, key[i] & 0xFF, t, null);
		/* 数が増加 */
		size++;
		return id;
	    }
	    id = next;
	}
	/* 文字列尾部 */
	if(trie.isLeaf(id)) {
	    // The whole key matched existing nodes, so a leaf is updated as in the loop and size does
	    // not change.
	    if(trie.getAlphabet(id) == 0) {
		trie.setValue(id, value);
	    } else {
		int t = trie.getValue(id);
		t = tail.setValue(t, value);
		trie.setValue(id, t);
	    }
	}
	return id;
    }

    public int remove(byte[] key, int offset) {
	// The node is found through getId, so a missing key returns Integer.MIN_VALUE and leaves size
	// unchanged.
	int id = getId(key, offset);
	if(id == Integer.MIN_VALUE) {
	    return Integer.MIN_VALUE;
	}
	return remove(id);
    }
  
    public int getId(byte[] key) {
	return getId(key, 0);
    }
   
    public int getId(byte[] key, int offset) {
	/* Trieの根から，内部状態を再生 */
	int id = trie.getRoot();
	int len = key.length;
	
	// Same walk as get(byte[], int), but a hit returns the leaf's node id, which getValue,
	// setValue, getKey and remove(int) accept.
	for(int i = offset; i < len; i++) {
	    if(trie.isLeaf(id)) {
		/* 葉状態 */
		int t;
		if(trie.getAlphabet(id) == 0) {
		    /* 1文字の単語 */
		    return id;
		} else {
		    t = trie.getValue(id);
		    if(tail.get(t, key, i) != Integer.MIN_VALUE) {
			return id;
		    } else {
			return Integer.MIN_VALUE;
		    }
		}
	    }
	    
	    
	    int next = trie.getChild(id, key[i] & 0xFF);
	    if(next == Integer.MIN_VALUE) {
		/* 非状態 */
		return Integer.MIN_VALUE;
	    }
	    id = next;
	}
	/* 文字列尾部 */
	if(trie.isLeaf(id) && (trie.getAlphabet(id) == 0
		|| tail.get(trie.getValue(id), key, key.length - 1) != Integer.MIN_VALUE)) {
	    return id;
	}

	/* そうでなければ，非状態 */
	return Integer.MIN_VALUE;
    }

    public int remove(int id) {
	// The value is read before anything is deleted: on a byte-0 leaf it is the trie value,
	// otherwise tail.remove frees the suffix and returns its value.
	int tailId = trie.getValue(id);
	int value;
	if(trie.getAlphabet(id) == 0) {
	    /* 文字列尾部が使用されない場合 */
	    value = tailId;
	} else {
	    value = tail.remove(tailId);
	}
	/* 葉から根に向かって削除 */
	while(true) {
	    // Nodes are deleted upward while each parent is left as a leaf, stopping at the first
	    // parent that still has children. The root is never deleted but reset to -1. Example:
	    // removing the only key, whose leaf hangs under the root, deletes the leaf, finds the root
	    // now a leaf, and then resets the root's value.
	    if (id == trie.getRoot()) {
		trie.setValue(id, -1);
		break;
	    }
	    
	    int parent = trie.delete(id);
	    if(!trie.isLeaf(parent)) {
		/* 葉に点状態が出るまで削除 */
		break;
	    }
	    id = parent;
	}
	size --;
	return value;
    }
    

    public byte[] getKey(int id) {
	// Bytes are gathered from the key's end toward its start: first the tail suffix, last byte
	// first, then each node's byte while climbing parents up to node 0, the node putFirst and
	// putKey use as the first key's parent.
	ReverseBytes chars = new ReverseBytes(32);
	if(trie.getAlphabet(id) != 0) { /* ! (1文字の単語 or 接尾辞がない) */
	    /* 
	     * 状態idに対応するキーの尾部(接尾辞)を取得し，
	     * それを後ろから追加していく
	     */
	    int tailId = trie.getValue(id);
	    byte[] cs = tail.get(tailId);
	    for(int i = cs.length - 1; i >= 0; i--) {
		chars.add(cs[i]);
	    }
	}
	/* 
	 * 状態idに対応するキーの主要部分(キーから尾部を差し引いた残り)を取得し，
	 * それを後ろから追加していく
	 */
	for (; id != 0; id = trie.getParent(id)) {
	    /* now, id is stored */
	    byte c = (byte) trie.getAlphabet(id);
	    chars.add(c);
	}
	return chars.get();
    }

    public int putKey(byte[] key) {
	return putKey(key, 0, null);
    }

    public int putKey(byte[] key, int offset, IntArray moved) {
	// Like put but it stores value 0 and never overwrites: an existing key returns its id and a
	// new key returns its new leaf. The empty case increments size before hanging the key under
	// node 0.
	if(size == 0) {
	    /* 空の辞書に対する追加 */
	    size++;
	    int t = 0;
	    if(key.length > 1) {
		  t =tail.append(key, offset + 1, 0);
	    }
	    return trie.makeChild(0, key[offset] & 0xFF, t);
	}
	/* 根の状態から順に遷移 */
	int id = trie.getRoot();
	int len = key.length;
	for(int i = offset; i < len; i++) {
	    // While the node has children, step on key[i]; a missing child ends the trie path, the
	    // rest of the key goes to the tail, and addChild receives moved so it can add ids to it.
	    if(!trie.isLeaf(id)) {
		int next = trie.getChild(id, key[i] & 0xFF);
		if(next == Integer.MIN_VALUE) {
		    /* 分岐先はない -> 新しい分岐を生成 */
		    size++;
		    int t = tail.append(key, i + 1, 0);
		    id = trie.addChild(id, key[i] & 0xFF, t, moved);
		    return id;
		} else {
		    id = next;
		    continue;
		}
	    }
	    /* 葉状態 */
	    /* 1文字の単語か？ -> それで終了 */
	    if(trie.getAlphabet(id) == 0) {
		return id;
	    }
	    /* 連鎖 */
	    int t = trie.getValue(id);
	    if(tail.get(t, key, i) != Integer.MIN_VALUE) {
		/* すでに同じキーが登録済み -> 突き合わせ終了 */
		return id;
	    }
	    /* 連鎖途中で分岐 */
	    Tail.Branch branch = tail.put(t, key, i, 0);
            // Split as in putImpl, with value 0 for the new key.
            trie.setValue(id, branch.renewId);
            /* 分岐位置まで辿る */
            int pre = id;
            for (int j = 0; j < branch.length; j++) {
                pre = trie.makeChild(pre, key[i + j] & 0xFF, 0);
            }
            
            /* 上書き位置から枝分かれ */
            int[] pair = trie.makeChild(pre, branch.originalAlphabet & 0xFF, branch.renewId, key[i + branch.length] & 0xFF, branch.newId);
            /* 数が増加 */
            size++;
            
            // pair[0] is the node that now carries the previously stored key, whose leaf id before
            // the split was id, so callers learn its new id.
            if(moved != null) {
		moved.add(pair[0]);
	    }
            return pair[1];
	}
	/* 文字列尾部 */
	return id;
    }
    
    /**
     * 状態idに値を設定します．
     */
    public void setValue(int id, int value) {
	// A byte-0 leaf keeps the value itself; otherwise the value sits in the tail and the id
	// returned by tail.setValue is written back to the leaf.
	if(trie.getAlphabet(id) == 0) {
	    trie.setValue(id, value);
	} else {
	    /* 連鎖が必要 */
	    int t = trie.getValue(id);
	    t = tail.setValue(t, value);
	    trie.setValue(id, t);
	}
    }

    public int getValue(int id) {
	int t = trie.getValue(id);
	// Mirror of setValue: byte-0 leaves return the trie value, others read it from the tail entry.
	if(trie.getAlphabet(id) == 0) {
	    return t;
	} else {
	    /* 連鎖が必要 */
	    return tail.getValue(t);
	}
    }

    /**
     * 格納されている文字列を含むイテレータを得ます。
     */
    public Iterator<Map.Entry<byte[], Integer>> iterator() {
	// With no keys the no-argument iterator is used, so trie and tail are not touched; otherwise
	// remove is overridden so that removing through the iterator also lowers this map's size.
	if(size == 0) {
	    return new TrieIterator();
	}
	return new TrieIterator(trie, tail) {
	    @Override
	    public void remove() {
		super.remove();
		size--;
	    }
	};
    }
    
    /**
     * 格納されている文字列を全操作するイテレータを得ます。
     */
    public Iterator<byte[]> keyIterator() {
	// Same pattern as iterator(), yielding keys only.
	if(size == 0) {
	    return new TrieKeyIterator();
	}
	return new TrieKeyIterator(trie, tail){
	    @Override
	    public void remove() {
		super.remove();
		size--;
	    }
	};
    }
    
    public Iterator<Integer> posIterator() {
	// Same pattern as iterator(), yielding node ids.
	if(size == 0) {
	    return new TriePosIterator();
	}
	return new TriePosIterator(trie, tail){
	    @Override
	    public void remove() {
		super.remove();
		size--;
	    }
	};
    }


    public TrieNode getRootNode() {
	// An empty dictionary gets a DefaultTrieNode; otherwise the view starts at trie.getRoot().
	if(size == 0) {
	    return new DefaultTrieNode();
	}
	return new MinimalPrefixTrieNode();
    }
    
    /**
     * 最小prefix木におけるノードの表現<br>
     * getChildrenで最小prefix木の子ノードが普通の辞書の構造に変化するのが特徴<br>
     * TrieNodeインターフェースを実装
     */
    private class MinimalPrefixTrieNode extends AbstractTrieNode {
	/**
	 * 対応するTrieのノードのid
	 */
	private final int id;
	
	/**
	 * rootノードを生成します．
	 */
	public MinimalPrefixTrieNode() {
	    id = trie.getRoot();
	}
	
	
	private MinimalPrefixTrieNode(int id) {
	    this.id = id;
	}
	
	@Override
	public int countChild() {
	    // A childless node with a nonzero byte still owns a suffix in the tail, shown as one child
	    // so the view looks like a plain trie with one node per key byte; a byte-0 leaf has none.
	    int count = trie.countChild(id);
	    if(count == 0) {
		return (trie.getAlphabet(id) == 0 ? 0 : 1);
	    } 
	    return count;
	}
	
	/**
	 * このノードの文字を得ます。
	 */
	@Override
	public int getAlphabet() {
	    if (id == trie.getRoot()) {
		/* 根の文字は定義上0 */
		return 0;
	    } else {
		return trie.getAlphabet(id);
	    }
	}
	
	@Override
	public TrieNode getFirstChild() {
	    if(trie.countChild(id) == 0) {
		/* !(1文字の単語 or 接尾辞がない) */
		if(trie.getAlphabet(id) == 0) {
		    return null;
		}
		/* 連鎖から切り出さないと普通の辞書の構造に見えない */
		int tid = trie.getValue(id);
		// The stored suffix and its value are copied out of the tail into a TailNode, so traversal
		// continues past the trie leaf into the key's remaining bytes.
		return new TailNode(tail.get(tid), tail.getValue(tid));
	    }
	    return new MinimalPrefixTrieNode(trie.getFirstChild(id));
	}
	
	@Override
	public TrieNode getSibling() {
	    int sibling = trie.getSibling(id);
	    if(sibling == Integer.MIN_VALUE) {
		return null;
	    }
	    return new MinimalPrefixTrieNode(sibling);
	}
	
	@Override
	public int getValue() {
	    // Only byte-0 leaves hold a user value in the trie; other nodes give 0, and a key ending
	    // in the tail gets its value from the TailNode.
	    if(trie.getAlphabet(id) == 0) {
		return trie.getValue(id);
	    }
	    return 0;
	}
	
	@Override
	public String toString() {
	    return "" + id + " [" + ((char)trie.getAlphabet(id)) + "]";
	}
    }
    
    /**
     * バイト列を文字列に変換します。
     */
    private String toString(byte[] key, int offset) {
	try {
	    // Used only for exception messages; UTF-8 is a charset every Java platform must support,
	    // so the null branch is not expected to run.
	    return new String(key, offset, key.length - offset, "UTF-8");
	} catch (UnsupportedEncodingException e) {
	    return null;
	}
    }

    public Trie getTrie() {
	return trie;
    }

    public Tail getTail() {
	return tail;
    }
}
