// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.event.ui;

import com.installshield.event.ISQueryContext;

/** Stand-in for the installer runtime's panel query context (another maker's host program). */
public interface ISDialogQueryContext extends ISDialogContext, ISQueryContext {
}
