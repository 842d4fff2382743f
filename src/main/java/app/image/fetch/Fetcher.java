/*
 * Contract for fetching: fetch takes a Kotlin Continuation and returns its result as Object.
 */
package app.image.fetch;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
