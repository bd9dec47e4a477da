/*
 * Callback that SeaRun calls after each timer tick moves the SeaScape.
 */
package vfl;

public interface SeaGUI {

   public void redraw();
}
