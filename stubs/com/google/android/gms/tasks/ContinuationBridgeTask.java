// Stand-in for the Play services tasks API: runs a bridge's continuation on the completed task.
package com.google.android.gms.tasks;

public final class ContinuationBridgeTask implements Runnable {
    public final ContinuationBridge bridge;
    public final Task task;

    public ContinuationBridgeTask(ContinuationBridge bridge, Task task) {
        this.bridge = bridge;
        this.task = task;
    }

    @Override
    public void run() {
        if (task.isCancelled()) {
            bridge.source.setCanceled();
            return;
        }
        try {
            bridge.source.setResult(bridge.continuation.then(task));
        } catch (RuntimeExecutionException e) {
            bridge.source.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
        } catch (Exception e) {
            bridge.source.setException(e);
        }
    }
}
