/*
 * Finishes an OperationRunner run. On first entry it gets a job from OperationRunner.dispatch for
 * velocity and joins it. It then passes the join result to handleResult and sends velocity with
 * State.FINISHED through OperationRunner.dispatch. If the join suspends, label and savedVelocity
 * keep the step, so the resumed call skips straight to handleResult with the resume value. invoke
 * reaches createAndRun, which copies the block with create and runs the copy's invokeSuspend;
 * create reaches createCopy. The selector works out to key plus offset, and only a sum of 1 runs
 * createAndRun.
 */
package com.fennevio.ia.internal

internal class ParcelizerLayoutContinuation(
    private var velocity: OperationRunner,
    layout: Resumable<*>?
) : BaseSuspendBlock(2, layout), TwoArgBlock {

    /**
     * 0 before the join and 1 once the join has started; any other value throws
     * IllegalStateException on resume.
     */
    private var label: Int = 0
    /**
     * Keeps the owner across the suspension at the join; it is read back as an OperationRunner
     * when the label is 1.
     */
    private var savedVelocity: Any? = null

    override fun invokeSuspend(o: Any?): Any? {
        val information = CoroutineMarker.COROUTINE_SUSPENDED
        val state = label
        val owner: OperationRunner
        // Starts as the resume value; on the path where the join returns at once, it is replaced
        // with the join result.
        var outcome = o
        // A nonzero label means this call is a resume after the join suspended.
        if (state != 0) {
            val current = shadowCounter
            val step = (current and 0x29) + (current or 0x29)
            counter = step % 128
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Opaque check over the identity hash; the first side is a trap.
            val hash = System.identityHashCode(this)
            val scaledHash = ((0x41563da xor hash) or (0x41563da and hash)) * -859
            val notHash = hash.inv()
            val invertedLow = ((0x41563da and notHash) or (notHash xor 0x41563da)).inv()
            val invertedHigh = ((0xfbeffcfd.toInt() and hash) or (0xfbeffcfd.toInt() xor hash)).inv()
            val notHashCopy = hash.inv()
            val invertedMask = ((notHashCopy and 0x882ffcdc.toInt()) or (0x882ffcdc.toInt() xor notHashCopy)).inv()
            val hashAgain = System.identityHashCode(this)
            val rightBase = 40476948 - (((0xfffebf7b.toInt() or hashAgain).inv() or 0x15080801) * -476).inv() -
                (((0x14084.inv() and hashAgain) or (0xfffebf7b.toInt() xor hashAgain)).inv() * 952).inv() - 1
            val notHashAgain = hashAgain.inv()
            val merged = (notHashAgain and 0x159c0969) or (0x159c0969 xor notHashAgain)
            val scaledMerged = ((merged and 0x9541ec.inv()) or (merged xor 0xff6abe13.toInt())).inv() * 476
            if ((0x28b0ed0a and scaledHash) + (scaledHash or 0x28b0ed0a) -
                (((invertedLow and invertedHigh) or (invertedLow xor invertedHigh)) * 859).inv() - 1 -
                (((invertedMask and 0x73c00021) or (invertedMask xor 0x73c00021)) * 859).inv() - 1 <=
                (rightBase xor scaledMerged) + ((scaledMerged and rightBase) shl 1)
            ) {
                savedVelocity as OperationRunner?
                throw ArithmeticException("/ by zero")
            } else {
                // The owner is restored from the field saved before the suspension, and a failed
                // resume value is then rethrown.
                owner = savedVelocity as OperationRunner
                if (o is Outcome.Failure) {
                    throw o.exception
                }
            }
            val after = counter
            val afterStep = ((after or 0x11) shl 1) - (after xor 0x11)
            shadowCounter = afterStep % 128
        } else {
            if (o is Outcome.Failure) {
                val current = shadowCounter
                val step = ((current or 0x77) shl 1) - (current xor 0x77)
                counter = step % 128
                throw o.exception
            }
            owner = velocity
            // This key pair differs from the one used elsewhere with OperationRunner.dispatch. The
            // result is cast to JobHandle and checked with NullChecks.verify before it is joined.
            val job = OperationRunner.dispatch(
                arrayOf<Any?>(owner), -1049928801, 1049928803, System.currentTimeMillis().toInt()
            ) as JobHandle
            NullChecks.verify(job)
            val current = counter
            val step = (current xor 0x65) + ((current and 0x65) shl 1)
            shadowCounter = step % 128
            @Suppress("UNCHECKED_CAST")
            val continuation = this as Resumable<Any?>
            // The owner and label are stored before join, so a resume after a suspension can
            // restore them.
            savedVelocity = owner
            label = 1
            val joined = job.join(continuation)
            // A suspended join passes the marker up; its later resume enters the label 1 branch.
            if (joined == information) {
                return information
            }
            outcome = joined
        }
        // handleResult gets the join's return value on the direct path, or the resume value after
        // a suspension.
        owner.handleResult(outcome)
        OperationRunner.ensureInitialized()
        OperationRunner.dispatch(
            arrayOf<Any?>(velocity), 1762824616, -1762824615, System.currentTimeMillis().toInt()
        ) as String?
        val target = velocity
        // Once the result is handled, velocity is sent with State.FINISHED, and the body then
        // returns UnitValue.
        OperationRunner.dispatch(
            arrayOf<Any?>(target, OperationRunner.State.FINISHED), 1653373491, -1653373487,
            System.identityHashCode(target)
        )
        val run = UnitValue.INSTANCE
        val done = counter + 125
        shadowCounter = done % 128
        return run
    }

    private fun invokeWith(opacity: TaskScope?, layout: Resumable<*>?): Any? {
        return dispatch(arrayOf<Any?>(this, opacity, layout), -1765157293, 1765157294, System.identityHashCode(this))
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // shadowCounter plus 87 mod 128; from 0 this gives 87.
        val step = shadowCounter + 87
        counter = step % 128
        val result = dispatch(
            arrayOf<Any?>(this, o as TaskScope?, o1 as Resumable<*>?), -1765157293, 1765157294,
            System.identityHashCode(this)
        )
        val current = shadowCounter
        val after = ((current or 0x45) shl 1) - (current xor 0x45)
        counter = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    override fun create(o: Any?, layout: Resumable<*>): Resumable<Any?> {
        @Suppress("UNCHECKED_CAST")
        return dispatch(
            arrayOf<Any?>(this, o, layout), -329731651, 329731651, System.identityHashCode(this)
        ) as Resumable<Any?>
    }

    companion object {
        // Rolling counters; their parity selects the trap branches.
        private var counter = 1
        private var shadowCounter = 0

        // Picks the create or the create-and-run path from the key pair.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, offset: Int, noise: Int): Any? {
            // Checked over all eight bit patterns of key, offset and noise, the terms reduce per
            // bit to key plus offset, so noise has no effect on the route.
            val notKey = key.inv()
            val notNoise = noise.inv()
            val selector = key * 302 + offset * 603 + ((notKey or notNoise).inv() or offset) * -602 +
                ((key or notNoise or offset).inv() or ((noise or notKey).inv() or (offset.inv() or notKey).inv())) *
                -301 + (notNoise or offset).inv() * 301
            return if (selector != 1) createCopy(args) else createAndRun(args)
        }

        private fun createAndRun(args: Array<Any?>): Any? {
            val source = args[0] as ParcelizerLayoutContinuation
            val opacity = args[1] as TaskScope?
            val layout = args[2] as Resumable<*>
            val current = shadowCounter
            val step = ((current or 0x79) shl 1) - (current xor 0x79)
            counter = step % 128
            // create goes through createCopy, which reads only args[0] and args[2], so opacity is
            // dropped. The copy's invokeSuspend then runs with UnitValue.
            val result = (source.create(opacity, layout) as ParcelizerLayoutContinuation)
                .invokeSuspend(UnitValue.INSTANCE)
            val after = shadowCounter
            val afterStep = (after xor 0x61) + ((after and 0x61) shl 1)
            counter = afterStep % 128
            if (afterStep % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        private fun createCopy(args: Array<Any?>): Any? {
            val source = args[0] as ParcelizerLayoutContinuation
            val layout = args[2] as Resumable<*>
            // The copy shares velocity, starts at label 0 with no saved owner, and takes layout as
            // its completion.
            val copy = ParcelizerLayoutContinuation(source.velocity, layout)
            val step = counter + 15
            shadowCounter = step % 128
            @Suppress("UNCHECKED_CAST")
            val result = copy as Resumable<Any?>
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
    }
}
