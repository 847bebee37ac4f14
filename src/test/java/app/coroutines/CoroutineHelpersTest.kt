/*
 * Checks that ThrowingContext acts as the context it wraps for lookup, key removal, folding and
 * plus, and that ChannelResult and Closed compare, hash and print by their content.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import result.ChannelResult
import result.Closed

/** ThrowingContext delegation and channel result values. */
class CoroutineHelpersTest {

    @Test
    fun throwingContextDelegatesToWrappedContext() {
        val name = CoroutineName("n")
        val job = Job()
        // None of the operations below throws the stored exception; each goes to the wrapped
        // name-plus-job context.
        val ctx: CoroutineContext = ThrowingContext(name + job, IllegalStateException("boom"))

        assertSame(name, ctx[CoroutineName])
        // Removing the name leaves the job element itself.
        assertSame(job, ctx.minusKey(CoroutineName))
        // The fold visits both wrapped elements, the name and the job.
        assertEquals(2, ctx.fold(0) { n, _ -> n + 1 })
        val extra = CoroutineName("m")
        // Plus replaces the CoroutineName and keeps the job.
        val plus = ctx + extra
        assertSame(extra, plus[CoroutineName])
        assertSame(job, plus[Job])
    }

    @Test
    fun channelResultAndClosedEqualityAndText() {
        val e = RuntimeException("x")
        assertEquals(ChannelResult(1), ChannelResult(1))
        assertNotEquals(ChannelResult(1), ChannelResult(2))
        // A null value hashes to 0, and so does a Closed with a null cause below.
        assertEquals(0, ChannelResult(null).hashCode())
        assertEquals("Value(1)", ChannelResult(1).toString())
        assertEquals(ChannelResult(Closed(e)), ChannelResult(Closed(e)))
        // Closed values with different causes are not equal.
        assertNotEquals(Closed(e), Closed(null))
        assertEquals(0, Closed(null).hashCode())
        assertEquals("Closed(java.lang.RuntimeException: x)", ChannelResult(Closed(e)).toString())
    }
}
