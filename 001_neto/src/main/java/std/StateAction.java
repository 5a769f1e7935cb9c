/*
 * Action whose run does nothing, usable wherever a transition needs an empty action.
 */
package std;

public class StateAction extends STD_TimerTask {
  public void run() {
    ;
  }
}
