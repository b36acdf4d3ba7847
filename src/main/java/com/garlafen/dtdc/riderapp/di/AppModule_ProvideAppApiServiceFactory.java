/*
 * Dagger Factory that yields an AppApi by calling AppModule.provideAppApiService with a Context
 * taken from the injected provider. Nothing is built at construction or in create; each get call
 * resolves the Context and invokes the module method again, with no caching here.
 */
package com.garlafen.dtdc.riderapp.di;

import android.content.Context;

import com.garlafen.dtdc.riderapp.network.AppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppApiServiceFactory implements Factory<AppApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppApiServiceFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppApi get() {
    return provideInstance(module, contextProvider);
  }

  public static AppApi provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideAppApiService(module, contextProvider.get());
  }

  public static AppModule_ProvideAppApiServiceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppApiServiceFactory(module, contextProvider);
  }

  public static AppApi proxyProvideAppApiService(AppModule instance, Context context) {
    // Dagger's checkNotNull throws a NullPointerException with this message when the module method
    // returns null.
    return Preconditions.checkNotNull(instance.provideAppApiService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
