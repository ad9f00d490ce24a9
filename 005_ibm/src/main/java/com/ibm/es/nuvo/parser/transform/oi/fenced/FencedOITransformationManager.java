package com.ibm.es.nuvo.parser.transform.oi.fenced;

import com.ibm.es.nuvo.logging.LoggerAdapter;
import com.ibm.es.nuvo.parser.transform.TransformationException;
import com.ibm.es.nuvo.parser.transform.TransformationManager;
import com.ibm.es.nuvo.parser.transform.oi.fenced.worker.FencedOITransformationWorker;
import com.ibm.es.nuvo.parser.transform.oi.fenced.worker.FencedOITransformationWorkerFactory;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.manager.WorkerManager;
import com.ibm.es.nuvo.util.remoteprocess.manager.fenced.FencedWorkerManager;
import com.ibm.ilel.parser.messages.Message;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The <code>FencedOITransformationManager</code> class manages pool of
 * <code>FencedOITransformationWorker</code>.
 * <p/>
 *
 */
public class FencedOITransformationManager implements TransformationManager {
    /**
     * Created lazily by getInstance and cleared by term; there is at most one per class loader.
     */
    private static FencedOITransformationManager uniqueInstance = null;

    // Default settings.
    private static long DEFAULT_TIMEOUT = 300000L; // 5 minutes
    /**
     * These defaults are mutable: init overwrites them, and getInstance copies them only when it
     * creates the instance.
     */
    private static int DEFAULT_RETRY_COUNT = 1;
    private static int DEFAULT_INITPOOLSIZE = 2;
    private static int DEFAULT_MAXPOOLSIZE = 4;
    /**
     * Stays null until init runs; start hands it to the worker factory as is.
     */
    private static Properties PROPERTIES = null;

    /**
     * The <code>ManagerProperty</code> enum represents configurable properties
     * of <code>FencedOITransformationManager</code>.
     * <p/>
     * 
     */
    public static enum ManagerProperty {
        /**
         * The max size of a pool of worker processes.
         */
        MAX_POOLSIZE("MaxPoolSize"),
        /**
         * The initial size of a pool of worker processes.
         */
        INIT_POOLSIZE("InitPoolSize"),
        /**
         * The number of retries until it gives up transform.
         */
        RETRY_COUNT("RetryCount"),
        /**
         * The timeout for transform in milli-seconds.
         */
        TIMEOUT("Timeout"),
        /**
         * The platform name.
         */
        PLATFORM("Platform"),
        /**
         * The path of a worker process executable.
         */
        EXECUTABLE_PATH("ExecutablePath"),
        /**
         * The property name of temporary file directory.
         */
        TEMPDIR("TempDir");

        private final String name;

        /**
         * Returns the property name
         * 
         * @return the property name.
         */
        public String getPropertyName() {
            return name;
        }

        /**
         * Intializes with the property name
         * 
         * @param propertyName
         *            the property name to initialize.
         */
        ManagerProperty(final String propertyName) {
            this.name = propertyName;
        }

    }

    /**
     * The <code>Platform</code> enum represents platform to run.
     * <p/>
     * 
     */
    public static enum Platform {
        /**
         * Windows.
         */
        WINDOWS("windows"),
        /**
         * Linux.
         */
        LINUX("linux"),
        /**
         * AIX.
         */
        AIX("aix");

        private final String name;

        /**
         * Returns the platform name.
         * 
         * @return the Platform name.
         */
        public String getName() {
            return name;
        }

        /**
         * Initializes with platform name.
         * 
         * @param platformName
         *            the Platform name.
         */
        Platform(final String platformName) {
            this.name = platformName;
        }

    }

    // delegate for actual work.
    private WorkerManager<FencedOITransformationWorker> manager = null;

    // configuration properties for this manager.
    private final long timeout;
    private final int retryCount;
    private final int maxPoolSize;
    private final int initPoolSize;

    /**
     * Tries per transform attempt to get a worker before that attempt counts as failed.
     */
    private static final int INTENRAL_RETRY_COUNT_FOR_OBTAIN_PRROCESS = 3;

    private static final String className = FencedOITransformationManager.class.getName();
    private static final Logger tracer = LoggerAdapter.getTracer(FencedOITransformationManager.class);

    /**
     * Creates a <code>FencedOITransformationManager</code>.
     * <p/>
     * 
     * @param timeout
     *            the time-out for transformation in milli-seconds.
     * @param retryCount
     *            the number of retry counts when it encounters error during
     *            transformation.
     * @param initPoolSize
     *            the minimum number of worker processes in pool.
     * @param maxPoolSize
     *            the maximum number of worker processes in pool.
     */
    private FencedOITransformationManager(final long timeout, final int retryCount, final int initPoolSize,
            final int maxPoolSize) {
        final String methodName = "<init (timeout, retryCount, initPoolSize, maxPoolSize)>";
        tracer.entering(className, methodName);

        this.timeout = timeout;
        this.retryCount = retryCount;
        this.maxPoolSize = maxPoolSize;
        this.initPoolSize = initPoolSize;

        tracer.exiting(className, methodName);
    }

    /**
     * This method is reserved to conform to the interface definition.
     * <p/>
     * <i>note:</i> {@code FencedOITransformationManager} class is initialized
     * via its {@link #init(Properties)} and {@link #getInstance()} methods.
     * 
     * @param properties
     *            the initial properties.
     * @throws TransformationException
     */
    @Override
    public void initialize(Properties properties) throws TransformationException {
        // Does nothing; configuration comes from the static init, before getInstance.
        final String methodName = "initialize";
        tracer.entering(className, methodName);

        // not supported.

        tracer.exiting(className, methodName);
    }

    /**
     * The {@code transform} method converts given input stream to text-only
     * format specified by {@code format} argument.
     * <p/>
     * 
     * @param in
     *            the raw document stream.
     * @param format
     *            the text-only format name.
     * @return the input stream of converted text file.
     * @throws TransformationException
     *             if it encounters an error during transformation.
     */
    @Override
    public InputStream transform(InputStream in, final String format) throws TransformationException {
        final String methodName = "transform";
        tracer.entering(className, methodName);

        // create the property for transformation.
        Map<String, String> props = new HashMap<String, String>();
        // Every worker call receives the requested format under the key "format".
        props.put("format", format);
        // Marked so that a further attempt reads the input again from its start.
        if (retryCount > 1) {
            if (!in.markSupported()) {
                in = new BufferedInputStream(in);
            }
            in.mark(Integer.MAX_VALUE);
        }

        int i = 0;
        InputStream retVal = null;
        // retryCount is the total number of attempts, not extra ones. With a value of zero or less
        // the loop never runs and null is returned.
        while (i < retryCount) {
            FencedOITransformationWorker aWorker = null;

            try {
                // Note: it retries to obtain 'available' worker process before
                // transformation.
                for (int j = 0; j < INTENRAL_RETRY_COUNT_FOR_OBTAIN_PRROCESS; j++) {
                    try {
                        aWorker = manager.getAvailableWorker();
                        break;
                    } catch (RemoteProcessException irpe) {
                        // On the last try the exception goes to the outer catch. There it uses up
                        // one transform attempt, with aWorker still null.
                        if ((j + 1) == INTENRAL_RETRY_COUNT_FOR_OBTAIN_PRROCESS) {
                            // there is no more retry left.
                            throw irpe;
                        }
                        // go for another retry...
                    }
                }

                // Every attempt passes the same input stream object to the worker.
                retVal = aWorker.process(in, props, timeout);

                // release the worker process to the pool.
                manager.releaseWorker(aWorker);

                // it's done. quit the retry loop.
                break;
            } catch (RemoteProcessException rpe) {
                // destroy the worker, if there was one allocated.
                if (aWorker != null) {
                    try {
                        // A failed worker is destroyed, never put back into the pool. If
                        // destroying it fails, the remaining attempts are skipped.
                        manager.destroyWorker(aWorker);
                    } catch (RemoteProcessException rpe2) {
                        Message m = new Message(rpe2.getKey(), rpe2.getArgs());
                        TransformationException rte = new TransformationException(m, rpe2);
                        throw rte;
                    } // continue..
                }

                // Only the last failure is reported, with its key and arguments carried into the
                // Message.
                if ((i + 1) == retryCount) {
                    // there is no more retry left. Throw an exception.
                    Message m = new Message(rpe.getKey(), rpe.getArgs());
                    TransformationException rte = new TransformationException(m, rpe);
                    throw rte;
                }

                try {
                    in.reset();
                } catch (IOException e) {
                    throw new TransformationException(new Message(rpe.getKey(), rpe.getArgs()), rpe);
                }

                // # of retry is less than given max #, just continue.
                ++i;
            }
        }

        // Reached only after a successful attempt, or when no attempt ran.
        tracer.exiting(className, methodName);

        return retVal;
    }

    /**
     * @see TransformationManager#terminate()
     * @throws TransformationException
     */
    @Override
    public void terminate() throws TransformationException {
        final String methodName = "terminate";
        tracer.entering(className, methodName);

        // not supported.

        tracer.exiting(className, methodName);
    }

    /*
     * Starts the manager.
     */
    private void start() throws RemoteProcessException {
        final String methodName = "start";
        tracer.entering(className, methodName);

        // A second start would leave the running worker pool behind without a reference, so it is
        // refused.
        if (manager != null) {
            throw new IllegalStateException(this.getClass().getName() + " has been initialized.");
        } // else continue

        // set up the manager.
        FencedOITransformationWorkerFactory factory = new FencedOITransformationWorkerFactory(PROPERTIES);
        manager = new FencedWorkerManager<FencedOITransformationWorker>(factory);
        // The timeout value is passed both to the pool and to each process call.
        manager.initialize(initPoolSize, maxPoolSize, timeout);

        tracer.exiting(className, methodName);
    }

    /*
     * Shuts down the manager.
     */
    private void shutdown() throws RemoteProcessException {
        final String methodName = "shutdown";
        tracer.entering(className, methodName);

        ensureInitialized();

        // destroy all the worker processes.
        manager.terminate();
        // Cleared so that ensureInitialized and start see the manager as stopped.
        manager = null;

        tracer.exiting(className, methodName);
    }

    /*
     * Ensures the instance is initialized. Throws
     * <code>IllegalStateException</code> if its not ready.
     */
    private void ensureInitialized() throws IllegalStateException {
        if (manager == null) {
            // throw an exception.
            throw new IllegalStateException("The instance is not initialized yet.");
        }
    }

    /**
     * Returns a singleton instance. Each process shall have only one instance
     * of <code>FencedOITransformationManager</code>.
     * <p/>
     * 
     * @return an instance of <code>FencedOITransformationManager</code>.
     * @throws RemoteProcessException
     */
    public synchronized static FencedOITransformationManager getInstance() throws RemoteProcessException {
        final String methodName = "getInstance";
        tracer.entering(className, methodName);

        // Only this method is synchronized; init and term do not lock.
        if (uniqueInstance == null) {
            // Create an instance with default settings.
            FencedOITransformationManager instance = new FencedOITransformationManager(DEFAULT_TIMEOUT,
                    DEFAULT_RETRY_COUNT, DEFAULT_INITPOOLSIZE, DEFAULT_MAXPOOLSIZE);
            // The instance is assigned only after start succeeds, so if start throws, nothing is
            // stored.
            instance.start();
            uniqueInstance = instance;
        } // just return the instance.

        tracer.exiting(className, methodName);

        return uniqueInstance;
    }

    /**
     * Initializes the <code>FencedOITransformationManager</code> instance with
     * the given properties.
     * <p/>
     * <i>note:</i> all the comfigurable properties are defined in
     * {@code ManagerProperty} enum.
     * 
     * @param props
     *            the property name/value pair.
     */
    public static void init(Properties props) throws RemoteProcessException {
        final String methodName = "init";
        tracer.entering(className, methodName);

        // init using the given properties.
        final Properties workingProps = new Properties(props);

        String val = workingProps.getProperty(ManagerProperty.TIMEOUT.getPropertyName());
        if (val != null) {
            // extract the property settings.
            try {
                // Text that does not parse is ignored and the previous default stays. Zero,
                // negative or inconsistent pool values are not checked here.
                long timeout = Long.valueOf(val);
                DEFAULT_TIMEOUT = timeout;
            } catch (NumberFormatException nfe) {
                // ignore
            }
        }

        val = workingProps.getProperty(ManagerProperty.RETRY_COUNT.getPropertyName());
        if (val != null) {
            // extract the property settings.
            try {
                int retryCount = Integer.valueOf(val);
                DEFAULT_RETRY_COUNT = retryCount;
            } catch (NumberFormatException nfe) {
                // ignore
            }
        }

        val = workingProps.getProperty(ManagerProperty.INIT_POOLSIZE.getPropertyName());
        if (val != null) {
            // extract the property settings.
            try {
                int initPoolSize = Integer.valueOf(val);
                DEFAULT_INITPOOLSIZE = initPoolSize;
            } catch (NumberFormatException nfe) {
                // ignore
            }
        }

        // Like the values above, this takes effect only for an instance that getInstance creates
        // afterwards.
        String val2 = workingProps.getProperty(ManagerProperty.MAX_POOLSIZE.getPropertyName());
        if (val2 != null) {
            // extract the property settings.
            try {
                int maxPoolSize = Integer.valueOf(val2);
                DEFAULT_MAXPOOLSIZE = maxPoolSize;
            } catch (NumberFormatException nfe) {
                // ignore
            }
        }

        // Kept for the worker factory used by the next start. A running instance keeps its
        // existing pool.
        PROPERTIES = workingProps;

        tracer.exiting(className, methodName);
    }

    /**
     * Terminates the <code>FencedOITransformationManager</code> instance.
     * <p/>
     * 
     * @throws RemoteProcessException
     */
    public static void term() throws RemoteProcessException {
        final String methodName = "term";
        tracer.entering(className, methodName);

        // The finally block clears the singleton even when shutdown fails, so the next getInstance
        // builds a new instance with the current defaults.
        try {
            if (uniqueInstance != null) {
                uniqueInstance.shutdown();
            }
        } finally {
            uniqueInstance = null;
        }

        tracer.exiting(className, methodName);
    }

}
