package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.Env;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

/*
 * This is controller class that manages jobs for build main and update 
 * delta. 
 */
public class IndexBuildJobManager {

        /**
         * Values 0 to 4 are results of enqueue, while the job status codes below are negative, so
         * a getJobStatus result never equals an enqueue result.
         */
        public final static int JOB_READY = 0; //a new job will be execute immediately

	public final static int JOB_DISCARDED = 1;

	public final static int JOB_REPLACED = 2;

	public final static int JOB_QUEUED = 3;
	
	public final static int JOB_EXECUTE_CONCURRENT = 4;

        public final static int JOB_STATUS_WAITING = -11;

        public final static int JOB_STATUS_IN_PROGRESS = -12;

        public final static String JOB_READY_STR = "ready";

	public final static String JOB_DISCARDED_STR = "discarded";
	
	public final static String JOB_REPLACED_STR = "replaced";
	
	public final static String JOB_QUEUED_STR = "queued";
        
        public final static String JOB_EXECUTE_CONCURRENT_STR = "execute_concurrent";
	
	/**
	 * The head of the waiting list is the first job tried by getNextReadyJob.
	 */
	private LinkedList waitingList;

	private LinkedList inProgressList;

	private boolean concurrentMainDelta = false;
	/**
	 * Used both as a job count and as a distinct-collection count, depending on mode and method.
	 */
	private int concurrentLevel;

	/**
	 * constructor of index build jobs manager.
	 * 
	 * @param concurrentLevel
	 *            the maximum number of jobs that can be run in concurrent mode.
	 * @param concurrentMainDelta
	 *            true if main and delta jobs of the same collection and
	 *            partition may run at the same time.
	 */
	public IndexBuildJobManager(int concurrentLevel, boolean concurrentMainDelta) {
		this.concurrentLevel = concurrentLevel;
		waitingList = new LinkedList();
		inProgressList = new LinkedList();
		this.concurrentMainDelta = concurrentMainDelta;
	}

	/*
	 * get index into of the list with collection and partition.
	 * 
	 * @param collectionID @param partNum @param ll @return the index of at the
	 * list where job exist. -1 if the job does not exist in the list
	 */
	private int getPositionInList(String collectionID, int partNum, LinkedList ll) {
		// Matches the collection case-insensitively and the partition exactly, ignoring main or
		// delta. The first match in list order is returned, so the earlier-added of a main and a
		// delta wins. Null entries and null collection IDs are skipped. A null collectionID throws
		// NullPointerException once a job with an ID is met.
		int n = ll.size();
		for (int i = 0; i < n; i++) {
			IndexBuildJob job = (IndexBuildJob) ll.get(i);
			if (job == null || job.getCollectionID() == null) {
				continue;
			}
			if (job.getCollectionID().compareToIgnoreCase(collectionID) == 0
					&& job.getPartNum() == partNum) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * get index into of the list with collection, partition, and main or delta.
	 * 
	 * @param collectionID @param partNum @param forMain @return the index of
	 * at the list where job exist. -1 if the job does not exist in the list.
	 * NOTE: current assumes that only index_main and index_delta exist for each
	 * partNum therefore if we have a job that has same collectionID, partNum,
	 * and main or delta, we return that job.
	 */
	private int getPositionInList(String collectionID, int partNum,
			boolean forMain, LinkedList ll) {
		// Same rules as the lookup above, with main or delta also required to match.
		int n = ll.size();
		for (int i = 0; i < n; i++) {
			IndexBuildJob job = (IndexBuildJob) ll.get(i);
			if (job == null || job.getCollectionID() == null) {
				continue;
			}
			if (job.getCollectionID().compareToIgnoreCase(collectionID) == 0
					&& job.getPartNum() == partNum
					&& forMain == job.isForMain()) {
				return i;
			}
		}
		return -1;
	}
        /*
         * get index into the list with the given job id
         * @param jobId
         * @param ll
         * @return the index of at the list where the job exists. -1 if not in the list
         */
        private int getJobPositionInList(long jobId, LinkedList ll) {
	        int n = ll.size();
		for (int i = 0; i < n; i++) {
			IndexBuildJob job = (IndexBuildJob) ll.get(i);
                        // Only the job id is compared; collection and partition play no part.
                        if (job != null && job.getJobId()==jobId) {
                            return i;
                        }
                }
                return -1;
	}

	/**
	 * get a job that is in in-progress list.
	 * 
	 * @param collectionID
	 * @param partNum
	 * @return the referent to the object of the job in in-progress list. The
	 *         function returns null when the job with collection and partition
	 *         does not exist. We assume only one job per collection/part is
	 *         running; if more than one, this function returns the first.
	 */
	public synchronized IndexBuildJob getJobInProgress(String collectionID,
			int partNum) {
		// A null collection returns null before the lookup, which would otherwise throw on
		// compareToIgnoreCase.
		if (collectionID == null) {
			return null;
		}
		int i = getPositionInList(collectionID, partNum, inProgressList);
		if (i < 0) {
			return null;
		}
		return (IndexBuildJob) inProgressList.get(i);
	}

	/**
	 * get a job that is in in-progress list.
	 * 
	 * @param collectionID
	 * @param partNum
	 * @param isMain:
	 *            true if it is for update main index. otherwise it is delta.
	 * @return the referent to the object of the job in in-progress list. The
	 *         function returns null when the job with collection, partition and
	 *         main/delta does not exist
	 */
	public synchronized IndexBuildJob getJobInProgress(String collectionID,
			int partNum, boolean isMain) {
		if (collectionID == null) {
			return null;
		}
		int i = getPositionInList(collectionID, partNum, isMain, inProgressList);
		if (i < 0) {
			return null;
		}
		return (IndexBuildJob) inProgressList.get(i);
	}

	/**
	 * get a job that is in in-waiting list.
	 * 
	 * @param collectionID
	 * @param partNum
	 * @return the referent to the object of the job in in-waiting list. The
	 *         function returns null when the job with collection and partition
	 *         does not exist. We assume only one job per collection/part is
	 *         running; if more than one, this function returns the first.
	 */
	public synchronized IndexBuildJob getJobInWaiting(String collectionID,
			int partNum) {
		if (collectionID == null) {
			return null;
		}
		int i = getPositionInList(collectionID, partNum, waitingList);
		if (i < 0) {
			return null;
		}
		return (IndexBuildJob) waitingList.get(i);
	}

	/**
	 * get a job that is in in-waiting list.
	 * 
	 * @param collectionID
	 * @param partNum
	 * @param isMain:
	 *            true if it is for update main index. otherwise it is delta.
	 * @return the referent to the object of the job in in-waiting list. The
	 *         function returns null when the job with collection, partition and
	 *         main/delta does not exist
	 */
	public synchronized IndexBuildJob getJobInWaiting(String collectionID,
			int partNum, boolean isMain) {
		if (collectionID == null) {
			return null;
		}
		int i = getPositionInList(collectionID, partNum, isMain, waitingList);
		if (i < 0) {
			return null;
		}
		return (IndexBuildJob) waitingList.get(i);
	}

	/**
	 * only getting the delta job since multiple main job is not expected. not
	 * an efficient one though.
	 */
	public synchronized IndexBuildJob getDeltaJobInWaiting(String collectionID,
			int partNum) {
		if (collectionID == null) {
			return null;
		}
		int i = getPositionInList(collectionID, partNum, false, waitingList);
		if (i < 0) {
			return null;
		}
		return (IndexBuildJob) waitingList.get(i);
	}

	/**
	 * get two jobs that is in in-progress list -- one for main and other for
	 * delta.
	 * 
	 * @param collectionID
	 * @param partNum
	 * @return the referent to the object of two jobs in in-progress list. The
	 *         function returns null when the jobs with collection and partition
	 *         does not exist. The function can return at most two jobs.
	 */
	public synchronized IndexBuildJob[] getJobsInProgress(String collectionID,
			int partNum) {
		// Main is looked up first, so a returned array of two always holds main then delta.
		Vector v = new Vector();
		int i = 0;
		if (collectionID == null) {
			return null;
		}
		// get the one for main.
		i = getPositionInList(collectionID, partNum, true, inProgressList);
		if (i >= 0) {
			v.add(inProgressList.get(i));
		}
		// get the one for delta.
		i = getPositionInList(collectionID, partNum, false, inProgressList);
		if (i >= 0) {
			v.add(inProgressList.get(i));
		}
		// Returns null when nothing is found, unlike the no-argument getJobsInProgress, which
		// returns an empty array.
		if (v.size() > 0) {
			return (IndexBuildJob[]) v.toArray(new IndexBuildJob[0]);
		}
		return null;
	}

	/**
	 * get two jobs that is in in-waiting list -- one for main and other for
	 * delta.
	 * 
	 * @param collectionID:
	 * @param partNum
	 * @return the referent to the object of two jobs in in-waiting list. The
	 *         function returns null when the jobs with collection and partition
	 *         does not exist. The function can return at most two jobs.
	 */
	public synchronized IndexBuildJob[] getJobsInWaiting(String collectionID,
			int partNum) {
		Vector v = new Vector();
		int i = 0;
		if (collectionID == null) {
			return null;
		}
		// get the one for main.
		i = getPositionInList(collectionID, partNum, true, waitingList);
		if (i >= 0) {
			v.add(waitingList.get(i));
		}
		// get the one for delta.
		i = getPositionInList(collectionID, partNum, false, waitingList);
		if (i >= 0) {
			v.add(waitingList.get(i));
		}
		if (v.size() > 0) {
			return (IndexBuildJob[]) v.toArray(new IndexBuildJob[0]);
		}
		return null;
	}
        

	/**
	 * Counts distinct collection IDs over both lists, including a job just added. Partitions of
	 * one collection count once. The set compares IDs with equals, which is case-sensitive, unlike
	 * the case-insensitive lookups, so "Col" and "col" count as two.
	 */
	private int numOfCollectionsInQueue() {
		HashSet h = new HashSet();
		IndexBuildJob job;
		for (int i = 0; i < inProgressList.size(); i++) {
			job = (IndexBuildJob) inProgressList.get(i);
			h.add(job.getCollectionID());
		}
		for (int i = 0; i < waitingList.size(); i++) {
			job = (IndexBuildJob) waitingList.get(i);
			h.add(job.getCollectionID());
		}
		return h.size();
	}

	/**
	 * Add a new job to the queue.
	 * 
	 * @param job:
	 *            a job object to be added
	 * @return one of the following values: a new job is discarded - add a job
	 *         for delta update with same collection and partition exists, a new
	 *         job is replaced - add a job for main update with same collecion
	 *         and partition exists, a new job is queued - add a job for
	 *         delta/main update with same collection and partition does not
	 *         exist, no concurrent run.
	 */
	public synchronized int enqueue(IndexBuildJob job) {
		if (concurrentMainDelta) {
			return enqueueConcurrentMainDeltaStyle(job);
		} else {
			return enqueueClassicStyle(job);
		}
	}

	/**
	 * Classic style keeps one job per collection and partition across both lists. The only
	 * exception is a new main job, which takes the place of a waiting delta.
	 */
	private int enqueueClassicStyle(IndexBuildJob job) {
		// get the instance in the inProgressList.
		int posInProgressList = getPositionInList(job.getCollectionID(), job
				.getPartNum(), inProgressList);
		IndexBuildJob jobInProgress = null;
		if (posInProgressList >= 0) {
			jobInProgress = (IndexBuildJob) inProgressList
					.get(posInProgressList);
		}
		// get the instance in the waitingList.
		int posInWaitingList = getPositionInList(job.getCollectionID(), job
				.getPartNum(), waitingList);
		IndexBuildJob jobInWaiting = null;
		if (posInWaitingList >= 0) {
			jobInWaiting = (IndexBuildJob) waitingList.get(posInWaitingList);
		}
		// if it is for delta update - we discard this job
		// if either inProgressList or waitingList has a job with same
		// collection
		// and partition
		if (job.isForMain() == false) {
			// The delta is kept only when no main or delta job for its collection and partition is
			// running or waiting.
			if (jobInProgress == null && jobInWaiting == null) {
				waitingList.addLast(job);
				job.setEnqueueTime(new Date());
				// Example: with concurrentLevel 2 and jobs for collections A and B already queued,
				// a delta for C makes the count 3, so JOB_QUEUED is returned; a delta for A
				// partition 1 keeps it at 2, so JOB_READY.
				if (numOfCollectionsInQueue() > concurrentLevel) {
					return JOB_QUEUED;
				} else {
					return JOB_READY;
				}
			} else {
				return JOB_DISCARDED;
			}
		}
		// it is for main update. A main update already in progress can not
		// be removed, so the new one is discarded.
		if (jobInProgress != null && jobInProgress.isForMain()) {
			// we can not discard a job in progress.
			return JOB_DISCARDED;
		} else {
			// if there is a main update waiting, the new one is discarded.
			if (jobInWaiting != null && jobInWaiting.isForMain()) {
				return JOB_DISCARDED;
			} else {
				// now the new one can be run or can be queued.
				job.setEnqueueTime(new Date());
				if (posInWaitingList >= 0) {
					// if we have a delta update waiting, it is replaced by the new one.
					waitingList.remove(posInWaitingList);
					// Inserting at the same index gives the main job the queue position the delta
					// held. The delta is dropped.
					waitingList.add(posInWaitingList, job);
					return JOB_REPLACED;
				} else {
					// no main update ahead of it
					waitingList.addLast(job);
					// A running job of either kind blocks JOB_READY, since getNextReadyJob would
					// skip this job until that one is removed. A running delta therefore leaves a
					// new main job queued.
					if (posInProgressList < 0
							&& (numOfCollectionsInQueue() <= concurrentLevel)) {
						return JOB_READY;
					} else {
						return JOB_QUEUED;
					}
				}
			}
		}

	}

	/**
	 * Concurrent style allows at most one main job and one delta job per collection and partition
	 * across both lists. A second job of the same kind is discarded, whether the first is waiting
	 * or running.
	 */
	private int enqueueConcurrentMainDeltaStyle(IndexBuildJob job) {
		IndexBuildJob jobInProgress = null;
		IndexBuildJob jobInWaiting = null;
		// get the instance in the inProgressList.
		/*
		 * For main and delta index update, having only one job for specific
		 * collection and partition is allowed at a time in all queues.
		 */
		int posInProgressList = getPositionInList(job.getCollectionID(), job
				.getPartNum(), job.isForMain(), inProgressList);
		if (posInProgressList >= 0) {
			return JOB_DISCARDED;
		}
		int posInWaitingList = getPositionInList(job.getCollectionID(), job
				.getPartNum(), job.isForMain(), waitingList);
		if (posInWaitingList >= 0) {
			return JOB_DISCARDED;
		}

		// The enqueue time is set only after the duplicate checks, so discarded jobs are left
		// untouched.
		job.setEnqueueTime(new Date());
		

		if (job.isForMain() == false) {
			posInProgressList = getPositionInList(job.getCollectionID(), job
					.getPartNum(), true, inProgressList);
			if (posInProgressList >= 0) {
				// getNextReadyJobConcurrentMainDeltaStyle looks only at the head of the waiting
				// list. Putting the delta first lets it start next, beside its running main,
				// without waiting behind other jobs or being counted against concurrentLevel.
				waitingList.addFirst(job);
				return JOB_EXECUTE_CONCURRENT;
			}
		}
		waitingList.addLast(job);
		if (numOfCollectionsInQueue() > concurrentLevel) {
			return JOB_QUEUED;
		} else {
			return JOB_READY;
		}

	}

	/**
	 * remove a job from the inProgressList.
	 * 
	 * @param collectionID:
	 *            collection id
	 * @param partNum:
	 *            partition id
	 * @return true if the job exists in the queue and removed. Otherwise,
	 *         return false if the job does not exist.
	 */
	public synchronized boolean removeFromInProgressList(String collectionID,
			int partNum) {
		if (collectionID == null) {
			return false;
		}
		// When main and delta both run, this removes whichever of them was added to the
		// in-progress list first.
		int i = getPositionInList(collectionID, partNum, inProgressList);
		if (i < 0) {
			return false;
		}
		inProgressList.remove(i);
		return true;
	}

	/**
	 * remove a main or delta job from the inProgressList.
	 * 
	 * @param collectionID:
	 *            collection id
	 * @param partNum:
	 *            partition id
	 * @param isMain:
	 *            true for main index update, false for delta
	 * @return true if the job exists in the queue and removed, false otherwise.
	 */
	public synchronized boolean removeFromInProgressList(String collectionID,
			int partNum, boolean isMain) {
		if (collectionID == null) {
			return false;
		}
		int i = getPositionInList(collectionID, partNum, isMain, inProgressList);
		if (i < 0) {
			return false;
		}
		inProgressList.remove(i);
		return true;
	}

	public synchronized boolean removeFromInWaitingList(String collectionID,
			int partNum) {
		if (collectionID == null) {
			return false;
		}
		int i = getPositionInList(collectionID, partNum, waitingList);
		if (i < 0) {
			return false;
		}
		waitingList.remove(i);
		return true;
	}

	public synchronized boolean removeFromInWaitingList(String collectionID,
			int partNum, boolean isMain) {
		if (collectionID == null) {
			return false;
		}
		int i = getPositionInList(collectionID, partNum, isMain, waitingList);
		if (i < 0) {
			return false;
		}
		waitingList.remove(i);
		return true;
	}

	/**
	 * get the next ready job to be executed and change its state to as
	 * 'inprogress.'
	 * 
	 * @return the next available job instance. If there are no jobs ready to be
	 *         executed, return null.
	 */
	public synchronized IndexBuildJob getNextReadyJob()
	{
            //get from waitinglist for classic style.
            if (waitingList.size() <= 0 ) return null;
            // The early return on an empty waiting list also guards waitingList.get(0) in the
            // concurrent helper.
            if (concurrentMainDelta) {
		return getNextReadyJobConcurrentMainDeltaStyle();
            } else {
                    // In classic style the limit counts running jobs, whereas enqueue and the
                    // concurrent style count distinct collections.
                    if (inProgressList.size() >= concurrentLevel)
                            return null;
                    
                    IndexBuildJob job;
                    for (int i=0;i<waitingList.size();i++)
                    {
                        job = (IndexBuildJob)waitingList.get(i);
                                //check if there are any collection with the same collection on inprogress algorithm
                                int pos = getPositionInList(job.getCollectionID(), job.getPartNum(), inProgressList);
                                // A waiting job is skipped while any job of its collection and
                                // partition is running. A later job may therefore start before an
                                // earlier one, and at most one job per collection and partition
                                // runs in classic style.
                                if (pos < 0)
                                {
                                    waitingList.remove(i);
                                    // add to inProgressList
                                    job.setStartTime(new Date());
                                    inProgressList.addLast(job);
                                    return job;
                                }
                    }
                    return null;
            }
        }
        
	private IndexBuildJob getNextReadyJobConcurrentMainDeltaStyle() { 
	    IndexBuildJob job = null;
	    //get the first one in the waiting list.
	    job = (IndexBuildJob) waitingList.get(0);
	    // a delta job whose main job is already in progress runs right away
	    if (job.isForMain() == false) {
		int pos = getPositionInList(job.getCollectionID(), job.getPartNum(), true, inProgressList);
		if (pos >= 0) {
		    waitingList.removeFirst();
		    // add to inProgressList
		    job.setStartTime(new Date());
		    inProgressList.addLast(job);
		    return job;
		}
	    }
	    // Distinct collection IDs are counted, not jobs, so a collection with main and delta both
	    // running counts once. With concurrentLevel 2 and collections A and B running, a head job
	    // for a new collection C waits. A head job for A waits too, although A is already counted.
	    HashSet h = new HashSet();
	    
	    for (int i = 0; i < inProgressList.size(); i++) {
		job = (IndexBuildJob) inProgressList.get(i);
		h.add(job.getCollectionID());
	    }
	    if (h.size() >= concurrentLevel)
		return null;

	    // Only the head is ever taken. If it cannot start, null is returned even when a later
	    // waiting job could run.
	    job = (IndexBuildJob)waitingList.removeFirst();
	    // add to inProgressList
	    job.setStartTime(new Date());
	    inProgressList.addLast(job);
	    return job;
	}

	/**
	 * move the job with the given id from the waiting list to the
	 * in-progress list.
	 * 
	 * @return true if the job was found in the waiting list and moved,
	 *         false otherwise.
	 */
	public synchronized boolean moveToProgressList(long jobID) {
		// The job moves regardless of concurrentLevel and of other jobs for the same collection
		// and partition.
		if (waitingList.size() <= 0)
			return false;
		for (int i = 0; i < waitingList.size(); i++) {
			IndexBuildJob job = (IndexBuildJob) waitingList.get(i);
			if (job.getJobId() == jobID) {
				waitingList.remove(i);
				// add to inProgressList
				job.setStartTime(new Date());
				inProgressList.addLast(job);
				return true;
			}
		}
		return false;
	}

	/**
	 * get all jobs that is in in-progress list.
	 * 
	 * @return the referent to the object array of jobs in in-progress list.
	 *         The array is empty when no job is in progress.
	 */
	public synchronized IndexBuildJob[] getJobsInProgress() {
		// The array is empty, never null, when no job is in progress.
		return (IndexBuildJob[]) inProgressList
				.toArray(new IndexBuildJob[0]);
	}

	/**
	 * get all jobs that is in in-waiting list.
	 * 
	 * @return the referent to the object array of jobs in in-waiting list. The
	 *         array is empty when no job is waiting.
	 */
	public synchronized IndexBuildJob[] getJobsInWaiting() {
		return (IndexBuildJob[]) waitingList.toArray(new IndexBuildJob[0]);
	}

	/**
	 * The new level affects only later enqueue and getNextReadyJob results. Running jobs are not
	 * stopped.
	 */
	synchronized void setConcurrentLevel(int concurrentLevel) {
		this.concurrentLevel = concurrentLevel;
	}

	/**
	 * Jobs already in the lists are handled by the rules of the new style from the next call on.
	 */
	synchronized void setConcurrentMainDelta(boolean concurrentMainDelta) {
		this.concurrentMainDelta = concurrentMainDelta;
	}

        /* get the status of job: waiting, in progress, or -1 if unknown */
        public synchronized int getJobStatus(long jobId) {
            // The waiting list is checked first. -1 matches neither status constant.
            if(getJobPositionInList(jobId,waitingList) != -1) {
                return JOB_STATUS_WAITING;
            }
            if (getJobPositionInList(jobId,inProgressList) != -1) {
                return JOB_STATUS_IN_PROGRESS;
            }
            return -1;
        }
        
        public String generateQueueReportString()
        {
            StringBuffer sb = new StringBuffer();
            
            sb.append("Progress Queue size : " + inProgressList.size());
            sb.append(Env.line_separator);
            for (int i=0;i<inProgressList.size();i++)
            {
                // Job numbers are 0-based list positions, head first.
                sb.append("   Job " + i);
                sb.append(Env.line_separator);
                IndexBuildJob job = (IndexBuildJob) inProgressList.get(i);
                
                sb.append( "      Collection      :" + job.getCollectionID());
                sb.append(Env.line_separator);
                
                sb.append("      For Main        :" + job.isForMain());
                sb.append(Env.line_separator);
            }
            
            sb.append("Wait Queue size : " + waitingList.size());
            sb.append(Env.line_separator);
            for (int i=0;i<waitingList.size();i++)
            {
                sb.append("   Job " + i);
                sb.append(Env.line_separator);
                IndexBuildJob job = (IndexBuildJob) waitingList.get(i);
                
                sb.append( "      Collection      :" + job.getCollectionID());
                sb.append(Env.line_separator);
                
                sb.append("      For Main        :" + job.isForMain());
                sb.append(Env.line_separator);
            }
            
            return sb.toString();
        }


}
