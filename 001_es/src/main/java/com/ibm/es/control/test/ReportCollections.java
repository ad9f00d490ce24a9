/*
 * Interactive console tool that reports collections and sessions from the system configuration.
 * main calls printMenu, which reads a number through getInput from one shared reader over standard
 * input. It then dispatches to a report method, first reading any collection id, type, subtype or
 * node id with further getInput calls. Each report loads its own SystemConfig, builds a
 * fixed-width table with getFixWidthStr in a StringBuffer and prints it once at the end. Session
 * reports also ask each session's client stub for its process id and state. Entering -1, anything
 * that is not an integer, or end of input quits.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReportCollections {

	/**
	 * Column widths in characters, passed to getFixWidthStr when building header and row columns.
	 */
	private static final int WIDTH_SESSION_ID = 42;
	private static final int WIDTH_NODE_ID = 10;
	private static final int WIDTH_PID = 10;
	private static final int WIDTH_COLLECTION_ID = 42;
	private static final int WIDTH_INDEX_TYPE = 20;
	
	/**
	 * Truncates or right-pads str with spaces to exactly width characters. For example, "PID" at
	 * width 10 becomes "PID" plus 7 spaces, and a 45-character id at width 42 keeps its first 42.
	 * When str is longer than width, the loop bound width - strlen is negative, so nothing is
	 * appended.
	 */
	private static String getFixWidthStr(String str, int width) {
		int strlen = str.length();
		StringBuffer strbuf = new StringBuffer(str.substring(0, Math.min(width, strlen)));
		for (int i=0; i<width - strlen; i++)
			strbuf.append(" ");
		return strbuf.toString();
	}

	/**
	 * Lists every configured collection with its id, numeric index type and display name, one row
	 * per array element. The total therefore equals collections.length.
	 */
	private static void reportCollections() {

		try {
			// Get the system configuration info
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());
			
			System.out.println("Local node id: "+sysConfig.getLocalNodeId());
			
			CollectionConfig[] collections = sysConfig.getCollections();
			
			int cnt=0;
			StringBuffer str_buf = new StringBuffer();
			
			str_buf.append("Collections Report:"+Env.line_separator);
			str_buf.append(getFixWidthStr("Collection ID", 
					WIDTH_COLLECTION_ID)+" "+
					getFixWidthStr("Index Type", 
							WIDTH_INDEX_TYPE)+" "+
					"Display Name");
			str_buf.append(Env.line_separator);
			str_buf.append("-------------------------------------------------------------------"+
					Env.line_separator);
			
			for (int i=0; i<collections.length; i++) {
				str_buf.append(getFixWidthStr(collections[i].getCollectionId(), 
						WIDTH_COLLECTION_ID)+" ");

				// The index type is an int, so it is printed as its decimal string padded to 20
				// characters.
				str_buf.append(getFixWidthStr(Integer.toString(collections[i].getIndexType()), 
						WIDTH_INDEX_TYPE));
				str_buf.append(collections[i].getDisplayName());
				
				str_buf.append(Env.line_separator);
				cnt++;
			}
			str_buf.append("--------------------- End of Report. Total: "+cnt+" ---------------------"+
									Env.line_separator);
			
			// Nothing is printed until every row is built, so an exception part way through the
			// loop drops the whole table and only the stack trace appears.
			System.out.println(str_buf.toString());
			
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	private static void reportCollectionSessions( String cid, String sType, String sSubType ) {

		try {
			// Get the system configuration info
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());
			
			SessionConfig[] sessions= null;
			
			// getInput returns null at end of input. In that case this method prints nothing,
			// although the configuration has already been loaded.
			if (cid == null)
				return;
			
			// The lookup is chosen by which filters are non-null. With neither, it takes all
			// sessions of the collection; a type alone filters by type; type and subtype filter by
			// both.
			if (sType == null && sSubType == null)
				sessions = sysConfig.getCollectionSessions(cid);
			else if (sType != null && sSubType == null)
				sessions = sysConfig.getSessions(cid, sType);
			else if (sType != null && sSubType != null)
				sessions = sysConfig.getSessions(cid, sType, sSubType);
			
			int cnt=0;
			StringBuffer str_buf = new StringBuffer();
			
			str_buf.append( "Sessions Report for collection: "+cid+Env.line_separator);
			str_buf.append(getFixWidthStr("Session ID", 
					WIDTH_SESSION_ID)+" "+
					getFixWidthStr("Node ID", 
							WIDTH_NODE_ID)+" "+
					getFixWidthStr("PID", 
							WIDTH_PID)+" "+
					"State");
			str_buf.append(Env.line_separator);
			str_buf.append("-------------------------------------------------------------------"+
					Env.line_separator);
			
			CtrlBase clientCtrl = null;
			String pidStr = null;
			String stateStr = null;
			
			// Each row starts with the session id in 42 columns, a space, and the node id in 10
			// columns. The pid and state part is appended in the finally block below.
			for (int i=0; i<sessions.length; i++) {
				str_buf.append(getFixWidthStr(sessions[i].getSessionId(), 
						WIDTH_SESSION_ID)+" "+
						getFixWidthStr(sessions[i].getNodeId(), 
								WIDTH_NODE_ID)
						);
				
				// These defaults are reset for every session. They stay when the session is not
				// running or when querying its stub fails.
				pidStr = "-";
				stateStr = "-";
				
				clientCtrl = (CtrlBase)sessions[i].getSessionClientStub();
				
				// Any exception here is swallowed so the row still prints. That includes a null
				// stub failing on isRunning, or a state value outside the IComponentState.states
				// array. If getProcessId succeeds but getState fails, the row shows the pid with
				// state "-".
				try {
					if (clientCtrl.isRunning()) {
						pidStr = String.valueOf(clientCtrl.getProcessId());
						// Get state
						stateStr = IComponentState.states[(int)clientCtrl.getState()];
					}
				} catch (Exception ex) {
					// 					pid stays default vaule
				} finally {
					// Running in finally means every row gets its pid and state columns and a line
					// separator whether the query worked or not. It also releases the stub fetched
					// for this session before the next session's stub is fetched.
					str_buf.append(" "+
							getFixWidthStr(pidStr, 
									WIDTH_PID)+" "+
							stateStr+			
							Env.line_separator);
					// Let go of the controller reference.
					if ( clientCtrl != null )
						clientCtrl.release();
				}	// finally
				
				cnt++;
			}

			str_buf.append("-------------------- End of Report. Total: "+cnt+" --------------------"+
					Env.line_separator);
			
			System.out.println(str_buf.toString());
			
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the same table as reportCollectionSessions, with the same per-row query and release,
	 * but for the sessions that getNodeSessions returns for the entered node id.
	 */
	private static void reportNodeSessions( String nid ) {

		try {
			// Get the system configuration info
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());
			
			SessionConfig[] sessions= sysConfig.getNodeSessions( nid );
			
			int cnt=0;
			StringBuffer str_buf = new StringBuffer();
			
			str_buf.append(nid+ " sessions report: "+Env.line_separator);
			str_buf.append(getFixWidthStr("Session ID", 
					WIDTH_SESSION_ID)+" "+
					getFixWidthStr("Node ID", 
							WIDTH_NODE_ID)+" "+
					getFixWidthStr("PID", 
							WIDTH_PID)+" "+
					"State");
			str_buf.append(Env.line_separator);
			str_buf.append("-------------------------------------------------------------------"+
					Env.line_separator);
			
			CtrlBase clientCtrl = null;
			String pidStr = null;
			String stateStr = null;
			
			for (int i=0; i<sessions.length; i++) {
				str_buf.append(getFixWidthStr(sessions[i].getSessionId(), 
						WIDTH_SESSION_ID)+" "+
						getFixWidthStr(sessions[i].getNodeId(), 
								WIDTH_NODE_ID)
						);

				pidStr = "-";
				stateStr = "-";
				
				clientCtrl = (CtrlBase)sessions[i].getSessionClientStub();
				
				// As in the collection report, a failed query leaves "-" in the pid and state
				// columns instead of aborting the table.
				try {
					if (clientCtrl.isRunning()) {
						pidStr = String.valueOf(clientCtrl.getProcessId());

						// Get state
						stateStr = IComponentState.states[(int)clientCtrl.getState()];
					}
				} catch (Exception ex) {
				} finally {
					str_buf.append(" "+
							getFixWidthStr(pidStr, 
									WIDTH_PID)+" "+
									stateStr+		
									Env.line_separator);
					// Let go of the controller reference.
					if ( clientCtrl != null )
						clientCtrl.release();
				}	// finally

				cnt++;
			}

			str_buf.append("-------------------- End of Report. Total: "+cnt+" --------------------"+
					Env.line_separator);
			
			System.out.println(str_buf.toString());
			
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same session table for the sessions returned by getSystemSessions; no input is
	 * needed.
	 */
	private static void reportCoreServices() {
		try {
			// Get the system configuration info
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());
			
			SessionConfig[] sessions= sysConfig.getSystemSessions( );
			
			int cnt=0;
			StringBuffer str_buf = new StringBuffer();
			
			str_buf.append("Core services sessions report: "+Env.line_separator);
			str_buf.append(getFixWidthStr("Session ID", 
					WIDTH_SESSION_ID)+" "+
					getFixWidthStr("Node ID", 
							WIDTH_NODE_ID)+" "+
					getFixWidthStr("PID", 
							WIDTH_PID)+" "+
					"State");
			str_buf.append(Env.line_separator);
			str_buf.append("-------------------------------------------------------------------"+
					Env.line_separator);
			
			CtrlBase clientCtrl = null;
			String pidStr = null;
			String stateStr = null;
			
			for (int i=0; i<sessions.length; i++) {
				str_buf.append(getFixWidthStr(sessions[i].getSessionId(), 
						WIDTH_SESSION_ID)+" "+
						getFixWidthStr(sessions[i].getNodeId(), 
								WIDTH_NODE_ID)
						);

				pidStr = "-";
				stateStr = "-";
				
				// The stub is cast to CtrlBase, so a stub of another type throws
				// ClassCastException outside the inner try. That exception ends the whole report
				// through the outer catch.
				clientCtrl = (CtrlBase)sessions[i].getSessionClientStub();
				
				try {
					if (clientCtrl.isRunning()) {
						pidStr = String.valueOf(clientCtrl.getProcessId());

						// Get state
						stateStr = IComponentState.states[(int)clientCtrl.getState()];
					}
				} catch (Exception ex) {
				} finally {
					str_buf.append(" "+
							getFixWidthStr(pidStr, 
									WIDTH_PID)+" "+
									stateStr+		
									Env.line_separator);
					// Let go of the controller reference.
					if ( clientCtrl != null )
						clientCtrl.release();
				}	// finally

				cnt++;
			}

			str_buf.append("-------------------- End of Report. Total: "+cnt+" --------------------"+
					Env.line_separator);
			
			System.out.println(str_buf.toString());
			
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * A single reader is shared by all getInput calls. A new BufferedReader per call could read
	 * ahead from System.in and swallow lines meant for later prompts, for example when input is
	 * piped.
	 */
	private static final BufferedReader br = new BufferedReader(new InputStreamReader(System.in));

	/**
	 * Every call reads from the one reader over System.in. Returns null at end of input; an
	 * IOException ends the process with status 1.
	 */
	private static String getInput( ) {

		String input = null;
		
		try {
			input = br.readLine();
		} catch (IOException ioe) {
			 System.out.println("IO error getting input!  Exiting...");
		       System.exit(1);
		}
		
		return input;
	}

	private static int printMenu( ) {

		StringBuffer str_buf = new StringBuffer();
		
		str_buf.append("Please enter one of the following numeric choices: "+Env.line_separator);
		str_buf.append("--------------------------------------------------"+Env.line_separator);
		str_buf.append("\t 1 - Report all collections"+Env.line_separator);
		str_buf.append("\t 2 - Report all sessions for a collection"+Env.line_separator);
		str_buf.append("\t 3 - Report all sessions of a type for a collection"+Env.line_separator);
		str_buf.append("\t 4 - Report all sessions of a type and subtype for a collection"+Env.line_separator);
		str_buf.append("\t 5 - Report all sessions for a node"+Env.line_separator);
		str_buf.append("\t 6 - Report all core services for the system"+Env.line_separator);
		str_buf.append("\t-1 - Quit"+Env.line_separator);
		str_buf.append("--------------------------------------------------"+Env.line_separator);
		str_buf.append("Choice: ");
		
		System.out.print(str_buf.toString());
		
		String choiceStr = getInput();
		// The default is -1 because parseInt throws NumberFormatException for text such as "abc"
		// or " 2" and for null at end of input. Each of these therefore makes main quit, and end
		// of input cannot keep the menu looping.
		int choice=-1;
		try {
			choice = Integer.parseInt(choiceStr);
		} catch (Exception e) {
			
		}
		
		return choice;
	}
	
	/**
	 * Loops until printMenu returns -1. Numbers other than 1 to 6 and -1, such as 0 or 7, print an
	 * error and show the menu again. Each chosen report calls init on a fresh SystemConfig instead
	 * of reusing one across choices.
	 */
	public static void main(String[] argv) {
		String cid=null;
		String sType=null;
		String sSubType=null;
		String nid=null;
		
		int choice = printMenu();
		
		while (choice != -1) {
			
			switch (choice) {
			case 1: 
				// report all collections
				System.out.println(Env.line_separator);
				reportCollections();
				break;
			case 2: 
				// report all sessions of a collection
				System.out.print("Enter collection id: ");
				// The value is passed on even if it is null at end of input;
				// reportCollectionSessions returns without output in that case.
				cid = getInput();
				System.out.println(Env.line_separator);
				reportCollectionSessions(cid, null, null);
				break;
			case 3: 
				// report all sessions for a type for a collection
				System.out.print("Enter collection id: ");
				cid = getInput();
				System.out.print("Enter session type: ");
				sType = getInput();
				System.out.println(Env.line_separator);
				reportCollectionSessions(cid, sType, null);
				break;
			case 4: 
				// report all sessions for a type and subType for a collection
				System.out.print("Enter collection id: ");
				cid = getInput();
				System.out.print("Enter session type: ");
				sType = getInput();
				System.out.print("Enter session subType: ");
				sSubType = getInput();
				System.out.println(Env.line_separator);
				reportCollectionSessions(cid, sType, sSubType);
				break;
				
			case 5: 
				// report all sessions for a node
				System.out.print("Enter node ID: ");
				nid = getInput();
				System.out.println(Env.line_separator);
				reportNodeSessions(nid);
				break;
			case 6: 
				// report all core services for the system
				System.out.println(Env.line_separator);
				reportCoreServices( );
				break;
			default:
				System.out.println("Invalid option entered, please try again.");
			}
			// The menu is shown again after every choice, including invalid ones, and its result
			// is the only way out of the loop.
			choice = printMenu();
		}
		
		System.out.println("Exiting program...bye.");
	}
}
