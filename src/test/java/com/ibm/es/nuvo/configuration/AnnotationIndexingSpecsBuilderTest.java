/*
 * Upserts the same type name twice, first adding a field spec and then a filter, and expects the
 * specs to hold a single entry for that type.
 */
package com.ibm.es.nuvo.configuration;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Upserting a type name twice keeps one spec for it.
 */
public class AnnotationIndexingSpecsBuilderTest {

	@Test
	public void secondUpsertOfATypeReusesItsSpec() {
		AnnotationIndexingSpecs specs = new AnnotationIndexingSpecs();
		AnnotationIndexingSpecsBuilder builder = new AnnotationIndexingSpecsBuilder(specs);
		builder.upsert("a.b.Person").addAsFieldSpec(null, false, null, false);
		builder.upsert("a.b.Person").addFilter("x");
		assertEquals(1, specs.getSpecs().size());
	}
}
