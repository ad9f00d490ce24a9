// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

/** Stand-in for the installer runtime's registry entry of an earlier install (another maker's host
 * program). */
public class LegacySoftwareObject extends GenericSoftwareObject {
}
