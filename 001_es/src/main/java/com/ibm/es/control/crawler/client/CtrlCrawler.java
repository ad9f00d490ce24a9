/*
 * Wraps each crawler control operation in one apiRequest call inherited from CtrlBase, keyed by an
 * operation-name constant from IComponentCrawlerConstants. Operations that take server and data
 * lists pack them into a CtrlMessageNameValuePairs under indexed keys, while operations without
 * arguments send null. Most methods read a CtrlMessageLong return code and treat any non-zero
 * value as a failure, raising a CtrlException with a method-specific code; the status queries
 * return CtrlMessageText instead. In every method except resetStatistics, a throwable that is not
 * a CtrlException is wrapped into a CtrlException, so those callers only ever see CtrlException.
 */
package com.ibm.es.control.crawler.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.crawler.common.IComponentCrawlerConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.message.Codes;

public class CtrlCrawler extends CtrlBase implements IComponentCrawlerConstants{

	/**
	 * Only hands the session configuration to CtrlBase; no crawler request is made during
	 * construction.
	 */
	public CtrlCrawler (SessionConfig sessionConfig) throws CtrlException {
		super(sessionConfig);
	}

	public long startCrawl(int options,String[] targetServers,String[] targetData)  throws CtrlException {
		// Identifies this method in any CtrlException it raises, both for a non-zero return code
		// and for a wrapped unexpected throwable.
		final int funcId = 0x33000318;
		
		final long rc;
		try{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			// The options value travels as decimal text, so 3 is sent as "3".
			input.setValue("options", String.valueOf(options));
			// A null array adds no keys. Element i goes under "ts" followed by i, so {"a","b"}
			// yields ts0=a and ts1=b. The server and data arrays are numbered independently and
			// may differ in length.
			if(targetServers!=null){
				for(int i=0;i<targetServers.length;i++){
					input.setValue("ts" + String.valueOf(i), targetServers[i]);
				}
			}
			if(targetData!=null){
				for(int i=0;i<targetData.length;i++){
					input.setValue("td" + String.valueOf(i), targetData[i]);
				}
			}
			// The cast expects a CtrlMessageLong reply. Any other reply type raises
			// ClassCastException, and a null reply raises NullPointerException on getLong; the
			// Throwable branch below wraps both.
			final CtrlMessageLong output=(CtrlMessageLong) apiRequest(API_START_CRAWL, input);
			rc = output.getLong();
			// Zero is the only success value. For example, rc=5 throws this method's code with the
			// message name that Codes.getMessageName gives for 5, with "5" as its second argument;
			// the int cast truncates values outside int range.
			if (rc!=0){
				final CtrlException e = new CtrlException(funcId,0x030001F4);
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc,Long.toString(rc)));
				throw e;
			}
			// This is always 0, because every non-zero rc has already thrown.
			return rc;
		} catch (final CtrlException e){
			// The exception is rethrown unchanged so that the return-code failure built above is
			// not wrapped a second time by the Throwable branch.
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			// The original throwable becomes the cause, and its stack trace text is added as the
			// message argument.
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * Uses the same packing and return-code rule as startCrawl, except that no options key is
	 * sent.
	 */
	public long stopCrawl(String[] targetServers,String[] targetData)  throws CtrlException {
		final int funcId = 0x33000319;
		
		final long rc;
		try{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			if(targetServers!=null){
				for(int i=0;i<targetServers.length;i++){
					input.setValue("ts" + String.valueOf(i), targetServers[i]);
				}
			}
			if(targetData!=null){
				for(int i=0;i<targetData.length;i++){
					input.setValue("td" + String.valueOf(i), targetData[i]);
				}
			}
			final CtrlMessageLong output=(CtrlMessageLong) apiRequest(API_STOP_CRAWL, input);
			rc = output.getLong();
			if (rc!=0){
				final CtrlException e = new CtrlException(funcId,0x030001F5);
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc,Long.toString(rc)));
				throw e;
			}
			return rc;
		} catch (final CtrlException e){
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	public long stopCrawl()  throws CtrlException {
		// Null arrays send an empty name/value message, so no ts or td keys are included.
		return stopCrawl(null, null);
	}

	public long pause() throws CtrlException{
		final int funcId = 0x3300031b;
		
		final long rc;
		try{
			// No input message is sent. The same zero-only success rule applies as in the crawl
			// methods, with this method's own error code.
			final CtrlMessageLong output=(CtrlMessageLong) apiRequest(API_PAUSE, null);
			rc = output.getLong();
			if (rc!=0){
				final CtrlException e = new CtrlException(funcId,0x030001F9);
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc,Long.toString(rc)));
				throw e;
			}
			return rc;
		} catch (final CtrlException e){
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	public long resume() throws CtrlException{
		final int funcId = 0x3300031c;
		
		final long rc;
		try{
			final CtrlMessageLong output=(CtrlMessageLong) apiRequest(API_RESUME, null);
			rc = output.getLong();
			if (rc!=0){
				final CtrlException e = new CtrlException(funcId,0x030001F8);
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc,Long.toString(rc)));
				throw e;
			}
			return rc;
		} catch (final CtrlException e){
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	public long startScheduler()  throws CtrlException {
		// Unlike the crawl methods, the return code is returned as is, so the caller must check
		// any non-zero value. The initial 0 is never returned on a failed request, because every
		// such path throws.
		long rc = 0;
		final int funcId = 0x3300031d;
		
		try{
			final CtrlMessageLong output=(CtrlMessageLong) apiRequest(API_START_SCHEDULER, null);
			rc = output.getLong();
		} catch (final CtrlException e){
			// Here a CtrlException is logged before it is rethrown, which the crawl methods do not
			// do.
			Logger.log(e);
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
		return rc;
	}
	
	public long stopScheduler()  throws CtrlException {
		long rc = 0;
		final int funcId = 0x3300031e;
		
		try{
			// Follows the same pattern as startScheduler: the reply code is returned unchecked and
			// CtrlExceptions are logged.
			final CtrlMessageLong output=(CtrlMessageLong) apiRequest(API_STOP_SCHEDULER, null);
			rc = output.getLong();
		} catch (final CtrlException e){
			Logger.log(e);
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
		return rc;
	}
	
	public String getCrawlerStatus() throws CtrlException{
		final int funcId = 0x3300031f;
		try{
			final CtrlMessageText output=(CtrlMessageText) apiRequest(API_GET_CRAWLER_STATUS,null);
			return output.getText();
		} catch (final CtrlException e){
			// An error whose messages contain code 0x030012D7 is rethrown without logging; all
			// other errors are logged first.
			if( !e.getMessages().doesContain(0x030012D7)) {
				Logger.log(e);
			}
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	public String getCrawlSpaceStatus() throws CtrlException{
		final int funcId = 0x33000320;
		try{
			// Uses the same query-and-logging pattern as getCrawlerStatus, with no input.
			final CtrlMessageText output=(CtrlMessageText) apiRequest(API_GET_CRAWL_SPACE_STATUS,null);
			return output.getText();
		} catch (final CtrlException e){
			if( !e.getMessages().doesContain(0x030012D7)) {
				Logger.log(e);
			}
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}
	
	public String getCrawlSpaceStatusDetail(final String targetServer) throws CtrlException{
		final int funcId = 0x33000321;
		try{
			// The server name is sent as a plain text message, not as a ts key.
			final CtrlMessageText input = new CtrlMessageText(targetServer);
			final CtrlMessageText output=(CtrlMessageText) apiRequest(API_GET_CRAWL_SPACE_STATUS_DETAIL, input);
			return output.getText();
		} catch (final CtrlException e){
			if( !e.getMessages().doesContain(0x030012D7)) {
				Logger.log(e);
			}
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	public String getCrawlSpaceStatusDetail(CtrlMessageNameValuePairs input) throws CtrlException{
		final int funcId = 0x33000321;
		// Only the single key "ts" is read, not the indexed ts0 form that the crawl methods write.
		// A missing key fails here, before any request is sent.
		final String targetServer = input.getValue("ts");
		if(targetServer==null){
			final CtrlException ctrlEx;
			// the "ts" parameter is required
			ctrlEx = new CtrlException(funcId, 0x030012CB);
			// The name of the missing key becomes the message argument.
			ctrlEx.getErrorMessage().addArgument("ts");
			throw ctrlEx;
		}
		return getCrawlSpaceStatusDetail(targetServer);
	}

	/**
	 * Neither the reply nor any exception is inspected or wrapped here: whatever apiRequest throws
	 * propagates, and the reply is discarded. Plain, non-indexed ts and td keys are sent.
	 */
	public void resetStatistics(String targetServer,String targetData) throws BaseException {

		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("ts",targetServer);
		input.setValue("td",targetData);
		apiRequest(API_RESET_STATISTICS,input);
	}

	/**
	 * Uses the same packing and zero-only return-code rule as startCrawl, with its own operation
	 * name and error code.
	 */
	public long enableCrawlSchedule(String[] targetServers,String[] targetData)  throws CtrlException {
		final int funcId = 0x33000323;
		final long rc;
		try{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			if(targetServers!=null){
				for(int i=0;i<targetServers.length;i++){
					input.setValue("ts" + String.valueOf(i), targetServers[i]);
				}
			}
			if(targetData!=null){
				for(int i=0;i<targetData.length;i++){
					input.setValue("td" + String.valueOf(i), targetData[i]);
				}
			}
			final CtrlMessageLong output=(CtrlMessageLong) apiRequest(API_ENABLE_CRAWL_SCHEDULE, input);
			rc = output.getLong();
			if (rc!=0){
				final CtrlException e = new CtrlException(funcId,0x030001F6);
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc,Long.toString(rc)));
				throw e;
			}
			return rc;
		} catch (final CtrlException e){
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * Mirrors enableCrawlSchedule, differing only in the operation name and error code.
	 */
	public long disableCrawlSchedule(String[] targetServers,String[] targetData)  throws CtrlException {
		final int funcId = 0x33000324;
		final long rc;
		try{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			if(targetServers!=null){
				for(int i=0;i<targetServers.length;i++){
					input.setValue("ts" + String.valueOf(i), targetServers[i]);
				}
			}
			if(targetData!=null){
				for(int i=0;i<targetData.length;i++){
					input.setValue("td" + String.valueOf(i), targetData[i]);
				}
			}
			final CtrlMessageLong output=(CtrlMessageLong) apiRequest(API_DISABLE_CRAWL_SCHEDULE, input);
			rc = output.getLong();
			if (rc!=0){
				final CtrlException e = new CtrlException(funcId,0x030001F7);
				e.getErrorMessage().addArgument(Codes.getMessageName((int)rc,Long.toString(rc)));
				throw e;
			}
			return rc;
		} catch (final CtrlException e){
			throw e;
		} catch (final Throwable e){
			final CtrlException ctrlEx;
			ctrlEx = new CtrlException(funcId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

}
