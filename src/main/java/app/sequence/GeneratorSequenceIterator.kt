/*
 * Iterates a sequence whose first value comes from invoking source.b and each later one from
 * passing the previous value to g_2.r.h, stopping at the first null. state -2 means not started,
 * -1 means the next value is pending, 1 ready and 0 finished.
 */
package app.sequence

import app.listeners.DeferredActionResult
import h4.n_2
import app.search.g_2

import java.util.NoSuchElementException

class GeneratorSequenceIterator(private val source: n_2) :
    MutableIterator<Any?> {
    private var state = -2
    private var value: Any? = null

    private fun computeNext() {
        val current = this.value
        this.value = if (state == -2) {
            (source.b as DeferredActionResult).invoke()
        } else {
            g_2.r.h(current!!)
        }
        // A null result ends the sequence, so null itself is never returned.
        this.state = if (this.value == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): Any? {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        // The current value is kept, as it seeds the next computation
        return value!!.also {
            state = -1
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
