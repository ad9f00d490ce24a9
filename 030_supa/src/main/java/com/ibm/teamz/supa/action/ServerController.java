/*
 * Starts and stops the single search-server instance held by GlobalSystem. start registers a JVM
 * shutdown hook once and, when the base directory has no config.xml yet, copies the installed
 * default config files there and writes one. It then empties the temp folder, initializes the
 * system from that file and starts its document pipeline. stop is synchronized and shuts the
 * current instance down unless a shutdown is already in progress, then forgets it. The volatile
 * shutdown flag, set only by the hook, makes a start that overlaps JVM exit return early or stop
 * what it has just begun.
 */
package com.ibm.teamz.supa.action;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.teamz.supa.build.engine.Activator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class ServerController {

    /**
     * Resolved against the working directory when no base path is given.
     */
    private static String BASE_DIR = "catt";
    private static String CONFIG_DIR = "config";
    private static String GLOBAL_INSTALL_DIR_RELATIVE_PATH = "search_server";
    private static String CONFIG_FILENAME = "config.xml";
    private static Thread shutdownThread = null;
    /**
     * Set by the shutdown hook and never reset, so no later start initializes the system.
     */
    private static volatile boolean shutdown = false;

    /**
     * Start the search server.
     * 
     * @param baseOuputDirPath
     *            the base directory for the server's config, log and temp
     *            files; "catt" is used when null.
     * @throws IOException
     */
    public static void start(String baseOuputDirPath) throws IOException {
        // Registered once, so repeated starts do not add more hooks.
        if (shutdownThread == null) {
            shutdownThread = new Thread() {
                @Override
                public void run() {
                    shutdown = true;
                    ServerController.stop();
                }
            };
            Runtime.getRuntime().addShutdownHook(shutdownThread);
        }

        // Drops any remembered instance before one is obtained further down.
        GlobalSystem.forgetSingleton();

        File baseDir = null;
        if (baseOuputDirPath == null) {
            baseDir = new File(BASE_DIR);
        } else {
            baseDir = new File(baseOuputDirPath);
        }
        File copyToDir = new File(baseDir, CONFIG_DIR);
        File configFile = new File(copyToDir, CONFIG_FILENAME);
        // The file is written only when missing, so an existing config.xml is kept as it is; with
        // a null path this checks catt/config/config.xml.
        if (!configFile.exists()) {
            File installDir = new File(Activator.getBundleLocation(), GLOBAL_INSTALL_DIR_RELATIVE_PATH);
            File globalConfigDir = new File(installDir,CONFIG_DIR);
            // Copy the installed default config files into the local config
            // directory.
            FileUtils.copyDirectory(globalConfigDir, copyToDir);

            // The file replaces any config.xml copied from the defaults; paths are written
            // absolute, and with base /work/out the log path becomes /work/out/log.
            PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(configFile), "UTF-8")));
            String basePath = baseDir.getAbsolutePath();
            out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            out.println("<config version=\"1.0\">");
            out.println();
            out.print("  <installPath>");
            out.print(installDir.getAbsolutePath());
            out.println("</installPath>");
            out.println();
            out.print("  <configPath>");
            out.print(copyToDir.getAbsolutePath());
            out.println("</configPath>");
            out.println();
            out.print("  <logPath>");
            out.print(basePath);
            out.println("/log</logPath>");
            out.println();
            out.println("  <defaultDataDirectory></defaultDataDirectory>");
            out.println();
            out.print("  <tempDirectory>");
            out.print(basePath);
            out.println("/temp</tempDirectory>");
            out.println();
            out.print("  <docQueueDirectory>");
            out.print(basePath);
            out.println("/docQueue</docQueueDirectory>");
            out.println();
            out.println("  <documentQueueSize>30</documentQueueSize>");
            out.println();
            out.println("  <asyncAnchorTextProcessingIntervals>60</asyncAnchorTextProcessingIntervals>");
            out.println();
            out.println("  <numberOfIndexers>2</numberOfIndexers>");
            out.println();
            out.println("  <numberOfTokenizers>2</numberOfTokenizers>");
            out.println();
            out.println("  <numberOfSearchables>10</numberOfSearchables>");
            out.println();
            out.println("</config>");
            out.flush();
            out.close();
        }
        GlobalSystem globalSystem = GlobalSystem.getSingleInstance();

        try {
            // The hook may already have run during the file setup; then nothing is started.
            if (shutdown) {
                return;
            }
            try {
                // Clean out the temp directory left over from an earlier run.
                File tempDirFolder = new File(baseDir, "temp");
                if (tempDirFolder.exists()) {
                    FileUtils.cleanDirectory(tempDirFolder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            globalSystem.initialize(configFile.getAbsolutePath(), false, false, false);
            globalSystem.startDocumentPipeline(false, false, false);
        } catch (Exception e) {
            // A failed start gets no Activator.stop(), so what initialization started is shut down here.
            stop();
            // The cause is kept inside the IOException.
            throw new IOException(e);
        }
        // The hook may have called stop() while initialization was running; stopping again shuts
        // down what was started after that.
        if (shutdown) {
            stop();
        }

    }

    /**
     * Shuts the search server down if it is running and not already shutting
     * down.
     */
    public synchronized static void stop() {
        // A null instance means nothing is running.
        GlobalSystem instance = GlobalSystem.getSingleInstance();
        if (instance == null) {
            return;
        }

        try {
            if (!instance.isShutdownInProgress()) {
                instance.shutdown(false, true, null, Locale.getDefault(), false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlobalSystem.forgetSingleton();
    }
}
