/*
 * Holds three suspending jobs in one labelled state machine, picked by caseIndex, which create
 * passes to each fresh instance along with list and transform. Case 0 walks a list with an
 * accumulator. Case 1 keeps a block running between lifecycle start and stop events until the
 * lifecycle ends. Case 2 downloads and saves every sync entry that resolves to a target, emitting
 * an event for each outcome. Across suspensions the locals live in cursor, payload and input, and
 * label marks where invokeSuspend resumes.
 */
package unnamed

import java.io.File

class StateSyncRunner : CoroutineLambda, BinaryFunction {
    var label = 0
    /**
     * cursor, payload and input hold the iterator, the current entry or value, and the resolved
     * target or accumulator across a suspension; which field holds which depends on caseIndex and
     * label.
     */
    var cursor: Any? = null
    var payload: Any? = null
    val caseIndex: Int
    val list: Any?
    val transform: Any?
    var input: Any? = null

    constructor(
        list: Any?,
        transform: Any?,
        completion: CoroutineContinuation?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.list = list
        this.transform = transform
    }

    /**
     * Constructor for case 1: input is the lifecycle being watched, list is the scope that jobs
     * launch in, and transform is the block to repeat.
     */
    constructor(
        input: ObservedLifecycle,
        list: LaunchScope,
        transform: BinaryFunction,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        caseIndex = 1
        this.input = input
        this.list = list
        this.transform = transform
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CoroutineContinuation?, p1) as StateSyncRunner).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
        when (caseIndex) {
            0 -> {
                val runner = StateSyncRunner(list as List<*>, transform as ArrayList<*>, completion, 0)
                // The lambda's first argument becomes the starting value, which invokeSuspend
                // returns if the list has no items.
                runner.input = value
                runner
            }
            1 -> StateSyncRunner(input as ObservedLifecycle, list as LaunchScope, transform as BinaryFunction, completion)
            else -> StateSyncRunner(list as SyncController, transform as TargetResolver, completion, 2)
        }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val done = UnitValue.INSTANCE
        // Case 0: each branch restores the iterator and accumulator for its label before the
        // shared tail checks for a next element.
        if (caseIndex == 0) {
            val collected: MutableList<Any?>
            val iterator: Iterator<*>
            val value: Any?
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    value = input
                    val items = list as List<*>
                    @Suppress("UNCHECKED_CAST")
                    collected = transform as ArrayList<Any?>
                    iterator = items.iterator()
                }
                1 -> {
                    value = payload
                    iterator = cursor as Iterator<*>
                    @Suppress("UNCHECKED_CAST")
                    collected = input as MutableList<Any?>
                    ResultChecks.throwOnFailure(result)
                    if (result as Boolean) {
                        collected.add(DelayedResumeCoroutine(1, null))
                        // State is saved before leaving so that a resume at label 2 can restore
                        // the iterator and accumulator.
                        input = collected
                        cursor = iterator
                        payload = null
                        label = 2
                        throw NullPointerException()
                    }
                }
                2 -> {
                    iterator = cursor as Iterator<*>
                    @Suppress("UNCHECKED_CAST")
                    collected = input as MutableList<Any?>
                    ResultChecks.throwOnFailure(result)
                    value = result
                }
                else -> {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // An exhausted iterator ends the case with the latest value, for example the starting
            // input when the list is empty.
            if (!iterator.hasNext()) {
                return value
            }
            if (iterator.next() == null) {
                input = collected
                cursor = iterator
                payload = value
                label = 1
                throw NullPointerException()
            }
            Failures.unexpectedElement()
            return null
        }

        // Case 1: a destroyed lifecycle returns at once; otherwise an observer that starts and
        // stops the block with the lifecycle is registered, and the coroutine suspends until the
        // waiter is resumed.
        if (caseIndex == 1) {
            val lifecycle = input as ObservedLifecycle
            val jobHolder: ValueHolder
            val observerHolder: ValueHolder
            var failure: Throwable? = null
            if (label == 0) {
                ResultChecks.throwOnFailure(result)
                if (lifecycle.currentState == LifecycleStage.DESTROYED) {
                    return done
                }
                // jobHolder is handed to the observer and read at cleanup, where any job in it is
                // cancelled; observerHolder keeps the observer so it can be removed.
                jobHolder = ValueHolder()
                observerHolder = ValueHolder()
                var step: Any? = null
                try {
                    val scope = list as LaunchScope
                    val block = transform as BinaryFunction
                    // Both holders are stashed before suspending so that the label-1 branch can
                    // restore them for cleanup.
                    cursor = jobHolder
                    payload = observerHolder
                    label = 1
                    // The waiter that suspends this coroutine is built from the intercepted
                    // continuation and made cancellable before the observer is registered.
                    val waiter = SuspendedWaiter(1, Continuations.intercepted(this))
                    waiter.initCancellability()
                    val startEvent = LifecycleEvent.ON_START
                    val stopEvent = LifecycleEvent.ON_STOP
                    val lock = SharedLock()
                    val observer = RepeatObserver(startEvent, jobHolder, scope, stopEvent, waiter, lock, block)
                    observerHolder.value = observer
                    lifecycle.addObserver(observer)
                    step = waiter.getResult()
                } catch (e: Throwable) {
                    failure = e
                }
                // Only a real suspension leaves early; an immediate result or a caught failure
                // falls through to the cleanup.
                if (failure == null && step === suspended) {
                    return suspended
                }
            } else if (label == 1) {
                observerHolder = payload as ValueHolder
                jobHolder = cursor as ValueHolder
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    failure = e
                }
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Stop the running job and detach the observer, on success and on failure alike.
            val job = jobHolder.value as CancellableJob?
            job?.cancel(null)
            val observer = observerHolder.value as LifecycleListener?
            if (observer != null) {
                lifecycle.removeObserver(observer)
            }
            if (failure != null) {
                throw failure
            }
            return done
        }

        // Case 2 works on the controller's flows; the variables below are the loop's locals,
        // refilled from cursor, payload and input according to the label being resumed.
        val sync = list as SyncController
        val events = sync.events
        val busyFlag = sync.busyFlag
        val stateFlow = sync.stateFlow
        var failure: Throwable? = null
        var finished = false
        var iterator: Iterator<*>? = null
        var entry: SyncEntry? = null
        var remaining: Iterator<*>? = null
        var saveResult: Any? = null
        var fetchResult: Any? = null
        var target: SyncTarget? = null
        // step picks the loop stage to run next: 0 takes the next entry, 1 handles a download
        // outcome, and 2 handles a save outcome.
        var step = 0
        // Resume map: label 1 follows a download, 2 follows the stopped event and ends the loop, 3
        // follows a save, and 4 follows a saved or rejected event, after which the next entry is
        // taken.
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                try {
                    iterator = (stateFlow.current() as SyncState).entries().iterator()
                } catch (e: Throwable) {
                    failure = e
                }
            }
            1 -> {
                target = input as SyncTarget?
                entry = payload as SyncEntry?
                iterator = cursor as Iterator<*>?
                try {
                    ResultChecks.throwOnFailure(result)
                    fetchResult = result
                    step = 1
                } catch (e: Throwable) {
                    failure = e
                }
            }
            2 -> {
                try {
                    ResultChecks.throwOnFailure(result)
                    finished = true
                } catch (e: Throwable) {
                    failure = e
                }
            }
            3 -> {
                entry = payload as SyncEntry?
                remaining = cursor as Iterator<*>?
                try {
                    ResultChecks.throwOnFailure(result)
                    saveResult = result
                    step = 2
                } catch (e: Throwable) {
                    failure = e
                }
            }
            4 -> {
                iterator = cursor as Iterator<*>?
                try {
                    ResultChecks.throwOnFailure(result)
                    step = 0
                } catch (e: Throwable) {
                    failure = e
                }
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The loop runs only when nothing has failed and the stopped-event path has not already
        // ended the run.
        if (failure == null && !finished) {
            try {
                loop@ while (true) {
                    when (step) {
                        0 -> {
                            if (!iterator!!.hasNext()) {
                                break@loop
                            }
                            val next = iterator.next() as SyncEntry
                            entry = next
                            // An entry whose item resolves to no target is skipped, with no
                            // download and no event.
                            val found = (transform as TargetResolver).resolve(next.item) ?: continue@loop
                            val downloader = sync.downloader
                            // The download goes to a file named after the item inside the
                            // controller's directory and runs on the downloader's dispatcher.
                            val file = File(sync.directory, next.item.fileName)
                            val callback = IndexedCallback(15, sync)
                            // Iterator, entry and target are saved before the call because it may
                            // suspend and resume at label 1.
                            cursor = iterator
                            payload = next
                            input = found
                            label = 1
                            fetchResult = ContextSwitch.runOn(
                                downloader.dispatcher,
                                DownloadBlock(file, found, downloader, callback, null),
                                this,
                            )
                            if (fetchResult === suspended) {
                                return suspended
                            }
                            target = found
                            step = 1
                        }
                        1 -> {
                            val outcome = fetchResult as FetchOutcome?
                            if (outcome is FetchStopped) {
                                val event = FetchStoppedEvent(entry!!.item, outcome.reason)
                                // Saved state is cleared because no later step reads it after
                                // label 2.
                                cursor = null
                                payload = null
                                input = null
                                label = 2
                                if (events.emit(event, this) === suspended) {
                                    return suspended
                                }
                                break@loop
                            }
                            // Only the two outcome types are handled; anything else, including
                            // null, throws.
                            if (outcome !is FetchCompleted) {
                                throw MissingBranchError(0)
                            }
                            val store = sync.store
                            val item = entry!!.item
                            val rows = outcome.rows as List<*>
                            // names joins the target's values, sorted with the comparator and
                            // separated by commas, and is saved together with the fetched rows.
                            val names = Iterables.joinDefault(
                                Iterables.sortedWith(target!!.values, IndexedComparator(12)),
                                ",",
                                null,
                                null,
                                IndexedTransform(28),
                                30,
                            )
                            // Only the iterator and the entry are needed after the save, so input
                            // is cleared.
                            cursor = iterator
                            payload = entry
                            input = null
                            label = 3
                            saveResult = ContextSwitch.runOn(store.dispatcher, SaveBlock(rows, store, item, names, null), this)
                            if (saveResult === suspended) {
                                return suspended
                            }
                            remaining = iterator
                            step = 2
                        }
                        else -> {
                            val outcome = saveResult as SaveOutcome?
                            val event: Any
                            // Either save outcome emits one event for the entry; any other
                            // outcome, or null, throws.
                            if (outcome is SaveCompleted) {
                                event = SavedEvent(entry!!.item)
                            } else {
                                if (outcome !is SaveRejected) {
                                    throw MissingBranchError(0)
                                }
                                event = SaveRejectedEvent(entry!!.item, outcome.reason)
                            }
                            // The rest of the iterator is kept for label 4, which goes back to
                            // step 0 for the next entry.
                            cursor = remaining
                            payload = null
                            input = null
                            label = 4
                            if (events.emit(event, this) === suspended) {
                                return suspended
                            }
                            iterator = remaining
                            step = 0
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any failure inside the loop, whether from a download, a save or an emit, ends
                // the loop and is rethrown after the cleanup.
                failure = e
            }
        }
        // Clear the busy flag and publish the refreshed state, on success and on failure alike.
        busyFlag.value = false
        // Compare-and-set retries with a fresh snapshot whenever another writer changed the state
        // between the read and the write, so no concurrent update is lost.
        while (true) {
            val snapshot = stateFlow.current()
            if (stateFlow.compareAndSet(
                    snapshot,
                    SyncController.refreshedState(
                        SyncState.copyWith(snapshot as SyncState, null, false, null, false, null, null, false, false, false, 479),
                    ),
                )
            ) {
                break
            }
        }
        // A kept failure surfaces only now, after the busy flag and the state have been reset.
        if (failure != null) {
            throw failure
        }
        return done
    }
}
