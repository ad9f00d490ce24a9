package com.ibm.es.nuvo.crawler.util.fenced;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.Properties;
import java.util.logging.Level;

/**
 * Base for a worker that owns an external Process. ProcessManager pools instances per class and
 * uses getStarted and getLastUsed to decide when to kill them.
 */
public abstract class AbstractFencedProcess {
	
	private static final String COPYRIGHT ="ExampleCo Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright ExampleCo Corp. 2006, 2008. All Rights Reserved."+
		"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + AbstractFencedProcess.class.getName()); //$NON-NLS-1$
	
	/**
	 * constructor
	 */
	public AbstractFencedProcess(){
	}
	
	/**
	 * initialize function
	 * @param initParameter initialization properties
	 * @throws Exception
	 */
	protected abstract void init(Properties initParameter) throws Exception;
	
	/**
	 * starts the fenced process
	 * @throws Exception
	 */
	protected abstract void startProcess() throws Exception;
	
	private long lastUsed;
	private long started;
	
	/**
	 * the external process, null when not running
	 */
	protected Process process;
	
	
	{
		// Both stamps start at construction, so the pool's keepAlive and timeout checks count from
		// creation until the first command replaces them.
		started = lastUsed = System.currentTimeMillis();
	}
	
    /**
     * Calls the init function and then startProcess function.
     * @param initParameter passed to the init function
     * @throws Exception
     */
    public final void initialize(Properties initParameter) throws Exception{
        if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("Initialize " + initParameter);
		}
        // The order is fixed: init always finishes before startProcess, and if init throws,
        // startProcess is never called.
        init(initParameter);
        startProcess();
    }

    /**
     * Subclass specific termination, called before the process is destroyed
     * @throws Exception
     */
    protected abstract void term() throws Exception;
    
    /**
     * Calls the term function and waits for the process to terminate.
     * @throws Exception
     */
    public final void terminate() throws Exception{
        if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("Terminate ");
		}
        // term runs while process is still set. The child is destroyed and waitFor blocks until it
        // exits before the field is cleared, so isAlive turns false only after exit.
        term();
        if(process != null){
        	process.destroy();
            if(tracer.isLoggable(Level.FINEST)) {
				tracer.finest("Destroy " + process);
			}
            
            if(tracer.isLoggable(Level.FINEST)) {
				tracer.finest("Waiting Terminate " + process);
			}
            
            process.waitFor();
            if(tracer.isLoggable(Level.FINEST)) {
				tracer.finest("Terminated " + process);
			}
            process = null;
        }
    }
    
    /**
     * Calls the performCommand function
     * @param args command arguments passed to performCommand
     * @throws Exception
     */
    public final Object process(Object[] args) throws Exception{
        Object result;
        if(tracer.isLoggable(Level.FINER)) {
			// arguments may contain credentials, so only their count is logged
			tracer.finer("process " + (args == null ? 0 : args.length) + " arguments");
		}
        // The pool's timeout counts from here, the start of the current command.
        started = System.currentTimeMillis();
        try{
            result = performCommand(args);
            if(tracer.isLoggable(Level.FINER)){
                tracer.finer("process result "+result);
            }
        }finally{
            // This is set in finally, so even a failed command restarts the keepAlive period from
            // its end.
            lastUsed = System.currentTimeMillis();
        }
        return result;
    }
    
    /**
     * performs the given command
     * @param args command arguments
     * @throws Exception
     */
    protected abstract Object performCommand(Object[] args) throws Exception;
    
	/**
	 * method getLastUsed.
	 * @return long
	 */
	public final long getLastUsed() {
		return lastUsed;
	}

	/**
	 * method getStarted.
	 * @return long
	 */
	public final long getStarted() {
		return started;
	}

	/**
	 * This reports only whether a process handle is held, not whether the child is still running.
	 */
	public boolean isAlive(){
		return process != null; 
	}
	
	@Override
    public String toString() {
        // This drops the package, e.g. "a.b.Foo" gives "Foo@" followed by hashCode.
        String str = this.getClass().getName();
        if(str.indexOf(".")>=0) {
			str = str.substring(str.lastIndexOf(".")+1);
		}
        return str+"@"+hashCode();
    }
	

}
