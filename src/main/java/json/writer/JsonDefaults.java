/*
 * Reads the pool size once at class load from a JVM system property. It falls back to 2097152 when
 * the property is absent, when StringParsing.toIntOrNull yields null, or when reading the property
 * throws.
 */
package json.writer;

import kotlin.Result;
import kotlin.ResultKt;

import text.StringParsing;

public abstract class JsonDefaults {
    public static final int POOL_SIZE;

    static {
        Object obj;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            Integer s;
            if (property != null) {
                s = StringParsing.toIntOrNull(property);
            } else {
                s = null;
            }
            obj = s;
        } catch (Throwable th) {
            // A throw here, such as a SecurityException from System.getProperty, is wrapped as a
            // Result failure and turned into null below, so class initialization still completes.
            obj = ResultKt.createFailure(th);
        }
        Object failure;
        if (!(obj instanceof Result.Failure)) {
            failure = obj;
        } else {
            failure = null;
        }
        Integer num = (Integer) failure;
        int intValue;
        if (num != null) {
            intValue = num.intValue();
        } else {
            intValue = 2097152;
        }
        POOL_SIZE = intValue;
    }
}
