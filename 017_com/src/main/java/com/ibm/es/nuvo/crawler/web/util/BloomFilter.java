package com.ibm.es.nuvo.crawler.web.util;

import com.ibm.es.nuvo.crawler.util.hash.HashSeed;
import com.ibm.es.nuvo.crawler.util.hash.HashUtil;
import com.ibm.es.nuvo.crawler.util.hash.HashableDataBufferOutputStream;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * This class is a quick rejection mechanism. If this object return false then
 * this means for sure that item does not exist in the set. If the method
 * returns true then it may be that the item exists inside the set and may be it
 * is not. Once the filter has collected enough elements (as computed from the
 * trust error rate) it is no longer considered trustworthy, and subsequent
 * calls to canTrust will return false. This means the filter should be swapped
 * out and a new one generated.
 */
public class BloomFilter implements Serializable {
	private static final String copyright = 
		"Acme Confidential OCO Source Materials " +
	    "Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. " +
	    "All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";


	private static final long serialVersionUID = 8118681251216446570L;
	private int[] filterData;
	private HashSeed[] seeds;
	private int count;
	private static final int UNIT = 32; // number of bits in an int
	private double trustErrorRate = 1e-6;
	private boolean failed;
	private int maxTrust;
	/**
	 * Not serialized. It is set only by getInputStream, so getSizeInBytes returns 0 until that
	 * method has run on this instance.
	 */
	private transient int length;

	/**
	 * @param size
	 *            the number of ints used to store the filter bits
	 * @param keySize
	 *            the number of independent hash functions that will be used to
	 *            insert and check for an element.
	 */
	public BloomFilter(int size, int keySize) {
		seeds = new HashSeed[keySize];
		for (int i = 0; i < seeds.length; i++) {
			seeds[i] = new HashSeed();
		}
		filterData = new int[size];
		// maxTrust depends on both the seed count and the bit count, so this must run after both
		// arrays exist.
		setTrustErrorRate(trustErrorRate);
	}

	/**
	 * Add an element to the filter.
	 * 
	 * @param value
	 *            the bytes to add to the filter.
	 * @return true if the element is already inside, even if it is a false
	 *         positive.
	 */
	public boolean add(byte[] value) {
		return addHash(getHashes(value));
	}

	/**
	 * Add an element to the filter.
	 * 
	 * @param value
	 *            the hashes of the element to add to the filter.
	 * @return true if the element is already inside, even if it is a false
	 *         positive.
	 */
	private boolean addHash(long[] value) {
		boolean isSet = true;
		synchronized (filterData) {
			for (long l : value) {
				int i = getIndex(l);
				int filterValue = filterData[i];
				// Java masks an int shift count to its low five bits, so a negative remainder
				// still selects a bit in 0..31.
				int setValue = 1 << (l % UNIT);
				// isSet stays true only if every bit was already set, but all bits are set
				// regardless.
				if (isSet && (filterValue & setValue) == 0) {
					isSet = false;
				}
				filterData[i] = filterValue | setValue;
			}

		}
		// Only additions that change at least one bit are counted, so false positives never raise
		// count.
		if (!isSet) {
			count++;
		}
		return isSet;
	}

	private int getIndex(long l) {
		// The high 32 bits of the hash choose the int and the low bits choose the bit inside it.
		// Adding the length before the second modulo keeps the index non-negative, e.g. length 10
		// and remainder -3 gives (-3 + 10) % 10 = 7.
		return ((int) (l >> 32) % filterData.length + filterData.length)
				% filterData.length;
	}

	/**
	 * Check if the filter contains this element.
	 * 
	 * @param value
	 *            the element to check.
	 * @return false if it definitely does not exist in the set. If true is
	 *         returned, it may or may not exist.
	 */
	public boolean contains(byte[] value) {
		return containsHash(getHashes(value));
	}

	/**
	 * Check if this element might exist in the filter.
	 * 
	 * @param value
	 *            the long to test.
	 * @return true if it might exist in the filter.
	 */
	public boolean contains(long value) {
		return containsHash(getHashes(longToBytes(value)));
	}

	/**
	 * Check if the filter contains this element.
	 * 
	 * @param value
	 *            the hashes of the element to check.
	 * @return false if it definitely does not exist in the set. If true is
	 *         returned, it may or may not exist.
	 */
	private boolean containsHash(long[] value) {
		synchronized (filterData) {
			for (long l : value) {
				int i = getIndex(l);
				if ((filterData[i] & (1 << (l % UNIT))) == 0) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Get the current false positive error rate given the number of elements
	 * that have already been put inside the table. This is calculated using the
	 * equation (1-e^(-kn/m))^k, where k is the number of independent hash
	 * functions, n is the number of elements currently inside the table, m is
	 * the size of the table in bits.
	 * 
	 * @return the false positive error rate of the current state of the hash
	 *         table.
	 */
	public double getErrorRate() {
		return getErrorRate(count, seeds.length, getNumBits());

	}

	private long[] getHashes(byte[] o) {
		long[] hashes = new long[seeds.length];
		for (int i = 0; i < hashes.length; i++) {
			hashes[i] = HashUtil.hashCode64(o, seeds[i].getSeed(), seeds[i]
					.getRand());
		}
		return hashes;
	}

	/**
	 * Get the expected error rate of this algorithm. This will give the
	 * probability of a false positive after a given number of items have been
	 * placed inside the filter. It is calculated using the equation
	 * (1-e^(-kn/m))^k.
	 * 
	 * @param n
	 *            the number of elements inserted into the filter
	 * @param k
	 *            the number of hashfunctions (table slots) required by each
	 *            element.
	 * @param m
	 *            the number of bits to be used in the filter
	 * @return the probability of a false positive given a number of items in
	 *         the table with k hash functions and m bits.
	 */
	public static double getErrorRate(int n, int k, int m) {
		// Example: k = 3, n = 1000 and m = 32000 give e^(-0.09375) = 0.9105, and 0.0895^3 gives
		// about 7.2e-4.
		double a = Math.exp(-(double) k * n / m);
		double err = 1 - a;
		return Math.pow(err, k);
	}

	/**
	 * Get the expected error rate using the optimal key size. This will give
	 * you the probability of a false positive for a given number of elements
	 * and bits in the filter.
	 * 
	 * @param n
	 *            the expected number of elements to be inserted into the filter
	 * @param m
	 *            the beginning number of bits in the filter
	 * @return the error rate given the optimal number of independent hash
	 *         functions.
	 */
	public static double getOptimalErrorRate(int n, int m) {
		int k = getOptimalKeySize(n, m);
		double a = Math.exp(-(double) k * n / m);
		double err = 1 - a;
		return Math.pow(err, k);
	}

	/**
	 * Get the number of bits required the filter.
	 * 
	 * @param n
	 *            the expected number of elements being inserted.
	 * @param k
	 *            the number of hashfunctions required for each element.
	 * @param e
	 *            the expected error given a certain number of insertions and
	 *            hashfunctions
	 * @return the size in bits required to get the required probability given
	 *         the expected number of elements and function keys
	 */
	public static double getRequiredSize(int n, int k, double e) {
		double a = 1.0 / k;
		double b = Math.pow(e, a);
		double c = 1 - b;
		double d = Math.log(c);
		// This is the error formula solved for m: m = -k * n / ln(1 - e^(1/k)).
		return (-(double) k * n / d);

	}

	/**
	 * Get the optimal key size given the expected number of elements.
	 * 
	 * @param n
	 *            the expected number of elements to be inserted into the filter
	 * @param m
	 *            the beginning number of bits in the filter
	 * @return the optimal number of independent hash functions.
	 */
	public static int getOptimalKeySize(int n, int m) {
		// ln 2 * m / n is truncated, then one is added. For example, m = 32000 and n = 1000 give
		// 22.18, so 23.
		return (int) (Math.log(2) * ((double) m / n)) + 1;

	}

	/**
	 * Get the error rate from which the trusted capacity of the filter is
	 * calculated.
	 * 
	 * @return the error rate allowed by this filter.
	 */
	public double getTrustErrorRate() {
		return trustErrorRate;
	}

	/**
	 * Set the trust rate that this filter must meet or exceed in order for the
	 * filter to be trusted. The desired error rate e is adjusted into e^(1/k)
	 * so that the expected rate can be averaged across all the required hash
	 * function keys.
	 * 
	 * @param trustErrorRate
	 *            set the rate that the trust capacity is calculated from.
	 */
	public void setTrustErrorRate(double trustErrorRate) {
		this.trustErrorRate = trustErrorRate;
		int size = seeds.length;
		// Solves (1 - e^(-kn/m))^k = trustErrorRate for n and adds one, giving n = -m * ln(1 -
		// e^(1/k)) / k. For example, 1000 ints (m = 32000), k = 3 and a rate of 1e-6 give e^(1/3)
		// = 0.01, so n = 32000 * 0.01005 / 3 = 107, and maxTrust is 108.
		maxTrust = (int) (-(double) getNumBits()
				* Math.log(1 - Math.pow(this.trustErrorRate, 1.0 / size))
				/ size) + 1;

	}

	/**
	 * Check whether the filter can still be trusted.
	 * 
	 * @return true if the filter holds fewer elements than its trusted
	 *         capacity and has not been marked as failed.
	 */
	public boolean canTrust() {
		// A filter marked failed is untrusted regardless of how few elements it holds.
		return (count < maxTrust) && !failed;
	}

	/**
	 * Get the expected reliable max capacity that the filter may contain.
	 * 
	 * @return the maximum number of elements the filter is expected to reliably
	 *         handle.
	 */
	public int getMaxTrust() {
		return maxTrust;
	}

	/**
	 * Get the error rate of this filter for the current number of items, using
	 * the optimal key size for the number of bits in the filter.
	 */
	public double getOptimalErrorRate() {
		return getOptimalErrorRate(count, getNumBits());
	}

	private int getNumBits() {
		return filterData.length * UNIT;
	}

	/**
	 * Get the optimal key size given the current number of elements.
	 * 
	 * @return the optimal number of independent hash functions.
	 */
	public int getOptimalKeySize() {
		return getOptimalKeySize(count, getNumBits());
	}

	/**
	 * Add an integer into this filter.
	 * 
	 * @param obj
	 *            the element to add
	 * @return true if the element already exists in the table.
	 */
	public boolean add(int obj) {
		byte[] bytes = new byte[4];
		for (int i = 0; i < bytes.length; i++) {
			// Little-endian bytes. An int gives 4 bytes and a long gives 8, so contains(long) only
			// matches values added with add(long).
			bytes[i] = (byte) ((obj >> (i * 8)) & 0xFF);
		}
		return add(bytes);

	}

	/**
	 * Add a long into this filter
	 * 
	 * @param l
	 *            the long to be added.
	 * @return true if the table may already contain the element.
	 */
	public boolean add(long l) {
		byte[] bytes = longToBytes(l);
		return add(bytes);
	}

	private byte[] longToBytes(long l) {
		byte[] bytes = new byte[8];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) ((l >> (i * 8)) & 0xFF);
		}
		return bytes;
	}

	@SuppressWarnings("resource")
	public InputStream getInputStream() throws IOException, DataBufferException {
		HashableDataBufferOutputStream bufferOutputStream = new HashableDataBufferOutputStream();
		ObjectOutputStream oStream = new ObjectOutputStream(bufferOutputStream);
		oStream.writeObject(this);
		StreamUtils.safeClose(oStream);
		StreamUtils.safeClose(bufferOutputStream);
		// The stream is taken and the length recorded before dispose, so getSizeInBytes matches
		// the most recent serialized form.
		InputStream inputStream = bufferOutputStream.getInputStream();
		length = bufferOutputStream.length();
		bufferOutputStream.dispose();
		return inputStream;
	}

	/**
	 * @return the failed
	 */
	public boolean isFailed() {
		return failed;
	}

	/**
	 * @param failed
	 *            the failed to set
	 */
	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public int getSizeInBytes() {
		return length;
	}
}
