/*
 * Handles clicks on a DatasetListFragment button whose role is fixed by kind. 0 navigates back.
 * Any other value downloads the selected items or, when nothing is selected, retries loading.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import io.github.dorlaria.rouelibre.R;

public final class RetryClickListener implements View.OnClickListener {
    public final int kind;
    public final DatasetListFragment fragment;

    public RetryClickListener(DatasetListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DatasetListFragment fragment = this.fragment;
        switch (kind) {
            case 0 -> {
                fragment.getHostActivity().goBack();
            }
            default -> {
                DatasetListViewModel viewModel = fragment.getViewModel();
                DatasetListState state = (DatasetListState) viewModel.uiState.flow.getValue();
                // A null selection, or one with no selected items, leads to retry instead of
                // download.
                if (!((state.selection == null) || state.selectedItems().isEmpty())) {
                    if (!state.allowMobileData) {
                        // Without mobile-data permission, the active network must offer Wi-Fi.
                        // When there is no ConnectivityManager the check is skipped, and no active
                        // network counts as no Wi-Fi.
                        ConnectivityManager cm = fragment.requireContext().getSystemService(ConnectivityManager.class);
                        if (cm != null) {
                            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                            // Transport 1 is Wi-Fi
                            if (caps == null || !caps.hasTransport(1)) {
                                // Without Wi-Fi and without mobile-data permission, only a tooltip
                                // is shown and nothing is downloaded.
                                String query = fragment.getString(R.string.download_without_wifi);
                                fragment.showTooltip(query);
                                return;
                            }
                        }
                    }
                    fragment.getViewModel().download();
                } else {
                    fragment.getViewModel().retry();
                }
            }
        }
    }
}
