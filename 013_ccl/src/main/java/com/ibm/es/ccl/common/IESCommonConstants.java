package com.ibm.es.ccl.common;

public interface IESCommonConstants
{
	public static final int Default_Socket_Connect_Timeout = 30 * 1000; // 30 seconds 
	public static final int Default_Socket_Timeout = 60 * 1000; // 1 min
	public static final int Default_Socket_Connect_Retry = 3;   // 3 times 
	public static final int Default_Socket_LingerTime = 0;
	/**
	 * Linger times are in seconds, as Socket.setSoLinger takes them. ESTCPPoolClient sets 180
	 * directly in its constructor.
	 */
	public static final int Default_Socket_LingerTime_For_Socket_WithAck = 180;
	public static final int Default_Thread_StartUp_Delay = 1000;
	public static final int Default_Thread_Shutdown_Delay = 1000;
	
    /**
     * SOCKS4 handshake bytes: protocol version 4, CONNECT command 1, and reply code 90 meaning the
     * request was granted.
     */
    public static final byte SOCKS_VERSION = 4;
    public static final byte SOCKS_CONN_CMD = 1;
    public static final byte SOCKS_CONN_ACCEPT = 90;

	/**
	 * RSP and MON states share one numbering. RSP uses 0x00 to 0x05, MON uses 0x06 to 0x0A, then
	 * RSP_CONF is 0x0B and RSP_DOWN_PENDING is 0x0C. All thirteen values are distinct, so a new
	 * state needs 0x0D or above.
	 */
	public static final int RSP_NONE = 0x00;
	public static final int RSP_IDLE = 0x01;
	public static final int RSP_BUSY = 0x02;
	public static final int RSP_WAIT = 0x03;
	public static final int RSP_DOWN = 0x04;		
	public static final int RSP_CYCL = 0x05;

	public static final int RSP_DOWN_PENDING = 0x0C;

	public static final int MON_NONE = 0x06;
	public static final int MON_IDLE = 0x07;
	public static final int MON_BUSY = 0x08;
	public static final int MON_WAIT = 0x09;
	public static final int MON_DOWN = 0x0A;
	public static final int RSP_CONF = 0x0B;
	
	/**
	 * These reuse 0 and 1 and form a set separate from the state codes above.
	 */
	public static final int INFO_ONLY = 0x00;
	public static final int RUNTIME_STATISTICS_ONLY = 0x01;

		/**
		 * Message types are the ASCII digit characters, not the numbers 1 to 9. The character '6'
		 * is not assigned here.
		 */
		public static final byte IM_SHUTDOWN_MSG = '1';
		public static final byte IM_PAUSE_MSG    = '2';		
		public static final byte IM_RESUME_MSG   = '3';		
		public static final byte IM_ADDRESP_MSG  = '4';		
		public static final byte IM_DELRESP_MSG  = '5';
		public static final byte IM_PING_MSG     = '7';
		public static final byte IM_REFRESH_MSG = '8';
		public static final byte IM_REFRESH_TRACE_MSG ='9';

		/**
		 * These results are plain ints 0 to 3 and do not share values with the byte message types.
		 */
		public static final int IM_MSG_PROCESSED = 0;
		public static final int IM_MSG_PROCESSED_PLS_REFRESH = 1;
		public static final int IM_SKIP_MSG = 2;
		public static final int IM_FATAL_ERROR_PLS_ABORT = 3;

		// Maximum field lengths
		public static final int MAX_QKEY_LEN = 32;
		public static final int MAX_NET_NAME = 96;
		public static final int MAX_RSP_LIST_LEN = 80;
		
		// Session Framework structure 
		public static final int SFW_HEADER_SIZE = 524;
		
		// attach session timeout 10 min
		public static final int DEFAULT_ATTACH_TIMEOUT = 600000;
		
		// terminate session timeout 20 min
		public static final int DEFAULT_TERMINATE_TIMEOUT = 1200000;

		//Default check session timeout 10 seconds
		public static final int DEFAULT_CHECKSESSION_TIMEOUT = 10000;

		//Default check session attempt count (10s*12  = 2 min) 
		public static final int DEFAULT_CHECKSESSION_COUNT = 12;		

		//default queue size
		public static final int DEFAULT_INBOUND_QUEUE_SIZE = 256;
		public static final int DEFAULT_OUTBOUND_QUEUE_SIZE = 256;
		public static final int DEFAULT_MSGHANDLER_SIZE = 10;
		
		public static final int DEFAULT_ARRAY_SIZE = 80;	
		
//
// ---== LOG message handler data ==---
//
// message handler objectname
public static final String LOG_MESSAGE_HANDLER_TYPE = "es_log";

public static final String LOGCONTROL_MESSAGE_HANDLER_TYPE = "es_log_control";

// log message handler interface encoding type
public static final String LOG_MESSAGE_HANDLER_ENCODING = "UTF-8";

// index into params when sending requests to log
public static final String LOG_MESSAGE_HANDLER_OP_LOG = "log";
public static final String LOG_MESSAGE_HANDLER_OP_LOAD_PROPERTIES = "loadProperties";

// the separator between request type and message
public static final char LOG_MESSAGE_HANDLER_TOKEN_SEPARATOR = ' ';
//
// ---== end LOG message handler data ==---
//
//
// ---== GCLBridge message handler data ==---
//

// message handler objectname
public static final String GCL_LOCAL_MSG_HDLR_TYPE = "es_gcl_local";
public static final String GCL_REMOTE_MSG_HDLR_TYPE = "es_gcl_remote";
public static final String GCL_WEBAPP_MSG_HDLR_TYPE = "es_gcl_webapp";

// parm used to pass down trace values
public static final String GCL_TRACE_PARM = "trace";

// GCL message handler interface encoding type
public static final String GCL_MSG_HDLR_ENCODING = "UTF-8";

// index into params when sending requests to GCL
public static final String GCL_MSG_HDLR_OP_REFRESH_CONFIG          = "refresh_conf";
public static final String GCL_MSG_HDLR_OP_GLOBAL_COLLS            = "global_colls";
public static final String GCL_MSG_HDLR_OP_LOCAL_COLLS             = "local_colls";
public static final String GCL_MSG_HDLR_OP_LOCAL_ENABLE            = "local_ena";
public static final String GCL_MSG_HDLR_OP_LOCAL_DISABLE           = "local_dis";
public static final String GCL_MSG_HDLR_OP_LOCAL_REFRESH           = "local_rfrsh";
public static final String GCL_MSG_HDLR_OP_LOCAL_REFRESH_APPLICATIONS = "local_rfrsh_apps";
public static final String GCL_MSG_HDLR_OP_LOCAL_TRACE             = "trace";
public static final String GCL_MSG_HDLR_OP_IS_ENABLED              = "is_enabled";
public static final String GCL_MSG_HDLR_OP_REMOTE_ENABLE           = "remote_ena";
public static final String GCL_MSG_HDLR_OP_REMOTE_DISABLE          = "remote_dis";
//
// ---== end GCLBridge message handler data ==---
//

//
// executable names
//
public static final String ESTASK_WRAPPER_UNIX    = "estaskwrapper";
public static final String ESTASK_WRAPPER_UNIX64  = "estaskwrapper64";
/**
 * The Win32 and Win64 names are identical, so only the Unix names depend on the word size.
 */
public static final String ESTASK_WRAPPER_WIN32   = "estask";
public static final String ESTASK_WRAPPER_WIN64   = "estask";

public static final String ENABLE_CCL_TRACE   = "enableccltrace";
public static final String DISABLE_CCL_TRACE  = "disableccltrace";
/** es_ping payload that asks for the requests the server is processing */
public static final String REQUEST_HISTORY    = "requesthistory";
}
