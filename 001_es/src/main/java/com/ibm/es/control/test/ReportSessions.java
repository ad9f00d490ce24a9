/*
 * Prints one table of every session from getAllSessions: its session id, node id, and, when its
 * client stub reports it running, its process id and state name. Sessions that are not running get
 * "-" in both columns, and a total row closes the table. The table is built in a StringBuffer and
 * printed once, so an exception outside the per-session query prints only a stack trace.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;

public class ReportSessions {

	private static final int WIDTH_SESSION_ID = 42;
	private static final int WIDTH_NODE_ID = 10;
	private static final int WIDTH_PID = 10;
	
	/**
	 * Truncates or right-pads with spaces to exactly width characters. For example, "Node ID" at
	 * width 10 gets three trailing spaces, and for longer input the loop bound goes negative so
	 * nothing is appended.
	 */
	private static String getFixWidthStr(String str, int width) {
		int strlen = str.length();
		StringBuffer strbuf = new StringBuffer(str.substring(0, Math.min(width, strlen)));
		for (int i=0; i<width - strlen; i++)
			strbuf.append(" ");
		return strbuf.toString();
	}
	
	public static void main(String[] argv) {

		try {
			
			// Get the system configuration info
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());
			
			SessionConfig[] sessions= sysConfig.getAllSessions();
		
			String sid = null;
			int cnt=0;
			StringBuffer str_buf = new StringBuffer();
			
			str_buf.append("Sessions Report"+Env.line_separator+Env.line_separator);
			str_buf.append(getFixWidthStr("Session ID", 
					WIDTH_SESSION_ID)+" "+
					getFixWidthStr("Node ID", 
							WIDTH_NODE_ID)+" "+
					getFixWidthStr("PID", 
							WIDTH_PID)+" "+
					"State");
			str_buf.append(Env.line_separator);
			str_buf.append("---------------------------------------------------------"+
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
				//check if this session is running
				clientCtrl = (CtrlBase)sessions[i].getSessionClientStub();
				
				// Exceptions are swallowed so the row still prints with whatever the defaults or
				// the partial results hold. This covers a null stub, a failed remote call, and a
				// state number outside IComponentState.states.
				try {
					if (clientCtrl.isRunning()) {
						// get process id
						pidStr = String.valueOf(clientCtrl.getProcessId());
						
						// Get state
						stateStr = IComponentState.states[(int)clientCtrl.getState()];
					}
				} catch (Exception ex) {
				} finally {
					// Finishing the row and releasing the stub in finally means every session gets
					// a complete line and its stub is released before the next one is fetched.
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

			// cnt is incremented once per loop pass, so the total equals sessions.length.
			str_buf.append("--------------- End of Report. Total: "+cnt+" ---------------"+
					Env.line_separator);
			
			System.out.println(str_buf.toString());
			
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
