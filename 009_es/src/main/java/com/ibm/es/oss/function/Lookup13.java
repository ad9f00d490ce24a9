/*
 * Holds a second name table of the same shape: 43 qualified function names at indices 0 to 42,
 * filled once by init0 from the static initializer. The names cover cache:: classes and
 * unqualified helpers, and counters in parentheses separate repeated names, as with main at 37 and
 * main(1) at 42. Counters are kept per table, so main also sits in Lookup12 at a different index.
 * An index means something only together with the table it came from.
 */
package com.ibm.es.oss.function;

class Lookup13 {

	/**
	 * The length of 43 is the highest index, 42, plus one. An extra entry needs a larger array, or
	 * class initialization fails with an out-of-bounds error.
	 */
	public static String functions[] = new String[43];
	
	static {
	
		init0();
	
	}
	
	private static void init0() {
	
		functions[0] = new String("cache::CacheHandler::~CacheHandler");
	
		functions[1] = new String("cache::NullHandler::release");
	
		functions[2] = new String("cache::NullHandler::print");
	
		functions[3] = new String("cache::CacheInterface::~CacheInterface");
	
		functions[4] = new String("cache::CacheTable::moveToFront");
	
		functions[5] = new String("cache::CacheTable::SLOTLOCK");
	
		functions[6] = new String("cache::CacheTable::SLOTUNLOCK");
	
		functions[7] = new String("cache::CacheTable::computeHash");
	
		functions[8] = new String("cache::CacheTable::computeSlot");
	
		functions[9] = new String("cache::CacheTable::getPercentUsed");
	
		functions[10] = new String("cache::CacheTable::getAllNodes");
	
		functions[11] = new String("cache::CacheTable::handleMiss");
	
		functions[12] = new String("cache::CacheTable::findNode");
	
		functions[13] = new String("cache::CacheTable::freeListGet");
	
		functions[14] = new String("cache::CacheTable::freeListPut");
	
		functions[15] = new String("cache::CacheTable::release");
	
		functions[16] = new String("cache::CacheTable::get");
	
		functions[17] = new String("cache::CacheTableNode::~CacheTableNode");
	
		functions[18] = new String("cache::CacheTable::internalClear");
	
		functions[19] = new String("cache::CacheTable::CacheTable");
	
		functions[20] = new String("cache::CacheTable::printStats");
	
		functions[21] = new String("cache::CacheTable::print");
	
		functions[22] = new String("cache::CacheTable::~CacheTable");
	
		functions[23] = new String("cache::CacheTable::remove");
	
		functions[24] = new String("cache::CacheTable::remove(1)");
	
		functions[25] = new String("cache::CacheTable::invalidate");
	
		functions[26] = new String("cache::CacheTable::invalidate(1)");
	
		functions[27] = new String("cache::CacheTable::invalidateLT");
	
		functions[28] = new String("cache::CacheTable::run");
	
		functions[29] = new String("CounterCacheHandler::~CounterCacheHandler");
	
		functions[30] = new String("CounterCacheHandler::release");
	
		functions[31] = new String("CounterCacheHandler::print");
	
		functions[32] = new String("RunQueries::RunQueries");
	
		functions[33] = new String("RunQueries::start");
	
		functions[34] = new String("RunQueries::join");
	
		functions[35] = new String("RunQueries::~RunQueries");
	
		functions[36] = new String("RunQueries::run");
	
		functions[37] = new String("main");
	
		// The entries at 38 to 40, ~CounterCacheHandler(1), release(1) and print(1), repeat the
		// names at 29 to 31 with a counter.
		functions[38] = new String("CounterCacheHandler::~CounterCacheHandler(1)");
	
		functions[39] = new String("CounterCacheHandler::release(1)");
	
		functions[40] = new String("CounterCacheHandler::print(1)");
	
		functions[41] = new String("runit");
	
		functions[42] = new String("main(1)");
	
	}
}
