/*
 * Wraps another breadth-first traverse so each visit goes straight to the caller's visitor, while
 * the value of every level-0 node is also appended to values in visit order. Values are never
 * cleared, so repeated accept calls keep appending to the same buffer.
 */
package com.ibm.es.takmi.succinct.dic.impl;

import com.ibm.es.takmi.succinct.dic.BreadthFirstTraverse;
import com.ibm.es.takmi.succinct.dic.BreadthFirstVisitor;
import com.ibm.es.takmi.succinct.util.IntBuffer;

public class ValueCollectTraverse implements BreadthFirstTraverse {

	private final BreadthFirstTraverse traverse;
	private final IntBuffer	 values;			// keystring(level==0)が作成されているときに、この配列に書き込まれる。
	

	/**
	 * コンストラクタ
	 * @param traverse 入力となるトライ木
	 */
	public ValueCollectTraverse(BreadthFirstTraverse traverse) {
		this.traverse = traverse;
		values = new IntBuffer();
	}

	/**
	 * トライ木をたどる
	 * @param visitor トライ木の各ノードを受け取るビジター
	 */
	public void accept(BreadthFirstVisitor visitor) {
		BreadthFirstVisitor valueMaker = new BreadthFirstVisitor() {
			public void root(int firstChildId) {
				visitor.root(firstChildId);
			}

			public void node(int level, char c, int value) {
				if (level == 0) {	
					// keyが作られたとき
					values.append(value); // 配列に新しい要素を追加
				}
				visitor.node(level, c, value);
			}
		};
		traverse.accept(valueMaker);
	}

	/**
	 * 値の配列を取得する
	 * @return 値の配列
	 */
	public IntBuffer getValues() {
		// Returns the live buffer that accept appends to, not a copy.
		return values;
	}
}
