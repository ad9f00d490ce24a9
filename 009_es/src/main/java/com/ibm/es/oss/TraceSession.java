package com.ibm.es.oss;

import com.ibm.es.oss.function.Ids;
import com.ibm.es.oss.message.Codes;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

/**
 * The class is a singleton (only 1 instance per process)
 * The user must call "startTraceAllocate" to
 * 1) allocate memory for the in-memory buffer
 * 2) begin tracing.
 * Once traces are directed to the in-memory buffer, the user can stop it or flush the in-memory buffer to file. 
 * The tracing activity and format are controlled by the properties specified at
 * startTraceAllocate time.  The properties are:
 * 
 * <pre>
 * StartupOn         - boolean (unused)
 * Mode              - string (ManualDump | any other value for ActiveMemoryWrap)
 * Level             - string (empty for Low | Medium | High)
 * BufferSize        - UInt, bytes; sizes the in-memory buffer and caps the size of each trace file
 * FileName          - text to name the trace output file 
 * MaxNumFiles       - UInt, number of trace files kept when rotating
 * PerformanceOn     - boolean, optional (default false)
 * </pre>
 * 
 * The semantics of the Mode is as follows:
 * - ManualDump: the in-memory buffer will not be written to file until instructed to by the user (dump())
 * - ActiveMemoryWrap: a background thread constantly writes the in-memory buffer to file 
 * 
 * The properties may be specified at startTraceAllocate() time as a file name instead of an 
 * instantiated ExtendedProperties object, so that the most recent values are read.
 * 
 * To eliminate the amount of time spent with the delays associated with file
 * I/O, the trace records are saved in memory. If the in-memory buffer should be full, 
 * then the oldest entry will be removed before the new trace entry is added.
 * An instance of this class has 2 states: START, STOP.  By default, its state is STOP.
 * If the user decides to start tracing, he must call startTraceAllocate() to
 * allocate the in-memory buffer. This allocation is performed lazily, so that
 * no memory is used when tracing is not used at all.
 * To stop tracing after it's started, call stopTrace().  For the Mode values != ManualDump, a 
 * stopTrace() is required if the application exits, so that the remaining records are written.
 * Calls to getCurrentTraceLevel() will return Trace.LevelOff.value
 * if this class is in the STOP state.
 * 
 * Otherwise, getCurrentTraceLevel() will return a mask representing the
 * cumulated trace levels.
 * 
 * To remove the current in-memory trace records in the case when
 * the user intended not save the collected traces in the file, 
 * he can call cleanupTrace().
 */
public final class TraceSession implements Runnable{

	// Utility constants
	public static final String UNKNOWN_COMPONENT        = "UnknownComponent";
	public static final String UNKNOWN_FUNCTION_NAME    = "UnknownFunctionName";
	public static final String LINE_SEPARATOR           = System.getProperty("line.separator");
	public static final char   BEGIN_CHAR               = '[';
	public static final char   END_CHAR                 = ']';
	
	public static final String 	Property_StartupOn 		= "StartupOn";
	public static final String 	Property_Mode 			= "Mode";
	public static final String 	Property_Level 			= "Level";
	public static final String 	Property_BufferSize     = "BufferSize";
	public static final String 	Property_FileName       = "FileName";
	public static final String 	Property_MaxNumFiles    = "MaxNumFiles";
	public static final String 	Property_PerformanceOn 	= "PerformanceOn";
	
	public static class RecordEntry{
		public RecordEntry(int functionId, Trace.Level level){
			_functionId = functionId;
			_level = level;
		}
		
		public String toString(){
			StringBuffer buf = new StringBuffer();
			buf.append("[Entry]");
			buf.append(BEGIN_CHAR);
			buf.append(Ids.getComponentName(_functionId, UNKNOWN_COMPONENT));
			buf.append('.');
			buf.append(Ids.getFunctionName(_functionId, UNKNOWN_FUNCTION_NAME));
			buf.append(END_CHAR);
			buf.append(BEGIN_CHAR);
			buf.append(_level.value);
			buf.append(END_CHAR);
			buf.append(LINE_SEPARATOR);
			return buf.toString();
		}
		
		private int     _functionId = 0;
		private Trace.Level _level  = Trace.LevelLow;
	}
	
	public static class RecordExit{
		public RecordExit(int functionId, Trace.Level level, int msgId){
			_functionId = functionId;
			_level = level;
			_messageCode = msgId;
		}
		
		public String toString(){
			StringBuffer buf = new StringBuffer();
			buf.append("[Exit ]");
			buf.append(BEGIN_CHAR);
			buf.append(Ids.getComponentName(_functionId, UNKNOWN_COMPONENT));
			buf.append('.');
			buf.append(Ids.getFunctionName(_functionId, UNKNOWN_FUNCTION_NAME));
			buf.append(END_CHAR);
			buf.append(BEGIN_CHAR);
			buf.append(_level.value);
			buf.append(END_CHAR);
			buf.append(BEGIN_CHAR);
			buf.append(Codes.getMessageId(_messageCode, "UnknownMessageCode"));
			buf.append(END_CHAR);
			buf.append(LINE_SEPARATOR);
			return buf.toString();
		}
		
		private int     _functionId  = 0;
		private Trace.Level _level   = Trace.LevelLow;
		private int     _messageCode = 0;
	}
	
	public static class RecordData{
		public RecordData(int functionId, Trace.Level level, int probeId, Object data){
			_functionId = functionId;
			_level = level;
			_probeId = probeId;
			_data = data.toString();
		}
		
		public String toString(){
			StringBuffer buf = new StringBuffer();
			buf.append("[Data ]");
			buf.append(BEGIN_CHAR);
			buf.append(Ids.getComponentName(_functionId, UNKNOWN_COMPONENT));
			buf.append('.');
			buf.append(Ids.getFunctionName(_functionId, UNKNOWN_FUNCTION_NAME));
			buf.append(END_CHAR);
			buf.append(BEGIN_CHAR);
			buf.append(_level.value);
			buf.append(END_CHAR);
			buf.append(BEGIN_CHAR);
			buf.append(_probeId);
			buf.append(END_CHAR);
			buf.append(BEGIN_CHAR);
			buf.append(_data);
			buf.append(END_CHAR);
			buf.append(LINE_SEPARATOR);
			return buf.toString();
		}
		
		private int     _functionId = 0;
		private Trace.Level _level  = Trace.LevelLow;
		private int     _probeId    = 0;
		private String  _data       = null;
	}
	
	public static class RecordError{
		public RecordError(int functionId, Trace.Level level, int probeId, int errorCode){
			_functionId = functionId;
			_level = level;
			_probeId = probeId;
			_errorCode = errorCode;
		}
		
		public String toString(){
			StringBuffer buf = new StringBuffer();
			buf.append("[Error]");
			buf.append(BEGIN_CHAR);
			buf.append(Ids.getComponentName(_functionId, UNKNOWN_COMPONENT));
			buf.append('.');
			buf.append(Ids.getFunctionName(_functionId, UNKNOWN_FUNCTION_NAME));
			buf.append(END_CHAR);
			buf.append(BEGIN_CHAR);
			buf.append(_level.value);
			buf.append(END_CHAR);
			buf.append(BEGIN_CHAR);
			buf.append(_probeId);
			buf.append(END_CHAR);
			buf.append(BEGIN_CHAR);
			buf.append(Codes.getMessageId(_errorCode, "UnknownErrorCode"));
			buf.append(END_CHAR);
			buf.append(LINE_SEPARATOR);
			return buf.toString();
		}
		
		private int     _functionId = 0;
		private Trace.Level _level  = Trace.LevelLow;
		private int     _probeId    = 0;
		private int     _errorCode  = 0;
	}
	
	
	public static TraceSession getTraceSession(){
		return instance;
	}
	
	public synchronized void initialize(String sessionId, String from){
		_sessionId  = sessionId;
		_fileName   = sessionId;
		_inited     = true;
	}
	
	public synchronized void startTraceAllocate(String propertiesFileName)
	                                throws PropertiesException,IOException,BaseException{
		ExtendedProperties prop = new ExtendedProperties(propertiesFileName);
		startTraceAllocate(prop);
	}
	
			
	public synchronized void startTraceAllocate(ExtendedProperties prop) 
	                         throws PropertiesException, IOException,BaseException {
		
		// check for the state; can't start unless the state is STOP
		if (true == _started){
			BaseException e = new BaseException(16780176, 251658374);
			e.getErrorMessage().addArgument(_sessionId);
			throw e;
		}
		else if (false == _inited){
			throw new BaseException(16780176, 251658396);
		}
		
		// read in properties in case they have changed.
		_bufferSize = prop.requirePropertyAsUInt(Property_BufferSize); // bytes
		
					// if the bufferSize (bytes) is less than an entire
					// Entry, force it to be at least big enough to hold 1 entry.
		_bufferCapacity     = (int)(_bufferSize/AVE_BYTE_PER_ENTRY);
		if (_bufferCapacity == 0){
			_bufferCapacity = 1;
		}
		
		String level = prop.requireProperty(Property_Level).trim();
		if (level.equalsIgnoreCase(""))
			_currentTraceLevels = Trace.fillLevel(Trace.LevelLow);
		else if (level.equalsIgnoreCase("Medium"))
			_currentTraceLevels = Trace.fillLevel(Trace.LevelMedium);
		else if (level.equalsIgnoreCase("High"))
			_currentTraceLevels = Trace.fillLevel(Trace.LevelHigh);
		
		boolean performanceOn = prop.getPropertyAsBoolean(Property_PerformanceOn, false);
		if (true == performanceOn)
			_currentTraceLevels |= Trace.LevelPerformance.value;
		
		String mode = prop.requireProperty(Property_Mode).trim();
		if (mode.equalsIgnoreCase("ManualDump")){
			_mode = ModeManualDump;
		}
		else
			_mode = ModeActiveMemoryWrap;
		
		_maxNumFiles        = prop.requirePropertyAsUInt(Property_MaxNumFiles);
		
		_fileName = prop.requireProperty(Property_FileName).trim();
		// Open the trace output file
		try {
			if ( null != fileOutputStream){
				fileOutputStream.close();
			}
			fileToWrite     = new File(_fileName);
			Directory.rotateFile(fileToWrite, _maxNumFiles);
			String path		= fileToWrite.getAbsolutePath();
			
			fileOutputStream = new FileOutputStream(path, true);
			_bytesWritten   = 0;
		}
		catch (java.io.IOException e){
			throw new IOException(16780176, e);
		}
		
		startTraceNoAllocate();
	}
	
	
	/**
	 * This method does not allocate any resource, this
	 * is useful for the case when the user has stopped the trace session, and
	 * he wants to restart the tracing session.
	 */
	public synchronized void startTraceNoAllocate() throws BaseException
	{
	// check for the state; can't start unless the state is STOP
		if (true == _started){
			BaseException e = new BaseException(16780178, 251658374);
			e.getErrorMessage().addArgument(_sessionId);
			throw e;
		}
		else if (false == _inited){
			throw new BaseException(16780178, 251658396);
		}
	
		_started = true;
		
		if (null == _buffer)
			_buffer = new Vector(_bufferCapacity, 0);
	
		if (_mode != ModeManualDump && null == _dumpThread){
			_dumpThread = new Thread(this);
			_dumpThread.start();
		} 
	}
	
	
	
	/**
	 * Stops tracing.
	 */
	public synchronized void stopTrace()
	{
		_started = false;
		// stop the running thread
		if (null != _dumpThread && _dumpThread.isAlive()){
			_dumpThread.interrupt();
				try{
					this.wait();
					_dumpThread.join();
				}
				catch (Throwable t){
				}
			_dumpThread = null;
		}
	}
	
	/**
	 * User calls this method to discard the in-memory trace records.
	 * Careful! Note that any trace records in the buffer will be lost;
	 * flush them to file (dump()) beforehand.
	 */
	public synchronized void cleanupTrace()
	{
		if (null != _buffer)
			_buffer.clear();
	}
	
	/**
	 * This is for debugging.
	 */
	public void printControlStructure()
	{
		System.out.println("Started="+_started);
		System.out.println("ENTRIES_REMOVE_WHEN_FULL="+ENTRIES_REMOVE_WHEN_FULL);
		System.out.println("_bufferCapacity="+_bufferCapacity);
		System.out.println("Allocated="+(_buffer!= null));
		System.out.println("CurrrentTraceLevel="+_currentTraceLevels);
		System.out.println("SessionID="+_sessionId);
	}
	
	/**
	 * Return whether tracing is started.
	 * 
	 * @return boolean
	 */
	public boolean isTraceEnabled()
	{
		return _started;
	}
	
	/**
	 * Return the current trace level of this session.
	 * START = return _currentTraceLevels;
	 * STOP = return Trace.LevelOff.value;
	 * @return int
	 */
	public int getCurrentTraceLevel()
	{
		int currLevels = _currentTraceLevels;
		
		if ( !isTraceEnabled() )
			currLevels = Trace.LevelOff.value;
		
		return currLevels;
	}
	
	/**
	 * The _dumpThread life cycle is different from the life time of an instance 
	 * of this class. A _dumpThread that is started at the START state and 
	 * stopped at the STOP state can be restarted if the instance of this class is 
	 * started again (the state changes from STOP to START).
	 */	
	public synchronized void run(){
		
		try{
			while (_started){
				try{
					while (null != _buffer && _buffer.size()>0)
						writeRotate(_buffer.remove(0).toString());
					if (null != fileOutputStream)
						fileOutputStream.flush();
					this.wait();
				}
				catch (InterruptedException e){
					/* no action */
				}// end try/catch
			}// end while

			// copy the entire memory buffer to the file
			while (null != _buffer && _buffer.size()>0)
				writeRotate(_buffer.remove(0).toString());
			if (null != fileOutputStream)
				fileOutputStream.flush();
			fileOutputStream = null;
		}
		catch (Throwable t){
			// can't do anything, except print out the stack trace in the
			// hope that the user can use it to report the problem.
			t.printStackTrace(System.err);
		}
		notifyAll();
	}
	
	/**
	 * This method writes the buffered trace records to the tracing
	 * file.
	 */
	public synchronized void dump() throws BaseException
	{
		if (null != _buffer && _buffer.size()>0){
			try{
				while (_buffer.size()>0)
					writeRotate(_buffer.remove(0).toString());
				fileOutputStream.flush();
			} // end try
			catch (java.io.IOException e){
				throw new IOException(16780185, e);
			} // end catch
		} // end if
	}
	
	/**
	 * Add trace records to the trace record vector.
	 * @param traceRecord a trace record; its string representation is written to file.
	 */
	public synchronized void addTraceRecord(Object traceRecord)
	{
		if (_started && null != _buffer){
			if (_buffer.size() == _bufferCapacity){
				_buffer.remove(0);
			}	
			_buffer.add(traceRecord);
			if (_buffer.size() == 1){
				notifyAll();
			}
		}	
	}
	
	
	private boolean _inited				= false;
	private boolean _started            = false; // STATE_START, STATE_STOP
	private long    _bufferSize         = 1024*1024;
	private int     _bufferCapacity     = 10000;
	private Vector _buffer             = null;  // buffer for the entire tracing session.
	private int     _currentTraceLevels = Trace.LevelOff.value;
	private int     _mode               = ModeActiveMemoryWrap;
	private String  _sessionId			= "DefaultSession";	
	private String  _fileName;
	private int 	_maxNumFiles			= 3;
	private Thread  _dumpThread         = null;
	
	File fileToWrite = null;
	private long	_bytesWritten		= 0;
	FileOutputStream fileOutputStream = null;
	
	private static final int     ENTRIES_REMOVE_WHEN_FULL = 20;
	private static final int ModeManualDump           = 0x0;
	private static final int ModeActiveMemoryWrap     = 0x1;
	private static final int AVE_BYTE_PER_ENTRY       = 50; // bytes
	private static final String FILE_ENCODING = "UTF-8";
	
	
	/**
	 * Write the string to file; perform file switching
	 * when the file reaches the size cap.
	 * 
	 */
	private synchronized void writeRotate(String str) throws BaseException{
		try{
			byte byteString[] = str.getBytes(FILE_ENCODING);
			String path = fileToWrite.getAbsolutePath();
			
			if (_bytesWritten + byteString.length >= _bufferSize){
				if (null != fileOutputStream){
					fileOutputStream.close();
				}
				Directory.rotateFile(fileToWrite, _maxNumFiles);
				fileOutputStream	= new FileOutputStream(path, true);
				_bytesWritten		= 0;
			}
			if (null == fileOutputStream)
				fileOutputStream = new FileOutputStream(path, true);
			
			fileOutputStream.write(byteString);
			_bytesWritten += byteString.length;
		}
		catch (java.io.IOException e){
			throw new IOException(16780185, e);
		}
	} // end writeRotate
	
	/**
	 * This class is a singleton.
	 */
	private TraceSession(){
		super();
	}
	
	private static TraceSession instance = new TraceSession();
	
}
