/*
 * One class serves four separate roles, and the constructor or caller decides which: minimal QR
 * segment encoding over a dynamic-programming edge table, an editor for a DiskLruCache entry, a
 * lazily loaded string preference, and a serial executor that runs one task at a time. The four
 * fields are reinterpreted for each role, and each role's methods cast them to the types that role
 * stores, so mixing roles fails with ClassCastException. The file-level suppressions let the code
 * reach library members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.encoding

import android.content.SharedPreferences
import coil.disk.DiskLruCache
import com.google.android.gms.common.internal.z_2
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.Mode
import com.google.zxing.qrcode.encoder.Encoder
import com.google.zxing.qrcode.encoder.MinimalEncoder.VersionSize
import eci.EncoderSet
import files.FilePath
import io.sentry.ScopeBindingMode
import prefs.PreferenceStore
import qrcode.Edge
import tasks.QueuedTask
import tasks.TaskRunnable
import util.Closeables
import versions.QrVersion
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference

open class SegmentEncoder {
    /**
     * Role-dependent: the text to encode, the preference key, the cache entry being edited, or the
     * lock object guarding the task queue.
     */
    @JvmField
    var input: Any? = null

    /**
     * Role-dependent: the EncoderSet, the cached preference value, the editor's per-file written
     * flags, or the queue of pending tasks.
     */
    @JvmField
    var charsetEncoder: Any? = null

    /**
     * The DiskLruCache or PreferenceStore that the editor or preference belongs to.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Role-dependent: editor closed, preference already loaded, or a task currently running; false
     * after every constructor.
     */
    @JvmField
    var done: Boolean = false

    /**
     * Kind 4 leaves input null; any other kind creates the lock object and empty queue that
     * execute and runNext rely on.
     */
    constructor(kind: Int) {
        when (kind) {
            4 -> {
                input = null
                charsetEncoder = ScopeBindingMode.AUTO
                done = false
                owner = "manual"
            }

            else -> {
                input = Any()
                charsetEncoder = ArrayDeque<QueuedTask>()
                owner = AtomicReference<Any?>()
            }
        }
    }

    /**
     * Preference role; the stored value is not read until the first call to read.
     */
    constructor(owner: PreferenceStore, key: String) {
        this.owner = owner
        z_2.d(key)
        input = key
    }

    constructor(owner: DiskLruCache, entry: CacheEntry) {
        this.owner = owner
        input = entry
        // Two flags, so getValue accepts only indexes 0 and 1.
        charsetEncoder = BooleanArray(2)
    }

    /**
     * Leaves every field null, so the fields must be assigned before any method that casts them.
     */
    constructor()

    companion object {
        // Keeps the edge only if it is cheaper than the one already stored for its target vertex and mode.
        @JvmStatic
        fun addEdge(edges: Array<Array<Array<Edge?>>>, position: Int, edge: Edge) {
            // Target cell is where the edge ends: an edge starting at 3 with characterLength 2
            // lands at index 5, under its charset index.
            val vertex = edges[position + edge.characterLength][edge.charsetEncoderIndex]
            val mode = edge.mode
            var modeIndex = 0
            // A null mode uses slot 0, the same slot as KANJI.
            if (mode != null) {
                modeIndex = when (mode) {
                    Mode.KANJI -> 0
                    Mode.ALPHANUMERIC -> 1
                    Mode.NUMERIC -> 2
                    Mode.BYTE -> 3
                    else -> throw IllegalStateException("Illegal mode $mode")
                }
            }
            val existingEdge = vertex[modeIndex]
            // On a tie the stored edge stays, so the first edge found at a given size wins.
            if (existingEdge != null && existingEdge.cachedTotalSize <= edge.cachedTotalSize) {
                return
            }
            vertex[modeIndex] = edge
        }

        // BYTE always passes here because per-charset checks happen in addEdges.
        @JvmStatic
        fun canEncode(mode: Mode, c: Char): Boolean {
            when (mode) {
                Mode.KANJI -> return Encoder.isOnlyDoubleByteKanji(c.toString())
                Mode.ALPHANUMERIC -> {
                    val table = Encoder.a
                    // Characters at or above '`' are rejected without a lookup; below that, a
                    // table entry of -1 means the character is not allowed.
                    return (if (c < '`') table[c.code] else -1) != -1
                }

                Mode.NUMERIC -> return c >= '0' && c <= '9'
                Mode.BYTE -> return true

                else -> return false
            }
        }

        // SMALL maps to 9, MEDIUM to 26, and any other size to 40.
        @JvmStatic
        fun getVersion(size: VersionSize): QrVersion {
            return when (size) {
                VersionSize.SMALL -> QrVersion.forNumber(9)
                VersionSize.MEDIUM -> QrVersion.forNumber(26)
                else -> QrVersion.forNumber(40)
            }
        }
    }

    /**
     * Adds every edge that can start at position from, each linked back to previous; from must be
     * a valid index into the text.
     */
    fun addEdges(
        version: QrVersion,
        edges: Array<Array<Array<Edge?>>>,
        from: Int,
        previous: Edge?
    ) {
        val content = input as String
        val encoderSet = charsetEncoder as EncoderSet
        var start = 0
        var end = encoderSet.encoders.size
        val priorityEncoderIndex = encoderSet.priorityCharset

        // With a usable priority charset, only that charset gets a BYTE edge: for priority 2 the
        // loop covers index 2 alone.
        if (priorityEncoderIndex >= 0 && encoderSet.canEncode(content[from], priorityEncoderIndex)) {
            start = priorityEncoderIndex
            end = priorityEncoderIndex + 1
        }

        for (i in start..<end) {
            if (encoderSet.canEncode(content[from], i)) {
                val edge = Edge(this, Mode.BYTE, from, i, 1, previous, version)
                addEdge(edges, from, edge)
            }
        }

        if (canEncode(Mode.KANJI, content[from])) {
            val edge = Edge(this, Mode.KANJI, from, 0, 1, previous, version)
            addEdge(edges, from, edge)
        }

        val inputLength = content.length

        if (canEncode(Mode.ALPHANUMERIC, content[from])) {
            // Takes two characters when the next one is also alphanumeric, so "AB" gives a single
            // edge of length 2.
            val characterLength = if (from + 1 < inputLength && canEncode(Mode.ALPHANUMERIC, content[from + 1])) 2 else 1
            val edge = Edge(this, Mode.ALPHANUMERIC, from, 0, characterLength, previous, version)
            addEdge(edges, from, edge)
        }
        if (canEncode(Mode.NUMERIC, content[from])) {
            val characterLength: Int
            // Groups up to three digits: from 0 in "1234" the edge covers "123" and reaches
            // position 3.
            if (from + 1 < inputLength && canEncode(Mode.NUMERIC, content[from + 1])) {
                characterLength = if (from + 2 < inputLength && canEncode(
                        Mode.NUMERIC,
                        content[from + 2]
                    )
                ) 3 else 2
            } else {
                characterLength = 1
            }
            val edge = Edge(this, Mode.NUMERIC, from, 0, characterLength, previous, version)
            addEdge(edges, from, edge)
        }
    }

    /**
     * A second commit throws IllegalStateException. The cache is notified only while the entry
     * still names this editor, but the editor is closed either way.
     */
    fun commit(success: Boolean) {
        val cache = owner as DiskLruCache
        synchronized(cache) {
            check(!done) { "editor is closed" }
            if ((input as CacheEntry).currentEditor == this) {
                DiskLruCache.f(cache, this, success)
            }
            done = true
        }
    }

    /**
     * The text must be non-empty, because addEdges reads its first character before any loop runs.
     */
    @Throws(WriterException::class)
    fun encode(version: QrVersion): com.google.zxing.qrcode.encoder.c {
        val content = input as String
        val inputLength = content.length
        val encoderSet = charsetEncoder as EncoderSet
        // Dynamic programming.
        val edges = Array(inputLength + 1) {
            Array(encoderSet.encoders.size) {
                arrayOfNulls<Edge>(4)
            }
        }
        addEdges(version, edges, 0, null)

        // Edges only reach later positions, so each cell is final before it is extended; edges at
        // the end are not extended.
        for (i in 1..inputLength) {
            for (j in 0..<encoderSet.encoders.size) {
                for (k in 0..<4) {
                    val edge = edges[i][j][k]
                    if (edge != null && i < inputLength) {
                        addEdges(version, edges, i, edge)
                    }
                }
            }
        }
        // Choose the mode sequence with the minimal total size
        var minimalCharset = -1
        var minimalSize = Int.MAX_VALUE
        var minimalMode = -1
        for (j in 0..<encoderSet.encoders.size) {
            for (k in 0..<4) {
                val edge = edges[inputLength][j][k]
                if (edge != null) {
                    val size = edge.cachedTotalSize
                    // Strict less-than keeps the first minimum, in charset and then mode order.
                    if (size < minimalSize) {
                        minimalCharset = j
                        minimalMode = k
                        minimalSize = size
                    }
                }
            }
        }
        if (minimalCharset < 0) {
            throw WriterException("Internal error: failed to encode \"" + content + "\"")
        }
        return com.google.zxing.qrcode.encoder.c(this, version, edges[inputLength][minimalCharset][minimalMode])
    }

    /**
     * Marks the index as written and returns its dirty file; throws IllegalStateException after
     * the editor is closed.
     */
    fun getValue(index: Int): FilePath {
        val cache = owner as DiskLruCache
        synchronized(cache) {
            check(!done) { "editor is closed" }
            (charsetEncoder as BooleanArray)[index] = true
            val file: FilePath = (input as CacheEntry).dirtyFiles[index]
            val fileSystem = cache.p
            // Make sure the file exists so that it can be written to.
            if (!fileSystem.exists(file)) {
                // Opening and closing a sink creates an empty file.
                Closeables.closeQuietly(fileSystem.sink(file))
            }
            return file
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun execute(executor: Executor, runnable: Runnable) {
        synchronized(input!!) {
            // Another task is running: queue this one until it finishes.
            if (done) {
                (charsetEncoder as ArrayDeque<QueuedTask>).add(QueuedTask(executor, runnable))
                return
            }
            done = true
        }
        submit(executor, runnable)
    }

    /**
     * The store is read once; after that the cached value, null included, is returned.
     */
    fun read(): String? {
        if (!done) {
            done = true
            val store = owner as PreferenceStore
            charsetEncoder = store.getPreferences().getString(input as String, null)
        }
        return charsetEncoder as String?
    }

    /**
     * apply persists in the background, but the cached field takes the new value at once.
     */
    fun write(value: String?) {
        val editor: SharedPreferences.Editor = (owner as PreferenceStore).getPreferences().edit()
        editor.putString(input as String, value)
        editor.apply()
        charsetEncoder = value
    }

    @Suppress("UNCHECKED_CAST")
    fun runNext() {
        val task = synchronized(input!!) {
            val queue = charsetEncoder as ArrayDeque<QueuedTask>
            if (queue.isEmpty()) {
                done = false
                return
            }
            queue.remove()
        }
        submit(task.executor, task.runnable)
    }

    /**
     * If the executor rejects the task, that runnable is dropped and the next queued task is
     * started, so the queue keeps draining.
     */
    fun submit(executor: Executor, runnable: Runnable) {
        val task = TaskRunnable(this, runnable, 2)
        try {
            executor.execute(task)
        } catch (e: RejectedExecutionException) {
            runNext()
        }
    }
}
