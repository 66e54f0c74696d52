/*
 * Binds the add-account screen's layout to typed view references. inflate creates the view tree
 * from activity_add_account and passes it to bind. bind looks up each required child by id, stops
 * at the first one that is absent and throws an exception naming it; otherwise it builds the
 * binding around the RelativeLayout root. Callers use getRoot as the content view and reach the
 * addAccountDomein input, the button, the icon, the progress bar and the two layouts through the
 * public fields.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come from bind or one of the inflate methods. The fields are final, so a binding
 * always refers to the views of one inflated tree.
 */
public final class ActivityAddAccountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText addAccountDomein;

  @NonNull
  public final Button addAccountSubmit;

  @NonNull
  public final ImageView domainCheckIcon;

  @NonNull
  public final ProgressBar domainCheckLoading;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final LinearLayout oauthHelp;

  /**
   * bind passes every view it looked up, and the constructor keeps the root and six of them as
   * public fields.
   */
  public ActivityAddAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addAccountDomein, @NonNull Button addAccountSubmit,
      @NonNull ImageView domainCheckIcon, @NonNull ProgressBar domainCheckLoading,
      @NonNull TextView dotsIndicator, @NonNull ImageView ivEditLogo,
      @NonNull ImageView ivToggleSkipIntro, @NonNull RelativeLayout mainView,
      @NonNull LinearLayout oauthHelp, @NonNull ImageView quickQuizLike,
      @NonNull TextView textWelcomeFarewell, @NonNull TextView textWelcomeHello,
      @NonNull Toolbar toolbar, @NonNull LinearLayout welcomeFarewell) {
    this.rootView = rootView;
    this.addAccountDomein = addAccountDomein;
    this.addAccountSubmit = addAccountSubmit;
    this.domainCheckIcon = domainCheckIcon;
    this.domainCheckLoading = domainCheckLoading;
    this.mainView = mainView;
    this.oauthHelp = oauthHelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root therefore gets no layout params
    // from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done below by hand, which keeps the returned root equal to the inflated layout rather than
    // the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAccountBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched, so after a break it names the view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw. Each
    // lookup is checked before the next one starts, so the first absent id in this order is the
    // one reported.
    missingId: {
      id = R.id.add_account_domein;
      EditText addAccountDomein = ViewBindings.findChildViewById(rootView, id);
      if (addAccountDomein == null) {
        break missingId;
      }

      id = R.id.add_account_submit;
      Button addAccountSubmit = ViewBindings.findChildViewById(rootView, id);
      if (addAccountSubmit == null) {
        break missingId;
      }

      id = R.id.domain_check_icon;
      ImageView domainCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (domainCheckIcon == null) {
        break missingId;
      }

      id = R.id.domain_check_loading;
      ProgressBar domainCheckLoading = ViewBindings.findChildViewById(rootView, id);
      if (domainCheckLoading == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      TextView dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.iv_edit_logo;
      ImageView ivEditLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEditLogo == null) {
        break missingId;
      }

      id = R.id.iv_toggle_skip_intro;
      ImageView ivToggleSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleSkipIntro == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.oauth_help;
      LinearLayout oauthHelp = ViewBindings.findChildViewById(rootView, id);
      if (oauthHelp == null) {
        break missingId;
      }

      id = R.id.quick_quiz_like;
      ImageView quickQuizLike = ViewBindings.findChildViewById(rootView, id);
      if (quickQuizLike == null) {
        break missingId;
      }

      id = R.id.text_welcome_farewell;
      TextView textWelcomeFarewell = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeFarewell == null) {
        break missingId;
      }

      id = R.id.text_welcome_hello;
      TextView textWelcomeHello = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeHello == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.welcome_farewell;
      LinearLayout welcomeFarewell = ViewBindings.findChildViewById(rootView, id);
      if (welcomeFarewell == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddAccountBinding((RelativeLayout) rootView, addAccountDomein, addAccountSubmit, domainCheckIcon, domainCheckLoading, dotsIndicator, ivEditLogo, ivToggleSkipIntro, mainView, oauthHelp, quickQuizLike, textWelcomeFarewell, textWelcomeHello, toolbar, welcomeFarewell);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // submit button yields a message ending in id/add_account_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
