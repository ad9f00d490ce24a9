/*
 * Before each test, fills the cwa2 directory with three users and their group memberships, then
 * loads the Spring context. Each test logs in through the global configuration's authentication
 * module and loads permissions with the analysis scope's lookup. The context file decides which
 * groups grant or withhold permissions. The tests expect a devs member to get search and view, an
 * extra contractors membership to remove view, and a testers-only user or a failed login to get
 * nothing.
 */
package com.ibm.supa.security.blueGroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.supa.config.AnalysisScopeConfig;
import com.ibm.supa.config.GlobalConfig;
import com.ibm.supa.security.Permission;
import com.ibm.supa.security.PermissionsModule;
import com.ibm.supa.security.UsernamePasswordCredential;
import com.ibm.swat.password.cwa2;

import java.util.Collections;
import java.util.EnumSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/** Login and permissions through the group directory modules, wired as the Spring configuration wires them. */
public class BlueGroupsModulesTest {

    private ClassPathXmlApplicationContext ctx;

    @Before
    public void setUp() {
        cwa2.addUser("ann", "pw1");
        cwa2.addUser("bob", "pw2");
        cwa2.addUser("carl", "pw3");
        // The group "coders" takes the group "devs" as a member, not a user.
        cwa2.addMember("coders", "devs"); // nested group
        cwa2.addMember("devs", "ann");
        cwa2.addMember("devs", "carl");
        cwa2.addMember("contractors", "carl");
        cwa2.addMember("testers", "bob");
        // Built after the directory is filled. tearDown closes it and clears the directory, so
        // each test starts from the same memberships.
        ctx = new ClassPathXmlApplicationContext("com/ibm/supa/security/blueGroups/supa-config.xml");
    }

    @After
    public void tearDown() {
        ctx.close();
        cwa2.clear();
    }

    private PermissionsModule login(final String user, final String password) {
        // Looked up on each login, so each call uses the current test's context.
        GlobalConfig global = (GlobalConfig) ctx.getBean("GlobalConfig");
        return global.getAuthenticationModule().createPermissionsModule(new UsernamePasswordCredential() {
            public String getUsername() {
                return user;
            }

            public String getPassword() {
                return password;
            }
        });
    }

    private java.util.Set<Permission.User> permissions(PermissionsModule module) {
        AnalysisScopeConfig scope = (AnalysisScopeConfig) ctx.getBean("AnalysisScopeConfig");
        return module.loadUserPermissions(scope.getUserAuthLocationLookup());
    }

    @Test
    public void allowedAndDeniedUser() {
        PermissionsModule ann = login("ann", "pw1");
        assertTrue(ann.authenticate());
        // ann belongs only to devs and gets both permissions.
        assertEquals(EnumSet.of(Permission.User.SEARCH, Permission.User.VIEW), permissions(ann));

        PermissionsModule bob = login("bob", "pw2");
        assertTrue(bob.authenticate());
        // bob logs in successfully yet gets nothing: authentication alone grants no permission.
        assertEquals(Collections.emptySet(), permissions(bob));
    }

    @Test
    public void denyGroupWinsOverAllowGroup() {
        // carl is in devs, like ann, and also in contractors; that extra membership leaves only
        // SEARCH.
        assertEquals(EnumSet.of(Permission.User.SEARCH), permissions(login("carl", "pw3")));
    }

    @Test
    public void wrongPasswordGrantsNothing() {
        PermissionsModule module = login("ann", "wrong");
        assertFalse(module.authenticate());
        // A failed login loads an empty permission set rather than throwing.
        assertEquals(Collections.emptySet(), permissions(module));
    }
}
