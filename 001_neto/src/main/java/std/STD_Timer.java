package std;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs STD_TimerTasks one after the other on one thread. cancel() drops the pending tasks and
 * keeps the timer usable; close() ends it for good.
 */
public class STD_Timer {
  private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
  private final List<Future<?>> pending = new ArrayList<Future<?>>();

  public STD_Timer() {
    // an idle timer lets its thread end, so it keeps no program alive
    executor.setKeepAliveTime(1, TimeUnit.SECONDS);
    executor.allowCoreThreadTimeOut(true);
    executor.setRemoveOnCancelPolicy(true);
  }

  /** Runs the task once after delay milliseconds. */
  public synchronized void schedule(STD_TimerTask task, long delay) {
    pending.add(executor.schedule(task, delay, TimeUnit.MILLISECONDS));
  }

  /** Runs the task after delay milliseconds, then every period milliseconds. */
  public synchronized void schedule(STD_TimerTask task, long delay, long period) {
    pending.add(executor.scheduleWithFixedDelay(task, delay, period, TimeUnit.MILLISECONDS));
  }

  /** Drops every pending task; a task that is running now finishes. */
  public synchronized void cancel() {
    for (Future<?> f : pending) {
      f.cancel(false);
    }
    pending.clear();
  }

  public synchronized void close() {
    cancel();
    executor.shutdown();
  }
}
