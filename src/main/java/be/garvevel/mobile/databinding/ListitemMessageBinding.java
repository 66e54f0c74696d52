package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Message list item binding; the container and rightSideContainer layouts are accepted by the
 * constructor but not kept as fields.
 */
public final class ListitemMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView itemMenu;

  @NonNull
  public final TextView messageItemDate;

  @NonNull
  public final ImageView messageItemIndicatorAttachment;

  @NonNull
  public final ImageView messageItemIndicatorFlag;

  @NonNull
  public final ImageView messageItemIndicatorForwarded;

  @NonNull
  public final ImageView messageItemIndicatorReplied;

  @NonNull
  public final ImageView messageItemIndicatorRepliedForwarded;

  @NonNull
  public final TextView messageItemSender;

  @NonNull
  public final TextView messageItemSubject;

  /**
   * Five indicator parameters share the ImageView type, so argument order alone decides which
   * field gets which view.
   */
  public ListitemMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull CircleImageView avatar, @NonNull ImageView itemMenu,
      @NonNull TextView messageItemDate, @NonNull ImageView messageItemIndicatorAttachment,
      @NonNull ImageView messageItemIndicatorFlag,
      @NonNull ImageView messageItemIndicatorForwarded,
      @NonNull ImageView messageItemIndicatorReplied,
      @NonNull ImageView messageItemIndicatorRepliedForwarded,
      @NonNull LinearLayout rightSideContainer, @NonNull TextView messageItemSender,
      @NonNull TextView messageItemSubject) {
    // container and rightSideContainer are dropped here; they stay reachable only through the view
    // tree below rootView.
    this.rootView = rootView;
    this.avatar = avatar;
    this.itemMenu = itemMenu;
    this.messageItemDate = messageItemDate;
    this.messageItemIndicatorAttachment = messageItemIndicatorAttachment;
    this.messageItemIndicatorFlag = messageItemIndicatorFlag;
    this.messageItemIndicatorForwarded = messageItemIndicatorForwarded;
    this.messageItemIndicatorReplied = messageItemIndicatorReplied;
    this.messageItemIndicatorRepliedForwarded = messageItemIndicatorRepliedForwarded;
    this.messageItemSender = messageItemSender;
    this.messageItemSubject = messageItemSubject;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
