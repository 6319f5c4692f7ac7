// Stand-in for the Play services tasks API: told when a task is cancelled.
package app.tasks.internal;

public interface CancelListener {
    void onCancel();
}
