/*
 * Column holder that exposes a binary column as an InputStream instead of loading it, so it cannot
 * be bound as a parameter and it hashes to a constant 0.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BinaryStreamColumn extends AbstractColumn {

	/**
	 * The copyright message
	 */
	private final static String COPYRIGHT =
		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";	
	
	
	private InputStream stream;
	
	BinaryStreamColumn(String name, int type) {
		super(name, type);		
	}

	@Override
	public long getHash() {
		return 0;
	}

	protected void readColumn(ResultSet result, int i) throws SQLException {
		// Closes the previous row's stream before fetching the new one, so that only the current
		// row's stream stays open.
		close();
		stream = result.getBinaryStream(i);		
		wasNull= result.wasNull();
	}
	
	
	public InputStream getBinaryStream(){
		return stream;
	}

	@Override
	protected void setParameter(PreparedStatement stmt, int index)throws SQLException {	
		throw new UnsupportedOperationException("Not implemented.");
	}

	@Override
	public void close() {	
		// Close failures are swallowed, so a broken stream never stops the next read.
		if(stream!= null){
			try{
				stream.close();
			} catch (IOException e) {				
			}	
		}	
	}	
}
