/*
 * Butter Knife binding that fills the ViewHolder's three view fields from the source view on
 * construction and nulls them on unbind; a second unbind throws.
 */
package be.garvevel.widget.chips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseRecipientAdapter$ViewHolder_ViewBinding implements Unbinder {
   public BaseRecipientAdapter.ViewHolder target;

   @UiThread
   public BaseRecipientAdapter$ViewHolder_ViewBinding(BaseRecipientAdapter.ViewHolder target, View source) {
      this.target = target;
      // Title and icon ids come from the library's R, while text1 comes from the app's R; a
      // missing view or a wrong type makes the lookup throw.
      target.displayNameView = Utils.findRequiredViewAsType(source, R.id.title, "field 'displayNameView'", TextView.class);
      target.destinationView = Utils.findRequiredViewAsType(source, be.garvevel.mobile.R.id.text1, "field 'destinationView'", TextView.class);
      target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      BaseRecipientAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.displayNameView = null;
         target.destinationView = null;
         target.icon = null;
      }
   }
}
