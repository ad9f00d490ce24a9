package com.ibm.es.takmi.trie.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * オブジェクトと回数を入れると回数をカウントするクラス.
 * 
 * @param <T>
 *            数えるオブジェクトの型
 */
public class Counter<T> implements Iterable<Entry<T, Integer>> {

	/**
	 * オブジェクトとカウンターが入ったテーブル.
	 */
	final HashMap<T, Integer> count = new HashMap<T, Integer>();

	/**
	 * オブジェクトの数の合計.
	 */
	int total = 0;

	/**
	 * デフォルトのコンストラクタ
	 */
	public Counter() {
	}

	/**
	 * オブジェクトと数を入れる.
	 * 
	 * @param key
	 *            オブジェクト
	 * @param n
	 *            回数
	 */
	public void put(T key, int n) {
		// Absent keys count as zero. A negative n lowers both the count and total, and a key stays
		// in the map even when its count reaches zero.
		count.put(key, get(key) + n);
		total += n;
	}

	/**
	 * オブジェクトを加える.
	 * 
	 * @param key
	 *            オブジェクト
	 */
	public void put(T key) {
		put(key, 1);
	}

	/**
	 * 特定のオブジェクトの個数を返す.
	 * 
	 * @param key
	 *            得たいオブジェクト
	 * @return 個数
	 */
	public int get(T key) {
		// containsKey is checked first so that a missing key yields 0 rather than unboxing null.
		if (count.containsKey(key))
			return count.get(key);
		return 0;
	}

	/**
	 * オブジェクトの個数を返す.
	 * 
	 * @return オブジェクトの個数
	 */
	public int getEntrySize() {
		// Number of distinct keys, not the sum of their counts.
		return count.size();
	}

	/**
	 * 総数を返す.
	 * 
	 * @return 総数
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * 格納した数対を返す.
	 * 
	 * @return 入れられたエレメントの回数のペアの集合
	 */
	public Set<Entry<T, Integer>> getEntries() {
		// Live view of the map: setting an entry's value changes that count without touching
		// total.
		return count.entrySet();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<Map.Entry<T, Integer>> iterator() {
		return getEntries().iterator();
	}

	/**
	 * 回数の多い順に並べたエントリーのリストを返す．
	 * 
	 * @return 回数の降順に並んだエントリーのリスト
	 */
	public List<Entry<T, Integer>> getDescendent() {
		// The list is a fresh copy, so sorting it leaves the map's order alone. Its entries are
		// still the map's own.
		List<Entry<T, Integer>> values = new ArrayList<Entry<T, Integer>>(
				count.entrySet());
		Collections.sort(values, new Comparator<Entry<T, Integer>>() {
			@Override
			public int compare(Entry<T, Integer> o1, Entry<T, Integer> o2) {
				int diff = o1.getValue() - o2.getValue();
				if (diff > 0)
					return -1;
				if (diff < 0)
					return 1;
				return 0;
			}
		});
		return values;
	}

	/**
	 * 他の Counter のエントリーをすべて加える．
	 * 
	 * @param counter
	 *            追加する Counter
	 */
	public void addAll(Counter<T> counter) {
		for (Entry<T, Integer> e : counter) {
			put(e.getKey(), e.getValue());
		}
	}

	/**
	 * コレクションのすべての要素を加える．
	 * 
	 * @param collection
	 *            加えるコレクション
	 */
	public void addAll(Collection<T> collection) {
		for (T t : collection) {
			put(t);
		}
	}
}
