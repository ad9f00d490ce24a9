package com.ibm.es.nuvo.crawler.cdsr.view;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FolderStoreTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ViewMetadataStoreManager manager;

	@After
	public void closeManager() throws Exception {
		if (manager != null)
			manager.close();
	}

	/** A folder renamed since the last start counts as updated, though the number of folders is the same. */
	@Test
	public void aRenamedFolderCountsAsUpdated() throws Exception {
		manager = new ViewMetadataStoreManager(tmp.getRoot().getPath());
		FolderStore folders = ((ViewMetadataStore) manager.getMetadataStore("cs1")).getFolderStore();
		FolderInfo old = new FolderInfo("a", 5L, 1L);
		old.setCrawlSpaceId("cs1");
		folders.checkAndUpdateWithNewFolderInfo(old);
		folders.loadFolders();

		assertTrue(folders.isUpdatedFromLastStart(Collections.singletonList(new FolderInfo("b", 5L, 1L))));
	}
}
