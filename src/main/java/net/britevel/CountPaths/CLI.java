/*
 * Runs the path counter from the command line. main first has parseArgs fill the static settings,
 * then lets isSane check them and correct some in place, and only then, if the checks pass, calls
 * run to count each requested length. All four methods share the static fields, so this order
 * matters: run reads the values as isSane left them. Every fatal argument problem exits at once,
 * with code 1 for the output file, 2 for an integer, 3 for a vertex and 4 for an unknown option.
 */
package net.britevel.CountPaths;

import java.io.File;
import java.io.PrintStream;
import java.util.Scanner;

/**
 * A command-line interface (CLI) to parse output specifications from the user,
 * execute the requested runs and print the results.
 */
public class CLI
{
   /**
    * Defaults that apply when no option overrides them; a repeated option overwrites its field, so
    * the last occurrence wins.
    */
   private static boolean printPaths = false;
   private static PrintStream outs = System.out;
   private static Vertex start = new Vertex(0,0);
   private static Vertex end = new Vertex(-1,2);
   private static int minPath = 1;
   private static int maxPath = 7;
   private static int stepSize = 1;

   public static void main(String[] args)
   {
      parseArgs(args);
      outs.println("-=- Count Paths CLI Starting... -=-");
      outs.println("* Running sanity tests...");
      if(isSane())
      {
         // The 1.0 forces floating division before the ceiling, so the reported count matches the
         // loop in run; e.g. min 1, max 7, step 3 gives ceil(7/3)=3 runs, lengths 1, 4 and 7.
         int numRuns = (int)Math.ceil((maxPath-minPath+1.0)/stepSize);
         outs.println("* Running "+numRuns+" case(s) from "
               +start+" to "+end+".");
         run();
      }
      outs.println("-=- Count Paths CLI Ends. -=-");
   }

   private static void run()
   {
      for(int num=minPath; num<=maxPath; num+=stepSize)
      {
         CountPaths cps = new CountPaths(num, start, end);
         // The print stream must be registered before cps.run(), because the paths are printed
         // while the search finds them.
         if(printPaths)
         {
            outs.println("** Good paths of length "+num+":");
            cps.returnGoodPaths(outs);
         }
         // Because run() is evaluated inside this line, any listed paths come out before the count
         // line for the same length.
         outs.println("* Steps: "+num+"; Number: "+cps.run()+".");
      }
   }

   private static void parseArgs(String[] args)
   {
      for(String arg : args)
      {
         boolean matched = false;
         // Options are matched and parsed from the lowercased copy; only --output goes back to arg
         // for its value.
         String test = arg.toLowerCase();

         //<editor-fold defaultstate="collapsed" desc="Display Help">
         if(test.equals("--help") || test.equals("-h") || test.equals("/?")
               || test.equals("-help") || test.equals("--syntax")
               || test.equals("-?") || test.equals("help") || test.equals("?")
               || test.equals("/h") || test.equals("/help"))
         {
            // Help exits with code 0 as soon as it is seen, so any arguments after it are never
            // examined.
            matched = true;
            showSyntax();
            System.exit(0);
         }
         //</editor-fold>

         //<editor-fold defaultstate="collapsed" desc="Misc PrintStream Tests">
         if(test.equals("--show-paths"))
         {
            matched = true;
            printPaths = true;
         }
         if(test.startsWith("--output="))
         {
            matched = true;
            try
            {
               File outFile = new File(arg.substring(9)); // original case of the file name
               outs = new PrintStream(outFile);
            }
            catch(Exception ex)
            {
               System.out.println("Error: failed to setup output file!");
               System.exit(1);
            }
         }
         //</editor-fold>

         //<editor-fold defaultstate="collapsed" desc="Various Integers">
         if(test.startsWith("--minimum-path-length="))
         {
            matched = true;
            // The substring offsets equal the length of each option prefix including '=', so 22
            // skips "--minimum-path-length=".
            minPath=stringToInt(test.substring(22),"Minimum path length specified isn't a positive integer!");
         }

         if(test.startsWith("--maximum-path-length="))
         {
            matched = true;
            maxPath=stringToInt(test.substring(22),"Maximum path length specified isn't a positive integer!");
         }

         if(test.startsWith("--path-step-size="))
         {
            matched = true;
            stepSize=stringToInt(test.substring(17),"The path step size specified isn't a positive integer!");
         }

         if(test.startsWith("--start-vertex="))
         {
            matched = true;
            start=parseVertex(test.substring(15),"Unable to understand your specified start vertex.");
         }

         if(test.startsWith("--end-vertex="))
         {
            matched = true;
            end=parseVertex(test.substring(13),"Unable to understand your specified end vertex.");
         }

         if(test.equals("--"))
         {
            matched = true;
            System.out.println("Oh yeah?!? Well double-dash to you too!");
            System.exit(0);
         }
         //</editor-fold>

         if(test.equals("--motto"))
         {
            matched = true;
            System.out.println("We like to think that we are slightly less wasteful than a NOOP.");
            System.exit(0);
         }

         // Each test above is independent, so an argument that sets none of them falls through to
         // the error and exits with code 4.
         if(matched)
         {
            // Silently pass.
         }
         else
         {
            System.out.println("Error: unable to determine purpose of this argument: " + arg + ".");
            System.exit(4);
         }
      }
   }

   private static void showSyntax()
   {
      String txt="";
      txt+="\n";
      txt+="Count Paths Command Line Interface (CLI):\n";
      txt+="  A command line interface to count the number of paths of a specified\n";
      txt+="  length between two vertices on an infinite square grid.\n";
      txt+="\n";
      txt+="Syntax:\n";
      txt+="  java -jar CountPathsCLI.jar <options>\n";
      txt+="    (or \"java net.britevel.CountPaths.CLI <options>\")\n";
      txt+="\n";
      txt+="Available Options:\n";
      txt+="  --help                         Show this dialog.\n";
      txt+="  --show-paths                   Print the good paths that have been found.\n";
      txt+="  --output=filename              Save output into the given filename.\n";
      txt+="\n";
      txt+="  --minimum-path-length=integer  Smallest path length to search for.\n";
      txt+="  --maximum-path-length=integer  Largest path length to search for.\n";
      txt+="  --path-step-size=integer       Increment from minimum path to maximum.\n";
      txt+="\n";
      txt+="  --start-vertex=(x,y)           The starting vertex as an ordered pair.\n";
      txt+="  --end-vertex=(x,y)             The ending vertex as an ordered pair.\n";
      txt+="\n";

      System.out.println(txt);
   }

   /**
    * Zero and negative values are accepted here and left for isSane to judge; on a parse failure
    * the process exits with code 2, so the -1 is never returned.
    */
   private static int stringToInt(String target,String errMsg)
   {
      int foo = -1;
      try
      {
         foo=Integer.parseInt(target);
      }
      catch(Exception ex)
      {
         System.out.println("Error: " + errMsg + " (Integer="+target+", Exception="+ex+")");
         System.exit(2);
      }
      return foo;
   }

   /**
    * Parses an ordered pair in a loose notation and exits with code 3 if fewer than two integers
    * can be read.
    */
   private static Vertex parseVertex(String target,String errMsg)
   {
      Vertex foo = null;
      try
      {
         //<editor-fold defaultstate="collapsed" desc="Pre-parse">
         // First, standardize the string.
         String clean = target.replace('[','(');
         // After normalizing, "[3;-4]" becomes "(3;-4)", then "3;-4" and finally "3 -4", which
         // yields Vertex(3,-4).
         clean = clean.replace(']',')');
         clean = clean.replaceAll("[(]|[)]|[{]|[}]","");
         clean = clean.replaceAll(",|;|:", " ");
         //</editor-fold>

         Scanner s = new Scanner(clean);
         // Only the first two integers are read; any extra tokens are ignored.
         int xCoor = s.nextInt();
         int yCoor = s.nextInt();
         foo = new Vertex(xCoor,yCoor);
      }
      catch(Exception ex)
      {
         System.out.println("Error: " + errMsg + " (Vertex="+target+", Exception="+ex+")");
         System.exit(3);
      }
      return foo;
   }

   /**
    * Raises and cleans up some simple errors in the command line syntax and
    * returns false on an insane combination. True otherwise.
    *
    * @return If sanity checks pass.
    */
   private static boolean isSane()
   {
      // Only equal start and end vertices and a path length below 1 fail the check. Other problems
      // are corrected in place and reported on outs.
      boolean sane = true;
      if(start.isEqualTo(end))
      {
         outs.println("Error: Start and end vertices must be different!");
         sane = false;
      }

      if(minPath<1 || maxPath<1)
      {
         outs.println("Error: path lengths must be positive integers!");
         sane = false;
      }

      // The swap runs even when an earlier check failed, but run is then skipped because sane is
      // already false.
      if(minPath > maxPath)
      {
         outs.println("Warning: minimum path length is greater than maximum. Swapping.");
         int tmp = minPath;
         minPath = maxPath;
         maxPath = tmp;
      }

      // A negative step would make the loop in run count away from maxPath, so it is turned
      // positive before use.
      if(stepSize<0)
      {
         outs.println("Warning: negative step size found. Assuming absolute value instead.");
         stepSize=Math.abs(stepSize);
      }

      if(stepSize==0 && minPath!=maxPath)
      {
         outs.println("Warning: step size is zero, but more than one length needs to be examined. Autocorrecting to a step size of 1.");
         stepSize=1;
      }

      // A zero step with a single length is set to 1 without a warning; left at zero, the loop in
      // run would never advance, and the division in main would not give a run count.
      if(stepSize==0 && minPath==maxPath)
      {
         stepSize=1;
      }

      return sane;
   }
}
