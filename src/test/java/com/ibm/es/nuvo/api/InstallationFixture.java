package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.AdminServiceImpl;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;

/**
 * Test input: an installation in a temporary folder (config.xml, release info, lib, resource, defaults)
 * and one collection created through the admin API from the default collection, whose text, tag, saved-search and
 * export-state indexes lie in its folder. It is written once per JVM and the global configuration is initialized from it.
 */
public final class InstallationFixture {

    public static final String COLLECTION = "c1";

    private static String configFile;

    private InstallationFixture() {
    }

    /** @return the path of config.xml, after GlobalConfiguration is initialized from it */
    public static synchronized String get() throws Exception {
        if (configFile == null) {
            final File install = Files.createTempDirectory("nuvo-install").toFile();
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    delete(install);
                }
            });
            File config = new File(install, "config");
            new File(install, "lib").mkdirs();
            new File(install, "resource/uima").mkdirs();
            // the tokenizer's type system and pipelines, as shipped
            File uima = new File(System.getProperty("basedir", "."), "017_com/src/main/install/resource/uima");
            for (File from : uima.listFiles()) {
                Files.copy(from.toPath(), new File(install, "resource/uima/" + from.getName()).toPath());
            }
            // the pipeline of the "cas" tokenizer (XML attributes): the indexing pipeline, where none is shipped
            File standalone = new File(install, "resource/uima/aggregate_indexing_standalone.xml");
            if (!standalone.exists()) {
                Files.copy(new File(uima, "aggregate_indexing_default.xml").toPath(), standalone.toPath());
            }
            new File(config, "defaults/supa").mkdirs();
            write(new File(config, "mimetypes.xml"), "<Mimetypes/>");
            write(new File(config, "releaseinfo/release.properties"), "release=whitney\n");
            write(new File(config, "releaseinfo/ReleaseWhitney.xml"), "<ReleaseRoot><System><all/></System></ReleaseRoot>");
            // the template of new collections: its indexes lie in the collection's folder
            StringBuilder indexes = new StringBuilder();
            for (String type : new String[] {"Text", "Tag", "SavedSearch", "ExportState", "Synonym", "QuickLink"}) {
                indexes.append("<index><type>").append(type).append("</type><path>").append(type.toLowerCase())
                    .append("</path><enabled>true</enabled>")
                    .append(type.equals("Text") ? "<property name=\"MaxBufferedDocs\" value=\"100\"/>"
                        + "<property name=\"MaxFieldLength\" value=\"10000\"/><property name=\"MergeFactor\" value=\"10\"/>" : "")
                    .append("</index>");
            }
            write(new File(config, "defaults/collection.xml"), "<config><collection><enabledForDataUpdate>true</enabledForDataUpdate>"
                + "<indexes>" + indexes + "</indexes><fields/></collection></config>");
            write(new File(config, "defaults/parser_config.xml"), "<ParserService Version=\"1.00\"><Parser ParserName=\"text\">"
                + "<ParserClass>com.ibm.es.nuvo.parser.text.TextParser</ParserClass></Parser>"
                + "<DefaultParserMapping><ParserName>text</ParserName></DefaultParserMapping></ParserService>");
            // the system tag template: the "none" pseudo-tag
            write(new File(config, "defaults/tags.xml"), "<tags><tag><name>T0006I.NONE</name><creator>T0006I.CREATOR_PREDEFINED</creator></tag></tags>");
            write(new File(config, "config.xml"), "<config><hostname>127.0.0.1</hostname><tempDirectory>"
                + new File(install, "tmp").getAbsolutePath() + "</tempDirectory></config>");
            configFile = new File(config, "config.xml").getAbsolutePath();
            GlobalConfiguration.initialize(configFile);
            ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(),
                GlobalConfiguration.getConfiguration().getConfigPath());
            new AdminServiceImpl().createCollection(null, COLLECTION, COLLECTION, 0, "en", null);
        }
        return configFile;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static void write(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            w.write(content);
        } finally {
            w.close();
        }
    }
}
