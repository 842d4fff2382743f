/*
 * Turns text into a scaled QR bitmap, writes one ASCII-mode step of a codeword encoder, and fills
 * several interface contracts. encode asks ZXing's Encoder for the module matrix, then centres and
 * enlarges it on a canvas of at least 400x400. encodeAscii reads and advances the shared cursor of
 * an EncoderContext. The JavaResolverCache methods keep nothing and only reject null arguments
 * through throwNotNullViolation. The companion turns files and paths into FilePath values and
 * looks up the mediator component in ComponentRegistry.
 */
package codec2

import android.util.Log
import app.support.AsciiSupport
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import encoding.AsciiEncoder
import ir.tapsell.core.internal.TapsellException
import java.io.File
import java.nio.file.Path
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.name.FqName
import matrix.BitMatrix
import mediator.MediatorComponent
import okio.ByteString
import paths.ByteBufferSource
import paths.FilePath
import pathutil.PathFactory
import predicate.ElementMatcher
import predicate.ObjectFilter
import runtime.ComponentRegistry

@Suppress("MagicNumber", "TooManyFunctions", "UnusedPrivateMember")
public class QrCodeWriter : BarcodeWriter, AsciiEncoder, JavaResolverCache, ObjectFilter, ElementMatcher {

  companion object {
    /**
     * Default margin, in modules on each side, used when the hints carry no MARGIN entry.
     */
    private const val QUIET_SPACE = 4

    /**
     * Throws the exception for a null argument of a JavaResolverCache method.
     *
     * @param index selects the parameter and method named in the message
     */
    fun throwNotNullViolation(index: Int): Nothing {
      // The three slots fill the format string below in order: parameter name, declaring class,
      // method name.
      val args = arrayOfNulls<Any>(3)
      // Each record method passes odd indexes for its first parameter and even ones for its
      // second; for example, 5 gives "field" and "recordField". Index 0, which
      // getClassResolvedFromSource passes, falls to both else branches.
      args[0] = when (index) {
        1 -> "member"
        2, 4, 6, 8 -> "descriptor"
        3 -> "element"
        5 -> "field"
        7 -> "javaClass"
        else -> "fqName"
      }
      args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/JavaResolverCache\$1"
      args[2] = when (index) {
        1, 2 -> "recordMethod"
        3, 4 -> "recordConstructor"
        5, 6 -> "recordField"
        7, 8 -> "recordClass"
        else -> "getClassResolvedFromSource"
      }
      // The Nothing return type lets the callers' null checks smart-cast, because the compiler
      // knows the call never returns.
      val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
      throw IllegalArgumentException(message)
    }

    /**
     * The path text goes into a buffer as UTF-8, and PathFactory parses it with the given
     * normalize flag.
     */
    fun toFilePath(path: String, normalize: Boolean): FilePath {
      val separatorBytes: ByteString = PathFactory.SEPARATOR_BYTES
      val buffer = ByteBufferSource()
      buffer.writeUtf8(path)
      return PathFactory.toPath(buffer, normalize)
    }

    /**
     * Uses File.toString as the path text and never normalizes it.
     */
    fun fromFile(file: File): FilePath {
      val separator = FilePath.DIRECTORY_SEPARATOR
      val path = file.toString()
      return toFilePath(path, false)
    }

    fun fromPath(path: Path): FilePath {
      val separator = FilePath.DIRECTORY_SEPARATOR
      return toFilePath(path.toString(), false)
    }

    /**
     * Returns the MediatorComponent registered under its class, or null after logging the given
     * message with an exception attached.
     */
    fun getMediatorComponent(message: String): MediatorComponent? {
      val component = ComponentRegistry.getComponent(MediatorComponent::class.java) as MediatorComponent?
      if (component == null) {
        Log.e(
          "Tapsell", message,
          TapsellException("Unable to obtain the Tapsell mediator component. This probably means that the Tapsell initialization has failed.")
        )
        return null
      }
      return component
    }
  }

  @Throws(WriterException::class)
  override fun encode(contents: String, format: BarcodeFormat, hints: Map<EncodeHintType, *>): BitMatrix {
    // Empty text is rejected before any encoding work starts.
    if (contents.isEmpty()) {
      throw IllegalArgumentException("Found empty contents")
    }

    if (format != BarcodeFormat.QR_CODE) {
      throw IllegalArgumentException("Can only encode QR_CODE, but got $format")
    }

    // The hint value is matched by its toString name, so a level object or its name both work; an
    // unknown name makes valueOf throw IllegalArgumentException.
    val errorCorrectionLevel = if (hints.containsKey(EncodeHintType.ERROR_CORRECTION))
      ErrorCorrectionLevel.valueOf(hints[EncodeHintType.ERROR_CORRECTION]!!.toString())
    else ErrorCorrectionLevel.L
    // A margin that does not parse as an Int throws NumberFormatException.
    val quietZone = if (hints.containsKey(EncodeHintType.MARGIN))
      hints[EncodeHintType.MARGIN]!!.toString().toInt()
    else QUIET_SPACE

    val qrCode = Encoder.encode(contents, errorCorrectionLevel, hints)
    val matrix = qrCode.matrix ?: throw IllegalStateException()

    var inputWidth: Int = matrix.width
    var inputHeight: Int = matrix.height
    // The margin only affects the scale factor below. With a 21x21 matrix and margin 4, qrWidth is
    // 29, the output stays 400, and multiple is 400 / 29 = 13.
    var qrWidth: Int = inputWidth + (quietZone * 2)
    var qrHeight: Int = inputHeight + (quietZone * 2)
    // The canvas is never smaller than 400; a symbol wider than that keeps its own size and a
    // multiple of 1.
    var outputWidth = maxOf(400, qrWidth)
    var outputHeight = maxOf(400, qrHeight)
    val multiple: Int = minOf(outputWidth / qrWidth, outputHeight / qrHeight)

    // Padding centres the scaled symbol itself, so the margin ends up inside it: (400 - 21 * 13) /
    // 2 = 63 in the example above.
    var leftPadding: Int = (outputWidth - (inputWidth * multiple)) / 2
    var topPadding: Int = (outputHeight - (inputHeight * multiple)) / 2

    // The output starts with every bit clear, so only dark modules need writing.
    val output: BitMatrix = BitMatrix(outputWidth, outputHeight)

    var inputY: Int = 0
    var outputY: Int = topPadding
    while (inputY < inputHeight) {
      // Write the contents of this row of the barcode
      var inputX: Int = 0
      var outputX: Int = leftPadding
      while (inputX < inputWidth) {
        // Each dark module becomes a multiple x multiple square at the current output position.
        if (matrix[inputX, inputY].toInt() == 1) {
          output.setRegion(outputX, outputY, multiple, multiple)
        }
        inputX++
        outputX += multiple
      }
      inputY++
      outputY += multiple
    }

    return output
  }

  override fun encodeAscii(context: EncoderContext) {
    val msg: String = context.msg
    val start: Int = context.pos
    val length: Int = msg.length

    var index: Int = start
    // Counts the run of digits that starts at the cursor.
    while (index < length && AsciiSupport.isDigit(msg[index])) {
      index++
    }
    // A run of at least two digits packs a pair into one codeword and moves the cursor by 2.
    if (index - start >= 2) {
      // Two consecutive digits are packed into one codeword
      val digit1: Char = msg[context.pos]
      val digit2: Char = msg[context.pos + 1]
      if (!AsciiSupport.isDigit(digit1) || !AsciiSupport.isDigit(digit2)) {
        throw IllegalArgumentException("not digits: $digit1$digit2")
      }
      // For "42": 2 + 4 * 10 + 130 = 172.
      val code: Int = (digit2.code - 48) + (digit1.code - 48) * 10 + 130
      context.writeChar(code.toChar())
      context.pos += 2
    } else {
      val c: Char = context.current()
      // The look-ahead is called with current mode 0; any other result means this step switches
      // mode instead of encoding a character.
      val newMode = AsciiSupport.lookAheadTest(msg, context.pos, 0)
      if (newMode != 0) {
        // Switch to the encoding mode chosen by the look-ahead
        when (newMode) {
          1 -> {
            // Each mode writes its own marker character and records the new mode in newEncoding;
            // the cursor does not move.
            context.writeChar('\u00e6')
            context.newEncoding = 1
          }
          2 -> {
            context.writeChar('\u00ef')
            context.newEncoding = 2
          }
          3 -> {
            context.writeChar('\u00ee')
            context.newEncoding = 3
          }
          4 -> {
            context.writeChar('\u00f0')
            context.newEncoding = 4
          }
          5 -> {
            context.writeChar('\u00e7')
            context.newEncoding = 5
          }
          else -> throw IllegalStateException("Illegal mode: $newMode")
        }
      } else if (AsciiSupport.isExtendedAscii(c)) {
        // An extended character takes two codewords: a marker, then the code minus 127. For
        // example, 201 gives 74.
        context.writeChar('\u00eb')
        context.writeChar((c - 127).toChar())
        context.pos++
      } else {
        // A plain character is written as its code plus 1; for example, 'A' (65) becomes 66.
        context.writeChar((c + 1).toChar())
        context.pos++
      }
    }
  }

  /**
   * Never resolves anything and always returns null, once the argument passes the null check.
   */
  override fun getClassResolvedFromSource(fqName: FqName?): ClassDescriptor? {
    if (fqName == null) {
      throwNotNullViolation(0)
    }
    return null
  }

  /**
   * Stores nothing; the record methods only check each argument for null in parameter order.
   */
  override fun recordClass(javaClass: JavaClass?, descriptor: ClassDescriptor?) {
    if (javaClass == null) {
      throwNotNullViolation(7)
    }
    if (descriptor == null) {
      throwNotNullViolation(8)
    }
  }

  override fun recordMethod(member: JavaMember?, descriptor: SimpleFunctionDescriptor?) {
    if (member == null) {
      throwNotNullViolation(1)
    }
    if (descriptor == null) {
      throwNotNullViolation(2)
    }
  }

  override fun recordConstructor(element: JavaElement?, descriptor: ConstructorDescriptor?) {
    if (element == null) {
      throwNotNullViolation(3)
    }
    if (descriptor == null) {
      throwNotNullViolation(4)
    }
  }

  override fun recordField(field: JavaField?, descriptor: PropertyDescriptor?) {
    if (field == null) {
      throwNotNullViolation(5)
    }
    if (descriptor == null) {
      throwNotNullViolation(6)
    }
  }

  /**
   * Throws for every input, null or not.
   */
  override fun test(value: Any?): Boolean {
    throw NullPointerException()
  }
}
