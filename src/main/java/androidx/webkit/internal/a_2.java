/*
 * A single class whose int tag, fixed at construction, selects which behaviour each switching
 * method runs, so one instance can act as a key parser, map factory, payload encoder or task
 * continuation depending on the tag. The key parser turns a serialized record (type URL string,
 * proto bytes, output prefix type and an Integer) into an AES-CMAC key for tag 6 or an HMAC key
 * for any other tag. The map factory, encoder and continuation read the same tag. The remaining
 * interface methods forward to other code without reading the tag, and the static helpers only
 * cast or set a field.
 */
package androidx.webkit.internal;

import android.app.ApplicationExitInfo;
import android.content.pm.ApkChecksum;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import app.di.scope.ConfigSource;
import app.session.ServiceHolder;

import bytes.ByteWrapper;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.internal.d;
import com.google.crypto.tink.internal.s;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.messaging.r;
import com.google.firebase.messaging.u;
import com.google.firebase.messaging.x;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.h;

import io.sentry.r1;

import keys.ParsedKey;

import listeners.Listener;

import mac.CmacConversions;
import mac.CmacParams;
import mac.HmacConversions;
import mac.HmacParams;
import mac.MacDefaults;

import metadata.classid.Helpers;

import payload.MessagePayload;

import proto.CmacKeyProto;
import proto.HmacKeyProto;

import provider.ObjectProvider;

import tasks.ProfileState2;
import tasks.TaskImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 implements CallbackToFutureAdapter.Resolver, Function, d, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, ProfileState2, Listener, ObjectProvider, h {
    /**
     * Tag chosen at construction and never changed; every switch below reads it, and any value a
     * switch does not list takes that switch's default branch.
     */
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    /**
     * Fixes the tag at 24, which no switch lists, so every switching method runs its default
     * branch.
     */
    public a_2(r r) {
        this.a = 24;
    }

    /**
     * Writes into the caller's options object in place; nothing is returned.
     */
    public static void f(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * Unchecked downcast, like the two below it: an object of another type throws
     * ClassCastException, while null passes through as null.
     */
    public static ApplicationExitInfo a(Object obj) {
        return (ApplicationExitInfo) obj;
    }

    public static ApkChecksum d(Object obj) {
        return (ApkChecksum) obj;
    }

    public static ImageDecoder.Source e(Object obj) {
        return (ImageDecoder.Source) obj;
    }

    @Override
    public final ParsedKey b(s serialization) throws GeneralSecurityException {
        // Tag 6 parses an AES-CMAC key; every other tag parses an HMAC key.
        switch (this.a) {
            case 6:
                // The URL check sits outside the try, so a mismatch reaches the caller as
                // IllegalArgumentException instead of being rewrapped as GeneralSecurityException.
                if (!((String) serialization.a).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    // Malformed bytes throw InvalidProtocolBufferException, which the catch below
                    // turns into GeneralSecurityException with a generic message.
                    CmacKeyProto keyProto = CmacKeyProto.parseFrom((ByteString) serialization.c, ExtensionRegistryLite.getEmptyRegistry());
                    if (keyProto.getVersion() == 0) {
                        // The parameter builder starts with first and second cleared and third
                        // holding the default CMAC variant; the key size, tag size and the variant
                        // from the output prefix type are then filled in.
                        ConfigSource configSource = new ConfigSource(23, false);
                        configSource.first = null;
                        configSource.second = null;
                        configSource.third = MacDefaults.CMAC_VARIANT;
                        configSource.setKeySize(keyProto.getKeyValue().size());
                        int tagSize = keyProto.getParams().getTagSize();
                        // Accepted tag sizes run from 10 to 16 inclusive, so 8 fails here and 16
                        // passes; this GeneralSecurityException is not caught below and keeps its
                        // own message.
                        if (tagSize < 10 || 16 < tagSize) {
                            throw new GeneralSecurityException(Helpers.concatInt(tagSize, "Invalid tag size for AesCmacParameters: "));
                        }
                        configSource.second = Integer.valueOf(tagSize);
                        configSource.third = CmacConversions.toVariant((OutputPrefixType) serialization.e);
                        CmacParams params = configSource.buildCmacParams();
                        ConfigSource configSource2 = new ConfigSource(22, false);
                        // The key bytes come from the same proto field whose size was recorded as
                        // the key size above.
                        byte[] keyBytes = keyProto.getKeyValue().g();
                        configSource2.second = null;
                        configSource2.third = null;
                        configSource2.first = params;
                        configSource2.second = new ServiceHolder(ByteWrapper.wrap(keyBytes), 25);
                        // The Integer carried in the serialization's f field is attached to the
                        // key as given, null included.
                        configSource2.third = (Integer) serialization.f;
                        return configSource2.buildCmacKey();
                    }
                    // Any nonzero version is rejected; the catch does not match this exception, so
                    // it reaches the caller unchanged.
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } catch (InvalidProtocolBufferException | IllegalArgumentException unused) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            default:
                // As in the CMAC branch, a wrong URL escapes as IllegalArgumentException rather
                // than GeneralSecurityException.
                if (!((String) serialization.a).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                try {
                    HmacKeyProto keyProto = HmacKeyProto.parseFrom((ByteString) serialization.c, ExtensionRegistryLite.getEmptyRegistry());
                    if (keyProto.getVersion() == 0) {
                        x builder = new x(8, false);
                        byte[] keyBytes = keyProto.getKeyValue().g();
                        builder.b = null;
                        builder.c_2 = null;
                        builder.d = null;
                        builder.e_2 = MacDefaults.HMAC_VARIANT;
                        // Key size is the byte count of the key value, so a 32-byte key records
                        // 32.
                        builder.b = Integer.valueOf(keyProto.getKeyValue().size());
                        builder.c_2 = keyProto.getParams().getTagSize();
                        // The proto hash enum and the output prefix type are converted to their
                        // parameter counterparts before builder.e() produces the HmacParams.
                        builder.d = HmacConversions.toHashType(keyProto.getParams().getHash());
                        builder.e_2 = HmacConversions.toVariant((OutputPrefixType) serialization.e);
                        HmacParams params = builder.e();
                        ConfigSource configSource3 = new ConfigSource(24, false);
                        configSource3.second = null;
                        configSource3.third = null;
                        configSource3.first = params;
                        configSource3.second = new ServiceHolder(ByteWrapper.wrap(keyBytes), 25);
                        configSource3.third = (Integer) serialization.f;
                        return configSource3.buildHmacKey();
                    }
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } catch (InvalidProtocolBufferException | IllegalArgumentException unused2) {
                    throw new GeneralSecurityException("Parsing HmacKey failed");
                }
        }
    }

    @Override
    public Object c() {
        // Returns a new empty map on each call: tag 26 a LinkedTreeMap, 27 an insertion-ordered
        // LinkedHashMap, 28 a key-sorted TreeMap, any other tag a ConcurrentHashMap.
        switch (this.a) {
            case 26:
                return new LinkedTreeMap();
            case 27:
                return new LinkedHashMap();
            case 28:
                return new TreeMap();
            default:
                return new ConcurrentHashMap();
        }
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        // This and the next two interface methods forward their argument without reading the tag,
        // so every instance behaves the same here.
        return MaskableFrameLayout.a(cornerSize);
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        return TextInputLayout.c(editable);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ListenableWorker.b(completer);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Tag 3 hands the list to WorkSpec.a; any other tag treats the input as a MessagePayload
        // and encodes it into a byte array.
        switch (this.a) {
            case 3:
                return WorkSpec.a((List) obj);
            default:
                MessagePayload payload = (MessagePayload) obj;
                // getClass() makes a null payload, or a null encoder two lines below, fail with
                // NullPointerException before anything is written.
                payload.getClass();
                r1 encoder = u.a;
                encoder.getClass();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // An IOException from the encoder is dropped, and whatever bytes reached the
                    // stream before it are returned.
                    encoder.a(payload, stream);
                } catch (IOException unused) {
                }
                return stream.toByteArray();
        }
    }

    @Override
    public Object then(Task task) throws IOException {
        // Tags 21 and 22 ignore the task and return 403 and -1; any other tag reads the finished
        // task's Bundle as a registration reply.
        switch (this.a) {
            case 21:
                return Integer.valueOf(403);
            case 22:
                return -1;
            default:
                try {
                    // The task must be a TaskImpl; complete, canceled, exception and result are
                    // all read under its lock so they form one consistent snapshot.
                    TaskImpl taskImpl = (TaskImpl) task;
                    Object result;
                    synchronized (taskImpl.lock) {
                        // Calling before the task completes throws IllegalStateException; a
                        // canceled task throws CancellationException.
                        Preconditions.checkState(taskImpl.complete, "Task is not yet complete");
                        if (taskImpl.canceled) {
                            throw new CancellationException("Task is already canceled.");
                        }
                        // An IOException stored in the task is rethrown as is, while any other
                        // stored exception is wrapped in RuntimeExecutionException.
                        if (IOException.class.isInstance(taskImpl.exception)) {
                            throw ((Throwable) IOException.class.cast(taskImpl.exception));
                        }
                        Exception exc = taskImpl.exception;
                        if (exc != null) {
                            throw new RuntimeExecutionException(exc);
                        }
                        result = taskImpl.result;
                    }
                    // Keys are checked in order registration_id, unregistered, error: a bundle
                    // with only error=RST throws IOException INSTANCE_ID_RESET, any other error
                    // string becomes the IOException message, and a bundle with none of the three
                    // logs a warning and throws SERVICE_NOT_AVAILABLE.
                    Bundle bundle = (Bundle) result;
                    if (bundle != null) {
                        String string = bundle.getString("registration_id");
                        if (string == null) {
                            String string2 = bundle.getString("unregistered");
                            if (string2 != null) {
                                return string2;
                            }
                            String string3 = bundle.getString("error");
                            if (string3 != null) {
                                if ("RST".equals(string3)) {
                                    throw new IOException("INSTANCE_ID_RESET");
                                }
                                throw new IOException(string3);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                        return string;
                    }
                    // A null result fails with the same SERVICE_NOT_AVAILABLE message as an
                    // unrecognised bundle.
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                } catch (Throwable th) {
                    // Every throwable from the block, checked or not, leaves through sneakyThrow
                    // unwrapped.
                    throw sneakyThrow(th);
                }
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same object is thrown; the RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
