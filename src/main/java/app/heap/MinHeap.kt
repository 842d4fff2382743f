/*
 * Keeps HeapNode objects in an array-backed binary min-heap ordered by the nodes' own comparison,
 * with the smallest node at slot 0 and each node's index field tracking its current slot. add
 * appends a node and sifts it up, while removeAt fills the hole with the last node and sifts that
 * node whichever way restores order. swap is the single place that moves nodes and updates their
 * indices. The element count lives in a volatile field that is read and written only through
 * SIZE_UPDATER.
 */
package app.heap

import app.queue.HeapNode
import app.queue.NodeQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class MinHeap {
    // Looked up by name through SIZE_UPDATER.
    @Volatile
    private var `_size$volatile` = 0

    var items: Array<HeapNode?>? = null

    fun add(node: HeapNode) {
        // The heap instance must also be a NodeQueue, otherwise this cast throws
        // ClassCastException before anything is stored.
        node.setHeap(this as NodeQueue)

        var itemsRef = items
        if (itemsRef == null) {
            // Capacity starts at 4 and doubles when full, so the fifth add copies the array into 8
            // slots.
            itemsRef = arrayOfNulls(4)
            items = itemsRef
        } else if (SIZE_UPDATER.get(this) >= itemsRef.size) {
            itemsRef = itemsRef.copyOf(SIZE_UPDATER.get(this) * 2)
            items = itemsRef
        }

        val i = SIZE_UPDATER.get(this)
        SIZE_UPDATER.set(this, i + 1)

        itemsRef[i] = node
        node.index = i
        siftUp(i)
    }

    fun removeAt(index: Int): HeapNode {
        val itemsRef = items!!
        SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1)
        var currentIndex = index

        // Removing the last slot skips reordering; otherwise the last node moves into the hole and
        // the removed node moves to the freed end slot, so size 5 with removeAt(1) leaves size 4
        // after swapping slots 1 and 4.
        if (currentIndex < SIZE_UPDATER.get(this)) {
            swap(currentIndex, SIZE_UPDATER.get(this))

            val parentIndex = (currentIndex - 1) / 2

            // The moved node either rises when it is smaller than its parent or sinks below; it
            // never needs both.
            if (currentIndex > 0 && itemsRef[currentIndex]!! < itemsRef[parentIndex]!!) {
                swap(currentIndex, parentIndex)
                siftUp(parentIndex)
            } else {
                while (true) {
                    val childIndex = currentIndex * 2 + 1

                    if (childIndex >= SIZE_UPDATER.get(this)) break

                    val currentItems: Array<HeapNode?> = items!!
                    var minChildIndex = childIndex

                    if (childIndex + 1 < SIZE_UPDATER.get(this)) {
                        val rightChild = currentItems[childIndex + 1]!!
                        val leftChild = currentItems[childIndex]!!
                        if (rightChild < leftChild) {
                            minChildIndex = childIndex + 1
                        }
                    }

                    val currentItem = currentItems[currentIndex]!!
                    val childItem = currentItems[minChildIndex]!!
                    // The loop stops on ties, so nodes with equal keys are not swapped.
                    if (currentItem <= childItem) break

                    swap(currentIndex, minChildIndex)
                    currentIndex = minChildIndex
                }
            }
        }

        // After the swaps the removed node sits at the old last slot, where it is detached, given
        // index -1 and cleared from the array.
        val lastItem = itemsRef[SIZE_UPDATER.get(this)]!!
        lastItem.setHeap(null)
        lastItem.index = -1
        itemsRef[SIZE_UPDATER.get(this)] = null
        return lastItem
    }

    fun siftUp(index: Int) {
        var currentIndex = index
        while (currentIndex > 0) {
            val itemsRef: Array<HeapNode?> = items!!
            val parentIndex = (currentIndex - 1) / 2

            val parent = itemsRef[parentIndex]!!
            val current = itemsRef[currentIndex]!!

            // Each step halves toward the root, so index 5 compares with parent 2 and then with 0.
            if (parent <= current) break

            swap(currentIndex, parentIndex)
            currentIndex = parentIndex
        }
    }

    fun swap(first: Int, second: Int) {
        val itemsRef: Array<HeapNode?> = items!!
        val a = itemsRef[second]!!
        val b = itemsRef[first]!!

        itemsRef[first] = a
        itemsRef[second] = b

        a.index = first
        b.index = second
    }

    companion object {
        val SIZE_UPDATER: AtomicIntegerFieldUpdater<MinHeap> =
            AtomicIntegerFieldUpdater.newUpdater(MinHeap::class.java, "_size\$volatile")
    }
}
