/*
 * Declares a RecyclerView.ViewHolder subclass for text-and-icon rows, with a protected
 * constructor.
 */
package be.garvevel.mobile.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class TextIconRecyclerViewAdapter$Holder extends RecyclerView.ViewHolder {

  protected TextIconRecyclerViewAdapter$Holder() {
    super(null);
  }
}
