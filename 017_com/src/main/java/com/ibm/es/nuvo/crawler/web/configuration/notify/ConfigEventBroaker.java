/*
 * Keeps a process-wide registry that maps string keys to weakly held ConfigChangeListener objects,
 * and calls applyChange on each live listener under a key when notify is called with that key.
 * Holding listeners through WeakReference means registration alone does not keep a listener alive,
 * and references found cleared are pruned during notify. The map lock guards creation and removal
 * of a key's list, and each list is locked while it is added to or walked.
 */
package com.ibm.es.nuvo.crawler.web.configuration.notify;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;

public class ConfigEventBroaker {

    private static final String copyright = "Example Confidential OCO Source Materials "
            + "Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All "
            + "Rights Reserved.The source code for this program is not published "
            + "or otherwise divested of its trade secrets, irrespective of what "
            + "has been deposited with the U.S. Copyright Office.";

    public static final String GLOBAL = File.separator + "GLOBAL" + File.separator;

    private static ExtendedLogger logger = Loggers.logger;

    /**
     * The synchronized wrapper makes a single get or put atomic, but the check-then-create in
     * register still needs the explicit lock on the map.
     */
    private static Map<String, List<WeakReference<ConfigChangeListener>>> listeners = Collections.synchronizedMap(new HashMap<String, List<WeakReference<ConfigChangeListener>>>());

    public static void register(String key, ConfigChangeListener listener) {

        List<WeakReference<ConfigChangeListener>> refs = listeners.get(key);

        if (refs == null) {

            synchronized (listeners) {

                // The unlocked get above skips the map lock when the list already exists; reading
                // again under the lock lets two threads registering the same new key share one
                // list instead of one replacing the other's.
                refs = listeners.get(key);

                if (refs == null) {

                    refs = new ArrayList<WeakReference<ConfigChangeListener>>();

                    listeners.put(key, refs);

                }

            }

        }

        // ArrayList is not thread-safe, and notify walks the list under this same lock, so an add
        // waits for a running notification to finish. Registering the same listener twice stores
        // two references, and it then receives applyChange twice.
        synchronized (refs) {

            refs.add(new WeakReference<ConfigChangeListener>(listener));

        }

    }

    /**
     * Drops every listener under the key at once; there is no per-listener removal. A notify that
     * has already fetched the list keeps walking it.
     */
    public static void deredister(String key) {

        synchronized (listeners) {

            listeners.remove(key);

        }

    }

    public static void notify(String key) {

        List<WeakReference<ConfigChangeListener>> refs = listeners.get(key);

        if (refs == null) {

            return;

        }

        synchronized (refs) {

            ListIterator<WeakReference<ConfigChangeListener>> iter = refs.listIterator();

            while (iter.hasNext()) {

                WeakReference<ConfigChangeListener> ref = iter.next();

                ConfigChangeListener listener = ref.get();

                if (listener == null) {

                    // Removal goes through the iterator because removing through the list during
                    // iteration would throw ConcurrentModificationException.
                    iter.remove();

                    continue;

                }

                // applyChange runs while the list lock is held. A WCException is logged as a
                // warning and the loop goes on; any unchecked exception propagates and skips the
                // remaining listeners.
                try {

                    listener.applyChange();

                } catch (WCException e) {

                    Message m = new Message("C4905W.CONFIG_NOT_APPLIED", listener);

                    ExtendedException ex = new ExtendedException(m, e);

                    logger.log(Level.WARNING, ex);

                }

            }

        }

    }

}
