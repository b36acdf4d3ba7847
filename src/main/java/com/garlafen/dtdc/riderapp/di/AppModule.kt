/*
 * Dagger module that supplies the application Context, binds the ApiHelper and DataManager
 * interfaces to their App implementations, and builds the Retrofit AppApi service. Every provider
 * is scoped @Singleton inside a singleton component, so each object is created once and shared.
 */
package com.garlafen.dtdc.riderapp.di

import android.content.Context

import com.garlafen.dtdc.riderapp.IdlingResources
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.data_manager.AppDataManager
import com.garlafen.dtdc.riderapp.data_manager.DataManager
import com.garlafen.dtdc.riderapp.network.ApiHelper
import com.garlafen.dtdc.riderapp.network.AppApi
import com.garlafen.dtdc.riderapp.network.AppApiHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppModule(val context: Context) {

    @Provides
    @Singleton
    fun provideContext(): Context = context

    @Provides
    @Singleton
    fun provideApiHelper(appApiHelper: AppApiHelper): ApiHelper = appApiHelper

    @Provides
    @Singleton
    fun provideDataManager(appDataManager: AppDataManager): DataManager = appDataManager

    /**
     * Reads the base URL from the base_url string resource. Gson converts request and response
     * bodies, and the RxJava2 adapter lets AppApi methods return Single.
     */
    @Singleton
    @Provides
    fun provideAppApiService(context: Context): AppApi =
        Retrofit.Builder().baseUrl(context.resources.getString(R.string.base_url))
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AppApi::class.java)

    /**
     * Builds a new client on each call, logging full request and response bodies, then registers
     * it with IdlingResources. The singleton AppApi provider calls this only once.
     */
    private fun getOkHttpClient() = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        .build().apply { IdlingResources.registerOkHttp(this) }

}
