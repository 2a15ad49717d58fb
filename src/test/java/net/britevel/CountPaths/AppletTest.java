/*
 * Checks, on the event dispatch thread, that init() puts the launch button first in the applet's
 * content pane, and that clicking it shows the Count Paths window with a close operation other
 * than exiting the JVM.
 */
package net.britevel.CountPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.junit.Test;

/**
 * Plays the host's part: init(), then the button. Needs a display, like GUITest.
 */
public class AppletTest
{
   @Test
   public void buttonOpensTheGUIThatDoesNotExitOnClose() throws Exception
   {
      // A one-slot array lets the Runnable hand the found frame back, because locals it captures
      // must be effectively final.
      final JFrame[] opened = new JFrame[1];
      SwingUtilities.invokeAndWait(new Runnable()
      {
         public void run()
         {
            Applet applet = new Applet();
            applet.init();
            JButton launch = (JButton)applet.getContentPane().getComponent(0);
            assertEquals("Run CountPaths GUI", launch.getText());
            launch.doClick();
            opened[0] = GUITest.shownFrame("Count Paths GUI");
         }
      });
      // Checked after invokeAndWait returns; null here means no showing frame had that title.
      assertNotNull(opened[0]);
      assertNotEquals(WindowConstants.EXIT_ON_CLOSE, opened[0].getDefaultCloseOperation());
      opened[0].dispose();
   }
}
