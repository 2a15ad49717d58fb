/*
 * Starts CLI as a separate java process with the given arguments, then checks its merged output
 * and exit status. runCLI stores the status in exitCode, so each test reads exitCode right after
 * the call it concerns. The tests cover the default run, path printing, file output, vertex forms,
 * the fixed one-line messages, error exit codes and how reversed bounds and bad step sizes are
 * corrected.
 */
package net.britevel.CountPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Runs the CLI in a child JVM, as a user starts it, because it calls System.exit and keeps its
 * settings in static fields.
 */
public class CLITest
{
   private int exitCode;

   private String runCLI(String... args) throws Exception
   {
      // The classpath is the directory or jar that CLI.class was loaded from, and the JVM is the
      // one running the tests.
      List<String> cmd = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home")+"/bin/java", "-cp",
            new File(CLI.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
            "net.britevel.CountPaths.CLI"));
      cmd.addAll(Arrays.asList(args));
      // stderr is merged into stdout, so error messages are part of the returned text.
      Process proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      // All output is read before waiting, so a child that fills its pipe cannot stall;
      // readAllBytes returns only once the child closes its output.
      String out = new String(proc.getInputStream().readAllBytes());
      assertTrue("CLI did not end", proc.waitFor(30, TimeUnit.SECONDS));
      exitCode = proc.exitValue();
      // Line separators become \n so the expected strings hold on every platform.
      return out.replace(System.lineSeparator(),"\n");
   }

   @Test
   public void defaultRunCountsLengthsOneToSeven() throws Exception
   {
      String out = runCLI();
      assertEquals(0, exitCode);
      // The defaults are lengths 1 to 7 from (0,0) to (-1,2); with distance 3, each step flipping
      // the parity of x+y, only odd lengths from 3 give nonzero counts, such as 3, 11 and 45.
      assertTrue(out.contains("* Running 7 case(s) from (0,0) to (-1,2).\n"));
      assertTrue(out.contains("* Steps: 3; Number: 3.\n"));
      assertTrue(out.contains("* Steps: 5; Number: 11.\n"));
      assertTrue(out.contains("* Steps: 7; Number: 45.\n"));
   }

   @Test
   public void showPathsPrintsPathsUnderTheirHeading() throws Exception
   {
      String out = runCLI("--show-paths", "--maximum-path-length=3");
      assertTrue(out.contains("** Good paths of length 3:\n"
            + "(0,0) --> (0,1) --> (0,2) --> (-1,2)\n"
            + "(0,0) --> (0,1) --> (-1,1) --> (-1,2)\n"
            + "(0,0) --> (-1,0) --> (-1,1) --> (-1,2)\n"
            + "* Steps: 3; Number: 3.\n"));
   }

   @Test
   public void outputOptionWritesTheRunToTheFile() throws Exception
   {
      File file = File.createTempFile("countpaths", ".txt");
      file.deleteOnExit();
      String out = runCLI("--output="+file.getPath(), "--minimum-path-length=5", "--maximum-path-length=5");
      // Nothing reaches stdout or stderr when --output is given; the whole run, through the
      // closing banner, goes to the file.
      assertEquals("", out);
      String text = new String(Files.readAllBytes(file.toPath()));
      assertTrue(text.contains("* Steps: 5; Number: 11."));
      assertTrue(text.contains("-=- Count Paths CLI Ends. -=-"));
   }

   @Test
   public void verticesAreReadInTheirDocumentedForms() throws Exception
   {
      // Brackets with a semicolon and braces with a colon are read like parentheses with a comma,
      // and the option name is matched regardless of case.
      String out = runCLI("--start-vertex=[1;2]", "--END-VERTEX={0:0}", "--maximum-path-length=3",
            "--minimum-path-length=3");
      assertTrue(out.contains("from (1,2) to (0,0)."));
      assertTrue(out.contains("* Steps: 3; Number: 3.\n"));
   }

   @Test
   public void helpMottoAndDoubleDashPrintTheirLines() throws Exception
   {
      assertTrue(runCLI("--help").contains("java -jar CountPathsCLI.jar <options>"));
      assertEquals(0, exitCode);
      // These are exact matches, so each of these options prints its one line and nothing else.
      assertEquals("Oh yeah?!? Well double-dash to you too!\n", runCLI("--"));
      assertEquals("We like to think that we are slightly less wasteful than a NOOP.\n", runCLI("--motto"));
   }

   @Test
   public void badArgumentsExitWithTheirCodes() throws Exception
   {
      // The exit status tells failures apart: 2 for a bad number, 3 for an unreadable vertex, 4
      // for an unknown option.
      assertTrue(runCLI("--maximum-path-length=seven").startsWith("Error: Maximum path length"));
      assertEquals(2, exitCode);
      assertTrue(runCLI("--start-vertex=(1,x)").startsWith("Error: Unable to understand your specified start vertex."));
      assertEquals(3, exitCode);
      assertEquals("Error: unable to determine purpose of this argument: --bogus.\n", runCLI("--bogus"));
      assertEquals(4, exitCode);
   }

   @Test
   public void equalVerticesAreRefused() throws Exception
   {
      String out = runCLI("--start-vertex=(2,2)", "--end-vertex=(2,2)");
      // Equal vertices print an error yet still exit with 0, and no case is run.
      assertEquals(0, exitCode);
      assertTrue(out.contains("Error: Start and end vertices must be different!"));
      assertFalse(out.contains("Steps:"));
   }

   @Test
   public void isSaneCorrectsBoundsAndStep() throws Exception
   {
      // Bounds 5 and 1 are swapped and step -2 acts as 2, giving lengths 1, 3 and 5, so three
      // cases.
      String out = runCLI("--minimum-path-length=5", "--maximum-path-length=1", "--path-step-size=-2");
      assertTrue(out.contains("Warning: minimum path length is greater than maximum. Swapping."));
      assertTrue(out.contains("* Running 3 case(s)"));
      assertTrue(out.contains("* Steps: 1; Number: 0.\n* Steps: 3; Number: 3.\n* Steps: 5; Number: 11.\n-=-"));

      // Step 0 becomes 1, so lengths 3 and 4 run, and 4 gives 0 by parity.
      out = runCLI("--minimum-path-length=3", "--maximum-path-length=4", "--path-step-size=0");
      assertTrue(out.contains("Autocorrecting to a step size of 1."));
      assertTrue(out.contains("* Steps: 3; Number: 3.\n* Steps: 4; Number: 0.\n-=-"));

      // With equal bounds there is a single case even though the step is corrected.
      out = runCLI("--minimum-path-length=3", "--maximum-path-length=3", "--path-step-size=0");
      assertTrue(out.contains("* Running 1 case(s)"));
      assertTrue(out.contains("* Steps: 3; Number: 3.\n-=-"));
   }
}
