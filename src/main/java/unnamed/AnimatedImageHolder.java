/*
 * Holds a decoded animated WebP image together with shared references to its preview and its
 * frames, taken from a builder through SharedRef. release closes those references and clears the
 * fields.
 */
package unnamed;

import com.facebook.animated.webp.WebPImage;

import java.util.ArrayList;
import java.util.List;

public final class AnimatedImageHolder {

    public final WebPImage image;
    public RefHandle frameCache;
    public ArrayList frames;

    public final String tag;

    public AnimatedImageHolder(ImageResultBuilder provider) {
        WebPImage webPImage = (WebPImage) provider.image;
        webPImage.getClass();
        image = webPImage;
        frameCache = SharedRef.cloneOrNull((SharedRef) provider.previewRef);
        frames = SharedRef.cloneList((List) provider.frameRefs);
        Checks.checkNotNull(provider.info);
        tag = (String) provider.tag;
    }

    /**
     * synchronized, and the fields are set to null after closing, so release can be called more
     * than once.
     */
    public final synchronized void release() {
        SharedRef.closeSafely(frameCache);
        frameCache = null;
        SharedRef.closeAll(frames);
        frames = null;
    }
}
