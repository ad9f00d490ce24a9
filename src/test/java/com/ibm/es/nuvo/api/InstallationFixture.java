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
 * Test input: an installation in a temporary folder (config.xml, release info, lib, the shipped resource/uima and
 * config/defaults) and one collection created through the admin API from the default collection, whose indexes lie in
 * its folder. It is written once per JVM and the global configuration is initialized from it.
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
            // the tokenizer's type system and pipelines, and the templates of new collections, as shipped
            File shipped = new File(System.getProperty("basedir", "."), "017_com/src/main/install");
            copy(new File(shipped, "resource/uima"), new File(install, "resource/uima"));
            copy(new File(shipped, "config/defaults"), new File(config, "defaults"));
            write(new File(config, "mimetypes.xml"), "<Mimetypes/>");
            write(new File(config, "releaseinfo/release.properties"), "release=whitney\n");
            write(new File(config, "releaseinfo/ReleaseWhitney.xml"), "<ReleaseRoot><System><all/></System></ReleaseRoot>");
            write(new File(config, "config.xml"), "<config><hostname>127.0.0.1</hostname><documentQueueSize>1000</documentQueueSize><tempDirectory>"
                + new File(install, "tmp").getAbsolutePath() + "</tempDirectory></config>");
            configFile = new File(config, "config.xml").getAbsolutePath();
            GlobalConfiguration.initialize(configFile);
            ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(),
                GlobalConfiguration.getConfiguration().getConfigPath());
            new AdminServiceImpl().createCollection(null, COLLECTION, COLLECTION, 0, "en", null);
        }
        return configFile;
    }

    /** Copies the shipped installation layout (017_com/src/main/install) into the folder {@code to}. */
    public static java.nio.file.Path copyOfShippedInstallation(java.nio.file.Path to) throws IOException {
        return copyOfShipped("", to);
    }

    /** Copies the file or folder {@code part} of the shipped installation layout to {@code to}. */
    public static java.nio.file.Path copyOfShipped(String part, java.nio.file.Path to) throws IOException {
        copy(new File(System.getProperty("basedir", "."), "017_com/src/main/install/" + part), to.toFile());
        return to;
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

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File child : from.listFiles()) {
                copy(child, new File(to, child.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath());
        }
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
