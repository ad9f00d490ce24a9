package com.ibm.supa.linker.search.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.linker.util.DirectoryManager;
import com.ibm.supa.search.OldTermLocatorImpl;
import com.ibm.supa.search.QueryExecutor;
import com.ibm.supa.search.SupaQuery;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.junit.Test;

/** The code linker's query executor, registered by class name as the code-search configuration does it. */
public class CodeQueryExecuterTest {

    @Test
    public void registeredByPathSearchesTheLinkerIndexAndSkipsSectionsOfRemovedFiles() throws Exception {
        OldTermLocatorImpl locator = new OldTermLocatorImpl();
        locator.addQueryExecutorByPath("code", CodeQueryExecuter.class.getName());
        QueryExecutor executor = locator.lookupByName("code");
        assertEquals(CodeQueryExecuter.CodeQuery.class, executor.getQueryClass());

        // the installation's code-search configuration, and the collection's copy of its defaults
        File config = new File(InstallationFixture.get()).getParentFile();
        FileUtils.copyDirectory(new File("017_com/src/main/install/config/supa"), new File(config, "supa"));
        FileUtils.copyDirectory(new File("017_com/src/main/install/config/defaults/supa"), new File(config, "defaults/supa"));
        ConfigurationLoader.createDefaultAnalysisScopeConfig(InstallationFixture.COLLECTION);
        // the collection's linker index: one section of a file that the collection no longer holds
        IndexWriter writer = new IndexWriter(DirectoryManager.collectionToIndexPath(InstallationFixture.COLLECTION),
            new StandardAnalyzer(), true);
        Document section = new Document();
        section.add(new Field("uri", "file:///gone/Account.java", Field.Store.YES, Field.Index.NO));
        section.add(new Field("start_position", "0", Field.Store.YES, Field.Index.NO));
        section.add(new Field("end_position", "40", Field.Store.YES, Field.Index.NO));
        section.add(new Field("_plain", "account balance from the ledger", Field.Store.YES, Field.Index.TOKENIZED));
        writer.addDocument(section);
        writer.close();
        String text = "account balance";
        String code = "#include <stdio.h>";
        SupaQuery query = executor.createQuery(new String[] {InstallationFixture.COLLECTION}, text);
        assertTrue(query instanceof CodeQueryExecuter.CodeQuery);
        assertEquals(text, query.getText());

        // code text is kept as given, not parsed with the server's query syntax
        assertEquals(code, executor.createQuery(new String[0], code).getText());

        // the section matches, but its file is not in the collection: no result
        ResultSet results = executor.execute(query, null);
        assertEquals(0, results.getTotalGroupResults());
    }
}
