package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import io.github.dorlaria.rouelibre.ui.MainActivity;

/**
 * Base of the app's fragments. Screens build their view in the two-argument onCreateView, which
 * the framework's three-argument one hands on to; the saved state reaches them in onViewCreated.
 */
public class BaseFragment extends Fragment {
    /**
     * The fragment's arguments, kept in step with {@link #setArguments}. Protected, so that Kotlin
     * callers outside the screens (MainActivity's {@code fragment.arguments = bundle}) reach
     * setArguments rather than this field; the package's Java code still reads it.
     */
    protected Bundle arguments;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        AppLocales.attach(context);
        // Kotlin callers writing `fragment.arguments = bundle` set the field above only.
        if (arguments != null && getArguments() == null) {
            super.setArguments(arguments);
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.arguments = args;
    }

    /** Registers for an activity result, taking the callback first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final ActivityResultLauncher registerForActivityResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(contract, callback);
    }

    @SuppressWarnings("rawtypes")
    public final ActivityResultLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(callback, contract);
    }

    public final FragmentManager getParentManager() {
        return getParentFragmentManager();
    }

    public final LifecycleOwner getViewOwner() {
        return getViewLifecycleOwner();
    }

    /** The main activity this fragment is shown in; throws when it is shown elsewhere. */
    public final MainActivity getHostActivity() {
        return (MainActivity) requireActivity();
    }
}
