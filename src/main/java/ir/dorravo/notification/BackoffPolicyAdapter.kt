/*
 * Moshi adapter that maps WorkManager backoff policies to and from lowercase JSON strings.
 */
package ir.dorravo.notification

import androidx.work.BackoffPolicy
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BackoffPolicyAdapter {
  /**
   * Matching is exact, so unknown or differently cased text such as "Linear" decodes to null
   * instead of failing.
   */
  @FromJson fun fromJson(json: String): BackoffPolicy? {
    return when (json) {
      "exponential" -> BackoffPolicy.EXPONENTIAL
      "linear" -> BackoffPolicy.LINEAR
      else -> null
    }
  }

  @ToJson fun toJson(backoffPolicy: BackoffPolicy): String {
    return when (backoffPolicy) {
      BackoffPolicy.EXPONENTIAL -> "exponential"
      BackoffPolicy.LINEAR -> "linear"
      else -> ""
    }
  }
}
