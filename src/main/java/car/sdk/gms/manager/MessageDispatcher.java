/*
 * Receives integer and ownership-lost messages from CarMessageManager and turns them into property
 * callbacks for the listeners kept per message type. Message types become property ids through
 * CarPropertyManagerGms.toPropertyId. Both callbacks hold the dispatcher's monitor while
 * notifying, so listeners run under that lock.
 */
package car.sdk.gms.manager;

import android.util.ArrayMap;
import android.util.SparseArray;

import com.google.android.gms.car.CarMessageManager;

import car.wrapper.CarPropertyBase.PropertyChangeListener;
import car.wrapper.CarPropertyBase.PropertyEventListener;

import java.util.List;
import java.util.Map;

/**
 * Dispatches car messages to the registered listeners.
 */
public final class MessageDispatcher implements CarMessageManager.CarMessageListener {

  // Listeners by message type.
  public SparseArray<List<PropertyChangeListener>> listenersByType = new SparseArray<>();

  // Ownership-lost listeners by message type.
  public Map<Integer, PropertyEventListener> listenersByOwner = new ArrayMap<>();

  public CarPropertyManagerGms controller;

  public MessageDispatcher(CarPropertyManagerGms carPropertyManagerGms) {
    this.controller = carPropertyManagerGms;
  }

  @Override
  public final void onOwnershipLost(int areaId) {
    int propertyId;
    PropertyEventListener listener;
    synchronized (this) {
        synchronized (this) {
            listener = listenersByOwner.get(areaId);
        }
        if (listener != null) {
            propertyId = CarPropertyManagerGms.toPropertyId(areaId);
            listener.onEvent(controller, propertyId);
            // The ownership listener is removed after it fires, so each registration is notified
            // at most once.
            listenersByOwner.remove(areaId);
        }
    }
  }

  @Override
  public final void onIntegerMessage(int messageType, int areaId, int value) {
    synchronized (this) {
      final List<PropertyChangeListener> listeners = listenersByType.get(messageType);
      // With no listeners for the type, the message is dropped before any conversion.
      if (listeners == null || listeners.isEmpty()) {
        return;
      }
      boolean data = false;
      // Only types 0 and 1 carry a boolean: value 1 gives true and any other value gives false.
      // Every other type delivers false whatever the value, e.g. type 5 with value 1.
      if (messageType == 0 || messageType == 1) {
        data = value == 1;
      }
      final int propertyId = CarPropertyManagerGms.toPropertyId(messageType);
      for (PropertyChangeListener listener : listeners) {
        listener.onChange(controller, propertyId, data);
      }
    }
  }

}
