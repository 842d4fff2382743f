/*
 * Wraps an array's own iterator, forwarding hasNext and next to it unchanged.
 */
package app.iterator

class ArrayIterator<T>(array: Array<T>) :
    Iterator<T> {
    val iterator: Iterator<T> = array.iterator()
    override fun hasNext(): Boolean {
        return this.iterator.hasNext()
    }

    override fun next(): T {
        return this.iterator.next()
    }
}
