/*
 * Supplies AppDataManager objects for dependency injection: get() delegates to provideInstance,
 * which asks the stored ApiHelper provider for an instance on every call, so each get() yields a
 * new AppDataManager.
 */
package com.garlafen.dtdc.riderapp.data_manager;

import com.garlafen.dtdc.riderapp.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<ApiHelper> apiHelperProvider;

  public AppDataManager_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public AppDataManager get() {
    return provideInstance(apiHelperProvider);
  }

  public static AppDataManager provideInstance(Provider<ApiHelper> apiHelperProvider) {
    return new AppDataManager(apiHelperProvider.get());
  }

  public static AppDataManager_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new AppDataManager_Factory(apiHelperProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold an ApiHelper and want to construct
   * directly.
   */
  public static AppDataManager newAppDataManager(ApiHelper apiHelper) {
    return new AppDataManager(apiHelper);
  }
}
