/*
 * Inflates the address form and looks up its one required field. A missing field fails at bind
 * time with a NullPointerException that names the id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import io.github.dorlaria.rouelibre.R;

/** Binding of the address form: the address text field. */
public final class FormBinding {
    public final LinearLayout root;
    public final TextInputEditText input;

    public FormBinding(LinearLayout root, TextInputEditText input) {
        this.root = root;
        this.input = input;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the form's own root, which bind casts to
        // LinearLayout; the view is then added to parent by hand when asked.
        View view = inflater.inflate(R.layout.fragment_address_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FormBinding bind(View view) {
        TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.address_input);
        if (input == null) {
            // The message uses the resource's full name, so the missing id can be found in the
            // layout.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.address_input));
        }
        return new FormBinding((LinearLayout) view, input);
    }
}
