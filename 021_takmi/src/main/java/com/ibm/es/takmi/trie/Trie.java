/*
 * Declares a trie whose nodes are int ids: parent, child, sibling and first-child navigation, each
 * node's byte label and value, child creation and deletion, and leaf tests. NOT_FOUND equals
 * Integer.MIN_VALUE, the result that MinimalPrefixTrie tests getChild and getSibling against.
 */
package com.ibm.es.takmi.trie;

import java.util.List;

/**
 * トライを表すインターフェース<br>
 * Trieはノードをid(整数)で表した上で，最低限の操作を定義
 * ここで指定する最低限の操作さえできれば大抵のことができる
 */
public interface Trie {
    public static final int NOT_FOUND = Integer.MIN_VALUE;
    public void close();
    public int getParent(int id);
    public int getChild(int id, int alphabet);
    public int getSibling(int id);
    public int getAlphabet(int id);
    public int addChild(int id, int alphabet, int value, List<Integer> moved);
    public int[] makeChild(int id, int alpha1, int val1, int alpha2, int val2);
    public int makeChild(int id, int alphabet, int value);
    public int countChild(int id);
    public int getFirstChild(int id);
    public int getValue(int id);
    public void setValue(int id, int value);
    public boolean isLeaf(int id);
    public int delete(int id);
    public int getRoot();
    public boolean hasSibling(int id);
}
