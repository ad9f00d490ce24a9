/*
 * Runs SupaBuildParticipant through BuildEngine.run with a build request whose definition returns
 * no properties and whose SUPA configuration element names the fixture collection, and expects
 * BuildStatus.ERROR. Before the run it sets a new Activator's private enableSUPA flag and its
 * static plugin field by reflection, and the finally block clears plugin again so that later tests
 * do not see this instance.
 */
package com.ibm.teamz.supa.build.engine;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.team.build.common.model.BuildStatus;
import com.ibm.team.build.common.model.IBuildConfigurationElement;
import com.ibm.team.build.common.model.IBuildDefinitionInstance;
import com.ibm.team.build.common.model.IBuildProperty;
import com.ibm.team.build.common.model.IBuildRequest;
import com.ibm.team.build.common.model.IConfigurationProperty;
import com.ibm.team.build.engine.BuildEngine;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

import org.junit.Test;

/** The build participant crawls the build's component into its collection, run by the stand-in build engine. */
public class SupaBuildParticipantTest {

    /** A build definition without a fetch destination starts no crawl, and the build says so. */
    @Test
    public void buildWithoutFetchDestinationFails() throws Exception {
        InstallationFixture.get();
        Activator activator = new Activator();
        Field enabled = Activator.class.getDeclaredField("enableSUPA");
        enabled.setAccessible(true);
        enabled.setBoolean(activator, true);
        Field plugin = Activator.class.getDeclaredField("plugin");
        plugin.setAccessible(true);
        plugin.set(null, activator);
        final IBuildConfigurationElement element = new IBuildConfigurationElement() {
            public String getElementId() {
                return "com.ibm.teamz.supa.build.buildConfigurationElement";
            }

            // Whatever name is asked for, this returns the componentUUID property, whose value is
            // the fixture collection.
            public IConfigurationProperty getConfigurationProperty(String name) {
                return new IConfigurationProperty() {
                    public String getName() {
                        return "com.ibm.teamz.supa.build.buildConfigurationElement.componentUUID";
                    }

                    public String getValue() {
                        return InstallationFixture.COLLECTION;
                    }
                };
            }
        };
        IBuildRequest request = new IBuildRequest() {
            public IBuildDefinitionInstance getBuildDefinitionInstance() {
                return new IBuildDefinitionInstance() {
                    // Null for every property name, so the definition has no fetch destination.
                    public IBuildProperty getProperty(String name) {
                        return null;
                    }

                    // The same element is returned for any element id.
                    public IBuildConfigurationElement getConfigurationElement(String elementId) {
                        return element;
                    }
                };
            }
        };
        try {
            // The participant's log goes into a StringWriter that is never read.
            assertEquals(BuildStatus.ERROR, BuildEngine.run(SupaBuildParticipant.class.getName(), null, request,
                new PrintWriter(new StringWriter())));
        } finally {
            plugin.set(null, null);
        }
    }
}
