package com.ibm.es.security.jaas;

import static org.junit.Assert.assertSame;

import java.security.Principal;

import org.junit.Test;
import org.mortbay.jetty.security.Credential;

/** The sign-ons of the hash single-sign-on realm: signing out by name ends the newest one. */
public class EsUserinfoRepositoryTest
{
	@Test
	public void removingAnOlderSignOnKeepsTheNewerOneFoundByName()
	{
		EsUserinfoRepository repo = new EsUserinfoRepository();
		Principal alice = () -> "alice";
		EsUserinfoRepository.Userinfo older = repo.createAndStoreNewInfo(alice, Credential.getCredential("alicepw"));
		EsUserinfoRepository.Userinfo newer = repo.createAndStoreNewInfo(alice, Credential.getCredential("alicepw"));
		repo.removeUserinfoBySsoId(older.getSsoId());
		assertSame(newer, repo.removeUserinfoByUsername("alice"));
	}
}
