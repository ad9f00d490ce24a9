/*
 * Tracks the indexer's current activity as one of five states and refuses transitions that would
 * start a second build activity while one is running. Both methods synchronize on the instance, so
 * the check and update inside setState happen as one step.
 */
package com.ibm.es.nuvo.indexer;

public class IndexerStateFSM
{
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";  
	
	public enum IndexerState	
	{
		Idle,				// The state is idle
		Text,				// The indexer is building text/wrapping index
		AnchorText,			// The indexer is building anchortext index
		Rebuild,			// The indexer is rebuilding all the indices for the collection
		/**
		 * Like AnchorText and Rebuild, this state can only be left by moving back to Idle.
		 */
		OverlayBuild
	}
	private IndexerState state;
	
	public IndexerStateFSM()
	{
		state = IndexerState.Idle;
	}
	public synchronized IndexerState getState()
	{
		return state;
	}
	/**
	 * From Idle any state is accepted; from Text only Text (true, no change) or Idle; from the
	 * other three only Idle. For example, Text then AnchorText returns false and the state stays
	 * Text, so callers must check the result before starting work.
	 */
	public synchronized boolean setState(IndexerState newState)
	{
		if (state == IndexerState.Idle)
		{
			state = newState;
			return true;
		}
		else if (state == IndexerState.Text)
		{
			if (newState == IndexerState.Text)
			{
				return true;
			}
			else if (newState == IndexerState.Idle)
			{
				state = IndexerState.Idle;
				return true;
			}
			return false;
		}
		else if ((state == IndexerState.AnchorText) || (state == IndexerState.Rebuild) || (state == IndexerState.OverlayBuild))
		{
			if (newState == IndexerState.Idle)
			{
				state = IndexerState.Idle;
				return true;
			}
			return false;
		}
		return false;
	}

}
