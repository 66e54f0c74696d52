/*
 * Click listener tied at construction to one dialog fragment; a click on any view it is set on
 * dismisses that fragment.
 */
package be.garvevel.mobile.modules;

import android.view.View;

/**
 * Click listener that dismisses the given dialog fragment.
 */
public class DismissClickListener implements View.OnClickListener {
    public final BaseDialogFragment dialogFragment;

    public DismissClickListener(BaseDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        this.dialogFragment.dismiss();
    }
}
