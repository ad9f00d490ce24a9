/*
 * Builds, once per table name, the fixed set of parameterized SQL strings that store and query
 * crawled-document records: one row per URI keyed by a hash, with target ID, checksum,
 * modification and access times, excluded flag, ACL hash and parent hash. The constructor
 * assembles every statement from the shared column-name constants, so the column lists and `?`
 * positions here fix how callers must bind parameters and read result columns. An instance holds
 * only final strings and does not change after construction. When trace logging is on, many of the
 * statements are written to the log.
 */
package com.ibm.es.crawler.cds.cs;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 * Package-private; callers read the SQL strings directly from the final fields rather than through
 * accessors.
 */
class CSCDSStatements
{
    private static Logger logger = LogManager.instance().getLogger(CSCDSStatements.class);

    // column names used in TABLE
    private static final String HASH_COL_NAME      = "HASH";       // hash value of the unique URI
                                                                   
    private static final String URI_COL_NAME       = "URI";        // URI
    
    private static final String TARGETID_COL_NAME  = "TARGETID";   // ID of the target
    
    private static final String CHECKSUM_COL_NAME  = "CHECKSUM";   // checksum

    private static final String MODIFIED_COL_NAME  = "LASTMODIFIED";// The last modified date
    
    private static final String ACCESSED_COL_NAME  = "LASTACCESSED";// The date when the URI is last visited.
                                                                   
    private static final String EXCLUDED_COL_NAME  = "EXCLUDED";   // excluded flag
    
    private static final String ACLHASH_COL_NAME   = "ACLHASH";    // HASH of ACL
    
    private static final String PARENTHASH_COL_NAME= "PRHASH";     // HASH of Parent URI

    /*
     * SQL statements and parameter indexes
     */
    
    // Creates a table.
    final String createTable;
    
    // Creates indices against the table
    final String createIndex;

    // Select HASH that equals specified parameter
    final String selectHash;
    
    // Select All data that equals specified parameter
    final String selectAll;

    // Select LASTMODIFIED that equals specified parameter
    final String selectModified;
    
    // Select TARGETID that equals specified parameter
    final String selectTargetID;
    
    // Select number of records that equals specified parameters
    final String selectNumOfDocs;
    
    // Select obsolete records that match specified parameters
    final String selectObsolete;
    
    // Select child URI records that have the same PARENT HASH
    final String selectChildren;
    
    // Deletes a record that equals specified parameter
    final String delete;

    // Inserts a record that includes specified parameters
    final String insert;

    // Updates all column values except HASH 
    //  of the record that has specified HASH value
    final String updateAll;
    
    // Updates accessed time stamp of a record
    final String updateAccessed;
    
    // Updates accessed time stamp for child records
    final String updateAccessedForChildren;
    
    /**
     * Like selectAll, but the result has eight columns: the same first five, then TARGETID, URI
     * and LASTACCESSED as columns 6 to 8.
     */
    final String selectAll2;
    final String selectDumpWithSid;
    final String selectDumpWithSidTid;
    /**
     * Takes no parameters and returns all nine columns with HASH first, for every row of every
     * target.
     */
    final String selectDumpAll;
    /**
     * Same nine columns as selectDumpAll, filtered by one LIKE pattern on URI; the caller must put
     * any % or _ wildcards into the bound value, since none are added here.
     */
    final String selectDumpAllWithLike;
    
    // Constructor
    CSCDSStatements(String tableName) {

        // One buffer is reused for every statement: each block appends text, captures it with
        // toString, then empties the buffer with delete so the next statement starts clean;
        // without the delete each string would begin with the previous SQL.
        StringBuffer buf = new StringBuffer();

        // create table
        buf.append("create table ").append(tableName)
            .append(" (").append(HASH_COL_NAME).append(" BIGINT not null primary key,")
                         .append(TARGETID_COL_NAME).append(" BIGINT not null,")
                         .append(URI_COL_NAME).append( " VARCHAR(2048) not null,")
                         .append(CHECKSUM_COL_NAME).append(" VARCHAR(16) FOR BIT DATA,")
                         .append(MODIFIED_COL_NAME).append(" BIGINT,")
                         .append(ACCESSED_COL_NAME).append(" BIGINT,")
                         .append(PARENTHASH_COL_NAME).append(" BIGINT,")
                         .append(EXCLUDED_COL_NAME).append(" SMALLINT,")
                         .append(ACLHASH_COL_NAME).append(" BIGINT)");
        // HASH is the primary key, so inserting a second row with an existing hash fails; URI
        // holds at most 2048 characters and CHECKSUM at most 16 bytes of binary data.
        createTable = buf.toString();
        // The table name is spliced into every statement verbatim, not bound as a parameter, so it
        // must already be a valid SQL table reference.
        buf.delete(0, buf.length());
        
        // create index
        buf.append("create index ").append(tableName).append('X').append(" on ").append(tableName)
            .append('(').append(PARENTHASH_COL_NAME).append(')');
        // The index name is the table name plus X: for table CDS this yields "create index CDSX on
        // CDS(PRHASH)". It backs selectChildren and updateAccessedForChildren, which both filter
        // on PRHASH.
        createIndex = buf.toString();
        buf.delete(0, buf.length());
        
        // select HASH column only
        //  # of parameters == 1
        buf.append("select ").append(HASH_COL_NAME)
            .append(" from ").append(tableName)
            .append(" where ").append(HASH_COL_NAME).append(" = ?");
        // A row comes back only if the hash exists, so callers can use this as an existence check
        // for one URI.
        selectHash = buf.toString();
        buf.delete(0, buf.length());

        // select parent hash, modified date, checksum, ACL hash and excluded flag
        buf.append("select ").append(PARENTHASH_COL_NAME).append(',')
                        .append(MODIFIED_COL_NAME).append(',')
                        .append(CHECKSUM_COL_NAME).append(',')
                        .append(ACLHASH_COL_NAME).append(',')                        
                        .append(EXCLUDED_COL_NAME)
            .append(" from ").append(tableName)
            .append(" where ").append(HASH_COL_NAME).append(" = ?");
        // Result columns by position: 1 PRHASH, 2 LASTMODIFIED, 3 CHECKSUM, 4 ACLHASH, 5 EXCLUDED;
        // any reader using indexes depends on this order.
        selectAll = buf.toString();
        buf.delete(0, buf.length());

        // select LAST MODIFIED column only
        buf.append("select ").append(MODIFIED_COL_NAME)
            .append(" from ").append(tableName)
            .append(" where ").append(HASH_COL_NAME).append(" = ?");
        selectModified = buf.toString();
        buf.delete(0, buf.length());

        // select the records of a target last accessed before the specified time
        //  # of parameters == 2
        buf.append("select ").append(HASH_COL_NAME).append(',')
                        .append(URI_COL_NAME).append(',')
                        .append(EXCLUDED_COL_NAME)
            .append(" from ").append(tableName)
            .append(" where ").append(TARGETID_COL_NAME).append(" = ?")
                        .append(" and ").append(ACCESSED_COL_NAME).append(" < ?");
        // Parameter 1 is the target ID and parameter 2 the cutoff time; a row matches only if
        // LASTACCESSED is strictly less, so a row accessed exactly at the cutoff is kept, and rows
        // with a NULL LASTACCESSED never match under SQL comparison rules.
        selectObsolete = buf.toString();
        buf.delete(0, buf.length());

        // select the child hashes
        buf.append("select ").append(HASH_COL_NAME).append(',')
                        .append(EXCLUDED_COL_NAME)
            .append(" from ").append(tableName)
            .append(" where ").append(PARENTHASH_COL_NAME).append(" = ?");
        // Returns only direct children, meaning rows whose PRHASH equals the given hash;
        // grandchildren need further queries with each child's hash.
        selectChildren = buf.toString();
        buf.delete(0, buf.length());

        // insert data
        //  # of parameters == 9
        buf.append("insert into ").append(tableName)
            .append(" (").append(HASH_COL_NAME).append(',')
                       .append(TARGETID_COL_NAME).append(',')
                       .append(URI_COL_NAME).append(',')
                       .append(CHECKSUM_COL_NAME).append(',')
                       .append(MODIFIED_COL_NAME).append(',')
                       .append(ACCESSED_COL_NAME).append(',')                        
                       .append(ACLHASH_COL_NAME).append(',')
                       .append(EXCLUDED_COL_NAME).append(',')
                       .append(PARENTHASH_COL_NAME).append(") values(?,?,?,?,?,?,?,?,?)");
        // Parameter order is HASH, TARGETID, URI, CHECKSUM, LASTMODIFIED, LASTACCESSED, ACLHASH,
        // EXCLUDED, PRHASH, which differs from the table's column order (PRHASH before EXCLUDED
        // there), so values must be bound by this list.
        insert = buf.toString();
        buf.delete(0, buf.length());
        
        // update all columns except PK
        buf.append("update ").append(tableName).append(" set ")
                    .append(TARGETID_COL_NAME).append(" = ?,")
                    .append(URI_COL_NAME).append(" = ?,")
                    .append(CHECKSUM_COL_NAME).append(" = ?,")
                    .append(MODIFIED_COL_NAME).append(" = ?,") 
                    .append(ACCESSED_COL_NAME).append(" = ?,") 
                    .append(ACLHASH_COL_NAME).append(" = ?,")
                    .append(EXCLUDED_COL_NAME).append(" = ?,")
                    .append(PARENTHASH_COL_NAME).append(" = ?")
            .append(" where ").append(HASH_COL_NAME).append(" = ?");
        // Parameters 1 to 8 follow the insert order with HASH removed, and HASH moves to parameter
        // 9 for the where clause; if no row has that hash, no row changes.
        updateAll = buf.toString();
        buf.delete(0, buf.length());
        
        // update accessed time stamp
        buf.append("update ").append(tableName).append(" set ")
                    .append(ACCESSED_COL_NAME).append(" = ?")
            .append(" where ").append(HASH_COL_NAME).append(" = ?");
        // Parameter 1 is the new access time and parameter 2 the record hash, the reverse of the
        // order in the where-first statements.
        updateAccessed = buf.toString();
        buf.delete(0, buf.length());

        // update accessed time stamp of child records
        buf.append("update ").append(tableName).append(" set ")
                    .append(ACCESSED_COL_NAME).append(" = ?")
            .append(" where ").append(PARENTHASH_COL_NAME).append(" = ?");
        // Parameter 1 is the access time and parameter 2 the parent hash; one execution touches
        // every direct child of that parent at once, so a whole listing can be refreshed without a
        // statement per child.
        updateAccessedForChildren = buf.toString();
        buf.delete(0, buf.length());
        
        buf.append("select ").append(TARGETID_COL_NAME)
            .append(" from ").append(tableName)
            .append(" where ").append(HASH_COL_NAME).append(" = ?");
        // Returns the single TARGETID of the record with the given hash, or no row if the hash is
        // absent.
        selectTargetID = buf.toString();
        buf.delete(0, buf.length());
        
        // delete a record that has specified HASH
        //  # of parameters == 1
        buf.append("delete from ").append(tableName)
            .append(" where ").append(HASH_COL_NAME).append(" = ?");
        // Removes at most one row, since HASH is the primary key; a hash that is not present
        // deletes nothing.
        delete = buf.toString();
        buf.delete(0, buf.length());
        
        // select number of docs
        buf.append("select count(*) from ").append(tableName)
            .append(" where ").append(TARGETID_COL_NAME).append(" = ?");
        // count(*) always yields exactly one row, holding 0 when the target has no records.
        selectNumOfDocs = buf.toString();
        buf.delete(0, buf.length());
        
        // select record
        buf.append("select ").append(PARENTHASH_COL_NAME).append(',')
                        .append(MODIFIED_COL_NAME).append(',')
                        .append(CHECKSUM_COL_NAME).append(',')
                        .append(ACLHASH_COL_NAME).append(',')                        
                        .append(EXCLUDED_COL_NAME).append(',')
                        .append(TARGETID_COL_NAME).append(',')
                        .append(URI_COL_NAME).append(',')
                        .append(ACCESSED_COL_NAME)
            .append(" from ").append(tableName)
            .append(" where ").append(HASH_COL_NAME).append(" = ?");
        // Its first five columns match selectAll, so code reading selectAll results by position
        // can also read the start of this result.
        selectAll2 = buf.toString();
        buf.delete(0, buf.length());
        
        // select all records
        buf.append("select ").append(HASH_COL_NAME).append(',')
                        .append(TARGETID_COL_NAME).append(',')
                        .append(URI_COL_NAME).append(',')
                        .append(PARENTHASH_COL_NAME).append(',')
                        .append(MODIFIED_COL_NAME).append(',')
                        .append(CHECKSUM_COL_NAME).append(',')                        
                        .append(ACLHASH_COL_NAME).append(',')                        
                        .append(EXCLUDED_COL_NAME).append(',')
                        .append(ACCESSED_COL_NAME)
            .append(" from ").append(tableName);
        selectDumpAll = buf.toString();
        buf.delete(0, buf.length());
        
        // select all records whose URI matches a pattern
        buf.append("select ").append(HASH_COL_NAME).append(',')
                        .append(TARGETID_COL_NAME).append(',')
                        .append(URI_COL_NAME).append(',')
                        .append(PARENTHASH_COL_NAME).append(',')
                        .append(MODIFIED_COL_NAME).append(',')
                        .append(CHECKSUM_COL_NAME).append(',')                        
                        .append(ACLHASH_COL_NAME).append(',')                        
                        .append(EXCLUDED_COL_NAME).append(',')
                        .append(ACCESSED_COL_NAME)
            .append(" from ").append(tableName)
            .append(" where ").append(URI_COL_NAME).append(" like ?");
        // The buffer is not emptied here because no later statement reuses it.
        selectDumpAllWithLike = buf.toString();
        
        selectDumpWithSid = null;
        selectDumpWithSidTid = null;
        
        // The wouldLog check keeps the trace strings from being built at all when tracing is off.
        if (logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
            logger.trace(603986803,
                         new StringBuffer().append("Select All => ").append(selectAll)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Select Hash => ").append(selectHash)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Select Modified Date => ").append(selectModified)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Select Child Records => ").append(selectChildren)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Insert => ").append(insert)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Update All => ").append(updateAll)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Update Accessed Date => ").append(updateAccessed)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Update Child's Accessed Date => ").append(updateAccessedForChildren)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Delete a Obsolete Records => ").append(delete)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Select Obsolete Records => ").append(selectObsolete)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Select numOfDocs Records => ").append(selectNumOfDocs)
                            .toString());
            logger.trace(603986803,
                         new StringBuffer().append("Select All2 => ").append(selectAll2)
                            .toString());
        }
    }
}
