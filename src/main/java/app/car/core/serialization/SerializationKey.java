/*
 * Final class with no members; it defines no key values or behavior.
 */
package app.car.core.serialization;

public final class SerializationKey {
}
