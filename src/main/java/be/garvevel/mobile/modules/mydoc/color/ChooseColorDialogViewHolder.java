/*
 * A RecyclerView view holder that passes its item view to the superclass and adds no fields or
 * behaviour of its own.
 */
package be.garvevel.mobile.modules.mydoc.color;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ChooseColorDialogViewHolder extends RecyclerView.ViewHolder {

    public ChooseColorDialogViewHolder(@NonNull View view) {
        super(view);
    }
}
