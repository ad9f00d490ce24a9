package com.ibm.es.nuvo.network.remote;

import com.ibm.es.nuvo.network.Node;
import com.ibm.es.nuvo.network.p2p.P2PDispatcher;
import com.ibm.es.nuvo.network.p2p.P2PException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Replicates posted messages to a set of nodes. Posts are queued and sent
 * by a background thread.
 */
public class Replicator {

    /** Copyright notice embedded in the class. */
    private final static String copyright = "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * the queue of work to be done, bounded so this doesnt just keep growing
     * when we cant write to the other servers
     */
    private LinkedBlockingQueue<ReplicatorTask> sendQueue;

    /** upper bound for number of items in the send queue */
    private static int MaxSendQueueSize = 30;

    /** the thread that sends the tasks */
    private ReplicatorThread thread;

    /** the nodes that update can be sent to */
    private Vector<Node> nodes;

    /** hashmap of collection id to replicator */
    private static Hashtable<String, Replicator> replicators = new Hashtable<String, Replicator>();

    /**
	 * Retrieve the replicator for a collection, creating it if needed.
	 */
	public static Replicator getReplicator(String collectionId){
		Replicator repl = replicators.get(collectionId);
		if (repl == null){
			
			//send to localhost
			repl = new Replicator(new Node("localhost", 9888));
			replicators.put(collectionId, repl);
		}
		return repl;
	}
	
	
    /**
     * Creates the send queue and starts the sending thread.
     */
    private Replicator(){
    	sendQueue = new LinkedBlockingQueue<ReplicatorTask>(MaxSendQueueSize);
    	
        thread = new ReplicatorThread();
        thread.start();   	
    }
    
    
    /**
     * Take as an argument the "client" node that will be used to send all the
     * updates to, this could be a loop back address if you want to send it to
     * yourself
     */
    private Replicator(Node node) {
    	this();
        nodes = new Vector<Node>(1);
        nodes.add(node);        
    }

    /**
     * Replicates to all of the given nodes.
     */
    private Replicator(Collection<Node> nodes) {
        // take the array of nodes to replicate to
    	this();
        this.nodes = new Vector<Node>(nodes.size());
        this.nodes.addAll(nodes);
    }

    /**
     * Helper function, used to access the send method in the P2PDispatcher on
     * the local Node (this)
     */
    public int send(Node node,
                    String serviceName,
                    String context,
                    Properties properties,
                    InputStream inputStream,
                    OutputStream outputStream) throws P2PException
    {
        P2PDispatcher p2pDispatcher = P2PDispatcher.getInstance();
        return p2pDispatcher.sendMsg(node,
                serviceName,
                context,
                properties,
                inputStream,
                outputStream);

    }

    /**
     * Send this http post on to the other nodes
     */
    public void post(String serviceName,
                     String context,
                     Properties properties,
                     byte[] data) throws InterruptedException
    {

        // put the required commands on the queue for all of the nodes...
        for (int i = 0; i < nodes.size(); i++) {
            insertIntoQueue(new ReplicatorTask(nodes.get(i),
                    serviceName, context, properties, data));
        }

    }

    /**
     * blocks until the queue has been emptied
     */
    public void flush(){
    	synchronized(sendQueue){
    		if (sendQueue.size() > 0){
    			try {
					sendQueue.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    	}
    }
    
    /**
     * handles the situation where the queue gets full.
     */
    private void insertIntoQueue(ReplicatorTask task)
            throws InterruptedException {
        // throw the task on the queue for 60 seconds
        sendQueue.offer(task, 60, TimeUnit.SECONDS);
    }

	/**
	 * Stop the worker thread for this replicator, block until it has
	 * finished.
	 */
	public void stop() throws InterruptedException {		
		thread.setStop();
		thread.join();	
	}
	
    /**
     * Thread that takes the work from the queue and does it.
     */
    public class ReplicatorThread extends Thread {

        public volatile boolean stop = false;

		/** 
		 * signal stop
		 */
		public void setStop(){		
			stop = true;
		}
        
        /** Thread body */
        public void run() {
            while (!stop) {
                try {
                    // wait a bounded time so a stop request is noticed on an idle queue
                    ReplicatorTask task = sendQueue.poll(1, TimeUnit.SECONDS);
                    if (task == null) {
                        continue;
                    }
                    try {
                        task.run();
                    } finally {
                        synchronized (sendQueue) {
                        	if (sendQueue.size() == 0)
                        		sendQueue.notify();
                        }
                    }
                    
                }
                catch (InterruptedException e){
                	e.printStackTrace();
                	
                	
                } catch (P2PException e) {
					e.printStackTrace();
				}
            }
        }
    }

    /**
     * a task to be replicated
     */
    public static class ReplicatorTask {
        private Node node;

        private String context;

        private Properties properties;

        private InputStream inputStream;

        private OutputStream outputStream;

        private String serviceName;

        /**
         * Copies the data so later changes by the caller don't affect the task.
         */
        public ReplicatorTask(Node node, String serviceName, String context,
                Properties properties, byte[] data) {
            this.node = node;
            this.properties = properties;
            this.context = context;
            this.serviceName = serviceName;
            inputStream = null;
            if (data != null) {
                byte[] copyBuffer = new byte[data.length];
                System.arraycopy(data, 0, copyBuffer, 0, data.length);
                inputStream = new ByteArrayInputStream(copyBuffer);
            }
        }

        public int run() throws P2PException{
            P2PDispatcher p2pDispatcher = P2PDispatcher.getInstance();
            return p2pDispatcher.sendMsg(node, serviceName, context, properties,
                    inputStream, outputStream);
        }
    }


   
}
