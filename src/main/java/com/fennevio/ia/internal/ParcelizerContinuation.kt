/*
 * Drives a resumable three-step coroutine for an OperationRunner. On its first run it launches a
 * ParcelizerBlockContinuation with Launcher.launchDefault, records the job on velocity and awaits
 * the handle that OperationRunner.pendingHandle returns. It then runs a
 * ParcelizerLayoutContinuation within the context from ContextSource. The label field keeps the
 * step where the body stopped, so a resume after a suspension carries on instead of launching
 * again. invoke makes a copy holding the scope and runs it, while invokeSuspend resumes the
 * existing instance; both pass through the companion dispatch, whose selector is key plus offset.
 */
package com.fennevio.ia.internal

internal class ParcelizerContinuation(
    private val velocity: OperationRunner,
    private val behavior: TaskDispatcher,
    os: Array<Any?>,
    layout: Resumable<*>?
) : BaseSuspendBlock(2, layout), TwoArgBlock {

    /**
     * Set on the copy made by create; the first step passes it to launchDefault as the scope.
     */
    private var scope: Any? = null
    /**
     * Step of the body: 0 before the launch, 1 after the await has started, and 2 after the layout
     * block was handed to runWithin. runBody throws IllegalStateException for a label outside 0 to
     * 2.
     */
    private var label: Int = 0
    /**
     * The shared argument array, passed on to the block continuation and from there to the invoke
     * step.
     */
    private var ArrayOs: Array<Any?> = os

    override fun invokeSuspend(o: Any?): Any? {
        // 1063952323 plus -1063952323 is 0, and any sum other than 1 goes to runBody.
        return dispatch(arrayOf<Any?>(this, o), 1063952323, -1063952323, System.identityHashCode(this))
    }

    private fun invokeWith(opacity: TaskScope?, layout: Resumable<*>?): Any? {
        return dispatch(arrayOf<Any?>(this, opacity, layout), 76591363, -76591362, System.identityHashCode(this))
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // shadowCounter plus 55 mod 128; from 0 this gives 55, which is odd.
        val step = shadowCounter + 55
        counter = step % 128
        val parity = step % 2
        val opacity = o as TaskScope?
        val layout = o1 as Resumable<*>?
        if (parity == 0) {
            dispatch(arrayOf<Any?>(this, opacity, layout), 76591363, -76591362, System.identityHashCode(this))
            throw NullPointerException()
        }
        // 76591363 plus -76591362 is 1, so createAndRun copies this instance with the scope and
        // runs the copy.
        return dispatch(arrayOf<Any?>(this, opacity, layout), 76591363, -76591362, System.identityHashCode(this))
    }

    override fun create(o: Any?, layout: Resumable<*>): Resumable<Any?> {
        // The copy shares velocity, behavior and the array and takes layout as its completion; the
        // scope is set on it right after.
        val copy = ParcelizerContinuation(velocity, behavior, ArrayOs, layout)
        val current = counter
        // Equals current plus 0x1b, so a counter of 1 gives 28 and parity 0.
        val step = (current xor 0x1b) + ((current and 0x1b) shl 1)
        shadowCounter = step % 128
        val parity = step % 2
        copy.scope = o
        @Suppress("UNCHECKED_CAST")
        val result = copy as Resumable<Any?>
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
        // Opaque check over the identity hash; the throwing side is a trap.
        val hash = System.identityHashCode(this)
        val notHash = hash.inv()
        val invertedLeft = ((0x93772d95.toInt() xor notHash) or (0x93772d95.toInt() and notHash)).inv()
        val invertedRight = ((0xafabbdf6.toInt() xor hash) or (0xafabbdf6.toInt() and hash)).inv()
        val scaledLeft = ((invertedLeft and invertedRight) or (invertedLeft xor invertedRight)) * 333
        val clearedLeft = ((hash and 0x93772d95.toInt()) or (0x93772d95.toInt() xor hash)).inv()
        val clearedRight = ((notHash and 0xafabbdf6.toInt()) or (notHash xor 0xafabbdf6.toInt())).inv()
        val hashAgain = System.identityHashCode(this)
        val scaledHash = ((0x398f2e5f xor hashAgain) or (0x398f2e5f and hashAgain)) * -859
        val shiftedHash = (0x34a6ad5c xor scaledHash) + ((scaledHash and 0x34a6ad5c) shl 1)
        val notHashAgain = hashAgain.inv()
        val scaledMix = (((hashAgain and 0xee72fbab.toInt()) or (0xee72fbab.toInt() xor hashAgain)).inv() or
            (0x398f2e5f or notHashAgain).inv()) * 859
        val rightSum = (shiftedHash xor scaledMix) + ((scaledMix and shiftedHash) shl 1)
        val clearedMix = (0xec42bb0b.toInt() or notHashAgain).inv()
        val scaledCleared = ((clearedMix and 0x23040a0) or (clearedMix xor 0x23040a0)) * 859
        if (((0x70a0f6c9 or scaledLeft) shl 1) - (scaledLeft xor 0x70a0f6c9) +
            ((clearedLeft and clearedRight) or (clearedLeft xor clearedRight)) * 333 >
            ((rightSum or scaledCleared) shl 1) - (scaledCleared xor rightSum)
        ) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        // Rolling counters; their parity selects the trap branches.
        private var shadowCounter = 0
        private var counter = 1

        // Picks the body or the create-and-run path from the key pair.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, offset: Int, noise: Int): Any? {
            // Checked over all eight bit patterns of key, offset and noise, the terms add per bit
            // exactly as key plus offset. So noise has no effect on the route, and here only a sum
            // of exactly 1 runs createAndRun.
            val either = key.inv() or noise.inv()
            val selector = key * -518 + offset * -518 + (either.inv() or offset) * 519 +
                ((either or offset).inv() or (key or offset or noise).inv()) * -519 +
                (key or (offset or noise).inv()) * 519
            return if (selector != 1) runBody(args) else createAndRun(args)
        }

        private fun runBody(args: Array<Any?>): Any? {
            val self = args[0] as ParcelizerContinuation
            val o = args[1]
            // Opaque check over the identity hash; the throwing side is a trap.
            val hash = System.identityHashCode(self)
            val cleared = (hash.inv() or 0xe6cbdc7a.toInt()).inv()
            val mergedLow = (cleared and 0x9002205) or (0x9002205 xor cleared)
            val notHash = hash.inv()
            val invertedHigh = ((0xb23dc592.toInt() xor notHash) or (0xb23dc592.toInt() and notHash)).inv()
            val combined = (mergedLow and invertedHigh) or (mergedLow xor invertedHigh)
            val invertedMid = ((0x5df63bed and hash) or (0x5df63bed xor hash)).inv()
            val scaledCombined = ((combined and invertedMid) or (combined xor invertedMid)) * -84
            val leftBase = (0x2fcd315a and scaledCombined) + (scaledCombined or 0x2fcd315a)
            val mixedHigh = ((hash and 0xb23dc592.toInt()) or (0xb23dc592.toInt() xor hash)).inv() or 0x19342385
            val maskedNot = (0x4dc23a6d and notHash) or (notHash xor 0x4dc23a6d)
            val invertedMasked = maskedNot.inv()
            val scaledMixed = ((mixedHigh and invertedMasked) or (mixedHigh xor invertedMasked)) * -84
            val hashAgain = System.identityHashCode(self)
            val mergedHash = (hashAgain and 0x36194583) or (0x36194583 xor hashAgain)
            val scaledMerged = (mergedHash.inv() or 0x30000002) * -196
            val shiftedMerged = (0xda471fe8.toInt() and scaledMerged) + (scaledMerged or 0xda471fe8.toInt())
            val rightBase = ((shiftedMerged or 0x7ed63858) shl 1) - (0x7ed63858 xor shiftedMerged)
            val notMerged = mergedHash.inv()
            val scaledNotMerged = ((notMerged and 0x6194581) or (0x6194581 xor notMerged)) * 196
            if ((leftBase xor scaledMixed) + ((scaledMixed and leftBase) shl 1) -
                ((maskedNot.inv() or 0xa209c412.toInt()) * 84).inv() - 1 <=
                (rightBase and scaledNotMerged) + (scaledNotMerged or rightBase)
            ) {
                throw NullPointerException()
            }
            // The marker that runBody returns, and compares await and runWithin results against,
            // to tell a suspension from a finished call.
            val information = CoroutineMarker.COROUTINE_SUSPENDED
            val state = self.label
            val switchContext: Boolean
            if (state == 0) {
                // A failed resume value on the first run is rethrown before anything is launched.
                if (o is Outcome.Failure) {
                    val current = shadowCounter
                    val step = ((current or 0x63) shl 1) - (current xor 0x63)
                    counter = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    throw o.exception
                }
                val opacity = self.scope as TaskScope?
                OperationRunner.ensureInitialized()
                // The result is only cast to String? and dropped; a non-String value ends the body
                // with ClassCastException.
                OperationRunner.dispatch(
                    arrayOf<Any?>(self.velocity), 1762824616, -1762824615, System.currentTimeMillis().toInt()
                ) as String?
                val velocity = self.velocity
                // The launch context is read from ContextSource; behavior itself is passed only to
                // the block continuation.
                val context = ContextSource.get() as TaskContext?
                val block = ParcelizerBlockContinuation(self.velocity, self.behavior, self.ArrayOs, null)
                System.identityHashCode(self)
                // Opaque check over the identity hash choosing the launch mode flag.
                val launchHash = System.identityHashCode(self)
                val notLaunchHash = launchHash.inv()
                val clearedHigh = (0x9d08516b.toInt() or notLaunchHash).inv()
                val clearedLow = (0x9d08516b.toInt() or launchHash).inv()
                val mergedLowLaunch = (0x2750890 xor clearedLow) or (clearedLow and 0x2750890)
                val mergedHighLaunch = (notLaunchHash xor 0x62f7ae94) or (notLaunchHash and 0x62f7ae94)
                val invertedMerged = ((mergedHighLaunch and 0x127518fa) or (mergedHighLaunch xor 0x127518fa)).inv()
                val notLaunchHashCopy = launchHash.inv()
                if (-608125096 > 973195125 -
                    ((((0x127518fa xor clearedHigh) or (clearedHigh and 0x127518fa)) * -602).inv()) +
                    ((invertedMerged and mergedLowLaunch) or (mergedLowLaunch xor invertedMerged)) * -301 +
                    ((notLaunchHashCopy and 0x127518fa) or (notLaunchHashCopy xor 0x127518fa)).inv() * 301
                ) {
                    // Both branches launch the same block with the same scope and context and
                    // record the returned job on velocity. The last argument, 3 or 2, is the only
                    // difference, and the check above picks between them.
                    OperationRunner.assignJob(
                        velocity,
                        Launcher.launchDefault(opacity, context, null, block as TwoArgBlock, 3)
                    )
                } else {
                    OperationRunner.assignJob(
                        velocity,
                        Launcher.launchDefault(opacity, context, null, block as TwoArgBlock, 2)
                    )
                }
                // The handle is read back from velocity after the launch, and NullChecks.verify
                // runs on it before it is awaited.
                val handle = OperationRunner.pendingHandle(self.velocity)
                NullChecks.verify(handle)
                @Suppress("UNCHECKED_CAST")
                val continuation = self as Resumable<Any?>
                // The label is set to 1 before awaiting, so a resume after a suspension takes the
                // label 1 branch instead of launching a second block.
                self.label = 1
                val current = counter
                val awaitStep = ((current or 0x79) shl 1) - (current xor 0x79)
                shadowCounter = awaitStep % 128
                if (awaitStep % 2 != 0) {
                    handle.await(continuation)
                    throw ArithmeticException("/ by zero")
                } else if (handle.await(continuation) != information) {
                    switchContext = true
                } else {
                    val suspendStep = counter + 23
                    shadowCounter = suspendStep % 128
                    if (suspendStep % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return information
                }
            } else if (state != 1) {
                val step = shadowCounter + 7
                val wrapped = step % 128
                counter = wrapped
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failure delivered after the context step is rethrown instead of finishing with
                // UnitValue.
                if (o is Outcome.Failure) {
                    val shifted = wrapped + 37
                    shadowCounter = shifted % 128
                    throw o.exception
                }
                switchContext = false
            } else {
                // Label 1 means the awaited handle resumed this continuation. A failure is
                // rethrown; any other value leads on to the context switch.
                if (o is Outcome.Failure) {
                    val step = counter + 97
                    shadowCounter = step % 128
                    throw o.exception
                }
                val current = shadowCounter
                val step = (current and 0x2b) + (current or 0x2b)
                counter = step % 128
                switchContext = true
            }
            // Reached with switchContext true either straight after an await that did not suspend,
            // or after resuming from one.
            if (switchContext) {
                val context = ContextSource.get() as TaskContext?
                val layoutBlock = ParcelizerLayoutContinuation(self.velocity, null)
                val current = counter
                val step = (current and 0x15) + (current or 0x15)
                shadowCounter = step % 128
                val block: TwoArgBlock
                val continuation: Resumable<*>
                if (step % 2 != 0) {
                    block = layoutBlock
                    continuation = self
                    // Both branches store a label before runWithin, so that a resume after the
                    // suspension does not run this step again.
                    self.label = 3
                } else {
                    block = layoutBlock
                    continuation = self
                    self.label = 2
                }
                // If runWithin suspends, the marker is passed up. Otherwise its result is dropped
                // and the body ends with UnitValue.
                if (ContextSwitcher.Shared.runWithin(context, block, continuation) == information) {
                    return information
                }
            }
            val run = UnitValue.INSTANCE
            val current = shadowCounter
            val step = ((current or 0x73) shl 1) - (current xor 0x73)
            counter = step % 128
            return run
        }

        private fun createAndRun(args: Array<Any?>): Any? {
            val source = args[0] as ParcelizerContinuation
            val opacity = args[1] as TaskScope?
            val layout = args[2] as Resumable<*>
            // shadowCounter plus 117 mod 128; from 0 this is 117, whose parity is 1.
            val step = shadowCounter + 117
            counter = step % 128
            val parity = step % 2
            // create stores opacity on the copy. The copy then runs through the sum-0 pair, so
            // runBody executes with UnitValue as its resume value.
            val fresh = source.create(opacity, layout) as ParcelizerContinuation
            val result = dispatch(
                arrayOf<Any?>(fresh, UnitValue.INSTANCE), 1063952323, -1063952323, System.identityHashCode(fresh)
            )
            if (parity == 0) {
                throw ArithmeticException("/ by zero")
            }
            val current = counter
            val after = (current and 0x7b) + (current or 0x7b)
            shadowCounter = after % 128
            if (after % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return result
        }
    }
}
