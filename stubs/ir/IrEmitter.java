// Stand-in for the phone's IR emitter service (a device, not rebuilt): reports an emitter and
// records each transmission instead of sending light.
package ir;

import android.hardware.IConsumerIrService;

import java.util.ArrayList;
import java.util.List;

public class IrEmitter extends IConsumerIrService.Stub {

    public record Transmission(int frequency, int[] pattern) {}

    public final List<Transmission> transmissions = new ArrayList<>();

    /**
     * Always true here, whatever the device has.
     */
    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    /**
     * Only records the call; packageName is ignored and no light is sent.
     */
    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        transmissions.add(new Transmission(carrierFrequency, pattern));
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[]{30000, 60000};
    }
}
