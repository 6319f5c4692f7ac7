// Stand-in for the car client library: an action to perform.
package app.lib.common.car.client.core.action;

public interface Action {
    void perform();
}
