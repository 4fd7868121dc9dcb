/*
 * Gives read-only iteration over object arrays, the four signed primitive arrays, an
 * IndexedCollection or another iterator. Each constructor stores the source as Any together with a
 * type tag, and next and hasNext branch on that tag to cast it back. Primitives come back as their
 * unsigned counterparts, and an iterator source yields IndexedValue pairs. T must match what the
 * chosen constructor produces, because the casts to T are unchecked.
 */
package collections

import utils.IndexedCollection

internal class ArrayIterator<T> : MutableIterator<T> {

    @Suppress("UNCHECKED_CAST")
    override operator fun next(): T = when (type) {
        ByteArray -> {
            // The bits are reinterpreted as unsigned, so the byte -1 comes back as 255u. Past the
            // end, the exception message is the array size.
            val n = index; array as ByteArray; if (n < array.size) array[index++].toUByte() as T else throw NoSuchElementException(index.toString())
        }
        ShortArray -> {
            val n = index; array as ShortArray; if (n < array.size) array[index++].toUShort() as T else throw NoSuchElementException(index.toString())
        }
        IntArray -> {
            val n = index; array as IntArray; if (n < array.size) array[index++].toUInt() as T else throw NoSuchElementException(index.toString())
        }
        LongArray -> {
            val n = index; array as LongArray; if (n < array.size) array[index++].toULong() as T else throw NoSuchElementException(index.toString())
        }
        IndexedCollection -> {
            if (!hasNext()) throw NoSuchElementException()
            (array as IndexedCollection<T>).get(index++)
        }
        IterableIterator -> {
            // The counter is taken before next is called, so the first pair is IndexedValue(0,
            // first). It turns negative only when Int overflows after Int.MAX_VALUE elements.
            val n = index++
            if (n < 0) throw ArithmeticException("Index overflow")
            val value = (array as Iterator<T>).next()
            IndexedValue(n, value) as T
        }
        else -> try {
            (array as Array<T>)[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoing the increment leaves index equal to the size, so hasNext stays false after a
            // failed next.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override operator fun hasNext(): Boolean = when (type) {
        ByteArray -> index < (array as ByteArray).size
        ShortArray -> index < (array as ShortArray).size
        IntArray -> index < (array as IntArray).size
        LongArray -> index < (array as LongArray).size
        IndexedCollection -> index < (array as IndexedCollection<*>).size
        IterableIterator -> (array as Iterator<*>).hasNext()
        else -> index < (array as Array<*>).size
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    private var index = 0
    private val array: Any

    // which kind of source array holds
    private val type: Int

    constructor(iterator: Iterator<T>) {
        array = iterator
        type = IterableIterator
    }

    constructor(array: IndexedCollection<T>) {
        this.array = array
        type = IndexedCollection
    }

    constructor(array: Array<T>) {
        this.array = array
        type = Array
    }

    constructor(array: ByteArray) {
        this.array = array
        type = ByteArray
    }

    constructor(array: ShortArray) {
        this.array = array
        type = ShortArray
    }

    constructor(array: IntArray) {
        this.array = array
        type = IntArray
    }

    constructor(array: LongArray) {
        this.array = array
        type = LongArray
    }

    /**
     * The tag values only need to be distinct. Inside this class these names shadow the array type
     * names, so the bare ByteArray and similar names in the when branches refer to these Ints.
     */
    companion object {
        private val ByteArray = 0
        private val IntArray = 1
        private val LongArray = 2
        private val ShortArray = 3
        private val IndexedCollection = 4
        private val IterableIterator = 5
        private val Array = 6
    }
}
