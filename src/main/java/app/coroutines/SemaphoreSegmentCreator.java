/*
 * Holds a shared two-argument function reference, named createSegment, whose g turns a boxed id
 * and an earlier k_2 into a new k_2.
 */
package app.coroutines;

import E4.j_2;
import E4.k_2;

import kotlin.jvm.functions.Function2;

public final class SemaphoreSegmentCreator extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    public static final SemaphoreSegmentCreator CREATE_SEGMENT = new SemaphoreSegmentCreator(2, j_2.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object g(Object id, Object previous) {
        // Unboxes the id with longValue, casts the previous segment to k_2, and always passes 0 as
        // the last argument.
        return new k_2(((Number) id).longValue(), (k_2) previous, 0);
    }
}
