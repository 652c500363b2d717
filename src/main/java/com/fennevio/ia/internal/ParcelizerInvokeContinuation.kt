/*
 * Runs one OperationRunner step. The body rethrows a failed resume value, calls
 * OperationRunner.dispatch with velocity, and returns whatever velocity.execute gives for a fresh
 * copy of the stored array. invoke goes through the companion dispatch to runInvoke, which makes a
 * copy with create and runs that copy's body with UnitValue. create itself goes through dispatch
 * to createCopy. The selector works out to key plus offset, so the invoke pair summing to 0
 * reaches runInvoke and the create pair summing to 1 reaches createCopy.
 */
package com.fennevio.ia.internal

internal class ParcelizerInvokeContinuation(
    private var velocity: OperationRunner,
    private var os: Array<Any?>,
    layout: Resumable<*>?
) : BaseSuspendBlock(2, layout), TwoArgBlock {

    override fun invokeSuspend(o: Any?): Any? {
        // counter plus 79 mod 128; from a counter of 1 this gives 80, and shadowCounter is set to
        // 80.
        val entry = counter + 79
        shadowCounter = entry % 128
        if (entry % 2 != 0) {
            throw NullPointerException()
        }
        val information = CoroutineMarker.COROUTINE_SUSPENDED
        if (o is Outcome.Failure) {
            val failStep = shadowCounter + 71
            counter = failStep % 128
            // The exception from a failed resume value is rethrown before execute is ever called.
            throw o.exception
        }
        OperationRunner.ensureInitialized()
        // The result is only cast to String? and dropped; a non-String value ends the body with
        // ClassCastException.
        OperationRunner.dispatch(
            arrayOf<Any?>(velocity), 1762824616, -1762824615, System.currentTimeMillis().toInt()
        ) as String?
        val target = velocity
        val current = counter
        val step = (current and 0x39) + (current or 0x39)
        shadowCounter = step % 128
        val args = os
        if (step % 2 != 0) {
            // copyOf hands execute a new shallow array on each call, so replacing its elements
            // does not touch os, which is shared with the other continuations.
            target.execute(args.copyOf())
            throw NullPointerException()
        }
        // execute's return value is passed back unchanged as the result of the body.
        return target.execute(args.copyOf())
    }

    private fun invokeWith(opacity: TaskScope?, layout: Resumable<*>): Any? {
        val step = counter + 57
        shadowCounter = step % 128
        val parity = step % 2
        // create copies this instance with layout as its completion; opacity is not stored on the
        // copy.
        val fresh = create(opacity, layout) as ParcelizerInvokeContinuation
        val unit = UnitValue.INSTANCE
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
        val current = counter
        // Equals current plus 0x3d.
        val next = ((current or 0x3d) shl 1) - (current xor 0x3d)
        shadowCounter = next % 128
        val nextParity = next % 2
        val result = fresh.invokeSuspend(unit)
        if (nextParity != 0) {
            throw ArithmeticException("/ by zero")
        }
        val last = counter
        val lastStep = (last xor 0x49) + ((last and 0x49) shl 1)
        shadowCounter = lastStep % 128
        return result
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // 1488015915 plus -1488015915 is 0, which dispatch routes to runInvoke.
        return dispatch(arrayOf<Any?>(this, o, o1), 1488015915, -1488015915, System.identityHashCode(this))
    }

    override fun create(o: Any?, layout: Resumable<*>): Resumable<Any?> {
        @Suppress("UNCHECKED_CAST")
        return dispatch(
            arrayOf<Any?>(this, o, layout), 229066942, -229066941, System.identityHashCode(this)
        ) as Resumable<Any?>
    }

    companion object {
        // Rolling counters; their parity selects the trap branches.
        private var counter = 1
        private var shadowCounter = 0

        // Picks the invoke or the create path from the key pair.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, offset: Int, noise: Int): Any? {
            // Checked over all eight bit patterns, the terms reduce per bit to key plus offset, so
            // noise never affects which path runs.
            val notOffset = offset.inv()
            val noiseOnly = (noise.inv() or offset).inv()
            val notKey = key.inv()
            val selector = key * -1939 + offset * 971 + ((notOffset or key).inv() or noiseOnly) * -970 +
                (offset or notKey).inv() * 1940 + ((notKey or notOffset).inv() or noiseOnly) * 970
            return if (selector != 1) runInvoke(args) else createCopy(args)
        }

        private fun createCopy(args: Array<Any?>): Any? {
            val source = args[0] as ParcelizerInvokeContinuation
            val layout = args[2] as Resumable<*>?
            val copy = ParcelizerInvokeContinuation(source.velocity, source.os, layout)
            val step = shadowCounter + 21
            counter = step % 128
            @Suppress("UNCHECKED_CAST")
            val result = copy as Resumable<Any?>
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun runInvoke(args: Array<Any?>): Any? {
            val target = args[0] as ParcelizerInvokeContinuation
            val scopeArg = args[1]
            val layoutArg = args[2]
            val current = shadowCounter
            val step = (current xor 0x73) + ((current and 0x73) shl 1)
            counter = step % 128
            val opacity = scopeArg as TaskScope?
            val layout = layoutArg as Resumable<*>
            if (step % 2 == 0) {
                target.invokeWith(opacity, layout)
                throw NullPointerException()
            }
            val result = target.invokeWith(opacity, layout)
            val after = counter + 73
            shadowCounter = after % 128
            return result
        }
    }
}
