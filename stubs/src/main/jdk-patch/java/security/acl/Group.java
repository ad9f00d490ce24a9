/*
 * STAND-IN for the interface java.security.acl.Group of the Java runtime, removed in Java 14.
 * The Jetty 6 host's JAAS realm (JAASUserRealm.getRoles, JAASGroup) and 020_security's
 * jaas/EsLtpaSSORealm are written against it, so neither loads on Java 17 without it. It is
 * compiled into target/jdk-patch and put into the runtime with
 * --patch-module java.base=target/jdk-patch --add-exports java.base/java.security.acl=ALL-UNNAMED
 * (see README). Members: those of the removed interface
 * that the callers use.
 */
package java.security.acl;

import java.security.Principal;
import java.util.Enumeration;

public interface Group extends Principal
{
	boolean addMember(Principal user);

	boolean removeMember(Principal user);

	boolean isMember(Principal member);

	Enumeration<? extends Principal> members();
}
