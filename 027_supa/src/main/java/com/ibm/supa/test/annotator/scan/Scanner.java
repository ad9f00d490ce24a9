package com.ibm.supa.test.annotator.scan;

import com.ibm.supa.annotator.util.LogUtil;
import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.TaeDescription;
import org.apache.uima.collection.CollectionProcessingEngine;
import org.apache.uima.collection.metadata.CasProcessorConfigurationParameterSettings;
import org.apache.uima.collection.metadata.CpeCasProcessor;
import org.apache.uima.collection.metadata.CpeCollectionReader;
import org.apache.uima.collection.metadata.CpeDescription;
import org.apache.uima.collection.metadata.CpeDescriptorException;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.metadata.ConfigurationGroup;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.XMLInputSource;
import org.apache.uima.util.XMLParser;

import java.io.IOException;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the class that "scans" input documents with a CPE and generates the XCAS format output.
 */

public class Scanner 
{
  protected static Logger sLogger = Logger.getLogger(LogUtil.getLogName(Scanner.class));
  
  /**
   * Scans input documents with the given CPE
   * @param cpePath - path to CPE descriptor
   * @param inputFolderOrFile - path to input folder or document file
   * @param fileType - file extension for scanned files: txt, png, etc.
   * @param outputDir - name of the output directory under "indices/"
   * @throws ScanException - error
   */
  public synchronized void scan(String cpePath, String inputFolderOrFile, String fileType, String outputDir) throws ScanException
  {
    // Timing starts before descriptor parsing, so the logged elapsed time covers parsing,
    // configuration and the wait for completion.
    long startTime = System.currentTimeMillis();
    try {
      // Parse CPE descriptor and set configuration parameter
      XMLParser parser = UIMAFramework.getXMLParser();
      
      
      if (sLogger.isLoggable(Level.INFO)) {
    	  sLogger.info("Started scanning -- " + inputFolderOrFile + ", fileType="+fileType);
      }
      
      CpeDescription cpeDesc = parser.parseCpeDescription(new XMLInputSource(cpePath));
      // Parameter values are patched into the parsed descriptor in memory, so they must be set
      // before the engine is produced from it.
      setConfiguration(cpePath, cpeDesc, inputFolderOrFile, fileType, outputDir);

      // Create CPE
      CollectionProcessingEngine cpe = UIMAFramework.produceCollectionProcessingEngine(cpeDesc);

      // Register callback listener to get status information 
      ScannerStatusListener listener = new ScannerStatusListener(cpePath, cpe);
      // The listener is registered before process() so that its completion notification can reach
      // waitForScanCompletion.
      cpe.addStatusCallbackListener(listener);
        
      // Start processing
      cpe.process();
      // Blocks until the listener signals completion. Because scan is synchronized, one Scanner
      // instance runs one scan at a time.
      waitForScanCompletion(listener);
    } catch(InvalidXMLException xmlEx) {
      throw new ScanException("Wrong CPE descriptor XML format", xmlEx);
    } catch(IOException ioEx) {
      throw new ScanException("Cannot open CPE descriptor file", ioEx);
    } catch(CpeDescriptorException cpeEx) {
      throw new ScanException("Failed to configure CPE components", cpeEx);
    } catch(ResourceInitializationException resEx) {
      throw new ScanException("Failed to produce CPE engine", resEx);
    }
    
    // Reached only when no exception was thrown, so a failed scan logs no elapsed time.
    if (sLogger.isLoggable(Level.INFO)) {
      long elapsedTime = System.currentTimeMillis() - startTime; 
      sLogger.info("Processing of '" + inputFolderOrFile + "' by '" + cpePath + "' is completed. Time Elapsed: " + elapsedTime + " millis");
    }
  }
  
  /**
   * Returns names of all parameters, defined in AE descriptors.
   * @return array of parameter names 
   */
  public String[] getArtifactParametersFromDescriptors() throws ScanException
  {
    // Parse AE descriptors and collect parameter names in sorted order
    TreeSet<String> artifactNames = new TreeSet<String>();
    
    try {
      XMLParser parser = UIMAFramework.getXMLParser();
      
      // Descriptor paths are relative to the working directory. Only the first configuration group
      // is read, so each descriptor needs at least one group.
      TaeDescription taeCsaDesc = parser.parseTaeDescription(new XMLInputSource("desc/annotator/CodeSyntaxAnnotatorDescriptor.xml"));
      ConfigurationGroup[] cgCsa = taeCsaDesc.getMetaData().getConfigurationParameterDeclarations().getConfigurationGroups();
      String[] namesCsa = cgCsa[0].getNames();
      for(int i = 0; i < namesCsa.length; i++) {
        artifactNames.add(namesCsa[i]);
      }
      
      TaeDescription taeBaDesc = parser.parseTaeDescription(new XMLInputSource("desc/annotator/BlockAnnotatorDescriptor.xml"));
      ConfigurationGroup[] cgBa = taeBaDesc.getMetaData().getConfigurationParameterDeclarations().getConfigurationGroups();
      String[] namesBa = cgBa[0].getNames();
      for(int i = 0; i < namesBa.length; i++) {
        artifactNames.add(namesBa[i]);
      }
    } catch(InvalidXMLException xmlEx) {
      throw new ScanException("Wrong AE descriptor XML format", xmlEx);
    } catch(IOException ioEx) {
      throw new ScanException("Cannot open AE descriptor file", ioEx);
    }
    
    // The TreeSet keeps the names sorted, and a name declared by both descriptors appears only
    // once.
    String[] ret = new String[artifactNames.size()];
    int index = 0;
    Iterator it = artifactNames.iterator();
    while(it.hasNext()) {
      ret[index] = (String)it.next();
      index++;
    }
    
    return ret;
  }  

  /**
   * Sets configuration parameters in CPE descriptor.
   * The method does not change or create config. parameter declaration section
   * since all of the settings are already there. Only parameter values are modified
   * @param cpePath - file path to CPE descriptor
   * @param cpeDesc - object for CPE descriptor 
   * @param inputFolder - path to input folder or file to scan
   * @param fileType - file type: txt, png, tif
   * @param outputDir - name of the output directory under "indices/"
   * @throws CpeDescriptorException - error
   */
  private void setConfiguration(String cpePath,  CpeDescription cpeDesc, String inputFolder, String fileType, String outputDir) throws CpeDescriptorException
  {
    // Set value for "fileType" and "InputPath" parameters in each collection reader. 
    CpeCollectionReader[] readers = cpeDesc.getAllCollectionCollectionReaders();
    // A reader without parameter settings is an error, since fileType and InputPath could not be
    // set on it.
    for(int i = 0; i < readers.length; i++) {
      CasProcessorConfigurationParameterSettings paramSettings = readers[i].getConfigurationParameterSettings();
      if(paramSettings == null) {
        throw new CpeDescriptorException("No configuration is found for collection reader in CPE desriptor " + cpePath);
      }
      
      paramSettings.setParameterValue("fileType", fileType);
      paramSettings.setParameterValue("InputPath", inputFolder);
    }
    
    // Set output directory
    CpeCasProcessor[] procs = cpeDesc.getCpeCasProcessors().getAllCpeCasProcessors();
    for(int i = 0; i < procs.length; i++) {
      CasProcessorConfigurationParameterSettings paramSettings = procs[i].getConfigurationParameterSettings();
      // Processors without parameter settings are skipped. Every other processor gets the same
      // OutputDirectory; for example, outputDir "run1" gives "indices/run1/xcaswriter".
      if(paramSettings != null) {
         String outPath = "indices/"+outputDir+"/xcaswriter";
        paramSettings.setParameterValue("OutputDirectory", outPath);
      }
    }
  }
  
  /**
   * Waits on the listener's monitor, which collectionProcessComplete notifies, until the listener
   * is marked completed, so a completion before the wait or a wakeup without one is handled; an
   * interrupt is logged and the wait is resumed rather than ending the scan.
   */
  private void waitForScanCompletion(ScannerStatusListener listener) 
  {
    synchronized(listener) {
      while(!listener.mCompleted) {
        try {
          listener.wait();
        } catch(InterruptedException ex) {
          sLogger.log(Level.WARNING, "Waiting for processing completion was interrupted", ex);
        }
      }
    }
  }
}
