package com.ibm.es.nuvo.crawler.util.fenced;

import com.ibm.es.nuvo.crawler.util.fenced.communication.MessageBlock;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;

/**
 * Singleton pool of fenced processes, with one ProcessStack per class. Idle instances wait on a
 * stack, and a timer kills those idle longer than keepAlive or busy longer than timeout.
 */
public class ProcessManager {
    private static final String COPYRIGHT ="ExampleCo Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright ExampleCo Corp. 2006, 2008. All Rights Reserved."+
    "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + ProcessManager.class.getName()); //$NON-NLS-1$
    private final static ProcessManager instance=new ProcessManager();
    private Timer timer;
    private List<WeakReference<AbstractFencedProcess>> killed=new ArrayList<WeakReference<AbstractFencedProcess>>();
    private HashMap<Class<? extends AbstractFencedProcess>, ProcessStack> processMap= new HashMap<Class<? extends AbstractFencedProcess>, ProcessStack>();
    
    
    /**
     * Returns the Singleton instance of this class
     * @return {@link ProcessManager}
     */
    public static ProcessManager getInstance(){
        return instance;
    }
    
    private ProcessManager(){
        timer=new Timer("ProcessManager_Timer"); //$NON-NLS-1$
        // Purge runs every second after a one-second delay, so expiry is checked at about
        // one-second granularity. The timer thread is not a daemon and runs until terminate
        // cancels it.
        timer.schedule(new MonitorProcessTask(), 1000, 1000);
    }
    
    /**
     * terminates the main timer and kills all processes
     */
    public void terminate(){
        if(tracer.isLoggable(Level.FINE)) {
			tracer.fine("terminating"); //$NON-NLS-1$
		}
        // Cancelling first stops later purge runs from killing the same instances a second time.
        if(timer!=null) {
			timer.cancel();
		}
        synchronized(processMap){
            Iterator<ProcessStack> itr=processMap.values().iterator();
            while(itr.hasNext()){
                // getAll returns idle and in-use instances alike, so calls in progress lose their
                // process as well.
                for(AbstractFencedProcess p : itr.next().getAll()){
                    kill(p);
                }
            }
        }
        if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("waiting for termination"); //$NON-NLS-1$
		}
        // 600 seconds gives a deadline of now plus 600000 ms.
        waitForKilled(600); //wait maximal 10 minutes.
        if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("terminated"); //$NON-NLS-1$
		}
    }

    /**
     * The released process will be pushed in the stack and will be terminated
     * after waiting for keepAlive seconds
     * @param p {@link AbstractFencedProcess}
     */
    private void releaseProcess(AbstractFencedProcess p) {
        if(p==null) {
			return;
		}
        if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("released "+p); //$NON-NLS-1$
		}
        ProcessStack stack= getStack(p.getClass());
        synchronized(stack){
            // Pushing moves the instance from using back to idle. Its lastUsed was set when its
            // last command ended. An instance that purge already removed is not pushed.
            stack.pushBack(p);
        }
    }
    
    /**
     * Checks if the process already present in the stack if not creates a new process of the given class
     * @return {@link AbstractFencedProcess}
     */
    private AbstractFencedProcess getProcesses(Class<? extends AbstractFencedProcess> cls, Class<?>[] constr,Object[] args) {
        ProcessStack stack= getStack(cls);
        AbstractFencedProcess p=null;
        // An idle instance is popped if there is one. Otherwise, if a permit is free, a new one is
        // created and pushed, and the loop retries the pop, since another thread may take it
        // first. Otherwise the loop polls every 100 ms. Permits come back only from purge, so idle
        // plus busy instances per class never exceed max. null is returned if the interrupt
        // flag is set when the loop checks it, or if creating a new instance failed.
        while (!Thread.currentThread().isInterrupted()) {
            synchronized(stack){
                if(stack.size()>0){
                    p=stack.pop();
                    break;
                }
            }
            // tryAcquire does not block, so waiting is done only by the sleep below.
            if(stack.semaphore.tryAcquire(1)){
                p=createProcess(cls, constr, args);
                if(p==null){
                    stack.semaphore.release();
                    break;
                }
                stack.push(p);
                continue; //try pop from the stack.
            }
            //wait 100 ms before checking again for a free process
            try{
                Thread.sleep(100); 
            }catch(InterruptedException e){
                /*ignore*/
            }
        }
        if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("got "+p); //$NON-NLS-1$
		}
        return p;
    }
    
    private AbstractFencedProcess createProcess(Class<? extends AbstractFencedProcess> cls, Class<?>[] constr, Object[] args){
        AbstractFencedProcess p=null;
        try{
            // With null args the no-arg constructor is used. Otherwise constr must match the
            // declared parameter types exactly for getConstructor.
            if(args==null) {
				p=cls.newInstance();
			} else {
				p=cls.getConstructor(constr).newInstance(args);
			}
            if(tracer.isLoggable(Level.FINER)){
                tracer.finer("created "+(args==null?"null":Arrays.asList(args))); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // init always receives null properties here. Failures are printed and the result is
            // null; an instance whose initialize failed is killed.
            p.initialize(null);
        }catch(Exception e){
            e.printStackTrace();
            if(p!=null) {
				kill(p);
			}
            p=null;
        }
        return p;
    }

    private void kill(AbstractFencedProcess p){
        // terminate blocks in waitFor, so it runs on its own thread. The weak reference lets
        // waitForKilled stop tracking an instance once it is collected.
        new KillerThread(p).start();
        if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("kill "+p); //$NON-NLS-1$
		}
        synchronized(killed){
            killed.add(new WeakReference(p));
        }
    }

    private void waitForKilled(int waitSec){
        // The 1000L keeps the millisecond product in long range. The loop ends when the list is
        // empty, the deadline passes, or the sleep is interrupted.
        long endTime=System.currentTimeMillis() + waitSec * 1000L;
        while(System.currentTimeMillis()<endTime && killed.size()>0){
            synchronized(killed){
                ListIterator<WeakReference<AbstractFencedProcess>> itr=killed.listIterator();
                ArrayList<WeakReference<AbstractFencedProcess>> tmp=new
                 ArrayList<WeakReference<AbstractFencedProcess>>();
                while(itr.hasNext()){
                    WeakReference<AbstractFencedProcess> r=itr.next();
                    AbstractFencedProcess p=r.get();
                    // An entry is finished once collected or once terminate has cleared its
                    // process.
                    if(p == null || !p.isAlive()) {
						tmp.add(r);
					}
                }
                // Entries are removed after the scan, not while iterating.
                for(WeakReference r:tmp) {
					killed.remove(r);
				}
            }
            try{
                Thread.sleep(100);
            }catch(InterruptedException e){
                /*ignore*/
                break;
            }
        }
    }

    private ProcessStack getStack( Class<? extends AbstractFencedProcess> cls){
        ProcessStack stack=processMap.get(cls);
        if(stack==null){
            synchronized(processMap){
                // This is checked again under the processMap lock, so two threads racing for the
                // same class share one stack.
                stack=processMap.get(cls);
                if(stack==null){
                    stack = createStack(cls);
                    processMap.put(cls , stack);
                }
            }
        }
        return stack;
    }
    /**
     * Creates the process stack for the given class. WinSecurityProcess always uses
     * a maximum of 2 processes and the default keepAlive and timeout; other classes
     * read these values from system properties.
     * @param cls
     * @return
     */
    private ProcessStack createStack( Class<? extends AbstractFencedProcess> cls){
        // Defaults are 2 processes, 60 s keepAlive and 60 s timeout. WinSecurityProcess always
        // uses them. Other classes may override them with the system properties <class name>.max,
        // .keepalive and .timeout, e.g. a.b.Foo.max=4. A keepAlive or timeout of 0 or less turns
        // that check off in purge.
        int max=2,keepAlive=60,timeout=60;
        if(WinSecurityProcess.class.equals(cls)){
            max=2;
        }
        else{
            max=getSys(cls,".max",max);  //$NON-NLS-1$
            keepAlive=getSys(cls,".keepalive",keepAlive);  //$NON-NLS-1$
            timeout=getSys(cls,".timeout",timeout);  //$NON-NLS-1$
        }
        if(tracer.isLoggable(Level.FINER)) {
			tracer.finer("create stack "+max+", "+keepAlive+", "+timeout); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
        return new ProcessStack(max,timeout,keepAlive);
    }

    private int getSys(Class<? extends AbstractFencedProcess> cls, String suffix, int def){
        String v=System.getProperties().getProperty(cls.getName()+suffix);
        if(v!=null){
            // A non-integer value throws NumberFormatException out of getStack.
            return Integer.parseInt(v);
        }
        return def;
    }
    
    
    private class MonitorProcessTask extends TimerTask{
        public void run(){
            try{
                // The processMap lock is held while each stack is purged. kill only starts a
                // thread, so the lock is held briefly.
                synchronized(processMap){
                    Iterator<ProcessStack> itr=processMap.values().iterator();
                    while(itr.hasNext()){
                        for(AbstractFencedProcess p : itr.next().purge()){
                            kill(p);
                        }
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    
    /**
     * stack holds idle instances and using holds handed-out ones. Each permit taken from semaphore
     * stands for one live instance and is returned when purge removes it.
     */
    private static class ProcessStack{
        private static final long serialVersionUID = 1L;
        private Semaphore semaphore;
        private final int timeout;
        private final int keepAlive;
        private Stack<AbstractFencedProcess> stack;
        private List<AbstractFencedProcess> using;
        private Object stackLock;

        public ProcessStack(int max,int timeout, int keepAlive){
            this.timeout=timeout;
            this.keepAlive=keepAlive;
            semaphore=new Semaphore(max);
            stack=new Stack<AbstractFencedProcess>();
            using=new ArrayList<AbstractFencedProcess>();
            stackLock=new Object();
        }
        public AbstractFencedProcess pop(){
            synchronized(stackLock){
            	// Stack.pop throws EmptyStackException when empty, so callers check size under the
            	// same lock first.
            	AbstractFencedProcess p = stack.pop();
                using.add(p);
                return p;
            }
        }
        public int size(){
            synchronized(stackLock){
            return stack.size();
            }
        }
        public void push(AbstractFencedProcess p){
            synchronized(stackLock){
                stack.push(p);
                using.remove(p);
            }
        }
        /**
         * Moves p from using back to idle; does nothing if p is no longer in using.
         */
        public void pushBack(AbstractFencedProcess p){
            synchronized(stackLock){
                if(using.remove(p)){
                    stack.push(p);
                }
            }
        }
        public ArrayList<AbstractFencedProcess> purge(){
            ArrayList<AbstractFencedProcess> list=new ArrayList<AbstractFencedProcess>();
            ArrayList<AbstractFencedProcess> fromUsing=new ArrayList<AbstractFencedProcess>();
            synchronized(stackLock){
                if(keepAlive > 0){
                    ListIterator<AbstractFencedProcess> itr=stack.listIterator();
                    while(itr.hasNext()){
                        AbstractFencedProcess p=itr.next();
                        // With keepAlive 60, an idle instance is killed more than 60000 ms after
                        // its last command ended.
                        if(System.currentTimeMillis()-p.getLastUsed()>keepAlive*1000L){
                            list.add(p);
                            if(tracer.isLoggable(Level.FINE)) {
								tracer.fine("Killed keepAlive "+p); //$NON-NLS-1$
							}
                        }
                    }
                }
                if(timeout > 0){
                    ListIterator<AbstractFencedProcess> itr=using.listIterator();
                    while(itr.hasNext()){
                    	AbstractFencedProcess p=itr.next();
                        // Only handed-out instances are checked, measured from the start of the
                        // current command.
                        if(System.currentTimeMillis()-p.getStarted()>timeout*1000L){
                            fromUsing.add(p);
                            if(tracer.isLoggable(Level.FINE)) {
								tracer.fine("Killed timeout "+p); //$NON-NLS-1$
							}
                        }
                    }
                }
                // Removal happens after the scans so the list iterators stay valid.
                for(AbstractFencedProcess p:list) {
					stack.remove(p);
				}
                for(AbstractFencedProcess p:fromUsing) {
					using.remove(p);
				}
            }
            int size=list.size()+fromUsing.size();
            if(size>0) {
				// One permit per removed instance, so getProcesses may create replacements.
				semaphore.release(size);
			}
            list.addAll(fromUsing);            
            return list;
        }
        
        public List<AbstractFencedProcess> getAll(){
            List<AbstractFencedProcess> all=new ArrayList<AbstractFencedProcess>();
            synchronized(stackLock){
                all.addAll(stack);
                all.addAll(using);
            }
            return all;
        }
    }

    private static class KillerThread extends Thread{
        private final AbstractFencedProcess process;
        public KillerThread(AbstractFencedProcess p){process=p;} 
        public void run(){
            try{
                process.terminate();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    
  //call the user validation win.api method on the process 
    public boolean userValidation(String user, String password) throws WinSecurityProcessException{
        
        // Every public call below borrows a WinSecurityProcess instance, waiting while max are
        // busy. It sends an array with a command code first and then that command's arguments, and
        // wraps any exception, including cast failures, in WinSecurityProcessException.
        AbstractFencedProcess p= getProcesses(WinSecurityProcess.class, null, null);
        try {
	    	 Object[] args= new Object[]{MessageBlock.COMMAND_USERVALIDATE, user, password};
	    	 // A null result throws NullPointerException here, which is wrapped like any other
	    	 // failure.
	    	 return ((Boolean)p.process(args)).booleanValue();
	    } catch (Exception e) {
			throw new WinSecurityProcessException(e);
		}finally{
			// The instance goes back to the idle stack even after a failure.
			releaseProcess(p);
		}
    }
    //returns a list containing groups containing this user
    public ArrayList<String> getGroupList( String user, String domain, String password) throws WinSecurityProcessException{
        ArrayList<String> groupList = null;
        AbstractFencedProcess p= getProcesses(WinSecurityProcess.class, null, null);
        try {
        	
	  Object[] args= new Object[]{MessageBlock.COMMAND_GROUPEXPANTION, user, domain, password};
	  // The element type is not checked by this cast. A wrong type surfaces only when an element
	  // is read as String.
	  groupList = (ArrayList<String>) p.process(args);
	        return groupList;        
    } catch (Exception e) {
		throw new WinSecurityProcessException(e);
	}finally{
		releaseProcess(p);
	}
    
    }
    
    // call impersonate win api method and returns a boolean, which states whether the win api method call was successfull or not 
    public boolean impersonate( String user, String domain, String password) throws WinSecurityProcessException{
        
        
        AbstractFencedProcess p= getProcesses(WinSecurityProcess.class, null, null);
        try {
	  Object[] args= new Object[]{MessageBlock.COMMAND_IMPERSONAMTE, user, domain, password};
	  return ((Boolean)p.process(args)).booleanValue();
	    } catch (Exception e) {
			throw new WinSecurityProcessException(e);
		}finally{
			releaseProcess(p);
		}
    }
    
  //call the netConnection win.api method on the process 
  public boolean netConnection ( String remoteName, String user, String password) throws WinSecurityProcessException{
    AbstractFencedProcess p= getProcesses(WinSecurityProcess.class, null, null);
    try {
	  Object[] args= new Object[]{MessageBlock.COMMAND_NETCONNECTION, remoteName, user, password};
	  return ((Boolean)p.process(args)).booleanValue();
	    } catch (Exception e) {
			throw new WinSecurityProcessException(e);
		}finally{
			releaseProcess(p);
		}
  }
  
//call the getACL win.api method on the process 
 @SuppressWarnings("unchecked")
public ArrayList<String> getACL(String path) throws WinSecurityProcessException{
	 AbstractFencedProcess p= getProcesses(WinSecurityProcess.class, null, null);
	 try {
	 Object[] args= new Object[]{MessageBlock.COMMAND_GETACL, path};
	 return (ArrayList<String>)p.process(args);
	    } catch (Exception e) {
			throw new WinSecurityProcessException(e);
		}finally{
			releaseProcess(p);
		}
 }
 
 //call the isNTFS win.api method on the process 
 public boolean isNTFS(String path) throws WinSecurityProcessException{
	 AbstractFencedProcess p= getProcesses(WinSecurityProcess.class, null, null);
	 try {
	 Object[] args= new Object[]{MessageBlock.COMMAND_ISNTFS, path};
	 return ((Boolean)p.process(args)).booleanValue();
	    } catch (Exception e) {
			throw new WinSecurityProcessException(e);
		}finally{
			releaseProcess(p);
		}
 }
 
 //call the getDomainName win.api method on the process
 public String getDomainName() throws WinSecurityProcessException{
	 AbstractFencedProcess p= getProcesses(WinSecurityProcess.class, null, null);
	 try {
	 Object[] args= new Object[]{MessageBlock.COMMAND_GETDOMAINAME};
	 return (String)p.process(args);
	    } catch (Exception e) {
			throw new WinSecurityProcessException(e);
		}finally{
			releaseProcess(p);
		}
 }
 
//call the getComputerName win.api method on the process
 public String getComputerName() throws WinSecurityProcessException{
		 AbstractFencedProcess p= getProcesses(WinSecurityProcess.class, null, null);
		 try {
		 Object[] args= new Object[]{MessageBlock.COMMAND_GETPCNAME};
		 return (String)p.process(args);
		    } catch (Exception e) {
				throw new WinSecurityProcessException(e);
			}finally{
				releaseProcess(p);
			}
 }
 
//call the netDisconnect win.api method on the process 
  public boolean netDisconnect(String remoteName) throws WinSecurityProcessException{
	  AbstractFencedProcess p= getProcesses(WinSecurityProcess.class, null, null);
	  try {
	 Object[] args = new Object[]{MessageBlock.COMMAND_NETDISCONNECT, remoteName};
	 return ((Boolean)p.process(args)).booleanValue();
	    } catch (Exception e) {
			throw new WinSecurityProcessException(e);
		}finally{
			releaseProcess(p);
		}
  }
  //call the isMappedDrive win.api method on the process 
  public boolean isMappedDrive(String remoteName) throws WinSecurityProcessException{
	  AbstractFencedProcess p= getProcesses(WinSecurityProcess.class, null, null);
	  try {
	 Object[] args = new Object[]{MessageBlock.COMMAND_ISMAPPEDDRIVE, remoteName};
	 return ((Boolean)p.process(args)).booleanValue();
	    } catch (Exception e) {
			throw new WinSecurityProcessException(e);
		}finally{
			releaseProcess(p);
		}
  }
  
}
