// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizardx.progress;

import com.installshield.wizard.console.ConsoleProgressRendererImpl;

/** Stand-in for the installer runtime's console part of the standard progress renderer (another
 * maker's host program). */
public class StandardProgressRendererConsoleImpl extends ConsoleProgressRendererImpl {
}
