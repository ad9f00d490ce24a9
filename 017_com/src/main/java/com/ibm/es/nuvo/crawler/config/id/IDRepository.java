package com.ibm.es.nuvo.crawler.config.id;

import com.ibm.es.nuvo.common.Message;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * Id Repository
 * 
 */
public final class IDRepository
{
    /**
     * COPYRIGHT
     */
    private static final String COPYRIGHT = "Example Company Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Company.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static List<String> idRepository = new Vector<String>();
    private static Random random = new Random();

    /**
     * Checks if the crawler ID exists in the system
     * 
     * @param id the crawler id to check
     * @return true if present on system, false otherwise
     */
    public static boolean isExistingID( String id )
    {
        // This check does not take the class lock, so the answer can change before the caller acts
        // on it. registerId is the call that rejects duplicates.
        if ( idRepository.contains( id ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Add a existing id to the system
     * 
     * @param existingId an existing id
     * @throws IDExistingException id already existing
     */
    public static synchronized void registerId( String existingId ) throws IDExistingException
    {
        // A duplicate is refused with an exception and is never added a second time.
        if ( idRepository.contains( existingId ) )
        {
            Message msg = new Message( "C3020E.CRWL_GEN_CONFIG_ID_ALREADY_EXIST" );
            msg.addArgument( existingId );
            throw new IDExistingException( msg );
        }

        idRepository.add( existingId );
    }

    /**
     * Creates a new Id for the crawler
     * 
     * @param prefix prefix of the new id
     * @return the new id
     */
    public static synchronized String getNewID( String prefix )
    {
        String tempId = null;
        do
        {
            // The bound keeps the number between 0 and 2147483646, so %010d always yields exactly
            // ten digits. For example, prefix "C" with 42 gives "C0000000042". A null prefix
            // prints as "null".
            int tempIdNum = random.nextInt( Integer.MAX_VALUE );
            // The capacity is only an initial size; the buffer grows to fit the whole id.
            StringWriter sWriter = new StringWriter( 5 );
            PrintWriter pWriter = new PrintWriter( sWriter );

            pWriter.print( prefix );
            pWriter.printf( "%010d", tempIdNum );
            pWriter.close();
            tempId = sWriter.toString();

        }
        while ( idRepository.contains( tempId ) );

        // The id is reserved inside the same locked call, so no other getNewID call can return it.
        idRepository.add( tempId );
        return tempId;
    }

    /**
     * Removes an ID from the repository
     * 
     * @param existingId the id to remove
     */
    public static synchronized void removeExistingId( String existingId )
    {
        // Removing an id that is not present leaves the list unchanged.
        idRepository.remove( existingId );
    }

    /**
     * Private constructor to prevent instantiation
     */
    private IDRepository()
    {
    }
}
