package com.ibm.uima.reference_impl.analysis_engine.asb;

import com.ibm.uima.UIMAFramework;
import com.ibm.uima.UIMA_IllegalStateException;
import com.ibm.uima.UimaContextAdmin;
import com.ibm.uima.analysis_engine.AnalysisEngine;
import com.ibm.uima.analysis_engine.AnalysisEngineProcessException;
import com.ibm.uima.analysis_engine.AnalysisProcessData;
import com.ibm.uima.analysis_engine.ResultNotSupportedException;
import com.ibm.uima.analysis_engine.asb.ASB;
import com.ibm.uima.analysis_engine.asb.AsbCreationSpecifier;
import com.ibm.uima.analysis_engine.asb.AsbException;
import com.ibm.uima.analysis_engine.asb.AsbMetaData;
import com.ibm.uima.analysis_engine.metadata.SofaMapping;
import com.ibm.uima.analysis_engine.sequencer.AnalysisSequence;
import com.ibm.uima.analysis_engine.sequencer.AnalysisSequenceNode;
import com.ibm.uima.cas.CAS;
import com.ibm.uima.cas.TypeSystem;
import com.ibm.uima.cas.impl.CASImpl;
import com.ibm.uima.cas.text.TCAS;
import com.ibm.uima.collection.CasConsumer;
import com.ibm.uima.collection.base_cpm.CasObjectProcessor;
import com.ibm.uima.reference_impl.analysis_engine.AnalysisEngine_impl;
import com.ibm.uima.reference_impl.analysis_engine.metadata.AnalysisEngineMetaData_impl;
import com.ibm.uima.reference_impl.util.UUIDGenerator;
import com.ibm.uima.resource.Resource;
import com.ibm.uima.resource.ResourceCreationSpecifier;
import com.ibm.uima.resource.ResourceInitializationException;
import com.ibm.uima.resource.ResourceProcessException;
import com.ibm.uima.resource.ResourceSpecifier;
import com.ibm.uima.resource.Resource_ImplBase;
import com.ibm.uima.resource.metadata.Capability;
import com.ibm.uima.util.Level;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Default implementation of an <code>ASB</code>. This implementation provides a synchronous means
 * of running a set of component Analysis Engines or CAS Consumers.
 * 
 */
public class ASB_impl extends Resource_ImplBase implements ASB {
  /**
   * Resource Bundle containing messages for standard Logger.
   */
  private static final String LOG_RESOURCE_BUNDLE = "com.ibm.uima.reference_impl.log_messages";

  /**
   * Cached Class objects, loaded on first use.
   */
  static Class asbImplClassCache;

  static Class casObjectProcessorClassCache;

  /**
   * Class name, for logging
   */
  private static final Class CLASS_NAME = asbImplClassCache == null
          ? (asbImplClassCache = loadClass("com.ibm.uima.reference_impl.analysis_engine.asb.ASB_impl"))
          : asbImplClassCache;

  /**
   * Map using String Keys to lookup CasObjectProcessors
   */
  private Map mComponentCasProcessorMap = new HashMap();

  /**
   * Map using String Keys to lookup CasObjectProcessor metadata objects.
   */
  private Map mComponentCasProcessorMetaDataMap = new HashMap();

  /**
   * stored init params, used when creating the delegate CasProcessors
   */
  private Map mInitParams;

  /**
   * Contains sofa mappings from the Aggregate's resource specifier to the delegate CasProcessors.
   */
  private SofaMapping[] mSofaMappings;
  
  private TypeSystem mLastTypeSystem = null;

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.resource.Resource#initialize(com.ibm.uima.resource.ResourceSpecifier,
   *      java.util.Map)
   */
  public boolean initialize(ResourceSpecifier aSpecifier, Map aAdditionalParams)
          throws ResourceInitializationException {
    // Returning false rather than throwing tells the caller this resource cannot handle the
    // specifier, so another implementation can be tried.
    if (!(aSpecifier instanceof AsbCreationSpecifier)) {
      return false;
    }

    AsbMetaData metaData = ((AsbCreationSpecifier) aSpecifier).getAsbMetaData();

    // An ASB whose metadata asks for asynchronous mode is declined in the same way.
    if (metaData.isAsynchronousModeSupported()) {
      // this ASB only supports synchronous operation
      return false;
    }

    UIMAFramework.getLogger(CLASS_NAME).logrb(Level.CONFIG, CLASS_NAME.getName(), "initialize",
            LOG_RESOURCE_BUNDLE, "UIMA_asb_init_begin__CONFIG");
    // create default AsbMetaData with defaults
    AsbMetaData wrkMetaData = (AsbMetaData) metaData.clone();
    // A UUID given in the specifier is kept; one is generated only when none was set.
    if (wrkMetaData.getUUID() == null) {
      wrkMetaData.setUUID(UUIDGenerator.generate());
    }
    // Name and vendor are always overwritten, whatever the specifier declared.
    wrkMetaData.setName("Default ASB");
    wrkMetaData.setVendor("IBM");
    setMetaData(wrkMetaData);

    // save additional params for later, when constructing component CasObjectProcessors
    mInitParams = (aAdditionalParams == null) ? new HashMap() : aAdditionalParams;
    // Extract AGGREGATE_SOFA_MAPPINGS from additional params and save them for later.
    mSofaMappings = (SofaMapping[]) mInitParams.remove("AGGREGATE_SOFA_MAPPINGS");

    // The sofa mappings were removed from the caller's parameter map, so delegates created later
    // from mInitParams never receive them.
    UIMAFramework.getLogger(CLASS_NAME).logrb(Level.CONFIG, CLASS_NAME.getName(), "initialize",
            LOG_RESOURCE_BUNDLE, "UIMA_asb_init_successful__CONFIG");
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.resource.Resource#destroy()
   */
  public void destroy() {
    // Delegates are destroyed in map order; the map itself is left as it is.
    Iterator it = mComponentCasProcessorMap.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      // destroy each CasProcessor individually
      ((Resource) entry.getValue()).destroy();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.analysis_engine.asb.ASB#getAsbMetaData()
   */
  public AsbMetaData getAsbMetaData() {
    return (AsbMetaData) getMetaData();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.analysis_engine.asb.ASB#setComponentCasProcessorSpecifiers(java.util.Map,
   *      com.ibm.uima.UimaContextAdmin)
   */
  public void setComponentCasProcessorSpecifiers(Map aCasProcessorSpecifiers,
          UimaContextAdmin aAggregateContext) throws ResourceInitializationException {
    // discard previously stored CasProcessors and their metadata
    // (the previous maps may have been made read-only)
    mComponentCasProcessorMap = new HashMap();
    mComponentCasProcessorMetaDataMap = new HashMap();

    // deploy each CasProcessor and get metadata
    Iterator iter = aCasProcessorSpecifiers.entrySet().iterator();
    while (iter.hasNext()) {
      // get component name and specifier
      Map.Entry specifierEntry = (Map.Entry) iter.next();
      String componentKey = (String) specifierEntry.getKey();
      ResourceSpecifier specifier = (ResourceSpecifier) specifierEntry.getValue();

      // For each component, we create a map from component sofa names to aggregate sofa names,
      // built from the sofa mappings whose component key matches this component. The map is
      // passed to the UimaContext of the component.
      Map componentSofaToAggregateSofaMap = new TreeMap();
      // With no mappings, each component gets an empty map, so its sofa names reach its context
      // unmapped.
      if ((mSofaMappings != null) && (mSofaMappings.length > 0)) {
        // for each sofa mapping, first check if it has a Component Key that matches our current
        // component,
        // and if so add it to the map.
        for (int i = 0; i < mSofaMappings.length; i++) {
          // Each mapping must have a non-null component key; mappings for other components are
          // skipped.
          if (mSofaMappings[i].getComponentKey().equals(componentKey)) {
            if (mSofaMappings[i].getComponentSofaName() == null) {
              // If just the component key is given, the mapping applies to the component's
              // default text sofa.
              mSofaMappings[i].setComponentSofaName("_DefaultTextSofaName");
            }
            // If two mappings name the same component sofa, the later one replaces the earlier in
            // the map.
            componentSofaToAggregateSofaMap.put(mSofaMappings[i].getComponentSofaName(), mSofaMappings[i]
                    .getAggregateSofaName());
          }
        }
      }

      // Set up a UimaContext for this CasProcessor, as a child of the aggregate UimaContext.
      UimaContextAdmin childUimaContext = aAggregateContext.createChild(componentKey,
              componentSofaToAggregateSofaMap);
      // add the UIMAContext object to the AdditionalParams; each delegate gets a different one.
      mInitParams.put("UIMA_CONTEXT", childUimaContext);

      // generate CasProcessor from specifier
      CasObjectProcessor casProcessor;
      // In verification mode, components whose specifier is not a ResourceCreationSpecifier
      // are replaced by a dummy analysis engine.
      if (mInitParams.containsKey("VERIFICATION_MODE")
              && (!(specifier instanceof ResourceCreationSpecifier))) {
        casProcessor = new DummyAnalysisEngine();
      } else {

        // The class object is loaded on first use and cached, so later components reuse it.
        casProcessor = (CasObjectProcessor) UIMAFramework.produceResource(casObjectProcessorClassCache == null
                ? (casObjectProcessorClassCache = loadClass("com.ibm.uima.collection.base_cpm.CasObjectProcessor"))
                : casObjectProcessorClassCache, specifier, mInitParams);
      }

      // save the CasProcessor and the metadata for future reference.
      mComponentCasProcessorMap.put(componentKey, casProcessor);
      // Metadata is stored under the same key as the processor, so the two maps always have the
      // same keys.
      mComponentCasProcessorMetaDataMap.put(componentKey, casProcessor.getProcessingResourceMetaData());
    }

    // make maps read-only
    mComponentCasProcessorMap = Collections.unmodifiableMap(mComponentCasProcessorMap);
    // The getters return these read-only views, so callers cannot add or remove delegates.
    mComponentCasProcessorMetaDataMap = Collections.unmodifiableMap(mComponentCasProcessorMetaDataMap);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.analysis_engine.asb.ASB#getComponentCasProcessorMetaData()
   */
  public Map getComponentCasProcessorMetaData() throws AsbException {
    return mComponentCasProcessorMetaDataMap;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.analysis_engine.asb.ASB#getComponentCasProcessors()
   */
  public Map getComponentCasProcessors() {
    return mComponentCasProcessorMap;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.uima.analysis_engine.asb.ASB#process(com.ibm.uima.analysis_engine.AnalysisProcessData,
   *      com.ibm.uima.analysis_engine.sequencer.AnalysisSequence, int)
   */
  public void process(AnalysisProcessData aAnalysisProcessData, AnalysisSequence aSequence,
          int aNumSteps) throws AsbException, AnalysisEngineProcessException {
    // This also throws if setComponentCasProcessorSpecifiers was never called, because the map
    // starts out empty.
    if (mComponentCasProcessorMap.isEmpty()) {
      throw new UIMA_IllegalStateException("no_delegate_analysis_engines", null);
    }
    
    //if CAS has a different type system from the last one we processed, call 
    //typeSystemInit for any CAS Consumers
    if (aAnalysisProcessData.getCAS().getTypeSystem() != mLastTypeSystem) {
      mLastTypeSystem = aAnalysisProcessData.getCAS().getTypeSystem();
      Iterator casProcessorIter = getComponentCasProcessors().values().iterator(); 
      while (casProcessorIter.hasNext()) {
        CasObjectProcessor casProcessor = (CasObjectProcessor) casProcessorIter.next();
        if (casProcessor instanceof CasConsumer) {
          try {
            ((CasConsumer)casProcessor).typeSystemInit(mLastTypeSystem);
          }
          catch(ResourceInitializationException ex) {
            throw new AnalysisEngineProcessException(ex);
          }
        }
      }
    }

    // a step count of -1 means: run until the sequence is exhausted
    while (aNumSteps != 0) {
      // The CAS is passed in so the sequence can choose the next node from its content; null means
      // no steps are left.
      AnalysisSequenceNode node = aSequence.getNext(aAnalysisProcessData.getCAS());
      // only perform another step if there is one available
      if (node != null) {

        // using the CasProcessor cached in the node if it is available,
        // else convert the id in the node into a CasProcessor
        CasObjectProcessor proc = node.getCasProcessor();
        // A processor cached in the node takes precedence; otherwise its key must be present in
        // the component map.
        if (proc == null) {
          String casProcId = node.getCasProcessorKey();
          proc = (CasObjectProcessor) mComponentCasProcessorMap.get(casProcId);
          if (proc == null) {
            throw new AsbException("unknown_id_in_sequence", new Object[] {casProcId});
          }
        }
        try {
          //if the cas processor is an AE, we call process
          if (proc instanceof AnalysisEngine) {
            ((AnalysisEngine) proc).process(aAnalysisProcessData, node.getResultSpec());
          }
          //otherwise we call processCas
          else {
            // Non-AE processors get their own process-trace event, named after the component.
            String componentName = proc.getProcessingResourceMetaData().getName();
            aAnalysisProcessData.getProcessTrace().startEvent(componentName, "Process", "");
            String eventResult = "success";
            try {
              // The finally block ends the trace event whether processCas returns or throws.
              proc.processCas(getCasToPass(proc, aAnalysisProcessData));
            }
            catch(ResourceProcessException e) {
              // The recorded result becomes the exception message instead of "success".
              eventResult = e.getMessage(); 
              throw new AnalysisEngineProcessException(e);
            }
            finally {
              aAnalysisProcessData.getProcessTrace().endEvent(componentName, "Process", eventResult);
            }           
          }
        } catch (ResultNotSupportedException e) {
          // This exception is raised when an AE rejects the node's result specification.
          throw new AsbException("invalid_result_spec_in_sequence", null, e);
        }

        // Only -1 is left untouched. Any other negative count is decremented away from zero, so it
        // also runs until the sequence ends.
        if (aNumSteps != -1) {
          --aNumSteps;
        }
      } else {
        break;
      }
    }
  }

  /**
   * Determines the CAS to pass to a CasProcessor that is not an Analysis Engine.
   * @param aCasProcessor the CasProcessor that will consume the CAS
   * @param aAnalysisProcessData the AnalysisProcessData, which is assumed to already have the input
   *          CAS set in it.
   * @return the CAS to pass
   */
  private CAS getCasToPass(CasObjectProcessor aCasProcessor,
          AnalysisProcessData aAnalysisProcessData) {
    // determine if any of the capabilities use non-default sofas
    boolean useDefaultSofa = true;
    // A component counts as sofa-aware if any capability declares an input or output sofa. An
    // empty capability array leaves useDefaultSofa true.
    Capability[] caps = aCasProcessor.getProcessingResourceMetaData().getCapabilities();
    for (int i = 0; i < caps.length; i++) {
      if (((caps[i].getInputSofas().length > 0) || (caps[i].getOutputSofas().length > 0))) {
        useDefaultSofa = false;
        break;
      }
    }

    // determine if the AEP provided a TCAS and whether or not it's the one
    // we need use to pass to the AE.
    CAS cas = aAnalysisProcessData.getCAS();

    // Sofa-unaware components get the TCAS view of the sofa that their context maps
    // "_DefaultTextSofaName" to. A TCAS that is already given is passed unchanged. Sofa-aware
    // components always get the base CAS, even when a TCAS was given.
    if (useDefaultSofa && (!(cas instanceof TCAS))) {
      // use TCAS from initial SOFA
      cas = cas.getTCAS(cas.getSofa(((Resource) aCasProcessor).getUimaContext().mapToSofaID(
              "_DefaultTextSofaName")));
    } else if (!useDefaultSofa) {
      // use regular CAS
      cas = ((CASImpl) cas).getBaseCAS();
    }

    return cas;
  }
  
  /**
   * The checked ClassNotFoundException is rethrown as an unchecked Error, so this method can be
   * used in static field initializers.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * A <code>DummyAnalysisEngine</code> is an empty <code>AnalysisEngine</code> that is used in
   * verification mode in place of components whose specifiers are not
   * <code>ResourceCreationSpecifiers</code>.
   * 
   */
  private static class DummyAnalysisEngine extends AnalysisEngine_impl {
    /**
     * Sets the metadata to an empty implementation of the <code>AnalysisEngineMetaData</code>
     * interface.
     */
    public DummyAnalysisEngine() {
      // The empty metadata means the dummy declares no capabilities.
      setMetaData(new AnalysisEngineMetaData_impl());
    }
  }

}
