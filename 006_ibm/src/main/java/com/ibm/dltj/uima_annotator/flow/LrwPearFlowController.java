package com.ibm.dltj.uima_annotator.flow;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.cas.CAS;
import org.apache.uima.flow.CasFlowController_ImplBase;
import org.apache.uima.flow.Flow;
import org.apache.uima.flow.FlowControllerContext;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * This controls the flow of CASes through a flow analysis engine.
 * The flow is built from grouped configuration parameters.
 */
public class LrwPearFlowController
extends CasFlowController_ImplBase
{
  static String getCopyright() {
    return "\n\n(C) Copyright Sample Software Ltd. 2003, 2009.\n\n";
  }
  
  private LrwFlow _flow;

  /**
   * Build the flow from the configuration, starting at group "0".
   */
  public void initialize(final FlowControllerContext context)
    throws ResourceInitializationException
  {
    super.initialize(context);

    // One flow is built once here. computeFlow() hands the same instance out for every CAS.
    _flow= new LrwFlow(context.getLogger());
    _flow.addFlowStages(getStages("0"));
  }
  
  /**
   * Make the configuration parameters of a group into flow stages.  If the
   * group has a condition type, the stages are wrapped in a single
   * conditional stage.
   * <p>
   * To read the LRW Flow object model, please see {@link LrwFlow}.
   * @param group the configuration group name.
   * @return List of the stages
   */
  private List<IFlowStage> getStages(final String group) {
    final String[] stageGroups= (String[])getContext().
                                           getConfigParameterValue(group,"RunIds");
    final List<IFlowStage> stages= getStages(stageGroups);

    final Object condition= getContext().getConfigParameterValue(group,
                                                                 "ConditionType");
    // Without a ConditionType, the group's stages are spliced into the caller's list unchanged.
    if (condition == null) {
      return stages;
    }
    final List<IFlowStage> condStage= new ArrayList<IFlowStage>(1);
    condStage.add(getConditionStage(group,stages));
    return condStage;
  }

  /**
   * Get the collection of stages.  Each entry is processed in order,
   * looking for control prefixes: "*" for a nested group, "!" for a switch
   * and "&gt;" for a chunking stage.
   * @param stageGroups the run entries.
   * @return List of the stages
   */
  private List<IFlowStage> getStages(final String[] stageGroups) {
    final List<IFlowStage> stages= new ArrayList<IFlowStage>();

    // Runs of simple ids get bundled into fixed flow stages.
    final List<String> singleIds= new ArrayList<String>();
    // The order of the entries is kept. Each prefixed entry first flushes the pending ids, so
    // {"a","b","!s","c"} gives Fixed[a,b], Switch(s), Fixed[c].
    for (final String currId : stageGroups) {
      if (currId.startsWith("*")) {
        handlePendingFixedIds(stages,singleIds);
        // The nested group's stages are inlined. A group that names itself, directly or
        // indirectly, recurses without end.
        stages.addAll(getStages(currId.substring(1)));
      }
      else if (currId.startsWith("!")) {
        handlePendingFixedIds(stages,singleIds);
        stages.add(getSwitchStage(currId.substring(1)));
      }
      else if (currId.startsWith(">")) {
        handlePendingFixedIds(stages,singleIds);
        stages.add(getChunkStage(currId.substring(1)));
      }
      else {
        singleIds.add(currId);
      }
    }
    // Ids after the last prefixed entry still have to become a fixed stage.
    handlePendingFixedIds(stages,singleIds);
    return stages;
  }

  /**
   * Construct a new instance of switch flow stage.  All groups but the last
   * are the tested cases; the last one is the else case.
   * @param group the configuration group name.
   * @return the Java object representing the flow stages for the group.
   */
  private SwitchFlowStage getSwitchStage(final String group) {
    final String[] stageGroups= (String[])getContext().
                                   getConfigParameterValue(group,"RunIds");
    final List<ConditionalFlowStage> testStages=
        new ArrayList<ConditionalFlowStage>(stageGroups.length-1);
    // All entries but the last are test groups. Each one must carry a ConditionType so that its
    // first stage is a ConditionalFlowStage, or the cast below fails.
    for (int i= 0; i < stageGroups.length-1; ++i) {
      String nextGroup= stageGroups[i];
      // The "*" prefix is optional here because every entry is already read as a group name.
      if (nextGroup.startsWith("*")) {
        nextGroup= nextGroup.substring(1);
      }
      final List<IFlowStage> condFlow= getStages(nextGroup);
      testStages.add((ConditionalFlowStage)condFlow.get(0));
    }
    String nextGroup= stageGroups[stageGroups.length-1];
    if (nextGroup.startsWith("*")) {
      nextGroup= nextGroup.substring(1);
    }
    // The last entry is the else group. Its stages are wrapped under a condition that always
    // holds.
    final List<IFlowStage> elseFlow= getStages(nextGroup);
    final ConditionalFlowStage elseStage=
        new ConditionalFlowStage(new TrueFlowCondition(),elseFlow);
    return new SwitchFlowStage(testStages,elseStage);
  }

  /**
   * Construct a new instance of chunking flow stage.
   * @param group the configuration group name.
   * @return the Java object representing the flow stages for the group.
   */
  private ChunkFlowStage getChunkStage(final String group) {
    final String[] stageGroups= (String[])getContext().
                                           getConfigParameterValue(group,
                                                                   "RunIds");
    // RunIds layout is chunker key, child entries, merger key: {"split","a","!s","merge"} gives
    // the children {"a","!s"}. At least two entries are required, and exactly two gives no
    // children.
    final String[] childGroups= new String[stageGroups.length-2];
    System.arraycopy(stageGroups,1,childGroups,0,stageGroups.length-2);
    final List<IFlowStage> stages= getStages(childGroups);
    return new ChunkFlowStage(stageGroups[0],  // chunk key
                              stages,          // all children
                              stageGroups[stageGroups.length-1]); // merger key
  }

  /**
   * Helper method to construct a new fixed stage from the pending ids.
   * @param stages the stage array that's about to get an entry.
   * @param singleIds the pending collection of IDs that need bundling.
   */
  private void handlePendingFixedIds(final List<IFlowStage> stages,
                                     final List<String> singleIds)
  {
    if (!singleIds.isEmpty()) {
      stages.add(new FixedFlowStage(singleIds));
      // The list is cleared so the next run of plain ids starts empty.
      singleIds.clear();
    }
  }

  /**
   * Construct a new instance of conditional flow stage.
   * @param group the configuration group name.
   * @param children the stage kids.
   * @return the Java object representing the flow stages for the group.
   */
  private ConditionalFlowStage getConditionStage(final String group,
                                                 final List<IFlowStage> children)
  {
    final String conditionType= (String)getContext().
                                   getConfigParameterValue(group,
                                                           "ConditionType");
    final String conditionFeature= (String)getContext().
                                   getConfigParameterValue(group,
                                                           "ConditionFeature");
    final String[] conditionValues= (String[])getContext().
                                           getConfigParameterValue(group,
                                                                   "ConditionValues");
    final IFlowCondition condition; 
    condition= new FeatureFlowCondition(conditionType,
                                        conditionFeature,
                                        conditionValues);
    return new ConditionalFlowStage(condition,children);
  }
  
  /**
   * Reset the shared flow for the given CAS and return it.
   */
  public Flow computeFlow(final CAS cas) {
    // This resets the single shared flow and all of its stages, so only one incoming CAS can
    // follow it at a time.
    _flow.setCas(cas);
    return _flow;
  }

  public void destroy() {
    super.destroy();
  }

}
