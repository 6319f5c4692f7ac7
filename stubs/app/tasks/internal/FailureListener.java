// Stand-in for the Play services tasks API: told of a task's failure.
package app.tasks.internal;

public interface FailureListener {
    void onFailure(Exception exception);
}
