/*
 * Runs one of several coroutine bodies picked by kind. Each body is a resumable state machine
 * keyed on label. A caller invokes the object with a receiver and a continuation. invoke asks
 * create for a fresh copy that carries this object's captured values, and usually the receiver
 * too, then starts invokeSuspend on the copy with Unit. Before each suspending call a body stores
 * what it needs in receiver and capturedExtra, sets label, and returns the suspended marker if the
 * call suspends. On resume, label picks where the body continues. The bodies cover flow
 * collection, city removal, store reads and updates, map display, parallel loading, table
 * observation sync and fragment navigation.
 */
package unnamed

import android.app.Application
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.MaterialToolbar
import io.github.dorlaria.rouelibre.R
import io.github.dorlaria.rouelibre.RoueLibreApplication
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

// Several suspend lambdas compiled into one class; `kind` selects the body that runs.
class SuspendLambdaContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine. It is 0 before the first run. Before each suspending call
     * it is set to the step number, so a resume continues right after that call. A value a body
     * does not expect is reported with the "resume before invoke" illegal-state error.
     */
    var label: Int = 0
    /**
     * Picks the body in create and invokeSuspend. It is fixed at construction and passed on to
     * every instance create builds, so a copy always runs the same body as its template.
     */
    val kind: Int
    /**
     * Main captured value. Its type depends on kind: a ChannelFlow for kind 0, a DataStoreImpl for
     * kind 2, an InvalidationTracker for kind 11, a BaseFragment or null for kind 12.
     */
    val captured: Any?
    var capturedExtra: Any? = null
    /**
     * Holds the value handed to invoke once create stores it (a scope, collector or transactor),
     * or a captured fragment or view model for kinds 1, 5, 10 and 12. Some bodies also park a
     * local here across a suspension and clear it when it is no longer needed.
     */
    var receiver: Any? = null

    /**
     * Used by create for kinds 2 and 11, which capture a single value; their receiver is set right
     * after construction.
     */
    constructor(captured: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Used by create for kinds 0, 3, 6, 7, 8 and 9, which capture two values: the first goes into
     * capturedExtra, the second into captured.
     */
    constructor(capturedExtra: Any?, captured: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.capturedExtra = capturedExtra
        this.captured = captured
    }

    /**
     * Only for kind 4: the flow goes into captured and the collector into capturedExtra, the
     * layout body 4 reads back.
     */
    constructor(flow: ScopedFlow?, collector: FlowCollector?, completion: Continuation?) : super(2, completion) {
        this.kind = 4
        this.captured = flow
        this.capturedExtra = collector
    }

    /**
     * Used by create for kinds 1, 5, 10 and the default kind 12. These bodies read a fragment or
     * view model from receiver, not from invoke's argument.
     */
    constructor(receiver: Any?, capturedExtra: Any?, captured: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.capturedExtra = capturedExtra
        this.captured = captured
    }

    /**
     * Takes the receiver argument first and the continuation second. Every path builds a fresh
     * instance through create and runs it from label 0, so this object can serve as a template
     * that is invoked more than once without sharing state between runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        when (kind) {
            2 -> {
                // Kind 2 is invoked with a FlowCollector, which its body emits into.
                val collector = p1 as FlowCollector?
                return (create(p2 as Continuation, collector) as SuspendLambdaContinuation).invokeSuspend(unit)
            }
            // Kind 11 is invoked with a Transactor, used to check for and open a transaction.
            11 -> {
                val transactor = p1 as Transactor?
                return (create(p2 as Continuation, transactor) as SuspendLambdaContinuation).invokeSuspend(unit)
            }
            else -> {
                // Every other kind is invoked with a coroutine scope. Kinds 1, 5, 7, 9, 10 and 12
                // ignore it, because create does not store it for them.
                val scope = p1 as CoroutineScope?
                return (create(p2 as Continuation, scope) as SuspendLambdaContinuation).invokeSuspend(unit)
            }
        }
    }

    /**
     * Copies this instance's captured fields into a new instance of the same kind with the given
     * completion. Kinds whose body needs invoke's argument get it stored in receiver; the others
     * drop it.
     */
    override fun create(completion: Continuation, value: Any?): Continuation {
        val kind = this.kind
        val captured = this.captured
        when (kind) {
            0 -> {
                // Kind 0 gets the collector and ChannelFlow, and the scope becomes receiver so the
                // body can produce the channel in it.
                val lambda = SuspendLambdaContinuation(capturedExtra as FlowCollector?, captured as ChannelFlow?, completion, 0)
                lambda.receiver = value
                return lambda
            }
            // Kind 1 keeps the fragment in receiver. capturedExtra is the id of the city being
            // removed; captured is the text put into the removal message.
            1 -> return SuspendLambdaContinuation(receiver as CitiesFragment?, capturedExtra as String?, captured as String?, completion, 1)
            2 -> {
                // Kind 2 gets the store, and the collector from invoke becomes receiver.
                val lambda = SuspendLambdaContinuation(captured as DataStoreImpl?, completion, 2)
                lambda.receiver = value
                return lambda
            }
            3 -> {
                // Kind 3 gets the store and the update function, with the caller's scope as
                // receiver; the scope supplies the context put into the update message.
                val lambda = SuspendLambdaContinuation(capturedExtra as DataStoreImpl?, captured as Function2<*, *, *>?, completion, 3)
                lambda.receiver = value
                return lambda
            }
            4 -> {
                // Kind 4 goes through its dedicated constructor, and the scope becomes receiver.
                val lambda = SuspendLambdaContinuation(captured as ScopedFlow?, capturedExtra as FlowCollector?, completion)
                lambda.receiver = value
                return lambda
            }
            // Kind 5 keeps the map fragment in receiver and the two map items shown alongside its
            // state.
            5 -> return SuspendLambdaContinuation(receiver as MapFragment?, capturedExtra as MapItem?, captured as MapItem?, completion, 5)
            6 -> {
                // Kind 6 gets the request list and the loader, and the scope becomes receiver so
                // every async load is launched in it.
                val lambda = SuspendLambdaContinuation(capturedExtra as ArrayList<*>?, captured as DataLoader?, completion, 6)
                lambda.receiver = value
                return lambda
            }
            // Kind 7 only needs the reference and the provider; invoke's argument is not kept.
            7 -> return SuspendLambdaContinuation(capturedExtra as ObjectRef?, captured as ValueProvider?, completion, 7)
            8 -> {
                // Kind 8 gets the lifecycle registry and the block function, and the scope becomes
                // receiver.
                val lambda = SuspendLambdaContinuation(capturedExtra as LifecycleRegistry?, captured as Function2<*, *, *>?, completion, 8)
                lambda.receiver = value
                return lambda
            }
            // Kind 9 gets the binding that holds the toolbar and the fragment used for the
            // repository and strings.
            9 -> return SuspendLambdaContinuation(capturedExtra as FragmentBinding?, captured as ToolbarFragment?, completion, 9)
            // Kind 10 keeps the view model in receiver, the item in capturedExtra and the target
            // Uri in captured.
            10 -> return SuspendLambdaContinuation(receiver as TransferViewModel?, capturedExtra as TransferItem?, captured as Uri?, completion, 10)
            11 -> {
                // Kind 11 gets the tracker, and the transactor from invoke becomes receiver.
                val lambda = SuspendLambdaContinuation(captured as InvalidationTracker?, completion, 11)
                lambda.receiver = value
                return lambda
            }
            else -> return SuspendLambdaContinuation(receiver as HostFragment?, capturedExtra as NextFragment?, captured as BaseFragment?, completion, 12)
        }
    }

    /**
     * Runs the body for kind from the point stored in label. result is the value of the call that
     * last suspended, and throwOnFailure rethrows it if that call failed. Returns the body's
     * value, or the suspended marker when a call inside suspends again.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        when (kind) {
            // Produces a channel from the ChannelFlow in the scope and emits all of its elements
            // into the collector.
            0 -> {
                val unit = UnitValue.INSTANCE
                val scope = receiver as CoroutineScope
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    val collector = capturedExtra as FlowCollector?
                    val channel = (captured as ChannelFlow).produceImpl(scope)
                    // The scope is not needed after the channel exists, so it is cleared before
                    // the only suspension and is not held while elements are emitted.
                    receiver = null
                    label = 1
                    val emitted = CommonUtils.emitAll(collector, channel, true, this)
                    // If emitAll finishes without suspending, the body falls through and returns
                    // Unit at once.
                    if (emitted === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Removes a city in up to four suspending steps, labelled 1 to 4: delete it on the
            // local data source's dispatcher, read the active city id, clear the active city if it
            // was the removed one, then reload the list after showing a message.
            1 -> {
                val unit = UnitValue.INSTANCE
                val cityId = capturedExtra as String?
                val fragment = receiver as CitiesFragment
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                // Any label outside 0..4 means the continuation was resumed in a state this body
                // never sets.
                if (state < 0 || state > 4) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtil.throwOnFailure(result)
                // Label 4 means the reload already finished, so nothing is left to do.
                if (state == 4) {
                    return unit
                }
                // At label 3 the active city was already cleared, so execution goes straight to
                // the message.
                if (state != 3) {
                    val activeCityId: Any?
                    if (state == 2) {
                        // At label 2, result is the active city id read before suspending.
                        activeCityId = result
                    } else {
                        if (state == 0) {
                            val dataSource = fragment.repository().localDataSource()
                            label = 1
                            // The delete runs on the data source's own dispatcher. On resume at
                            // label 1 the code falls through to reading the active city.
                            val removed = Builders.withContext(dataSource.dispatcher, MergedSuspendLambda(dataSource, cityId, null, 13), this)
                            if (removed === suspended) {
                                return suspended
                            }
                        }
                        val preferences = fragment.repository().preferences()
                        label = 2
                        activeCityId = preferences.activeCityId(this)
                        if (activeCityId === suspended) {
                            return suspended
                        }
                    }
                    // Example: removing city "a" while "a" is active clears the active city;
                    // removing "b" while "a" is active leaves it unchanged.
                    if (ValueHelpers.areEqual(activeCityId, cityId)) {
                        val repository = fragment.repository()
                        label = 3
                        if (repository.setActiveCity(null, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // The message is built from the city_removed string with captured as its argument.
                val message = fragment.getString(R.string.city_removed, captured as String?)
                fragment.showSnackbar(message)
                val adapter = fragment.listAdapter
                // Without an adapter no reload happens, and the body ends after the message.
                if (adapter != null) {
                    label = 4
                    if (fragment.reload(adapter, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Emits the store's current data, then follows later updates. It reads the state on
            // the store scope's context, emits the value if it holds data, then collects an
            // operator chain built over the cache's state flow into the same collector.
            2 -> {
                val unit = UnitValue.INSTANCE
                val store = captured as DataStoreImpl
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val current: State?
                val collector: FlowCollector
                // Label 2 resumes after the first emit; the emitted state and the collector are
                // restored from the fields where they were parked.
                if (state == 2) {
                    current = capturedExtra as DataState
                    collector = receiver as FlowCollector
                    ResultUtil.throwOnFailure(result)
                } else {
                    val read: Any?
                    if (state == 0) {
                        ResultUtil.throwOnFailure(result)
                        collector = receiver as FlowCollector
                        // The collector is parked in receiver so a resume at label 1 can restore
                        // it.
                        receiver = collector
                        label = 1
                        read = Builders.withContext(store.scope.coroutineContext(), DataStoreLambda(store, null, 2), this)
                        if (read === suspended) {
                            return suspended
                        }
                    } else if (state == 1) {
                        collector = receiver as FlowCollector
                        ResultUtil.throwOnFailure(result)
                        read = result
                    } else if (state == 3) {
                        ResultUtil.throwOnFailure(result)
                        return unit
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    current = read as State?
                    if (current !is DataState) {
                        if (current is UninitializedState) {
                            // Reaching an uninitialized state after the read counts as an internal
                            // error of the store.
                            Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (current is ReadErrorState) {
                            // The stored read error propagates to whoever collects this flow.
                            throw current.error
                        }
                        // A final state ends the flow without emitting anything.
                        if (current is FinalState) {
                            return unit
                        }
                        if (current is VersionOnlyState) {
                            Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        Errors.noWhenBranchMatched()
                        return null
                    }
                    // The collector and the state are parked in the fields so the chain below can
                    // still use them after the emit resumes.
                    receiver = collector
                    capturedExtra = current
                    label = 2
                    if (collector.emit(current.value, this) === suspended) {
                        return suspended
                    }
                }
                // The chain starts from the cache's state flow, and the mapping step receives the
                // state emitted above. The operator arguments are passed on as they stand.
                val stateFlow = store.cache.stateFlow
                val readLambda = DataStoreLambda(store, null, 0)
                val started = FlowOperator(readLambda, stateFlow, 24, false)
                val condition = ConditionLambda(2, null, 3)
                val filtered = FlowOperator(started, condition, 26, false)
                val versionLambda = MergedSuspendLambda(current, null, 10)
                val mapped = FlowOperator(filtered, versionLambda, 25, false)
                val wrapped = Holder(28, mapped)
                val completionLambda = DataStoreCompletionLambda(store, null)
                val flow = FlowOperator(wrapped, completionLambda, 23, false)
                // Both fields are cleared before the last suspension, so this continuation holds
                // neither the collector nor the state while collecting.
                receiver = null
                capturedExtra = null
                label = 3
                // A ThrowingCollector carries an error, which is thrown here instead of
                // collecting.
                if (collector is ThrowingCollector) {
                    throw collector.error
                }
                val collected = flow.collect(collector, this)
                if (collected === suspended) {
                    return suspended
                }
                return unit
            }
            // Sends an update to the store's actor and waits for the reply. The message carries
            // the update function, a completable deferred for the answer, the cached state and the
            // caller's context; the deferred's value becomes this body's result.
            3 -> {
                val store = capturedExtra as DataStoreImpl
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                var outcome: Any? = null
                if (state != 0) {
                    if (state == 1) {
                        ResultUtil.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtil.throwOnFailure(result)
                    val scope = receiver as CoroutineScope
                    val ack = CoroutineUtils.completableDeferred()
                    val currentState = store.cache.currentState()
                    // A DataState is reduced to a VersionOnlyState holding just its version before
                    // it goes into the message; any other state is sent as it is.
                    val messageState = if (currentState is DataState) VersionOnlyState(currentState.version) else currentState
                    val message = UpdateMessage(captured as Function2<*, *, *>?, ack, messageState, scope.coroutineContext())
                    val actor = store.actor
                    // trySend never suspends; its result is checked for a closed or failed channel
                    // instead.
                    val sendResult = (actor.channel as MessageChannel).trySend(message)
                    if (sendResult is ChannelClosed) {
                        val cause = sendResult.cause
                        // A channel closed with a cause rethrows that cause; a channel closed
                        // normally throws a ChannelClosedException.
                        throw cause ?: ChannelClosedException("Channel was closed normally")
                    }
                    if (sendResult !is ChannelFailed) {
                        // The first pending message starts the consumer
                        if (((actor.counter as Holder).value as AtomicInteger).getAndIncrement() == 0) {
                            // Example: with the counter at 0, this send launches the consumer and
                            // leaves the counter at 1. A second send before the consumer drains
                            // only raises it to 2.
                            Builders.launch(actor.scope as CoroutineScope, null, ActorLambda(actor, null, 4), 3)
                        }
                        label = 1
                        // The deferred completes with the update's outcome. On resume at label 1,
                        // that outcome is taken from result and returned.
                        outcome = ack.await(this)
                    } else {
                        // A send that failed without the channel being closed is reported as a
                        // failed check.
                        Errors.illegalState("Check failed.")
                    }
                }
                return outcome
            }
            // Collects the scoped flow into the collector within the scope passed to invoke.
            4 -> {
                val scope = receiver as CoroutineScope?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    val flow = captured as ScopedFlow
                    val collector = capturedExtra as FlowCollector?
                    receiver = null
                    label = 1
                    // The scope was read into a local before receiver was cleared, so it is still
                    // passed to collect.
                    if (flow.collect(scope, collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Waits for the first map view model state that matches the condition. It then shows
            // that state with the two map items once the view lifecycle is at least STARTED.
            5 -> {
                val fragment = receiver as MapFragment
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val stateValue: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtil.throwOnFailure(result)
                            return UnitValue.INSTANCE
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                    stateValue = result
                } else {
                    ResultUtil.throwOnFailure(result)
                    val flow = (fragment.viewModelLazy.value as MapViewModel).stateFlow
                    val condition = ConditionLambda(2, null, 4)
                    label = 1
                    // first suspends until the state flow yields a value accepted by the
                    // condition; label 1 resumes with that value in result.
                    stateValue = CoroutineUtils.first(flow, condition, this)
                    if (stateValue === suspended) {
                        return suspended
                    }
                }
                val mapState = stateValue as MapState?
                val lifecycleOwner = fragment.viewLifecycleOwner()
                val first = capturedExtra as MapItem?
                val second = captured as MapItem?
                lifecycleOwner.initialize()
                val lifecycle = lifecycleOwner.lifecycleRegistry
                val minState = LifecycleState.STARTED
                val defaultDispatcher = DispatcherProvider.DEFAULT
                val dispatcher = MainDispatcherLoader.dispatcher.immediate
                val coroutineContext = this.context!!
                // Fast path: if the immediate main dispatcher needs no dispatch from this context
                // and the lifecycle is already STARTED or later, the state is shown without
                // suspending. A destroyed lifecycle throws instead.
                val dispatchNeeded = dispatcher.isDispatchNeeded(coroutineContext)
                if (!dispatchNeeded) {
                    val current = lifecycle.state
                    if (current == LifecycleState.DESTROYED) {
                        throw LifecycleDestroyedException(null)
                    }
                    if (current.compareTo(minState) >= 0) {
                        fragment.showState(mapState, first, second)
                        return UnitValue.INSTANCE
                    }
                }
                // Otherwise the display is wrapped in a block that withStateAtLeast runs once the
                // lifecycle reaches STARTED. Label 2 resumes after it has run.
                val block = ShowStateBlock(fragment, mapState, first, second)
                label = 2
                if (LifecycleUtils.withStateAtLeast(lifecycle, dispatchNeeded, dispatcher, block, this) === suspended) {
                    return suspended
                }
                return UnitValue.INSTANCE
            }
            // Loads each request in parallel with async in the scope, waits for all of them, and
            // returns the results with the nulls removed.
            6 -> {
                val scope = receiver as CoroutineScope?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val loaded: Any?
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultUtil.throwOnFailure(result)
                    val requests = capturedExtra as ArrayList<*>
                    val loader = captured as DataLoader?
                    val deferreds = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(requests, 10))
                    val size = requests.size
                    var index = 0
                    while (index < size) {
                        val item = requests[index]
                        index++
                        val request = item as DataRequest?
                        deferreds.add(Builders.async(scope, LoadLambda(loader, request, null, 18)))
                    }
                    receiver = null
                    label = 1
                    if (deferreds.isEmpty()) {
                        // No requests give an empty list right away, without suspending.
                        loaded = Collections.emptyList<Any?>()
                    } else {
                        // Await every deferred result
                        val array = deferreds.toArray(arrayOfNulls<Deferred>(0))
                        val awaitAll = AwaitAll(array)
                        val continuation = CancellableContinuationImpl(1, IntrinsicsUtils.intercepted(this))
                        continuation.initCancellability()
                        val length = array.size
                        val nodes = arrayOfNulls<AwaitAllNode>(length)
                        for (position in 0 until length) {
                            val deferred = array[position]
                            (deferred as JobSupport).start()
                            val node = AwaitAllNode(awaitAll, continuation)
                            node.handle = JobUtils.invokeOnCompletion(deferred, true, node)
                            nodes[position] = node
                        }
                        val disposer = DisposeHandlers(nodes)
                        for (position in 0 until length) {
                            val node = nodes[position]
                            // The shared disposer is published to each node with a volatile write.
                            UnsafeAccess.UNSAFE.putObjectVolatile(node, AwaitAllNode.DISPOSER_OFFSET, disposer)
                        }
                        // If the continuation already completed during registration, all handlers
                        // are disposed now; otherwise they are disposed when the continuation is
                        // cancelled.
                        if (UnsafeAccess.UNSAFE.getObjectVolatile(continuation, CancellableContinuationImpl.STATE_OFFSET) !is NotCompleted) {
                            disposer.disposeAll()
                        } else {
                            continuation.invokeOnCancellation(disposer)
                        }
                        // getResult returns the list of results or the suspended marker. The
                        // marker is passed up, and label 1 resumes with the list.
                        loaded = continuation.getResult()
                    }
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val results = loaded as Iterable<*>
                val nonNull = ArrayList<Any?>()
                // Example: loaded results [a, null, b] return [a, b].
                for (element in results) {
                    if (element != null) {
                        nonNull.add(element)
                    }
                }
                return nonNull
            }
            // Reads a value from the provider and stores it in the reference's element.
            7 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val ref: ObjectRef
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ref = receiver as ObjectRef
                    ResultUtil.throwOnFailure(result)
                    value = result
                } else {
                    ResultUtil.throwOnFailure(result)
                    ref = capturedExtra as ObjectRef
                    val provider = captured as ValueProvider
                    // The reference is parked in receiver so a resume at label 1 can write the
                    // value into it.
                    receiver = ref
                    label = 1
                    value = provider.get(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                ref.element = value
                return UnitValue.INSTANCE
            }
            // Runs a block built from the lifecycle registry, the scope and the captured function
            // on the immediate main dispatcher, and waits for it to finish.
            8 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    val scope = receiver as CoroutineScope?
                    val defaultDispatcher = DispatcherProvider.DEFAULT
                    val dispatcher = MainDispatcherLoader.dispatcher.immediate
                    val block = RepeatOnLifecycleLambda(capturedExtra as LifecycleRegistry?, scope, captured as Function2<*, *, *>?, null)
                    label = 1
                    if (Builders.withContext(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Reads the active city and sets the toolbar subtitle to its formatted name and
            // region, or to the no-city text when there is none.
            9 -> {
                val fragment = captured as ToolbarFragment
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val toolbar: Toolbar
                val city: Any?
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    toolbar = receiver as MaterialToolbar
                    ResultUtil.throwOnFailure(result)
                    city = result
                } else {
                    ResultUtil.throwOnFailure(result)
                    toolbar = (capturedExtra as FragmentBinding).toolbar as MaterialToolbar
                    val repository = fragment.repository()
                    // The toolbar is parked in receiver so a resume at label 1 can set its
                    // subtitle.
                    receiver = toolbar
                    label = 1
                    city = repository.activeCity(this)
                    if (city === suspended) {
                        return suspended
                    }
                }
                val activeCity = city as City?
                val subtitle: String
                if (activeCity != null) {
                    val info = activeCity.info
                    // The subtitle is formatted from the city info's name and region with the
                    // fragment's context.
                    subtitle = CityFormatter.format(fragment.requireContext(), info.name, info.region)
                } else {
                    subtitle = fragment.getString(R.string.no_city_selected)
                }
                // The city comes from the settings store, which resumes this body on its own thread:
                // the toolbar is set on the main thread.
                toolbar.post { toolbar.setSubtitle(subtitle) }
                return UnitValue.INSTANCE
            }
            // Transfers the item to the Uri on the data source's dispatcher. The UI state flag is
            // set before the transfer and cleared after it, and then a success or failure event is
            // emitted.
            10 -> {
                val item = capturedExtra as TransferItem?
                val viewModel = receiver as TransferViewModel
                val uiState = viewModel.uiState
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtil.throwOnFailure(result)
                            return UnitValue.INSTANCE
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultUtil.throwOnFailure(result)
                    // Atomically set the state flag before the transfer
                    var current: Any?
                    do {
                        // compareAndSet retries when another update lands between the read and the
                        // write, so concurrent changes to the state are not lost.
                        current = uiState.getValue()
                    } while (!uiState.compareAndSet(current,
                            UiState.copyWith(current as UiState?, null, true, null, false, null, null, false, false, false, 509)))
                    val dataSource = viewModel.dataSource
                    val uri = captured as Uri?
                    label = 1
                    // The transfer result comes back in result when label 1 resumes.
                    outcome = Builders.withContext(dataSource.dispatcher, TransferLambda(dataSource, item, uri, null), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val transferResult = outcome as TransferResult?
                // Clear the flag again once the transfer finished
                var latest: Any?
                do {
                    // The flag is cleared for both result types before the event is emitted.
                    latest = uiState.getValue()
                } while (!uiState.compareAndSet(latest,
                        UiState.copyWith(latest as UiState?, null, false, null, false, null, null, false, false, false, 509)))
                val events = viewModel.events
                val event: Any
                if (transferResult is TransferSuccess) {
                    event = TransferSucceededEvent(item)
                } else {
                    // A result that is neither a success nor a failure reaches
                    // noWhenBranchMatched.
                    if (transferResult !is TransferFailure) {
                        Errors.noWhenBranchMatched()
                        return null
                    }
                    event = TransferFailedEvent(item, transferResult.error)
                }
                label = 2
                // Emitting may suspend; label 2 then resumes only to check the result and finish.
                if (events.emit(event, this) === suspended) {
                    return suspended
                }
                return UnitValue.INSTANCE
            }
            // Syncs which tables are observed. It does nothing inside an open transaction.
            // Otherwise, under the sync lock, it works out an add or remove operation for each
            // table from its observer count and applies them in an immediate transaction.
            11 -> {
                val unit = UnitValue.INSTANCE
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val lock: ReentrantLock
                val states: ObservedTableStates
                // Label 2 resumes after the transaction. On failure, the syncing flag is reset and
                // the lock released before the error is rethrown.
                if (state == 2) {
                    lock = capturedExtra as ReentrantLock
                    states = receiver as ObservedTableStates
                    try {
                        ResultUtil.throwOnFailure(result)
                    } catch (e: Throwable) {
                        states.isSyncing = false
                        lock.unlock()
                        throw e
                    }
                } else {
                    val transactor: Transactor
                    val inTransaction: Any?
                    if (state == 0) {
                        ResultUtil.throwOnFailure(result)
                        transactor = receiver as Transactor
                        receiver = transactor
                        label = 1
                        // The transactor is parked in receiver so a resume at label 1 can restore
                        // it.
                        inTransaction = transactor.inTransaction(this)
                        if (inTransaction === suspended) {
                            return suspended
                        }
                    } else if (state == 1) {
                        transactor = receiver as Transactor
                        ResultUtil.throwOnFailure(result)
                        inTransaction = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Inside a transaction the body returns without taking any lock.
                    if (inTransaction as Boolean) {
                        return unit
                    }
                    val tracker = captured as InvalidationTracker
                    states = tracker.observedTableStates
                    lock = states.syncLock
                    // The sync lock stays held across the transaction's suspension. It is released
                    // only at the end of the body or on failure.
                    lock.lock()
                    var ops: Array<ObserveOp?>? = null
                    try {
                        states.isSyncing = true
                        val tableLock = states.lock
                        tableLock.lock()
                        try {
                            if (states.needsSync) {
                                // Work out which tables changed their observed state since the last sync
                                states.needsSync = false
                                // Example: counts [2, 0] with states [false, true] give ops [ADD,
                                // REMOVE] and states [true, false]. Counts [1, 0] with states
                                // [true, false] give all NO_OP, so ops becomes null.
                                val length = states.tableCounts.size
                                val changedOps = arrayOfNulls<ObserveOp>(length)
                                var changed = 0
                                for (position in 0 until length) {
                                    val observed: Boolean
                                    if (states.tableCounts[position] > 0L) {
                                        observed = true
                                    } else {
                                        observed = false
                                    }
                                    val tableStates = states.tableStates
                                    val op: ObserveOp
                                    if (observed != tableStates[position]) {
                                        tableStates[position] = observed
                                        op = if (observed) ObserveOp.ADD else ObserveOp.REMOVE
                                        changed = 1
                                    } else {
                                        op = ObserveOp.NO_OP
                                    }
                                    changedOps[position] = op
                                }
                                // changed only acts as a flag. Any difference returns the full
                                // array, including NO_OP entries for unchanged tables.
                                ops = if (changed == 0) null else changedOps
                            } else {
                                ops = null
                            }
                        } finally {
                            // The table lock is released even when the computation throws.
                            tableLock.unlock()
                        }
                    } catch (e: Throwable) {
                        // A failure while computing releases the sync lock before the error is
                        // rethrown.
                        lock.unlock()
                        throw e
                    }
                    // With no changed tables no transaction runs, and the body goes on to release
                    // the lock.
                    if (ops != null && ops.size != 0) {
                        val synced: Any?
                        try {
                            val type = TransactionType.IMMEDIATE
                            val block = TriggerSyncLambda(ops, tracker, transactor, null)
                            // The states and the lock are parked in the fields so the label-2
                            // resume can reset the flag and unlock.
                            receiver = states
                            capturedExtra = lock
                            label = 2
                            synced = transactor.withTransaction(type, block, this)
                        } catch (e: Throwable) {
                            states.isSyncing = false
                            lock.unlock()
                            throw e
                        }
                        if (synced === suspended) {
                            return suspended
                        }
                    }
                }
                // Reached when there were no ops, when the transaction finished without
                // suspending, or on resume at label 2.
                states.isSyncing = false
                lock.unlock()
                return unit
            }
            else -> {
                // Resets the user preferences, pops the parent back stack, and shows
                // capturedExtra. If a previous fragment was captured, it is shown in a second
                // transaction that is added to the back stack.
                val previous = captured as BaseFragment?
                val fragment: BaseFragment = receiver as HostFragment
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(result)
                } else {
                    ResultUtil.throwOnFailure(result)
                    val entries = HostFragment.ENTRIES
                    val application: Application = fragment.requireActivity().application
                    // The preferences are reached through the application class's repository, so
                    // the fragment must be attached to an activity.
                    val preferences = (application as RoueLibreApplication).appRepository.userPreferences
                    label = 1
                    if (preferences.reset(this) === suspended) {
                        return suspended
                    }
                }
                // Runs only after the reset has finished, whether it suspended or not.
                fragment.parentFragmentManager().popBackStack(null, 1)
                val manager = fragment.parentFragmentManager()
                val transaction = BackStackRecord(manager)
                // Reordering is allowed on both transactions.
                transaction.reorderingAllowed = true
                transaction.show(capturedExtra as NextFragment?)
                transaction.commit()
                if (previous != null) {
                    val previousManager = fragment.parentFragmentManager()
                    val previousTransaction = BackStackRecord(previousManager)
                    previousTransaction.reorderingAllowed = true
                    previousTransaction.show(previous)
                    // Only this second transaction is added to the back stack; the first one is
                    // not.
                    previousTransaction.addToBackStack(null)
                    previousTransaction.commit()
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
