/*
 * Declares no members beyond those BaseViewModel provides.
 */
package com.callanix.weather.ui.addcity

import android.app.Application
import com.callanix.weather.base.BaseViewModel

class AddCityViewModel(application: Application) : BaseViewModel(application)
