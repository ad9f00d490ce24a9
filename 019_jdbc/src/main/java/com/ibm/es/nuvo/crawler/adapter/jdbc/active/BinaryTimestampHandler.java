/*
 * Tracks a binary update-detection column. readData is called once per row with a BinaryColumn and
 * keeps running extreme values, and getLastModified turns the kept max array into a long. When a
 * nonzero limit was given, the handler also supplies a greater-than filter on the column and its
 * 8-byte parameter.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcColumn;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcTimestampHandler;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcUtils;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Handles a timestamp value that is represented as a byte array.
 * The bytes are read as a big-endian long value, and a long value is
 * turned back into an 8-byte array through its 64-digit binary string.
 */
public class BinaryTimestampHandler implements JdbcTimestampHandler {

	/**
	 * The copyright message
	 */
	private final static String COPYRIGHT =
		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";
	
	
	private byte[] data;
	private byte[] min;
	private byte[] max;
	
	private String name;
	private byte[] maxLastModified;
	
	public BinaryTimestampHandler(String name,long maxLastModified){
		this.name = name;	
		// Zero means no limit: the field stays null, so the handler produces no filter text and
		// binds no parameter.
		if(maxLastModified !=0){
			this.maxLastModified= toBinaryTimestamp(maxLastModified);
		}		
	}
	
	public Long getLastModified() {
		if(max==null){
			return null;
		}
		return toLong(max);		
	}

	public boolean readData(JdbcColumn column) {
		// The cast needs a BinaryColumn, which CursorFactory creates for Types.BINARY.
		BinaryColumn binaryColumn  = (BinaryColumn) column;
		data = binaryColumn.getBytes();
		// A null value returns false and leaves min and max unchanged. Otherwise min takes data
		// when compareArray is positive, and max takes data when compareArray is negative.
		if(data != null){
			if(min==null){
				min = data;
			}else{
				if(JdbcUtils.compareArray(data, min)>0){
					min = data;
				}
			}
			if(max==null){
				max = data;
			}else{
				if(JdbcUtils.compareArray(data, max)<0){
					max = data;
				}
			}
			return true;
		}else{
			return false;
		}	
	}

	public String getSQLRepresentaion() {
		if(maxLastModified!=null){
			return name +" > ? ";	
		}				
		return null;
	}

	public int setParameter(PreparedStatement stmt, int beginIndex)
			throws SQLException {
		if(maxLastModified!=null){
			stmt.setBytes(beginIndex, maxLastModified);
			// Returns how many parameters were bound, so the caller can advance its parameter
			// index.
			return 1;
		}
		return 0;		
	}

	private long toLong(byte[] timestamp){
		long l =0;
		for(int i=0;i< timestamp.length;i++){
			// Bytes fold in most-significant first: {0x01, 0x02} gives 258. When there are more
			// than 8 bytes, only the last 8 survive the shifts.
			l = l <<8;
			l = l | (timestamp[i] & 0xFF);	
		}
		return l;
	}
	
	private byte[] toBinaryTimestamp(long l){
		String lStr = Long.toBinaryString(l);
		// Pads to 64 digits so the eight 8-digit slices line up: 5 gives 61 zeros followed by 101,
		// and the last slice parses to 5.
		int length = 64 - lStr.length();
		StringBuilder builder = new StringBuilder();
		for(int i = 0;i<length;i++){
			builder.append(0);
		}
		builder.append(lStr);
		
		byte[] result = new byte[8];
		
		int index=0;
		for(int i=0;i<=56;i+=8){
			String binaryStr = builder.substring(i, i+8);
			int value = Integer.parseInt(binaryStr, 2);		
			result[index] = (byte)value;			
			index++;				
		}		
		return result;
	}
}
