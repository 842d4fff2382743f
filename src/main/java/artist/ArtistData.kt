/*
 * Value holder for an artist's name, image, description and movie list, with equality and hashing
 * over all four fields.
 */
package artist

class ArtistData(name: String, image: String, description: String, movies: ArrayList<Any?>
) {
    val name: String = name
    val image: String = image
    val description: String = description
    val movies: ArrayList<Any?> = movies

    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }else {
            if (other is ArtistData){
                if (this.name == other.name && this.image == other.image && this.description == other.description && this.movies == other.movies){
                    return true
                }
            }
            return false
        }
    }

    override fun hashCode(): Int {
        // Works out to ((name*31 + image)*31 + description)*31 + movies; the list is mutable, so
        // changing its contents changes both equality and hash.
        return this.movies.hashCode() + ((this.name.hashCode() * 31 + this.image.hashCode()) * 31 + this.description.hashCode()) * 31
    }

    override fun toString(): String {
       return "ArtistData(name=${this.name}, image=${this.image}, description=${this.description}, movies=${this.movies})"
    }
}
