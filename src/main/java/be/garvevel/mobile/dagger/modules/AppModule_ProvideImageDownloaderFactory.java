/*
 * Supplies the image downloader from AppModule.provideImageDownloader on each get call, throwing a
 * NullPointerException with a message if it returns null.
 */
package be.garvevel.mobile.dagger.modules;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideImageDownloaderFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideImageDownloaderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.provideImageDownloader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
