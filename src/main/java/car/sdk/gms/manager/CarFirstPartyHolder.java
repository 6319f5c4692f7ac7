/*
 * Immutable holder that keeps the CarFirstPartyManager given at construction in a final field.
 */
package car.sdk.gms.manager;

import com.google.android.gms.car.CarFirstPartyManager;

public final class CarFirstPartyHolder {
  public final CarFirstPartyManager carFirstParty;

  public CarFirstPartyHolder(CarFirstPartyManager carFirstParty) {
    this.carFirstParty = carFirstParty;
  }
}
