package net.britevel.CountPaths;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A simple graphical user interface for the CountPaths class.
 */
public class GUI implements ActionListener
{
   private JTextArea mesgs;
   private JButton actButton;
   private JTextField startX, startY, endX, endY;
   private JTextField steps;
   private JCheckBox showPaths;
   /**
    * When true, the frame keeps its default close operation, so closing it leaves the JVM running.
    */
   private boolean isApplet=false;

   /**
    * Opens the GUI as a standalone window.
    *
    * @param args Unused.
    */
   public static void main(String[] args)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            new GUI().createAndShow();
         }
      });
   }

   public void createAndShow()
   {
      JFrame jfms = new JFrame("Count Paths GUI");
      if(!isApplet)
      {
         jfms.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      }
      jfms.setSize(800,600);

      Container foo = jfms.getContentPane();
      GridBagLayout gbfoo = new GridBagLayout();
      // One constraints object is reused for every component, and the layout copies it on each
      // add. Anchor, gridwidth and fill keep their last values until reassigned.
      GridBagConstraints gbcbar = new GridBagConstraints();

      foo.setLayout(gbfoo);
      int i=0;

      JLabel label;

      // Title
      label = new JLabel("-=- Count Paths GUI -=-");
      gbcbar.anchor = GridBagConstraints.CENTER;
      gbcbar.gridwidth=5;
      gbcbar.gridx=0;
      gbcbar.gridy=i++;
      foo.add(label, gbcbar);

      // Begin Configuration Pane
      // Start vertex
      label = new JLabel("Starting Vertex X coordinate:   ");
      startX=new JTextField("0",6);
      gbcbar.gridwidth=1;
      gbcbar.gridx=0;
      // The label takes row i without advancing it, and the field on the right advances i, so both
      // pairs share one row. Column 2 stays empty as a gap.
      gbcbar.gridy=i;
      foo.add(label, gbcbar);
      gbcbar.gridx=1;
      foo.add(startX,gbcbar);

      label = new JLabel("Starting Vertex Y coordinate:   ");
      startY=new JTextField("0",6);
      gbcbar.gridx=3;
      gbcbar.gridy=i++;
      gbcbar.anchor = GridBagConstraints.LINE_END;
      foo.add(label, gbcbar);
      gbcbar.gridx=4;
      gbcbar.anchor = GridBagConstraints.CENTER;
      foo.add(startY,gbcbar);


      // Empty row
      gbcbar.gridwidth=5;
      gbcbar.gridx=0;
      gbcbar.gridy=i++;
      foo.add(new JLabel(" "), gbcbar);

      // End Location
      label = new JLabel("Ending Vertex X coordinate:   ");
      endX=new JTextField("1",6);
      gbcbar.gridwidth=1;
      gbcbar.gridx=0;
      gbcbar.gridy=i;
      foo.add(label, gbcbar);
      gbcbar.gridx=1;
      foo.add(endX,gbcbar);

      label = new JLabel("Ending Vertex Y coordinate:   ");
      endY=new JTextField("2",6);
      gbcbar.gridx=3;
      gbcbar.gridy=i++;
      gbcbar.anchor = GridBagConstraints.LINE_END;
      foo.add(label, gbcbar);
      gbcbar.gridx=4;
      gbcbar.anchor = GridBagConstraints.CENTER;
      foo.add(endY,gbcbar);

      // Empty row
      gbcbar.gridwidth=5;
      gbcbar.gridx=0;
      gbcbar.gridy=i++;
      foo.add(new JLabel(" "), gbcbar);

      // Number of Steps
      label = new JLabel("Number of steps in path:   ");
      steps=new JTextField("5",6);
      gbcbar.gridwidth=1;
      gbcbar.gridx=0;
      gbcbar.gridy=i;
      foo.add(label, gbcbar);
      gbcbar.gridx=1;
      foo.add(steps,gbcbar);

      // Check Box for showing paths.
      showPaths = new JCheckBox("Check here to print the good paths as found.");
      showPaths.setSelected(true);
      gbcbar.gridwidth=2;
      gbcbar.gridx=3;
      gbcbar.gridy=i++;
      foo.add(showPaths, gbcbar);

      // Empty row
      gbcbar.gridwidth=5;
      gbcbar.gridx=0;
      gbcbar.gridy=i++;
      foo.add(new JLabel(" "), gbcbar);

      // Run Button
      actButton = new JButton("Run It!");
      gbcbar.gridwidth=5;
      gbcbar.gridx=0;
      gbcbar.gridy=i++;
      foo.add(actButton, gbcbar);
      actButton.addActionListener(this);

      // Empty row
      gbcbar.gridwidth=5;
      gbcbar.gridx=0;
      gbcbar.gridy=i++;
      foo.add(new JLabel(" "), gbcbar);

      // Output Box
      mesgs = new JTextArea(28, 64);
      JScrollPane scrPane = new JScrollPane(mesgs);
      gbcbar.gridwidth=5;
      gbcbar.gridx=0;
      gbcbar.gridy=i++;
      // Set last, so only the output pane stretches to fill its cell.
      gbcbar.fill=GridBagConstraints.BOTH;
      foo.add(scrPane, gbcbar);

      // pack sizes the frame to its components' preferred sizes, replacing the size set earlier.
      jfms.pack();
      jfms.setVisible(true);
   }

   /**
    * Event handler.
    */
   public void actionPerformed(ActionEvent ae)
   {
      if(ae.getSource() == actButton)
      {
         // Disabled before the search thread starts, so a second click can't start another run.
         actButton.setEnabled(false);
         // The search runs on its own thread, so the window keeps responding and shows the paths
         // as they are found.
         new Thread(new Runnable()
         {
            public void run()
            {
               GUI.this.run();
            }
         }).start();
      }
   }

   /**
    * Verify that the user's textual input into the text fields is appropriate
    * and interpret it. Create a CountPaths object from the given settings and
    * build the results on a JTextArea interface.
    */
   public void run()
   {
      // Started by actionPerformed on its own thread, off the event dispatch thread. The button
      // stays disabled until counting ends, and it is re-enabled after both success and caught
      // errors.
      actButton.setEnabled(false);
      // A new stream is created on each run. The text area is never cleared, so output appends
      // below earlier runs.
      PrintStream toJTA = new JTextAreaPrintStream(mesgs);
      // Updated before each parse so the error report names the input that failed. Exceptions
      // thrown later, such as from a zero or negative step count inside CountPaths, are reported
      // under the last message.
      String prob="";
      try
      {
         // Inspect text inputs.
         prob = "Problem finding starting Vertex.";
         Vertex start = new Vertex(Integer.parseInt(startX.getText()),
                                   Integer.parseInt(startY.getText()));
         prob = "Problem finding ending Vertex.";
         Vertex end = new Vertex(Integer.parseInt(endX.getText()),
                                 Integer.parseInt(endY.getText()));
         prob = "Problem determining the desired number of steps.";
         int length = Integer.parseInt(steps.getText());

         // Echo inputs
         toJTA.println("Run: count paths from "+start+" to "+end
               +" of length "+length+".");
         toJTA.println("");

         // Start CountPaths
         toJTA.println("Initializing Count Paths...");
         // Equal start and end vertices are not rejected here, and the search then finds 0 paths.
         CountPaths cps = new CountPaths(length,start,end);
         toJTA.println("Starting Count Paths...");
         toJTA.println("(This may take a while depending on your settings.)");
         // This must be set before cps.run(), which prints paths as it finds them. The heading
         // below is printed before any of them.
         if(showPaths.isSelected())
         {
            cps.returnGoodPaths(toJTA);
            toJTA.println("\nGood paths found:");
         }
         long pnum = cps.run();
         toJTA.println("There were "+pnum+" good paths of length " + length +
                       " found between " + start + " and " + end + ".");
         toJTA.println("");
      }
      catch(Exception ex)
      {
         toJTA.println("\n--- ERROR ---");
         toJTA.println(prob);
         toJTA.println("Error detail: " + ex + "\n\n");
      }
      actButton.setEnabled(true);
   }

   public void runningAsApplet()
   {
      isApplet=true;
   }

   //<editor-fold defaultstate="collapsed" desc="JTextAreaPrintStream and JTextAreaOutputStream">
   /**
    * PrintStream whose print and println of strings go directly to the
    * JTextArea's append method.
    */
   private class JTextAreaPrintStream extends PrintStream
   {
      private JTextArea jta;

      /**
       * The wrapped stream receives whatever PrintStream writes itself. Only print(String) and
       * println(String) append directly; other overloads reach the text area through
       * JTextAreaOutputStream.
       */
      public JTextAreaPrintStream(JTextArea jta)
      {
         super(new JTextAreaOutputStream(jta));
         this.jta = jta;
      }

      @Override
      public void print(String ins)
      {
         jta.append(ins);
      }

      @Override
      public void println(String ins)
      {
         print(ins+"\n");
      }
   }

   /**
    * Used to spoof a normal OutputStream associated with a PrintStream.
    * Instead of writing bytes to the stream, translates the bytes to a string
    * and calls the append method in JTextArea.
    */
   private class JTextAreaOutputStream extends OutputStream
   {
      private JTextArea jta;

      public JTextAreaOutputStream(JTextArea jta)
      {
         this.jta = jta;
      }

      @Override
      public void write(int ins) throws IOException
      {
         // Each byte is appended on its own as a String decoded with the platform default charset.
         jta.append(new String(new byte[]{(byte)ins}));
      }

      @Override
      public void close()
      {
         jta = null;
      }
   }
   //</editor-fold>
}
