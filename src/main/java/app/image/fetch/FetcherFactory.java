/*
 * Builds a Fetcher for a data object and Coil request Options.
 */
package app.image.fetch;

import coil.request.Options;

public interface FetcherFactory {
    Fetcher create(Object obj, Options fetchOptions);
}
