package net.britevel.CountPaths;

import java.io.PrintStream;
import java.util.Stack;

/**
 * Uses depth-first search to count walks of exactly the given number of unit steps between two
 * grid vertices that never revisit a vertex. The length must be at least 1, because a zero-length
 * path has no room for a step.
 */
public class CountPaths
{
   private int reqPathLength;
   private Vertex startVertex;
   private Vertex endVertex;
   private boolean saveGoodPaths = false;
   private PrintStream outs = null;
   /**
    * Accumulates across calls, so calling run() twice on one object adds to the earlier total.
    */
   private long goodPathCount = 0;

   public CountPaths(int length, Vertex start, Vertex end)
   {
      this.reqPathLength = length;
      startVertex = start;
      endVertex = end;
   }

   public long run()
   {
      // Create initial path.
      Path intPath = new Path(reqPathLength, startVertex);
      Stack<Path> pathStack = new Stack<Path>();
      pathStack.push(intPath);

      // As long as the stack isn't empty...
      while(!pathStack.empty())
      {
         Path doPath = pathStack.pop(); // Pop a path.
         // Get the last vertex on the popped Path.
         Vertex currentVertex = doPath.lastVertex();

         // Attempt to add a new path in 4 possible directions.
         stackNewPath(doPath,new Vertex(currentVertex.getX()-1,currentVertex.getY()),pathStack); // LEFT
         stackNewPath(doPath,new Vertex(currentVertex.getX()+1,currentVertex.getY()),pathStack); // RIGHT
         stackNewPath(doPath,new Vertex(currentVertex.getX(),currentVertex.getY()-1),pathStack); // DOWN
         stackNewPath(doPath,new Vertex(currentVertex.getX(),currentVertex.getY()+1),pathStack); // UP
      }
      return goodPathCount;
   }

   private void stackNewPath(Path base, Vertex newPoint, Stack<Path> stack)
   {
      Path stackPath = base.copyAndAdd(newPoint);
      if(stackPath!=null && !stackPath.hasDuplicates())
      {
         // If the length isn't big enough yet...
         if(stackPath.length()<reqPathLength)
         {
            // Make sure we haven't reached the destination early and that the
            // current path can take any extra steps needed to get there.
            // If it can't, drop it...
            if(!newPoint.isEqualTo(endVertex) && Math.abs(newPoint.getX()-endVertex.getX())
               +Math.abs(newPoint.getY()-endVertex.getY())+stackPath.length()<=reqPathLength)
            {
               // Manhattan distance plus steps taken bounds the shortest finish. For example,
               // required 5, length 2 and distance 4 give 6, so the path is dropped. A path
               // touching the end early is also dropped, since returning to the end later would be
               // a revisit.
               stack.push(stackPath);
            }
         }
         else
         {
            // If we are at the destination...
            if(newPoint.isEqualTo(endVertex))
            {
               // Reached only at exactly the required length, because paths are pushed only while
               // shorter than it.
               goodPathCount++;
               if(saveGoodPaths)
               {
                  outs.println(stackPath);
               }
            }
         }
      }
   }

   /**
    * Flag CountPaths to print all good paths to the given PrintStream.
    * Passing null turns this off.
    */
   public void returnGoodPaths(PrintStream outs)
   {
      if(outs != null)
      {
         saveGoodPaths = true;
         this.outs = outs;
      }
      else
      {
         saveGoodPaths = false;
         this.outs = null;
      }
   }
}
