/*
 * Abstract base that makes a component a CarFeature without adding any members.
 */
package car.wrapper;

public abstract class CarComponentBase implements CarFeature {
}
