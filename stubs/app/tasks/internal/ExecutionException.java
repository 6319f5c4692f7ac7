// Stand-in for the Play services tasks API: a task's failure rethrown by getResult().
package app.tasks.internal;

public class ExecutionException extends RuntimeException {
    public ExecutionException(Throwable cause) {
        super(cause);
    }
}
