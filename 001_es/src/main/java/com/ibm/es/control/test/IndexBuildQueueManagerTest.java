/*
 * Interactive console driver for IndexBuildJobManager. The constructor first prompts for the
 * concurrency level and the concurrent main/delta flag; main then builds the manager from those
 * two answers, attaches it, and loops reading commands until quit. Report and promote act at once,
 * while add and remove first ask for one of two fixed collection ids and for main or delta. Every
 * job uses partition 0.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.controller.server.IndexBuildJob;
import com.ibm.es.control.controller.server.IndexBuildJobManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Interactive test of the index build queue manager: jobs for two dummy
 * collections can be added, removed and promoted, and the queues reported.
 */
public class IndexBuildQueueManagerTest {
	/**
	 * These are the fixed ids for collection choices 1 and 2; partNum is the partition number
	 * passed with every job.
	 */
	public static final String  cid1  = "DummyCollection1";
	public static final String  cid2  = "DummyCollection2";
	public static final int partNum = 0; 
	private BufferedReader input;
    
    /**
     * Cmd values are compared by their number alone in equals, while main tests for quit with !=.
     * Both work because getCmd only returns these shared instances.
     */
    private static final class Cmd {
        public static final Cmd add = new Cmd(1,"Add");
        public static final Cmd remove = new Cmd(2,"Remove");
        public static final Cmd promote = new Cmd(3,"Promote");
        public static final Cmd report = new Cmd(4,"Report");
        public static final Cmd quit = new Cmd(5,"Quit");
        private int _val;
        private String _desc;
        private Cmd(int val,String desc)
        {
           _val = val;
           _desc = desc;
        }
        public boolean equals(Object o)
        {
           Cmd inp = (Cmd)o;
           if(_val == inp.getVal())
              return true;
           else
              return false;
        }
        
        public int getVal()
        {
           return _val;
        }
        
        public String toString()
        {
           return _desc;
        }
     }
    private IndexBuildJobManager ibjm = null;
    private int concurrencyLevel=0;
    private boolean concurrentMainDelta=false;
    public IndexBuildQueueManagerTest(BufferedReader input) throws IOException{
    	this.input = input;
    	readConcurrencyLevel();
    	readConcurrentMainDelta();
    }
    
    /**
     * Translates the integer that enqueue returns into a label; codes outside 0 to 4 show as
     * UNKNOWN.
     */
    private String getStatusString(int jobStatus){
    	switch(jobStatus){
    		case 2:
    			return "replaced";
    		case 3:
    			return "queued";
    		case 1:
    			return "discarded";
    		case 4:
    			return "execute_concurrent";
    		case 0:
    			return "ready";
    		default:
    			return "UNKNOWN";    				  				    			    			    			    			
    	}
    }
    
    private void addJob(String cid,boolean isMain){
    	if(isMain)
    		System.out.println("... Adding MAIN  for collection "+cid+" ...");
    	else
    		System.out.println("... Adding DELTA for collection "+cid+" ...");    			
    	IndexBuildJob ibj = new IndexBuildJob(cid,isMain,partNum,false);
    	// ibjm must already be set by addQueueManager, and main does so before its command loop.
    	String enqueueStatus = getStatusString(ibjm.enqueue(ibj));
    	System.out.println("Job status     : "+enqueueStatus);
        System.out.println(" ");    	
    }
    
    private void removeJob(String cid,boolean isMain){
    	if(isMain)
    		System.out.println("... Removing MAIN  for collection "+cid+" ...");
    	else
    		System.out.println("... Removing DELTA for collection "+cid+" ...");            	
		// The waiting list is tried only when removal from the in-progress list returns false, so
		// one call removes the job from at most one list.
		if(!ibjm.removeFromInProgressList(cid,partNum,isMain))
			ibjm.removeFromInWaitingList(cid,partNum,isMain);		
    }
    
	private Cmd getCmd() throws IOException{
		int operationNum = 0;
		// Only 1 to 5 end the loop. A null line at end of input leaves the value unchanged and the
		// prompt repeats, while non-numeric text throws NumberFormatException out of main.
		while(operationNum!=1 && operationNum!=2 && operationNum!=3 && operationNum!=4 && operationNum!=5){
			System.out.println();
			System.out.print("Enter queue operation number (add-1, remove-2, promote-3 report-4, quit-5) :");
			String tempstr = input.readLine();
			if(tempstr!=null)
				operationNum = Integer.parseInt(tempstr);            	
		}
		if(operationNum==1) return Cmd.add;
		else if(operationNum==2) return Cmd.remove;
		else if(operationNum==3) return Cmd.promote;
		else if(operationNum==4) return Cmd.report;
		else return Cmd.quit;
	}
	
	private String getCollection() throws IOException{
		int cid=0;
		while(cid!=1 && cid!=2){
			System.out.println();
            System.out.print("Enter the collection id (collection1-1, collection2-2):");
            String tempstr = input.readLine();
            if(tempstr!=null)
                    cid = Integer.parseInt(tempstr);			
		}
		if(cid==1) return cid1;
		else return cid2;			
	}
	
	private boolean getIsMain() throws IOException{
		String inputValue = "";
		while (true){
			System.out.println();
			System.out.print("Do you want to add a main builds (yes/no=delta) :");
			// The answer is trimmed and compared ignoring case, so " Yes " is accepted; at end of
			// input readLine returns null and trim throws.
			inputValue = input.readLine().trim();		
			if (inputValue.equalsIgnoreCase("yes")||inputValue.equalsIgnoreCase("no"))
				break;			
			System.out.print("Invalid value, valid values are (yes) or (no)");
		}
		
		if (inputValue.equalsIgnoreCase("yes"))
			return true;     
		else if (inputValue.equalsIgnoreCase("no"))
            return false;       
            		
		return false;             			
	}
	
    public int getConcurrencyLevel(){
      return concurrencyLevel;
    }

	private void readConcurrencyLevel() throws IOException{												
		while(true){
			System.out.println();
            System.out.print("Enter the number of jobs allowed to execute in parallel [1-5] :");
           	// An answer outside 1 to 5, for example 7, repeats the prompt; an answer of 3 is
           	// stored and later passed to the manager's constructor.
           	concurrencyLevel = Integer.parseInt(input.readLine());
           	if(concurrencyLevel>=1 && concurrencyLevel<=5)
           		break;
           	System.out.print("Invalid value, valid values are 1 to 5");
		}
	}
	    
    public boolean getConcurrentMainDelta(){
    	return concurrentMainDelta;
    }
    
    private void readConcurrentMainDelta() throws IOException{
    	String inputValue = "";
		while (true){
			System.out.println();
			System.out.print("Concurrent main & delta index builds for a single collection (yes/no) :");
			inputValue = input.readLine().trim();		
			if (inputValue.equalsIgnoreCase("yes")||inputValue.equalsIgnoreCase("no"))
				break;			
			System.out.print("Invalid value, valid values are (yes) or (no)");
		}	
		
		if (inputValue.equalsIgnoreCase("yes"))
			concurrentMainDelta = true;     
		else if (inputValue.equalsIgnoreCase("no"))
			concurrentMainDelta = false;           			
    }
    
	private void promote(){
		IndexBuildJob ibj = ibjm.getNextReadyJob(); 
		if(ibj==null)
			System.out.println("Nothing to promote");
		else if(ibj.isForMain()){
			System.out.println("Promoted job for collection "+ibj.getCollectionID()+" for build type Main");
			// The waiting delta job of the same collection and partition 0 is moved too only when
			// a main job is promoted with the concurrent main/delta flag set. The message appears
			// only if moveToProgressList reports success. Promoting a delta never pulls its main
			// job along.
			if(concurrentMainDelta){
				IndexBuildJob deltaJob = ibjm.getDeltaJobInWaiting(ibj.getCollectionID(), partNum);
				if(deltaJob!=null && ibjm.moveToProgressList(deltaJob.getJobId())){
					System.out.println("Promoted associated delta too..");								
				}
			}
		}
		else	
			System.out.println("Promoted job for collection "+ibj.getCollectionID()+" for build type Delta");		
	}
	
	private void addQueueManager(IndexBuildJobManager queueManager){
		ibjm = queueManager;
	}
	
	private void printReport(){
		System.out.println(ibjm.generateQueueReportString());
	}
	
	public static void main(String argv[]) throws IOException{

		// The constructor reads its two settings from this reader before the banner below is
		// printed, so those prompts appear first.
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));  
		IndexBuildQueueManagerTest queueTester = new IndexBuildQueueManagerTest(input);		
        System.out.println("*****************  Index Build Queue manager simulation test  ******************");
        System.out.println("This is an interactive program that allows the user to add/remove jobs for 2 collections" +
                " (collection1 & collections2) to the queue. The user can add/remove both main and delta jobs to the Queue" +
                " and observe the outcome on the Queues"); 
        IndexBuildJobManager queueManager = new IndexBuildJobManager(queueTester.getConcurrencyLevel(),queueTester.getConcurrentMainDelta());
        // The manager is attached before the loop because every command goes through ibjm.
        queueTester.addQueueManager(queueManager);
        Cmd cmd = null;
        while((cmd=queueTester.getCmd())!=Cmd.quit){
        	if(cmd.equals(Cmd.report)){
        		queueTester.printReport();
        		continue;
        	}
        	
        	if(cmd.equals(Cmd.promote)){
        		queueTester.promote();
        		continue;
        	}

        	// Collection and build type are asked for only for add and remove, since report and
        	// promote continue earlier.
        	String cid = queueTester.getCollection();
    		boolean isMain = queueTester.getIsMain();

        	if(cmd.equals(Cmd.add))
        		queueTester.addJob(cid,isMain);
        	else if(cmd.equals(Cmd.remove))
        		queueTester.removeJob(cid,isMain);       	
        }
	}

}
