/*
 * Wraps an optional lambda as a Runnable; the lambda is run the same way for every kind value.
 */
package runtime


class LambdaRunnable(
  kind: Int, lambda: (() -> Unit)?
) : Runnable {

  val kind: Int
  val lambda: (() -> Unit)?
  override fun run() {
    when (kind) {
      0 -> {
        (lambda as () -> Unit).invoke()
        return
      }

      1 -> {
        (lambda as () -> Unit).invoke()
        return
      }

      else -> {
        (lambda as () -> Unit).invoke()
        return
      }
    }
  }

  init {
    this.kind = kind
    this.lambda = lambda
  }
}
