/*
 * Declares no members beyond those inherited from BaseViewModel.
 */
package com.callanix.weather.ui.clock

import android.app.Application
import com.callanix.weather.base.BaseViewModel

class ClockViewModel(application: Application) : BaseViewModel(application)
