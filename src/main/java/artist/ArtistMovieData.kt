/*
 * Value holder for one movie of an artist. Equality and hashing go field by field over id, title,
 * image and the series flag.
 */
package artist

class ArtistMovieData(
    id: String,
    title: String,
    image: String,
    isSeries: Boolean
) {
    val id: String
    val title: String
    val image: String
    val isSeries:Boolean

    init {
        this.id = id
        this.title = title
        this.image = image
        this.isSeries = isSeries
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ArtistMovieData) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (image != other.image) {
            return false
        }
        return isSeries == other.isSeries
    }

    override fun hashCode(): Int {
        // The flag adds its Boolean hash, 1231 for true and 1237 for false, so two entries that
        // differ only in isSeries hash 6 apart.
        return isSeries.hashCode() + ((id.hashCode() * 31 + title.hashCode()) * 31 + image.hashCode()) * 31
    }

    override fun toString(): String {
        return "ArtistMovieData(id=$id, title=$title, image=$image, isSeries=$isSeries)"
    }
}
