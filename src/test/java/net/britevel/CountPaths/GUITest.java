/*
 * Builds the Count Paths window on the event dispatch thread, finds its controls by walking the
 * component tree, fills the fields and presses Run It!, then polls from the test thread until the
 * button is enabled again and reads the message area. The frame and control references are set by
 * the first click of each test and reused by later clicks in it; JUnit makes a fresh instance per
 * test, and the window is disposed after each. AppletTest also uses shownFrame to find the window
 * the applet opens.
 */
package net.britevel.CountPaths;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the window as a user does; needs a display, such as the one xvfb-run gives.
 */
public class GUITest
{
   private JFrame frame;
   /**
    * Filled in traversal order, which click takes to be screen order.
    */
   private List<JTextField> fields = new ArrayList<JTextField>();
   private JCheckBox showPaths;
   private JButton runIt;
   private JTextArea mesgs;

   /**
    * The shown frame with the given title, or null.
    */
   static JFrame shownFrame(String title)
   {
      // Hidden or disposed frames are skipped; a showing frame with that title that is not a
      // JFrame would throw ClassCastException.
      for(Frame each : Frame.getFrames())
      {
         if(each.isShowing() && each.getTitle().equals(title))
         {
            return (JFrame)each;
         }
      }
      return null;
   }

   private void collect(Container parent)
   {
      // Text fields, check boxes and text areas are matched before the Container branch, so their
      // own children are never walked; every JTextField is kept, but only the last JCheckBox and
      // JTextArea found remain.
      for(Component comp : parent.getComponents())
      {
         if(comp instanceof JTextField)
         {
            fields.add((JTextField)comp);
         }
         else if(comp instanceof JCheckBox)
         {
            showPaths = (JCheckBox)comp;
         }
         else if(comp instanceof JButton && ((JButton)comp).getText().equals("Run It!"))
         {
            runIt = (JButton)comp;
         }
         else if(comp instanceof JTextArea)
         {
            mesgs = (JTextArea)comp;
         }
         else if(comp instanceof Container)
         {
            collect((Container)comp);
         }
      }
   }

   /**
    * Opens the window, fills its fields in screen order (start x, start y, end x, end y, steps)
    * and presses "Run It!".
    */
   private void click(final boolean printPaths, final String... values) throws Exception
   {
      SwingUtilities.invokeAndWait(new Runnable()
      {
         public void run()
         {
            // The window is built once per test; later calls only refill the fields, so a shorter
            // values list leaves the remaining fields as they were.
            if(frame == null)
            {
               new GUI().createAndShow();
               frame = shownFrame("Count Paths GUI");
               collect(frame.getContentPane());
            }
            for(int num=0; num<values.length; num++)
            {
               fields.get(num).setText(values[num]);
            }
            showPaths.setSelected(printPaths);
            // doClick runs the action listeners on this thread before invokeAndWait returns; the
            // search itself is expected to continue elsewhere.
            runIt.doClick();
         }
      });
   }

   /**
    * Waits up to ten seconds for the search to re-enable "Run It!", then returns the text area's
    * contents.
    */
   private String finished() throws Exception
   {
      // 1000 waits of 10 ms make the ten seconds; on timeout the text is returned anyway and the
      // assertions that follow decide.
      for(int wait=0; !runIt.isEnabled() && wait<1000; wait++)
      {
         Thread.sleep(10);
      }
      return mesgs.getText();
   }

   private String runWith(boolean printPaths, String... values) throws Exception
   {
      click(printPaths, values);
      return finished();
   }

   @After
   public void closeWindow()
   {
      // Disposing stops the frame from showing, so the next test's shownFrame cannot find this
      // window.
      frame.dispose();
   }

   @Test
   public void runItCountsAndPrintsThePathsWhenChecked() throws Exception
   {
      String text = runWith(true, "0", "0", "-1", "2", "3");
      assertTrue(text.contains("Run: count paths from (0,0) to (-1,2) of length 3.\n"));
      assertTrue(text.contains("Good paths found:\n(0,0) --> (0,1) --> (0,2) --> (-1,2)\n"));
      assertTrue(text.endsWith("(0,0) --> (-1,0) --> (-1,1) --> (-1,2)\n"
            + "There were 3 good paths of length 3 found between (0,0) and (-1,2).\n\n"));

      // The message area keeps earlier runs, so the text after the first run's output is the
      // second run's output.
      String again = runWith(false, "0", "0", "-1", "2", "5").substring(text.length());
      assertFalse(again.contains("-->"));
      assertTrue(again.contains("There were 11 good paths of length 5 found between (0,0) and (-1,2).\n"));
   }

   @Test
   public void windowRespondsWhileALongSearchRuns() throws Exception
   {
      // Length 17 from (0,0) to (1,2) gives 213119 paths, and the search is expected to still be
      // running when click returns.
      click(false, "0", "0", "1", "2", "17");
      // The click has returned, so the event dispatch thread is free while the search goes on.
      assertFalse(mesgs.getText().contains("There were"));
      assertTrue(finished().contains("There were 213119 good paths of length 17"));
   }

   @Test
   public void fieldThatIsNotAnIntegerReportsAnError() throws Exception
   {
      // The fourth field is the end vertex's y, so the error names the ending vertex, and the
      // button must be enabled again after the failure.
      String text = runWith(true, "0", "0", "-1", "y", "3");
      assertTrue(text.contains("\n--- ERROR ---\nProblem finding ending Vertex.\n"
            + "Error detail: java.lang.NumberFormatException: For input string: \"y\""));
      assertFalse(text.contains("There were"));
      assertTrue(runIt.isEnabled());
   }
}
