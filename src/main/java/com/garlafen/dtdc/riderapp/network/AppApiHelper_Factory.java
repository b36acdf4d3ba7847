/*
 * Dagger factory for AppApiHelper. Each get() pulls an AppApi from the provider and wraps it in a
 * new helper, so instances are not cached here. The static methods build either the factory itself
 * or a helper straight from an existing AppApi.
 */
package com.garlafen.dtdc.riderapp.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  private final Provider<AppApi> appApiProvider;

  public AppApiHelper_Factory(Provider<AppApi> appApiProvider) {
    this.appApiProvider = appApiProvider;
  }

  @Override
  public AppApiHelper get() {
    return provideInstance(appApiProvider);
  }

  public static AppApiHelper provideInstance(Provider<AppApi> appApiProvider) {
    return new AppApiHelper(appApiProvider.get());
  }

  public static AppApiHelper_Factory create(Provider<AppApi> appApiProvider) {
    return new AppApiHelper_Factory(appApiProvider);
  }

  public static AppApiHelper newAppApiHelper(AppApi appApi) {
    return new AppApiHelper(appApi);
  }
}
