/*
 * Drives the splash screen. When the device is online it runs the login use case's auto-login and
 * sends the view to the main, accounts, add-account or EULA screen, or to a login screen built
 * from a URI. Users with a PIN must confirm it in a dialog before reaching the main screen. Every
 * navigation first checks that the view is still attached, and no login is tried when offline. A
 * separate entry point stores an incoming push notification on the Application singleton.
 */
package be.garvevel.mobile;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.common.Utils;
import be.garvevel.mobile.model.PushNotification;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.modules.account.LoginProcessActivity;
import be.garvevel.mobile.services.interfaces.LoginUseCase;
import be.garvevel.widget.dialogs.DialogHelper;
import be.garvevel.widget.newPin.PinCodeDialog;
import be.garvevel.widget.newPin.PinCodeUtilDialogListener;
import be.garvevel.widget.newPin.PinMode;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public class SplashPresenter extends MvpBasePresenter<SplashContract.View>
    implements SplashContract.Presenter {

  public Activity activity;
  public LoginUseCase loginUseCase;

  public SplashPresenter(Activity activity) {
    this.activity = activity;

    // The use case comes from the Application singleton's component, so that component must be
    // ready before this presenter is built.
    loginUseCase = Application.getInstance().appComponent.loginUseCase();
  }

  @Override
  public void checkConnectivity() {
    if (Utils.checkConnectivity(activity)) {

      // The activity is passed to the connectivity check before this null and finishing test runs.
      // When the test fails, the login is skipped without any error being shown.
      if (!isViewAttached() || activity == null || activity.isFinishing()) {
        return;
      }

      loginUseCase.autoLogin(new LoginUseCase.LoginCallback() {
        @Override
        public void success(User user, boolean existingAccount) {
          // Each callback tests attachment itself instead of relying on the test made before
          // autoLogin was called.
          if (!isViewAttached()) {
            return;
          }

          // The user's language is applied before any screen is opened, so the next screen uses
          // it.
          LanguageUtils.setLanguageForGarvevelApp(activity, user.getAppLanguage());

          // With a PIN, navigation waits for the dialog. Cancelling goes to ACCOUNTS, and
          // confirming goes to MAIN, passing on the dialog's clearBackStack flag.
          if (user.hasPinCode()) {
            PinCodeDialog pinCodeDialog =
                new PinCodeDialog(activity, PinMode.CONFIRM, user, existingAccount, false);
            pinCodeDialog.setListener(new PinCodeUtilDialogListener() {
              @Override
              public void cancel() {
                if (isViewAttached()) {
                  getView().goToActivity(SplashContract.ActivityType.ACCOUNTS, false);
                }
              }

              @Override
              public void onSuccess(String newPin, boolean clearBackStack) {
                if (isViewAttached()) {
                  getView().goToActivity(SplashContract.ActivityType.MAIN, clearBackStack);
                }
              }
            });
            pinCodeDialog.show();
          } else {
            if (isViewAttached()) {
              // Without a PIN, existingAccount is passed in the same goToActivity slot that the
              // PIN path fills with clearBackStack.
              getView().goToActivity(SplashContract.ActivityType.MAIN, existingAccount);
            }
          }
        }

        @Override
        public void goToAccountActivity() {
          if (isViewAttached()) {
            getView().goToActivity(SplashContract.ActivityType.ACCOUNTS, false);
          }
        }

        public void goToAddAccountActivity() {
          if (isViewAttached()) {
            getView().goToActivity(SplashContract.ActivityType.ADDACCOUNT, false);
          }
        }

        @Override
        public void goToEulaActivity(boolean backStackCleared) {
          if (isViewAttached()) {
            getView().goToActivity(SplashContract.ActivityType.EULA, backStackCleared);
          }
        }

        @Override
        public void showError(Throwable error) {
          if (!isViewAttached()) {
            return;
          }

          if (activity != null) {
            // The error dialog needs a live activity, so nothing is shown when it is null.
            DialogHelper.showBasicDialog(activity, error);
          }
        }

        @Override
        public void gettingMenuFailed() {
          if (!isViewAttached()) {
            return;
          }
          // A menu failure falls back to the same account-list navigation as goToAccountActivity.
          goToAccountActivity();
        }

        @Override
        public void showLoginScreenWithURL(Uri uri) {
          if (!isViewAttached()) {
            return;
          }

          // This path starts the login activity directly from the activity instead of going
          // through the view.
          activity.startActivity(LoginProcessActivity.Companion.newIntent(activity, uri));
        }

        @Override
        public void dismissDialog() {

        }
      });
    } else {
      // Offline, no login is attempted; the view only shows its no-connection error.
      if (isViewAttached()) {
        getView().showNoConnectionError();
      }
    }
  }

  @Override
  public void checkNotification(Context context, Bundle data) {

    // A null bundle, such as a launch without extras, is ignored.
    if (data == null) {
      return;
    }

    // A notification is stored only when the key is present. Otherwise any notification already
    // stored on Application stays as it was.
    if (data.getParcelable("ARG_NOTIFICATION") != null) {
      PushNotification mNotification = (PushNotification) data.getParcelable("ARG_NOTIFICATION");
      Application.getInstance().mNotification = mNotification;
    }
  }
}
