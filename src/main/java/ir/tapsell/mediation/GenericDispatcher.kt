/*
 * One class plays several roles, chosen by the constructor: a level-filtered logger, a caller that
 * sends an `ApiFeatureRequest` over a binder, a rope rebalancer built on a `ByteString` stack, a
 * class-instance predicate, and a consumer that runs an `Action` or forwards a throwable. `kind`
 * and `payload` are the only state, and each method casts `payload` to the type its role needs.
 * Calling a method on an instance built for another role therefore throws `ClassCastException`.
 */
package ir.tapsell.mediation

import android.os.Parcel
import binder.BaseProxy
import binder.ParcelCodec
import calls.ClientCall
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.util.Arrays
import java.util.Stack
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString
import kotlin.reflect.jvm.internal.impl.protobuf.i_2
import manifest.ManifestReader
import moduleinstall.ApiFeatureCallback
import moduleinstall.ModuleInstallApi
import moduleinstall.ModuleInstallService
import moduleinstall.ModuleInstallServiceClient
import org.koin.core.logger.Level
import tasks.TaskCompletionSource

class GenericDispatcher : com.google.android.gms.common.internal.e, ClientCall, Consumer<Any?>, Predicate<Any?> {
    val kind: Int
    var payload: Any? = null

    /**
     * Stores an arbitrary payload with a caller-chosen kind, for example an `Action` with kind 3
     * or a `Consumer` with any other kind.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    constructor(api: ModuleInstallApi?, request: ApiFeatureRequest?) {
        this.kind = 2
        this.payload = request
    }

    constructor(manifestReader: ManifestReader) {
        this.kind = 0
        this.payload = manifestReader
    }

    /**
     * Kind 7 leaves `payload` null, while every other kind gets an empty `Stack` that `rebalance`
     * fills.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {}
            else -> this.payload = Stack<ByteString>()
        }
    }

    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    /**
     * Levels compare by enum order, so a message passes only when the stored `Level` is at or
     * below `lvl`.
     */
    fun log(lvl: Level, msg: String) {
        if ((payload as Level).compareTo(lvl) <= 0) {
            logToConsole(lvl, msg)
        }
    }

    /**
     * Builds a transaction for the module install service, with `callback` completing
     * `resultSource` once the service answers.
     */
    override fun accept(client: Any?, resultSource: Any?) {
        val gmsClient: com.google.android.gms.common.internal.f = client as ModuleInstallServiceClient
        val callback = ApiFeatureCallback(resultSource as TaskCompletionSource, 0)
        val service: BaseProxy = gmsClient.service as ModuleInstallService
        val request = payload as ApiFeatureRequest
        val parcel = Parcel.obtain()
        // The receiving side reads a `Parcel` in write order, so the token, binder and request
        // must stay in this sequence.
        parcel.writeInterfaceToken(service.descriptor)
        parcel.writeStrongBinder(callback)
        ParcelCodec.writeParcelable(parcel, request)
        service.transact(1, parcel)
    }

    /**
     * Pushes the pieces of `string` onto the stack, merging small neighbours so each stack entry
     * stays larger than the entry above it.
     */
    @Suppress("UNCHECKED_CAST")
    fun rebalance(string: ByteString) {
        if (string.d()) {
            val size = string.size()
            val depths = i_2.g
            var binarySearch = Arrays.binarySearch(depths, size)
            // On a miss, `binarySearch` returns -(insertion point)-1, so these two steps give
            // insertion point minus one. For example, -4 becomes -3 and then 2, the last table
            // entry below `size`.
            if (binarySearch < 0) {
                binarySearch++
                binarySearch = -binarySearch - 1
            }
            // `binEnd` is the next table entry, and a top entry shorter than it must be merged
            // rather than stacked.
            val binEnd = depths[binarySearch + 1]
            val stack = payload as Stack<ByteString>
            if (!stack.isEmpty() && stack.peek().size() < binEnd) {
                val binStart = depths[binarySearch]
                var newTree: ByteString = stack.pop()
                // Older, smaller entries are joined on the left so the original byte order is
                // preserved.
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val left = stack.pop()
                    newTree = i_2(left, newTree)
                }
                var rope = i_2(newTree, string)
                // The merged rope keeps absorbing stack entries until the top one reaches the
                // table length after the rope's own bin.
                while (!stack.isEmpty()) {
                    val lengths = i_2.g
                    var depthBin = Arrays.binarySearch(lengths, rope.a)
                    if (depthBin < 0) {
                        depthBin++
                        depthBin = -depthBin - 1
                    }
                    depthBin++
                    val nextLength = lengths[depthBin]
                    if (stack.peek().size() >= nextLength) {
                        break
                    }
                    val left = stack.pop()
                    rope = i_2(left, rope)
                }
                stack.push(rope)
                return
            }
            // An empty stack, or a top entry at least `binEnd` long, takes `string` unchanged.
            stack.push(string)
            return
        }
        // Anything that fails the `d()` check must be an `i_2` to be split further.
        if (string !is i_2) {
            throw IllegalArgumentException("Has a new type of ByteString been created? Found ${string.javaClass}")
        }
        // Left is visited before right so pieces reach the stack in byte order.
        rebalance(string.b)
        rebalance(string.c)
    }

    /**
     * `payload` must be a `Class`, and `value` is never null here, so the check is a plain
     * `isInstance`.
     */
    override fun test(value: Any): Boolean {
        return (payload as Class<*>).isInstance(value)
    }

    /**
     * Kind 3 ignores `value`, while other kinds need `value` to be a `Throwable`, otherwise the
     * cast throws.
     */
    override fun accept(value: Any?) {
        when (kind) {
            3 -> (payload as Action).run()
            else -> (payload as Consumer<Any?>).accept(io.reactivex.o.a(value as Throwable))
        }
    }

    companion object {
        @JvmStatic
        fun logToConsole(level: Level, msg: String) {
            // Intentionally empty: messages are not printed.
        }
    }
}
