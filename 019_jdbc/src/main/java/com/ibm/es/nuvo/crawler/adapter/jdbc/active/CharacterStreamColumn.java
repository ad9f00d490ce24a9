/*
 * Column holder that exposes a character column as a Reader without loading it. It cannot be bound
 * as a parameter, and its hash is always 0.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import java.io.Reader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CharacterStreamColumn extends AbstractColumn {	


	/**
	 * The copyright message
	 */
	private final static String COPYRIGHT =
		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";
	

	private Reader reader;
	
	CharacterStreamColumn(String name, int type) {
		super(name, type);	
	}
	
	public Reader getCharacterStream() {
		return reader;
	}

	protected void readColumn(ResultSet result, int i) throws SQLException {
		// Releases the previous row's reader first, so at most one reader from this column is open
		// at a time.
		close();
		reader = result.getCharacterStream(i);
		wasNull= result.wasNull();	
	}
	
	@Override
	protected void setParameter(PreparedStatement stmt, int index)	throws SQLException {
		throw new UnsupportedOperationException("Not implemented.");
	}

	@Override
	public long getHash() {
		return 0;
	}	
	
	public void close() {
		if(reader != null) {
			// Any failure while closing is swallowed. The field is cleared either way, so
			// getCharacterStream returns null after close.
			try {
				reader.close();			
			}catch(Throwable e){		
			}
		}
		reader = null;
	}
}
