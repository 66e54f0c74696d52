/*
 * Inflates fragment_presence_scan_editor and binds a details button, a RecyclerView of presence
 * codes, a Material switch, a toolbar, a motivation EditText and a user card profile view. The
 * lookups are done inside the three-argument inflate method rather than a separate bind method, so
 * instances come either from that inflate or from calling the constructor directly with views
 * found elsewhere.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.usercard.UserCardProfileView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentPresenceScanEditorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnLvsDetails;

    @NonNull
    public final RecyclerView recyclerViewPresenceCodes;

    @NonNull
    public final SwitchMaterial switchAutomaticScan;

    @NonNull
    public final Toolbar toolbarScanEditor;

    @NonNull
    public final EditText txtMotivation;

    @NonNull
    public final UserCardProfileView userCardProfileView;

    /**
     * Does no checking of its own; inflate passes views it has already found.
     */
    public FragmentPresenceScanEditorBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnLvsDetails, @NonNull RecyclerView recyclerViewPresenceCodes,
            @NonNull SwitchMaterial switchAutomaticScan, @NonNull Toolbar toolbarScanEditor,
            @NonNull EditText txtMotivation, @NonNull UserCardProfileView userCardProfileView) {
        this.rootView = rootView;
        this.btnLvsDetails = btnLvsDetails;
        this.recyclerViewPresenceCodes = recyclerViewPresenceCodes;
        this.switchAutomaticScan = switchAutomaticScan;
        this.toolbarScanEditor = toolbarScanEditor;
        this.txtMotivation = txtMotivation;
        this.userCardProfileView = userCardProfileView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload; callers wanting a detached view pass a null parent with
     * attachToParent false.
     */
    @NonNull
    public static FragmentPresenceScanEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and parent used only for layout parameters; addView below
        // then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_presence_scan_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // Lookups search under root, the view just inflated, in this order; e.g. if
            // toolbarScanEditor is the first missing id, the block is left with id set to it, and
            // txtMotivation and userCardProfileView are not searched.
            id = R.id.btnLvsDetails;
            Button btnLvsDetails = ViewBindings.findChildViewById(root, id);
            if (btnLvsDetails == null) {
                break missingId;
            }

            id = R.id.recyclerViewPresenceCodes;
            RecyclerView recyclerViewPresenceCodes = ViewBindings.findChildViewById(root, id);
            if (recyclerViewPresenceCodes == null) {
                break missingId;
            }

            // The lookup's target type must match the view class in the layout, or the assignment
            // throws ClassCastException instead of the missing-view exception.
            id = R.id.switchAutomaticScan;
            SwitchMaterial switchAutomaticScan = ViewBindings.findChildViewById(root, id);
            if (switchAutomaticScan == null) {
                break missingId;
            }

            id = R.id.toolbarScanEditor;
            Toolbar toolbarScanEditor = ViewBindings.findChildViewById(root, id);
            if (toolbarScanEditor == null) {
                break missingId;
            }

            id = R.id.txtMotivation;
            EditText txtMotivation = ViewBindings.findChildViewById(root, id);
            if (txtMotivation == null) {
                break missingId;
            }

            id = R.id.userCardProfileView;
            UserCardProfileView userCardProfileView = ViewBindings.findChildViewById(root, id);
            if (userCardProfileView == null) {
                break missingId;
            }

            // Requires a LinearLayout root; if the root is another type the cast fails after all
            // six lookups succeeded, and when attachToParent was true the view has already been
            // added to parent.
            return new FragmentPresenceScanEditorBinding((LinearLayout) root, btnLvsDetails,
                    recyclerViewPresenceCodes, switchAutomaticScan, toolbarScanEditor, txtMotivation,
                    userCardProfileView);
        }
        // Reached only through a break; the message carries the full resource name of the missing
        // id, and when attachToParent was true the view stays attached to parent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
