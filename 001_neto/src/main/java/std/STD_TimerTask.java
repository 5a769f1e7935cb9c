package std;

/**
 * A task for STD_Timer. Unlike java.util.TimerTask it can be scheduled again and again.
 */
public abstract class STD_TimerTask implements Runnable {
  public abstract void run();
}
