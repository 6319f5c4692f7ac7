// Stand-in for the Play services car API: car messages. Only its listener type is used.
package com.google.android.gms.car;

public class CarMessageManager {
    public interface CarMessageListener {
        void onOwnershipLost(int areaId);

        void onIntegerMessage(int messageType, int areaId, int value);
    }
}
