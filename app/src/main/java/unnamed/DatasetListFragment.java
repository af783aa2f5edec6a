/*
 * Shows a list of datasets with import and delete actions on each row, a download button, progress
 * bars and status text. The constructor wires up a lazily created SearchState view model, an
 * activity-result launcher for picking files, and the list adapter, whose row callbacks route back
 * to requestImport and confirmDelete. onCreateView inflates and binds the views, onViewCreated
 * attaches click listeners, coroutines and fragment-result listeners, and onDestroyView drops the
 * binding. As a result, binding is non-null only between those callbacks.
 */
package unnamed;

import android.app.Application;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.github.dorlaria.rouelibre.R;
import io.github.dorlaria.rouelibre.RoueLibreApplication;

public final class DatasetListFragment extends BaseFragment {
   /**
    * Set in onCreateView and cleared in onDestroyView, so any code running outside the view
    * lifecycle must check it for null.
    */
   public FragmentCityListBinding binding;
   public PendingOperation pendingOperation;
   /**
    * Resolves the SearchState view model on first getValue, using the owner and factory producers
    * built in the constructor.
    */
   public final MultiStateHolder viewModelLazy;
   public final ActivityResultLauncher importLauncher;
   /** The import launcher, as the row actions name it. */
   public final ActivityResultLauncher resultLauncher;
   /** The dataset kind whose file the import launcher is picking; null when none is. */
   public CacheKey requestLauncher;
   public final CityDeleteAdapter adapter;

   public DatasetListFragment() {
      FactoryProducer factoryProducer = new FactoryProducer(23, this);
      OwnerProducer fragmentProducer = new OwnerProducer(15, this);
      OwnerProducer ownerProducer = new OwnerProducer(16, fragmentProducer);
      // This single lazy owner is shared by both LazyOwnerProducer instances below, so both read
      // the same owner.
      LazyValue owner = ListUtils.lazyOf(LazyMode.NONE, ownerProducer);
      this.viewModelLazy = new MultiStateHolder(ObjectFormatterHolder.classOf(SearchState.class), new LazyOwnerProducer(owner, 18), factoryProducer, new LazyOwnerProducer(owner, 19));
      ResultContract contract = new ResultContract(0);
      // registerForActivityResult has to be called while the fragment is being constructed, before
      // it reaches the created state; registering later throws.
      this.importLauncher = registerForActivityResult(new ActivityResultHandler(7, this), contract);
      this.resultLauncher = this.importLauncher;
      // Each row action calls back into this fragment by method reference: one requests an import
      // for a dataset kind, the other asks to confirm its deletion.
      this.adapter = new CityDeleteAdapter(new ChoiceActionHandler(1, this, DatasetListFragment.class, "requestImport", "requestImport(Lio/github/exampledev/rouelibre/core/data/DatasetKind;)V", 0, 8), new ChoiceActionHandler(1, this, DatasetListFragment.class, "confirmDelete", "confirmDelete(Lio/github/exampledev/rouelibre/core/data/DatasetKind;)V", 0, 9));
   }

   /**
    * The getClass call throws if getApplication returns null, and the cast fails when the host
    * application is not RoueLibreApplication.
    */
   public final AppRepository getAppComponent() {
      Application application = requireActivity().getApplication();
      application.getClass();
      return ((RoueLibreApplication)application).getAppRepository();
   }

   /**
    * Every call goes through the lazy holder, so the view model is created on first use and reused
    * afterwards.
    */
   public final SearchState getViewModel() {
      return (SearchState)this.viewModelLazy.getValue();
   }

   /**
    * Shows the message in a snackbar anchored to the download button, wrapping to at most four
    * lines; does nothing once the view has been destroyed.
    */
   public final void showTooltip(String message) {
      FragmentCityListBinding binding = this.binding;
      if (binding == null) {
         return;
      }

      ConstraintLayout root = binding.root;
      MessageBar snackbar = MessageBar.make(root, message);
      View anchorView = binding.button;
      // A listener left from an earlier anchor is detached first, so the snackbar follows only one
      // anchor view.
      AnchorListener previous = snackbar.anchor;
      if (previous != null) {
         previous.detach();
      }

      AnchorListener listener = new AnchorListener(snackbar, anchorView);
      // The global-layout listener is added right away only when the anchor is already attached;
      // the attach-state listener registered next also receives later attach and detach events.
      if (anchorView.isAttachedToWindow()) {
         anchorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
      }

      anchorView.addOnAttachStateChangeListener(listener);
      // Kept on the snackbar so a later anchoring can detach it.
      snackbar.anchor = listener;
      ((TextView)snackbar.view.findViewById(R.id.snackbar_text)).setMaxLines(4);
      snackbar.show();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      view.getClass();
      FragmentCityListBinding binding = this.binding;
      if (binding == null) {
         // onCreateView must have built the binding first; without it, an IllegalStateException is
         // thrown.
         StateChecks.throwIllegalState("Required value was null.");
         return;
      }

      RecyclerView list = binding.recycler;
      binding.toolbar.setNavigationOnClickListener(new RetryClickListener(this, 0));
      CharTypesKt.launch(CoroutineScopes.lifecycleScope(this.getViewLifecycleOwner()), null, new SuspendLambdaContinuation(binding, this, null, 9), 3);
      this.requireContext();
      list.setLayoutManager(new LinearLayoutManager(this.requireContext()));
      list.setAdapter(this.adapter);
      list.addItemDecoration(new ListDecoration(this.requireContext()));
      binding.button.setOnClickListener(new RetryClickListener(this, 1));
      // The check runs only on a fresh creation with the "check-on-open" argument set, not when
      // restoring from saved state, so recreating the view does not repeat the update check.
      if (savedInstanceState == null) {
         BaseBundle arguments = this.arguments;
         if (arguments != null && arguments.getBoolean("check-on-open")) {
            this.getViewModel().checkForUpdates();
         }
      }

      // Results posted under "dataset-deletion" and "download-anyway" are delivered only while the
      // view lifecycle is at least started, and the listeners are removed when that lifecycle is
      // destroyed.
      FragmentManager deletionManager = this.getParentFragmentManager();
      deletionManager.getClass();
      LifecycleOwner deletionOwner = this.getViewLifecycleOwner();
      FragmentResultAction deletionAction = new FragmentResultAction(this, 0);
      deletionManager.setFragmentResultListener("dataset-deletion", deletionOwner, new LanguageResult(deletionAction, 1));
      FragmentManager downloadManager = this.getParentFragmentManager();
      downloadManager.getClass();
      LifecycleOwner downloadOwner = this.getViewLifecycleOwner();
      FragmentResultAction downloadAction = new FragmentResultAction(this, 1);
      downloadManager.setFragmentResultListener("download-anyway", downloadOwner, new LanguageResult(downloadAction, 1));
      CharTypesKt.launch(CoroutineScopes.lifecycleScope(this.getViewLifecycleOwner()), null, new FragmentCoroutine(this, null, 3), 3);
      CharTypesKt.launch(CoroutineScopes.lifecycleScope(this.getViewLifecycleOwner()), null, new FragmentCoroutine(this, null, 1), 3);
   }

   /**
    * Looks up each required child view in turn. Before each lookup, that view's ID is stored in
    * missingId, so a failed lookup names the first missing view in the thrown exception.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      inflater.getClass();
      View view = inflater.inflate(R.layout.fragment_datasets, container, false);
      int missingId = R.id.datasets_download_button;
      MaterialButton button = (MaterialButton)ViewBindings.findChildViewById(view, R.id.datasets_download_button);
      if (button != null) {
         missingId = R.id.datasets_list;
         RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, R.id.datasets_list);
         if (list != null) {
            missingId = R.id.datasets_progress;
            LinearProgressIndicator progress = (LinearProgressIndicator)ViewBindings.findChildViewById(view, R.id.datasets_progress);
            if (progress != null) {
               missingId = R.id.datasets_status;
               TextView statusText = (TextView)ViewBindings.findChildViewById(view, R.id.datasets_status);
               if (statusText != null) {
                  missingId = R.id.datasets_secondary_progress;
                  LinearProgressIndicator secondaryProgress = (LinearProgressIndicator)ViewBindings.findChildViewById(view, R.id.datasets_secondary_progress);
                  if (secondaryProgress != null) {
                     missingId = R.id.datasets_title;
                     // The title view must exist but is not kept in the binding.
                     if ((TextView)ViewBindings.findChildViewById(view, R.id.datasets_title) != null) {
                        missingId = R.id.datasets_detail;
                        TextView detailText = (TextView)ViewBindings.findChildViewById(view, R.id.datasets_detail);
                        if (detailText != null) {
                           missingId = R.id.journey_toolbar;
                           MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, R.id.journey_toolbar);
                           if (toolbar != null) {
                              // The inflated root must be a ConstraintLayout, and it becomes the
                              // binding root.
                              ConstraintLayout root = (ConstraintLayout)view;
                              this.binding = new FragmentCityListBinding(root, button, list, progress, statusText, secondaryProgress, detailText, toolbar);
                              root.getClass();
                              return root;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      NullChecks.throwNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public final void onDestroyView() {
      FragmentCityListBinding binding = this.binding;
      if (binding != null) {
         binding.recycler.setAdapter(null);
      }

      this.binding = null;
      super.onDestroyView();
   }
}
