/*
 * Builds two title definitions where b also sets search and parametric attribute objects, one with
 * precision 3. It expects them to be equal with equal hash codes, so those attribute objects do
 * not affect either.
 */
package com.ibm.es.nuvo.configuration;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Field definitions that are equal hash alike.
 */
public class FieldDefinitionTest {

	@Test
	public void equalDefinitionsHashAlike() {
		FieldDefinition a = new FieldDefinition("title");
		a.setFieldSearchable(true);
		a.setParametricSearchable(true);
		FieldDefinition b = new FieldDefinition("title");
		b.setFieldSearchable(true);
		b.setFieldSearchAttr(new FieldDefinition.FieldSearchAttributes(true));
		b.setParametricSearchable(true);
		FieldDefinition.ParametricSearchAttributes p = new FieldDefinition.ParametricSearchAttributes();
		p.setPrecision(3);
		b.setParametricSearchAttr(p);
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
	}
}
