package com.ibm.dltj.tagger.impl;

/**
 * A key and a value.
 */
final class Pair<K, V> {
	final K key;
	final V value;

	Pair(K key, V value) {
		this.key = key;
		this.value = value;
	}
}
