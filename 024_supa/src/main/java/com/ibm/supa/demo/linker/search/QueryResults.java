/*
 * Pairs a file name, kept as the caller's StringBuilder, with a float score.
 */
package com.ibm.supa.demo.linker.search;

public class QueryResults
{
	private StringBuilder filename;
	private float score_;


	
	QueryResults(StringBuilder filename,float score){
		
		this.setFilename(filename);
		this.setScore(score);
	}
	
	
	public void setFilename( StringBuilder filename )
	{
		this.filename = filename;
	}

	public String getFileName( )
	{
		// Converts the stored builder on each call, so later edits to it show up here.
		return filename.toString( );
	}

	public void setScore( float score )
	{
		score_ =score;
	}

	public float getScore()
	{
		return score_;
	}
}
