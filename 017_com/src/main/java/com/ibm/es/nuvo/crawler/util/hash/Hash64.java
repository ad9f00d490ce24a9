package com.ibm.es.nuvo.crawler.util.hash;

import java.util.Arrays;
import java.util.Collection;

import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;

/**
 * A 64-bit hash value (of a string, by HashUtil.hashCode64) used as a key: the web crawler's host,
 * URL and configuration hashes.
 */
public class Hash64 {

	private final long value;

	public Hash64(String str) {
		this(HashUtil.hashCode64(str));
	}

	public Hash64(long hashValue) {
		this.value = hashValue;
	}

	/** The configurations' hashes of the given type XORed together; null entries count as 0. */
	public static long xorHash(PublishableConfig.HashType type, Collection<? extends PublishableConfig> configs) {
		long xor = 0L;
		for (PublishableConfig c : configs) {
			if (c != null) xor ^= c.getHash(type);
		}
		return xor;
	}

	public static long xorHash(PublishableConfig.HashType type, PublishableConfig[] configs) {
		return xorHash(type, Arrays.asList(configs));
	}

	public long longValue() {
		return value;
	}

	public boolean equals(Object o) {
		return o instanceof Hash64 && ((Hash64) o).value == value;
	}

	public int hashCode() {
		return (int) (value ^ (value >>> 32));
	}

	public String toString() {
		return Long.toString(value);
	}
}
