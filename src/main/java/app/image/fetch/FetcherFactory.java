package app.image.fetch;

import request.FetchOptions;

/**
 * Returns the Fetcher that will load obj with the given options.
 */
public interface FetcherFactory {
    Fetcher create(Object obj, FetchOptions fetchOptions);
}
