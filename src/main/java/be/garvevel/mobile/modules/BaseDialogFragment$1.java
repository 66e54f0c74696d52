package be.garvevel.mobile.modules;

import android.view.View;

/**
 * Click listener that dismisses the given dialog fragment.
 */
public class BaseDialogFragment$1 implements View.OnClickListener {
    public final BaseDialogFragment dialogFragment;

    public BaseDialogFragment$1(BaseDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        this.dialogFragment.dismiss();
    }
}
