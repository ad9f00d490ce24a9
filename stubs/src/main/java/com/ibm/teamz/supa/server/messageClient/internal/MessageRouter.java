/*
 * Stand-in for the code-search message API of the team server (not served by any registry): the message
 * types, data objects, client library and message router that 030_supa calls, with only those members.
 */
package com.ibm.teamz.supa.server.messageClient.internal;

import com.ibm.teamz.supa.server.client.ISUPAServerClientLibrary;
import com.ibm.teamz.supa.server.common.v1.IMessage;
import com.ibm.teamz.supa.server.messageClient.IMessageHandler;
import com.ibm.teamz.supa.server.messageClient.IThrowableHandler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Fetches the library's messages on its own thread and hands each to the handler registered for its type
 * (each message on a pool thread); throwables go to the throwable handler; with auto-respond the
 * handler's answer is sent back.
 */
public class MessageRouter {
    private static final long FETCH_WAIT = 200;

    private final ISUPAServerClientLibrary library;
    private final Map<Class<?>, IMessageHandler<?>> handlers = new LinkedHashMap<Class<?>, IMessageHandler<?>>();
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private IThrowableHandler throwableHandler;
    private boolean batchFetch;
    private boolean autoRespond;
    private volatile boolean running;
    private Thread fetcher;

    public MessageRouter(ISUPAServerClientLibrary library) {
        this.library = library;
    }

    public void setThrowableHandler(IThrowableHandler handler) {
        this.throwableHandler = handler;
    }

    public synchronized <T extends IMessage> void registerHandler(Class<T> type, IMessageHandler<T> handler) {
        handlers.put(type, handler);
    }

    public void setBatchFetch(boolean batchFetch) {
        this.batchFetch = batchFetch;
    }

    public void setAutoRespond(boolean autoRespond) {
        this.autoRespond = autoRespond;
    }

    public synchronized void start() {
        running = true;
        fetcher = new Thread("message router") {
            public void run() {
                while (running) {
                    try {
                        for (IMessage message : library.fetchMessages(batchFetch ? 10 : 1, FETCH_WAIT)) {
                            dispatch(message);
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Throwable t) {
                        if (throwableHandler != null) {
                            throwableHandler.handleThrowable(t);
                        }
                    }
                }
            }
        };
        fetcher.setDaemon(true);
        fetcher.start();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void dispatch(final IMessage message) {
        IMessageHandler found = null;
        synchronized (this) {
            for (Map.Entry<Class<?>, IMessageHandler<?>> entry : handlers.entrySet()) {
                if (entry.getKey().isInstance(message)) {
                    found = entry.getValue();
                    break;
                }
            }
        }
        final IMessageHandler handler = found;
        workers.submit(new Runnable() {
            public void run() {
                boolean handled = false;
                try {
                    handled = handler != null && handler.handle(message);
                } catch (Throwable t) {
                    if (throwableHandler != null) {
                        throwableHandler.handleThrowable(t, message);
                    }
                }
                if (autoRespond) {
                    try {
                        library.respond(message, handled);
                    } catch (Throwable t) {
                        if (throwableHandler != null) {
                            throwableHandler.handleThrowable(t, message);
                        }
                    }
                }
            }
        });
    }

    /** Stops fetching; messages being handled finish. */
    public void startShutdown() {
        startShutdown(false);
    }

    /** Stops fetching; with now, also interrupts the messages being handled. */
    public synchronized void startShutdown(boolean now) {
        running = false;
        if (fetcher != null) {
            fetcher.interrupt();
        }
        if (now) {
            workers.shutdownNow();
        } else {
            workers.shutdown();
        }
    }

    public boolean awaitTermination(long timeout, TimeUnit unit) {
        try {
            return workers.awaitTermination(timeout, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
