/*
 * Bundles several unrelated callbacks into one class. Each shared instance carries a kind from 2
 * to 21, and get() maps that kind to one value read from an internal measurement class, returned
 * as a Boolean, Integer, Long or String. The temporal query method uses the kind only to pick
 * between a zone query and a time of day. Barcode encoding, key-pair generator lookup,
 * set-component creation, isEnabled and shutdown ignore it.
 */
package app.heartbeat;

import app.components.Callback;
import app.components.ComponentKey;
import app.encoding2.ComponentLookup;
import app.engine.EngineFactory;
import app.flags.FlagRegistry;
import app.flags.FlagSupplier;
import app.precision.PrecisionQuery;
import app.ranges.TemporalRangeQuery;
import app.versions.VersionEntry;
import app.versions.VersionPublisher;

import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.M3_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S3;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.Z3_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b4;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.g4;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.i4;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import codec.Mediator;

import codec2.QrCodeWriter;
import codec2.StackedCodeWriter;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;
import java.util.Map;
import java.util.Set;

import barcode.linear.CodabarEncoder;
import barcode.linear.LinearCodeWriter;
import barcode.linear.ProductCodeWriter;
import barcode.matrix.EncodedMatrix;
import barcode.writer.BarcodeWriter;

import library.version.MultiWriter;

import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoField;

// One class serving several small roles; kind selects the behaviour of an instance.
public final class ChronoFieldQuery implements EngineFactory, FlagSupplier, Callback, Oa.f, BarcodeWriter, Mediator
{

	/**
	 * Each slot's prefix names what get() returns for its kind: bool slots a Boolean, int slots an
	 * int narrowed from a Long, string slots a String, and long slots a Long.
	 */
	public static final ChronoFieldQuery boolSlotA;

	public static final ChronoFieldQuery boolSlotB;

	public static final ChronoFieldQuery intSlotA;

	public static final ChronoFieldQuery stringSlotA;

	public static final ChronoFieldQuery longSlotA;

	public static final ChronoFieldQuery longSlotB;

	public static final ChronoFieldQuery longSlotC;

	public static final ChronoFieldQuery longSlotD;

	public static final ChronoFieldQuery intSlotB;

	public static final ChronoFieldQuery stringSlotB;

	public static final ChronoFieldQuery intSlotC;

	public static final ChronoFieldQuery intSlotD;

	public static final ChronoFieldQuery stringSlotC;

	public static final ChronoFieldQuery intSlotE;

	public static final ChronoFieldQuery intSlotF;

	public static final ChronoFieldQuery boolSlotC;

	public static final ChronoFieldQuery boolSlotD;

	public static final ChronoFieldQuery boolSlotE;

	public static final ChronoFieldQuery boolSlotF;

	public static final ChronoFieldQuery boolSlotG;

	public final int kind;

	static
	{
		// Creates one shared instance for each kind from 2 to 21, in declaration order.
		boolSlotA = new ChronoFieldQuery(2);
		boolSlotB = new ChronoFieldQuery(3);
		intSlotA = new ChronoFieldQuery(4);
		stringSlotA = new ChronoFieldQuery(5);
		longSlotA = new ChronoFieldQuery(6);
		longSlotB = new ChronoFieldQuery(7);
		longSlotC = new ChronoFieldQuery(8);
		longSlotD = new ChronoFieldQuery(9);
		intSlotB = new ChronoFieldQuery(10);
		stringSlotB = new ChronoFieldQuery(11);
		intSlotC = new ChronoFieldQuery(12);
		intSlotD = new ChronoFieldQuery(13);
		stringSlotC = new ChronoFieldQuery(14);
		intSlotE = new ChronoFieldQuery(15);
		intSlotF = new ChronoFieldQuery(16);
		boolSlotC = new ChronoFieldQuery(17);
		boolSlotD = new ChronoFieldQuery(18);
		boolSlotE = new ChronoFieldQuery(19);
		boolSlotF = new ChronoFieldQuery(20);
		boolSlotG = new ChronoFieldQuery(21);
	}

	/**
	 * Any int is accepted; a kind with no case of its own falls to the default branches, so kind 1
	 * behaves in get() like kind 21.
	 */
	public ChronoFieldQuery(int i)
	{
		this.kind = i;
	}

	@Override
	public Object a(Oa.b_2 temporal)
	{
		// Only kind 24 has its own branch here; every shared instance, kinds 2 to 21, takes the
		// default.
		switch (this.kind)
		{
			case 24:
			{
				// Passes this same instance as the query and casts the answer; anything other than
				// a ZoneId throws ClassCastException.
				return (ZoneId) temporal.query(this);
			}
			default:
			{
				ChronoField nanoOfDay = ChronoField.NANO_OF_DAY;
				// Returns null rather than throwing when the temporal lacks a nano-of-day field,
				// as with a date that has no time.
				return temporal.isSupported(nanoOfDay) ? LocalTime.i(temporal.getLong(nanoOfDay)) : null;
			}
		}
	}

	/**
	 * Ignores kind. A null provider lets the platform search its installed providers; otherwise
	 * only the given one is asked, and either lookup throws NoSuchAlgorithmException for an
	 * unknown algorithm.
	 */
	@Override
	public Object getEngine(String str, Provider provider) throws NoSuchAlgorithmException
	{
		if (provider == null)
		{
			return KeyPairGenerator.getInstance(str);
		}
		else
		{
			return KeyPairGenerator.getInstance(str, provider);
		}
	}

	/**
	 * Ignores kind and only dispatches: each call builds a new writer for the requested format and
	 * forwards text, format and hints to it unchanged.
	 */
	@Override
	public EncodedMatrix encode(String text, BarcodeFormat format, Map hints) throws WriterException
	{
		BarcodeWriter writer;
		// Some writer classes cover several formats, told apart by their constructor argument;
		// ProductCodeWriter takes 0 for EAN_13, 1 for EAN_8 and 2 for UPC_E.
		switch (format)
		{
			case EAN_8:
				writer = new ProductCodeWriter(1);
				break;
			case UPC_E:
				writer = new ProductCodeWriter(2);
				break;
			case EAN_13:
				writer = new ProductCodeWriter(0);
				break;
			case UPC_A:
				writer = new MultiWriter(23);
				break;
			case QR_CODE:
				writer = new QrCodeWriter();
				break;
			case CODE_39:
				writer = new LinearCodeWriter(1);
				break;
			case CODE_93:
				writer = new LinearCodeWriter(2);
				break;
			case CODE_128:
				writer = new com.google.zxing.oned.c();
				break;
			case ITF:
				writer = new LinearCodeWriter(0);
				break;
			case PDF_417:
				writer = new StackedCodeWriter(3);
				break;
			case CODABAR:
				writer = new CodabarEncoder();
				break;
			case DATA_MATRIX:
				writer = new TemporalRangeQuery(29);
				break;
			case AZTEC:
				writer = new PrecisionQuery(28);
				break;
			// Formats with no case, such as MAXICODE or RSS_14, fail here before any writer is
			// built.
			default:
				throw new IllegalArgumentException("No encoder available for format " + format);
		}

		return writer.encode(text, format, hints);
	}

	/**
	 * Ignores kind; asks the lookup for the set of VersionEntry components and wraps it in a new
	 * VersionPublisher on every call.
	 */
	@Override
	public Object createSetComponent(ComponentLookup context)
	{
		Set set = context.setOf(ComponentKey.of(VersionEntry.class));
		return new VersionPublisher(set);
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public void shutdown()
	{
	}

	/**
	 * Each case reads one value from an internal measurement class and returns it boxed; the casts
	 * assume the stored type, so a value of another type throws ClassCastException.
	 */
	@Override
	public Object get()
	{
		switch (this.kind)
		{
			// Kind 2 and the default branch skip the registry read and unbox then rebox the value,
			// so a null value throws NullPointerException at the unboxing.
			case 2:
			{
				((f3_2) (e3_2) d3_2.b.a.get()).getClass();
				boolean booleanValue = (Boolean) f3_2.b.b();
				return new Boolean(booleanValue);
			}
			case 3:
			{
				// Reading the registry makes sure its class is initialized first.
				List registered = FlagRegistry.flags;
				((h4_2) (g4) f4_2.b.a.get()).getClass();
				Boolean value = (Boolean) h4_2.a.b();
				// getClass throws NullPointerException on null, so this kind never returns null.
				value.getClass();
				return value;
			}
			case 4:
			{
				// Kinds 4 to 20 repeat the registry read of kind 3 before their own read.
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				// Narrows the Long to int by keeping its low 32 bits, so 4294967297 becomes 1; a
				// null value throws NullPointerException at longValue().
				return (int) ((Long) Z2_2.o0.b()).longValue();
			}
			case 5:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				// Returned as is without a null check, so unlike the Long and Boolean kinds this
				// may return null.
				return (String) Z2_2.M.b();
			}
			case 6:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				// Long kinds 6 to 9 return the boxed value itself, with the same null rejection as
				// kind 3.
				Long value = (Long) Z2_2.L.b();
				value.getClass();
				return value;
			}
			case 7:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				Long value = (Long) Z2_2.Q.b();
				value.getClass();
				return value;
			}
			case 8:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				Long value = (Long) Z2_2.E.b();
				value.getClass();
				return value;
			}
			case 9:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				Long value = (Long) Z2_2.g0.b();
				value.getClass();
				return value;
			}
			case 10:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				return (int) ((Long) Z2_2.o.b()).longValue();
			}
			case 11:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				return (String) Z2_2.g.b();
			}
			case 12:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				return (int) ((Long) Z2_2.u.b()).longValue();
			}
			case 13:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				return (int) ((Long) Z2_2.x.b()).longValue();
			}
			case 14:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				return (String) Z2_2.D.b();
			}
			case 15:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				return (int) ((Long) Z2_2.W.b()).longValue();
			}
			case 16:
			{
				List registered = FlagRegistry.flags;
				((Z2_2) X2_2.b.get()).getClass();
				return (int) ((Long) Z2_2.B.b()).longValue();
			}
			case 17:
			{
				List registered = FlagRegistry.flags;
				((k4_2) (j4_2) i4.b.a.get()).getClass();
				// Kinds 17 to 20 each read a Boolean from a different class, rejecting null the
				// same way.
				Boolean value = (Boolean) k4_2.a.b();
				value.getClass();
				return value;
			}
			case 18:
			{
				List registered = FlagRegistry.flags;
				((e4_2) (d4) c4_2.b.a.get()).getClass();
				Boolean value = (Boolean) e4_2.a.b();
				value.getClass();
				return value;
			}
			case 19:
			{
				List registered = FlagRegistry.flags;
				((M3_2) K3_2.b.get()).getClass();
				Boolean value = (Boolean) M3_2.b.b();
				value.getClass();
				return value;
			}
			case 20:
			{
				List registered = FlagRegistry.flags;
				((S3) (R3_2) Q3_2.b.a.get()).getClass();
				Boolean value = (Boolean) S3.a.b();
				value.getClass();
				return value;
			}
			// Serves kind 21 and any kind without its own case, such as 0 or 24.
			default:
			{
				((b4) (a4_2) Z3_2.b.a.get()).getClass();
				boolean booleanValue = (Boolean) b4.a.b();
				return new Boolean(booleanValue);
			}
		}
	}

}
