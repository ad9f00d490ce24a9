/*
 * Reads a properties file that describes numbered components, creates each implementation class by
 * reflection and keeps the instances in an ordered list. The start, stop and check calls walk that
 * list, so loadComponents must run first. Starting and checking go front to back, and stopping
 * goes back to front. Each operation prints a begin message and carries on past individual
 * failures. It ends with a success message, or an error message that names startstatus.log in the
 * trace directory.
 */
package com.ibm.es.control.util.automate.impl;

import com.ibm.es.control.cmdline.CmdLine;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.util.automate.IAutomate;
import com.ibm.es.control.util.component.IComponent;
import com.ibm.es.control.util.component.impl.Utilities;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.ProductInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Logger;

public class AutomateImpl implements IAutomate {
	private static Logger logger = Logger.getLogger(AutomateImpl.class.getName());
	/**
	 * The order of this list is the start order. Only loadComponents fills it, and a second load
	 * appends to what is already there.
	 */
	private ArrayList components = new ArrayList();
	
	public AutomateImpl() {
	}
		
	private void setLogging(Properties props) {
	}
	
	public boolean loadComponents(String cfgFileName) throws BaseException 
	{
		Properties props = new Properties();
		FileInputStream is = null;
		int functionid = 0;
		try 
		{
			// Loading goes ahead only on a synchronized node or an indexer node. Otherwise the
			// BaseException below is not caught by any handler here, so it reaches the caller
			// after the finally block runs.
			if(Utilities.isNodeSynchronized() || Utilities.isIndexerNode()) {
				is = new FileInputStream(cfgFileName);
				props.load(is); //Read config file
				
				setLogging(props);
				
				// A missing count defaults to "0", so nothing is loaded and the method returns
				// false.
				int totalComponents = Integer.parseInt(props.getProperty("Total.Components", "0"));
				
				// Property keys are 1-based: the loop pass with i=0 reads Component.impl.class.1,
				// Component.name.1 and so on.
				for (int i=0; i<totalComponents; i++) {
					int index = i + 1;
					//Get properties
					String className = props.getProperty("Component.impl.class." + index);
					String name = props.getProperty("Component.name." + index);
					// Both flags default to true when the key is absent. Any value other than
					// "true", in any letter case, gives false.
					boolean startable = Boolean.valueOf(props.getProperty("Component.startable." + index, "true")).booleanValue();
					boolean stopable = Boolean.valueOf(props.getProperty("Component.stopable." + index, "true")).booleanValue();
					String validNodes = props.getProperty("Component.nodes." + index);
				
					// Entries whose class name is blank are skipped without a message, so the list
					// can end up shorter than Total.Components.
					if (className != null && className.trim().length() > 0) {
						//get component implementation class
						IComponent cImp = (IComponent)Class.forName(className.trim()).newInstance();
						// The valid-node list is set only when it is non-blank.
						if (validNodes != null && validNodes.trim().length() > 0)
							cImp.setValidNodes(validNodes); //set valid nodes
						cImp.setStartable(startable); //set startable
						cImp.setStopable(stopable); //set stopable
						cImp.setName(name); //component name
						components.add(cImp); //Add component into list
					}
				}
				
				if (components.size() > 0)
				{
					String configDirectory = ProductInfo.getConfigDirectory();
					File f = new File(configDirectory);
					// When the config directory is missing, the first component named "ESAdmin
					// sessions" moves to index 1. For example, with [A, B, E, C] and the match at
					// i=2, add(1,E) gives [A, E, B, E, C]. Then remove(3) drops the old copy,
					// leaving [A, E, B, C].
					if (!f.isDirectory())
					{
						// Without a config directory, move the ESAdmin sessions component to the second position
						for (int i=0; i<components.size(); i++)
						{
							IComponent cImp = (IComponent)components.get(i);
		
							if(cImp.getName().compareToIgnoreCase("ESAdmin sessions")==0)
							{
							components.add(1,cImp);
							components.remove(i+1);
							break;
							}
						}
					}
					// Returns true when at least one component was loaded.
					return true;
				}
				return false;
				
			}
			else {
				throw new BaseException(functionid, 50337041);
			}
		}
		catch(IllegalAccessException numex)
		{
            CmdLine.println(numex.getMessage());
		}
		catch(InstantiationException numex)
		{
            CmdLine.println(numex.getMessage());
		}	
		catch(ClassNotFoundException numex)
		{
            CmdLine.println(numex.getMessage());
		}		
		catch(FileNotFoundException ex)
		{
            CmdLine.println(ex.getMessage());
		}
		catch(IOException numex)
		{
            CmdLine.println(numex.getMessage());
		}		
		finally {
			// Errors from close are printed, not thrown, so they cannot replace the method's
			// result or exception.
			try {
				if (is != null) {
					is.close();
					is = null;
				}
			}
			catch(Throwable et) {
				CmdLine.println(et);
			}
		}
		// Reached after any reflection or IO error caught above. Components added before the
		// failure stay in the list.
		return false;
	}
	
	/**
	 * Only startable components are started. A false return or an exception marks the whole run as
	 * failed, but the remaining components are still tried. An empty list counts as success.
	 */
	public boolean startComponents() throws BaseException {
		Message msg;
		int functionID = 855640892;
		msg = new Message(Message.LevelInformational, functionID, 50336950, null, 0);
        CmdLine.println(msg);
		boolean status = true;
		if (components != null && components.size() > 0) {
			for (int i=0; i<components.size(); i++) {
				IComponent component = (IComponent)components.get(i);
				if (component.isStartable()) {
					try {
						boolean start = component.start();
						// The non-short-circuit & has no side effects here; once status is false
						// it stays false.
						if (status & !start)
							status = false;
						
					} catch (Exception e) {
                        CmdLine.println(e.getMessage());
						status = false;
					}
				}
			}
		}
		if (status) {
            msg = new Message(Message.LevelInformational, functionID, 50337042);
            CmdLine.println(msg);
        }
        else {
            msg = new Message(Message.LevelError, functionID, 50337043);
            msg.addArgument(ProductInfo.getTraceDirectory()+ Env.file_separator + "startstatus.log");
            CmdLine.println(msg);
        }
		return status;
	}

	public boolean stopComponents() throws BaseException {
		Message msg;
		int functionID = 855640893;
		msg = new Message(Message.LevelInformational, functionID, 50336954, null, 0);
        CmdLine.println(msg);
		boolean status = true;
		if (components != null && components.size() > 0) {
			// Reverse order, so the component started last is stopped first.
			for (int i=components.size() - 1; i>=0; i--) {
				IComponent component = (IComponent)components.get(i);
				if (component.isStopable()) {
					try {
						// A component's stop returns its running state: true means it is still running.
						boolean stop = component.stop();
						if (status & stop)
							status = false;
					} catch (Exception e) {
                        CmdLine.println(e.getMessage());
						status = false;
					}
				}
			}
		}
		// Success is reported at warning level with its own message id.
		if (status) {
            msg = new Message(Message.LevelWarning, functionID, 50337045);
            CmdLine.println(msg);
        }
        else {
            msg = new Message(Message.LevelError, functionID, 50337046);
            msg.addArgument(ProductInfo.getTraceDirectory()+ Env.file_separator + "startstatus.log");
            CmdLine.println(msg);
        }
		return status;
	}

	public boolean checkComponents() throws BaseException {
		Message msg;
		int functionID = 855640894;
		msg = new Message(Message.LevelInformational, functionID, 50337002, null, 0);
        CmdLine.println(msg);
		boolean status = true;
		// Every component is checked whatever its startable flag, and the outcome uses the same
		// message ids as startComponents.
		if (components != null && components.size() > 0) {
			for (int i=0; i<components.size(); i++) {
				IComponent component = (IComponent)components.get(i);
					try {
						boolean check = component.check();
						if (status & !check)
							status = false;
						
					} catch (Exception e) {
                        CmdLine.println(e.getMessage());
						status = false;
					}
			}
		}
		if (status) {
            msg = new Message(Message.LevelInformational, functionID, 50337042);
            CmdLine.println(msg);
        }
        else {
            msg = new Message(Message.LevelError, functionID, 50337043);
            msg.addArgument(ProductInfo.getTraceDirectory()+ Env.file_separator + "startstatus.log");
            CmdLine.println(msg);
        }
		return status;
	}
	
}
