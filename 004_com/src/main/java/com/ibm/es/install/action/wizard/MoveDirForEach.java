/*
 * Runs the parent move once per semicolon-separated name, pointing source and destination at
 * $PATH(base,name) for each, and restores the base paths afterwards.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardBeanEvent;

public class MoveDirForEach extends MoveDirContent
{
	private String names = "";

	public void execute(final WizardBeanEvent event)
	{
		// For example "a;b" gives two runs; an empty names value still gives one run with an empty
		// name.
		final String[] lines = names.split(";");
		final String source = getSource();
		final String dest = getDest();
		if(!canRemoveDir(resolveString(source)))
			return;
		try{
			for(int i=0;i<lines.length;i++)
			{
				setSource("$PATH("+source+","+lines[i]+")");
				setDest("$PATH("+dest+","+lines[i]+")");
				try{
					super.execute(event);
				}catch(Exception e){
					logEvent(this,"err.internal",e);
				}
			}
		}finally{
			// Restoring here keeps a later run from wrapping an already wrapped path.
			setSource(source);
			setDest(dest);
		}
	}

	public String getNames() {
		return names;
	}

	public void setNames(String names) {
		this.names = names;
	}
}
