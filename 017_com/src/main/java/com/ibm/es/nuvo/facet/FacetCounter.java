/*
 * Computes facet counts for a set of matching documents over a category taxonomy and builds trees
 * of the top categories from them. Construction reads tuning properties, groups facet definitions
 * by counting list, and counts every category once over the whole index. Those whole-index
 * frequencies are later used for complement counting and correlation. count picks a counting
 * style, fills a pooled counter array indexed by category ordinal, and stores a first top-k tree
 * per facet in a FacetCache. getFacets must then be given that cache; it reuses the tree, recounts
 * exactly, or runs a second sampling pass, and then attaches labels.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.configuration.FacetConfiguration.FacetDefinition;
import com.ibm.es.nuvo.configuration.FacetConfiguration.FacetDefinition.SortBy;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.configuration.IndexDescriptor.IndexType;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;
import com.ibm.es.nuvo.search.AsynchronousResultSet.AbortState;
import com.ibm.es.nuvo.search.DocIdSet;
import com.ibm.es.nuvo.search.DocIdSetIterator;
import com.ibm.es.nuvo.search.DocumentDateReader;
import com.ibm.es.nuvo.search.FacetCache;
import com.ibm.es.nuvo.search.FacetCache.FacetCacheEntry;
import com.ibm.es.nuvo.search.FacetParameterInfo;
import com.ibm.es.nuvo.search.FacetParameterInfo.FacetInfo;
import com.ibm.es.nuvo.util.RandomSample;
import com.ibm.es.nuvo.util.cache.Cache;
import com.ibm.es.nuvo.util.cache.SimpleLRUCache;
import com.ibm.ilel.facet.taxonomy.TaxonomyReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.util.PriorityQueue;

/**
 * The class that retrieves the facet information.
 * 
 * 
 */
public class FacetCounter {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Set from the first whole-index counting pass in computeDocFreqsArray and handed to every
	 * later ElbrusFacetCounter, so it is -1 only until construction finishes.
	 */
	private int maxPayloadLength = -1;

	/**
	 * Hands out counter arrays sized to the taxonomy; every array taken in count or getFacets is
	 * given back in a finally block.
	 */
	private BoundedCounterArrayFactory counterArrayFactory;

	private TaxonomyReader taxiReader;
	/**
	 * Document frequency of each category ordinal over the whole index, filled once at
	 * construction; it is the starting point for complement counting and the expected-count base
	 * for correlation.
	 */
	private int[] docFreqsByCid;
	/**
	 * Parent ordinal of each category ordinal, taken from the taxonomy; siblingArrays is derived
	 * from it.
	 */
	private int[] sonFatherMap;
	private IndexReader indexReader;
	private IndexDescriptor taxiDescriptor;
	private DocumentDateReader dateReader;

	/**
	 * Keyed by facet name, so a later definition with the same name replaces an earlier one.
	 */
	private Map<String, FacetDefinition> facetNameToDefinition;
	/**
	 * Keyed by counting list name; several facets may share one list and are then counted in a
	 * single pass over its postings.
	 */
	private Map<String, CountingListProperties> countingListProperties;
	private int numDocsInIndex;
	private int maxDocInIndex;

	// Scale factor on the requested result count used by the second
	// sampling pass.
	private double oversampleRatio;
	// Note: the actual size of the sample set is the largest of
	// 100 or sampleRatio * docSetSize
	// bounded by
	// 10,000 and docSetSize.
	private double sampleRatio;

	/**
	 * Fraction, not percent: a CountStyleDeterminationPercent of 40 becomes 0.4; PICK_BEST
	 * compares it against the target and complement set sizes.
	 */
	private double complementPercentageThreshold;
	/**
	 * Largest number of documents PICK_BEST will count before it switches to a sampling style.
	 */
	private int samplingThreshold = 500000;
	private SiblingArrays siblingArrays;

	private int debugLevel = 0;

	public enum CountStyle {

		/**
		 * Heuristic choose between EXACT and COMPLEMENT counting
		 */
		PICK_BEST,
		/**
		 * Count all document in the target DocIdSet
		 */
		EXACT,
		/**
		 * Count complement and subtract from total
		 */
		COMPLEMENT,
		/**
		 * Count a sample of documents in the target DocIdSet
		 */
		SAMPLE,
		/**
		 * Count a sample of documents in the complement of the target DocIdSet
		 */
		SAMPLE_COMPLEMENT
	};

	/**
	 * Groups every facet definition that shares one counting list name, so the list's postings are
	 * read once and the result is applied to all of its facets.
	 */
	private static final class CountingListProperties {
		// true when some facet in this counting list requests all results (-1)
		boolean infiniteNumResults;

		// whether the counting list is encoded as hierarchical paths in the
		// lucene index (true for "date")
		boolean isHierarchical;
		/**
		 * Also the text of the "_categories" term whose positions are read when counting this
		 * list.
		 */
		String countingListName;
		/**
		 * Names of the facets (FacetCache entry keys) counted from this list; setSampling flags
		 * each of them.
		 */
		List<String> categories;

		boolean isSamplingAllowed() {
			// sampling is not supported for hierarchical counting lists or for lists returning all results
			return !isHierarchical && !infiniteNumResults;
		}
	}

	/**
	 * Constructor without DocumentDate Reader
	 * 
	 * @param configuration
	 * @param taxonomyReader
	 * @param indexReader
	 * @throws Exception
	 */
	public FacetCounter(CollectionConfiguration configuration, TaxonomyReader taxonomyReader, IndexReader indexReader)
			throws Exception {
		this(configuration, taxonomyReader, indexReader, null);
	}

	/**
	 * Constructor with DocumentDate Reader
	 * 
	 * @param configuration
	 * @param taxonomyReader
	 * @param indexReader
	 * @param dateReader
	 * @throws Exception
	 */
	public FacetCounter(CollectionConfiguration configuration, TaxonomyReader taxonomyReader, IndexReader indexReader,
			DocumentDateReader dateReader) throws Exception {

		// May be null; then docdate keeps its configured count depth instead of one derived from
		// the date range.
		this.dateReader = dateReader;
		this.taxiReader = taxonomyReader;
		this.indexReader = indexReader;

		this.sonFatherMap = taxonomyReader.getParentArray();
		siblingArrays = new SiblingArrays(sonFatherMap);

		this.taxiDescriptor = configuration.getIndexDescriptorFor(IndexType.Facet);
		String threadCount = taxiDescriptor.getProperty("MaxParallelCounterThreads");
		int maxParallel = MAX_PARALLEL_THREADS;
		if (threadCount != null) {
			// A non-numeric value makes Integer.valueOf throw, and the constructor fails.
			maxParallel = Integer.valueOf(threadCount);
		}
		String debug = taxiDescriptor.getProperty("DebugLevel");
		if (debug != null) {
			debugLevel = Integer.valueOf(debug);
		}

		String labelCacheSizeStr = taxiDescriptor.getProperty("LabelCacheSize");
		// When LabelCacheSize is absent or not positive, labelCache stays null and every label is
		// read from the taxonomy.
		if (labelCacheSizeStr != null) {
			labelCacheSize = Integer.valueOf(labelCacheSizeStr);
			if (labelCacheSize > 0) {
				labelCache = Cache.synchronizedCache(new SimpleLRUCache<Integer, String>(labelCacheSize));
			}
		}
		counterArrayFactory = new BoundedCounterArrayFactory(maxParallel, taxiReader.getSize());

		facetNameToDefinition = new HashMap<String, FacetDefinition>();
		countingListProperties = new HashMap<String, CountingListProperties>();
		numDocsInIndex = indexReader.numDocs();
		maxDocInIndex = indexReader.maxDoc();

		// Definitions sharing a counting list name merge into one CountingListProperties; a single
		// -1 result count marks the whole list as infinite and thereby disables sampling for it.
		for (FacetConfiguration.FacetDefinition fd : configuration.getFacetConfiguration().getFacetsDefs()) {
			String name = fd.getCountingListName();
			CountingListProperties clp = countingListProperties.get(name);
			if (clp == null) {
				clp = new CountingListProperties();
				clp.countingListName = name;
				clp.categories = new ArrayList<String>();
				clp.isHierarchical = isHierarchical(name);
				countingListProperties.put(name, clp);
			}
			clp.infiniteNumResults |= (fd.getNumResults() == -1);
			clp.categories.add(fd.getName());
			facetNameToDefinition.put(fd.getName(), fd);
		}
		// Must run after countingListProperties is filled, because computeDocFreqsArray iterates
		// its keys and sets maxPayloadLength, which count relies on.
		loadProperties();
		// compute the document frequency of every category over the whole index
		computeDocFreqsArray();
	}

	private void loadProperties() {

		// Each value is trimmed so that surrounding whitespace does not make parsing fail.
		String samplingThreshold = taxiDescriptor.getProperty("SamplingThreshold");
		if (samplingThreshold != null) {
			samplingThreshold = samplingThreshold.trim();
		}
		String oversampleRatio = taxiDescriptor.getProperty("OversampleRatio");
		if (oversampleRatio != null) {
			oversampleRatio = oversampleRatio.trim();
		}
		String sampleRatio = taxiDescriptor.getProperty("SampleRatio");
		if (sampleRatio != null) {
			sampleRatio = sampleRatio.trim();
		}

		if ((samplingThreshold != null && samplingThreshold.length() == 0)
				|| (oversampleRatio != null && oversampleRatio.length() == 0)) {

		}

		try {
			// A missing property leaves samplingThreshold null; Integer.parseInt(null) throws
			// NumberFormatException, so the default is used in that case too.
			this.samplingThreshold = Integer.parseInt(samplingThreshold);
		} catch (NumberFormatException e) {
			// use a default
			this.samplingThreshold = 500000;
		}
		if (oversampleRatio != null) {
			try {
				this.oversampleRatio = Double.parseDouble(oversampleRatio);
			} catch (NumberFormatException e) {
				// use a default
				this.oversampleRatio = 3.0;
			}
		} else {
			this.oversampleRatio = 3.0;
		}
		if (sampleRatio != null) {
			try {
				this.sampleRatio = Double.parseDouble(sampleRatio);
			} catch (NumberFormatException e) {
				// use a default
				this.sampleRatio = 0.01;
			}
		} else {
			this.sampleRatio = 0.01;
		}
		String percentStr = taxiDescriptor.getProperty("CountStyleDeterminationPercent");
		if (percentStr != null) {
			// Integer.valueOf rejects fractional percents, so a value such as "40.5" throws here.
			this.complementPercentageThreshold = Integer.valueOf(percentStr) / 100.0;
		} else
			this.complementPercentageThreshold = 0.4;
	}

	/**
	 * Returns the internal array itself, so callers share it with this counter.
	 */
	public int[] getDocFreqArray() throws IOException {
		return docFreqsByCid;
	}

	/*
	 * get the doc(i) -> category(j) from index and count
	 */
	private void computeDocFreqsArray() throws IOException {
		// Counts every document in the index (maxDoc covers deleted slots too) with increment 1,
		// once per counting list, all into one array indexed by ordinal.
		docFreqsByCid = new int[taxiReader.getSize()];
		ElbrusFacetCounter elbrusCounter = new ElbrusFacetCounter(sonFatherMap);
		DocIdSet docSet = DocIdSetUtils.getAllDocIdSet(indexReader, indexReader.maxDoc());
		for (String clPropertyKey : countingListProperties.keySet()) {
			// Postings of the "_categories" field carry each document's categories for one
			// counting list in their positions.
			Term arr = new Term("_categories", clPropertyKey);

			TermPositions tp = indexReader.termPositions(arr);
			elbrusCounter.count(docSet.iterator(), tp, docFreqsByCid, isHierarchical(clPropertyKey), 1);

		}
		maxPayloadLength = elbrusCounter.getPayloadBufferLength();
	}

	/**
	 * Only the counting list named exactly "date" is treated as hierarchical.
	 */
	private boolean isHierarchical(String name) {
		if (name.equals("date"))
			return true;
		else
			return false;
	}

	public static boolean isSampling(CountStyle countStyle) {
		return (countStyle == CountStyle.SAMPLE || countStyle == CountStyle.SAMPLE_COMPLEMENT);
	}

	public static boolean isComplementCounting(CountStyle countStyle) {
		return (countStyle == CountStyle.COMPLEMENT || countStyle == CountStyle.SAMPLE_COMPLEMENT);
	}

	/**
	 * Categories without a cache entry are skipped, because count only creates entries for
	 * requested facets that have a definition.
	 */
	private void setSampling(CountingListProperties clp, FacetCache cache, boolean isSample) {
		for (String categoryRoot : clp.categories) {
			FacetCacheEntry entry = cache.getEntry(categoryRoot);
			if (entry != null)
				entry.setIsSampling(isSample);
		}
	}

	/**
	 * Compute the appropriate count depth for dates.
	 * 
	 * @param docSet
	 * @throws IOException
	 */
	private int determineDateCountDepth(DocIdSet docSet, FacetCacheEntry entry) throws IOException {
		// First pass finds the date range of the target set; second pass counts how many documents
		// in the whole index fall inside that range, and that count becomes the entry's corpus
		// size for correlation.
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		DocIdSetIterator iter = docSet.iterator();
		while (iter.next()) {
			int d = dateReader.getDocDate(iter.doc());
			if (d < min) {
				min = d;
			}
			if (d > max) {
				max = d;
			}

		}
		int corpusSize = 0;
		// Scans all maxDoc slots, so its cost grows with index size rather than with the size of
		// the target set.
		for (int i = 0; i < maxDocInIndex; i++) {
			int d = dateReader.getDocDate(i);
			if (d >= min && d <= max)
				corpusSize++;
		}
		entry.setCorpusSize(corpusSize);
		entry.setMinValue(min);
		entry.setMaxValue(max);

		int delta = max - min;
		// delta in seconds
		// corresponding date depth
		// > 4 years depth 1
		// > 6 months depth 2
		// > 1 day depth 3
		// otherwise no restriction
		final int secondsPerDay = 24 * 60 * 60;
		// Months are taken as 30 days and years as 12 such months. For a 400-day range, deltaDays
		// is 400, deltaMonths 13 and deltaYears 1, so depth 2 is returned; depth 1 needs at least
		// 60 months, which is 1800 days.
		int deltaDays = delta / secondsPerDay;
		int deltaMonths = deltaDays / 30;
		int deltaYears = deltaMonths / 12;
		if (deltaYears > 4) {
			return (1);
		}
		if (deltaMonths > 6) {
			return (2);
		}
		if (deltaDays > 1) {
			return (3);
		} else {
			// getChildren and getAllChildren stop only when the depth reaches exactly 0, so a
			// negative depth keeps decreasing and never stops the recursion.
			return (-1); // no countDepth restriction
		}
	}

	public FacetCache count(FacetParameterInfo parsedFacetParams, DocIdSet docSet, int docSetSize, AbortState abortState)
			throws IOException, TaxonomyIndexerException, ExtendedException {
		return count(parsedFacetParams, docSet, docSetSize, CountStyle.PICK_BEST, abortState);
	}

	/**
	 * Allocates a counter array per call and returns it in the finally block; every requested
	 * facet with a definition gets one cache entry, even if it appears more than once in the
	 * request.
	 */
	public FacetCache count(FacetParameterInfo parsedFacetParams, DocIdSet docSet, int docSetSize, CountStyle countStyle,
			AbortState abortState) throws IOException, TaxonomyIndexerException, ExtendedException {

		long startTime = 0;
		if (debugLevel > 1) {
			startTime = System.currentTimeMillis();
		}
		FacetCache cache = new FacetCache();
		// nothing to count when the taxonomy holds no categories
		if (docFreqsByCid.length <= 1) {
			return null;
		}

		List<FacetInfo> facetInfos = parsedFacetParams.getFacetInfos();

		for (FacetInfo info : facetInfos) {
			FacetCacheEntry entry;
			// A target category with no facet definition gets no entry; detrmnTopKPerEntry then
			// returns null for it and no tree is produced.
			if (cache.getEntry(info.getTargetCategory()) == null) {
				FacetDefinition definition = facetNameToDefinition.get(info.getTargetCategory());
				if (definition != null) {
					entry = cache.addEntry(info.getTargetCategory(), false, definition.getNumResults());

					int depth = definition.getCountDepth();
					entry.setCorpusSize(numDocsInIndex);
					// The docdate facet is always marked hierarchical, whether or not a date
					// reader is present to derive its depth.
					if (info.getTargetCategory().equals("docdate")) {
						if (dateReader != null) {
							depth = determineDateCountDepth(docSet, entry);
						}
						entry.setIsHierarchical(true);
					}
					entry.setCountDepth(depth);
				}
			}
		}

		// choose the countStyle
		int numberOfDocsToCount = -1;
		// Complement wins when size * t > compSize * (1 - t). With t = 0.4, 1000 documents in the
		// index and 700 matches, 280 > 180, so the 300 complement documents are counted; with 500
		// matches, 200 is not greater than 300, so EXACT is used. If the chosen count exceeds
		// samplingThreshold, the matching sampling style is used instead.
		if (countStyle == CountStyle.PICK_BEST) {
			int size = docSetSize;
			int compSize = numDocsInIndex - docSetSize;

			if (size * complementPercentageThreshold > compSize * (1.0 - complementPercentageThreshold)) {
				// switch to complement counting
				countStyle = CountStyle.COMPLEMENT;
				numberOfDocsToCount = compSize;
			} else {
				countStyle = CountStyle.EXACT;
				numberOfDocsToCount = docSetSize;
			}
			// An explicitly requested style skips this block, leaving numberOfDocsToCount at -1.
			if (numberOfDocsToCount > samplingThreshold) {
				if (countStyle == CountStyle.COMPLEMENT) {
					countStyle = CountStyle.SAMPLE_COMPLEMENT;
				} else
					countStyle = CountStyle.SAMPLE;
			}

		}
		if (debugLevel > 5) {
			System.out.println("countStyle " + countStyle + " numDocs " + numDocsInIndex + " numDocIds " + docSetSize
					+ " numToCount " + numberOfDocsToCount);
			if (countStyle == CountStyle.SAMPLE) {
				System.out.println("sample threashold " + samplingThreshold);
			}
		}

		int[] sample = null;
		if (isSampling(countStyle)) {
			// sample size is bounded to [100, 10000] and by the set size
			int sampleSetSize = 100;
			// For example, 2,000,000 documents at a ratio of 0.01 give 20,000, which is capped to
			// 10,000; a set of 50 documents is raised to 100 and then cut back to 50.
			sampleSetSize = (int) (docSetSize * sampleRatio);
			if (sampleSetSize < 100)
				sampleSetSize = 100;
			if (sampleSetSize > 10000)
				sampleSetSize = 10000;
			if (sampleSetSize > docSetSize)
				sampleSetSize = docSetSize;
			sample = RandomSample.repeatableSample(docSet, docSetSize, sampleSetSize);
			if (debugLevel > 5) {
				System.out.println("sampleSetSize " + sampleSetSize);

			}
			// Sorted so that the array iterator yields document ids in ascending order, as the
			// postings are read in order.
			Arrays.sort(sample);
		}
		cache.setCountStyle(countStyle);
		int computedCounts[] = null;
		try {
			computedCounts = counterArrayFactory.getCounterArray();

			DocIdSet complementDocSet = null;
			if (countStyle == CountStyle.COMPLEMENT) {
				// The counters start from the whole-index frequencies and the complement documents
				// are counted with increment -1, so each counter ends as whole-index count minus
				// complement count, which is the count in the target set.
				complementDocSet = DocIdSetUtils.getComplementSet(docSet, maxDocInIndex);

				System.arraycopy(docFreqsByCid, 0, computedCounts, 0, computedCounts.length);
			}

			ElbrusFacetCounter elbrusCounter = new ElbrusFacetCounter(sonFatherMap, maxPayloadLength);

			long startTimeOnFacet = 0;

			for (CountingListProperties clPropKey : countingListProperties.values()) {
				if (debugLevel > 20) {
					startTimeOnFacet = System.currentTimeMillis();
				}
				abortState.checkAborted();
				Term arr = new Term("_categories", clPropKey.countingListName);
				TermPositions tp = indexReader.termPositions(arr);

				// Lists that do not allow sampling are counted exactly over the target set with
				// +1, even when the style is SAMPLE_COMPLEMENT, because the counters are
				// pre-filled only for COMPLEMENT.
				if (isSampling(countStyle) && clPropKey.isSamplingAllowed()) {
					DocIdSetIterator iter = DocIdSetUtils.getArrayIterator(sample);
					setSampling(clPropKey, cache, true);
					elbrusCounter.count(iter, tp, computedCounts, clPropKey.isHierarchical, 1);
				} else {
					setSampling(clPropKey, cache, false);
					if (countStyle == CountStyle.COMPLEMENT) {
						elbrusCounter.count(complementDocSet.iterator(), tp, computedCounts, clPropKey.isHierarchical, -1);
					} else {
						elbrusCounter.count(docSet.iterator(), tp, computedCounts, clPropKey.isHierarchical, 1);
					}

				}
				if (debugLevel > 20) {
					long endTimeOnFacet = System.currentTimeMillis();
					System.out.println("\t\tCounting on " + clPropKey.countingListName + " took "
							+ (endTimeOnFacet - startTimeOnFacet) + " millis");
				}
			}
			if (debugLevel > 20) {
				startTimeOnFacet = System.currentTimeMillis();
			}

			// Runs only after all counting lists are counted, because one counter array holds the
			// results of every list.
			determineTopK(docSetSize, facetInfos, computedCounts, cache, abortState);
			if (debugLevel > 20) {
				long endTimeOnFacet = System.currentTimeMillis();
				System.out.println("\t\tDetermineTopK " + (endTimeOnFacet - startTimeOnFacet) + " millis");
			}

		} finally {
			if (computedCounts != null)
				counterArrayFactory.releaseCounterArray(computedCounts);
		}
		if (debugLevel > 1) {
			long currentTime = System.currentTimeMillis();
			System.out.println("**************************************** count took " + (currentTime - startTime) + " millis");
		}
		return cache;
	}

	private void determineTopK(int docSetSize, List<FacetInfo> facetInfos, int[] computedCounts, FacetCache cache,
			AbortState abortState) throws IOException {

		List<FacetNode> stm = new ArrayList<FacetNode>();

		int[] firstChildren = siblingArrays.firstChild;
		int[] nextSiblings = siblingArrays.siblings;

		for (FacetInfo info : facetInfos) {
			abortState.checkAborted();
			String categoryRoot = info.getTargetCategory();

			FacetNode root = detrmnTopKPerEntry(docSetSize, cache.getEntry(categoryRoot), categoryRoot, computedCounts,
					firstChildren, nextSiblings, info, stm);
		}
	}

	/**
	 * Correlation is computed only for non-sampled entries, because counts from a sample are not
	 * on the same scale as the whole-index frequencies in docFreqsByCid.
	 */
	private FacetNode detrmnTopKPerEntry(int docSetSize, FacetCacheEntry entry, String rootFacet, int[] computedCounts,
			int[] firstChildren, int[] nextSiblings, FacetInfo info, List<FacetNode> stm) throws IOException {
		if (entry == null) {
			return null;
		}
		// A negative ordinal means the category is not in the taxonomy; the entry then keeps no
		// tree from this call.
		int targetOrdinal = taxiReader.getOrdinal(rootFacet);
		if (targetOrdinal < 0) { // category not in the taxonomy
			return null;
		}
		FacetNode root = postProcess(entry, stm, computedCounts, info, targetOrdinal, firstChildren, nextSiblings,
				entry.isSampling());

		entry.setRootAfterDetermineTopK(root);
		if (!entry.isSampling() && info != null && info.getCalculateCorrelation() && root != null) {
			calculateCorrelation(root.getChildren(), docSetSize, docFreqsByCid, entry.getCorpusSize());
		}
		return root;
	}

	private FacetNode postProcess(FacetCacheEntry entry, List<FacetNode> stm, int[] computedCounts, FacetInfo info,
			int targetOrdinal, int[] firstChildren, int[] nextSiblings, boolean isSampling) throws IOException {
		int maxReturnableResults = entry.getMaxReturnableResults();
		int countDepth = entry.getCountDepth();

		// Only the root gets its label here; child labels are set now only for sampled counts, and
		// otherwise later by setFacetNodeLabels in getFacets.
		FacetNode root = new FacetNode(targetOrdinal, null, 0);
		root.setLabel(taxiReader.getLabel(targetOrdinal));
		if (stm != null) {
			stm.add(root);
		}

		int cid = firstChildren[targetOrdinal]; // cid is a ordinal as this
		// function is independent of the
		// root label
		if (maxReturnableResults < 0) {
			getAllChildren(entry, computedCounts, root, cid, firstChildren, nextSiblings, isSampling, countDepth);
		} else {
			getChildren(computedCounts, root, cid, firstChildren, nextSiblings, maxReturnableResults, isSampling, countDepth);
		}

		// Without SortBy.COUNT, children stay in the order the tree builders attached them.
		if (info.getSortBy() == SortBy.COUNT)
		{
			FacetNode.sortChildren(root);
		}
		return root;
	}

	/**
	 * Mutable ordinal and count pair, so that entries evicted from the priority queue can be
	 * reused.
	 */
	private static final class Counts {
		int cid;
		int count;

		Counts(int cid, int count) {
			set(cid, count);
		}

		void set(int cid, int count) {
			this.cid = cid;
			this.count = count;
		}
	}

	/**
	 * lessThan on count puts the smallest count at the top, so a full queue of size k holds the k
	 * largest counts seen.
	 */
	static private final class CountsPriorityQueue extends PriorityQueue {
		private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

		public CountsPriorityQueue(int size) {
			initialize(size);
		}

		@Override
		public boolean lessThan(Object arg1, Object arg2) {
			if (((Counts) arg1).count < ((Counts) arg2).count)
				return true;
			else
				return false;
		}
	}

	// collects the top k children by count at each level, recursing down to countDepth
	private void getChildren(int[] computedCounters, FacetNode parent, int startingCid, int[] firstChild, int[] nextSibling,
			int k, boolean fromSampled, int countDepth) throws IOException {

		if (countDepth == 0)
			return;

		List<FacetNode> results = null;
		Iterator<String> iter = null;
		Counts tempCounts = null;
		int cid = 0;

		CountsPriorityQueue pq = new CountsPriorityQueue(k);

		cid = startingCid;

		// Walks the sibling chain until it reaches a non-positive ordinal, which ends the chain.
		while (cid > 0) {
			int count = computedCounters[cid];
			// The pre-check with count >= top lets a tie replace the current smallest entry; when
			// the queue is full, insertWithOverflow returns the displaced element, which is reused
			// on the next insert.
			if (count != 0 // zero counts are not returned
					&& (pq.size() < k || count >= ((Counts) pq.top()).count)) {

				// Reuse the element evicted by insertWithOverflow rather
				// than create a new one each time.
				Counts temp = tempCounts;
				if (temp != null) {
					temp.set(cid, count);
				} else
					temp = new Counts(cid, count);
				tempCounts = (Counts) pq.insertWithOverflow(temp);
			}
			cid = nextSibling[cid];
		}
		int size = pq.size();
		// Pops come out smallest count first, and each kept child recurses with countDepth - 1
		// using the same k. With k = 2 and sibling counts 5, 0, 9 and 7, the queue keeps 9 and 7,
		// and pops 7 before 9.
		for (int i = 0; i < size; i++) {
			tempCounts = (Counts) pq.pop();
			int popCid = tempCounts.cid;
			if (tempCounts.count != 0) {
				FacetNode child = new FacetNode(popCid, parent, 0);
				if (fromSampled) {
					setFacetLabel(taxiReader, child, labelCache);
				}
				child.setCount(tempCounts.count);
				if (firstChild[popCid] > 0) {
					getChildren(computedCounters, child, firstChild[popCid], firstChild, nextSibling, k, fromSampled,
							countDepth - 1);
				}
			}
		}
	}

	// collects all children with a non-zero count, recursing down to countDepth
	private void getAllChildren(FacetCacheEntry entry, int[] computedCounters, FacetNode parent, int startingCid,
			int[] firstChild, int[] nextSibling, boolean fromSampled, int countDepth) throws IOException {

		if (countDepth == 0)
			return;

		List<FacetNode> results = null;
		Iterator<String> iter = null;

		int cid = startingCid;

		// Unlike getChildren, there is no per-level cap: every sibling with a non-zero count
		// becomes a child and is expanded down to countDepth.
		while (cid > 0) {
			int count = computedCounters[cid];
			if (count != 0) {

				FacetNode child = new FacetNode(cid, parent, 0);
				if (fromSampled) {
					setFacetLabel(taxiReader, child, labelCache);
				}

				child.setCount(count);
				if (count == 0) {
					setFacetLabel(taxiReader, child, labelCache);
					System.out.println("0 count " + child.getFullPath());
				}

				if (firstChild[cid] > 0) {
					getAllChildren(entry, computedCounters, child, firstChild[cid], firstChild, nextSibling, fromSampled,
							countDepth - 1);
				}
			}
			cid = nextSibling[cid];
		}
	}

	/**
	 * Build the response even if no facet counts
	 * 
	 * @param resetFacets
	 * @param cache
	 * @return
	 */
	private FacetNode[] flagsIfAvailable(FacetNode resetFacets, FacetCache cache) {
		// Returns null when there are no reset facets; otherwise returns a one-element array,
		// first registering the reset tree on the "flags" entry if that entry exists.
		FacetNode _resetFacets[] = new FacetNode[1];
		if (resetFacets == null)
			return null;
		_resetFacets[0] = resetFacets;
		if (cache != null) {
			FacetCacheEntry entry = cache.getEntry("flags");
			if (entry != null) {
				entry.setRootAfterDetermineTopK(resetFacets);
			}
		}
		return (_resetFacets);
	}

	public FacetNode[] getFacets(FacetNode resetFacets, FacetParameterInfo parsedFacetParams, FacetCache cache,
			DocIdSet docSet, int docSetSize, AbortState abortState) throws IOException, TaxonomyIndexerException {

		long start = -1;
		if (debugLevel > 1) {
			start = System.currentTimeMillis();
		}

		// count returns null when the taxonomy holds no categories, so a null cache yields only
		// the reset facets.
		if (cache == null) {
			return flagsIfAvailable(resetFacets, cache);
		}

		List<FacetInfo> facetInfos = parsedFacetParams.getFacetInfos();
		if (cache.size() == 0) {
			return flagsIfAvailable(resetFacets, cache);
		}

		List<FacetNode> facetNodes = new ArrayList<FacetNode>();

		long startTimeOnFacet = 0;
		for (FacetInfo facetInfo : facetInfos) {
			if (debugLevel > 20) {
				startTimeOnFacet = System.currentTimeMillis();
			}
			abortState.checkAborted();
			FacetCacheEntry entry = cache.getEntry(facetInfo.getTargetCategory());

			if (entry == null) {
				// no cache entry for this category
				continue;
			}
			FacetNode facetTree = null;
			int maxRequiredResults = -1;
			maxRequiredResults = facetInfo.getNumResults();
			// A request for all results (-1) is lowered to the entry's limit, and a larger request
			// is capped by it. For example, with a limit of 20, a request of 50 or -1 becomes 20;
			// with no limit (-1), the request is left as is.
			if (maxRequiredResults == -1 && entry.getMaxReturnableResults() != -1) {
				maxRequiredResults = entry.getMaxReturnableResults();
			}
			if (maxRequiredResults > entry.getMaxReturnableResults() && entry.getMaxReturnableResults() != -1) {
				maxRequiredResults = entry.getMaxReturnableResults();
			}
			// Recomputes when the cache has not yet served a result size this large; otherwise the
			// tree stored by the previous call is returned unchanged.
			if (entry.getNumCachedResults() != -1
					&& (maxRequiredResults == -1 || entry.getNumCachedResults() < maxRequiredResults)) {

				// A first-pass sampled tree that has never served results (zero cached results)
				// goes to the second sampling pass instead of the exact recount below.
				if (entry.isSampling() && entry.getRootAfterDetermineTopK() != null && entry.getNumCachedResults() == 0) {
					// We need to perform a sample pass 2.
					facetTree = countSamplingPass2(docSet, docSetSize, cache.getCountStyle(), maxRequiredResults, entry,
							abortState);
				} else {
					// using the cache - redo postprocessing
					facetTree = entry.getRootAfterDetermineTopK();
					if (facetTree == null) {
						continue;
					}
					if (entry.isSampling()) {
						// recount exactly on the full document set
						String rootFacet = facetTree.getLabel();
						CountingListProperties props = null;
						FacetDefinition pool = facetNameToDefinition.get(rootFacet);
						// Looks up the definition by the root node's label, which postProcess set
						// from the taxonomy label of the facet's target category.
						props = countingListProperties.get(pool.getCountingListName());

						int[] computedCounts = counterArrayFactory.getCounterArray();
						try {
							ElbrusFacetCounter elbrusCounter = new ElbrusFacetCounter(sonFatherMap, maxPayloadLength);
							Term arr = new Term("_categories", props.countingListName);
							TermPositions tp = indexReader.termPositions(arr);
							elbrusCounter.count(docSet.iterator(), tp, computedCounts, props.isHierarchical, 1);

							int[] firstChildren = siblingArrays.firstChild;
							int[] nextSiblings = siblingArrays.siblings;
							// Clearing the flag first makes detrmnTopKPerEntry build an exact tree
							// and compute correlation for it; the new tree replaces the sampled
							// one on the entry.
							entry.setIsSampling(false);
							facetTree = detrmnTopKPerEntry(docSetSize, entry, rootFacet, computedCounts, firstChildren,
									nextSiblings, facetInfo, null);
						} finally {
							if (computedCounts != null)
								counterArrayFactory.releaseCounterArray(computedCounts);
						}
					}
					setFacetNodeLabels(taxiReader, facetTree, maxRequiredResults, labelCache);
				}
				FacetNode r1 = entry.getRootAfterDetermineTopK();
				// Records how many results are now cached: the required size, or the root's child
				// count when that is smaller; later calls that need no more than this reuse the
				// stored result root.
				FacetNode[] tempTree = r1.getChildren();
				if (tempTree != null && tempTree.length < maxRequiredResults)
					maxRequiredResults = tempTree.length;
				entry.setNumCachedResults(maxRequiredResults);

				entry.setResultRoot(facetTree);
				if (debugLevel > 20) {
					long endTimeOnFacet = System.currentTimeMillis();
					System.out.println("\t\tgetFacets on " + facetInfo.getTargetCategory() + " took "
							+ (endTimeOnFacet - startTimeOnFacet) + " millis");
				}

			} else {
				// using the cache - return postprocessing
				facetTree = entry.getResultRoot();
			}
			if (facetTree != null)
				facetNodes.add(facetTree);
		}

		// The reset facets, when present, take index 0, and the facet trees follow in request
		// order.
		int requestedDataItems = facetNodes.size();
		int base = 0;
		if (resetFacets != null) {
			requestedDataItems++;
			base = 1;
		}
		FacetNode[] facetTrees = new FacetNode[requestedDataItems];
		if (resetFacets != null) {
			FacetCacheEntry entry = cache.getEntry("flags");
			if (entry != null) {
				entry.setRootAfterDetermineTopK(resetFacets);
			}
			facetTrees[0] = resetFacets;
		}
		for (FacetNode root : facetNodes) {
			facetTrees[base++] = root;
		}
		if (debugLevel > 1) {
			long currentTime = System.currentTimeMillis();
			System.out.println("**************************************** getFacets took " + (currentTime - start) + " millis");

		}
		return facetTrees;
	}

	/**
	 * Second counting pass for a facet whose first pass was sampled.
	 */
	private FacetNode countSamplingPass2(DocIdSet docSet, int docSetSize, CountStyle countStyle, int maxRequiredResults,
			FacetCacheEntry entry, AbortState abortState) throws TaxonomyIndexerException, IOException {
		// Seeds the second pass with the first-pass tree and the whole-index frequencies. With
		// maxRequiredResults 10 and oversampleRatio 3.0, 30 candidates are counted before the
		// result is trimmed back to 10.
		TakmiCategoryCounter takmiCounter = new TakmiCategoryCounter(entry.getRootAfterDetermineTopK(), indexReader,
				docFreqsByCid, debugLevel);
		// count with an oversampled number of candidates, then trim to the
		// requested size
		takmiCounter.count(docSet, docSetSize, (int) (maxRequiredResults * oversampleRatio), countStyle, maxDocInIndex,
				abortState);

		takmiCounter.postProcess(maxRequiredResults, abortState);
		return takmiCounter.getFacets();
	}

	private void calculateCorrelation(FacetNode[] subBranches, int numDocs, int[] docFreqs,
			int corpusSize) throws IOException {
		if (subBranches == null)
			return;
		for (FacetNode subBranch : subBranches) {
			int docFreq = docFreqs[subBranch.getCid()];
			double correlation = 0;
			double e = 0;
			// Expected count e = numDocs * docFreq / corpusSize, and correlation = count / e. For
			// 100 matching documents, docFreq 50 and corpus 1000, e is 5, so a count of 20 gives
			// 4.0. When corpusSize or numDocs is zero, or e is zero, both stay 0.
			if (corpusSize > 0 && numDocs > 0) {
				e = (((double) numDocs) * docFreq / corpusSize);
				if (e > 0)
					correlation = (double) subBranch.getCount() / (float) e;
			}

			if (correlation >= 0 && e >= 0) {
				subBranch.setCorrelation(correlation, e);
			}
			// Recurses into every child level, using the same set size and corpus size throughout.
			calculateCorrelation(subBranch.getChildren(), numDocs, docFreqs, corpusSize);
		}

	}

	/**
	 * Closes only the taxonomy reader; the index reader passed to the constructor is left open.
	 */
	public void close() throws Exception {
		taxiReader.close();

	}

	/**
	 * A negative countDepth labels the whole tree. Otherwise countDepth is a budget spent one per
	 * sibling visited, and each child's subtree is labeled with whatever budget remains after that
	 * child.
	 */
	public static void setFacetNodeLabels(TaxonomyReader taxiReader, FacetNode facetTree, int countDepth,
			Cache<Integer, String> labelCache) throws IOException {

		Iterator<FacetNode> iter = FacetNode.getChildIterator(facetTree);
		if (iter == null) {
			return;
		}

		FacetNode curr;
		boolean noCap = false;
		if (countDepth < 0)
			noCap = true;
		while (iter.hasNext()) {
			if (!noCap && countDepth-- <= 0)
				return;
			curr = iter.next();
			setFacetLabel(taxiReader, curr, labelCache);
			setFacetNodeLabels(taxiReader, curr, countDepth, labelCache);
		}
	}

	public static void setFacetLabel(TaxonomyReader taxiReader, FacetNode facetNode, Cache<Integer, String> labelCache)
			throws IOException {
		// A node that already has a label is left as is, so calling this again costs nothing.
		if (facetNode.getLabel() != null)
			return;
		int cid = facetNode.getCid();
		String tempLabel = null;
		if (labelCache != null) {
			tempLabel = labelCache.get(cid);
		}
		if (tempLabel == null) {
			tempLabel = taxiReader.getLabel(facetNode.getCid());
			if (labelCache != null) {
				labelCache.put(cid, tempLabel);
			}
		}
		// The full taxonomy path is kept as the full path, and the label becomes the text after
		// the last delimiter character; a delimiter at index 0 does not trigger the trim.
		facetNode.setFullPath(tempLabel);
		int lastIndexOf = tempLabel.lastIndexOf("\uf749");
		if (lastIndexOf > 0) {
			tempLabel = tempLabel.substring(lastIndexOf + 1);
		}
		facetNode.setLabel(tempLabel);
	}

	/**
	 * Shared by all threads through a synchronized wrapper; it stays null unless LabelCacheSize is
	 * positive.
	 */
	private Cache<Integer, String> labelCache;
	private int labelCacheSize;
	/**
	 * Used as the counter-array pool size when MaxParallelCounterThreads is not configured.
	 */
	public static final int MAX_PARALLEL_THREADS = 4;
}
