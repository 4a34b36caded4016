/*
 * Defines a base for nodes that a parent job keeps either as its whole state or in a list held by
 * that state, and lets a node detach itself without locks. The job field must be set first; b then
 * reads the job's state through an atomic updater and, by compare-and-set, either swaps the node
 * for an empty state or unlinks it from the list. Subclasses supply handle and onCancelled.
 */
package app.jobs

import B4.j_2
import B4.o_2
import app.jobs.C_2
import app.jobs.D_2
import app.jobs.K_2
import app.jobs.N_2
import app.jobs.V_2
import app.jobs.W_2
import app.jobs.u_2

abstract class JobChildNode : j_2(), C_2, K_2 {
    /**
     * Must be assigned before b, getParent or toString run, or reading it throws.
     */
    lateinit var job: V_2

    final override fun a(): Boolean {
        return true
    }

    final override fun b() {
        val parentJob = job
        while (true) {
            val stateUpdater = V_2.j
            val state = stateUpdater.get(parentJob)
            if (state !is JobChildNode) {
                if (state is K_2 && state.d() != null) {
                    // Unlink this node from the list it belongs to
                    while (true) {
                        val nextUpdater = j_2.a
                        val next = nextUpdater.get(this)
                        // A next link already holding an o_2 wrapper, or pointing back to this
                        // node, ends the method with no change.
                        if (next is o_2) {
                            val removedNode = next.a
                            return
                        }
                        if (next === this) {
                            return
                        }
                        next as j_2
                        val removedRefUpdater = j_2.c
                        // The wrapper for next is cached on next itself, so repeated attempts
                        // reuse one instance.
                        var removed = removedRefUpdater.get(next) as o_2?
                        if (removed == null) {
                            removed = o_2(next)
                            removedRefUpdater.set(next, removed)
                        }
                        // If next changed meanwhile, the outer loop reloads it and retries.
                        do {
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                next.f()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another node holds the state, so this one has nothing to remove.
            if (state !== this) {
                break
            }
            // This node is the job's only state: replace it with the empty state
            val empty: D_2 = u_2.i
            do {
                if (stateUpdater.compareAndSet(parentJob, state, empty)) {
                    return
                }
            } while (stateUpdater.get(parentJob) === state)
        }
    }

    final override fun d(): W_2? {
        return null
    }

    open fun getParent(): N_2 {
        return job
    }

    final override fun toString(): String {
        return javaClass.simpleName + "@" + u_2.d(this) + "[job@" + u_2.d(job) + "]"
    }

    abstract val onCancelled: Boolean

    abstract fun handle(cause: Throwable?)
}
