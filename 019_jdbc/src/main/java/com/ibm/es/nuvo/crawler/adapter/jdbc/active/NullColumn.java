/*
 * Stands for a column whose value is always treated as SQL NULL: nothing is read or bound, and its
 * hash is 0.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NullColumn extends AbstractColumn {
	NullColumn( String columnName, int type ) {
		super( columnName, type );
		
		wasNull = true;
	}

	@Override
	public long getHash() {
		return 0;
	}

	@Override
	protected void readColumn( ResultSet result, int pos ) throws SQLException {
	}

	@Override
	protected void setParameter( PreparedStatement stmt, int index )
			throws SQLException {
	}
}
