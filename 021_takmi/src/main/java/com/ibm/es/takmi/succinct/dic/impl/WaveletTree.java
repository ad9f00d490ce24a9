/*
 * Builds a static wavelet tree over non-negative ints or chars and answers access, rank and select
 * on it. There is one bit directory per bit of the largest value: level 0 holds every element's
 * top bit, and each deeper level holds the next bit, with elements regrouped into nodes by their
 * higher bits and the nodes laid end to end. intAt and rank walk down the levels narrowing a node
 * range [l, r), while select recurses to the bottom and maps the position back up. Writes throw.
 */
package com.ibm.es.takmi.succinct.dic.impl;

import com.ibm.es.takmi.succinct.dic.BitStaticDirectory;
import com.ibm.es.takmi.succinct.dic.CharStaticDirectory;
import com.ibm.es.takmi.succinct.dic.IntegerStaticDirectory;

/**
 * 機能 ウェーブレット木の基本実装
 */
public class WaveletTree
	implements	IntegerStaticDirectory, CharStaticDirectory {

	/**
	 * シリアルバージョンID
	 */
	private static final long serialVersionUID = 3219958829292997788L;

	/**
	 * ビットマスクの配列
	 */
	// この値とAND演算した結果、その値が0でなければ、該当するbitが立っていると判定する
	final static int[] masks = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024,
		2048, 4096, 8192, 16384, 32768, 65536, 131072, 262144, 524288, 1048576,
		2097152, 4194304, 8388608, 16777216, 33554432, 67108864, 134217728,
		268435456, 536870912, 1073741824, Integer.MIN_VALUE};

	/**
	 * ウェーブレット木を構成するノード
	 * top が根元、bottomが葉っぱ
	 */
	private BitStaticDirectory[] tree;

	/**
	 * スタティックディレクトリの長さ
	 */
	private int length;

	/**
	 * コンストラクタ
	 */
	public WaveletTree(int[] data)
		 throws UnsupportedOperationException {
		// Checked first because build uses each value as an index into count.
		for (int value : data) {
			if (value < 0) {	// 0以上じゃないと通らない
				throw new UnsupportedOperationException(
					"Negative value found:" + value);
			}
		}

		build(data);	
	}

	/**
	 * コンストラクタ
	 */
	public WaveletTree(char[] data) {
		int[] d = new int[data.length];
		for (int i = 0; i < d.length; i++) {
			d[i] = data[i];
		}
		build(d);

		d = null;
	}

	/**
	 * ウェーブレット木の構築
	 * @param data 元になる配列
	 */
	private void build(int[] data) {
		int maxValue = -1;
		// 配列に含まれる要素の最大値を取得
		for (int v : data) {
			if (maxValue < v) {
				maxValue = v;
			}
		}

		// Counts the bits maxValue needs, at least one: 9 halves to 4, 2, 1, giving height 4,
		// while 0 and 1 give height 1.
		int height = 1;
		// heightにlog2(maxValue)を計算して切り上げる
		while (maxValue > 1) {
			height++;
			maxValue >>>= 1; // 1bit右へシフト
		}

		// 各値の出現回数
		int[] count = new int[1 << height]; // 木の幅
		for (int i = 0; i < data.length; i++) {
			count[data[i]]++;
		}

		tree = new BitStaticDirectory[height];
		for (int i = 0; i < tree.length; i++) {
			tree[i] = new ByteAlignedBitStaticDirectory(data.length);
		}

		// 2次元配列、そのレベルによって木のノードのサイズ
		// 値は各ノードの最初のindex
		int[][] p = new int[height][];	// 2次元配列で持っとくよー、だから第１引数だけを指定してる

		// 最下層のノードの最初のインデックス
		p[height - 1] = new int[1 << height - 1];

		// Bottom node i holds values 2i and 2i+1, so it starts at the sum of the counts of all
		// smaller values.
		int sum = 0;
		// 右シフトしているので2で割っている
		int l = count.length >> 1;
		for (int i = 0; i < l; i++) {
			p[height - 1][i] = sum;	// 各ノードの最初の値が入る
			sum += count[(i << 1)] + count[(i << 1) + 1];
		}

		// その上のレベルのノードの最初のインデックスを求める
		for (int i = height - 2; i >= 0; i--) {
			// A node starts where its left child 2j one level down starts.
			p[i] = new int[(1 << i)];
			for (int j = 0; j < p[i].length; j++) {
				p[i][j] = p[i + 1][(j << 1)]; // 下位の最初のindexを持ってくる
			}
		}

		// 値をビット行列に設定
		for (int i = 0; i < data.length; i++) {
			// At level j each element goes, in input order, to node value >> (height - j) and
			// stores bit height - 1 - j. For {2, 0, 1, 3}, level 0 becomes 1,0,0,1 and level 1
			// holds node 0 then node 1 as 0,1,0,1.
			int value = data[i];
			for (int j = height - 1; j >= 0; j--) {
				// 左に存在するか右に存在するかを判定し、ビットを設定する
				tree[j].set(p[j][value >> 1], (value % 2) != 0); // (value & 1), 奇数なら1
				// p doubles as each node's write cursor.
				p[j][value >> 1]++; // 次の書き込み位置へ進める
				value >>= 1; // 1bit右へシフト
			}
		}

		// ランクを求めるための準備
		for (BitStaticDirectory dir : tree) {
			// Indexes are built here once all bits are set, so buildIndex has nothing left to do.
			dir.buildIndex();
		}

		length = tree[0].length();

		count = null;
		p = null;
	}

	public void buildIndex() {
		// do nothing
	}

	public void close() {
		tree = null;
	}

	/**
	 * Reads one bit per level into value and moves index into the child node, at the child's start
	 * plus the same-bit count from l to index. The right child starts after the node's zeros, so l
	 * becomes r minus the node's ones; the left child ends there. In the example above, index 0
	 * reads 1, moves to index 2 in the right node, reads 0 and returns 2.
	 */
	public int intAt(int index) {
		// Position of the digit to be taken
		// トップ
		int l = 0;
		int r = length;
		int value = 0;
		for (int i = 0; i < tree.length; i++) {
			int diff;
			if (tree[i].get(index)) { // 今のindexがtrueか？ trueだったら右に行く
				value = (value << 1) + 1;
				diff = // その深さでindexまで含まれているビット(1)の数 - l までに含まれているビットの数
					tree[i].rank1(index) - tree[i].rank1(l);
				// l = r - # of 1's at k + # of 1's at l
				// = # of 0's at k + # of 1's at l
				// k = [l,r] の間のindex
				l = r - tree[i].rank1(r) + tree[i].rank1(l);
			} else {
				value = (value << 1);
				diff =
					tree[i].rank0(index) - tree[i].rank0(l);
				// r = r - # of 1's at k + # of 1's at l
				// = # of 0's at k + # of 1's at l
				r = r - tree[i].rank1(r) + tree[i].rank1(l);
			}
			index = l + diff;	// 次の深さのindexを求める
		}
		return value;
	}

	public int getMemoryUsage() {
		int m = 16;
		for (BitStaticDirectory dic : tree) {
			m += dic.getMemoryUsage();
		}
		return m;
	}

	public int length() {
		return length;
	}

	/**
	 * Same descent as intAt, but each level's direction comes from value's own bit, high bit
	 * first; index - l at the bottom is the count of value in the prefix up to index.
	 */
	public int rank(int value, int index) {
		// トップ
		int l = 0;
		int r = length;
		int diff = 0;

		int h = tree.length;
		for (int i = 0; i < tree.length; i++) {
			--h;
			if ((value & masks[h]) !=	// 右にある場合
				0) {
				diff = // その深さでのindexまで含まれているビット(1)の数 - l のときのその深さまでに含まれているビット(1)の数
					tree[i].rank1(index) - tree[i].rank1(l);
				l = r - tree[i].rank1(r) + tree[i].rank1(l);

			} else { // 左にある場合
				diff = // その深さでのindexまで含まれているビット数 - l のときのその深さまでに含まれているビットの数
					tree[i].rank0(index) - tree[i].rank0(l);
				r = r - tree[i].rank1(r) + tree[i].rank1(l);

			}
			index = l + diff;	// 次の深さのindexを求める
		}
		return index - l;
	}

	public int select(int value, int order) {
		return select(value, order,
			0, (value & masks[tree.length - 1]) !=
			0,
			0, length);
	}

	// left <= index < right が対象
	private int select(int value, int order,
		int height_minus_one, boolean bit, int left, int right) {

		int prevLeft = left; // lが更新されるので一時的に保存しておく

		// Narrows [left, right) to the child node the same way intAt does before recursing.
		if (height_minus_one + 1 < tree.length) { // 最下層の深さじゃない場合
			if (bit) {
				left += tree[height_minus_one].rank0(right)
					- tree[height_minus_one].rank0(left);
			} else {
				right -=
					// その深さにおけるright側のビット数 - left側(0側)のビットの数
					tree[height_minus_one].rank1(right)
						- tree[height_minus_one].rank1(left);
			}
			// The child returns an offset inside the child node; plus one, it becomes the ordinal
			// among this node's same-bit positions, which select0 or select1 turns back into an
			// offset from prevLeft. At level 0 prevLeft is 0, so the answer is absolute.
			order =
				select(value, order, // 下位の深さの結果でorderを更新
					height_minus_one + 1,	// 次の深さ
					// 次に選ばれる木の方向を決定する
					(value & masks[tree.length - (height_minus_one) - 2]) !=
					0,
					left, right) + 1;
		}

		// On each border, Get Position corresponding to the number of the order.
		if (bit) {
			// 前の深さまでの1の数 + この深さでの順位
			return tree[height_minus_one].select1(tree[height_minus_one].rank1(prevLeft) + order) -
				prevLeft;
		} else {
			// 前の深さまでの0の数 + この深さでの順位
			return tree[height_minus_one].select0(tree[height_minus_one].rank0(prevLeft) + order) -
				prevLeft;
		}
	}

	// 静的な構造なので値の更新はサポートしない
	public void set(int index, int value) {
		throw new UnsupportedOperationException();
	}

	public int rank(char value, int index) {
		return rank((int) value, index);
	}

	public int select(char value, int order) {
		return select((int) value, order);
	}

	public char charAt(int index) {
		return (char) intAt(index);
	}

	public void set(int index, char value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Self-check on repeating int and char data: prints size figures and rank(1, i) and throws at
	 * the first wrong read-back.
	 */
	public static void main(String[] args) throws Exception {
		// IntegerStaticDirectory
		int[] data = new int[100000];
		for (int i = 0; i < data.length; i++) {
			data[i] = i % 10;
		}
		IntegerStaticDirectory tree = new WaveletTree(data);
		System.err.println("length=" + tree.length());
		System.err.println("memoryUsage=" + tree.getMemoryUsage());
		for (int i = 0; i < data.length; i++) {
			if (tree.intAt(i) !=
				i % 10) {
				throw new RuntimeException("Wrong value:i=" + i + ",return="
					+ tree.intAt(i));
			} else {
				// ok
			}
			System.err.println("rank(1," + i + ")=" + tree.rank(1, i));
		}
		// IntegerStaticDirectory
		for (int i = 1; i < 1000; i++) {
			// Not to select or rank.
		}

		// CharStaticDirectory
		char[] data1 = new char[100000];
		char[] seed = new String("ABCDE12345").toCharArray();
		for (int i = 0; i < data1.length; i++) {
			data1[i] = seed[i % seed.length];
		}
		CharStaticDirectory tree1 = new WaveletTree(data1);
		System.err.println("length=" + tree1.length());
		System.err.println("memoryUsage=" + tree1.getMemoryUsage());
		for (int i = 0; i < data1.length; i++) {
			System.err.print("get(" + i + ")=");
			System.err.println(tree1.charAt(i));
			if (tree1.charAt(i) !=
				seed[i % seed.length]) {
				throw new RuntimeException("Wrong value:i=" + i + ",return="
					+ tree1.charAt(i));
			} else {
				// ok
			}
		}
		System.err.println("Done.");
	}
}
