/*
 * Suspending lookup of an artist's data by name, returned inside a BaseResult.
 */
package artist

import result.BaseResult

interface Loader {
    suspend fun load(name:String): BaseResult<ArtistData>
}
