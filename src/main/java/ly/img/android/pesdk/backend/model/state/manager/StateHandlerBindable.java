package ly.img.android.pesdk.backend.model.state.manager;

public interface StateHandlerBindable {
  StateHandler getStateHandler();
  void setStateHandler(StateHandler stateHandler);

  public static final class DefaultImpls {
    /**
     * Call this method to set a custom stateHandler of this class.
     *
     * The provided StateHandler will be kept until you provide an other stateHandler.
     *
     * @param stateHandler the stateHandler to store
     */
    public static void bindStateHandler(StateHandlerBindable $this, StateHandler stateHandler) {
      // The binding is only a call to the setter, so the stored handler is whatever the
      // implementation's setStateHandler keeps.
      $this.setStateHandler(stateHandler);
    }
  }
}
