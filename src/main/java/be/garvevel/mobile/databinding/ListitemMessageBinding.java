/*
 * Wraps the message list item: a LinearLayout root with an avatar, an item_menu image, date,
 * sender and subject texts, and five indicator images for attachment, flag, forwarded, replied and
 * replied-forwarded. inflate inflates the row and hands it to bind, which requires twelve
 * children, including the container and right_side_container layouts, before any binding exists.
 * If a layout change drops or renames any of these ids, bind throws for every row.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListitemMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The avatar is a CircleImageView from the circleimageview library. The lookup casts to that
   * class, so a plain ImageView under avatar throws ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView itemMenu;

  @NonNull
  public final TextView messageItemDate;

  /**
   * These are five separate indicator images; the binding only holds them and sets no visibility
   * on any of them.
   */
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
   * The arguments follow bind's lookup order, with container second and rightSideContainer placed
   * after the indicators.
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

  @NonNull
  public static ListitemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for layout params only; a caller that sets attachToParent
    // to true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.listitem_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a row inflated elsewhere. Each lookup searches below rootView, so the root's own
   * id is never matched.
   */
  @NonNull
  public static ListitemMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is checked first, so a row missing it reports container even if other ids are
      // also missing.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.item_menu;
      ImageView itemMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.message_item_date;
      TextView messageItemDate = ViewBindings.findChildViewById(rootView, id);
      if (messageItemDate == null) {
        break missingId;
      }

      id = R.id.message_item_indicator_attachment;
      ImageView messageItemIndicatorAttachment = ViewBindings.findChildViewById(rootView, id);
      if (messageItemIndicatorAttachment == null) {
        break missingId;
      }

      id = R.id.message_item_indicator_flag;
      ImageView messageItemIndicatorFlag = ViewBindings.findChildViewById(rootView, id);
      if (messageItemIndicatorFlag == null) {
        break missingId;
      }

      id = R.id.message_item_indicator_forwarded;
      ImageView messageItemIndicatorForwarded = ViewBindings.findChildViewById(rootView, id);
      if (messageItemIndicatorForwarded == null) {
        break missingId;
      }

      id = R.id.message_item_indicator_replied;
      ImageView messageItemIndicatorReplied = ViewBindings.findChildViewById(rootView, id);
      if (messageItemIndicatorReplied == null) {
        break missingId;
      }

      // replied_forwarded has its own id, separate from the replied and forwarded ids, and all
      // three must be present.
      id = R.id.message_item_indicator_replied_forwarded;
      ImageView messageItemIndicatorRepliedForwarded = ViewBindings.findChildViewById(rootView, id);
      if (messageItemIndicatorRepliedForwarded == null) {
        break missingId;
      }

      // right_side_container must exist for bind to succeed, just like the ids behind the public
      // fields.
      id = R.id.right_side_container;
      LinearLayout rightSideContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightSideContainer == null) {
        break missingId;
      }

      id = R.id.message_item_sender;
      TextView messageItemSender = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSender == null) {
        break missingId;
      }

      id = R.id.message_item_subject;
      TextView messageItemSubject = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSubject == null) {
        break missingId;
      }

      return new ListitemMessageBinding((LinearLayout) rootView, container, avatar, itemMenu, messageItemDate, messageItemIndicatorAttachment, messageItemIndicatorFlag, messageItemIndicatorForwarded, messageItemIndicatorReplied, messageItemIndicatorRepliedForwarded, rightSideContainer, messageItemSender, messageItemSubject);
    }
    // Reached only through a break, with id naming the first absent child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
