package ir.tapsell.core.utils.common

import com.squareup.moshi.JsonQualifier

/** A duration written in JSON as whole milliseconds. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Millis

/** A duration written in JSON as whole seconds. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Seconds

/** A duration written in JSON as whole minutes. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Minutes

/** A duration written in JSON as whole hours. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Hours

/** A duration written in JSON as whole days. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Days
