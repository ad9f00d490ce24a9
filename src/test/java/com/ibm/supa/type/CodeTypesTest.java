/*
 * Runs the code-syntax annotator through the AnnotatorsTest helpers over small C, REXX and WSDL
 * snippets. It reads the resulting annotations back through their JCas classes and checks names
 * and a binding.
 */
package com.ibm.supa.type;

import static org.junit.Assert.assertEquals;

import com.ibm.supa.annotator.annotators.AnnotatorsTest;
import com.ibm.supa.type.c.Macro;
import com.ibm.supa.type.c.Struct;
import com.ibm.supa.type.rexx.FunctionCall;
import com.ibm.supa.type.wsdl.PortsBlock;
import com.ibm.supa.type.wsdl.ServiceBlock;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.jcas.JCas;
import org.junit.Test;

/** The C, REXX and WSDL types made by the annotator, read through their JCas covers. */
public class CodeTypesTest {

  @Test
  public void annotatorOutputIsReadThroughTheCoverClasses() throws Exception {
    AnalysisEngine ae = AnnotatorsTest.engine("CodeSyntaxAnnotatorDescriptor.xml", null);

    JCas c = AnnotatorsTest.process(ae, "c", "#define MAX 10\nstruct node {\n  int v;\n};\n");
    FSIterator<?> macros = c.getAnnotationIndex(Macro.type).iterator();
    // The first macro in the index is MAX, the only one the C snippet defines.
    assertEquals("MAX", ((Macro) macros.next()).getName());
    assertEquals("node", ((Struct) c.getAnnotationIndex(Struct.type).iterator().next()).getName());

    JCas rexx = AnnotatorsTest.process(ae, "rexx", "call greet name\nx = add(1, 2)\n");
    FSIterator<?> calls = rexx.getAnnotationIndex(FunctionCall.type).iterator();
    assertEquals("greet", ((FunctionCall) calls.next()).getName());
    // A call statement and a function call inside an expression both yield FunctionCall, in text
    // order: greet, then add.
    assertEquals("add", ((FunctionCall) calls.next()).getName());

    JCas wsdl = AnnotatorsTest.process(ae, "wsdl", "<definitions>\n<service name=\"Quotes\">\n"
        + "  <port name=\"QuotePort\" binding=\"tns:QuoteBinding\"/>\n</service>\n</definitions>\n");
    ServiceBlock service = (ServiceBlock) wsdl.getAnnotationIndex(ServiceBlock.type).iterator().next();
    assertEquals("Quotes", service.getName());
    PortsBlock port = (PortsBlock) wsdl.getAnnotationIndex(PortsBlock.type).iterator().next();
    // Name and binding are joined with a space, so one assertion checks both.
    assertEquals("QuotePort tns:QuoteBinding", port.getName() + " " + port.getBinding());
  }
}
