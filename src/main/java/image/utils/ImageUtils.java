/*
 * Image helpers that capture an activity's window into a bitmap, convert frames or bitmaps into
 * NV21 bytes, size bitmaps and detect instant apps. takeScreenshot uses PixelCopy on a background
 * HandlerThread from API 26 on, and otherwise draws the root view on the UI thread; either way it
 * waits on a latch for at most one second. imageToNv21 copies YUV_420_888 planes, in bulk when the
 * chroma planes already interleave and through copyPlane when they do not, or converts ARGB pixels
 * in software. isInstantApp2 caches its answer in two static fields guarded by the class lock.
 */
package image.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import androidx.camera.core.o;

import com.google.android.gms.common.internal.z_2;
import com.google.mlkit.common.MlKitException;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.android.core.O_2;
import io.sentry.android.core.internal.util.l;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import platform.SdkChecks;
import vision.FrameImage;

public abstract class ImageUtils {
    /**
     * Application context that the cached instant-app flag was computed for; a different context
     * forces a fresh check.
     */
    public static Context appContext;
    /**
     * Cached instant-app answer; null means it has not been computed yet.
     */
    public static Boolean instantAppCache;

    /*
     * Draws the activity's root view into a bitmap, or returns null when that is not possible.
     */
    public static Bitmap takeScreenshot(Activity activity, io.sentry.util.thread.a_2 mainThreadChecker, ILogger logger, O_2 options) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            logger.g(SentryLevel.DEBUG, "Activity isn't valid, not taking screenshot.");
            return null;
        }

        Window win = activity.getWindow();

        if (win == null) {
            logger.g(SentryLevel.DEBUG, "Activity window is null, not taking screenshot.");
            return null;
        }

        View rootView = win.peekDecorView();
        if (rootView == null) {
            logger.g(SentryLevel.DEBUG, "DecorView is null, not taking screenshot.");
            return null;
        }

        rootView = rootView.getRootView();
        if (rootView == null) {
            logger.g(SentryLevel.DEBUG, "Root view is null, not taking screenshot.");
            return null;
        }

        // A view with a zero or negative size cannot back a bitmap, because createBitmap rejects
        // such sizes.
        if (rootView.getWidth() <= 0 || rootView.getHeight() <= 0) {
            logger.g(SentryLevel.DEBUG, "View's width and height is zeroed, not taking screenshot.");
            return null;
        }

        try {
            // RGB_565 uses two bytes per pixel, so a 1080x2400 window needs 1080*2400*2 =
            // 5,184,000 bytes, half of what ARGB_8888 would take.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.RGB_565);
            // Single-count latch handed to the PixelCopy listener or the UI-thread task; the
            // calling thread waits on it for at most one second.
            CountDownLatch latch = new CountDownLatch(1);

            /*
             * From API 26 (Oreo) on, the pixels are copied from the window with the PixelCopy API.
             */
            options.getClass();
            if (Build.VERSION.SDK_INT >= 26) {
                // The dedicated thread gives PixelCopy a looper for its result, so the result does
                // not depend on the main thread, which may itself be blocked waiting here.
                HandlerThread thread = new HandlerThread("SentryScreenshot");
                thread.start();

                // Starts at -1 so that a timeout leaves a value distinct from PixelCopy.SUCCESS
                // (0); the warning below logs it.
                AtomicInteger result = new AtomicInteger(-1);
                try {
                    Handler hander = new Handler(thread.getLooper());
                    PixelCopy.request(win, bitmap, new l(result, latch), hander);
                    // The bitmap is returned only when the copy finished within one second and
                    // reported success; every other outcome falls through to the warning and null.
                    if (latch.await(1000L, TimeUnit.MILLISECONDS) && result.get() == PixelCopy.SUCCESS) {
                        return bitmap;
                    }
                } catch (Throwable e) {
                    logger.e(SentryLevel.ERROR, "Taking screenshot using PixelCopy failed.", e);
                } finally {
                    // The helper thread is quit on every path, including success and exceptions.
                    thread.quit();
                }

                logger.g(SentryLevel.WARNING, "PixelCopy failed for screenshot capture (result=%d).", result.get());
                return null;
            }

            // Before API 26 the view renders itself into a canvas backed by the bitmap.
            Canvas canvas = new Canvas(bitmap);

            if (mainThreadChecker.a()) {
                rootView.draw(canvas);
                latch.countDown();
            } else {
                // Off the UI thread, the drawing task is queued onto it; the bounded wait below
                // limits how long the caller blocks.
                activity.runOnUiThread(new o(rootView, canvas, logger, latch, 10));
            }

            // On a timeout the method returns null instead of a possibly unfinished bitmap.
            if (latch.await(1000L, TimeUnit.MILLISECONDS)) {
                return bitmap;
            }
        } catch (Throwable e) {
            logger.e(SentryLevel.ERROR, "Taking screenshot failed.", e);
        }

        return null;
    }

    /*
     * Converts an image to NV21 bytes.
     */
    public static ByteBuffer imageToNv21(FrameImage image) {
        // Format -1 marks a bitmap-backed frame, which is handled by the software conversion after
        // this block.
        int format = image.format;

        if (format != -1) {
            if (format == ImageFormat.NV21) {
                z_2.g(null);
                throw null;
            }
            if (format != ImageFormat.YUV_420_888) {
                if (format != ImageFormat.YV12) {
                    // Any format other than NV21, YV12 or YUV_420_888 raises MlKitException code
                    // 13 through sneakyThrow, so no throws clause is needed.
                    throw sneakyThrow(new MlKitException("Unsupported image format", 13));
                }
                z_2.g(null);
                throw null;
            }

            Image.Plane[] planes = image.getPlanes();
            z_2.g(planes);

            /*
             * NV21 is the full Y plane followed by interleaved V and U bytes.
             */
            int width = image.width;
            int height = image.height;
            // A 640x480 frame gives 307,200 luma bytes, which also becomes the offset where the
            // chroma bytes start.
            int imageSize = width * height;
            byte[] nv21 = new byte[androidx.room.coroutines.b_2.s(imageSize, 4, imageSize)];

            // In YUV_420_888, planes[1] holds U and planes[2] holds V.
            ByteBuffer yPlaneBuffer = planes[1].getBuffer();
            ByteBuffer uvPlaneBuffer = planes[2].getBuffer();

            // The original position and limit are saved so the overlap probe can be undone; the
            // later copies read from these positions.
            int yPlaneBufferPosition = uvPlaneBuffer.position();
            int yPlaneBufferLimit = yPlaneBuffer.limit();

            // Shift the two chroma buffers against each other to check whether they overlap.
            uvPlaneBuffer.position(yPlaneBufferPosition + 1);
            yPlaneBuffer.limit(yPlaneBufferLimit - 1);

            int uvPlaneBufferSize = uvPlaneBuffer.remaining();
            // Interleaved chroma takes half the luma size: 640x480 gives 153,600. A V buffer of
            // 153,599 bytes, advanced by one, leaves 153,598, which equals uvSize - 2.
            int uvSize = (imageSize + imageSize) / 4;
            // Equal contents mean the V buffer, from its second byte, matches the U buffer, so
            // both hold the same VUVU... bytes shifted by one and can be copied directly.
            boolean canUseBulkCopy = uvPlaneBufferSize == uvSize - 2 && uvPlaneBuffer.compareTo(yPlaneBuffer) == 0;

            // Reset limit and positions
            uvPlaneBuffer.position(yPlaneBufferPosition);
            yPlaneBuffer.limit(yPlaneBufferLimit);

            // Bulk copy can only be used if the chroma buffers already hold the interleaved bytes.
            if (canUseBulkCopy) {
                // Copy Y plane buffer to byte array
                planes[0].getBuffer().get(nv21, 0, imageSize);

                // Copy the first V byte, then the interleaved rest
                ByteBuffer uBuffer = planes[1].getBuffer();
                planes[2].getBuffer().get(nv21, imageSize, 1);
                // For 640x480 this writes offsets 307,201 through 460,799, so the chroma ends at
                // imageSize + uvSize = 460,800.
                uBuffer.get(nv21, imageSize + 1, uvSize - 1);
            } else {
                // Y plane -> pixelStride = 1
                copyPlane(planes[0], width, height, nv21, 0, 1);
                // U bytes at odd offsets -> pixelStride = 2
                copyPlane(planes[1], width, height, nv21, imageSize + 1, 2);
                // V bytes at even offsets -> pixelStride = 2
                copyPlane(planes[2], width, height, nv21, imageSize, 2);
            }

            return ByteBuffer.wrap(nv21);
        }

        Bitmap bitmap = image.bitmap;
        z_2.g(bitmap);


        // getPixels cannot read HARDWARE bitmaps, so a software ARGB_8888 copy is made first.
        if (Build.VERSION.SDK_INT >= 26 && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable());
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // frameSize later serves as the write index for chroma bytes, starting right after the
        // luma block.
        int frameSize = width * height;
        int[] argb = new int[frameSize];

        bitmap.getPixels(argb, 0, width, 0, 0, width, height);

        // Chroma size rounds up for odd dimensions: a 5x3 bitmap gives 15 + 2*2*3 = 27 bytes.
        int yuvSize = frameSize + 2 * ((int) Math.ceil(height / 2.0)) * ((int) Math.ceil(width / 2.0));
        // Absolute puts leave the buffer position at 0, so the returned buffer can be read from
        // its start without flipping.
        ByteBuffer nv21 = ByteBuffer.allocateDirect(yuvSize);
        int yIndex = 0;
        int argbIndex = 0;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                // Split the pixel into its colour channels
                int blue = argb[argbIndex] & 0xff;
                int green = (argb[argbIndex] >> 8) & 0xff;
                int red = (argb[argbIndex] >> 16) & 0xff;

                // Y value for every pixel
                nv21.put(yIndex++, (byte) Math.min(255, ((((red * 66) + (green * 129) + (blue * 25) + 128) >> 8) + 16)));

                // Interleaved chroma bytes for every other pixel of every other row
                if (j % 2 == 0 && argbIndex % 2 == 0) {
                    // V (Cr) is written before U, as NV21 orders its pairs; any gray pixel gives
                    // 128, because 112-94-18 is 0.
                    nv21.put(frameSize++, (byte) Math.min(255, ((((red * 112) - (green * 94) - (blue * 18) + 128) >> 8) + 128)));
                    // U (Cb): pure blue (0,0,255) gives ((28,560+128)>>8)+128 = 112+128 = 240.
                    nv21.put(frameSize++, (byte) Math.min(255, ((((red * -38) - (green * 74) + (blue * 112) + 128) >> 8) + 128)));

                }
                argbIndex++;
            }
        }

        return nv21;
    }

    /**
     * Gets the byte size from getAllocationByteCount, or, if that call throws, from width times
     * height times bytes per pixel for the config.
     */
    public static final int getBitmapSize(Bitmap bitmap) {
        // A recycled bitmap has no size to report, so this is an IllegalStateException rather than
        // a result.
        if (bitmap.isRecycled()) {
            throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
        }

        try{
            return bitmap.getAllocationByteCount();
        } catch (Exception e) {

            Bitmap.Config config = bitmap.getConfig();
            // Fallback example: a 100x50 RGB_565 bitmap counts 100*50*2 = 10,000 bytes; a config
            // not listed here, or a null config, counts 4 bytes per pixel.
            return bitmap.getWidth() * bitmap.getHeight() * (config == Bitmap.Config.ALPHA_8        ? 1
                    : config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 ? 2
                    : Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16 ? 8
                    : 4);
        }
    }

    public static final boolean isHardwareConfig(Bitmap.Config config) {
        // True only for the HARDWARE config, and only from API 26 on, where that constant exists.
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }

    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The answer is recomputed when nothing is cached or the application context differs from
        // the last call; otherwise the cached flag is returned.
        if (appContext == null || instantAppCache == null || appContext != applicationContext) {
            instantAppCache = null;
            // When SdkChecks allows the platform query, PackageManager answers; otherwise the
            // answer depends on whether the instant-apps runtime class can be loaded.
            if (SdkChecks.canQueryInstantApp()) {
                instantAppCache = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantAppCache = true;

                } catch (ClassNotFoundException e) {

                    instantAppCache = false;
                }
            }
        }


        // Records which application context the cached flag belongs to, for the comparison on the
        // next call.
        appContext = applicationContext;
        boolean result = (boolean) instantAppCache;
        return result;
    }

    /*
     * Copy byte array to structure appropriate for NV21 format.
     */
    public static final void copyPlane(Image.Plane plane, int width, int height, byte[] nv21Bytes, int offset, int pixelStride) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();

        // Compute the size of the current plane.
        // We assume that it has the aspect ratio as the original image.
        int numRow = (buffer.limit() + plane.getRowStride() - 1) / plane.getRowStride();
        if (numRow == 0) {
            return;
        }

        // For 640x480 with 240 chroma rows, scaleFactor is 2 and numCol is 320, so there is one
        // sample for each 2x2 block of pixels.
        int scaleFactor = height / numRow;
        int numCol = width / scaleFactor;

        // Extract the data in the output buffer.
        int bufferIndex = 0;
        int outputIndex = offset;
        for (int row = 0; row < numRow; row++) {
            int rowIndex = bufferIndex;
            for (int col = 0; col < numCol; col++) {
                // The absolute get leaves the buffer position alone; the source moves by the
                // plane's pixel stride and the output by the NV21 stride.
                nv21Bytes[outputIndex] = buffer.get(rowIndex);
                outputIndex += pixelStride;
                rowIndex += plane.getPixelStride();
            }
            bufferIndex += plane.getRowStride();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the checked exception propagates unchanged;
        // the declared return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
