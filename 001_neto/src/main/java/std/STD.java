/*
 * Runs a table-driven state machine. AddTransition builds, for each state, a linked list of
 * entries holding an event, a next state and an action. LookUp searches the current state's list.
 * On a match it moves to that entry's next state and returns its action. With no match it returns
 * the default action and leaves the state unchanged.
 */
package std;

public class STD {
  private class STDNode {
    int event;
    int next_state;
    StateAction action;
    STDNode next_std_node;
  }

  private STDNode[] std_table;
  private StateAction def_act;
  private int cur_st;
  private int begin_st;

  public STD(int mx_state, StateAction df_act, int bstate) {
    std_table = new STDNode[mx_state];
    for (int i = 0; i < mx_state; i++) {
      std_table[i] = null;
    }
    def_act = df_act;
    begin_st = bstate;
    cur_st = begin_st;
  }

  public void AddTransition(
    int current_state, int event, int next_state, StateAction action) {

    STDNode std_nod;

    std_nod = new STDNode();
    //prepend to the state's list
    std_nod.next_std_node = std_table[current_state];

    // Because entries are prepended, a later transition for the same state and event shadows an
    // earlier one.
    std_table[current_state] = std_nod;

    std_nod.event = event;
    std_nod.next_state = next_state;

    std_nod.action = action;
  }

  public void GotoBeginState() {
    cur_st = begin_st;
  }

  public int GetState() {
    return cur_st;
  }
  public StateAction LookUp(int event) {
    STDNode std_nod;

    //go down the list
    for (std_nod = std_table[cur_st] ;
      std_nod != null && std_nod.event != event;
      std_nod = std_nod.next_std_node) {
    ;
    }

    if (std_nod == null) {
      // default event handler
      return (def_act);
    }
    else {
      cur_st = std_nod.next_state;
      return (std_nod.action);
    }

  }
}
