/*
 * Declares no members beyond those inherited from BaseViewModel.
 */
package com.callanix.weather.ui.citylist

import android.app.Application
import com.callanix.weather.base.BaseViewModel

class CityListViewModel(application: Application) : BaseViewModel(application)
