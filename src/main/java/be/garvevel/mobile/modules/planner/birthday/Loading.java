package be.garvevel.mobile.modules.planner.birthday;

/**
 * UI state with no data. The constructor is private, so INSTANCE is the only value.
 */
public final class Loading extends UiState {
   public static final Loading INSTANCE = new Loading();

   private Loading() {
      super(null);
   }
}
