/*
 * Sets the given ImageDecoder's memory size policy to the low-RAM setting.
 */
package imaging;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {
    public static void applyLowRamMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
