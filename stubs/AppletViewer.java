// A plain stand-in for the applet host (a browser or appletviewer), which JDK 17 no longer has.
// It does the host's part and no more: puts the applet in a window, calls init() and start(), and
// shows it. Run it after the build with
//    java -cp target/CountPathsCLI.jar stubs/AppletViewer.java

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import net.britevel.CountPaths.Applet;

public class AppletViewer
{
   public static void main(String[] args)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            Applet applet = new Applet();
            JFrame frame = new JFrame("Applet Viewer");
            // Closing exits without stop() or destroy(), which a real applet host calls first.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(applet);
            applet.init();
            applet.start();
            frame.setSize(300,100);
            frame.setVisible(true);
         }
      });
   }
}
