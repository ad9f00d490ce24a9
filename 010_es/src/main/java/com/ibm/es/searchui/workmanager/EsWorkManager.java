package com.ibm.es.searchui.workmanager;

import java.util.List;
import java.util.Properties;

public interface EsWorkManager {
  /**
   * The AND join condition for join is represented by false.
   */
  public static final boolean JOIN_AND = false;
  /**
   * Equals Long.MAX_VALUE.
   */
  public static final long INDEFINITE = 9223372036854775807L;
  
  /**
   *  Initialize the work manager based on the given properties
   */
  public void initialize(Properties props) throws Exception;

  /**
   * Creates and starts a work.
   * @param work workload needs to be executed
   * @return The WorkItem for the started work
   * @throws EsWorkException
   * @throws IllegalArgumentException
   */
  public EsWorkItem startWork(EsWork work) throws EsWorkException, IllegalArgumentException;

  /**
   * Blocks until the specified timeout on the specified joinConditions has been met or 
   * elapsed time has exceeded the timeout.
   * @param workItems
   * @param joinCondition
   * @param timeout wait timeout in millisecond unit
   * @return <tt>true</tt> if the join condition has been met within the timeout, otherwise <tt>false</tt>
   */
  public boolean join(List<EsWorkItem> workItems, boolean joinCondition, int timeout);
  
}
