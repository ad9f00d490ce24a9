// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.event;

/** Stand-in for the installer runtime's silent-mode context (another maker's host program). */
public interface ISSilentContext extends ISContext {
}
