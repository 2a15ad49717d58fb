/*
 * Checks CountPaths counts and printed paths from (0,0) to (-1,2), whose Manhattan distance is 3.
 * Length 3 thus gives 3 paths, one for each position of the single left step among the three
 * steps. returnGoodPaths, set before run, makes run print each counted path on its own line to the
 * given stream.
 */
package net.britevel.CountPaths;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CountPathsTest
{
   private static final Vertex START = new Vertex(0,0);
   private static final Vertex END = new Vertex(-1,2);

   @Test
   public void countsOnlySelfAvoidingPathsOfExactLength()
   {
      // Length 4 has the wrong parity, and length 5 needs the duplicate check and the pruning.
      assertEquals(3, new CountPaths(3,START,END).run());
      assertEquals(0, new CountPaths(4,START,END).run());
      assertEquals(11, new CountPaths(5,START,END).run());
   }

   @Test
   public void returnGoodPathsPrintsEachCountedPath()
   {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      CountPaths cps = new CountPaths(3,START,END);
      cps.returnGoodPaths(new PrintStream(bytes,true));
      assertEquals(3, cps.run());
      assertEquals("(0,0) --> (0,1) --> (0,2) --> (-1,2)\n"
            + "(0,0) --> (0,1) --> (-1,1) --> (-1,2)\n"
            + "(0,0) --> (-1,0) --> (-1,1) --> (-1,2)\n",
            bytes.toString().replace(System.lineSeparator(),"\n"));
   }
}
