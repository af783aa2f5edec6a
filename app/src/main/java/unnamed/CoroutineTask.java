/*
 * A suspend lambda whose kind number picks one of four background jobs and whose target supplies
 * that job's input. Kinds 0, 1 and 3 all fetch every rule from the RuleRepository held lazily by
 * the app's AppRepository, each reaching that repository by a different path. Kind 2 builds one
 * text from the licence files in the app's assets. invoke builds a fresh copy through create and
 * then runs invokeSuspend on that copy.
 */
package unnamed;

import kotlin.Unit;

import android.app.Application;
import android.content.res.AssetManager;

import io.github.dorlaria.rouelibre.RoueLibreApplication;

import java.util.Arrays;
import java.util.List;

public final class CoroutineTask extends SuspendLambda implements SuspendFunction2
{
    public final int kind;
    public final Object target;
    
    /**
     * The 2 passed to the superclass is the lambda's arity, matching the scope and continuation
     * taken by invoke. kind must be one that create and invokeSuspend handle, and target must
     * match it: 0 needs a CityListFragment, 1 a SearchFragment, 2 a LicencesFragment, and any
     * other kind an AppRepository.
     */
    public CoroutineTask(final Object target, final Continuation continuation, final int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object scopeArg, final Object continuationArg) {
        final CoroutineScope scope = (CoroutineScope)scopeArg;
        final Continuation continuation = (Continuation)continuationArg;
        // Every branch does the same thing. It creates a new task tied to this continuation and
        // resumes it with Unit, so this instance is only a template and is never run itself.
        switch (this.kind) {
            default: {
                return ((CoroutineTask)this.create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                return ((CoroutineTask)this.create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((CoroutineTask)this.create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
            case 0: {
                return ((CoroutineTask)this.create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }
    
    @Override
    public final Continuation create(final Continuation continuation, final Object o) {
        // Kinds 0, 1 and 2 are copied unchanged. Any other kind is rebuilt as kind 3, so an
        // unknown kind still works as long as its target is an AppRepository, and otherwise the
        // cast throws ClassCastException.
        switch (this.kind) {
            default: {
                return new CoroutineTask((AppRepository)this.target, continuation, 3);
            }
            case 2: {
                return new CoroutineTask((LicencesFragment)this.target, continuation, 2);
            }
            case 1: {
                return new CoroutineTask((SearchFragment)this.target, continuation, 1);
            }
            case 0: {
                return new CoroutineTask((CityListFragment)this.target, continuation, 0);
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        try {
            final int kind = this.kind;
            final Object target = this.target;
            switch (kind) {
                default: {
                    // throwOnFailure comes first in each branch, so a failed resume result is
                    // rethrown before any work starts.
                    ColorUtils.throwOnFailure(result);
                    return ((RuleRepository)((AppRepository)target).rulesLoaderLazy.getValue()).getAllRules();
                }
                case 2: {
                    ColorUtils.throwOnFailure(result);
                    final AssetManager assets = ((LicencesFragment)target).requireContext().getAssets();
                    final String[] list = assets.list("licences");
                    // AssetManager.list can return null, which is treated as an empty folder. The
                    // names are copied, then sorted when there are two or more, so the text always
                    // follows name order, for example b then a becomes a then b.
                    Comparable[] names = (Comparable[])(list == null ? new String[0] : list);
                    if (names.length != 0) {
                        names = Arrays.copyOf(names, names.length);
                        if (names.length > 1) {
                            Arrays.sort(names);
                        }
                    }
                    final List sortedNames = Arrays.asList(names);
                    sortedNames.getClass();
                    // Each sorted name is mapped through a MappingFunction built on the asset
                    // manager, and the results are joined with a blank line between them. An empty
                    // folder gives an empty string.
                    return CollectionUtils.joinToString(sortedNames, "\n\n", null, null, new MappingFunction(8, assets), 30);
                }
                case 1: {
                    ColorUtils.throwOnFailure(result);
                    final Application application = ((SearchFragment)target).requireActivity().getApplication();
                    application.getClass();
                    // The hosting activity's Application must be a RoueLibreApplication, otherwise
                    // the cast throws. From there the path to the rules is the same as in the
                    // default branch.
                    return ((RuleRepository)((RoueLibreApplication) application).getAppRepository().rulesLoaderLazy.getValue()).getAllRules();
                }
                case 0: {
                    ColorUtils.throwOnFailure(result);
                    return ((RuleRepository)((CityListFragment) target).getAppComponent().rulesLoaderLazy.getValue()).getAllRules();
                }
            }
        }
        catch (Throwable thrown) {
            // Any Throwable, including the checked IOException that AssetManager.list can raise,
            // leaves invokeSuspend as it came in.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (such as the IOException of AssetManager.list) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
