/*
 * Keeps a separate Lucene index per collection that splits each unstructured document into
 * sections and records lookup entries pairing each URI with its collection document hashes. Each
 * successful document operation queues a task for its URI, and the queued tasks are handed to a
 * daemon executor when the collection index closes or quiesces. Each task rebuilds the section and
 * lookup documents for its URI. update compares the stored lookup entries with the collection's
 * current unstructured documents, clears links for URIs that are gone and queues the rest. A
 * per-collection read-write lock guards a shared writer and search wrapper that are opened lazily
 * and closed once nothing is outstanding or waiting.
 */
package com.ibm.supa.demo.linker.index;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.indexer.DocumentIndexerListener;
import com.ibm.es.nuvo.indexer.DocumentIndexerListenerInterface;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.common.SUPAUtils;
import com.ibm.supa.demo.linker.UnstructuredDocumentsExtractor;
import com.ibm.supa.linker.util.DirectoryManager;
import com.ibm.supa.search.SearchWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.lucene.analysis.StopAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.MapFieldSelector;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.LockObtainFailedException;

public class LinkerIndexer extends DocumentIndexerListener {

	/**
	 * Per-collection state: waiting holds queued tasks in creation order, and outstanding maps
	 * each URI to its submitted task so that a URI has at most one task running at a time.
	 */
	private class CollectionIndexer {
		private final String collectionId;
		private final AtomicLong taskCounter;
		private final Map<String, AddTask> outstanding;
		private final ReentrantReadWriteLock lock;
		private final UnstructuredDocumentsExtractor extractor;

		private Set<AddTask> waiting;
		private IndexWriter writer;
		private SearchWrapper wrapper;

		/**
		 * Tasks are ordered by taskNum from the shared counter, so iterating the TreeSet visits
		 * them in creation order; equal numbers compare as equal.
		 */
		class AddTask implements Comparable<AddTask>, Runnable {
			final long taskNum;
			final String uri;

			public AddTask(String uri) {
				taskNum = taskCounter.addAndGet(1);
				this.uri = uri;
			}

			public int compareTo(AddTask o) {
				return Long.signum(taskNum - o.taskNum);
			}

			/**
			 * The URI is removed from outstanding before the close attempt, so the last finishing
			 * task sees an empty map and can close the writer.
			 */
			public void run() {
				completeDocOp();
				outstanding.remove(uri);
				closeWriterAndWrapperIfPossible();
			}

			/**
			 * Failures are printed and swallowed; during shutdown they are ignored silently.
			 */
			private void completeDocOp() {
				try {
					initWriter();

					assert DirectoryManager.indexExists(collectionId);

					indexUnstructuredDocs();
				} catch (Exception e) {
					if (GlobalSystem.getSingleInstance().isShutdownInProgress())
						return;
					e.printStackTrace();
				}
			}

			/**
			 * The tokenized document is fetched by a uri term filter and cut into sections. Then,
			 * under the write lock, old entries are replaced by one document per section plus one
			 * lookup document per matching collection document.
			 */
			private void indexUnstructuredDocs() throws Exception {
				Term uriTerm = new Term("uri", uri);
				TermQuery filterQuery = new TermQuery(uriTerm);
				Collection<TokenizedDocument> tokDocs = extractor.execute(collectionId, filterQuery);
				if (tokDocs.isEmpty())
					return;
				assert tokDocs.size() == 1;

				Collection<Section> sections = new SectionBuilder(tokDocs).buildSections();
				// Drops the tokenized document reference so it can be collected while the sections
				// are written.
				tokDocs = null;
				lock.writeLock().lock();
				try {
					// The writer may have been closed by another task since completeDocOp opened
					// it; the lock is reentrant, so reacquiring it here is allowed.
					initWriter();

					// Deleting by both fields removes earlier section and lookup documents for
					// this URI, so a rerun replaces them rather than adding duplicates.
					writer.deleteDocuments(new Term[] { new Term("uri", uri), new Term("lookup_uri", uri) });

					// insert the fetched sections
					for (Section section : sections) {
						Document document = new Document();
						if (!section.getUri().equals(uri)) {
							System.err.println(section.getUri());
							System.err.println(uri);
						}
						document.add(new Field("uri", section.getUri(), Field.Store.YES, Field.Index.UN_TOKENIZED));
						String start_position = new Integer(section.getStart_position()).toString();
						document.add(new Field("start_position", start_position, Field.Store.YES, Field.Index.NO));
						String last_position = new Integer(section.getLast_position()).toString();
						document.add(new Field("end_position", last_position, Field.Store.YES, Field.Index.NO));
						String content = section.getSection_content().toString();
						document.add(new Field("_plain", content, Field.Store.YES, Field.Index.TOKENIZED, Field.TermVector.YES));
						writer.addDocument(document); // add to lucene index
					}

					initWrapper();
					// Each collection document with this URI yields a lookup document holding its
					// hash, read from getDocHashes by document number; update later matches these
					// as URI plus hash.
					TermDocs termDocs = wrapper.getTextIndexReader().termDocs(uriTerm);
					try {
						while (termDocs.next()) {
							final int docNum = termDocs.doc();
							final long hash = wrapper.getDocHashes()[docNum];

							Document document = new Document();

							document.add(new Field("lookup", "lookup", Field.Store.YES, Field.Index.UN_TOKENIZED));
							document.add(new Field("lookup_uri", uri, Field.Store.YES, Field.Index.UN_TOKENIZED));
							document.add(new Field("lookup__dochash", String.valueOf(hash), Field.Store.YES, Field.Index.UN_TOKENIZED));

							writer.addDocument(document);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						termDocs.close();
					}
				} finally {
					lock.writeLock().unlock();
				}
			}
		}

		public CollectionIndexer(String collectionId) {
			this.collectionId = collectionId;
			taskCounter = new AtomicLong();
			// Synchronized because executor threads remove entries while executeWaiting reads and
			// adds them.
			outstanding = Collections.synchronizedMap(new HashMap<String, AddTask>());
			lock = new ReentrantReadWriteLock();
			extractor = new UnstructuredDocumentsExtractorForSupa();

			createNewWaitingSet();
		}

		/**
		 * The whole set is swapped out by executeWaiting rather than emptied in place.
		 */
		private void createNewWaitingSet() {
			waiting = Collections.synchronizedSet(new TreeSet<AddTask>());
		}

		private void add(String uri) {
			add(new AddTask(uri));
		}

		/**
		 * executeWaiting may swap waiting between the read and the add. contains on the old set
		 * blocks until any drain finishes. It returns false if the drain consumed the task, and
		 * true if the task arrived after clear(), in which case the loop re-adds it to the current
		 * set.
		 */
		private void add(AddTask addTask) {
			Set<AddTask> w;
			do {
				w = waiting;
				w.add(addTask);
			} while (w != waiting && w.contains(addTask));
		}

		/**
		 * The new set is installed first so concurrent adds land there. A task whose URI is still
		 * running is moved to the new set for a later close. For example, if a task for "a" is
		 * running, a second "a" task waits.
		 */
		private void executeWaiting() {
			Set<AddTask> old = waiting;
			createNewWaitingSet();
			synchronized (old) {
				for (AddTask task : old) {
					if (task == null)
						continue;

					if (outstanding.containsKey(task.uri)) {
						add(task);
						continue;
					}

					outstanding.put(task.uri, task);
					execService.submit(task);
				}

				// Clearing makes the contains check in add report drained tasks as absent.
				old.clear();
			}
		}

		/**
		 * Creates the IndexWriter once, under the write lock, on the collection's index path with
		 * a stop-word analyzer.
		 */
		private void initWriter() throws CorruptIndexException, LockObtainFailedException, IOException {
			lock.writeLock().lock();
			try {
				if (writer == null)
					writer = new IndexWriter(DirectoryManager.collectionToIndexPath(collectionId),
							new StopAnalyzer(new File(DirectoryManager.COMMON_WORDS)));
			} finally {
				lock.writeLock().unlock();
			}
		}

		private void initWrapper() throws SiapiException {
			lock.writeLock().lock();
			try {
				if (wrapper == null)
					wrapper = new SearchWrapper(collectionId, null);
			} finally {
				lock.writeLock().unlock();
			}
		}

		/**
		 * Closes only when no task is running or queued. The fields are nulled before closing, so
		 * the next initWriter or initWrapper opens fresh ones.
		 */
		private void closeWriterAndWrapperIfPossible() {
			lock.writeLock().lock();
			try {
				if (!outstanding.isEmpty() || !waiting.isEmpty())
					return;
				if (writer == null && wrapper == null)
					return;
				try {
					IndexWriter temp = writer;
					writer = null;
					if (temp != null) {
						temp.flush();
						// Optimizes with probability about 1/sqrt(docCount): 10000 documents gives
						// about 1%, while 0 or 1 documents always optimizes.
						if (Math.sqrt(temp.docCount()) * Math.random() < 1) {
							temp.optimize();
						}
						temp.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					SearchWrapper temp = wrapper;
					wrapper = null;
					if (temp != null)
						temp.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("Closed linker writer for collection " + collectionId);
			} finally {
				lock.writeLock().unlock();
			}
		}

		/**
		 * One delete call covers both the section and the lookup documents of every URI, so the
		 * array holds 2n terms. Empty input returns without opening a writer.
		 */
		public void clearDocs(Collection<String> uris) {
			if (uris.isEmpty())
				return;

			Term[] terms = new Term[2 * uris.size()];
			int i = 0;
			for (String uri : uris) {
				terms[i++] = new Term("uri", uri);
				terms[i++] = new Term("lookup_uri", uri);
			}

			lock.writeLock().lock();
			try {
				initWriter();
				writer.deleteDocuments(terms);
				closeWriterAndWrapperIfPossible();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				lock.writeLock().unlock();
			}
		}

	}

	private final ExecutorService execService;

	private final Map<String, CollectionIndexer> collectionIndexers;

	public LinkerIndexer() {
		execService = SUPAUtils.newDaemonExecutor();
		collectionIndexers = new ConcurrentHashMap<String, CollectionIndexer>();
	}

	@Override
	public void documentOperationSuccessful(String collectionId, BaseDocument document,
			DocumentIndexerListenerInterface.OperationType operation) {
		addTask(collectionId, document.getUri());
	}

	private void addTask(String collectionId, String uri) {
		getCollectionIndexer(collectionId).add(uri);
	}

	private void addTasks(String collectionId, Collection<String> uris) {
		CollectionIndexer idx = getCollectionIndexer(collectionId);
		for (String uri : uris) {
			idx.add(uri);
		}
	}

	/**
	 * Double-checked creation; the synchronized recheck keeps two threads that both miss from
	 * creating two indexers for one collection.
	 */
	private CollectionIndexer getCollectionIndexer(String collectionId) {
		CollectionIndexer idx = collectionIndexers.get(collectionId);
		if (idx == null)
			synchronized (collectionIndexers) {
				idx = collectionIndexers.get(collectionId);
				if (idx == null) {
					idx = new CollectionIndexer(collectionId);
					collectionIndexers.put(collectionId, idx);
				}
			}
		return idx;
	}

	/**
	 * Only releases queued tasks; it does nothing if no task was ever queued for this collection.
	 */
	@Override
	public void indexClosed(String collectionId) {
		CollectionIndexer idx = collectionIndexers.get(collectionId);
		if (idx != null)
			idx.executeWaiting();
	}

	@Override
	public void indexQuiesced(String collectionId) {
		indexClosed(collectionId);
	}

	@Override
	public void indexUpdated(final String collectionId) {
		update(collectionId);
	}

	/**
	 * Empties the linker index folder, then queues every URI that carries structured=false in the
	 * collection's text index.
	 */
	public void reset(final String collectionId) {
		DirectoryManager.clearOrMakeAnEmptyIndexFolder(collectionId);
		try {
			SearchWrapper wrapper = new SearchWrapper(collectionId, null);
			IndexReader reader = wrapper.getTextIndexReader();
			FieldSelector selector = new MapFieldSelector(new String[] { "uri" });
			List<String> uris = new ArrayList<String>();
			try {
				TermDocs termDocs = reader.termDocs(new Term("structured", "false"));
				try {
					while (termDocs.next()) {
						uris.add(reader.document(termDocs.doc(), selector).get("uri"));
					}
				} finally {
					termDocs.close();
				}
			} finally {
				wrapper.close();
			}
			addTasks(collectionId, uris);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs update asynchronously on the same executor as the document tasks.
	 */
	public void requestUpdate(final String collectionId) {
		execService.submit(new Runnable() {
			public void run() {
				update(collectionId);
			}
		});
	}

	/**
	 * Example: the linker holds a+h1 and b+h2, and the collection holds a with hash h1 and c with
	 * h3. Then b is cleared and only c is queued; if a's hash had changed, a would be queued too.
	 */
	public void update(final String collectionId) {
		// Empty by default, so with no linker index nothing is cleared and every unstructured
		// collection URI is queued.
		Set<String> linkUris = Collections.emptySet(), linkHashes = Collections.emptySet();
		if (DirectoryManager.indexExists(collectionId)) {
			try {
				IndexReader reader = IndexReader.open(DirectoryManager.collectionToIndexPath(collectionId));
				try {
					linkUris = new HashSet<String>();
					linkHashes = new HashSet<String>();
					// Use field selector to access only required fields
					org.apache.lucene.document.FieldSelector selector = new MapFieldSelector(new String[] { "lookup_uri",
							"lookup__dochash" });
					// Only lookup documents carry the lookup=lookup term, so section documents are
					// skipped.
					TermDocs termDocs = reader.termDocs(new Term("lookup", "lookup"));
					try {
						while (termDocs.next()) {
							if (reader.isDeleted(termDocs.doc()))
								continue;
							Document doc = reader.document(termDocs.doc(), selector);
							String uri = doc.get("lookup_uri");
							linkUris.add(uri);
							// Key is the URI with the hash string appended, matching the check in
							// the second pass.
							linkHashes.add(uri + doc.get("lookup__dochash"));
						}
					} finally {
						termDocs.close();
					}
				} finally {
					reader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println("Continuing...");
			}
		}

		Set<String> urisToIndex = Collections.emptySet();

		try {
			SearchWrapper wrapper = new SearchWrapper(collectionId, null);
			IndexReader reader = wrapper.getTextIndexReader();
			org.apache.lucene.document.FieldSelector selector = new MapFieldSelector(new String[] { "uri" });

			try {
				// Store the URIs for the IndexDocuments as a set.
				Set<String> indexedUris = new HashSet<String>();
				TermDocs termDocs = reader.termDocs(new Term("structured", "false"));
				try {
					while (termDocs.next()) {
						if (reader.isDeleted(termDocs.doc()))
							continue;
						indexedUris.add(reader.document(termDocs.doc(), selector).get("uri"));
					}
				} finally {
					termDocs.close();
				}

				urisToIndex = new HashSet<String>(indexedUris);
				// urisToIndex gains URIs missing from the linker, and linkUris keeps only linker
				// URIs no longer in the collection.
				urisToIndex.removeAll(linkUris);
				linkUris.removeAll(indexedUris);

				long[] hashes = wrapper.getDocHashes();
				termDocs = reader.termDocs(new Term("structured", "false"));
				try {
					while (termDocs.next()) {
						final int docNum = termDocs.doc();
						if (reader.isDeleted(docNum))
							continue;
						String uri = reader.document(docNum, selector).get("uri");
						// A URI is queued when its current hash has no stored lookup entry.
						if (!linkHashes.remove(uri + hashes[docNum]))
							urisToIndex.add(uri);
					}
				} finally {
					termDocs.close();
				}
			} finally {
				wrapper.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Continuing...");
		}

		// Stale links are cleared before the new tasks are queued.
		getCollectionIndexer(collectionId).clearDocs(linkUris);

		if (urisToIndex.isEmpty())
			System.out.println("Linker index is already updated for collection " + collectionId);
		else
			addTasks(collectionId, urisToIndex);
	}
}
