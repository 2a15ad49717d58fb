package net.britevel.CountPaths;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;

public class Applet extends JApplet implements ActionListener
{
   private JButton launchGUI;

   /**
    * Sets up the applet.
    */
   public void init()
   {
      launchGUI = new JButton("Run CountPaths GUI");
      launchGUI.addActionListener(this);
      add(launchGUI);
   }

   /**
    * Event handler.
    */
   public void actionPerformed(ActionEvent event)
   {
      if(event.getSource() == launchGUI)
      {
         runGUI();
      }
   }

   /**
    * Opens the CountPaths GUI in a separate window, flagged as running from
    * the applet so closing it does not exit.
    */
   private void runGUI()
   {
      GUI gui = new GUI();
      // Must come before createAndShow, which reads this flag to decide whether closing the window
      // exits the JVM.
      gui.runningAsApplet();  
      gui.createAndShow();
   }
}
