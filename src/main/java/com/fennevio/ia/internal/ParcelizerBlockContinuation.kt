/*
 * Launches a child job for an OperationRunner from inside a coroutine block. invoke builds a copy
 * through create so that the copy holds the given scope, then runs the copy's body once. The body
 * builds a ParcelizerInvokeContinuation over velocity and the stored argument array, and starts it
 * on a StandaloneJob whose context merges that scope with behavior. It then records the job on
 * velocity with assignJob. Every entry point goes through the companion dispatch, whose selector
 * works out to key plus offset: a pair summing to 1 runs the body, and any other sum runs
 * create-and-run.
 */
package com.fennevio.ia.internal

internal class ParcelizerBlockContinuation(
    private var velocity: OperationRunner,
    private var behavior: TaskDispatcher,
    os: Array<Any?>,
    layout: Resumable<*>?
) : BaseSuspendBlock(2, layout), TwoArgBlock {

    /**
     * Set only on the copy that create makes. runBody reads it as the scope that is merged into
     * the new job's context, so it stays null on an instance that was never made through create.
     */
    private var scope: Any? = null
    /**
     * Handed unchanged to every copy and to the ParcelizerInvokeContinuation, so each launch works
     * on the same array.
     */
    private var args: Array<Any?> = os

    override fun invokeSuspend(o: Any?): Any? {
        // 162020329 plus -162020328 is 1, so dispatch sends this instance and the resume value to
        // runBody.
        return dispatch(arrayOf<Any?>(this, o), 162020329, -162020328, System.identityHashCode(this))
    }

    private fun invokeWith(opacity: TaskScope?, layout: Resumable<*>?): Any? {
        return dispatch(arrayOf<Any?>(this, opacity, layout), 960496281, -960496281, System.identityHashCode(this))
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val current = shadowCounter
        // The bit expression equals current plus 0x13. From a counter of 0 the step is 19, and 19
        // mod 128 stores 19.
        val step = ((current or 0x13) shl 1) - (current xor 0x13)
        counter = step % 128
        // This pair sums to 0, which routes the call to createAndRun; this instance serves only as
        // the template for the copy that actually runs.
        val result = dispatch(
            arrayOf<Any?>(this, o as TaskScope?, o1 as Resumable<*>?), 960496281, -960496281,
            System.identityHashCode(this)
        )
        val after = shadowCounter + 79
        counter = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    override fun create(o: Any?, layout: Resumable<*>): Resumable<Any?> {
        // The new instance shares velocity, behavior and the argument array, and takes the
        // caller's continuation as its completion.
        val copy = ParcelizerBlockContinuation(velocity, behavior, args, layout)
        val current = counter
        val step = ((current or 0x25) shl 1) - (current xor 0x25)
        shadowCounter = step % 128
        val parity = step % 2
        // The scope is set after construction because the constructor has no parameter for it; the
        // copy's runBody reads it from here.
        copy.scope = o
        @Suppress("UNCHECKED_CAST")
        val result = copy as Resumable<Any?>
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
        val shifted = current + 69
        shadowCounter = shifted % 128
        if (shifted % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        // Rolling counters; their parity selects the trap branches.
        private var shadowCounter = 0
        private var counter = 1

        // Picks the create-and-run or the body path from the key pair.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, offset: Int, noise: Int): Any? {
            // Checked over all eight bit patterns of key, offset and noise, the weighted terms
            // give 0, 1 or 2 per bit exactly as key plus offset does. So selector equals key +
            // offset with Int wraparound, and noise never changes the route.
            val notKey = key.inv()
            val selector = key * 273 + offset * -271 +
                ((offset.inv() or notKey or noise.inv()).inv() or (key or offset or noise).inv()) * -272 +
                ((notKey or noise).inv() or (notKey or offset).inv()) * -272 +
                ((key or noise).inv() or offset) * 272
            return if (selector != 1) createAndRun(args) else runBody(args)
        }

        private fun runBody(args: Array<Any?>): Any? {
            val self = args[0] as ParcelizerBlockContinuation
            val result = args[1]
            val information = CoroutineMarker.COROUTINE_SUSPENDED
            // A Failure resume value skips the launch entirely, and its exception is rethrown at
            // the end.
            if (result !is Outcome.Failure) {
                val opacity = self.scope as TaskScope?
                OperationRunner.ensureInitialized()
                val runnerArgs = arrayOf<Any?>(self.velocity)
                val current = counter
                val step = ((current or 0x37) shl 1) - (current xor 0x37)
                shadowCounter = step % 128
                // The result is only cast to String? and dropped, so a non-String result ends the
                // body with ClassCastException. The same call runs once before prepareRun and once
                // after it.
                OperationRunner.dispatch(
                    runnerArgs, 1762824616, -1762824615, System.currentTimeMillis().toInt()
                ) as String?
                self.velocity.prepareRun()
                OperationRunner.ensureInitialized()
                OperationRunner.dispatch(
                    arrayOf<Any?>(self.velocity), 1762824616, -1762824615, System.currentTimeMillis().toInt()
                ) as String?
                val velocity = self.velocity
                val context = self.behavior as TaskContext?
                val invokeBlock = ParcelizerInvokeContinuation(self.velocity, self.args, null)
                val launchStep = shadowCounter + 111
                counter = launchStep % 128
                if (launchStep % 2 == 0) {
                    throw NullPointerException()
                }
                val block: TwoArgBlock = invokeBlock
                val start = StartMode.DEFAULT
                // The scope stored by create and the behavior dispatcher are merged into the
                // single context handed to the job.
                val combined = ContextFactory.combine(opacity, context)
                val job: StandaloneJob<Any?>
                if (start == StartMode.LAZY) {
                    val base = shadowCounter
                    val first = base + 73
                    counter = first % 128
                    val second = base + 81
                    counter = second % 128
                    job = LazyJobCoroutine<Any?>(combined, block) as StandaloneJob<Any?>
                } else {
                    val base = shadowCounter
                    val eagerStep = (base and 0x19) + (base or 0x19)
                    counter = eagerStep % 128
                    // With start fixed to StartMode.DEFAULT, this branch builds the job directly
                    // from the merged context.
                    job = StandaloneJob<Any?>(combined, true)
                    val after = counter
                    val afterStep = ((after or 0xd) shl 1) - (after xor 0xd)
                    shadowCounter = afterStep % 128
                }
                // The job is passed twice, as the second argument and again cast to Resumable as
                // the third, together with the invoke block.
                start.start(block, job, job as Resumable<*>)
                // The job is recorded on velocity before the body returns UnitValue, without
                // suspending.
                OperationRunner.assignJob(velocity, job as JobHandle)
                val done = shadowCounter + 41
                counter = done % 128
                return UnitValue.INSTANCE
            }
            val current = shadowCounter
            val step = ((current or 5) shl 1) - (current xor 5)
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            // For a failed resume value, the exception carried by the Failure is rethrown
            // unchanged.
            throw result.exception
        }

        private fun createAndRun(args: Array<Any?>): Any? {
            val source = args[0] as ParcelizerBlockContinuation
            val opacity = args[1] as TaskScope?
            val layout = args[2] as Resumable<*>
            val current = shadowCounter
            val step = (current xor 0xd) + ((current and 0xd) shl 1)
            counter = step % 128
            val parity = step % 2
            // create stores opacity on the fresh copy and gives it layout as its completion.
            val fresh = source.create(opacity, layout) as ParcelizerBlockContinuation
            if (parity == 0) {
                dispatch(
                    arrayOf<Any?>(fresh, UnitValue.INSTANCE), 162020329, -162020328, System.identityHashCode(fresh)
                )
                throw NullPointerException()
            }
            // This is the same sum-1 pair as invokeSuspend, so the copy's runBody runs with
            // UnitValue as its resume value, and its result is passed back.
            val result = dispatch(
                arrayOf<Any?>(fresh, UnitValue.INSTANCE), 162020329, -162020328, System.identityHashCode(fresh)
            )
            val after = shadowCounter
            val afterStep = (after and 0x3f) + (after or 0x3f)
            counter = afterStep % 128
            if (afterStep % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
    }
}
