/*
 * Turns an in-memory value into a fetch result, choosing the path by kind: 0 wraps a Bitmap in a
 * BitmapDrawable, 1 copies a ByteBuffer into an okio Buffer and returns it as a source, and any
 * other kind passes a Drawable through. A vector drawable is first rendered to a bitmap. Every
 * path reports DataSource.MEMORY and runs synchronously even though fetch takes a Continuation.
 */
package app.image.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import coil.decode.DataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import bitmap.BitmapConfigs;
import app.pelnomex.support.VectorDrawableRenderer;
import app.image.CachedSource;
import app.image.InvokeTask;
import kotlin.coroutines.Continuation;
import request.FetchOptions;

public final class DrawableFetcher implements Fetcher {
    /**
     * Picks the branch in fetch and fixes what data must hold: 0 needs a Bitmap, 1 a ByteBuffer,
     * any other value a Drawable, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object data;
    public final FetchOptions request;

    public DrawableFetcher(Object obj, FetchOptions fetchOptions, int i) {
        this.kind = i;
        this.data = obj;
        this.request = fetchOptions;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        Object result;
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) this.data;
                Resources resources = this.request.context.getResources();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                // The boolean is false here, and in the default branch it is set from isVector.
                result = new DrawableResult(bitmapDrawable, false, DataSource.MEMORY);
                break;
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) this.data;
                okio.Buffer byteBufferSource;
                try {
                    byteBufferSource = new okio.Buffer();
                    // okio's write copies the buffer's remaining bytes and moves its position to
                    // the limit. The finally block then rewinds it to 0, not to the starting
                    // position, so the caller's ByteBuffer can be read again even if the copy
                    // fails.
                    byteBufferSource.write(byteBuffer);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
                // The copied bytes are wrapped in a CachedSource together with an InvokeTask built
                // from the request's context with kind 1. The third argument is null.
                result = new SourceResult(new CachedSource(byteBufferSource, new InvokeTask(this.request.context, 1), null), null, DataSource.MEMORY);
                break;
            default:
                Drawable drawable = (Drawable) this.data;
                Bitmap.Config[] configs = BitmapConfigs.CONFIGS;
                Drawable outputDrawable = drawable;
                // Both the platform class and the AndroidX compat class count as vectors. Other
                // Drawables are returned unchanged.
                boolean isVector = (drawable instanceof VectorDrawable) || (drawable instanceof VectorDrawableCompat);
                // Vector drawables are rendered to a bitmap using the request's options
                if (isVector) {
                    FetchOptions fetchOptions = this.request;
                    // The render uses the request's bitmap config, size, scale and
                    // allowInexactSize, so the bitmap matches what the request asked for.
                    Bitmap renderedBitmap = VectorDrawableRenderer.convertToBitmap(drawable, fetchOptions.config, fetchOptions.size, fetchOptions.scale, fetchOptions.allowInexactSize);
                    Resources resources2 = this.request.context.getResources();
                    outputDrawable = new BitmapDrawable(resources2, renderedBitmap);
                }
                // For a vector, the result holds the new BitmapDrawable and true. Otherwise it
                // holds the original drawable and false.
                result = new DrawableResult(outputDrawable, isVector, DataSource.MEMORY);
                break;
        }
        return result;
    }
}
