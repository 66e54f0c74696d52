/*
 * Handles a failed presence-details request for ProjectsFragment: it first closes the fragment's
 * progress dialog, then lets SMSCResponseHandler show the error in the fragment's context.
 */
package be.garvevel.mobile.modules.gradebook;

import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import io.reactivex.functions.Consumer;

public class ProjectPresencesErrorConsumer implements Consumer<Throwable> {
  public ProjectPresencesErrorConsumer(final ProjectsFragment f) {
    this.fragment = f;
  }
  
  @Override
  public void accept(final Throwable e) throws Exception {
    fragment.dismissProgressDialog();
    SMSCResponseHandler.showErrorMessage(fragment.getContext(), e);
  }
  
  public final ProjectsFragment fragment;
}
