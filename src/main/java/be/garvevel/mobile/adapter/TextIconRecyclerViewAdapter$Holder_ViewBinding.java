/*
 * Implements ButterKnife's Unbinder for TextIconRecyclerViewAdapter$Holder. It looks up the
 * required ImageView with id icon in the source view.
 */
package be.garvevel.mobile.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import java.util.Objects;

public class TextIconRecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  @UiThread
  public TextIconRecyclerViewAdapter$Holder_ViewBinding(TextIconRecyclerViewAdapter$Holder target,
      View source) {
    ImageView imgIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imgIcon'", ImageView.class);
    Objects.requireNonNull(target);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind always throws IllegalStateException, reporting that the bindings are already
    // cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
