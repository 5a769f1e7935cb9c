package TeldaRo;

/**
 * Starts the NetO Test Application.
 */
public class TeldaRoApp {
  public static void main(String[] args) {
    new frmMain().setVisible(true);
  }
}
