/*
 * Creates a file adapter through BaseAdapterService, opens the subspace for a temporary docs
 * folder and collects the file names a content query returns, recursing into sub-contents. The
 * tests vary the space's subdirectory depth and exclusion patterns. One test instead reads a
 * single directory's content by its encoded URI.
 */
package com.ibm.es.nuvo.crawler.adapter.file;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ContentSet;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.runtime.BaseAdapterService;
import com.ibm.es.nuvo.util.uri.FSURIUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The file adapter, created by the crawler's adapter service, crawls a folder tree it was given. */
public class FileAdapterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void crawlsFolderTreeWithExclusionAndDepth() throws Exception {
		File root = tmp.newFolder("docs");
		write(new File(root, "a.txt"));
		write(new File(root, "sub/b.txt"));
		write(new File(root, "sub/deep/c.txt"));
		write(new File(root, "skip/d.txt"));

		// The subspace is looked up under the adapter's root space by the folder's full path.
		Space space = adapter().getRootSpace().getSubSpace(root.getPath());
		// With depth 1 and skip excluded, only a.txt and sub/b.txt remain: sub/deep/c.txt lies too
		// deep and skip/d.txt is excluded.
		space.getCrawlSpaceConfigurations().get("subdirectory_level").setLong(1);
		space.getCrawlSpaceConfigurations().get("exclude_patterns").getList()
				.add(new File(root, "skip").getPath());

		Set<String> found = new TreeSet<String>();
		collect(space.createContentQuery().execute(), found);
		assertEquals("[a.txt, b.txt]", found.toString());
	}

	@Test
	public void inclusionRuleTakesFilesInsideTheDirectoryItNames() throws Exception {
		File root = tmp.newFolder("docs");
		write(new File(root, "a.txt"));
		write(new File(root, "2006/b.txt"));
		// Both rules carry a number prefix. b.txt inside 2006 must be taken by the inclusion rule
		// although the second rule excludes every .txt, while a.txt at the top is excluded.
		assertEquals("[b.txt]", crawl(root, "<1>+**/2006/**", "<2>-**/*.txt").toString());
	}

	@Test
	public void wildcardExclusionOfATopFolderSparesAFolderOfThatNameDeeper() throws Exception {
		File root = tmp.newFolder("docs");
		write(new File(root, "a.txt"));
		// The temporary docs folder lies deeper than a top-level /docs, so the pattern must not
		// match it, and a.txt is still found.
		assertEquals("[a.txt]", crawl(root, "/docs/*").toString());
	}

	@Test
	public void contentOfADirectoryUriListsItsFiles() throws Exception {
		File root = tmp.newFolder("docs");
		write(new File(root, "sub/b.txt"));

		Space server = adapter().getRootSpace();
		// The directory URI is built with FSURIUtil from the root space's name and the sub folder.
		Content dir = server.getSubSpace(root.getPath())
				.getContent(FSURIUtil.getEncodedUri(server.getName(), new File(root, "sub")));
		Set<String> found = new TreeSet<String>();
		collect(dir.getSubContents(), found);
		assertEquals("[b.txt]", found.toString());
	}

	/**
	 * Each pattern is appended to exclude_patterns in the order given, before the query runs.
	 */
	private Set<String> crawl(File root, String... excludePatterns) throws Exception {
		Space space = adapter().getRootSpace().getSubSpace(root.getPath());
		for (String pattern : excludePatterns) {
			space.getCrawlSpaceConfigurations().get("exclude_patterns").getList().add(pattern);
		}
		Set<String> found = new TreeSet<String>();
		collect(space.createContentQuery().execute(), found);
		return found;
	}

	private Adapter adapter() throws Exception {
		return new BaseAdapterService(null).newAdapter("com.ibm.es.nuvo.crawler.adapter.file",
				getClass().getClassLoader());
	}

	/**
	 * Walks the set depth first: directories give their sub-contents, and only actual contents
	 * with a body add their file name. Each set, nested ones included, is closed after it is fully
	 * read; an exception leaves it open.
	 */
	private static void collect(ContentSet set, Set<String> found) throws Exception {
		while (set.next()) {
			Content content = set.getContent();
			if (content.hasSubContents()) {
				collect(content.getSubContents(), found);
			}
			if (content.isActualContent() && content.hasBody()) {
				// Only the file name is kept, so files with the same name in different folders
				// count once.
				found.add(content.getBody().getFilename());
			}
		}
		set.close();
	}

	private static void write(File f) throws IOException {
		// Makes missing parent folders, so paths such as sub/deep/c.txt can be written in one
		// call. The text is "text of " plus the name.
		f.getParentFile().mkdirs();
		FileWriter w = new FileWriter(f);
		w.write("text of " + f.getName());
		w.close();
	}
}
