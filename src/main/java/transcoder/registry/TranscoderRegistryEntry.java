/*
 * Immutable holder that pairs a Glide ResourceTranscoder with two Class values, stored as
 * dataClass and resourceClass. It keeps the three values as given and has no behaviour of its own.
 */
package transcoder.registry;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TranscoderRegistryEntry {
    public final Class<?> dataClass;
    public final Class<?> resourceClass;
    public final ResourceTranscoder<?, ?> transcoder;

    public TranscoderRegistryEntry(Class cls, Class cls2, ResourceTranscoder resourceTranscoder) {
        this.dataClass = cls;
        this.resourceClass = cls2;
        this.transcoder = resourceTranscoder;
    }
}
