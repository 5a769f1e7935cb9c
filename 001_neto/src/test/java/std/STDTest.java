/*
 * Checks that LookUp follows added transitions, and that it returns the default action and keeps
 * the state when none matches. It also checks that GotoBeginState returns to state 0.
 */
package std;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class STDTest {
  @Test
  public void transitionsAndDefaultAction() {
    StateAction def = new StateAction(), a = new StateAction(), b = new StateAction();
    STD std = new STD(3, def, 0);
    std.AddTransition(0, 7, 1, a);
    std.AddTransition(1, 8, 2, a);
    std.AddTransition(1, 8, 0, b); // added later, so it shadows the first
    assertSame(def, std.LookUp(8)); // no transition: default action, state kept
    assertEquals(0, std.GetState());
    assertSame(a, std.LookUp(7));
    assertEquals(1, std.GetState());
    assertSame(b, std.LookUp(8));
    assertEquals(0, std.GetState());
    // Event 7 moves state 0 to state 1, so GotoBeginState has a state to reset.
    std.LookUp(7);
    std.GotoBeginState();
    assertEquals(0, std.GetState());
  }
}
