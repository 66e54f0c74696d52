/*
 * Connects the row views of a FileAdapter.ViewHolder to the views in an inflated upload-zone file
 * row, and later releases them. The constructor looks up each of the eighteen views by resource id
 * and stores it in the matching public holder field. unbind() sets the same fields back to null so
 * the holder no longer references the row's views. It may run only once per binding.
 */
package be.garvevel.mobile.modules.courses.uploadzone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FileAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind(), which is also how a second
   * unbind() call is detected.
   */
  public FileAdapter.ViewHolder target;

  /**
   * Each lookup is "required": ButterKnife's Utils fails when the id is absent from source, and
   * the quoted field name goes into that failure message. The typed variant also checks that the
   * view is an ImageView or TextView.
   */
  @UiThread
  public FileAdapter$ViewHolder_ViewBinding(FileAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgFile = Utils.findRequiredViewAsType(source, R.id.image_file, "field 'imgFile'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.txtFileTitle = Utils.findRequiredViewAsType(source, R.id.txt_file_title, "field 'txtFileTitle'", TextView.class);
    target.txtUserComment = Utils.findRequiredViewAsType(source, R.id.txt_user_comment, "field 'txtUserComment'", TextView.class);
    target.txtUserInformation = Utils.findRequiredViewAsType(source, R.id.txt_user_information, "field 'txtUserInformation'", TextView.class);
    target.txtUserInformationIfNoComment = Utils.findRequiredViewAsType(source, R.id.txt_user_information_if_no_comment, "field 'txtUserInformationIfNoComment'", TextView.class);
    // These lookups keep the plain View type, because the adapter only changes their visibility,
    // padding, click listeners or animation.
    target.viewDividerTop = Utils.findRequiredView(source, R.id.view_divider_top, "field 'viewDividerTop'");
    target.viewDividerCorrection = Utils.findRequiredView(source, R.id.view_divider_correction, "field 'viewDividerCorrection'");
    target.viewFileContent = Utils.findRequiredView(source, R.id.view_file_content, "field 'viewFileContent'");
    target.viewFileInformationHolder = Utils.findRequiredView(source, R.id.linear_file_information, "field 'viewFileInformationHolder'");
    target.menu = Utils.findRequiredViewAsType(source, R.id.item_menu, "field 'menu'", ImageView.class);
    target.viewNewFileIndicator = Utils.findRequiredView(source, R.id.view_new_file, "field 'viewNewFileIndicator'");
    target.viewUnplag = Utils.findRequiredView(source, R.id.unplag, "field 'viewUnplag'");
    target.viewUnplagOriginal = Utils.findRequiredView(source, R.id.unplag_original, "field 'viewUnplagOriginal'");
    target.viewUnplagCopied = Utils.findRequiredView(source, R.id.unplag_copied, "field 'viewUnplagCopied'");
    target.txtUnplagOriginal = Utils.findRequiredViewAsType(source, R.id.txt_unplag_original, "field 'txtUnplagOriginal'", TextView.class);
    target.txtUnplagCopied = Utils.findRequiredViewAsType(source, R.id.txt_unplag_copied, "field 'txtUnplagCopied'", TextView.class);
    target.viewUnplagLinkInfo = Utils.findRequiredView(source, R.id.unplag_link_info, "field 'viewUnplagLinkInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and the field cleared before nulling the views, so a repeated call
    // reaches the guard and throws instead of running again.
    FileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the holder keeps no references
    // to the row's views.
    target.imgFile = null;
    target.avatar = null;
    target.txtFileTitle = null;
    target.txtUserComment = null;
    target.txtUserInformation = null;
    target.txtUserInformationIfNoComment = null;
    target.viewDividerTop = null;
    target.viewDividerCorrection = null;
    target.viewFileContent = null;
    target.viewFileInformationHolder = null;
    target.menu = null;
    target.viewNewFileIndicator = null;
    target.viewUnplag = null;
    target.viewUnplagOriginal = null;
    target.viewUnplagCopied = null;
    target.txtUnplagOriginal = null;
    target.txtUnplagCopied = null;
    target.viewUnplagLinkInfo = null;
  }
}
