/*
 * Exercises ViewMetadataStoreManager on a temporary folder. Two stores from one manager record 404
 * URIs for their own crawl spaces, and each must list only its own. A folder store must report an
 * update when a folder's name changes even though the folder count stays the same. The manager is
 * closed after each test.
 */
package com.ibm.es.nuvo.crawler.cdsr.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ViewMetadataStoreTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ViewMetadataStoreManager manager;

	@After
	public void closeManager() throws Exception {
		// Tests that fail before the manager is made leave it null, so the close is skipped.
		if (manager != null)
			manager.close();
	}

	private static URIInfo error(String uri, String crawlSpaceId) {
		// Every error entry has the fixed value 5 and status 404, tagged with the given crawl
		// space.
		URIInfo info = new URIInfo(uri, 5L, 404);
		info.setCrawlSpaceId(crawlSpaceId);
		return info;
	}

	/** Two crawl spaces share one index; each lists only its own error URIs. */
	@Test
	public void listsTheErrorUrisOfItsOwnCrawlSpaceOnly() throws Exception {
		manager = new ViewMetadataStoreManager(tmp.getRoot().getPath());
		ViewMetadataStore one = (ViewMetadataStore) manager.getMetadataStore("cs1");
		ViewMetadataStore two = (ViewMetadataStore) manager.getMetadataStore("cs2");
		one.updateURIInfo(error("file:///a.txt", "cs1"));
		two.updateURIInfo(error("file:///b.txt", "cs2"));
		// Only the first store commits. Its error list must still leave out cs2's URI, which went
		// into the same index.
		one.commitRepository();

		List<URIInfo> errors = one.getErrorUris(10);
		assertEquals(1, errors.size());
		assertEquals("file:///a.txt", errors.get(0).getUri());
	}

	/** A folder renamed since the last start counts as updated, though the number of folders is the same. */
	@Test
	public void aRenamedFolderCountsAsUpdated() throws Exception {
		manager = new ViewMetadataStoreManager(tmp.getRoot().getPath());
		FolderStore folders = ((ViewMetadataStore) manager.getMetadataStore("cs1")).getFolderStore();
		// Folder a is stored and loaded as the state of the last start. A current list holding
		// only b, of the same size, must count as updated.
		FolderInfo old = new FolderInfo("a", 5L, 1L);
		old.setCrawlSpaceId("cs1");
		folders.checkAndUpdateWithNewFolderInfo(old);
		folders.loadFolders();

		assertTrue(folders.isUpdatedFromLastStart(Collections.singletonList(new FolderInfo("b", 5L, 1L))));
	}
}
