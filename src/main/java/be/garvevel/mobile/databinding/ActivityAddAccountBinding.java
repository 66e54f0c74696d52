package be.garvevel.mobile.databinding;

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
 * View binding for the add-account screen. The constructor takes more views than it keeps, and
 * only the seven fields here can be reached from the binding. The rest are accepted and then
 * dropped.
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
   * The parameters dotsIndicator, ivEditLogo, ivToggleSkipIntro, quickQuizLike, the welcome texts,
   * toolbar and welcomeFarewell are never stored. Callers can reach those views only through
   * rootView.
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
}
