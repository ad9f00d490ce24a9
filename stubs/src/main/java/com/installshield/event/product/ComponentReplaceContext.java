// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.event.product;

import com.installshield.event.ISContext;

/** Stand-in for the installer runtime's component-replace context (another maker's host program). */
public interface ComponentReplaceContext extends ISContext {
}
