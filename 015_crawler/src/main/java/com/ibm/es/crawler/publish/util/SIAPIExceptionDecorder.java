/*
 * Turns a SiapiException into one string that gives each attached message its own "[MessageID: ...
 * Message: ...]" line. A null exception yields a fixed notice, and an empty message list yields an
 * empty string.
 */
package com.ibm.es.crawler.publish.util;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.SiapiMessage;

import java.util.List;

public class SIAPIExceptionDecorder {
    
    public static String decode( SiapiException exception ) {
        StringBuffer buffer = new StringBuffer(256);
        
        if ( exception != null ) {
            List messages = exception.getMessages();

			for(int i=0;i<messages.size();i++){
				SiapiMessage message = (SiapiMessage) messages.get(i);
				appendMessageToBuffer(buffer, message);
		        } // end for
        }
        else {
            buffer.append( "There is no information in the SiapiException." );
        } // end if

    	return buffer.toString();
    } // end decode
    
    private static void appendMessageToBuffer(StringBuffer buffer, 
    			SiapiMessage message ) {
        buffer.append( "\n[" );
        buffer.append( "MessageID: " + message.getMessageID() );
        try {
            buffer.append( " Message: " + message.getMessage() );
        } catch (SiapiException exception) {
            buffer.append( " Failed to get SIAPI message." );
            buffer.append( " Message: " + message.toString() );
            buffer.append( " Internal Error Message:" + exception.getMessage() );
        } 
        buffer.append( "]" );
    } // end appendMessageToBuffer
    
} // end SIAPIExceptionDecorder
