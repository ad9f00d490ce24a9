/*
 * Base for query executors that run a search through a short-lived BaseExecutor built by the
 * subclass. execute checks the query class, asks createBaseExecutor for an executor and runs it;
 * subclasses supply subExecute, subParse and subCreateQuery. A BaseExecutor either uses the
 * caller's search wrappers or builds its own from the query's collections and closes them
 * afterwards. scheduleInterrupt arms a timer that interrupts the scheduling thread if the search
 * is still running, so it must be called on the same thread that later calls execute. createQuery
 * turns parse and creation failures into SiapiException.
 */
package com.ibm.supa.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.ResultSet;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseQueryExecutor implements QueryExecutor
{
    /**
     * One Timer is shared by every executor, so all interrupt tasks run on its single background
     * thread, one after another.
     */
    private static Timer TIMER = new Timer();

    protected abstract static class BaseExecutor
    {
        protected SupaQuery query;
        protected ResultsProcessor processor;
        protected SearchWrapper[] wrappers;
        TimerTask interruptTask;
        /**
         * Cleared in execute's finally while holding the thread's monitor, so a timer task that
         * takes that lock afterwards sees false and does not interrupt.
         */
        boolean running = true;
        /**
         * True only when the wrappers were built here; caller-supplied wrappers are left open for
         * the caller.
         */
        boolean closeAfterExecute;

        public BaseExecutor(SupaQuery query, ResultsProcessor processor, SearchWrapper[] wrappers)
                throws SiapiException
        {
            this.query = query;
            this.processor = processor;

            // A null or empty array is treated as "none given": wrappers are built from the
            // query's collections, skipping those the user may not search.
            if (wrappers != null && wrappers.length > 0)
            {
                this.wrappers = wrappers;
                closeAfterExecute = false;
            }
            else
            {
                this.wrappers = toSearchWrappers(query);
                closeAfterExecute = true;
            }
        }

        /**
         * A delay of zero or less means no time limit, and no task is created.
         */
        public void scheduleInterrupt(long delay)
        {
            if (delay <= 0)
            {
                return;
            }

            // Captured now so the timer interrupts this thread, and the monitor used below is the
            // same Thread object that execute later locks.
            final Thread currThread = Thread.currentThread();

            interruptTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // Checking running and interrupting under the thread's monitor makes the pair
                    // atomic with the clearing in execute, so the interrupt cannot land after
                    // execute has finished.
                    synchronized (currThread)
                    {
                        if (running)
                        {
                            currThread.interrupt();
                        }
                    }
                }
            };

            TIMER.schedule(interruptTask, delay);
        }

        protected ResultSet execute() throws SiapiException
        {
            try
            {
                return subExecute();
            }
            finally
            {
                // Turn off timer.
                synchronized (Thread.currentThread())
                {
                    // cancel stops only a task that has not started; a task already waiting on the
                    // monitor is stopped by running being false.
                    running = false;
                    if (interruptTask != null)
                    {
                        interruptTask.cancel();
                    }
                }

                // Close search wrappers.
                if (closeAfterExecute)
                {
                    // Clears an interrupt flag the timer may already have set before the owned
                    // wrappers are closed; with caller-supplied wrappers the flag is left as it
                    // is.
                    if (interruptTask != null)
                    {
                        Thread.interrupted();
                    }

                    for (SearchWrapper wrapper : wrappers)
                    {
                        if (wrapper != null)
                        {
                            wrapper.close();
                        }
                    }
                }

                // Dropped so a later execute without a new scheduleInterrupt does not cancel or
                // test a stale task.
                interruptTask = null;
            }
        }

        /**
         * Performs the search with this executor's query, processor and wrappers.
         */
        protected abstract ResultSet subExecute() throws SiapiException;
    }

    private String description;

    @Override
    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    @Override
    public final ResultSet execute(SupaQuery query, ResultsProcessor processor, SearchWrapper... wrappers)
            throws SiapiException
    {
        assertQueryClass(query);
        // A fresh BaseExecutor is made for every call; no interrupt is scheduled here, only what
        // createBaseExecutor sets up.
        return createBaseExecutor(query, processor, wrappers).execute();
    }

    @Override
    public final SupaQuery createQuery(String[] collectionIds, String queryString) throws SiapiException
    {
        SupaQuery result;
        try {
            result = subParse(collectionIds, queryString);
        } catch (ExtendedException e) {
            // a query text that does not parse is a syntax error (type 15)
            throw new SiapiException(1, 15, e.getMessage(), e);
        }
        assertQueryClass(result);
        return result;
    }

    @Override
    public final SupaQuery createQuery(String... collectionIds) throws SiapiException
    {
        SupaQuery result;
        try {
            result = subCreateQuery(collectionIds);
        } catch (ExtendedException e) {
            // Creation failures are wrapped the same way as parse failures but with 24 as the
            // second code.
            throw new SiapiException(1, 24, e.getMessage(), e);
        }
        assertQueryClass(result);
        return result;
    }

    private void assertQueryClass(Query result)
    {
        // Only checked when assertions are enabled; a null query passes.
        assert (result == null || getQueryClass().isInstance(result));
    }

    protected abstract BaseExecutor createBaseExecutor(SupaQuery query, ResultsProcessor processor,
            SearchWrapper[] wrappers) throws SiapiException;

    protected abstract SupaQuery subParse(String[] collectionIds, String queryString) throws SiapiException, ExtendedException;

    protected abstract SupaQuery subCreateQuery(String[] collectionIds) throws SiapiException, ExtendedException;

    /**
     * Uses the query's own collection ids and credentials.
     */
    public static SearchWrapper[] toSearchWrappers(SupaQuery supaQuery) throws SiapiException
    {
        return toSearchWrappers(supaQuery.getCollectionIds(), supaQuery.getCredentials());
    }

    public static SearchWrapper[] toSearchWrappers(String[] collectionIds, UserSecurityContext usc)
            throws SiapiException
    {
        return toSearchWrappers(collectionIds, usc, true);
    }

    /**
     * The public overloads always pass true, so collections failing canSearchCollection are
     * dropped; order is kept and the result can be empty.
     */
    private static SearchWrapper[] toSearchWrappers(String[] collectionIds, UserSecurityContext usc,
            boolean enforeSearchPermission) throws SiapiException
    {
        ArrayList<SearchWrapper> result = new ArrayList<SearchWrapper>();

        for (int i = 0; i < collectionIds.length; i++)
        {
            SearchWrapper wrapper = new SearchWrapper(collectionIds[i], usc);
            if (!enforeSearchPermission || wrapper.canSearchCollection())
            {
                result.add(wrapper);
            }
        }

        return result.toArray(new SearchWrapper[result.size()]);
    }

}
