/*
 * Builds, from a property list, one fixed command line and environment for an external executable,
 * then starts a fresh child process for each worker on demand. The constructor checks these in
 * order: the executable directory property, the platform, the executable itself, two config files
 * and the temp directory. It fails with a RemoteProcessException at the first gap and stores
 * canonical paths in a five-slot argument array held by a single ProcessBuilder. createWorker
 * rewrites only the temp-file prefix slot of that shared array, starts the process, and passes it
 * with the temp directory and prefix to a new FencedOITransformationWorker.
 */
package com.ibm.es.nuvo.parser.transform.oi.fenced.worker;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.parser.transform.oi.fenced.FencedOITransformationManager;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.worker.fenced.FencedWorkerFactory;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

/**
 * This is the factory class for the Transformation worker.
 */
public class FencedOITransformationWorkerFactory implements
        FencedWorkerFactory<FencedOITransformationWorker> {

    /**
     * Created once in the constructor, which also fills its environment; every createWorker launch
     * reuses it, so any change to it affects all later workers.
     */
    private final ProcessBuilder builder;
    /**
     * Arguments in launch order: executable, temp directory, temp-file prefix, search config, html
     * config. Slots 0, 1, 3 and 4 are fixed after construction; slot 2 is overwritten by every
     * createWorker call.
     */
    private final String[] cmds = new String[5];
    
    // Indices of command arguments
    private static final int CMDIDX_TEMPDIRPATH = 1;
    /**
     * The constructor only seeds this slot with the bare base prefix; createWorker replaces it
     * before each start.
     */
    private static final int CMDIDX_TEMPFILEPREFIX = 2;

    /**
     * Which of the two names is used depends only on the platform property, not on the operating
     * system the JVM is actually running on.
     */
    private static final String EXECUTABLE_UNIX = "OutsideInProcess";
    private static final String EXECUTABLE_WINDOWS = "OutsideInProcess.exe";
    /**
     * Both files must exist as regular files in the executable directory, or construction fails
     * before the temp directory property is even read.
     */
    private static final String SEARCHEXPORT_CONFIG = "searchexport.cfg";
    private static final String HTMLEXPORT_CONFIG = "htmlexport.cfg";
    /**
     * Base of the per-worker temp file prefix. createWorker appends the launch time in
     * milliseconds and a sequence number, giving for example "frp1700000000000_1_".
     */
    private static final String TEMPFILE_PREFIX = "frp";

    /** Keeps the prefixes of workers started in the same millisecond distinct. */
    private static final AtomicLong tempFileSequence = new AtomicLong();

    private static final String className =
            FencedOITransformationWorkerFactory.class.getName();

    /**
     * The logger name is the class name under the "NuvoTracer" namespace, so tracing for this
     * factory is switched on by that name.
     */
    private static final ExtendedLogger tracer =
            ExtendedLogger.getLogger(
                    "NuvoTracer" + "." + className);

    /**
     * Constructs the factory for Transformation workers.
     * 
     * @param props
     *            the property list for constructing Transformation workers.
     * @throws RemoteProcessException
     *             if a required property or file is missing, or the paths
     *             cannot be resolved.
     */
    public FencedOITransformationWorkerFactory(final Properties props)
            throws RemoteProcessException {

        final String METHOD = "<init (props)>";
        final String CLASS = getClass().getName();
        tracer.entering(CLASS, METHOD);

        // Directory that must hold the executable and both config files; a null or whitespace-only
        // value fails with a missing-argument message naming the property.
        final String stellentPath =
                props.getProperty(
                        FencedOITransformationManager.ManagerProperty.EXECUTABLE_PATH.
                            getPropertyName());

        if (stellentPath == null || stellentPath.trim().length() == 0) {
            final Message msg =
                    new Message(
                            "G0008E.MISSING_ARGUMENT");
            msg.addArgument(FencedOITransformationManager.ManagerProperty.EXECUTABLE_PATH.
                            getPropertyName());
            throw new RemoteProcessException(msg);
        }

        String exeFile;
        final String platform =
                props.getProperty(
                        FencedOITransformationManager.ManagerProperty.PLATFORM.
                                getPropertyName());
        if (platform == null || platform.trim().length() == 0) {
            final Message msg =
                    new Message(
                            "G0008E.MISSING_ARGUMENT");
            msg
                    .addArgument(FencedOITransformationManager.ManagerProperty.PLATFORM.
                            getPropertyName());
            throw new RemoteProcessException(msg);
        }

        // A substring test on the lowercased value: any platform string containing the name of
        // Platform.WINDOWS selects the .exe name and skips the library-path variables set further
        // down.
        final boolean isWindows =
                platform
                        .toLowerCase()
                        .contains(
                                FencedOITransformationManager.Platform.WINDOWS
                                        .getName());
        if (isWindows) {
            exeFile = EXECUTABLE_WINDOWS;
        } else {
            exeFile = EXECUTABLE_UNIX;
        }

        final File exePath = new File(stellentPath);
        final File stellentExecutable = new File(exePath, exeFile);

        if (tracer.isLoggable(Level.FINE)) {

            final Message msg =
                    new Message(
                            "G0002I.TRACE_MESSAGE");
            msg.addArgument("StellentExecutable is : " + stellentExecutable);
            tracer.log(Level.FINE, msg);
        }

        // The directory and the executable are checked together; if either is missing, the else
        // branch reports only the executable's file name, not its directory.
        if (exePath.exists() && stellentExecutable.exists()) {

            final File searchConfig =
                    new File(exePath, SEARCHEXPORT_CONFIG);
            final File htmlConfig =
                    new File(exePath, HTMLEXPORT_CONFIG);
            // A directory with the config name counts as missing. The search config is checked
            // first, so when both files are absent only its path is reported.
            if (!searchConfig.exists() || searchConfig.isDirectory()) {
                final Message msg =
                        new Message(
                                "G0053E.SYSTEM_MISSING_FILE");
                msg.addArgument(searchConfig.getPath());
                throw new RemoteProcessException(msg);
            } else if (!htmlConfig.exists() || htmlConfig.isDirectory()) {
                final Message msg =
                        new Message(
                                "G0053E.SYSTEM_MISSING_FILE");
                msg.addArgument(htmlConfig.getPath());
                throw new RemoteProcessException(msg);
            }

            // Get the temporary directory
            final String tempDirPath =
                    props
                            .getProperty(FencedOITransformationManager.ManagerProperty.TEMPDIR.
                                    getPropertyName());

            // Checked only after the executable and configs are found, and only for presence of
            // the property; whether the directory exists is not tested here.
            if (tempDirPath == null || tempDirPath.trim().length() == 0) {

                final Message msg =
                        new Message(
                                "G0008E.MISSING_ARGUMENT");
                msg.addArgument(FencedOITransformationManager.ManagerProperty.TEMPDIR.
                                getPropertyName());
                throw new RemoteProcessException(msg);
            }

            try {
                // getCanonicalPath turns relative paths into absolute ones, so the child gets full
                // paths whatever its working directory. An IOException here becomes a cannot-start
                // error with the cause attached.
                final String tempDirPathAbs =
                        new File(tempDirPath).getCanonicalPath();
                final String stellentExecutableName =
                        stellentExecutable.getCanonicalPath();
                final String searchConfigAbs =
                        searchConfig.getCanonicalPath();
                final String htmlConfigAbs =
                        htmlConfig.getCanonicalPath();

                cmds[0] = stellentExecutableName;
                cmds[CMDIDX_TEMPDIRPATH] = tempDirPathAbs;
                cmds[CMDIDX_TEMPFILEPREFIX] = TEMPFILE_PREFIX;
                cmds[3] = searchConfigAbs;
                cmds[4] = htmlConfigAbs;

                // At this point the builder holds the command with the bare prefix in slot 2;
                // createWorker sets the real prefix before each start.
                builder = new ProcessBuilder(cmds);
            } catch (IOException e) {

                final Message msg = new Message("P0002E.CANNOT_START_STELLENT");

                throw new RemoteProcessException(msg, e);
            }

            // Configure the environment for the worker process
            final Map<String, String> env = builder.environment();
            // ProcessBuilder.environment() starts from a copy of this JVM's environment, so only
            // the variables put below differ in the child, and they apply to every worker launched
            // later.
            try {
                // PATH
                final String PATH =
                        System.getenv(
                                "PATH");

                String newPath;
                // The executable directory is prepended rather than appended, so its entries are
                // searched before any others. Example: directory "/opt/oi" and PATH "/usr/bin"
                // give "/opt/oi:/usr/bin" on Unix; with no PATH set, the directory alone is used.
                if (PATH != null) {
                    newPath =
                            exePath.getCanonicalPath() + File.pathSeparator +
                                    PATH;
                } else {
                    newPath = exePath.getCanonicalPath();
                }

                env.put("PATH", newPath);

                if (tracer.isLoggable(Level.FINE)) {

                    final Message msg =
                            new Message(
                                    "G0002I.TRACE_MESSAGE");
                    msg.addArgument("PATH is set as : " + newPath);
                    tracer.log(Level.FINE, msg);
                }

                // The same prepend rule is applied in turn to three library search variables, and
                // all three are set on every non-Windows platform, whichever one the host actually
                // reads.
                if (!isWindows) { // Unix-Setting up the
                    // LD_LIBRARY_PATH/LIBPATH/SHLIB_PATH

                    if (tracer.isLoggable(Level.FINE)) {

                        final Message msg =
                                new Message(
                                        "G0002I.TRACE_MESSAGE");
                        msg
                                .addArgument("The Transformation worker will be initialized for " +
                                        System.getProperty("os.name") +
                                        "...");
                        tracer.log(Level.FINE, msg);
                    }

                    final String LD_LIBRARY_PATH_old =
                            System.getenv(
                                    "LD_LIBRARY_PATH");
                    String LD_LIBRARY_PATH;
                    if (LD_LIBRARY_PATH_old != null) {
                        LD_LIBRARY_PATH =
                                exePath.getCanonicalPath() + File.pathSeparator +
                                        LD_LIBRARY_PATH_old;
                    } else {
                        LD_LIBRARY_PATH = exePath.getCanonicalPath();
                    }
                    // Put in the updated LD_LIBRARY_PATH
                    env.put("LD_LIBRARY_PATH", LD_LIBRARY_PATH);

                    if (tracer.isLoggable(Level.FINE)) {

                        final Message msg =
                                new Message(
                                        "G0002I.TRACE_MESSAGE");
                        msg.addArgument("LD_LIBRARY_PATH is set as : " +
                                LD_LIBRARY_PATH);
                        tracer.log(Level.FINE, msg);
                    }

                    final String LIBPATH_old =
                            System.getenv("LIBPATH");
                    String LIBPATH;
                    if (LIBPATH_old != null) {
                        LIBPATH =
                                exePath.getCanonicalPath() + File.pathSeparator +
                                        LIBPATH_old;
                    } else {
                        LIBPATH = exePath.getCanonicalPath();
                    }
                    // Put in the updated LIBPATH
                    env.put("LIBPATH", LIBPATH);

                    if (tracer.isLoggable(Level.FINE)) {

                        final Message msg =
                                new Message(
                                        "G0002I.TRACE_MESSAGE");
                        msg.addArgument("LIBPATH is set as : " + LIBPATH);
                        tracer.log(Level.FINE, msg);
                    }

                    final String SHLIB_PATH_old =
                            System.getenv("SHLIB_PATH");
                    String SHLIB_PATH;
                    if (SHLIB_PATH_old != null) {
                        SHLIB_PATH =
                                exePath.getCanonicalPath() + File.pathSeparator +
                                        SHLIB_PATH_old;
                    } else {
                        SHLIB_PATH = exePath.getCanonicalPath();
                    }
                    // Put in the updated SHLIB_PATH
                    env.put("SHLIB_PATH", SHLIB_PATH);

                    if (tracer.isLoggable(Level.FINE)) {

                        final Message msg =
                                new Message(
                                        "G0002I.TRACE_MESSAGE");
                        msg.addArgument("SHLIB_PATH is set as : " + SHLIB_PATH);
                        tracer.log(Level.FINE, msg);
                    }
                } else {
                    if (tracer.isLoggable(Level.FINE)) {

                        final Message msg =
                                new Message(
                                        "G0002I.TRACE_MESSAGE");
                        msg.addArgument("The Transformation worker will be initialized for Windows...");
                        tracer.log(Level.FINE, msg);
                    }
                }
            } catch (IOException e) {

                // A failure to canonicalize the executable directory while building these
                // variables aborts construction with the same cannot-start message used when
                // resolving the arguments.
                final Message msg = new Message("P0002E.CANNOT_START_STELLENT");

                throw new RemoteProcessException(msg, e);
            }
        } else {

            // Reached when the executable directory or the executable file does not exist.
            final Message msg =
                    new Message(
                            "P0001E.CANNOT_LOCATE_STELLENT");
            msg.addArgument(exeFile);
            throw new RemoteProcessException(msg);
        }
        // Reached only on success, since every failure path above throws before this exiting
        // trace.
        tracer.exiting(CLASS, METHOD);
    }

    /**
     * Synchronized because each call writes slot 2 of the shared cmds array and resets the shared
     * builder's command; two concurrent calls could otherwise start processes carrying each
     * other's prefix.
     */
    public synchronized FencedOITransformationWorker createWorker(final Properties props)
            throws RemoteProcessException {

        final String METHOD = "createWorker";
        final String CLASS = getClass().getName();
        tracer.entering(CLASS, METHOD);

        final FencedOITransformationWorker worker;
        try {
            // Launch the OutsideInProcess subprocess
            if (tracer.isLoggable(Level.FINE)) {

                final StringBuilder out = new StringBuilder();
                // The builder's command is read here, before the new prefix is written below, so
                // the logged command carries the prefix of the previous launch, or the bare base
                // on the first call.
                for (final String value : builder.command()) {
                    out.append(value).append(' ');
                }

                final Message msg =
                        new Message(
                "G0002I.TRACE_MESSAGE");

                msg.addArgument("Starting subprocess.. Command: " +
                        out.toString().trim());
                tracer.log(Level.FINE, msg);
            }

            // Create a prefix for temporary files based on current time and a sequence number
            final String tempPrefix = TEMPFILE_PREFIX + System.currentTimeMillis() + "_" + tempFileSequence.incrementAndGet() + "_";
            // The counter is static, so prefixes stay distinct across all factory instances in one
            // JVM, not just within this one, even when launches share a millisecond.
            cmds[CMDIDX_TEMPFILEPREFIX] = tempPrefix;
            // The array is handed to the builder again so that the start below uses the prefix
            // just written.
            builder.command(cmds);

            // Starts the child with the environment prepared in the constructor; an IOException
            // from the launch is wrapped below without a message key.
            final Process process = builder.start();
            if (tracer.isLoggable(Level.FINE)) {

                final Message msg =
                        new Message(
                "G0002I.TRACE_MESSAGE");

                msg.addArgument("Finished launching subprocess.");
                tracer.log(Level.FINE, msg);
            }

            // The worker receives the canonical temp directory and the same prefix that was passed
            // to the child as its third argument.
            worker = new FencedOITransformationWorker(process, cmds[CMDIDX_TEMPDIRPATH], tempPrefix, props);
            
            if (tracer.isLoggable(Level.FINE)) {

                final Message msg =
                        new Message(
                "G0002I.TRACE_MESSAGE");

                msg.addArgument("A worker has been initialized.");
                tracer.log(Level.FINE, msg);
            }

        } catch (IOException e) {

            // Unlike in the constructor, the IOException is wrapped directly rather than through a
            // Message.
            throw new RemoteProcessException(e);
        }
        // Skipped on failure, like the constructor's exiting trace.
        tracer.exiting(CLASS, METHOD);
        return worker;
    }
}
