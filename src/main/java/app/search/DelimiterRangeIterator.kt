/*
 * Splits input.a lazily into ranges between matches found by input.c, which returns a match's
 * start and length from a search position. Each range runs from the previous match end up to the
 * next match start, and the last runs from nextStart to the text's last index. A positive input.b
 * caps the number of ranges. state is -1 when the next range is unknown, 1 when ready, 0 when
 * done.
 */
package app.search

class DelimiterRangeIterator(private val input: v4.c) :
    MutableIterator<s4.c> {
    private var state = -1
    private var nextRange: s4.c? = null
    private var currentIndex: Int
    private var nextStart: Int
    private var rangeCount = 0
    init {
        nextStart = 0.coerceAtMost(input.a.length)
        currentIndex = nextStart
    }

    private fun computeNext() {
        if (currentIndex < 0) {
            state = 0
            nextRange = null
            return
        }
        val search = input
        // Once rangeCount reaches a positive limit b, or the search passes the text end, the
        // remainder becomes the last range; with b = 2 the second call ends the split.
        if (search.b > 0 && ++rangeCount >= search.b || currentIndex > search.a.length) {
            nextRange = s4.c(
                nextStart,
                input.a.lastIndex,
                1
            )
            // -1 marks that the final range is out, so the next computeNext reports the end.
            currentIndex = -1
        } else {
            val source = input
            val match = source.c.invoke(source.a, currentIndex)
            if (match == null) {
                nextRange = s4.c(
                    nextStart,
                    input.a.lastIndex,
                    1
                )
                currentIndex = -1
            } else {
                val intValue = match.first.toInt()
                val intValue2 = match.second.toInt()
                nextRange = nextStart until intValue
                nextStart = intValue + intValue2
                // A zero-length match moves the search one further so it is not found again; a
                // match at 3 of length 0 ends a range at 3, starts the next at 3 and resumes
                // searching at 4.
                currentIndex = intValue2 + intValue + (if (intValue2 == 0) 1 else 0)
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): s4.c {
        if (state == -1) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val range = nextRange!!
        this.nextRange = null
        this.state = -1
        return range
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
