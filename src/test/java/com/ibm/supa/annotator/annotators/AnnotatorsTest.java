/*
 * Loads the code syntax and block annotators from their shipped descriptors and points each
 * configuration group's pattern file at an absolute path or at a rule file written by the test. It
 * runs them on short texts whose file type is set through an InputDocInfo. found turns the
 * resulting annotations into strings of type, covered text and own features, so most tests compare
 * one list string. The rule files exercise filters, macros, push and pop, first scans, ranges and
 * type groups. Further tests cover the missing-file error, the annotator's timer thread across
 * reconfigure and destroy, and one Intervals lookup.
 */
package com.ibm.supa.annotator.annotators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.supa.annotator.util.intervals.Intervals;
import com.ibm.supa.annotator.util.intervals.IntervalsImpl;
import com.ibm.supa.annotator.util.text.location.IntervalImpl;
import com.ibm.supa.type.InputDocInfo;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import org.apache.commons.io.FileUtils;
import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.TaeDescription;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.jcas.JCas;
import org.apache.uima.resource.metadata.ConfigurationParameterSettings;
import org.apache.uima.util.XMLInputSource;
import org.junit.Test;

/** Both annotators loaded by class name from their descriptors. */
public class AnnotatorsTest {

  /**
   * Produces the engine of a shipped descriptor; the rule files, relative to the working
   * directory the program runs in, are resolved against the folder holding desc/.
   */
  public static AnalysisEngine engine(String descriptor, String patternFileOverride) throws Exception {
    URL url = AnnotatorsTest.class.getResource("/desc/annotator/" + descriptor);
    // For <root>/desc/annotator/X.xml, the three getParentFile calls give <root>, against which
    // relative PatternFile values are resolved.
    File base = new File(url.toURI()).getParentFile().getParentFile().getParentFile();
    TaeDescription desc = UIMAFramework.getXMLParser().parseTaeDescription(new XMLInputSource(url));
    ConfigurationParameterSettings settings = desc.getAnalysisEngineMetaData().getConfigurationParameterSettings();
    for (String group : settings.getSettingsForGroups().keySet()) {
      // Only groups that set PatternFile are rewritten, and an override replaces the file of every
      // such group alike.
      String file = (String) settings.getParameterValue(group, "PatternFile");
      if (file != null) {
        settings.setParameterValue(group, "PatternFile",
            patternFileOverride != null ? patternFileOverride : new File(base, file).getPath());
      }
    }
    // The engine is produced from the edited description, so its annotators initialize with the
    // rewritten paths.
    return UIMAFramework.produceAnalysisEngine(desc);
  }

  public static JCas process(AnalysisEngine ae, String fileType, String text) throws Exception {
    JCas jcas = ae.newJCas();
    jcas.setDocumentText(text);
    // The InputDocInfo is indexed before process so the annotator can read the file type, which
    // picks the configuration group whose rules apply.
    InputDocInfo info = new InputDocInfo(jcas);
    info.setFileType(fileType);
    info.addToIndexes();
    ae.process(jcas);
    return jcas;
  }

  /** "type|covered text|feature=value" of every annotation of a type under com.ibm.supa.type.Code or Block. */
  static List<String> found(JCas jcas) {
    List<String> result = new ArrayList<String>();
    FSIterator<?> it = jcas.getCas().getAnnotationIndex().iterator();
    while (it.hasNext()) {
      AnnotationFS fs = (AnnotationFS) it.next();
      String type = fs.getType().getName();
      if (type.startsWith("com.ibm.supa.type.") && !type.endsWith("InputDocInfo")) {
        // 18 is the length of com.ibm.supa.type., so names such as Comment or java.Class remain.
        StringBuilder sb = new StringBuilder(type.substring(18)).append('|').append(fs.getCoveredText());
        for (Feature f : fs.getType().getFeatures()) {
          // Only features declared on the annotation's own type are listed, which leaves out
          // inherited ones such as begin and end; features with a null value are skipped.
          if (f.getDomain() == fs.getType() && fs.getStringValue(f) != null) {
            sb.append('|').append(f.getShortName()).append('=').append(fs.getStringValue(f));
          }
        }
        result.add(sb.toString());
      }
    }
    return result;
  }

  /** The code syntax annotator's engine with the given rules as its pattern file. */
  private static AnalysisEngine codeSyntaxEngine(String rules) throws Exception {
    // The file is deleted when the JVM exits and is written as UTF-8.
    File file = File.createTempFile("rules", ".txt");
    file.deleteOnExit();
    FileUtils.writeStringToFile(file, rules, "UTF-8");
    return engine("CodeSyntaxAnnotatorDescriptor.xml", file.getPath());
  }

  @Test
  public void codeSyntaxAnnotatorAnnotatesByTheFileTypesPatterns() throws Exception {
    // A null override keeps the shipped rule files, resolved against the root.
    AnalysisEngine ae = engine("CodeSyntaxAnnotatorDescriptor.xml", null);
    String java = "/* class Fake */\npublic class Circle extends Shape {\n  public double area() { return 0; }\n}\n";
    // The class word inside the comment gives no Class annotation.
    List<String> found = found(process(ae, "java", java));
    assertEquals("[Comment|/* class Fake */, "
        + "java.Class|public class Circle extends Shape|Name=Circle|SuperClass=Shape|AModifier=public, "
        + "java.Function|public double area()|Name=area|AModifier=public]", found.toString());
    // a file type with no configuration group is left unannotated
    assertEquals("[]", found(process(ae, "cobol", java)).toString());
  }

  @Test
  public void aBlockEndsWhereItsLastNestedBlockIsFollowedByMoreOfIt() throws Exception {
    AnalysisEngine ae = engine("BlockAnnotatorDescriptor.xml", null);
    String c = "void f() {\n  if (x) {\n    y();\n  }\n  z();\n}\n\nvoid g() {\n  w();\n}\n";
    // the search goes on after f's block, not at the end of the if block inside it
    assertEquals("[Block|void f() {\n  if (x) {\n    y();\n  }\n  z();\n|Title=void f(), "
        + "Block|if (x) {\n    y();\n|Title=if (x, Block|void g() {\n  w();\n|Title=void g()]",
        found(process(ae, "c", c)).toString());
  }

  @Test
  public void aLastLineWithNoWordAndNoLineBreakStaysInItsBlock() throws Exception {
    AnalysisEngine ae = engine("BlockAnnotatorDescriptor.xml", null);
    String rexx = "greet:\n  say who\n  'exit 0'";
    assertEquals("[Block|greet:\n  say who\n  'exit 0'|Title=greet, rexx.Function|greet:]",
        found(process(ae, "rexx", rexx)).toString());
  }

  @Test
  public void aBlockEndingOnTheSecondOfTwoDroppedLinesIsMatched() throws Exception {
    File rules = File.createTempFile("rules", ".txt");
    rules.deleteOnExit();
    // This is one rexx.Function entry: a filter line that replaces whole comment lines with an
    // empty string, followed by labels as the pattern.
    FileUtils.writeStringToFile(rules, "%com.ibm.supa.type.rexx.Function\n"
        + "--(?m)(^[ \\t]*/\\*[^\\n]*\\*/\\n): ''\n(?m)(^[A-Za-z_]+:)\n", "UTF-8");
    AnalysisEngine ae = engine("BlockAnnotatorDescriptor.xml", rules.getPath());
    // the filter pattern drops whole comment lines; next's block ends where the second of two
    // adjacent dropped lines begins
    String rexx = "/* counter.rexx keeps a running count of the calls */\nnext:\n  count = count + 1\n"
        + "  /* never below zero */\n/* end of next */\nreturn count\n";
    assertEquals("[Block|next:\n  count = count + 1\n  /* never below zero */\n|Title=next, rexx.Function|next:]",
        found(process(ae, "rexx", rexx)).toString());
  }

  @Test
  public void blockAnnotatorFindsBlocksWithTitles() throws Exception {
    AnalysisEngine ae = engine("BlockAnnotatorDescriptor.xml", null);
    String rexx = "say 'start'\nexit\n\ngreet:\n  parse arg who\n  say who\n  return\n";
    List<String> found = found(process(ae, "rexx", rexx));
    assertTrue(found.toString(), found.contains("Block|greet:\n  parse arg who\n  say who\n  return\n|Title=greet"));
    assertTrue(found.toString(), found.contains("rexx.Function|greet:"));
  }

  @Test(timeout = 60000)
  public void anEmptyGroupMatchMovesTheSearchOn() throws Exception {
    // The annotation is the group, not the whole match, which is why the expected text is ##
    // without its y. The empty group at the first y yields no annotation, and the timeout fails
    // the test if the search stays there.
    AnalysisEngine ae = codeSyntaxEngine("%com.ibm.supa.type.Comment\n(#*)y\n");
    // the group is empty at the first "y"
    assertEquals("[Comment|##]", found(process(ae, "c", "int y; ##y")).toString());
  }

  @Test(timeout = 60000)
  public void aOnePassScanOfARangeAfterTheStartMovesOn() throws Exception {
    // Only the comment's range is scanned, so the a at offset 0, outside the comment, yields no
    // Block.
    AnalysisEngine ae = codeSyntaxEngine("%com.ibm.supa.type.Comment\n/\\*.*?\\*/\n"
        + "^MULTIPLE_TYPES_MODE\n=&com.ibm.supa.type.Comment\nOPS_CONFIG: [(com.ibm.supa.type.Block:0)] [SKIP] [ab]\n");
    // the one-pass entry scans the comment, which starts at 2
    assertEquals("[Comment|/* ab ab */, Block|ab, Block|ab]", found(process(ae, "c", "a /* ab ab */")).toString());
  }

  @Test
  public void missingRuleFileIsReportedWithTheBundlesMessage() throws Exception {
    // The engine is created without error; the missing file only shows when the first document is
    // processed.
    AnalysisEngine ae = engine("CodeSyntaxAnnotatorDescriptor.xml", "no/such/rules.txt");
    try {
      process(ae, "c", "int x;");
      // An AssertionError is not caught by the catch below, so the test fails if process succeeds.
      throw new AssertionError("no error");
    } catch (AnalysisEngineProcessException e) {
      Throwable t = e;
      // The configuration error may be wrapped several levels deep, so the cause chain is walked
      // until it is reached.
      while (!(t instanceof com.ibm.supa.annotator.exception.SUPAConfigException)) {
        t = t.getCause();
      }
      assertTrue(t.getMessage(), t.getMessage().startsWith("Pattern file of file type group c not found"));
    }
  }

  @Test
  public void linesAfterAnEntrysLastPatternLineUseTheRulesOfTheirEntry() throws Exception {
    String comment = "%com.ibm.supa.type.Comment\n";
    // a filtering line; the rule is defined again afterwards in a later entry
    AnalysisEngine ae = codeSyntaxEngine("+X: y+\n" + comment + "(a\\w*)\n--(+X): ' '\n"
        + "%com.ibm.supa.type.Function\n+X: b\n(q(+X))\n");
    // X first means y+, so the filter replaces the y run in aayyb and the Comment stops at aa. In
    // the Function entry X means b, so q(+X) matches qb.
    assertEquals("[Comment|ab, Comment|aa, Function|qb]", found(process(ae, "c", "ab aayyb qb")).toString());
    // push and pop lines
    ae = codeSyntaxEngine("+O: \\{\n+C: \\}\n" + comment + "(b+)\nPUSH: (+O)\nPOP: (+C)\n");
    // Only the b run between the braces is annotated; the runs outside them are not.
    assertEquals("[Comment|bbb]", found(process(ae, "c", "bb {bbb} b")).toString());
    // a first scan line
    ae = codeSyntaxEngine("+F: <[^>]*>\n" + comment + "(b+)\nFIRST_SCAN: ((+F))\n");
    // Only the b inside the angle brackets is annotated.
    assertEquals("[Comment|b]", found(process(ae, "c", "bb <xbx> b")).toString());
  }

  @Test
  public void startingAnnotationsInSplitRangesAreAllFound() throws Exception {
    // ranges are the Structs, the Union inside the first one splits it, each Macro starts a range
    AnalysisEngine ae = codeSyntaxEngine("%com.ibm.supa.type.c.Struct\n(\\[[^\\]]*\\])\n"
        + "%com.ibm.supa.type.c.Union\n(x+)\n%com.ibm.supa.type.c.Macro\n(s)\n"
        + "%com.ibm.supa.type.Comment\n=&com.ibm.supa.type.c.Struct\n!&com.ibm.supa.type.c.Union\n"
        + "?com.ibm.supa.type.c.Macro\n(s\\w*)\n");
    List<String> found = found(process(ae, "c", "[s1 xx s2] [s3]"));
    // s2 follows the Union inside the first Struct and is still found.
    assertTrue(found.toString(), found.containsAll(Arrays.asList("Comment|s1", "Comment|s2", "Comment|s3")));
  }

  @Test
  public void theTypeGroupOfAnEntryIsTheOneAnnotated() throws Exception {
    // type group 0 on a pattern without groups
    AnalysisEngine ae = codeSyntaxEngine("%com.ibm.supa.type.Comment: 0\n/\\*[^*]*\\*/\n");
    assertEquals("[Comment|/* x */]", found(process(ae, "c", "a /* x */")).toString());
    // type group 2 when group 1 took no part
    ae = codeSyntaxEngine("%com.ibm.supa.type.Function: 2\n(?:(static)\\s+)?(\\w+)\\(\n");
    assertEquals("[Function|run]", found(process(ae, "c", "run(")).toString());
    // type group 2 when it took no part: the whole match, as for group 1
    ae = codeSyntaxEngine("%com.ibm.supa.type.Function: 2\n(a)(b)?\n");
    // In the first match, a yields a whole-match Function a because b took no part; in ab, group 2
    // is b.
    assertEquals("[Function|a, Function|b]", found(process(ae, "c", "a ab")).toString());
  }

  @Test(timeout = 60000)
  public void destroyEndsTheTimerThreadAndReconfigureStartsAnother() throws Exception {
    // Threads alive before the engine exists are excluded, so only timers started by the annotator
    // are counted.
    Set<Thread> before = Thread.getAllStackTraces().keySet();
    AnalysisEngine ae = codeSyntaxEngine("%com.ibm.supa.type.Comment\n(/\\*[^*]*\\*/)\n");
    List<Thread> timers = timersSince(before);
    // One engine starts exactly one Timer- thread.
    assertEquals(1, timers.size());
    // reconfigure destroys and initializes the annotator again; it must still search
    ae.reconfigure();
    assertEquals("[Comment|/* x */]", found(process(ae, "c", "a /* x */")).toString());
    ae.destroy();
    // Any timer started by reconfigure that is still alive after destroy is added; each one must
    // end within ten seconds of its join.
    timers.addAll(timersSince(before));
    for (Thread t : timers) {
      t.join(10000);
      assertTrue(t.getName(), !t.isAlive());
    }
  }

  @Test
  public void anIntervalOverlappingALaterStoredOneIntersects() {
    Intervals intervals = new IntervalsImpl();
    intervals.add(IntervalImpl.createWithCharoffsets(0, 2));
    intervals.add(IntervalImpl.createWithCharoffsets(5, 10));
    // 0–2 does not overlap 3–7 but the later 5–10 does, so the check must look past the first
    // stored interval.
    assertEquals(Intervals.INTERSECTS, intervals.checkInterval(IntervalImpl.createWithCharoffsets(3, 7)));
  }

  /** The timer threads that are running now and were not in before. */
  private static List<Thread> timersSince(Set<Thread> before) {
    List<Thread> timers = new ArrayList<Thread>();
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      // java.util.Timer names its threads Timer-N by default, which is how the timers are told
      // apart from other new threads.
      if (!before.contains(t) && t.getName().startsWith("Timer-")) {
        timers.add(t);
      }
    }
    return timers;
  }
}
