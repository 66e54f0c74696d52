package be.garvevel.mobile;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Temporary bootstrap stand-in (see scripts/prepare.py): used only while the real Hilt component
 * (src/main/java/be/garvevel/mobile/DaggerApplication_HiltComponents_SingletonC.java) is out of the build,
 * so Hilt_Application and the classes below it compile. The Application is not named in the manifest
 * while this stand-in is used, so build() is never reached.
 */
public final class DaggerApplication_HiltComponents_SingletonC {
  private DaggerApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      return this;
    }

    public Object build() {
      throw new IllegalStateException("The Hilt component is not in the build yet");
    }
  }
}
