package com.ibm.supa.linker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpecs;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;
import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.supa.Console;
import com.ibm.supa.demo.linker.index.LinkerIndexer;
import com.ibm.supa.linker.search.queries.CodeQueryExecuter;
import com.ibm.supa.linker.util.DirectoryManager;
import com.ibm.supa.search.OldTermLocatorImpl;
import com.ibm.supa.search.QueryExecutor;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.linker.search.querys.elements.ClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import com.ibm.supa.linker.search.LuceneSearch;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Hits;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The linker over the server's "linker" collection: its unstructured documents (the collection's field "structured" is
 * "false" by default) are cut into sections. The offline linker finds the sections related to a code file's class and
 * function names (its folders are relative to the working folder, so this runs in a JVM of its own); the code query
 * executor finds them in the collection's linker index, which the server's linker indexer keeps.
 */
public class LinkerApplicationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The run in its own JVM: the working folder is {@code <tmp>/work}, the linker's folders {@code <tmp>/tests/*}. */
    public static void main(String[] args) {
        try {
            run();
            System.exit(0);
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(1);
        }
    }

    private static void run() throws Exception {
        ServerParts.start();
        // the installation's code-search configuration and linker files, as shipped
        File install = new File(System.getProperty("basedir"), "017_com/src/main/install");
        File config = new File(InstallationFixture.get()).getParentFile();
        FileUtils.copyDirectory(new File(install, "config/supa"), new File(config, "supa"));
        FileUtils.copyDirectory(new File(install, "lib/linker"), new File(config.getParentFile(), "lib/linker"));
        // the keeper of the collections' linker indexes, registered with the indexer as the server's start does it
        GlobalSystem.getSingleInstance().getDocumentIndexer().addListener(new LinkerIndexer());
        Console.createCollection(LinkerConfiguration.WORKING_COLLECTION_NAME);
        // the collection's documents are unstructured unless they say otherwise: a field with a default value
        CollectionConfiguration collection = ConfigurationManager.getConfigurationManager()
            .getCollectionForUpdate(LinkerConfiguration.WORKING_COLLECTION_NAME);
        FieldDefinition structured = new FieldDefinition("structured");
        FieldDefinition.FieldSearchAttributes exact = new FieldDefinition.FieldSearchAttributes(false);
        exact.setCaseSensitive(true);
        structured.setFieldSearchable(true);
        structured.setFieldSearchAttr(exact);
        structured.setReturnable(true);
        structured.setDefaultValue("false");
        collection.getFieldDefinitions().upsertFieldDefinition(structured, FieldDefinitions.FieldType.User);
        AnnotationIndexingSpecs specs = new AnnotationIndexingSpecs();
        specs.createAnnotationIndexingSpec("com.ibm.es.nuvo.MetaField", null);
        specs.createAsField();
        specs.createFieldName(null, "name");
        specs.createFieldValue(null, "value");
        collection.setAnnotationIndexingSpecs(specs);
        ConfigurationManager.getConfigurationManager().updateCollection(collection);

        IndexFactory factory = new IndexFactoryImpl();
        Index index = factory.getIndexService(null).getIndex(null, LinkerConfiguration.WORKING_COLLECTION_NAME);
        index.addOrReplaceDocument(factory.createDocument("file:///doc/deposits.txt", new ByteArrayInputStream(
            "The teller takes a deposit. The sum goes into the vault.\n".getBytes(StandardCharsets.UTF_8)), null, null));
        index.addOrReplaceDocument(factory.createDocument("file:///doc/reports.txt", new ByteArrayInputStream(
            "Reports are printed at night. The printer needs paper.\n".getBytes(StandardCharsets.UTF_8)), null, null));
        index.build();

        List<QueryElement> code = Arrays.<QueryElement>asList(new ClassNameQueryElement("teller"),
            new FunctionNameQueryElement("deposit"));
        // sections as files, indexed and searched
        LinkerFactory lucene = new LinkerFactoryForLucene();
        new LinkerApplication().execute(lucene);
        lucene.createIndexer().execute();
        lucene.createLinkerSearchAlgorithm(LinkerConfiguration.LUCENE_RESULT_FILE_NAME).execute(code);
        // sections straight into the full-knowledge index
        LinkerFactory full = new FullKnowledgeLuceneFactory();
        new LinkerApplication().execute(full);
        Hits hits = ((LuceneSearch) full.createLinkerSearchAlgorithm(LinkerConfiguration.LUCENE_RESULT_FILE_NAME))
            .executeWithHitsResult(code);
        for (int i = 0; i < hits.length(); i++) {
            System.out.println("FULL " + hits.doc(i).get("uri") + " " + hits.doc(i).get("_plain"));
        }
        // the server's linker index of the collection, written when the collection's index is closed (the work of the
        // index manager's close-collection task, whose thread only the server's start runs), searched by the code
        // query executor
        long until = System.currentTimeMillis() + 30000;
        while (sections(LinkerConfiguration.WORKING_COLLECTION_NAME) < 4 && System.currentTimeMillis() < until) {
            GlobalSystem.getSingleInstance().getDocumentIndexer().closeIndexer(LinkerConfiguration.WORKING_COLLECTION_NAME, false);
            Thread.sleep(200);
        }
        OldTermLocatorImpl locator = new OldTermLocatorImpl();
        locator.addQueryExecutorByPath("code", CodeQueryExecuter.class.getName());
        QueryExecutor executor = locator.lookupByName("code");
        SupaQuery query = executor.createQuery(new String[] {LinkerConfiguration.WORKING_COLLECTION_NAME}, "teller deposit");
        query.setRequestedResultRange(0, 10);
        Result[] results = executor.execute(query, null).getResults();
        for (int i = 0; results != null && i < results.length; i++) {
            System.out.println("CODE " + results[i].getDocumentID());
        }
    }

    /** the documents of the collection's linker index: a section and a lookup document a file */
    private static int sections(String collection) throws Exception {
        if (!DirectoryManager.indexExists(collection)) {
            return 0;
        }
        IndexReader reader = IndexReader.open(DirectoryManager.collectionToIndexPath(collection));
        try {
            return reader.numDocs();
        } finally {
            reader.close();
        }
    }

    @Test(timeout = 120000)
    public void sectionsOfTheLinkerCollectionRelatedToCodeAreFound() throws Exception {
        File root = tmp.getRoot();
        File work = tmp.newFolder("work");
        for (String dir : new String[] {"SOURCE_DIRECTORY", "common_words", "lucene_index", "lucene_full_knowledge_index", "results"}) {
            new File(root, "tests/" + dir).mkdirs();
        }
        FileUtils.writeStringToFile(new File(root, "tests/common_words/common_words"), "the\na\n", "UTF-8");
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-Dbasedir=" + new File(System.getProperty("basedir", ".")).getAbsolutePath(), LinkerApplicationTest.class.getName())
            .directory(work).redirectErrorStream(true);
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        Process run = pb.start();
        String out;
        try {
            out = new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(out, run.waitFor(60, TimeUnit.SECONDS) && run.exitValue() == 0);
        } finally {
            run.destroyForcibly();
        }

        // a section a document, its text with its spaces
        File sections = new File(root, "tests/SOURCE_DIRECTORY");
        assertEquals(2, sections.list().length);
        String first = FileUtils.readFileToString(new File(sections, "000000001"), "UTF-8");
        assertTrue(first, first.startsWith("The teller takes a deposit."));
        // only the section about the teller's deposits is related to the code
        List<String> found = FileUtils.readLines(new File(root, "tests/results/lucene_results"), "UTF-8");
        assertEquals(1, found.size());
        assertTrue(found.get(0), found.get(0).startsWith("../tests/SOURCE_DIRECTORY/000000001 "));
        assertTrue(out, out.contains("FULL file:///doc/deposits.txt The teller takes a deposit."));
        assertTrue(out, !out.contains("FULL file:///doc/reports.txt"));
        // and through the code query executor over the server's linker index of the collection
        assertTrue(out, out.contains("CODE file:///doc/deposits.txt"));
        assertTrue(out, !out.contains("CODE file:///doc/reports.txt"));
    }
}
