/*
 * Gathers several unrelated single-method callbacks behind one class: a Sentry options hook, a
 * Cursor and Throwable mapper, a Tink key parser for five AEAD key types, a component factory, a
 * task-completion listener, an activity-result callback and a splash-screen exit listener. The
 * kind passed at construction picks the branch inside each method that has more than one. Each of
 * those methods reads kind in its own when with its own default branch, so the same kind value
 * leads to different work in different methods. The Sentry setup, activity-result and splash-exit
 * methods ignore kind and act the same for every instance.
 */
package app.startup

import aead.ChaChaKeys
import aead.ChaChaVariants
import aead.EaxParameters
import aead.EaxVariants
import aead.GcmParameters
import aead.GcmSivParameters
import aead.GcmSivVariants
import aead.GcmVariants
import aead.XChaChaKeys
import aead.XChaChaVariants

import android.database.Cursor
import android.util.Base64

import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

import builders.KeyBuilder

import bytes.ByteArrays

import com.google.android.gms.tasks.Task
import com.google.crypto.tink.internal.d
import com.google.crypto.tink.internal.s
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.n_2
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessaging

import components.ComponentCreator
import components.TypeKey

import container.ComponentLookup

import io.sentry.F1_2
import io.sentry.android.core.SentryAndroidOptions

import ir.dorravo.notification.push.K_2

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

import keyproto.ChaChaKeyProto
import keyproto.EaxKeyProto
import keyproto.GcmKeyProto
import keyproto.GcmSivKeyProto
import keyproto.XChaChaKeyProto

import keys.KeyMaterial

import reactive.Mapper

import scheduling.Priorities

import secrets.SecretHolder

import storage.StoreFunction

import tasks.TaskCompleteListener

import transport.DeliveryContext

import versions.LibraryEntry
import versions.UserAgentSource
import versions.VersionRegistry

/**
 * Shared callback implementation; [kind] selects the behaviour of each method.
 */
public final class StartupHandler(
    private val kind: Int,
) : ComponentCreator<Any>, d<s>, StoreFunction<Any, Any?>, TaskCompleteListener<Any?>, F1_2<SentryAndroidOptions>,
    ActivityResultCallback<Boolean>, SplashScreen.OnExitAnimationListener, Mapper<Any, Any?> {

    /**
     * Runs the same way whatever kind is; it changes the options object in place and returns
     * nothing.
     */
    public override fun a(options: SentryAndroidOptions) {
        options.setEnvironment("myket")
        // The release is the app id, an @, the version text with its space replaced by a hyphen,
        // then a plus-sign build suffix; the replace runs on the literal, so the release contains
        // no spaces.
        options.setRelease("com.pelnomex.app@" + "2.12.0 MK".replace(' ', '-') + "+44")
        options.setAttachViewHierarchy(false)
        options.setTag("surface", "mobile")
    }

    /**
     * Maps a query result for kinds 8 and 9 and a Throwable for every other kind; the parameter is
     * typed Any and cast per branch, so passing the wrong type throws ClassCastException.
     */
    public override fun apply(db: Any): Any? {
        return when (kind) {
            8 -> {
                val cursor = db as Cursor
                val list = ArrayList<Any?>()
                // Reads from the cursor's current position onward; the cursor is neither moved to
                // its first row nor closed here, so the caller owns its position and lifetime.
                while (cursor.moveToNext()) {
                    val builder = DeliveryContext.builder()
                    val string = cursor.getString(1)
                    // A null in column 1 aborts the whole mapping with NullPointerException and
                    // discards the rows already built.
                    if (string == null) {
                        throw NullPointerException("Null backendName")
                    }
                    builder.backendName = string
                    builder.priority = Priorities.fromValue(cursor.getInt(2))
                    val extras = cursor.getString(3)
                    // Column 3 holds Base64 text decoded with flag 0 (DEFAULT); a null column
                    // leaves extras null rather than an empty array.
                    builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                    list.add(builder.build())
                }
                // Rows come back in cursor order; an empty cursor yields an empty list, not null.
                list
            }
            // Kind 9 only reports whether the cursor has any rows, as a boxed Boolean.
            9 -> (db as Cursor).count > 0
            else -> K_2.a(db as Throwable)
        }
    }

    @Throws(GeneralSecurityException::class)
    public override fun b(serialization: s): KeyMaterial {
        return when (kind) {
            3 -> {
                if ((serialization.a as String) != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
                }
                try {
                    val keyProto = EaxKeyProto.parse(serialization.c as ByteString, n_2.a())
                    // The version is checked before any size, so a key with a nonzero version
                    // fails on that alone.
                    if (keyProto.version() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val size = keyProto.keyValue().size()
                    // AES-EAX accepts 16-, 24- or 32-byte keys; a 20-byte key, for example, throws
                    // InvalidAlgorithmParameterException, which is a GeneralSecurityException and
                    // so passes the Throws contract.
                    if (size != 16 && size != 24 && size != 32) {
                        throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                size))
                    }
                    val ivSize = keyProto.params().ivSize()
                    // The IV size is read from the proto's params and must be 12 or 16; the third
                    // EaxParameters argument does not come from the proto and is always 16.
                    if (ivSize != 12 && ivSize != 16) {
                        throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                ivSize))
                    }
                    val variant = EaxVariants.fromPrefix(serialization.e as OutputPrefixType)
                    val parameters = EaxParameters(size, ivSize, 16, variant)
                    // The builder fields are set in order: key bytes and id requirement cleared,
                    // parameters set, then key bytes and id requirement filled from this
                    // serialization before the build call.
                    val builder = KeyBuilder(17, false)
                    builder.keyBytes = null
                    builder.idRequirement = null
                    builder.parameters = parameters
                    val bytes = keyProto.keyValue().g()
                    builder.keyBytes = SecretHolder(ByteArrays.wrap(bytes), 25)
                    // The cast is to a nullable Int, so a null value passes through as null
                    // instead of failing the cast.
                    builder.idRequirement = serialization.f as Int?
                    builder.buildEaxKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesEaxcKey failed")
                }
            }
            4 -> {
                if ((serialization.a as String) != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
                }
                try {
                    val keyProto = GcmKeyProto.parse(serialization.c as ByteString, n_2.a())
                    if (keyProto.version() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val size = keyProto.keyValue().size()
                    if (size != 16 && size != 24 && size != 32) {
                        throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                size))
                    }
                    val variant = GcmVariants.fromPrefix(serialization.e as OutputPrefixType)
                    // Unlike EAX, GCM reads no IV size from the proto: the second and third
                    // arguments are always 12 and 16, and only the key size and the prefix-derived
                    // variant vary.
                    val parameters = GcmParameters(size, 12, 16, variant)
                    val builder = KeyBuilder(18, false)
                    builder.keyBytes = null
                    builder.idRequirement = null
                    builder.parameters = parameters
                    val bytes = keyProto.keyValue().g()
                    builder.keyBytes = SecretHolder(ByteArrays.wrap(bytes), 25)
                    builder.idRequirement = serialization.f as Int?
                    builder.buildGcmKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }
            5 -> {
                if ((serialization.a as String) != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
                }
                try {
                    val keyProto = GcmSivKeyProto.parse(serialization.c as ByteString, n_2.a())
                    if (keyProto.version() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val size = keyProto.keyValue().size()
                    // AES-GCM-SIV accepts only 16- or 32-byte keys, so a 24-byte key that EAX or
                    // GCM would accept is rejected here.
                    if (size != 16 && size != 32) {
                        throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                size))
                    }
                    val variant = GcmSivVariants.fromPrefix(serialization.e as OutputPrefixType)
                    val parameters = GcmSivParameters(size, variant)
                    val builder = KeyBuilder(19, false)
                    builder.keyBytes = null
                    builder.idRequirement = null
                    builder.parameters = parameters
                    val bytes = keyProto.keyValue().g()
                    builder.keyBytes = SecretHolder(ByteArrays.wrap(bytes), 25)
                    builder.idRequirement = serialization.f as Int?
                    builder.buildGcmSivKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                }
            }
            6 -> {
                if ((serialization.a as String) != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val keyProto = ChaChaKeyProto.parse(serialization.c as ByteString, n_2.a())
                    if (keyProto.version() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // ChaCha20-Poly1305 has no size check in this method; the variant, wrapped key
                    // bytes and id requirement go straight to ChaChaKeys.create.
                    val variant = ChaChaVariants.fromPrefix(serialization.e as OutputPrefixType)
                    val bytes = keyProto.keyValue().g()
                    ChaChaKeys.create(variant, SecretHolder(ByteArrays.wrap(bytes), 25), serialization.f as Int?)
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
            else -> {
                // This fallback covers every kind outside 3 to 6, including kinds that other
                // methods use for other work.
                if ((serialization.a as String) != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val keyProto = XChaChaKeyProto.parse(serialization.c as ByteString, n_2.a())
                    if (keyProto.version() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val variant = XChaChaVariants.fromPrefix(serialization.e as OutputPrefixType)
                    val bytes = keyProto.keyValue().g()
                    XChaChaKeys.create(variant, SecretHolder(ByteArrays.wrap(bytes), 25), serialization.f as Int?)
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
        }
    }

    /**
     * Kind 0 delegates to the Firebase Installations registrar; any other kind builds a
     * UserAgentSource from the set of LibraryEntry components the container resolves, plus the one
     * VersionRegistry.
     */
    public override fun create(container: ComponentLookup): Any {
        return when (kind) {
            0 -> FirebaseInstallationsRegistrar.a(container)
            else -> {
                val set = container.resolveSet(TypeKey.of(LibraryEntry::class.java))
                // Lazily created shared registry, guarded by double-checked locking.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        // The registry is read again inside the lock, so two threads that both
                        // passed the first null check still create only one registry; once it
                        // exists, later calls skip the lock.
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                UserAgentSource(set, registry)
            }
        }
    }

    public override fun onActivityResult(result: Boolean) {
        // The result is not used.
    }

    /**
     * Kind 10 subscribes to two messaging topics and does not touch the task; every other kind
     * hands the task to its k method.
     */
    public override fun onComplete(task: Task<Any?>) {
        when (kind) {
            10 -> {
                // Both subscriptions are started one after the other without waiting on their
                // results.
                FirebaseMessaging.getInstance().subscribeToTopic("public")
                FirebaseMessaging.getInstance().subscribeToTopic("v44")
            }
            else -> task.k()
        }
    }

    /**
     * Removes the splash view as soon as its exit starts, running no exit animation, for every
     * kind.
     */
    public override fun onSplashScreenExit(provider: SplashScreenViewProvider) {
        provider.remove()
    }
}
