package net.britevel.CountPaths;

public class Path
{
   /**
    * Fixed capacity of length+1, and adding past it throws ArrayIndexOutOfBoundsException.
    * currentVertex is the next free slot.
    */
   private Vertex[] vertexPath;
   private int currentVertex = 0;

   public Path(int length, Vertex start)
   {
      this(length,new Vertex[]{start});
   }

   public Path(Vertex[] vertexArray)
   {
      this(vertexArray.length-1,vertexArray);
   }

   public Path(int length, Vertex[] vertexArray)
   {
      vertexPath = new Vertex[length+1]; //+1 for the origin
      // Stops at the first null, so copying a partly filled array keeps only the filled prefix,
      // and currentVertex counts just those.
      for(Vertex vert : vertexArray)
      {
         if(vert == null)
         {
            break;
         }
         add(vert);
      }
   }

   /**
    * Adds a vertex to the end of the path. Does not reject duplicates or
    * outliers. It is assumed that the calling function will know how to
    * interpret the data.
    *
    * @param vert Vertex to add to the path.
    */
   public void add(Vertex vert)
   {
      vertexPath[currentVertex++] = vert;
   }

   /**
    * Return a copy of the path with the same capacity; the vertices
    * themselves are shared.
    *
    * @return A copy of the path.
    */
   public Path copyPath()
   {
      // Passing the whole backing array keeps the capacity unchanged, and its unused null slots
      // end the copy.
      return new Path(this.vertexPath);
   }

   /**
    * Returns a copy of the path plus the specified vertex.
    *
    * @param newVertex Vertex to add to copy.
    * @return A copy of this object plus the newVertex.
    */
   public Path copyAndAdd(Vertex newVertex)
   {
      // This path needs a free slot, otherwise the add throws.
      Path copyPlusAdd = this.copyPath();
      copyPlusAdd.add(newVertex);
      return copyPlusAdd;
   }

   /**
    * Returns the last vertex on the path.
    *
    * @return Last vertex.
    */
   public Vertex lastVertex()
   {
      return vertexPath[this.length()];
   }

   /**
    * Checks whether the last vertex on the path revisits an earlier vertex.
    * The vertex immediately before the last one is not compared.
    *
    * @return true if a duplicate is found.
    */
   public boolean hasDuplicates()
   {
      boolean isDup = false;
      // The last vertex sits at currentVertex-1, and indices up to currentVertex-3 are compared;
      // with 5 vertices, for example, indices 0 to 2 are checked against 4. Skipping the previous
      // vertex is valid when each added vertex is a grid neighbour of the one before it, as
      // CountPaths ensures.
      for(int num=0; num<currentVertex-2; num++)
      {
         if(vertexPath[this.length()].isEqualTo(vertexPath[num]))
         {
            isDup = true;
         }
      }
      return isDup;
   }

   /**
    * Length of the path must be corrected to accommodate the origin node, which
    * isn't the next step on the path.
    *
    * @return The length of the path in steps.
    */
   public int length()
   {
      // For example, a start plus three added vertices gives currentVertex 4 and length 3.
      return currentVertex-1;
   }

   @Override
   public String toString()
   {
      String str = vertexPath[0].toString();
      for(int num=1; num<currentVertex; num++)
      {
         str += " --> " + vertexPath[num];
      }
      return str;
   }
}
