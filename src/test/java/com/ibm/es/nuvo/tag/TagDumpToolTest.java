package com.ibm.es.nuvo.tag;

import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.analytics.db.FolderTagsTable;
import com.ibm.es.nuvo.common.ActionContext;
import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.api.Tag;
import com.ibm.es.nuvo.api.TagManager;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;
import com.ibm.es.nuvo.manager.TagStructureManager;

import java.io.*;
import java.util.Arrays;

import org.junit.Test;

public class TagDumpToolTest {

	private static String run(String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			TagDumpTool.main(args);
		} finally {
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	/** The tool dumps the tags of each document that the indexer numbered and the API tagged. */
	@Test
	public void dumpsTheTagsOfTheDocuments() throws Exception {
		String config = InstallationFixture.get();
		String c = InstallationFixture.COLLECTION;
		ActionContext ac = new ActionContext(c, "reviewer", null);
		TagManager tags = ManagerFactory.getTagManagerFor(c);
		tags.createTag("urgent", "reviewer", "read first", ac);
		// the fixture's collection keeps no audit index: give it one, as a collection with audit logging has
		CollectionConfiguration cc = ConfigurationManager.getConfigurationManager().getCollection(c);
		IndexDescriptor audit = IndexDescriptor.buildDescriptorFor(cc, IndexDescriptor.IndexType.Audit);
		audit.setEnabled(true);
		cc.getIndexDescriptors().add(audit);
		// what the indexer does for each new document: a sequence id in the tag structure, mapped to the uri
		FolderTagsTable structure = TagStructureManager.getInstance().getStructureFor(c);
		int a = structure.newSequenceId(0);
		int b = structure.newSequenceId(0);
		AuditLogManager.getMapWriter(c).addNewMapping(a, "file:///a.txt");
		AuditLogManager.getMapWriter(c).addNewMapping(b, "file:///b.txt");
		AuditLogManager.closeMapWriter(c);
		tags.setTagsOnDocuments(new int[] { b }, new long[] { 0 }, Arrays.<Tag> asList(tags.getTagByName("urgent")), ac);

		String all = run(config, c, "all");
		assertTrue(all, all.contains("URI: [file:///a.txt]" + System.lineSeparator() + "Tags: <None>"));
		assertTrue(all, all.contains("URI: [file:///b.txt]" + System.lineSeparator() + "Tags: [urgent]"));
		assertTrue(run(config, c, "tagsForUri", "file:///b.txt").contains("Tags: [urgent]"));
	}
}
