package com.ibm.supa.common;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.siapi.SiapiException;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

import org.apache.lucene.document.Document;

public class SUPAUtils {
	
	/**
	 * A utility method that creates a thread local wrapper around the given class's empty
	 * constructor. 
	 * 
	 * @param <T>
	 * @param clazz the class to instantiate in the thread local
	 * @return a thread local wrapper around the given class's empty constructor.
	 */
	public static <T> ThreadLocal<T> createThreadLocal(final Class clazz) {
		// Each thread gets its own instance on its first get(). If the class has no usable no-arg
		// constructor, or construction throws, that thread's value is null.
		return new ThreadLocal<T>() {
			@Override
			protected T initialValue() {
				try {
					return (T)clazz.newInstance();
				} catch (Exception e) {
					//return a null if unable to instantiate
					return null;
				}
			}
		};
	}
	
	/**
	 * Completes task (ensuring that the shutdown flag is not set) and unwraps the ExtendedException, IOException
	 * or SiapiException; any other failure is wrapped in a RuntimeException.
	 * 
	 * @param <E>
	 * @param task the task to complete
	 * @return the task's result
	 * @throws ExtendedException
	 * @throws IOException
	 */
	public static <E> E completeTask(FutureTask<E> task) throws ExtendedException, IOException, SiapiException {
		if (task == null) return null;
		// An interrupt only restarts the wait. Once shutdown is in progress, including before the
		// first wait, the method returns null instead of a result.
		while (!GlobalSystem.getSingleInstance().isShutdownInProgress()) {
			try {
				return task.get();
			} catch (InterruptedException e) {} catch (ExecutionException e) {
				Throwable t = e.getCause();
				if (t instanceof ExtendedException) throw (ExtendedException)t;
				if (t instanceof IOException) throw (IOException)t;
				if (t instanceof SiapiException) throw (SiapiException)t;
				// Any other cause, including unchecked exceptions and Errors, is wrapped so the
				// declared throws list stays fixed.
				throw new RuntimeException(t);
			}
		}
		return null;
	}

	/**
	 * Completes multiple tasks (ensuring that the shutdown flag is not set) and unwraps the ExtendedException, 
	 * IOException or SiapiException when a failure occurs
	 * 
	 * @param <E>
	 * @param tasks the tasks to complete
	 * @return the result of the tasks (in the same order as the tasks passed in)
	 * @throws ExtendedException
	 * @throws IOException
	 */	
	public static <E > E[] completeTasks(FutureTask<E >[] tasks, Class<E> clazz) throws ExtendedException, IOException, SiapiException {
		// The array is typed by clazz so callers get a real E[]. Tasks are awaited in order, and a
		// null task or a shutdown leaves null in that slot.
		E[] result = (E[])Array.newInstance(clazz, tasks.length);
		for (int i = 0; i < tasks.length; i++) {
			result[i] = completeTask(tasks[i]);
		}
		return result;
	}

	public static final ThreadFactory DAEMON_THREAD_FACTORY = new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread result = new Thread(r);
			// Daemon threads do not keep the JVM alive when other threads finish.
			result.setDaemon(true);
			return result;
		}
	};
	
	public static ExecutorService newDaemonExecutor() {
		return newDaemonExecutor(Runtime.getRuntime().availableProcessors());
	}
	
	public static ExecutorService newDaemonExecutor(int numThreads) {
		return Executors.newFixedThreadPool(numThreads, DAEMON_THREAD_FACTORY);
	}
	
	public static int getEndPlainTextPos(Document doc, Vint8.Position pos) {
		// Integer.MAX_VALUE when the document has no _plainendpos field.
		return readVInt8Field(doc, "_plainendpos", Integer.MAX_VALUE, pos);
	}
	
	public static boolean isStructured(Document doc) {
		String value = doc.get("structured");			
		// A missing field counts as structured. Any stored value other than "true" (ignoring case)
		// means not structured.
		return value == null ? true : Boolean.valueOf(value); 
	}
	
	public static int readVInt8Field(Document doc, String field, int defaultValue, Vint8.Position pos) {
		byte[] bytes = doc.getBinaryValue(field);
		if (bytes == null) return defaultValue;
		// Rewinds the caller's reusable position so decoding always starts at byte 0.
		pos.pos = 0;
		return Vint8.decode(bytes, pos);
	}
	
	/**
	 * Get the collection id array from the index param.
	 * <p>
	 * @param index
	 * @return
	 */
	public static String[] getCollectionIds(String index) {
		String[] result;
		if (SUPAConstants.ALL_COLLECTIONS.equals(index)) {
			ConfigurationManager cfgManager = ConfigurationManager.getConfigurationManager();
			Vector<String> collectionIds = cfgManager.getCollectionIds();
			result= collectionIds.toArray(new String[collectionIds.size()]);

		} else if (index != null) {
			// The index string is a newline-separated list of collection ids.
			StringTokenizer sTok = new StringTokenizer(index, "\n");
			result = new String[sTok.countTokens()];
			for (int i = 0; i < result.length; i++) {
				result[i] = sTok.nextToken();
			}
		} else {
			// A null index yields an empty array, never null.
			result = new String[0];
		}
		return result;
	}
}
