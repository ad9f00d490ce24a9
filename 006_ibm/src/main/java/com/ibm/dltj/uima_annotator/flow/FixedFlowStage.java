package com.ibm.dltj.uima_annotator.flow;

import com.ibm.langware.annotator.Messages;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

/**
 * Simplest flow stage used to run a list of IDs, in the order provided.
 */
public class FixedFlowStage implements IFlowStage
{
  static String getCopyright()
  {
    return "\n\n(C) Copyright Example Works 2003, 2009.\n\n";
  }
  
  // list of ids to run in this stage
  private final List<String> _ids;
  
  // index of next ID to run
  private int _currIndex = 0;
  
  /**
   * Create a group of no IDs.
   */
  public FixedFlowStage()
  {
    super();

    // The constructors copy the given IDs into a list owned by the stage, but getIds hands that
    // list back, so edits made through it change what runs.
    _ids = new ArrayList<String>(0);
  }

  /**
   * Create a new group with a single ID in it.
   * 
   * @param id
   */
  public FixedFlowStage(String id)
  {
    super();

    _ids = new ArrayList<String>(1);
    _ids.add(id);
  }

  /**
   * Create a group of IDs, in array form.
   * 
   * @param ids
   */
  public FixedFlowStage(String[] ids)
  {
    super();

    _ids = new ArrayList<String>(ids.length);
    for (String id : ids)
    {
      _ids.add(id);
    }
  }

  /**
   * Create a group of IDs, in list form.
   * 
   * @param ids
   */
  public FixedFlowStage(List<String> ids)
  {
    super();

    _ids = new ArrayList<String>(ids.size());
    _ids.addAll(ids);
  }

  /**
   * Add an Id into the stage.
   * 
   * @param id
   */
  public void addId(String id)
  {
    _ids.add(id);
  }
  
  /**
   * @return list of IDs run by this stage
   */
  public List<String> getIds()
  {
    return _ids;
  }

  /**
   * {@inheritDoc}
   */
  public void reset()
  {
    // Rewinds to the first ID so the same list can be run again.
    _currIndex = 0;
  }

  /**
   * Report complete state of this group, useful for debugging.
   * 
   * @param level nesting level
   * @param logger logger to log messages to
   */
  public void describe(int level, Logger logger)
  {
    StringBuilder msg = new StringBuilder();
    // Indent by one space per nesting level.
    for (int count = 0; count < level; count++)
      msg.append(' ');

    msg.append(Messages.getMessage("FixedFlowStage.name"));
    for (String id : _ids)
    {
      msg.append(' ').append(id);
    }

    logger.log(Level.CONFIG, msg.toString());
  }

  /**
   * {@inheritDoc}
   */
  public boolean hasNext(CAS cas)
  {
    // The CAS is ignored, and this stays false once every ID has been handed out, until reset.
    return (_currIndex < _ids.size());
  }

  /**
   * Get next possible Id.
   */
  public String next()
  {
    // Calling this past the end throws IndexOutOfBoundsException, so callers must check hasNext
    // first.
    String id = _ids.get(_currIndex);
    _currIndex++;
    return id;
  }

  /**
   * Signal that a new CAS has been produced into the annotator.
   */
  void newCasProduced(String producedBy, Logger logger)
    throws AnalysisEngineProcessException
  {
    logger.log(Level.INFO, Messages.getMessage("FixedFlowStage.newcas"));
  }
  
  @Override
  public String toString()
  {
    StringBuilder result = new StringBuilder();
    
    result.append("FixedFlowStage");
    
    result.append("[index=").append(_currIndex);
    
    // After the last ID _currIndex equals the list size, so no id is shown.
    if ((_currIndex >= 0) && (_currIndex < _ids.size()))
    {
      result.append(",id=").append(_ids.get(_currIndex));
    }

    result.append(']');
    result.trimToSize();
    
    return result.toString();
  }
}
