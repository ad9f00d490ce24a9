package com.ibm.ilel.tokenizer.service;

import com.ibm.ilel.parser.messages.Message;
import com.ibm.ilel.tokenizer.Tokenizer;
import com.ibm.ilel.tokenizer.TokenizerException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A Pool of Tokenizers which only supports a single Tokenizer Type.<br>
 * This class is intended to be extended. An extended instance should define the specifics needed to support the type of
 * tokenizer being pooled (eg. constructor override, Tokenizer implements clone, etc).<br>
 * 
 */
public class SingleTokenizerPool {
	private PoolableTokenizerFactory factory;
	private TokenizerConfigMapper mapper;
	private List<Properties> cidList;
	private Map<Tokenizer, Properties> borrowMap;
	/**
	 * Lists are keyed by the Properties the mapper returns. HashMap uses Properties content
	 * equality, so equal configurations share one list and one cidList entry.
	 */
	private Map<Properties, LinkedList<PooledTokenizer>> poolMap;
	private KeyedCounter activeCounter;
	private KeyedCounter idleCounter;
	private int maxPoolSize;
	private long maxWaitTime;
	/**
	 * One lock guards every map, list and counter. notFull is signalled on each release and on
	 * clear.
	 */
	private final ReentrantLock lock = new ReentrantLock();
	private final Condition notFull = lock.newCondition();
	private long shrinkInterval;

	/**
	 * Creates a SingleTokenizerPool object.
	 */
	public SingleTokenizerPool(PoolableTokenizerFactory factory, TokenizerConfigMapper mapper, int maxPoolSize,
			long maxWaitTime, long shrinkInterval) {
		this.factory = factory;
		this.mapper = mapper;
		cidList = new LinkedList<Properties>();
		borrowMap = new HashMap<Tokenizer, Properties>();
		poolMap = new HashMap<Properties, LinkedList<PooledTokenizer>>();
		activeCounter = new KeyedCounter();
		idleCounter = new KeyedCounter();

		this.maxPoolSize = maxPoolSize;
		this.maxWaitTime = maxWaitTime;
		this.shrinkInterval = shrinkInterval;
	}

	// used to get a pooled tokenizer from the list for a given config object
	private LinkedList<PooledTokenizer> getPooledTokenizerList(Properties config) {
		// Called both with and without the lock held. The lock is reentrant, and the recheck under
		// it ensures each list is created and added to cidList once.
		LinkedList<PooledTokenizer> pool = poolMap.get(config);

		if (pool == null) {
			lock.lock();
			try {
				pool = poolMap.get(config);
				if (pool == null) {
					// creates pooled tokenizer list entry and places it onto the pool map
					pool = new LinkedList<PooledTokenizer>();
					poolMap.put(config, pool);
					cidList.add(config);
				}
			} finally {
				lock.unlock();
			}
		}

		return pool;
	}

	/**
	 * Sets the tokenizer factory associated with this pool.
	 */
	public final void setFactory(PoolableTokenizerFactory factory) {
		lock.lock();
		try {
			this.factory = factory;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Sets the configuration mapper associated with this pool.
	 */
	public final void setMapper(TokenizerConfigMapper mapper) {
		lock.lock();
		try {
			this.mapper = mapper;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Acquires a pooled tokenizer. Thread safe.
	 * 
	 * @param cid the collection id for which to acquire a configured tokenizer
	 * @return pooled tokenizer
	 * @throws TokenizerException
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#acquire(java.lang.String)
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "Return value of await() doesn't need to be checked there, because it will become timeout error soon anyway.")
	public Tokenizer acquire(String cid) throws TokenizerException {
		PooledTokenizer pooledTok = null;
		// The configuration is resolved before locking, so a missing config fails at once with
		// P5001E instead of waiting.
		Properties config = mapper.getConfig(cid);
		if (config == null) {
			Message msg = new Message("P5001E.NO_COLLECTION_CONFIG", cid);
			throw new TokenizerException(msg);
		}
		// Taken once, so the timeout is measured across all retries rather than per wait.
		long start = System.currentTimeMillis();

		lock.lock();
		try {
			while (true) {
				pooledTok = null;
				try {
					// Takes the most recently released tokenizer, because release uses addFirst.
					// An empty list throws NoSuchElementException, which here just means none is
					// idle.
					if ((pooledTok = getPooledTokenizerList(config).removeFirst()) != null) {
						idleCounter.decrement(config);
					}
				} catch (NoSuchElementException ignore) {
				}

				// if tokenizer found, use it & exit out of infinite loop
				if (pooledTok != null) {
					break;
				}

				// if no tokenizer found, check how large pool and current activity / levels are
				int active = activeCounter.total();
				int idle = idleCounter.total();

				// Any idle tokenizer at this point belongs to another configuration, since this
				// one's list was empty. Example: max 4, 3 active, 1 idle for another config.
				// Destroying that one leaves 3, so a new tokenizer can be created.
				if (maxPoolSize > 0 && idle > 0 && (active + idle) >= maxPoolSize) {
					// The pool is full and there are idle tokenizers for other
					// configurations. In that case scavenge a tokenizer
					// for some other configuration, make room, and
					// then create a new tokenizer for this configuration.
					int size = cidList.size();
					boolean removed = false;

					// Destroys at most one idle tokenizer per pass, from the first other
					// configuration in cidList that has one. A failed destroy is ignored, but the
					// entry is still removed and uncounted.
					for (int i = 0; i < size && !removed; i++) {
						Properties tmpcfg = cidList.get(i);
						if (tmpcfg != config) {
							LinkedList<PooledTokenizer> pool = getPooledTokenizerList(tmpcfg);
							ListIterator<PooledTokenizer> tokenizers = pool.listIterator();
							if (tokenizers.hasNext()) {
								PooledTokenizer tokenizer = tokenizers.next();
								try {
									factory.destroy(tokenizer.tokenizer);
								} catch (Throwable ignore) {
								}
								tokenizers.remove();
								idleCounter.decrement(tmpcfg);
								idle--;
								removed = true;
							}
						}
					}
				}

				// if maxPoolSize is reached then wait on notFull for a return
				if (maxPoolSize > 0 && ((activeCounter.total() + idleCounter.total()) >= maxPoolSize)) {
					try {
						// Wait until a tokenizer is returned
						if (maxWaitTime > 0) {
							// The await result is not checked. Timeouts, signals and interrupts
							// all loop back to retry, and a maxWaitTime of 0 or less waits with no
							// limit.
							notFull.await(maxWaitTime, TimeUnit.MILLISECONDS);
						} else {
							notFull.await();
						}
					} catch (InterruptedException ignore) {
					}

					// if timed out, quit trying to create a new
					if (maxWaitTime > 0) {
						// Each await may last the full maxWaitTime. With 500 ms, a wakeup at 300
						// ms followed by a full wait fails only at about 800 ms.
						if ((System.currentTimeMillis() - start) >= maxWaitTime) {
							Message msg = new Message("P5002E.CANNOT_AQUIRE_TOKENIZER_TIMEOUT", cid);
							throw new TokenizerException(msg);
						}
					}

					// if not timed out, retry
					continue;
				}

				// couldn't find a tokenizer yet maxPoolSize not reached,
				// we can now create a new tokenizer and return it
				try {
					// Runs under the lock, so other acquires and releases wait while a tokenizer
					// is built. A failure propagates with the counters unchanged.
					pooledTok = new PooledTokenizer(factory.create(config));

				} catch (TokenizerException e) {
					throw e;
				}
				break; // bottom of infinite while loop
			}

			// A tokenizer counts as active only once handed out. borrowMap records its config so
			// release returns it to the matching list.
			activeCounter.increment(config);
			borrowMap.put(pooledTok.tokenizer, config);
			return pooledTok.tokenizer;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Releases a tokenizer. Thread safe.
	 * 
	 * @param tokenizer the tokenizer to release
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#release(Tokenizer)
	 */
	public void release(Tokenizer tokenizer) {
		lock.lock();
		try {
			Properties config = null;

			// Unknown or already released tokenizers return here without touching counters or
			// signalling.
			if ((config = borrowMap.remove(tokenizer)) == null) {
				// Not owned by this pool
				return;
			}

			// A closed tokenizer is neither pooled nor destroyed, but it is still removed from the
			// active count.
			if (!tokenizer.isClosed()) {
				// The tokenizer still counts as active here. With max 4, 4 active and 0 idle, the
				// sum is 4, so it is pooled. It is destroyed only when the sum exceeds the max,
				// for example after setSize lowered it.
				if (maxPoolSize <= 0 || activeCounter.total() + idleCounter.total() <= maxPoolSize) {
					// addFirst to try to list the tokenizers in LRU fashion
					getPooledTokenizerList(config).addFirst(new PooledTokenizer(tokenizer));
					idleCounter.increment(config);
				} else {
					// max pool size reached, dispose of tokenizer
					try {
						factory.destroy(tokenizer);
					} catch (TokenizerException ignore) {
					}
				}
			}
			activeCounter.decrement(config);
			// One release frees room for one acquire, so one waiter is woken.
			notFull.signal();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Destroys idle tokenizers and resets idle counts only. Active counts and borrowMap stay, so
	 * tokenizers still out can be released into fresh lists.
	 */
	public void clear() {
		lock.lock();
		try {
			PooledTokenizer tokenizer;
			int size = cidList.size();
			for (int i = 0; i < size; i++) {
				Properties config = cidList.get(i);

				LinkedList<PooledTokenizer> pool = getPooledTokenizerList(config);
				ListIterator<PooledTokenizer> tokenizers = pool.listIterator();
				while (tokenizers.hasNext()) {
					tokenizer = tokenizers.next();
					try {
						factory.destroy(tokenizer.tokenizer);
					} catch (Throwable ignore) {
					}
					tokenizers.remove();
				}
			}

			cidList.clear();
			poolMap.clear();
			idleCounter.clear();

			notFull.signalAll();
		} finally {
			lock.unlock();
		}
	}

	public void shrink() {
		// A shrinkInterval of 0 disables shrinking.
		if (this.shrinkInterval == 0) {
			return;
		}
		lock.lock();
		try {
			PooledTokenizer tok;
			// Lists hold the newest at the front, so each list is trimmed from the tail until the
			// first unexpired entry. Example: interval 60000 and now 100000 give a cutoff of
			// 40000.
			long expired = System.currentTimeMillis() - this.shrinkInterval;
			for (Map.Entry<Properties, LinkedList<PooledTokenizer>> entry : poolMap.entrySet()) {
				LinkedList<PooledTokenizer> pool = entry.getValue();
				while (pool.size() > 0) {
					tok = pool.getLast();
					if (tok.accessed >= expired) {
						break;
					}
					tok = pool.removeLast();
					idleCounter.decrement(entry.getKey());
					try {
						factory.destroy(tok.tokenizer);
					} catch (TokenizerException e) {
					}
				}
			}
		} finally {
			lock.unlock();
		}
	}

	protected void setSize(int poolSize) {
		// Non-positive sizes are ignored, so this cannot make the pool unbounded.
		if (poolSize <= 0) {
			return;
		}
		lock.lock();
		try {
			maxPoolSize = poolSize;

			PooledTokenizer tok;
			// Only idle tokenizers are destroyed, from each list's tail. The method returns as
			// soon as the sum fits. If active tokenizers alone exceed the size, the loop ends once
			// none are idle.
			while ((activeCounter.total() + idleCounter.total()) > this.maxPoolSize && idleCounter.total() > 0) {
				for (Map.Entry<Properties, LinkedList<PooledTokenizer>> entry : poolMap.entrySet()) {
					LinkedList<PooledTokenizer> pool = entry.getValue();
					while (pool.size() > 0) {
						tok = pool.removeLast();
						idleCounter.decrement(entry.getKey());
						try {
							factory.destroy(tok.tokenizer);
						} catch (TokenizerException e) {
						}
						if ((activeCounter.total() + idleCounter.total()) <= this.maxPoolSize) {
							return;
						}
					}
				}
			}
		} finally {
			lock.unlock();
		}
	}

	public int getNumberOfActive() {
		lock.lock();
		try {
			return activeCounter.total();
		} finally {
			lock.unlock();
		}
	}

	public int getNumberOfActive(String cid) throws TokenizerException {
		lock.lock();
		try {
			// An unknown cid yields 0 here, whereas acquire throws.
			Properties config = mapper.getConfig(cid);
			if (config == null) {
				return 0;
			}
			return activeCounter.count(config);
		} finally {
			lock.unlock();
		}
	}

	public int getNumberOfIdle() {
		lock.lock();
		try {
			return idleCounter.total();
		} finally {
			lock.unlock();
		}
	}

	public int getNumberOfIdle(String cid) throws TokenizerException {
		lock.lock();
		try {
			Properties config = mapper.getConfig(cid);
			if (config == null) {
				return 0;
			}
			return idleCounter.count(config);
		} finally {
			lock.unlock();
		}
	}

	/*
	 * Keeps track of multiple counters. Supports keys and totals.
	 */
	private static class KeyedCounter {
		private Map<Properties, Integer> countMap;
		private int total;

		private KeyedCounter() {
			clear();
		}

		private void increment(Properties key) {
			total++;
			Integer count = countMap.get(key);
			countMap.put(key, (count == null) ? 1 : count + 1);
		}

		/**
		 * The total drops even for an absent key. A key is removed at count 1, so the map holds
		 * only positive counts.
		 */
		private void decrement(Properties key) {
			total--;
			Integer count = countMap.get(key);
			if (count != null) {
				if (count < 2) {
					countMap.remove(key);
				} else {
					countMap.put(key, count - 1);
				}
			}
		}

		private int count(Properties key) {
			Integer count = countMap.get(key);
			return (count != null) ? count : 0;
		}

		private int total() {
			return total;
		}

		private void clear() {
			total = 0;
			countMap = new HashMap<Properties, Integer>();
		}
	}

	/**
	 * accessed is set on wrapping, that is on creation and on each release, and shrink compares it
	 * against its cutoff.
	 */
	private static class PooledTokenizer {
		private Tokenizer tokenizer;
		private long accessed;

		private PooledTokenizer(Tokenizer tokenizer) {
			this.tokenizer = tokenizer;
			this.accessed = System.currentTimeMillis();
		}
	}
}
