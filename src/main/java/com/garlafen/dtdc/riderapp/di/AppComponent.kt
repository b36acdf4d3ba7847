/*
 * Dagger singleton component built from AppModule, whose one inject method fills
 * EditConsignmentsFragment's injected members.
 */
package com.garlafen.dtdc.riderapp.di

import com.garlafen.dtdc.riderapp.ui.fragments.EditConsignmentsFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [AppModule::class]
)
interface AppComponent {
    fun inject(editConsignmentsFragment: EditConsignmentsFragment)
}
