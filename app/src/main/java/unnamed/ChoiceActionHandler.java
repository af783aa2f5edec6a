/*
 * Runs one of ten callbacks, chosen by a branch number fixed at construction, on a receiver held
 * by the base class. Each branch casts the receiver to a fragment or holder and the argument to
 * the matching item type. Address branches send the chosen item as a fragment result and hide the
 * soft keyboard. City and dataset branches open a confirmation dialog whose bundle carries
 * identifying keys. The other branches show a message, tell stored entries which keys changed,
 * report an error or launch a file picker. Every branch returns Unit.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;

import io.github.dorlaria.rouelibre.R;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public final class ChoiceActionHandler extends FunctionReferenceBase implements Invokable {
    /**
     * Receiver and argument types per branch: 0 and 1 take an AddressFragment, 2 a
     * CityListFragment, 3 a StoreHolder, 4 an ErrorSink, 5 and 6 a JourneyFragment, 7 a ShapeHost,
     * and any value other than 0 to 7 a DatasetListFragment. A mismatch fails with a
     * ClassCastException.
     */
    public final int branch;

    public ChoiceActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int branch) {
        // Every argument except branch passes unchanged to FunctionReferenceBase, which supplies
        // the receiver that invoke reads.
        super(arity, receiver, owner, name, signature, flags);
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object obj) {
        Object value;
        int i = this.branch;
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (i) {
            case 0:
                StoredItem storedItem = (StoredItem) obj;
                // Calling getClass() on the argument makes a null item fail at once with a
                // NullPointerException; the other branches use the same check.
                storedItem.getClass();
                AddressFragment addressFragment = (AddressFragment) target;
                addressFragment.getClass();
                Bundle bundle = new Bundle();
                GeoPoint geoPoint = storedItem.location;
                // The result bundle carries the item's latitude and longitude as doubles and a
                // formatted label, all sent under the "chosen-address" key.
                bundle.putDouble("latitude", geoPoint.latitude);
                bundle.putDouble("longitude", geoPoint.longitude);
                bundle.putString("label", LabelFormatter.format(storedItem, addressFragment.N()));
                FragmentResults.send(addressFragment, "chosen-address", bundle);
                FormBinding formBinding = addressFragment.binding;
                // With no binding there is no input field to target, so keyboard hiding is skipped
                // and the code goes straight to k().Q().
                if (formBinding != null) {
                    TextInputEditText input = formBinding.input;
                    Window window = addressFragment.L().getWindow();
                    KeyboardController controller = new KeyboardController(input);
                    // The helper is chosen by API level: 35 and above gets InsetsApi35, 30 to 34
                    // gets InsetsApi30, and anything lower gets InsetsApiBase. For example, SDK 33
                    // picks InsetsApi30.
                    int sdk = Build.VERSION.SDK_INT;
                    (sdk >= 35 ? new InsetsApi35(window, controller) : sdk >= 30 ? new InsetsApi30(window, controller) : new InsetsApiBase(window, controller)).hideKeyboard();
                }
                addressFragment.k().Q();
                return unit;
            case 1:
                Shortcut shortcut = (Shortcut) obj;
                shortcut.getClass();
                AddressFragment shortcutFragment = (AddressFragment) target;
                shortcutFragment.getClass();
                Bundle shortcutBundle = new Bundle();
                shortcutBundle.putString("shortcut", shortcut.name());
                // The search closes before the shortcut is handed on, so a screen the shortcut
                // opens (the map to pick a point on) stays: the pop takes the search's entry.
                shortcutFragment.k().Q();
                FragmentResults.send(shortcutFragment, "chosen-shortcut", shortcutBundle);
                // Unlike branch 0, the keyboard is hidden only after k().Q() and after the result
                // has been sent.
                FormBinding searchBinding = shortcutFragment.binding;
                if (searchBinding != null) {
                    TextInputEditText searchInput = searchBinding.input;
                    Window searchWindow = shortcutFragment.L().getWindow();
                    KeyboardController keyboardController = new KeyboardController(searchInput);
                    int sdkLevel = Build.VERSION.SDK_INT;
                    (sdkLevel >= 35 ? new InsetsApi35(searchWindow, keyboardController) : sdkLevel >= 30 ? new InsetsApi30(searchWindow, keyboardController) : new InsetsApiBase(searchWindow, keyboardController)).hideKeyboard();
                }
                return unit;
            case 2:
                CityEntry cityEntry = (CityEntry) obj;
                cityEntry.getClass();
                CityListFragment cityListFragment = (CityListFragment) target;
                FragmentManager manager = cityListFragment.getParentFragmentManager();
                // getClass() makes a missing parent fragment manager fail before the dialog is
                // built.
                manager.getClass();
                // The city's name is placed into the localized delete message.
                String message = cityListFragment.getString(R.string.city_delete_message, cityEntry.name);
                message.getClass();
                Bundle cityBundle = new Bundle();
                cityBundle.putString("city-id", cityEntry.id);
                cityBundle.putString("city-name", cityEntry.name);
                // Opens a confirmation dialog tagged "city-deletion" whose bundle holds the city's
                // id and name.
                ConfirmDialogs.show(manager, "city-deletion", R.string.city_delete_title, message, R.string.city_delete_confirm, cityBundle, 32);
                return unit;
            case 3:
                ((Set) obj).getClass();
                StoreHolder storeHolder = (StoreHolder) target;
                // The lock is held only while the entry values are read into a list. The onChanged
                // calls below run after it is released.
                ReentrantLock lock = storeHolder.lock;
                lock.lock();
                Iterable iterable;
                try {
                    iterable = CollectionUtils.toList(storeHolder.entries.values());
                } finally {
                    lock.unlock();
                }
                Iterator it = iterable.iterator();
                // Each entry is told which keys changed.
                while (it.hasNext()) {
                    ((CloseableItem) it.next()).onChanged((Set) obj);
                }
                return unit;
            case 4:
                Throwable th = (Throwable) obj;
                ((ErrorSink) target).report(th);
                return unit;
            case 5:
                String str = (String) obj;
                str.getClass();
                ((JourneyFragment) target).showMessage2(str);
                return unit;
            case 6:
                String journeyMessage = (String) obj;
                journeyMessage.getClass();
                ((JourneyFragment) target).showMessage2(journeyMessage);
                return unit;
            case 7:
                String snackbarText = (String) obj;
                snackbarText.getClass();
                LayoutBinding binding = ((ShapeHost) target).binding;
                // Without a layout binding there is no root view to attach to, so no snackbar is
                // shown.
                if (binding != null) {
                    SnackbarFactory.make((ConstraintLayout) binding.root, snackbarText).show();
                }
                return unit;
            case 8:
                CacheKey cacheKey = (CacheKey) obj;
                cacheKey.getClass();
                DatasetListFragment datasetListFragment = (DatasetListFragment) target;
                datasetListFragment.requestLauncher = cacheKey;
                datasetListFragment.resultLauncher.launch(new String[]{"*/*"});
                return unit;
            default:
                CacheKey deletionKind = (CacheKey) obj;
                deletionKind.getClass();
                DatasetListFragment listFragment = (DatasetListFragment) target;
                // Linear search for the first entry whose kind is the same CacheKey instance.
                // value stays null when no entry matches or the list is empty.
                Iterator entryIterator = ((DatasetListState) listFragment.getViewModel().datasets.state.current()).entries.iterator();
                while (true) {
                    if (!entryIterator.hasNext()) {
                        value = null;
                        break;
                    } else {
                        value = entryIterator.next();
                        if (((DatasetEntry) value).kind == deletionKind) {
                            break;
                        }
                    }
                }
                DatasetEntry entry = (DatasetEntry) value;
                // A dialog is shown only if a matching entry exists and that entry has an
                // installed dataset. Otherwise the branch returns without any effect.
                if (entry != null) {
                    InstalledDataset installedDataset = entry.installed;
                    if (installedDataset != null) {
                        FragmentManager parentManager = listFragment.getParentFragmentManager();
                        parentManager.getClass();
                        // The message combines the kind's localized title with the installed size,
                        // which is formatted for the fragment's context.
                        String deletionMessage = listFragment.getString(R.string.dataset_delete_message, listFragment.getString(ContextElementHelper.kindTitle(deletionKind)), ContextElementHelper.formatSize(listFragment.requireContext(), installedDataset.sizeBytes));
                        deletionMessage.getClass();
                        Bundle datasetBundle = new Bundle();
                        // The kind is passed under "dataset-kind" as its name string, and the
                        // dialog is tagged "dataset-deletion".
                        datasetBundle.putString("dataset-kind", deletionKind.name());
                        ConfirmDialogs.show(parentManager, "dataset-deletion", R.string.dataset_delete_title, deletionMessage, R.string.dataset_delete_confirm, datasetBundle, 32);
                    }
                }
                return unit;
        }
    }
}
