/*
 * Holds a fixed pair of grid coordinates with no setters. Two Vertex objects with the same
 * coordinates match only through isEqualTo, since equals and hashCode are not overridden, so
 * hash-based collections treat them as different.
 */
package net.britevel.CountPaths;

/**
 * A vertex of the infinite square grid, given by its integer coordinates.
 */
public class Vertex
{
   private int x;
   private int y;

   public Vertex(int x, int y)
   {
      this.x = x;
      this.y = y;
   }

   public int getX()
   {
      return x;
   }

   public int getY()
   {
      return y;
   }

   /**
    * Checks whether the given vertex has the same coordinates as this one.
    *
    * @param other Vertex to compare against.
    * @return true if both coordinates match.
    */
   public boolean isEqualTo(Vertex other)
   {
      // A null other throws NullPointerException.
      return x == other.x && y == other.y;
   }

   /**
    * The vertex as an ordered pair, e.g. (-1,2), the form that CLI's --start-vertex reads.
    */
   @Override
   public String toString()
   {
      return "(" + x + "," + y + ")";
   }
}
